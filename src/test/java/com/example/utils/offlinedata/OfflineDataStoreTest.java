package com.example.utils.offlinedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beans.BeanNews;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The article database (article.db under FILE_ROOT/db/): saveNews, the reads by tag and the title search. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataStoreTest {

	private static final String HOST = "http://files.example/car/";

	private final OfflineDataStore store = OfflineDataStore.getInstance();

	@Before
	public void freshDatabase() {
		new File(OfflineDataStore.dbDirPath).mkdirs();
		new File(OfflineDataStore.dbDirPath + "article.db").delete();
		store.createTables();
	}

	private static BeanNews news(int id, String title, String name, int... tags) {
		BeanNews bean = new BeanNews();
		bean.id = id;
		bean.title = title;
		bean.url = HOST + name;
		bean.tagType = 1;
		bean.points = 3;
		bean.tIdList = tags;
		return bean;
	}

	/** The downloaded file, where hasExistFile looks for it. */
	private static void download(String name) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(DownloadStorageUtils.FILE_ROOT, name));
		out.write(new byte[16]);
		out.close();
	}

	private static HashSet<Integer> ids(List<BeanNews> list) {
		HashSet<Integer> ids = new HashSet<Integer>();
		for (BeanNews bean : list) {
			ids.add(bean.id);
		}
		return ids;
	}

	@Test
	public void savedNewsIsReadBackByTagAndFoundByTitle() throws IOException {
		store.saveNews(news(101, "今日天气预报", "w101.mp3", 5, 6));
		store.saveNews(news(102, "财经新闻", "f102.mp3", 5));
		download("w101.mp3");
		download("f102.mp3");

		// one row per tag id
		assertEquals(3, store.getAllArticles().size());

		List<BeanNews> tag5 = store.getArticlesByTid(5);
		// a random pick may be repeated at the front
		assertTrue(tag5.size() >= 2);
		assertEquals(new HashSet<Integer>(Arrays.asList(101, 102)), ids(tag5));
		BeanNews first = store.getArticlesByTid(6).get(0);
		assertEquals(101, first.id);
		assertEquals(HOST + "w101.mp3", first.url);
		assertEquals("今日天气预报", first.title);
		assertEquals(3, first.points);

		// both rows of the one matching article, the first repeated at the front
		List<BeanNews> found = store.searchArticles(Arrays.asList("天气", "体育"), "1");
		assertEquals(3, found.size());
		for (BeanNews bean : found) {
			assertEquals("今日天气预报", bean.title);
		}

		store.deleteNews("101");
		assertEquals(Collections.singleton(102), ids(store.getArticlesByTid(5)));
		assertTrue(store.getArticlesByTid(6).isEmpty());
	}

	@Test
	public void aTagOffersAtMostFifteenArticles() throws IOException {
		for (int id = 301; id <= 316; id++) {
			store.saveNews(news(id, "新闻" + id, "a" + id + ".mp3", 7));
			download("a" + id + ".mp3");
		}
		// 15 articles, a random pick of them repeated at the front
		assertEquals(15, ids(store.getArticlesByTid(7)).size());
	}

	@Test
	public void missingFilesUnknownTagsAndEmptySearchesGiveNothing() throws IOException {
		store.saveNews(news(201, "没有下载的文章", "gone201.mp3", 8));
		// a saved article whose file is not on the card is not offered
		assertTrue(store.getArticlesByTid(8).isEmpty());
		assertTrue(store.getArticlesByTid(9).isEmpty());

		// no tag ids: nothing is saved
		store.saveNews(news(202, "无标签", "n202.mp3"));
		assertEquals(1, store.getAllArticles().size());

		assertTrue(store.searchArticles(Arrays.asList("体育"), "1").isEmpty());
		// no words: the query fails and the result is empty
		assertTrue(store.searchArticles(Collections.<String> emptyList(), "1").isEmpty());
		store.deleteNews("");
		assertEquals(1, store.getAllArticles().size());
	}
}
