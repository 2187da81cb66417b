/*
 * Rebuilds a BeanNews from the single Bundle its writeToParcel writes, reading each field back
 * under the same BeanNews key constants and with matching types.
 */
package com.beans;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class BeanNewsCreator implements Parcelable.Creator<BeanNews> {

	@Override
	public BeanNews createFromParcel(Parcel source) {
		BeanNews item = new BeanNews();
		Bundle bundle = new Bundle();
		bundle = source.readBundle();
		// The Bundle holds ArticleTag parcelables, and without a class loader that can find
		// ArticleTag, getParcelableArrayList could not instantiate them.
		bundle.setClassLoader(ArticleTag.class.getClassLoader());
		
		item.id = bundle.getInt(BeanNews.key_id);
		item.tagType = bundle.getInt(BeanNews.KEY_TAG_TYPE);
		// The one-argument getString returns null when the key is missing or holds null, so these
		// fields can end up null although BeanNews starts them as empty strings.
		item.date = bundle.getString(BeanNews.key_date);
		
		item.title = bundle.getString(BeanNews.key_title);
		item.url = bundle.getString(BeanNews.key_url);
		item.like = bundle.getInt(BeanNews.KEY_LIKE_FLAG);
		item.type = bundle.getInt(BeanNews.KEY_TYPE);
		item.Progress = bundle.getInt(BeanNews.KEY_PROGRESS);
		item.points = bundle.getInt(BeanNews.KEY_POINTS);
		item.tIdList = bundle.getIntArray(BeanNews.KEY_TID_LIST);
		item.isNews = bundle.getInt(BeanNews.KEY_IS_NEWS);
		// Both counts arrive as decimal strings written by writeToParcel, so "42" parses to 42;
		// parseInt succeeds only while the key holds such a string.
		item.count = Integer.parseInt(bundle.getString(BeanNews.KEY_COUNT));
		item.likeCount = Integer.parseInt(bundle.getString(BeanNews.KEY_LIKE_COUNT));
		item.time = bundle.getString(BeanNews.KEY_TIME);
		item.pic = bundle.getString(BeanNews.KEY_PIC);
		item.coverPic = bundle.getString(BeanNews.KEY_COVER_PIC);
		item.smallPic = bundle.getString(BeanNews.KEY_SMALL_PIC);
		item.source = bundle.getString(BeanNews.KEY_SOURCE);
		item.content = bundle.getString(BeanNews.KEY_CONTENT);
		item.isMusic = bundle.getBoolean(BeanNews.KEY_IS_MUSIC);
		item.isInLocal = bundle.getBoolean(BeanNews.KEY_IS_IN_LOCAL);
		item.tag = bundle.getParcelableArrayList(BeanNews.KEY_ARTICLE_TAG_LIST);
		// The two-argument getters return the default when the key is absent or, for strings,
		// mapped to null, so these fields come back as empty strings or 0 rather than null.
		item.localUrl = bundle.getString(BeanNews.KEY_LOCAL_URL, "");
		item.showWord = bundle.getString(BeanNews.KEY_SHOW_WORD, "");
		item.artist = bundle.getString(BeanNews.KEY_AUTHOR, "");
		item.channleCount = bundle.getInt(BeanNews.KEY_CHANNEL_COUNT, 0);
		
		item.album_id = bundle.getInt(BeanNews.KEY_ALBUM_ID, 0);
		item.album_title = bundle.getString(BeanNews.KEY_ALBUM_TITLE, "");
		item.album_size = bundle.getInt(BeanNews.KEY_ALBUM_SIZE, 0);
		item.album_small_pic = bundle.getString(BeanNews.KEY_ALBUM_SMALL_PIC, "");
		item.album_type = bundle.getInt(BeanNews.KEY_ALBUM_TYPE, 0);
		item.album_name = bundle.getString(BeanNews.KEY_ALBUM_NAME, "");
		item.album_content = bundle.getString(BeanNews.KEY_ALBUM_CONTENT, "");
		item.album_cover_pic = bundle.getString(BeanNews.KEY_ALBUM_COVER_PIC, "");
		
		return item;
	}

	@Override
	public BeanNews[] newArray(int size) {
		return new BeanNews[size];
	}

}
