package com.quaveren.activity;

/**
 * Single-method callback fired once an asynchronous step, such as a sound effect, has finished.
 */
public abstract interface SimpleCallback {
    public abstract void onDone();
}
