/*
 * No-argument completion callback; it carries no result or error to the implementer.
 */
package com.example.more;

public interface DataLoadCallback {
    void onComplete();
}
