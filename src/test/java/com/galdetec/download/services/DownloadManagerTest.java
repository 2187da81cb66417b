/*
 * Tests DownloadManager on its own, without the service. setUp registers a receiver that collects
 * every DOWNLOAD_ACTION broadcast, then builds and starts the manager, and tearDown closes it.
 * Each test serves audio from a JDK HttpServer on a free loopback port and adds a BeanNews task.
 * It then polls the collected broadcasts with waitFor, which idles the main looper so that queued
 * broadcasts are delivered. The first test checks the finished file and the last progress
 * broadcast. The second checks an error broadcast and a retry through continueTask.
 */
package com.galdetec.download.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.beans.BeanNews;
import com.galdetec.download.utils.DownloadStorageUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * The receiver appends to this list when waitFor idles the main looper.
     */
    private final List<Intent> broadcasts = new ArrayList<Intent>();
    private Context context;
    private DownloadManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(DownloadManager.DOWNLOAD_ACTION));
        manager = new DownloadManager(context);
        manager.startManage();
    }

    @After
    public void tearDown() {
        manager.close();
    }

    @Test
    public void downloadsIntoTheLayoutAndBroadcastsCompletion() throws Exception {
        final byte[] body = new byte[50000];
        // Each byte holds its index modulo 256, because the cast wraps 256 to 0, so a reordered or
        // truncated write fails the byte comparison.
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/car/voice/", exchange -> {
            // The declared length equals the body length, so the client sees a fixed length of
            // 50000.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            BeanNews news = new BeanNews();
            news.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/car/voice/song.mp3";
            // A music tag with like set to 1 puts the file under the likes layout, which is why
            // the path below is getLocalFilePath(url, 2, true) and hasExistLikeFile is checked.
            news.tagType = DownloadStorageUtils.TAG_TYPE_MUSIC;
            news.like = 1;
            manager.addTask(news);

            Intent done = waitFor(DownloadManager.TYPE_COMPLETED);
            String path = DownloadStorageUtils.getLocalFilePath(news.url, 2, true);
            assertEquals(news.url, done.getStringExtra("url"));
            assertEquals(path, ((BeanNews) done.getParcelableExtra("download_item")).localUrl);
            assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
            assertTrue(DownloadStorageUtils.hasExistLikeFile(news.url));
            assertFalse(manager.hasTask(news.url));
            // Intent does not override equals, so indexOf finds this exact completion Intent. The
            // broadcast just before it must be the final progress, with 100 and all 50000 bytes.
            Intent progress = broadcasts.get(broadcasts.indexOf(done) - 1);
            assertEquals(DownloadManager.TYPE_PROGRESS, progress.getIntExtra("type", -1));
            assertEquals("100", progress.getStringExtra("process_progress"));
            assertEquals(body.length, progress.getLongExtra("download_size", 0));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void broadcastsFailureAndAContinueDownloadsAgain() throws Exception {
        // The server fails the first request and serves the file after.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int[] requests = { 0 };
        server.createContext("/car/voice/", exchange -> {
            // requests[0]++ == 0 holds only for the first request, so that one gets 503 and every
            // later one gets 200, each with a 3-byte body. The array serves as a counter the
            // lambda can change.
            exchange.sendResponseHeaders(requests[0]++ == 0 ? 503 : 200, 3);
            exchange.getResponseBody().write(new byte[3]);
            exchange.close();
        });
        server.start();
        try {
            BeanNews news = new BeanNews();
            news.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/car/voice/news.mp3";
            news.tagType = DownloadStorageUtils.TAG_TYPE_NEWS;
            manager.addTask(news);

            Intent failed = waitFor(DownloadManager.TYPE_ERROR);
            assertEquals(news.url, failed.getStringExtra("url"));
            assertEquals(DownloadManager.ERROR_NETWORK, failed.getIntExtra("ERROR_CODE_ACTION", -1));
            // A failed download leaves no file behind and drops the task, so continueTask has to
            // start it afresh.
            assertFalse(DownloadStorageUtils.hasExistFile(news.url));
            assertFalse(manager.hasTask(news.url));
            // The retry after an error (HooMessageService's continue for its url) downloads it again.
            manager.continueTask(news.url);
            assertEquals(news.url, waitFor(DownloadManager.TYPE_COMPLETED).getStringExtra("url"));
            assertTrue(DownloadStorageUtils.hasExistFile(news.url));
        } finally {
            server.stop(0);
        }
    }

    private Intent waitFor(int type) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 seconds in all. Each round idles the main looper so
        // that broadcasts queued from download threads reach the receiver, then returns the first
        // one of the wanted type.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : broadcasts) {
                if (intent.getIntExtra("type", -1) == type) {
                    return intent;
                }
            }
            Thread.sleep(50);
        }
        // fail throws, so the null return below is never reached.
        fail("no broadcast of type " + type);
        return null;
    }
}
