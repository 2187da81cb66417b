package com.example.more;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The live screen's video view; MediaController seeks it by a long position in ms.
 */
public class LiveVideoView extends VideoView {

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void seekTo(long position) {
        seekTo((int) position);
    }
}
