package com.quaveren.activity;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * Host example, not a test: runs the app in Robolectric the way its user starts it. It starts the
 * launcher LoadActy, runs the main looper in real time, lets every MediaPlayer data source play,
 * follows the activities and services the app starts, prints the screen and reads commands from
 * standard input: tap ID, type ID TEXT, item ID N, say TEXT, back, wait SECONDS, screen, quit.
 * Started by start.sh (java ... com.quaveren.activity.HostExample).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(HostExample.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private Application app;
	private CharSequence lastToast;

	@Test
	public void host() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 300));
		final BlockingQueue<String> commands = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
				for (String line; (line = in.readLine()) != null;) {
					commands.add(line.trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			commands.add("quit");
		});
		reader.setDaemon(true);
		reader.start();
		screens.push(Robolectric.buildActivity(LoadActy.class).setup());
		run(3000);
		printScreen();
		while (true) {
			String command = commands.poll(50, TimeUnit.MILLISECONDS);
			if (command == null) {
				run(50);
				continue;
			}
			if (command.isEmpty()) {
				continue;
			}
			System.out.println("> " + command);
			String[] word = command.split("\\s+", 3);
			try {
				switch (word[0]) {
				case "quit":
					return;
				case "tap":
					find(word[1]).performClick();
					break;
				case "type":
					((TextView) find(word[1])).setText(word.length > 2 ? word[2] : "");
					break;
				case "item":
					clickItem(find(word[1]), Integer.parseInt(word[2]));
					break;
				case "say":
					System.out.println(SpeechRecognizer.hear(command.substring(4).trim()) ? "(heard)" : "(nobody is listening)");
					break;
				case "back":
					top().onBackPressed();
					break;
				case "wait":
					run((long) (Double.parseDouble(word[1]) * 1000));
					break;
				case "screen":
					break;
				default:
					System.out.println("commands: tap ID, type ID TEXT, item ID N, say TEXT, back, wait SECONDS, screen, quit");
					continue;
				}
			} catch (Exception e) {
				System.out.println("! " + e);
			}
			run(500);
			printScreen();
		}
	}

	/** Runs the main looper for the given real time, following what the app starts and finishes. */
	private void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			follow();
		} while (System.currentTimeMillis() < end);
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

	private Activity top() {
		return screens.peek().get();
	}

	private View root() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return top().getWindow().getDecorView();
	}

	private View find(String name) {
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

	private void clickItem(View view, int position) {
		if (view instanceof PullToRefreshAdapterViewBase) {
			view = ((PullToRefreshAdapterViewBase<?>) view).getRefreshableView();
		}
		AdapterView<?> list = (AdapterView<?>) view;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	private void printScreen() {
		System.out.println("== " + top().getClass().getSimpleName() + (root() != top().getWindow().getDecorView() ? " (dialog)" : ""));
		print(root());
	}

	private void print(View view) {
		if (!view.isShown()) {
			return;
		}
		String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
		if (view.getId() != View.NO_ID || !text.isEmpty()) {
			String name = "-";
			try {
				name = view.getId() == View.NO_ID ? "-" : app.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				name = String.valueOf(view.getId());
			}
			System.out.println(name + "  " + view.getClass().getSimpleName() + (text.isEmpty() ? "" : "  \"" + text + "\""));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
