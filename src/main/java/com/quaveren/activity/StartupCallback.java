package com.quaveren.activity;

class StartupCallback implements SimpleCallback {
    final HomeMainPage activity;

    StartupCallback(HomeMainPage activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // The message is only queued. On the handler's own thread, queryPlayList(null, -1, -1)
        // therefore runs before it is handled.
        this.activity.pageHandler.obtainMessage(100).sendToTarget();

        activity.queryPlayList(null, -1, -1);
    }
}
