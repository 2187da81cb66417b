/*
 * Robolectric tests of TrafficCache persistence. Each test writes through one instance and reads
 * through a fresh one built on the same application, so a passing value must come from storage
 * rather than from the object. The tests cover strings, ints, the voice index, traffic beans, a
 * download history keyed by url, and the defaults when nothing was stored.
 */
package com.dralafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beans.BeanDownSuc;
import com.beans.BeanTraffic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TrafficCache: values kept in its preference files and the download history. */
@RunWith(RobolectricTestRunner.class)
public class TrafficCacheTest {

	/**
	 * Builds a download bean with only a url and a title, the two fields these tests vary. The
	 * history checks match entries by url, so the title can be anything.
	 */
	private static BeanDownSuc download(String url, String title) {
		BeanDownSuc bean = new BeanDownSuc();
		bean.url = url;
		bean.title = title;
		return bean;
	}

	@Test
	public void savedValuesAreReadBackByANewInstance() {
		TrafficCache cache = new TrafficCache(RuntimeEnvironment.getApplication());
		cache.saveCacheData("WEATHER_KEY_CACHE", "{\"title\":\"晴\"}");
		cache.putCacheInt("REC_TIME_OUT", 30);
		cache.saveVoiceIndex(2);
		BeanTraffic traffic = new BeanTraffic();
		traffic.setTr_Total("12MB");
		cache.saveTraffic(traffic);

		TrafficCache again = new TrafficCache(RuntimeEnvironment.getApplication());
		assertEquals("{\"title\":\"晴\"}", again.getCacheString("WEATHER_KEY_CACHE"));
		assertEquals(30, again.getCacheInt("REC_TIME_OUT"));
		assertEquals(2, again.getVoiceIndex());
		assertEquals("12MB", again.getTrafficList().dataTraffic.get(0).getTr_Total());
	}

	@Test
	public void downloadHistoryKeepsOneEntryPerUrl() {
		TrafficCache cache = new TrafficCache(RuntimeEnvironment.getApplication());
		cache.saveDownload(download("/sdcard/a.mp3", "a"));
		// This save repeats the first url with a new title. The history keeps the first entry, so
		// the title "a again" is expected never to appear.
		cache.saveDownload(download("/sdcard/a.mp3", "a again"));
		cache.saveDownload(download("/sdcard/b.mp3", "b"));

		TrafficCache again = new TrafficCache(RuntimeEnvironment.getApplication());
		assertEquals(2, again.getDownloadHistory().lsData.size());
		assertEquals("a", again.getDownloadHistory().lsData.get(0).title);
		assertTrue(again.isDownloaded(download("/sdcard/b.mp3", "")));
		assertFalse(again.isDownloaded(download("/sdcard/c.mp3", "")));
	}

	@Test
	public void nothingSavedGivesDefaults() {
		TrafficCache cache = new TrafficCache(RuntimeEnvironment.getApplication());
		assertEquals("", cache.getCacheString("WEATHER_KEY_CACHE"));
		assertEquals(0, cache.getCacheInt("REC_TIME_OUT"));
		// When no index was saved the expected value is -1, which keeps "nothing saved" apart from
		// a saved index 0.
		assertEquals(-1, cache.getVoiceIndex());
		assertTrue(cache.getTrafficList().dataTraffic.isEmpty());
		assertTrue(cache.getDownloadHistory().lsData.isEmpty());
		// no recommended sounds stored
		assertEquals("", cache.getRandomSoundUrl());
		// a bean without url is never taken as downloaded
		assertFalse(cache.isDownloaded(download(null, "x")));
	}
}
