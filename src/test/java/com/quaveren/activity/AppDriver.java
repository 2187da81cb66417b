package com.quaveren.activity;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.galdetec.download.utils.DownloadStorageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import server.BackendServer;

/**
 * Runs the app in Robolectric the way the system would, for the host example and the tests: the
 * main looper in real time, every MediaPlayer data source playable, the activities and services the
 * app starts created and started in turn, finished activities destroyed.
 */
public class AppDriver {

	public final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	public final Application app = RuntimeEnvironment.getApplication();
	private CharSequence lastToast;
	// Another app's screen is in front of the app's.
	private boolean outside;
	// The request codes of the activities started for a result, to hand the result back.
	private final Map<Intent.FilterComparison, Integer> requests = new HashMap<Intent.FilterComparison, Integer>();

	public AppDriver() {
		// The pages alive are kept in a static list, which outlives a test's application.
		CarApp.getRunningClasses().clear();
		HomeMainPage.setBackgroundState(-1);
		PlayHistoryDetail.setState(-1);
		HomeMainPage.playList.clear();
		HomeMainPage.currentIndex = 0;
		HomeMainPage.playing = true;
		org.robolectric.util.ReflectionHelpers.setStaticField(com.smart.services.NetUtils.class, "sNetworkConnected", true);
		// The phone receiver keeps the context it last saw and whether it listens: a new application listens anew.
		org.robolectric.util.ReflectionHelpers.setStaticField(com.example.service.PhoneStateReceiver.class, "ctx", null);
		org.robolectric.util.ReflectionHelpers.setStaticField(com.example.service.PhoneStateReceiver.class, "isListen", false);
		// Frames wait for their time: an endless animation (the home cover) would otherwise move the clock on by hours.
		org.robolectric.shadows.ShadowChoreographer.setPaused(true);
		// Android's classes read Robolectric's clock, the app's own code the real time: one time for both.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		playFor(15000, 15000);
		// Alarms are delivered when due (the clock being the real time, their trigger times are met).
		org.robolectric.shadows.ShadowAlarmManager.setAutoSchedule(true);
		// The car's storage card is in (the app keeps its database and files there).
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Robolectric made the application before the card was in: its folders, as CarApp makes them.
		com.galdetec.download.utils.DownHelper.iniSdCard(app);
	}

