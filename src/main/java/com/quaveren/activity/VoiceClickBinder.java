/*
 * Once onDone runs, the activity handles clicks on firstyusion, the three girl frames and
 * bn_follow_love_chat, so the activity must implement View.OnClickListener.
 */
package com.quaveren.activity;

class VoiceClickBinder implements SimpleCallback {
    final FirstChooseVoiceActy activity;

    VoiceClickBinder(FirstChooseVoiceActy activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Set click listeners for voice frames
        activity.findViewById(R.id.firstyusion).setOnClickListener(activity);
        activity.firstGirlFrame.setOnClickListener(activity);
        activity.secondGirlFrame.setOnClickListener(activity);
        activity.thirdGirlFrame.setOnClickListener(activity);

        // Set click listener for next button
        activity.findViewById(R.id.bn_follow_love_chat).setOnClickListener(activity);
    }
}
