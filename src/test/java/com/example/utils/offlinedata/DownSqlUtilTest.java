package com.example.utils.offlinedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beans.BeanNews;
import com.example.utils.DateUtils;
import com.galdetec.download.utils.DownloadStorageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download database (download_record.db under FILE_ROOT/db/): saved rows and the reads on them. */
@RunWith(RobolectricTestRunner.class)
public class DownSqlUtilTest {

	private static final String HOST = "http://files.example/car/";

	private final DownSqlUtil db = DownSqlUtil.getInstance();

	@Before
	public void freshDatabase() {
		// FILE_ROOT is fixed when the class loads; make it again and start each test from an empty file
		new File(DownSqlUtil.DB_DIR).mkdirs();
		new File(DownSqlUtil.DB_DIR + "download_record.db").delete();
		db.createTables();
	}

	private static DownloadItem item(String name, int id, int tagType, int like, int albumId) {
		DownloadItem item = new DownloadItem();
		item.remoteUrl = HOST + name;
		item.localUrl = DownloadStorageUtils.getLocalFilePath(item.remoteUrl, tagType, like == 1);
		item.title = "title " + name;
		item.itemId = id;
		item.tagType = tagType;
		item.like = like;
		item.albumId = albumId;
		item.albumSmallPic = "album.png";
		item.time = DateUtils.getCurrentTimeString();
		return item;
	}

	@Test
	public void downloadedItemsAreReadBackByTagTypeUrlAndAlbum() {
		db.saveDownloadSuccessItem(item("n1.mp3", 11, 1, 0, 0));
		db.saveDownloadSuccessItem(item("m1.mp3", 21, 2, 0, 0));
		db.saveDownloadSuccessItem(item("l1.mp3", 31, 1, 1, 7));
		db.saveDownloadSuccessItem(item("l2.mp3", 32, 3, 1, 7));

		List<BeanNews> news = db.getNewsByTagType(1, 5);
		assertEquals(1, news.size());
		BeanNews n1 = news.get(0);
		assertEquals(11, n1.id);
		assertEquals(HOST + "n1.mp3", n1.url);
		assertEquals(DownloadStorageUtils.FILE_OFF_SUB_NEWS + "n1.mp3", n1.localUrl);
		assertEquals("title n1.mp3", n1.title);
		// an item without its own picture keeps the album's
		assertEquals("album.png", n1.smallPic);
		assertEquals(21, db.getNewsByTagType(2, 5).get(0).id);

		// by the remote url or by the local path, as HomeMainPage asks
		assertEquals(21, db.getBeanNewsByUrl(HOST + "m1.mp3").id);
		assertEquals(11, db.getBeanNewsByUrl(n1.localUrl).id);

		List<BeanNews> album = db.getLikedNewsByAlbumId(7);
		assertEquals(Arrays.asList(31, 32), Arrays.asList(album.get(0).id, album.get(1).id));
		assertEquals(31, db.getLikedItemsByTagType(1).get(0).itemId);
		assertEquals(32, db.getLikedItemsByTagType(3).get(0).itemId);
		List<BeanNews> groups = db.getLikedSuccessItemsGroupByAlbum();
		assertEquals(1, groups.size());
		assertEquals(2, groups.get(0).album_size);
		assertEquals(4, db.getDownloadSuccessItems().size());

		// today's download: nothing is due
		assertFalse(db.isDownloadDue());

		// six rows of the tag type, a page of five
		for (int i = 2; i <= 6; i++) {
			db.saveDownloadSuccessItem(item("n" + i + ".mp3", 10 + i, 1, 0, 0));
		}
		assertEquals(5, db.getNewsByTagType(1, 5).size());
	}

	@Test
	public void toBeDownloadedListIsReadBack() {
		db.saveToBeDownloadItems(Arrays.asList(item("a.mp3", 1, 1, 0, 0), item("b.mp3", 2, 2, 1, 9),
				item("c.mp3", 3, 2, 1, 9)));

		List<DownloadItem> queue = db.getToBeDownloadItems();
		assertEquals(3, queue.size());
		assertEquals(HOST + "a.mp3", queue.get(0).remoteUrl);
		assertEquals(2, queue.get(1).tagType);
		assertEquals(9, queue.get(2).albumId);

		List<BeanNews> albums = db.getLikedToBeDownloadItemsGroupByAlbum();
		assertEquals(1, albums.size());
		assertEquals(9, albums.get(0).album_id);
		assertEquals(2, albums.get(0).album_size);
		// nothing of the queue counts as downloaded
		assertTrue(db.getDownloadSuccessItems().isEmpty());
		assertNull(db.getBeanNewsByUrl(HOST + "a.mp3"));
	}

	@Test
	public void badInputAndLikedCopiesAreKeptApart() {
		assertNull(db.getBeanNewsByUrl(null));
		assertNull(db.getBeanNewsByUrl(""));
		assertTrue(db.getNewsByTagType(0, 5).isEmpty());
		assertTrue(db.getNewsByTagType(4, 5).isEmpty());
		// an empty database has no download time: a download is due
		assertEquals("", db.getLastDownloadTime());
		assertTrue(db.isDownloadDue());

		db.saveDownloadSuccessItem(item("x.mp3", 5, 1, 0, 0));
		db.saveDownloadSuccessItem(item("x.mp3", 5, 1, 1, 3));
		// the liked copy is not served as an offline item
		assertEquals(0, db.getBeanNewsByUrl(HOST + "x.mp3").like);

		db.deleteDownloadedByUrl(HOST + "x.mp3", 0);
		assertNull(db.getBeanNewsByUrl(HOST + "x.mp3"));
		assertEquals(1, db.getLikedNewsByAlbumId(3).size());
		db.deleteDownloadedByUrl("", 1);
		assertEquals(1, db.getDownloadSuccessItems().size());
	}
}
