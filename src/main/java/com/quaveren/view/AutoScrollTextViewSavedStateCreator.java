/*
 * Recreates AutoScrollTextView.SavedState from a Parcel through its Parcel constructor, and
 * supplies typed arrays for the framework.
 */
package com.quaveren.view;

import android.os.Parcel;
import android.os.Parcelable;

class AutoScrollTextViewSavedStateCreator implements Parcelable.Creator<AutoScrollTextView.SavedState> {

	@Override
	public AutoScrollTextView.SavedState createFromParcel(Parcel in) {
		return new AutoScrollTextView.SavedState(in);
	}

	@Override
	public AutoScrollTextView.SavedState[] newArray(int size) {
		return new AutoScrollTextView.SavedState[size];
	}
}
