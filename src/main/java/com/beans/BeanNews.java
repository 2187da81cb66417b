/*
 * Describes one article or album cell shared by several list screens, holding display text,
 * picture links, counters, download state, tags and album details. It moves between components as
 * a Parcelable: writeToParcel packs the fields into one Bundle under the KEY_ and key_ constants,
 * and BeanNewsCreator unpacks them under the same constants. downloadProgress is the one field
 * left out of the Bundle, so a rebuilt copy has it at 0. The getters and setters work on the same
 * public fields that other code may also set directly.
 */
package com.beans;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * cell 重复利用
 * 
 */
public class BeanNews implements Parcelable {

	/**
	 * Bundle keys used by both writeToParcel and BeanNewsCreator; a new field that must survive
	 * parceling needs a key here plus a matching put and get.
	 */
	public static final String KEY_SHOW_WORD = "key_show_word"; // newPush 让用户看到的消息
	public static final String KEY_MUSIC = "KEY_MUSIC";
	public static final String KEY_TAG_TYPE = "KEY_TAG_TYPE";
	public static final String KEY_COUNT = "key_count";
	public static final String KEY_LIKE_COUNT = "key_like_count";
	public static final String KEY_TIME = "key_time";
	public static final String KEY_ALBUM_SIZE = "key_album_size";
	public static final String KEY_ALBUM_TYPE = "key_album_type";
	public static final String KEY_ALBUM_SMALL_PIC = "key_album_small_pic";
	public static final String KEY_ALBUM_COVER_PIC = "key_album_cover_pic";
	public static final String KEY_ALBUM_CONTENT = "key_album_content";
	// 2:TagPage cell ，3：HomePage cell（美图）, 4:HistoryPage cell
	public int id; // 同 articleId; 更新：可能为 专辑ID，也可能为 articleID
	public int type; // type 3：HomePage cell（美图）,type 2：TagPage cell，type 4：HistoryPage cell，1:tableview cell上的美图（！！！没数据这里可以不给）
	public int album_type; // 专辑的 type，
	/**
	 * Not written to the parcel, so a parceled copy always comes back with 0 here; Progress is the
	 * download field that is carried.
	 */
	public int downloadProgress = 0; // 下载进度
	public static final String KEY_LOCAL_URL = "key_local_url";
	public static final String KEY_AUTHOR = "key_author";
	public int Progress; // 大于0，才表示下载中，＝－1，表示下载失败， 0表示没下载
	public int tagType; // 当type == 3 的时候，表示点击封面图后，有没有必要 进入到 列表页面
	public int points = 0; // type=2, 被学习的次数
	public int count; // 文章被学习的次数
	public int likeCount; // 文章被喜欢的次数（type ＝ 3）
	public int like = 0;
	public int isNews = 0; // 0:没有消息；1：新专辑，2：新文章， 用来标识 专辑里有没有新的文章。album 是否有新的文章
	public String url = ""; // H5界面地址
	public String title = ""; // 专辑名称
	public String time = ""; // 类型为rss 的是 更新时间， 类型为article 的是 推荐时间
	public String pic = ""; // 美图
	public String localUrl = ""; // 本地阅读
	public String coverPic = ""; // 封面美图(article)（原_albumCoverPic）
	public String smallPic = ""; // smallPic albumSmallPic:type=1 的时候没有数据 All cell 图像
	public String source = ""; // 来自哪里 (原_albumTitle)
	public String content = ""; // 专辑的 content（！！！没数据这里可以不给）
	public boolean isMusic = false; // 是不是音乐
	public boolean isInLocal = false; // 是不是有本地文件

	public String date = "";  // 平板发布时间的时分秒 上传用
	public String artist = "";
	public int channleCount = 0; // 频道里的文章数、
	public String showWord = ""; // newPush 让用户看到的消息
	public int album_id = 0; // 专辑id
	public String album_title = ""; // 专辑 名称
	public String album_small_pic = ""; // 专辑的小图片
	public int album_size = 0; // 专辑内文章的数量
	public String album_name = ""; // 专辑的作者名称
	public String album_content = ""; // 专辑描述
	public String album_cover_pic = ""; // 首页专辑里面，文章封面大图

