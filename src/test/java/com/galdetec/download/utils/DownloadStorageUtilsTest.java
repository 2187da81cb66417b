/*
 * Checks the on-card layout of DownloadStorageUtils. It covers which folder under FILE_ROOT a url
 * maps to, by its path or by tag type and like flag, and confirms that the lookups find files only
 * where that layout puts them. It also checks the order FileNameComparator gives. write stores
 * 1024 zero bytes at a path and returns that path for comparison.
 */
package com.galdetec.download.utils;

import static com.galdetec.download.utils.DownloadStorageUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadStorageUtilsTest {

    private static final String HOST = "http://files.example/car/";

    @Test
    public void localFilePathFollowsTheLayout() {
        // A url whose path has weather/ or data/offline_data/ takes its folder from the path,
        // whatever tag type is passed with it.
        assertEquals(FILE_ROOT + "cache_car_weather/w1.mp3", getLocalFilePath(HOST + "weather/w1.mp3", 1, false));
        assertEquals(FILE_ROOT + "offline_data_voice/s_1", getLocalFilePath(HOST + "data/offline_data/s_1", 0, false));
        // Otherwise tag types 1, 2 and 3 choose news, musics and jokes, under
        // cache_car_music_offline when not liked and under offline_likes when liked.
        assertEquals(FILE_ROOT + "cache_car_music_offline/news/a.mp3", getLocalFilePath(HOST + "a.mp3", 1, false));
        assertEquals(FILE_ROOT + "cache_car_music_offline/musics/a.mp3", getLocalFilePath(HOST + "a.mp3", 2, false));
        assertEquals(FILE_ROOT + "cache_car_music_offline/jokes/a.mp3", getLocalFilePath(HOST + "a.mp3", 3, false));
        assertEquals(FILE_ROOT + "offline_likes/news/a.mp3", getLocalFilePath(HOST + "a.mp3", 1, true));
        assertEquals(FILE_ROOT + "offline_likes/musics/a.mp3", getLocalFilePath(HOST + "a.mp3", 2, true));
        assertEquals(FILE_ROOT + "offline_likes/jokes/a.mp3", getLocalFilePath(HOST + "a.mp3", 3, true));
        // 背景音乐不在这里映射，按最后一个 "_" 后的名字存
        assertEquals("", getLocalFilePath(HOST + "x_2.mp3", 4, false));
        assertEquals("2.mp3", getBackgroundMusicFileName(HOST + "x_2.mp3"));
    }

    @Test
    public void storedFilesAreFoundWhereTheyAreStored() throws IOException {
        // The folders are made first, because FileOutputStream in write fails when the parent
        // folder is missing.
        new File(FILE_ROOT).mkdirs();
        mkdirWeatherDir();
        mkAllOfllineDirs();

        String news = HOST + "n1.mp3";
        assertFalse(hasExistFile(news));
        String newsPath = write(getLocalFilePath(news, 1, false));
        assertTrue(hasExistFile(news));
        assertEquals(newsPath, hasDownloadFile(news));
        // A file in the plain folder does not count as a liked one, and below, a liked file does
        // not count as a plain one.
        assertFalse(hasExistLikeFile(news));

        String liked = HOST + "m1.mp3";
        String likedPath = write(getLocalFilePath(liked, 2, true));
        assertTrue(hasExistLikeFile(liked));
        assertEquals(likedPath, isExistInOfflineLikes(liked));
        assertFalse(hasExistFile(liked));

        String weather = HOST + "weather/w2.mp3";
        // Tag 0 with a weather path still lands in the weather folder, where hasExistFile finds
        // it.
        write(getLocalFilePath(weather, 0, false));
        assertTrue(hasExistFile(weather));

        // A file placed directly in FILE_ROOT lies outside every mapped folder, so hasExistFile
        // does not find it.
        write(FILE_ROOT + "notes.txt");
        assertFalse(hasExistFile(HOST + "notes.txt"));

        String loading = HOST + "bg_1.mp3";
        assertFalse(hasBackgroundLoadingFile(loading));
        // Background loading files are looked up by their short name in
        // FILE_OFF_BACKGROUND_LOADING, not through the tag layout.
        new File(FILE_OFF_BACKGROUND_LOADING).mkdirs();
        String loadingPath = write(FILE_OFF_BACKGROUND_LOADING + getBackgroundMusicFileName(loading));
        assertTrue(hasBackgroundLoadingFile(loading));
        assertFalse(hasBackgroundBufferingFile(loading));
        assertEquals(loadingPath, getLocalBackgroundLoadingMusic());
    }

    @Test
    public void numberedFilesSortBeforeOtherNames() {
        FileNameComparator byName = new FileNameComparator();
        // 12.mp3 must sort before bg.mp3 whichever argument it is passed as.
        File numbered = new File("12.mp3");
        File other = new File("bg.mp3");
        assertTrue(byName.compare(numbered, other) < 0);
        assertTrue(byName.compare(other, numbered) > 0);
    }

    private static String write(String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        out.write(new byte[1024]);
        out.close();
        return path;
    }
}
