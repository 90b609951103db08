/*
 * Runs DownloadManager against a local HTTP server that serves one fixed random body in three
 * ways: whole or resumed from a byte offset, with no length, or as a 404. Each test builds a
 * configuration for a file in a temporary folder, starts the download and waits on the listener's
 * latch. It then runs the main looper so the handler's callbacks arrive. The assertions compare
 * the file on disk, the entity's counters and what the listener recorded.
 */
package com.brinotor.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinotor.download.core.callback.AbstractDownloadListener;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The download library's job: DownloadManager fetches a file over HTTP into the path that the
 * DownloadFileConfiguration's entity names, and reports the end through the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * A fresh folder for each test, so no part file or target is left over from another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private byte[] body;
    /**
     * Filled from the server's handler thread and read by the test thread, hence the lock around
     * each add.
     */
    private final List<String> requestedPaths = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // 150 KiB, that is 153600 bytes; the fixed seed gives the same bytes on every run.
        body = new byte[150 * 1024];
        new Random(42).nextBytes(body);
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/chapter.zip", exchange -> {
            synchronized (requestedPaths) {
                requestedPaths.add(exchange.getRequestURI().getPath());
            }
            // A "bytes=N-" Range is served from byte N with 206, as a server that can resume does.
            String range = exchange.getRequestHeaders().getFirst("Range");
            // All non-digits are stripped, so "bytes=1000-" gives 1000; with no header, from is 0
            // and the whole body goes out with 200.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (from > 0) {
                // For from = 1000 this reads "bytes 1000-153599/153600", and 152600 bytes follow.
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, body.length - from);
            }
        });
        server.createContext("/files/unsized.zip", exchange -> {
            exchange.sendResponseHeaders(200, 0); // chunked: no Content-Length
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/files/missing.zip", exchange -> {
            // A length of -1 sends the 404 with no body at all.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Initialised before each test with the Robolectric application context.
        DownloadManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // Stops at once, without waiting for exchanges still in flight.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Records what the listener hears; the end of a task is onStateUpdated, called from its finally. */
    private static class RecordingListener extends AbstractDownloadListener {
        final CountDownLatch finished = new CountDownLatch(1);
        /**
         * The fields are volatile because the callbacks write them off the test thread, and the
         * test thread reads them after awaitEnd; -1 marks a callback that never came.
         */
        volatile int finalStatus = -1;
        volatile int mainThreadStatus = -1;
        volatile long startSize = -1;
        volatile DownloadException error;

        @Override
        public void onStateUpdated(DownloadFileConfiguration configuration, int status) {
            finalStatus = status;
            finished.countDown();
        }

        @Override
        public void onStart(DownloadFileConfiguration configuration, long size) {
            startSize = size;
        }

        @Override
        public void onStatusChanged(DownloadFileConfiguration configuration, int status) {
            mainThreadStatus = status;
        }

        @Override
        public void onError(DownloadFileConfiguration configuration, DownloadException e) {
            // Only the first error is kept, so a later callback cannot hide the cause.
            if (error == null) {
                error = e;
            }
        }
    }

    private DownloadFileConfiguration configuration(String id, String url, File target, RecordingListener listener) {
        DownloadEntity entity = new DownloadEntity();
        entity.setId(id);
        entity.setUrl(url);
        // The name is the target's file name and the path its absolute path, so the manager writes
        // exactly where the assertions look.
        entity.setName(target.getName());
        entity.setPath(target.getAbsolutePath());
        DownloadFileConfiguration configuration = new DownloadFileConfiguration();
        configuration.setDownloadEntity(entity);
        configuration.setDownloadListener(listener);
        return configuration;
    }

    private void awaitEnd(RecordingListener listener) throws InterruptedException {
        // Twenty seconds bounds a hung download, so a timeout fails the test instead of blocking
        // it.
        assertTrue("the download did not end", listener.finished.await(20, TimeUnit.SECONDS));
        // The main-thread callbacks come through DownloadManager's handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheFileToTheConfiguredPath() throws Exception {
        // The parent directories do not exist yet, so a pass shows that the manager creates them.
        File target = new File(folder.getRoot(), "manga/1/2/chapter.zip");
        RecordingListener listener = new RecordingListener();
        DownloadFileConfiguration configuration =
                configuration("chapter-ok", url("/files/chapter.zip"), target, listener);

        DownloadManager.getInstance().startDownload(configuration);
        awaitEnd(listener);

        // A successful run must end with status 4 in the listener, on the entity and in the
        // main-thread callback.
        assertEquals(4, listener.finalStatus);
        assertEquals(4, configuration.getDownloadEntity().getStatus());
        assertEquals(4, listener.mainThreadStatus);
        assertEquals(body.length, listener.startSize);
        assertEquals(null, listener.error);
        assertTrue("no file at " + target, target.isFile());
        // The partial file beside the target must be gone once the download completes.
        assertFalse(new File(target.getAbsolutePath() + ".downloading").exists());
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        assertEquals(body.length, configuration.getDownloadEntity().getCurrent());
        assertEquals(100, configuration.getDownloadEntity().getPercent());
        // Exactly one request is expected: the file is fetched without a second round trip.
        assertEquals(1, requestedPaths.size());
    }

    @Test
    public void aServerErrorEndsTheTaskWithAnError() throws Exception {
        File target = new File(folder.getRoot(), "missing.zip");
        RecordingListener listener = new RecordingListener();
        DownloadFileConfiguration configuration =
                configuration("chapter-missing", url("/files/missing.zip"), target, listener);

        DownloadManager.getInstance().startDownload(configuration);
        awaitEnd(listener);

        // The 404 must end the task with status 6, with an error recorded on both the listener and
        // the configuration, and with no file at the target.
        assertEquals(6, listener.finalStatus);
        assertNotNull(listener.error);
        assertNotNull(configuration.getDownloadException());
        assertFalse(target.exists());
    }

    @Test
    public void aResumedDownloadAppendsToThePartOnDisk() throws Exception {
        File target = new File(folder.getRoot(), "resume/chapter.zip");
        target.getParentFile().mkdirs();
        // The first 1000 bytes sit in the part file, as if an earlier run had stopped there.
        Files.write(new File(target.getAbsolutePath() + ".downloading").toPath(), Arrays.copyOf(body, 1000));
        RecordingListener listener = new RecordingListener();
        DownloadFileConfiguration configuration =
                configuration("chapter-resume", url("/files/chapter.zip"), target, listener);
        // With resume on, a Range of bytes=1000- gets the remaining 152600 bytes; appended to the
        // 1000 bytes on disk, they rebuild the full 153600-byte body that the last assertion
        // compares.
        configuration.setResume(true);

        DownloadManager.getInstance().startDownload(configuration);
        awaitEnd(listener);

        assertEquals(null, listener.error);
        assertEquals(4, listener.finalStatus);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aDownloadOfUnknownLengthKeepsItsPercentInRange() throws Exception {
        File target = new File(folder.getRoot(), "unsized.zip");
        RecordingListener listener = new RecordingListener();
        DownloadFileConfiguration configuration =
                configuration("chapter-unsized", url("/files/unsized.zip"), target, listener);

        DownloadManager.getInstance().startDownload(configuration);
        awaitEnd(listener);

        assertEquals(4, listener.finalStatus);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        // With no Content-Length the total is unknown, so the percent is only held to the range
        // 0..100 rather than to one exact value.
        int percent = configuration.getDownloadEntity().getPercent();
        assertTrue("percent " + percent, percent >= 0 && percent <= 100);
    }
}
