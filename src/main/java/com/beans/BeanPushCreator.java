/*
 * Rebuilds a BeanPush from the Bundle written by BeanPush.writeToParcel.
 */
package com.beans;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class BeanPushCreator implements Parcelable.Creator<BeanPush> {

	@Override
	public BeanPush createFromParcel(Parcel source) {
		BeanPush item = new BeanPush();
		Bundle bundle = new Bundle();

		bundle = source.readBundle();

		item.title = bundle.getString(BeanPush.KEY_TITLE);
		item.titleUrl = bundle.getString(BeanPush.KEY_TITLE_URL);
		item.contentUrl = bundle.getString(BeanPush.KEY_CONTENT_URL);
		item.hotUrl = bundle.getString(BeanPush.KEY_HOT_URL);
		// Uses the one-argument getString, so localContentUrl comes back null, not its empty
		// default, if null was written or the key is missing.
		item.localContentUrl = bundle.getString(BeanPush.KEY_LOCAL_CONTENT_URL);

		return item;
	}

	@Override
	public BeanPush[] newArray(int size) {
		return new BeanPush[size];
	}

}
