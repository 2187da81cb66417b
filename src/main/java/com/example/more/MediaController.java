package com.example.more;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Playback bar of the live screen: back 5 s, play/pause, forward 15 s, a seek bar in thousandths
 * of the duration and the current time. Each use shows it for a while; message 1 of handler hides
 * it again, message 2 moves the progress while it shows.
 */
public class MediaController {
    final View root;
    final LiveVideoView player;
    final SeekBar seekBar;
    final Button playButton;
    TextView currentTimeView;
    Handler handler = new MediaHandler(this);
    AudioManager audioManager;
    Runnable pendingSeek = null;
    boolean dragging = false;
    boolean showing = false;
    boolean instantSeeking = false;
    long duration = 0;

    MediaController(View root, LiveVideoView player) {
        this.root = root;
        this.player = player;
        audioManager = (AudioManager) root.getContext().getSystemService(Context.AUDIO_SERVICE);
        seekBar = (SeekBar) root.findViewById(R.id.media_seek);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        playButton = (Button) root.findViewById(R.id.media_play);
        playButton.setOnClickListener(new ShowControlsClickListener(this));
        root.findViewById(R.id.media_rewind).setOnClickListener(new RewindClickListener(this));
        root.findViewById(R.id.media_forward).setOnClickListener(new ForwardClickListener(this));
        currentTimeView = (TextView) root.findViewById(R.id.media_time);
    }

    /**
     * Moves the seek bar and the time text to the playing position and returns it; while the bar
     * is dragged nothing moves and 0 is returned.
     */
    long updateProgress() {
        if (dragging) {
            return 0;
        }
        long position = player.getCurrentPosition();
        duration = player.getDuration();
        if (duration > 0) {
            seekBar.setProgress((int) (1000 * position / duration));
        }
        currentTimeView.setText(formatTime(position));
        return position;
    }

    /**
     * Shows the bar, starting the progress ticks if it was hidden, and hides it after timeout ms.
     */
    void show(int timeout) {
        if (!showing) {
            root.setVisibility(View.VISIBLE);
            showing = true;
            handler.sendEmptyMessage(2);
        }
        updateControls();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, timeout);
    }

    void hide() {
        if (showing) {
            root.setVisibility(View.GONE);
            handler.removeMessages(2);
            showing = false;
        }
    }

    void updateControls() {
        playButton.setText(player.isPlaying() ? "暂停" : "播放");
    }

    void togglePlayback() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updateControls();
    }

    /**
     * 3,725,000 ms gives "01:02:05".
     */
    static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
