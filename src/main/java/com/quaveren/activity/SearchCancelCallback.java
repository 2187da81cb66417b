/*
 * Runs after the no-result sound for an unresolved call command finishes, and resumes playback on
 * the home page.
 */
package com.quaveren.activity;

class SearchCancelCallback implements SimpleCallback {
    final SearchListener owner;

    SearchCancelCallback(SearchListener searchListener) {
        owner = searchListener;
    }

    @Override
    public void onDone() {
        owner.page.resumePlayback();
    }
}
