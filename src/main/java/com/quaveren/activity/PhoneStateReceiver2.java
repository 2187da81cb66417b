/*
 * Pauses PlayHistoryDetail's player when a HIS_PHONE_ACTION broadcast reports a call, and resumes
 * it when the call ends. pendingFlag links the two steps: it is set only when this receiver paused
 * audio that was playing. Audio the user had already stopped is therefore not restarted after the
 * call.
 */
package com.quaveren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class PhoneStateReceiver2 extends BroadcastReceiver {
    final PlayHistoryDetail activity;

    PhoneStateReceiver2(PlayHistoryDetail activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals("HIS_PHONE_ACTION")) {
                String phoneAction = intent.getStringExtra("HIS_PHONE_ACTION_KEY");
                // A missing or empty action key ends handling without touching the player.
                if (TextUtils.isEmpty(phoneAction)) return;
                if (phoneAction.equals("HIS_PHONE_BREAK")) {
                    // Call ended: resume playback if it was paused by the call
                    try {
                        if (activity.pendingFlag) {
                            activity.pendingFlag = false;
                            activity.player.resume();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (phoneAction.equals("HIS_PHONE_IN_OUT")) {
                    // Call started: pause playback and remember to resume later
                    try {
                        // If nothing is playing, the flag stays false and the later call-end
                        // broadcast does nothing.
                        if (activity.player.isPlaying()) {
                            activity.pendingFlag = true;
                            activity.player.pause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