	/**
	 * Lets every MediaPlayer data source play: an http one for httpMillis, failing at once (its error
	 * listener called) while the device is off the network, as a device's player does; any other for otherMillis.
	 */
	public static void playFor(int httpMillis, int otherMillis) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			boolean http = String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(source, "dataSource")).startsWith("http");
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(http ? httpMillis : otherMillis, 300);
			if (http && ((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).getActiveNetworkInfo() == null) {
				info.scheduleErrorAtOffset(1, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
			}
			return info;
		});
	}

	/** Starts the stand-in backend on a free port and points the app at it (and its connection check). */
	public static BackendServer startBackend() throws Exception {
		return startBackend(new File("stubs/server/data.json"));
	}

	/** The same with other data. */
	public static BackendServer startBackend(File data) throws Exception {
		BackendServer server = new BackendServer(data, 0);
		server.start();
		System.setProperty("car.api.base", server.getBaseUrl());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getOutsidePort()));
		return server;
	}

	/** Puts the device on a connected mobile network of that TelephonyManager type. */
	public static void onMobile(int networkType) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity");
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				android.net.ConnectivityManager.TYPE_MOBILE, networkType, true, android.net.NetworkInfo.State.CONNECTED));
	}

	/** Takes the device off every network. */
	public static void offNetwork() {
		shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
	}

	/** Puts the device on a connected Wi-Fi network. */
	public static void onWifi() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity");
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
	}

	/** Sets the default time zone so that the local time of now falls in the given hour, for the app's code and android's alike. */
	public static void setHour(int hour) {
		long now = System.currentTimeMillis();
		int offset = Math.floorMod(hour - (int) (now / 3600000 % 24), 24);
		offset = offset > 12 ? offset - 24 : offset;
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(offset == 0 ? "Etc/GMT" : "Etc/GMT" + (offset > 0 ? "-" : "+") + Math.abs(offset)));
	}

	/** The card's paths are fixed when the app's classes load, for all the tests of a run: empty it. */
	public static void emptyCard() throws Exception {
		if (new File(DownloadStorageUtils.FILE_ROOT).exists()) {
			try (Stream<Path> files = Files.walk(Path.of(DownloadStorageUtils.FILE_ROOT))) {
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
	}

	/** A device past the app's first run: LoadActy goes to the home page, the card holds the app's databases, the first voice is chosen. */
	public static void pastFirstRun() {
		FirstChooseVoiceActy voice = new FirstChooseVoiceActy();
		voice.voicePrefs = new com.dralafen.TrafficCache(RuntimeEnvironment.getApplication());
		voice.saveVoiceSelection(0);
		new File(com.example.utils.offlinedata.DownSqlUtil.DB_DIR).mkdirs();
		com.example.utils.offlinedata.DownSqlUtil.getInstance().createTables();
		com.example.utils.offlinedata.OfflineDataStore.getInstance().createTables();
		RuntimeEnvironment.getApplication().getSharedPreferences("car_app", 0).edit().putBoolean("isFirst", false)
				.putBoolean(HomeMainPage.lastFirstEnterKey, false).putBoolean("FLAG_DEL_OLD_FILES_1.310.1", false).commit();
	}

	public <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		screens.push(controller);
		return controller.get();
	}

	/** Runs the main looper for the given real time, following what the app starts and finishes. */
	public void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			Thread.sleep(20);
			// Robolectric's clock keeps up with the real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, System.currentTimeMillis() - SystemClock.uptimeMillis())));
			follow();
		} while (System.currentTimeMillis() < end);
	}

	/** Runs until the condition holds, at most the given real time; returns the condition. */
	public boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			run(50);
		}
		return condition.getAsBoolean();
	}

	private void follow() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			Class<?> found = classOf(intent, false);
			if (found == null) {
				// Another app's screen (settings, the package installer): it comes in front, the app goes behind.
				System.out.println("[start " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()) + "]");
				if (!outside && !screens.isEmpty()) {
					screens.peek().pause().stop();
				}
				outside = true;
				continue;
			}
			Class<? extends Activity> type = found.asSubclass(Activity.class);
			ShadowActivity.IntentForResult asked = screens.isEmpty() ? null : shadowOf(screens.peek().get()).getNextStartedActivityForResult();
			if (asked != null && asked.intent == intent && asked.requestCode >= 0) {
				requests.put(new Intent.FilterComparison(asked.intent), asked.requestCode);
			}
			// A singleTask activity already running comes to the front with the new intent.
			ActivityController<? extends Activity> running = null;
			for (ActivityController<? extends Activity> screen : screens) {
				if (screen.get().getClass() == type && app.getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
					running = screen;
				}
			}
			if (running != null) {
				screens.peek().pause().stop();
				while (screens.peek() != running) {
					screens.pop().destroy();
				}
				running.newIntent(intent).restart().resume();
				System.out.println("[front " + type.getSimpleName() + "]");
				continue;
			}
			if (!screens.isEmpty() && !outside) {
				screens.peek().pause().stop();
			}
			outside = false;
			screens.push(Robolectric.buildActivity(type, intent).setup());
			System.out.println("[start " + type.getSimpleName() + "]");
		}
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<?> type = classOf(intent, true);
			// A class that is no service starts nothing, as on the device.
			if (type == null || !Service.class.isAssignableFrom(type)) {
				continue;
			}
			ServiceController<? extends Service> service = services.get(type.getName());
			if (service == null) {
				service = Robolectric.buildService(type.asSubclass(Service.class), intent).create();
				services.put(type.getName(), service);
			}
			service.withIntent(intent).startCommand(0, 1);
		}
		while ((intent = shadowOf(app).getNextStoppedService()) != null) {
			Class<?> type = classOf(intent, true);
			ServiceController<? extends Service> service = type == null ? null : services.remove(type.getName());
			if (service != null) {
				service.destroy();
			}
		}
		// An activity that finished behind the top (as it started another) is destroyed too.
		for (ActivityController<? extends Activity> screen : screens.toArray(new ActivityController<?>[0])) {
			if (screen != screens.peek() && screen.get().isFinishing()) {
				screens.remove(screen);
				screen.destroy();
				System.out.println("[finish " + screen.get().getClass().getSimpleName() + "]");
			}
		}
		while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
			ActivityController<? extends Activity> done = screens.pop();
			done.pause().stop().destroy();
			System.out.println("[finish " + done.get().getClass().getSimpleName() + "]");
			if (!screens.isEmpty()) {
				Integer request = requests.remove(new Intent.FilterComparison(done.get().getIntent()));
				screens.peek().restart();
				if (request != null) {
					shadowOf(screens.peek().get()).callOnActivityResult(request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
				}
				screens.peek().resume();
			}
		}
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && toast != lastToast) {
			lastToast = toast;
			System.out.println("toast: " + toast);
		}
	}

	private Class<?> classOf(Intent intent, boolean service) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			ResolveInfo info = service ? app.getPackageManager().resolveService(intent, 0) : app.getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				if (service) {
					System.out.println("[nothing handles " + intent + "]");
				}
				return null;
			}
			component = new ComponentName(app, service ? info.serviceInfo.name : info.activityInfo.name);
		}
		try {
			return Class.forName(component.getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The running service of that class the app started, or null. */
	public <T extends Service> T service(Class<T> type) {
		ServiceController<? extends Service> service = services.get(type.getName());
		return service == null ? null : type.cast(service.get());
	}

	/** Presses Back: on another app's screen in front, that returns to the app. */
	public void back() {
		if (outside) {
			outside = false;
			screens.peek().restart().resume();
			System.out.println("[front " + top().getClass().getSimpleName() + "]");
		} else {
			top().onBackPressed();
		}
	}

	public Activity top() {
		return screens.peek().get();
	}

	/**
	 * The window in front: the latest showing dialog of the top activity (an activity behind it
	 * keeps its dialogs behind it too), else the latest showing popup, else the top activity.
	 */
	public View root() {
		java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			Dialog dialog = dialogs.get(i);
			android.content.Context owner = dialog.getContext();
			while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
				owner = ((android.content.ContextWrapper) owner).getBaseContext();
			}
			if (dialog.isShowing() && (owner == top() || !(owner instanceof Activity))) {
				return dialog.getWindow().getDecorView();
			}
		}
		android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			return popup.getContentView();
		}
		return top().getWindow().getDecorView();
	}

	/** The view with that id name in the window in front, or in the top activity. */
	public View find(String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		// Else one of the system's (the buttons of an AlertDialog: button1, button2).
		id = id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
		View view = id == 0 ? null : root().findViewById(id);
		if (view == null && id != 0) {
			view = top().findViewById(id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " on this screen");
		}
		return view;
	}

	/** Puts a finger on the view and lifts it at once, as a tap on the screen: its touch listener, then its click. */
	public void touch(View view) {
		long now = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * Drags a finger over the view, down from its top (dy > 0: a pull to refresh) or up from its
	 * bottom (dy < 0: scrolling a list on), and lifts it.
	 */
	public void drag(View view, int dy) {
		long now = android.os.SystemClock.uptimeMillis();
		int from = dy > 0 ? 1 : view.getHeight() - 1;
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, from, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40 * i, android.view.MotionEvent.ACTION_MOVE, 10, from + dy * i / 20, 0));
		}
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 900, android.view.MotionEvent.ACTION_UP, 10, from + dy, 0));
	}

	/** Swipes a finger across the middle of the view in one stroke, to the right (dx > 0) or to the left (dx < 0), and lifts it. */
	public void swipe(View view, int dx) {
		long now = android.os.SystemClock.uptimeMillis();
		int x = view.getWidth() / 2 - dx / 2, y = view.getHeight() / 2;
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_MOVE, x + dx, y, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 150, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	public void clickItem(View view, int position) {
		if (view instanceof PullToRefreshAdapterViewBase) {
			view = ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView();
		}
		if (view instanceof android.support.v4.view.ViewPager) {
			// Page N of a pager lies N pager widths to the right; its clickable view is tapped.
			android.view.ViewGroup pager = (android.view.ViewGroup) view;
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
					View page = pager.getChildAt(i);
					while (!page.hasOnClickListeners() && page instanceof android.view.ViewGroup) {
						page = ((android.view.ViewGroup) page).getChildAt(0);
					}
					page.performClick();
					return;
				}
			}
			throw new IllegalArgumentException("no page " + position);
		}
		AdapterView<?> list = (AdapterView<?>) view;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}
}
