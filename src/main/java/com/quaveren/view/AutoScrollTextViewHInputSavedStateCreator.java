/*
 * Rebuilds AutoScrollTextViewHInput.SavedState from a Parcel when saved view state is restored;
 * the SavedState(Parcel) constructor does all the reading.
 */
package com.quaveren.view;

import android.os.Parcel;
import android.os.Parcelable;

class AutoScrollTextViewHInputSavedStateCreator implements Parcelable.Creator<AutoScrollTextViewHInput.SavedState> {

	@Override
	public AutoScrollTextViewHInput.SavedState createFromParcel(Parcel in) {
		return new AutoScrollTextViewHInput.SavedState(in);
	}

	@Override
	public AutoScrollTextViewHInput.SavedState[] newArray(int size) {
		return new AutoScrollTextViewHInput.SavedState[size];
	}
}
