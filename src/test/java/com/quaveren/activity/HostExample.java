package com.quaveren.activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;

/**
 * Host example, not a test: runs the app in Robolectric the way its user starts it (AppDriver),
 * starting the launcher LoadActy, prints the screen and reads commands from standard input: tap
 * ID, touch ID, pull ID, scroll ID, swipe ID DX, type ID TEXT, item ID N, say TEXT, network wifi|mobile|off, open CLASS, back, wait SECONDS, screen, quit. Started by
 * start.sh; with FIRST_RUN=no in its environment the device is past the app's first run. It starts on
 * Wi-Fi; network wifi|mobile|off changes that.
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

	private AppDriver driver;

	@Test
	public void host() throws Exception {
		driver = new AppDriver();
		// The backend's audio lasts 15 s, the app's own tips, tunes and files 3 s.
		AppDriver.playFor(15000, 3000);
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
		if ("no".equals(System.getenv("FIRST_RUN"))) {
			AppDriver.pastFirstRun();
		}
		AppDriver.onWifi();
		driver.start(LoadActy.class, new Intent(Intent.ACTION_MAIN));
		driver.run(3000);
		printScreen();
		while (true) {
			String command = commands.poll(50, TimeUnit.MILLISECONDS);
			if (command == null) {
				driver.run(50);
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
					driver.find(word[1]).performClick();
					break;
				case "touch":
					driver.touch(driver.find(word[1]));
					break;
				case "pull":
					driver.drag(driver.find(word[1]), 400);
					break;
				case "scroll":
					driver.drag(driver.find(word[1]), -1500);
					break;
				case "swipe":
					driver.swipe(driver.find(word[1]), Integer.parseInt(word[2]));
					break;
				case "type":
					((TextView) driver.find(word[1])).setText(word.length > 2 ? word[2] : "");
					break;
				case "item":
					driver.clickItem(driver.find(word[1]), Integer.parseInt(word[2]));
					break;
				case "say":
					System.out.println(SpeechRecognizer.hear(command.substring(4).trim()) ? "(heard)" : "(nobody is listening)");
					break;
				case "network":
					if (word[1].equals("wifi")) {
						AppDriver.onWifi();
					} else if (word[1].equals("mobile")) {
						AppDriver.onMobile(android.telephony.TelephonyManager.NETWORK_TYPE_LTE);
					} else {
						AppDriver.offNetwork();
					}
					driver.app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
					break;
				case "open":
					driver.top().startActivity(new Intent().setClassName(driver.app, word[1]));
					break;
				case "back":
					driver.back();
					break;
				case "wait":
					driver.run((long) (Double.parseDouble(word[1]) * 1000));
					break;
				case "screen":
					break;
				default:
					System.out.println("commands: tap ID, touch ID, pull ID, scroll ID, swipe ID DX, type ID TEXT, item ID N, say TEXT, network wifi|mobile|off, open CLASS, back, wait SECONDS, screen, quit");
					continue;
				}
			} catch (Exception e) {
				System.out.println("! " + e);
			}
			driver.run(500);
			printScreen();
		}
	}

	private void printScreen() {
		View root = driver.root();
		System.out.println("== " + driver.top().getClass().getSimpleName() + (root != driver.top().getWindow().getDecorView() ? " (dialog)" : ""));
		print(root);
	}

	/** Prints each visible view that has an id or a text, skipping the system's action bar. */
	private void print(View view) {
		if (!view.isShown()) {
			return;
		}
		String name = null;
		if (view.getId() != View.NO_ID) {
			try {
				name = driver.app.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				name = String.valueOf(view.getId());
			}
			if (name.equals("action_bar_container")) {
				return;
			}
		}
		String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
		if (name != null || !text.isEmpty()) {
			System.out.println((name == null ? "-" : name) + "  " + view.getClass().getSimpleName() + (text.isEmpty() ? "" : "  \"" + text + "\""));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
