/*
 * Carries one tag attached to an article as seven public fields and flattens them into a Bundle
 * for parceling, and ArticleTagCreator reads that Bundle back under the same key strings. BeanNews
 * keeps its tags as a list of these and parcels the list whole.
 */
package com.beans;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ArticleTag implements Parcelable, Serializable{
	/**
	 * These key strings are repeated as literals in ArticleTagCreator, so changing one here alone
	 * makes the reader get 0 or null for that field.
	 */
	private static final String KEY_ID = "key_id";
	private static final String KEY_FLAG = "key_flag";
	private static final String KEY_POINT = "key_point";
	private static final String KEY_HAS_BRIEF = "key_has_brief";
	private static final String KEY_GID = "key_gid";
	private static final String KEY_PIC = "key_pic";
	private static final String KEY_TAG_NAME = "key_tag_name";
	
	public static final Creator<ArticleTag> CREATOR = new ArticleTagCreator();
	
	public int id;
	public int flag;
	public int point;
	public int hasBriefing;
	public int gId;
	public String pic;
	public String tagName;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_ID, this.id);
		bundle.putInt(KEY_FLAG, this.flag);
		bundle.putInt(KEY_POINT, this.point);
		bundle.putInt(KEY_HAS_BRIEF, this.hasBriefing);
		bundle.putInt(KEY_GID, this.gId);
		bundle.putString(KEY_PIC, this.pic);
		bundle.putString(KEY_TAG_NAME, this.tagName);
		
		dest.writeBundle(bundle);
	}
}
