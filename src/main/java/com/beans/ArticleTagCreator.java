/*
 * Rebuilds an ArticleTag from the single Bundle that ArticleTag.writeToParcel writes, copying each
 * value back by key.
 */
package com.beans;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class ArticleTagCreator implements Parcelable.Creator<ArticleTag> {

	@Override
	public ArticleTag createFromParcel(Parcel source) {
		ArticleTag item = new ArticleTag();
		
		Bundle bundle= new Bundle();
		bundle = source.readBundle();
		
		// These literals must equal ArticleTag's private KEY_ constants; a missing int key reads
		// as 0 and a missing string key as null.
		item.id = bundle.getInt("key_id");
		item.flag = bundle.getInt("key_flag");
		item.point = bundle.getInt("key_point");
		item.hasBriefing = bundle.getInt("key_has_brief");
		item.gId = bundle.getInt("key_gid");
		item.pic = bundle.getString("key_pic");
		item.tagName = bundle.getString("key_tag_name");
		
		return item;
	}

	@Override
	public ArticleTag[] newArray(int size) {
		return new ArticleTag[size];
	}

}
