/*
 * Completion callback whose onDone does nothing, for callers that need a callback but no
 * follow-up.
 */
package com.quaveren.activity;

class EmptyPlayCallback implements SimpleCallback {
    final HomeMainPage page;

    EmptyPlayCallback(HomeMainPage anchor) {
        this.page = anchor;
    }

    @Override
    public void onDone() {
        // Do nothing
    }
}
