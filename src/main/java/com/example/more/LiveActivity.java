/*
 * Plays a live stream whose address comes from the LiveModel extra "url". onCreate builds the
 * views and the controller and starts speech listening; startPlayback loads and starts the video
 * and launches a ProgressTicker thread whose message 1 through timerHandler refreshes the time
 * text. Tapping the video shows the controller for 3 s. onDestroy clears the timing flag and
 * releases the recognizer, the video and the controller's pending messages.
 */
package com.example.more;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.beans.LiveModel;
import com.iflytek.cloud.SpeechRecognizer;
import com.smart.view.ToastUtils;

/**
 * 直播页：收到一句语音后开始播放 extra "url"（LiveModel）的直播流，播放控制条点画面显示，
 * info_time 每秒显示播放时间
 */
public class LiveActivity extends Activity implements View.OnClickListener, Handler.Callback {

    /**
     * Static, so the last stream address is shared by all instances and outlives the activity;
     * without a "url" extra, whatever was set before is kept.
     */
    static String playerUrl = "";

    LiveVideoView videoView = null;
    TextView statusText = null;
    TextView timeText = null;
    MediaController mediaController = null;
    SpeechRecognizer recognizer = null;

    /**
     * Read by ProgressTicker on its own thread.
     */
    volatile boolean isTiming = false;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch timeText even when messages are sent from the ticker thread.
     */
    Handler timerHandler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        LiveModel model = (LiveModel) getIntent().getSerializableExtra("url");
        if (model != null) {
            playerUrl = model.playerURL;
            ((TextView) findViewById(R.id.title)).setText(model.title);
        }
        findViewById(R.id.back).setOnClickListener(new FinishClickListener(this));
        statusText = (TextView) findViewById(R.id.info);
        timeText = (TextView) findViewById(R.id.info_time);
        videoView = (LiveVideoView) findViewById(R.id.video_view);
        videoView.setOnClickListener(this);
        mediaController = new MediaController(findViewById(R.id.media_controller), videoView);

        recognizer = SpeechRecognizer.createRecognizer(this, new SpeechInitListener(this));
        recognizer.startListening(new RecognizerResultListener(this));
    }

    /**
     * Called on the last speech result: loads the stream, plays it and starts the time ticks.
     */
    void startPlayback() {
        // On the main thread runOnUiThread runs the loader at once, so the path is set before
        // start() below.
        runOnUiThread(new VideoPathLoader(this));
        videoView.start();
        mediaController.show(3000);
        // The flag keeps a second speech result from starting another ticker thread.
        if (!isTiming) {
            isTiming = true;
            new Thread(new ProgressTicker(this)).start();
        }
    }

    void showToast(String msg) {
        ToastUtils.showMsg(this, msg);
    }

    @Override
    public void onClick(View v) {
        mediaController.show(3000);
    }

    /**
     * Message 1 (each second while timing) shows the playing time; message 2 (timing stopped) is
     * left alone.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            timeText.setText(MediaController.formatTime(videoView.getCurrentPosition()));
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cleared first; this is the flag the ticker thread reads.
        isTiming = false;
        recognizer.destroy();
        videoView.stopPlayback();
        // Drops the controller's pending hide and progress messages so none run against a
        // destroyed screen.
        mediaController.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
