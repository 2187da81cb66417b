/*
 * Delivers an album's liked items on the main thread.
 */
package com.quaveren.helper;

import com.beans.BeanNews;

import java.util.List;

/**
 * NewsDownloadHelper.loadAlbumAsync 的结果，没有数据时为 null
 */
public interface NewsListCallback {
	void onNewsLoaded(List<BeanNews> newsList);
}
