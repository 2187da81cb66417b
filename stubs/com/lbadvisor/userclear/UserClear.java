// Stand-in for the lbadvisor UserClear analytics SDK: sends nothing, only logs the activity's pause and resume.
package com.lbadvisor.userclear;

import android.app.Activity;
import android.util.Log;

public class UserClear {
	private static final String TAG = "UserClearStub";

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause " + activity);
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume " + activity);
	}
}
