/*
 * Starts a JDK HttpServer on loopback for each test and drives requests at it from a real Request,
 * so the whole round trip is covered: query and body encoding on the way out, then parsing and
 * listener callbacks on the way back. The /echo context sends the received method, raw query,
 * Content-Type and body back as JSON; /error answers 500; /slow blocks on a latch. Each test
 * builds AjaxParams and a RecordingListener, calls executeNormal(), then awaitOver() runs
 * Robolectric's main looper until onOver fires. The assertions then check both what the server saw
 * and which callbacks ran.
 */
package com.brinotor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.ICallBackListener;
import com.brinotor.http.util.FastJsonTools;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A Request sent through RequestHandler and HurlStack to a local server; the answer comes back
 * through FastJsonTools to the listener, failures to its failure path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestHandlerTest {

    /** What the server echoes back. */
    public static class Echo {
        public String method;
        public String query;
        public String contentType;
        public String body;

        public String getMethod() { return method; }
        public void setMethod(String method) { this.method = method; }
        public String getQuery() { return query; }
        public void setQuery(String query) { this.query = query; }
        public String getContentType() { return contentType; }
        public void setContentType(String contentType) { this.contentType = contentType; }
        public String getBody() { return body; }
        public void setBody(String body) { this.body = body; }
    }

    private HttpServer server;
    private String baseUrl;
    /**
     * Counted down as soon as the /slow handler is entered, so the cancel test knows the request
     * is in flight before it cancels; JUnit 4 builds a new test instance per test, so both latches
     * start fresh each time.
     */
    private final CountDownLatch slowArrived = new CountDownLatch(1);
    private final CountDownLatch slowRelease = new CountDownLatch(1);

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 asks for the default; the real
        // port is read back after start() to build baseUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            Echo echo = new Echo();
            echo.method = exchange.getRequestMethod();
            // The raw query keeps its percent-encoding, so a test can check the exact wire form
            // (a%20b) and decode it itself with decodeForm.
            echo.query = exchange.getRequestURI().getRawQuery();
            echo.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            echo.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            respond(exchange, 200, FastJsonTools.toJson(echo));
        });
        // The body is valid JSON, so the failure the listener sees comes from the 500 status and
        // not from parsing.
        server.createContext("/error", exchange -> respond(exchange, 500, "{\"oops\":true}"));
        server.createContext("/slow", exchange -> {
            slowArrived.countDown();
            try {
                // The timeout keeps a handler from waiting forever if a test never releases it; an
                // interrupt is ignored and the answer is still sent.
                slowRelease.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            respond(exchange, 200, "{\"method\":\"GET\"}");
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Releasing the latch first lets a /slow handler that is still waiting return before the
        // server stops with no grace delay.
        slowRelease.countDown();
        server.stop(0);
    }

    @Test
    public void getWithParamsReachesServerAndAnswerReachesListener() {
        AjaxParams params = new AjaxParams();
        params.put("mangaId", 42);
        params.put("name", "a b");
        RecordingListener listener = new RecordingListener();
        Request request = new Request(baseUrl + "/echo", Request.Method.GET, params, listener);
        request.executeNormal();
        // executeNormal() returns before the answer arrives; the callbacks are delivered through
        // the main looper, which only runs when awaitOver idles it.
        listener.awaitOver();

        assertNull(listener.failure);
        assertNotNull(listener.success);
        assertEquals("GET", listener.success.method);
        Map<String, String> query = decodeForm(listener.success.query);
        assertEquals("42", query.get("mangaId"));
        assertEquals("a b", query.get("name"));
        assertTrue(listener.networkSuccess);
        // Parameters keep their insertion order and a space is encoded as %20, not '+': mangaId=42
        // comes first, then name="a b" becomes name=a%20b.
        assertEquals(baseUrl + "/echo?mangaId=42&name=a%20b", request.getResolvedUrl());
    }

    @Test
    public void postFormSendsQueryAndBodyParams() {
        AjaxParams params = new AjaxParams();
        params.put("gui", "7");
        // put() values go to the query string and putBody() values to the form body, as the
        // assertions below check for gui versus content and count.
        params.putBody("content", "hello world");
        params.putBody("count", 3);
        RecordingListener listener = new RecordingListener();
        Request request = new Request(baseUrl + "/echo", Request.Method.POST, params, listener);
        request.setMode(Request.PostContentType.FORM);
        request.executeNormal();
        listener.awaitOver();

        assertNull(listener.failure);
        assertEquals("POST", listener.success.method);
        assertEquals("7", decodeForm(listener.success.query).get("gui"));
        assertTrue(listener.success.contentType.startsWith("application/x-www-form-urlencoded"));
        Map<String, String> body = decodeForm(listener.success.body);
        assertEquals("hello world", body.get("content"));
        assertEquals("3", body.get("count"));
        assertEquals(1, params.getRequestType());
    }

    @Test
    public void postJsonSendsBodyParamsAsJson() {
        AjaxParams params = new AjaxParams();
        params.putBody("mangaId", 5);
        params.putBody("title", "x");
        RecordingListener listener = new RecordingListener();
        Request request = new Request(baseUrl + "/echo", Request.Method.POST, params, listener);
        request.setMode(Request.PostContentType.JSON);
        request.executeNormal();
        listener.awaitOver();

        assertNull(listener.failure);
        assertTrue(listener.success.contentType.startsWith("application/json"));
        // jsonToMap yields strings, so the posted number 5 is compared as "5".
        Map<String, String> body = FastJsonTools.jsonToMap(listener.success.body);
        assertEquals("5", body.get("mangaId"));
        assertEquals("x", body.get("title"));
    }

    @Test
    public void paramsFromListenerAreAdded() {
        RecordingListener listener = new RecordingListener();
        listener.preParams.put("extra", "v");
        // With null params, the only parameter sent is the one the listener supplies through
        // onAsyncPreParams().
        Request request = new Request(baseUrl + "/echo", Request.Method.GET, null, listener);
        request.executeNormal();
        listener.awaitOver();

        assertNull(listener.failure);
        assertEquals("v", decodeForm(listener.success.query).get("extra"));
    }

    @Test
    public void serverErrorReachesFailure() {
        RecordingListener listener = new RecordingListener();
        new Request(baseUrl + "/error", Request.Method.GET, new AjaxParams(), listener).executeNormal();
        listener.awaitOver();

        assertNull(listener.success);
        assertNotNull(listener.failure);
        assertEquals(8, listener.failure.getExceptionType());
        assertEquals(500, listener.failure.getStatusCode());
        // A server error reaches both onFailure and onFailureLog, and the cancelled callback stays
        // unset.
        assertTrue(listener.failureLogged);
        assertFalse(listener.cancelled);
    }

    @Test
    public void cancelledRequestReachesCancelled() throws InterruptedException {
        RecordingListener listener = new RecordingListener();
        Request request = new Request(baseUrl + "/slow", Request.Method.GET, new AjaxParams(), listener);
        request.executeNormal();
        // Cancelling only after the server holds the request checks cancellation of a call that is
        // already running; releasing the server afterwards lets the call end so onOver can fire.
        assertTrue(slowArrived.await(10, TimeUnit.SECONDS));
        request.cancel();
        assertTrue(request.isCancelled());
        slowRelease.countDown();
        listener.awaitOver();

        assertNull(listener.success);
        assertTrue(listener.cancelled);
        assertNotNull(listener.failureLog);
        // Type 5 is the one RecordingListener.checkIfCancelled throws, so this shows the cancel
        // check's exception reaching onFailureLog.
        assertEquals(5, listener.failureLog.getExceptionType());
    }

    // ---- helpers ----

    static class RecordingListener implements ICallBackListener<Echo> {
        /**
         * over and isCancelled are volatile because the request's worker thread and the test
         * thread may both touch them. The other fields are read only after awaitOver() has run the
         * looper.
         */
        volatile boolean over;
        volatile boolean isCancelled;
        Echo success;
        boolean networkSuccess;
        HttpException failure;
        HttpException failureLog;
        boolean failureLogged;
        boolean cancelled;
        final Map<String, Object> preParams = new HashMap<>();

        /**
         * Polls for up to 15 s, idling the main looper and then sleeping 5 ms per turn. The extra
         * idle after the loop runs anything posted after over became true. The last assertion
         * checks that the test thread is the main looper's thread, so looper-delivered callbacks
         * ran on it.
         */
        void awaitOver() {
            long end = System.currentTimeMillis() + 15000;
            while (!over && System.currentTimeMillis() < end) {
                ShadowLooper.shadowMainLooper().idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            ShadowLooper.shadowMainLooper().idle();
            assertTrue("request did not end", over);
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
        }

        @Override public void cancel() { isCancelled = true; }
        @Override public void checkIfCancelled() throws HttpException {
            // Throwing here, once cancel() has set the flag, is how a running request learns it
            // was cancelled.
            if (isCancelled) throw new HttpException(5, "request has been cancelled");
        }
        @Override public boolean isCancel() { return isCancelled; }
        @Override public Echo onAsyncPreRequest() { return null; }
        @Override public Object onAsyncCustomData(Echo echo, boolean isReload) { return null; }
        @Override public boolean onAsyncIsNetWork() { return true; }
        @Override public Map<String, Object> onAsyncPreParams() { return preParams; }
        @Override public Map<String, Object> onAsyncPrePostParams() { return null; }
        @Override public void onAsyncLastParams(AjaxParams params) { }
        @Override public void onAsyncAllHeaders(Header[] headers) { }
        @Override public void onAsyncFirstSuccess(String result) { }
        /**
         * Parsing goes through FastJsonTools into Echo, the same type the /echo handler
         * serialized, so every echoed field comes back filled.
         */
        @Override public Echo onAsyncParsing(String result) { return FastJsonTools.parseObject(result, Echo.class); }
        @Override public void onAsyncPreOriginal(String originalResult) { }
        @Override public void onAsyncPreSuccess(Echo echo) { }
        @Override public void onParams(AjaxParams params) { }
        @Override public void onPreExecute() { }
        @Override public void onProgressUpdate(int current, int count) { }
        @Override public void onCustomData(Object data, boolean isReload) { }
        @Override public void onSuccess(Echo echo) { success = echo; }
        /**
         * Records the isReload flag of the two-argument success callback; the GET test expects it
         * to be true.
         */
        @Override public void onSuccess(Echo echo, boolean isReload) { networkSuccess = isReload; }
        @Override public void onFailure(HttpException e) { failure = e; }
        @Override public void onFailureLog(Request request, HttpException e) { failureLogged = true; failureLog = e; }
        @Override public void onCustomException(String errorCode, String errorMessage) { }
        @Override public void onCancelled() { cancelled = true; }
        @Override public void onOver() { over = true; }
    }

    /**
     * Copies the stream in 4096-byte chunks until read() returns -1; an empty request body gives
     * an empty array, so body becomes "".
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * The Content-Length is the UTF-8 byte count, not the character count. Closing the response
     * body in try-with-resources completes the exchange.
     */
    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Turns a form or query string into a map, with null or empty giving an empty map. Each pair
     * is split at its first '=' and both sides are URL-decoded, so "mangaId=42&name=a%20b" gives
     * mangaId→"42" and name→"a b". Each pair is expected to contain '='.
     */
    private static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return map;
    }
}
