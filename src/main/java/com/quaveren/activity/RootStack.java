package com.quaveren.activity;

import java.util.List;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the pages kept in CarApp's running-class stack, which LoadActy reads to go back to the
 * page on top: the class name is put on the stack in onCreate and taken off in onDestroy, as
 * HomeMainPage does by hand. A page finished from above (HomeMainPage closes FirstChooseVoiceActy)
 * takes off its own entry, not the top one.
 */
public class RootStack extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 把当前Class放入栈
		CarApp.pushTopRunningClass(getClass().getName());
	}

	@Override
	protected void onDestroy() {
		// 把当前Class从栈中删除
		List<String> runningClasses = CarApp.getRunningClasses();
		int index = runningClasses.lastIndexOf(getClass().getName());
		if (index >= 0) {
			runningClasses.remove(index);
		}
		super.onDestroy();
	}
}
