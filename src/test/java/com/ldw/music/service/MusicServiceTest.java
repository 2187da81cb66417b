/*
 * Drives the music service through CarApp.serviceManager. setUp starts the backend, collects the
 * MA_ACTION_KEY extra of every MA_ACTION_ broadcast and loads a two-item list from the backend's
 * audio folder. AppDriver makes every http source play for 15 seconds. The first test uses this to
 * play, pause, resume and move to the second item, let it run out and then exit. The second test
 * swaps in a source that fails after one second.
 */
package com.ldw.music.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;

import com.beans.BeanNews;
import com.quaveren.activity.AppDriver;
import com.quaveren.activity.CarApp;

import server.BackendServer;

/** The music service (IMediaService) that CarApp binds at start, played through CarApp.serviceManager as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> actions = new CopyOnWriteArrayList<String>();
	private BackendServer server;
	private AppDriver driver;
	private ServiceManager music;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.startBackend();
		driver = new AppDriver();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				actions.add(intent.getStringExtra("MA_ACTION_KEY"));
			}
		}, new IntentFilter("MA_ACTION_"));
		music = CarApp.serviceManager;
		String audio = server.getBaseUrl().replace("car_api/index?", "audio/");
		BeanNews first = new BeanNews();
		first.url = audio + "news1.mp3";
		BeanNews second = new BeanNews();
		second.url = audio + "music1.mp3";
		music.refreshMusicList(Arrays.asList(first, second));
		// Running 200 ms lets the main-looper work queued by the list refresh run before any play
		// call.
		driver.run(200);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void playsPausesMovesOnAndReportsTheEnd() throws Exception {
		assertTrue(music.play(0));
		assertTrue(driver.runUntil(() -> music.getPlayState() == MusicControl.STATE_PLAYING, 3000));
		// 15000 is the length AppDriver's playFor gives every http source.
		assertEquals(15000, music.duration());
		music.pause();
		assertEquals(MusicControl.STATE_PAUSE, music.getPlayState());
		assertTrue(music.rePlay());
		assertEquals(MusicControl.STATE_PLAYING, music.getPlayState());
		assertTrue(music.next());
		assertTrue(driver.runUntil(() -> music.getPlayState() == MusicControl.STATE_PLAYING, 3000));

		// Idling 16 seconds runs the second 15-second item past its end. Since it is the last item
		// of the list, this yields one MA_mediaFinish action, the idle state, and next() returning
		// false.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		assertEquals(Arrays.asList("MA_mediaFinish"), actions);
		assertEquals(MusicControl.STATE_IDLE, music.getPlayState());
		assertTrue(!music.next());

		// exit() unbinds the service: it is destroyed and its player released
		Object service = ReflectionHelpers.getField(ReflectionHelpers.getField(music, "mService"), "this$0");
		MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "mControl"), "mPlayer");
		music.exit();
		shadowOf(Looper.getMainLooper()).idle();
		// END is the MediaPlayer state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void aBrokenStreamIsReported() throws Exception {
		// 15000 ms long with a 100 ms preparation delay, with an error scheduled 1000 ms in: what
		// 1 (MEDIA_ERROR_UNKNOWN) and extra -1004 (MEDIA_ERROR_IO).
		ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(15000, 100);
		broken.scheduleErrorAtOffset(1000, 1, -1004);
		// This replaces the provider AppDriver installed, so every source in this test fails; the
		// next setUp builds a new AppDriver, which installs the normal provider again.
		ShadowMediaPlayer.setMediaInfoProvider(source -> broken);
		assertTrue(music.play(0));
		assertTrue(driver.runUntil(() -> actions.contains("MA_PLAY_ERROE"), 3000));
		// After the error the service returns to the idle state.
		assertEquals(MusicControl.STATE_IDLE, music.getPlayState());
	}
}
