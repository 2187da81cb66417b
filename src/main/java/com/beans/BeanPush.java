/*
 * Carries the title and addresses for one push message and parcels them as one Bundle of five
 * strings, which BeanPushCreator reads back under the same KEY_ constants.
 */
package com.beans;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BeanPush implements Parcelable {
	/**
	 * 点击后显示的网页地址
	 */
	public String titleUrl;
	/**
	 * 
	 * 第二行大字
	 */
	public String title;
	/**
	 * 进入文章页的url，用户主动点文章
	 */
	public String contentUrl; // 用户没点文章，后台播放的地址

	/**
	 * 文章热点划词，fid=17
	 */
	public String hotUrl;

	/**
	 * 主动播的时候，本地文件的地址
	 */
	public String localContentUrl = "";

	/**
	 * Public CREATOR field that Android's Parcel code looks up to rebuild a BeanPush; the reading
	 * is done in BeanPushCreator.
	 */
	public static final Parcelable.Creator<BeanPush> CREATOR = new BeanPushCreator();

	public static final String KEY_TITLE_URL = "key_title_url";
	public static final String KEY_CONTENT_URL = "key_content_url";
	public static final String KEY_HOT_URL = "key_hot_url";
	public static final String KEY_TITLE = "key_title";
	public static final String KEY_LOCAL_CONTENT_URL = "key_local_content_url";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "BeanPush [title=" + title + ", titleUrl = " + titleUrl + ", contentUrl="
				+ contentUrl + ", hotUrl=" + hotUrl + ", localContentUrl="
				+ localContentUrl + "]";
	}

	/**
	 * Any of the five strings may be null; putString stores a null as the value, and the reader's
	 * getString returns it as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE, title);
		bundle.putString(KEY_TITLE_URL, titleUrl);
		bundle.putString(KEY_CONTENT_URL, contentUrl);
		bundle.putString(KEY_HOT_URL, hotUrl);
		bundle.putString(KEY_LOCAL_CONTENT_URL, localContentUrl);

		dest.writeBundle(bundle);
	}
}