	/**
	 * Starts as an empty list, but a copy rebuilt by BeanNewsCreator holds whatever list the
	 * Bundle returns, which is null if null was written.
	 */
	public ArrayList<ArticleTag> tag = new ArrayList<ArticleTag>();
	/**
	 * Stays null until set; putIntArray and getIntArray carry a null through the parcel, and
	 * toString prints it through Arrays.toString as the text null.
	 */
	public int[] tIdList = null;

	/**
	 * Lower-case key names; texts that also appear among ArticleTag's keys do not clash, because
	 * each object is written into its own Bundle.
	 */
	public static final String key_id = "key_id";
	public static final String key_url = "key_url";
	public static final String key_title = "key_title";
	public static final String key_date = "key_date";
	public static final String KEY_TID_LIST = "key_tid_list";

	public static final String KEY_POINTS = "key_points";
	public static final String KEY_PROGRESS = "key_progress";
	public static final String KEY_LIKE_FLAG = "key_like";
	public static final String KEY_TYPE = "key_type";
	public static final String KEY_IS_NEWS = "key_is_news";
	public static final String KEY_IS_MUSIC = "key_is_music";
	public static final String KEY_ARTICLE_TAG_LIST = "key_article_tag_list";
	public static final String KEY_CHANNEL_COUNT = "key_channle_count";
	public static final String KEY_IS_IN_LOCAL = "key_is_in_local";

	public static final String KEY_PIC = "key_pic";
	public static final String KEY_COVER_PIC = "key_cover_pic";
	public static final String KEY_SMALL_PIC = "key_small_pic";
	public static final String KEY_SOURCE = "key_source";
	public static final String KEY_CONTENT = "key_content";
	public static final String KEY_ALBUM_ID = "key_album_id";
	public static final String KEY_ALBUM_TITLE = "key_album_title";
	public static final String KEY_ALBUM_NAME = "key_album_name";

	/**
	 * Public static CREATOR field that Android's Parcel code looks up to rebuild instances; the
	 * reading is done in BeanNewsCreator.
	 */
	public static final Parcelable.Creator<BeanNews> CREATOR = new BeanNewsCreator();

	/**
	 * Returns 0 because nothing written into the parcel is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getContent() {
		return content;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public String getDate() {
		return date;
	}
	
	public int getId() {
		return id;
	}

	public int getIsNews() {
		return isNews;
	}

	public String getPic() {
		return pic;
	}

	public int getProgress() {
		return Progress;
	}

	public String getSmallPic() {
		return smallPic;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it change this bean.
	 */
	public List<ArticleTag> getTag() {
		return tag;
	}

