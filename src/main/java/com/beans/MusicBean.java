/*
 * A Parcelable music entry that crosses Android component boundaries by packing all of its fields
 * into a single Bundle. writeToParcel stores each field under one of the string key constants, and
 * CREATOR reads that Bundle back using the same keys. A key changed on one side must be changed on
 * the other.
 */
package com.beans;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MusicBean implements Parcelable {
    /**
     * Keys under which the fields are stored in the parcelled Bundle; they must stay distinct, or
     * one field would overwrite another.
     */
    public static final String key_id = "key_id";
    public static final String key_title = "key_title";
    public static final String key_url = "key_url";
    public static final String key_date = "key_date";
    public static final String KEY_MUSIC = "KEY_MUSIC";
    public static final String KEY_LIKE_FLAG = "key_like";
    public static final String KEY_TAG_TYPE = "KEY_TAG_TYPE";
    public int id;
    public String title = "";
    public String url;
    public String date = "";
    public int like;
    public int tagType;

    @Override
    public String toString() {
        return "BeanNews [id=" + id + ", url=" + url + ", title=" + title
                + ", date=" + date +  ",like=" + like + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel env, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt(key_id, id);
        bundle.putInt(KEY_TAG_TYPE, tagType);
        bundle.putString(key_title, title);
        bundle.putString(key_url, url);
        bundle.putString(key_date, date);
        bundle.putInt(KEY_LIKE_FLAG, like);
        // The whole Bundle goes into the parcel as one entry, so the order of the puts above does
        // not need to match the order of the reads.
        env.writeBundle(bundle);
    }
    public static final Parcelable.Creator<MusicBean> CREATOR = new Parcelable.Creator<MusicBean>(){

        @Override
        public MusicBean createFromParcel(Parcel source) {
            MusicBean uu = new MusicBean();
            Bundle bun = new Bundle();
            bun = source.readBundle();
            // Every field is overwritten from the Bundle; a missing int key yields 0 and a missing
            // string key yields null.
            uu.id = bun.getInt(key_id);
            uu.tagType = bun.getInt(KEY_TAG_TYPE);
            uu.date = bun.getString(key_date);
            uu.title = bun.getString(key_title);
            uu.url = bun.getString(key_url);
            uu.like = bun.getInt(KEY_LIKE_FLAG);
            return uu;
        }
        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }

    };
}
