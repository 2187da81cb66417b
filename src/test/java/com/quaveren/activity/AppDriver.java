package com.quaveren.activity;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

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

	public AppDriver() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 300));
	}

	/** Starts the stand-in backend on a free port and points the app at it. */
	public static BackendServer startBackend() throws Exception {
		BackendServer server = new BackendServer(new File("stubs/server/data.json"), 0);
		server.start();
		System.setProperty("car.api.base", server.getBaseUrl());
		return server;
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
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
			Class<? extends Activity> type = classOf(intent, false).asSubclass(Activity.class);
			if (!screens.isEmpty()) {
				screens.peek().pause().stop();
			}
			screens.push(Robolectric.buildActivity(type, intent).setup());
			System.out.println("[start " + type.getSimpleName() + "]");
		}
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<?> type = classOf(intent, true);
			if (type == null) {
				continue;
			}
			ServiceController<? extends Service> service = services.get(type.getName());
			if (service == null) {
				service = Robolectric.buildService(type.asSubclass(Service.class), intent).create();
				services.put(type.getName(), service);
			}
			service.withIntent(intent).startCommand(0, 1);
		}
		while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
			ActivityController<? extends Activity> done = screens.pop();
			done.pause().stop().destroy();
			System.out.println("[finish " + done.get().getClass().getSimpleName() + "]");
			if (!screens.isEmpty()) {
				screens.peek().restart().resume();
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
				System.out.println("[nothing handles " + intent + "]");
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

	public Activity top() {
		return screens.peek().get();
	}

	/** The window in front: the latest showing dialog, else the top activity. */
	public View root() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return top().getWindow().getDecorView();
	}

	/** The view with that id name in the window in front, or in the top activity. */
	public View find(String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		View view = id == 0 ? null : root().findViewById(id);
		if (view == null && id != 0) {
			view = top().findViewById(id);
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " on this screen");
		}
		return view;
	}

	public void clickItem(View view, int position) {
		if (view instanceof PullToRefreshAdapterViewBase) {
			view = ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView();
		}
		AdapterView<?> list = (AdapterView<?>) view;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}
}
