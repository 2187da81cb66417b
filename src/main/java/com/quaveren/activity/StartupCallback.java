package com.quaveren.activity;

class StartupCallback implements SimpleCallback {
    final HomeMainPage activity;

    StartupCallback(HomeMainPage activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The message is only queued. On the handler's own thread, startGettingServerData(null)
        // therefore runs before it is handled.
        this.activity.mainPageHandler.obtainMessage(100).sendToTarget();

        activity.startGettingServerData(null);
    }
}
