/*
 * ActionCallback whose onAction does nothing, passed where a completion hook is required and no
 * follow-up should run.
 */
package com.quaveren.activity;

class NoopCallback implements ActionCallback {
    final StartupSequence parent;

    NoopCallback(StartupSequence startupSequence) {
        parent = startupSequence;
    }

    @Override
    public void onAction() {
    }
}