	public int getTagType() {
		return tagType;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the array itself, which may be null; a caller that changes its elements changes this
	 * bean.
	 */
	public int[] gettIdList() {
		return tIdList;
	}

	public boolean isInLocal() {
		return isInLocal;
	}

	public boolean isMusic() {
		return isMusic;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setInLocal(boolean isInLocal) {
		this.isInLocal = isInLocal;
	}

	public void setIsNews(int isNews) {
		this.isNews = isNews;
	}

	public void setMusic(boolean isMusic) {
		this.isMusic = isMusic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setProgress(int progress) {
		Progress = progress;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTagType(int tagType) {
		this.tagType = tagType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void settIdList(int[] tIdList) {
		this.tIdList = tIdList;
	}

	/**
	 * Leaves out time, points, downloadProgress, album_type, album_title, album_content and
	 * album_cover_pic, so log output does not show them.
	 */
	@Override
	public String toString() {
		return "BeanNews [id=" + id + ", type=" + type + ", count=" + count
				+ ", likeCount=" + likeCount + ", like=" + like + ", Progress="
				+ Progress + ", tagType=" + tagType + ", url=" + url
				+ ", pic=" + pic + ", coverPic=" + coverPic + ", smallPic="
				+ smallPic + ", source=" + source + ", title=" + title
				+ ", content=" + content + ", isMusic=" + isMusic
				+ ", isInLocal=" + isInLocal + ", tIdList="
				+ Arrays.toString(tIdList) + ", isNews=" + isNews + ", date="
				+ date + ", tag=" + tag + 
				",localUrl = " + localUrl + ", showWord = " + showWord +
				", artist = " + artist + ", channleCount = " + channleCount +
				", album_size = " + album_size + ", album_id = " + album_id +
				", album_name = " + album_name + ", album_small_pic = " + album_small_pic +
				"]";
	}

	/**
	 * Packs every field except downloadProgress into one Bundle and writes it as the parcel's only
	 * entry; BeanNewsCreator must read each key back with the same type.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keying values in a Bundle means the reader depends on each key and its type, not on the
		// order of these puts.
		Bundle bundle = new Bundle();
		bundle.putInt(key_id, this.id);
		bundle.putString(key_title, this.title);
		bundle.putString(key_url, this.url);

		bundle.putString(key_date, this.date);
		bundle.putInt(KEY_LIKE_FLAG, this.like);
		bundle.putInt(KEY_TAG_TYPE, this.tagType);
		bundle.putInt(KEY_TYPE, this.type);
		bundle.putInt(KEY_PROGRESS, this.Progress);

		bundle.putInt(KEY_POINTS, this.points);
		bundle.putIntArray(KEY_TID_LIST, this.tIdList);
		bundle.putInt(KEY_IS_NEWS, this.isNews);   // 0:没有消息；1：新专辑，2：新文章
		// count and likeCount go in as decimal strings, for example 42 becomes "42", and
		// BeanNewsCreator turns them back with Integer.parseInt; switching only this side to
		// putInt would make that read fail.
		bundle.putString(KEY_COUNT, count + "");
		bundle.putString(KEY_LIKE_COUNT, likeCount + "");
		bundle.putString(KEY_TIME, time);
		bundle.putString(KEY_PIC, pic);
		bundle.putString(KEY_COVER_PIC, coverPic);
		bundle.putString(KEY_SMALL_PIC, smallPic);
		bundle.putString(KEY_SOURCE, source);
		bundle.putString(KEY_CONTENT, content);
		bundle.putBoolean(KEY_IS_MUSIC, isMusic);
		bundle.putBoolean(KEY_IS_IN_LOCAL, isInLocal);
		// Each ArticleTag is written through its own writeToParcel; the reader needs ArticleTag's
		// class loader to rebuild them.
		bundle.putParcelableArrayList(KEY_ARTICLE_TAG_LIST, tag);
		bundle.putString(KEY_LOCAL_URL, localUrl);
		// artist is stored under KEY_AUTHOR, and the reader maps that key back to artist.
		bundle.putString(KEY_AUTHOR, artist);
		bundle.putString(KEY_SHOW_WORD, showWord);
		bundle.putInt(KEY_CHANNEL_COUNT, channleCount);
		
		bundle.putInt(KEY_ALBUM_ID, album_id);
		bundle.putString(KEY_ALBUM_TITLE, album_title);
		bundle.putInt(KEY_ALBUM_SIZE, album_size);
		bundle.putString(KEY_ALBUM_SMALL_PIC, album_small_pic);
		bundle.putInt(KEY_ALBUM_TYPE, album_type);
		bundle.putString(KEY_ALBUM_NAME, album_name);
		bundle.putString(KEY_ALBUM_CONTENT, album_content);
		bundle.putString(KEY_ALBUM_COVER_PIC, album_cover_pic);

		// The whole object becomes one nested Bundle, so the single readBundle call on the other
		// side consumes exactly what this wrote.
		dest.writeBundle(bundle);
	}
}
