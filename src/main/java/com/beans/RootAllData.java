/*
 * Wraps a list of BeanNews so the whole play list can cross a Parcel: writeToParcel writes allList
 * as a typed list and CREATOR reads it back with BeanNews.CREATOR, so both sides must keep that
 * single-field order.
 */
package com.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 播放列表，以 "root" 传给播放详情页
 */
public class RootAllData implements Parcelable {

	public ArrayList<BeanNews> allList = new ArrayList<BeanNews>();

	public static final Parcelable.Creator<RootAllData> CREATOR = new Parcelable.Creator<RootAllData>() {

		@Override
		public RootAllData createFromParcel(Parcel source) {
			RootAllData data = new RootAllData();
			source.readTypedList(data.allList, BeanNews.CREATOR);
			return data;
		}

		@Override
		public RootAllData[] newArray(int size) {
			return new RootAllData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(allList);
	}
}
