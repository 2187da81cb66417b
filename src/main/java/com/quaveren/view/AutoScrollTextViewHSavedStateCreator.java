/*
 * Parcelable creator for AutoScrollTextViewH.SavedState; the SavedState(Parcel) constructor reads
 * the fields, and newArray supplies typed arrays.
 */
package com.quaveren.view;

import android.os.Parcel;
import android.os.Parcelable;

class AutoScrollTextViewHSavedStateCreator implements Parcelable.Creator<AutoScrollTextViewH.SavedState> {

	@Override
	public AutoScrollTextViewH.SavedState createFromParcel(Parcel in) {
		return new AutoScrollTextViewH.SavedState(in);
	}

	@Override
	public AutoScrollTextViewH.SavedState[] newArray(int size) {
		return new AutoScrollTextViewH.SavedState[size];
	}
}
