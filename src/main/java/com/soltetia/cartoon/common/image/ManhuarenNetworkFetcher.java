/*
 * Fresco network fetcher that downloads images through an OkHttp Call.Factory. fetch stamps the
 * submit time, percent-encodes the URI and rejects anything that isn't a web URL. It then builds a
 * no-store GET with Referer and clubReferer headers and an optional Range header, and passes it to
 * enqueueCall. enqueueCall registers a cancellation hook, enqueues the call and streams a
 * successful body to Fresco's callback, flagging partial results from Content-Range. Failures,
 * error codes and cancellations from the enqueued call all pass through handleException. Each
 * request's OkHttpNetworkFetchState carries submit, response and completion timestamps, which
 * getExtraMap turns into durations.
 */
package com.soltetia.cartoon.common.image;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.soltetia.cartoon.module.http.util.URLs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network fetcher that uses OkHttp as a backend.
 */
public class ManhuarenNetworkFetcher extends BaseNetworkFetcher<ManhuarenNetworkFetcher
        .OkHttpNetworkFetchState> {

    public static final String QUEUE_TIME_KEY = "queue_time";
    public static final String FETCH_TIME_KEY = "fetch_time";
    public static final String TOTAL_TIME_KEY = "total_time";
    public static final String IMAGE_SIZE_KEY = "image_size";
    public final Call.Factory callFactory;
    public Executor responseExecutor;
    /**
     * Non-null only when the constructor got disableOkHttpCache true; fetch applies it after its
     * own no-store setting, so it takes precedence.
     */
    @Nullable
    public final CacheControl cacheControl;

    /**
     * Characters Uri.encode leaves as they are; all others are percent-encoded, e.g. a space
     * becomes %20, while '%' stays so existing escapes aren't encoded twice.
     */
    public static final String ALLOWED_URL_CHARS = "@#&=*+-_.,:!?()/~'%";

    /**
     * Static, so one value is shared by every instance and thread, and each fetch reads whatever
     * was last set.
     */
    public static String referer = "";

    public static void setReferer(String referer) {
        ManhuarenNetworkFetcher.referer = referer;
    }

    /**
     * @param okHttpClient client to use
     */
    public ManhuarenNetworkFetcher(OkHttpClient okHttpClient) {
        // The client itself serves as the Call.Factory, and its dispatcher's executor service runs
        // cancellations requested on the main thread.
        this(okHttpClient, okHttpClient.dispatcher().executorService());
    }

    /**
     * @param callFactory call factory used to create calls
     * @param responseExecutor executor used to cancel calls off the main thread
     */
    public ManhuarenNetworkFetcher(Call.Factory callFactory, Executor responseExecutor) {
        // Defaults disableOkHttpCache to true, so these fetchers always get a no-store
        // cacheControl.
        this(callFactory, responseExecutor, true);
    }

    /**
     * @param callFactory call factory used to create calls
     * @param disableOkHttpCache whether to set a cache control on the requests
     */
    public ManhuarenNetworkFetcher(
            Call.Factory callFactory, Executor responseExecutor, boolean disableOkHttpCache) {
        this.callFactory = callFactory;
        this.responseExecutor = responseExecutor;
        this.cacheControl =
                disableOkHttpCache
                        ? new CacheControl.Builder()
                        .noStore()
                        .build()
                        : null;
    }

    @Override
    public OkHttpNetworkFetchState createFetchState(
            Consumer<EncodedImage> consumer, ProducerContext context) {
        return new OkHttpNetworkFetchState(consumer, context);
    }

    @Override
    public void fetch(final OkHttpNetworkFetchState fetchState, final Callback callback) {
        fetchState.submitTime = SystemClock.elapsedRealtime();
        String uriString = fetchState.getUri().toString();
        // Encoding happens before validation, so the pattern check sees the encoded form.
        uriString = Uri.encode(uriString, ALLOWED_URL_CHARS);
        if (!Patterns.WEB_URL.matcher(uriString).matches()) {
            // On this path no Call is created, so no cancellation hook is registered and no
            // timestamps besides submitTime are set.
            callback.onFailure(new Exception("url error !!!"));
            return;
        }
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.cacheControl(new CacheControl.Builder().noStore().build());
            requestBuilder.addHeader("Referer", referer);
            requestBuilder.addHeader("clubReferer", URLs.clubBaseUrl);
            requestBuilder.url(uriString).get();
            if (cacheControl != null) {
                requestBuilder.cacheControl(cacheControl);
            }
            BytesRange rangeSpecified = fetchState.getContext().getImageRequest().getBytesRange();
            // Only set when the image request asks for a byte range; the header value comes from
            // toHttpRangeHeaderValue.
            if (rangeSpecified != null) {
                requestBuilder.addHeader(
                        "Range",
                        rangeSpecified.toHttpRangeHeaderValue());
            }
            enqueueCall(fetchState, callback, requestBuilder.build());
        } catch (Exception e) {
            // Failures while building the request go straight to onFailure, since no Call exists
            // yet to test for cancellation.
            callback.onFailure(e);
        }
    }

    public void enqueueCall(final OkHttpNetworkFetchState fetchState,
                               final Callback callback,
                               final Request request) {
        final Call call = callFactory.newCall(request);
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // Off the main thread the call is cancelled inline; on the main thread the cancel
                // is posted to responseExecutor instead.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    call.cancel();
                } else {
                    responseExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            call.cancel();
                        }
                    });
                }
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // Stamped before the success check, so error responses also record a response
                // time.
                fetchState.responseTime = SystemClock.elapsedRealtime();
                final ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        handleException(call, new IOException("Unexpected HTTP code " + response), callback);
                        return;
                    }
                    BytesRange responseRange =
                            BytesRange.fromContentRangeHeader(response.header("Content-Range"));
                    // Any range other than the whole content from byte 0 marks the result partial,
                    // e.g. Content-Range "bytes 100-199/1000" gives from = 100, so the range is
                    // stored and IS_PARTIAL_RESULT set.
                    if (responseRange != null &&
                            !(responseRange.from == 0 && responseRange.to == BytesRange.TO_END_OF_CONTENT)) {
                        fetchState.setResponseBytesRange(responseRange);
                        fetchState.setOnNewResultStatusFlags(Consumer.IS_PARTIAL_RESULT);
                    }
                    long contentLength = body.contentLength();
                    // OkHttp reports an unknown length as -1; it is passed on as 0.
                    if (contentLength < 0) {
                        contentLength = 0;
                    }
                    // The callback must read the stream before returning, because the finally
                    // block closes the body right after.
                    callback.onResponse(body.byteStream(), (int) contentLength);
                } catch (Exception e) {
                    handleException(call, e, callback);
                } finally {
                    // Runs on every path, including the early return for a non-success code.
                    body.close();
                }
            }

            @Override
            public void onFailure(final Call call, final IOException e) {
                handleException(call, e, callback);
            }
        });
    }

    @Override
    public Map<String, String> getExtraMap(OkHttpNetworkFetchState fetchState, int byteSize) {
        Map<String, String> extraMap = new HashMap<>(4);
        // With submit 1000, response 1200 and complete 1500 ms, the queue, fetch and total times
        // are 200, 300 and 500.
        extraMap.put(QUEUE_TIME_KEY, Long.toString(fetchState.responseTime - fetchState.submitTime));
        extraMap.put(FETCH_TIME_KEY, Long.toString(fetchState.completeTime - fetchState.responseTime));
        extraMap.put(TOTAL_TIME_KEY, Long.toString(fetchState.completeTime - fetchState.submitTime));
        extraMap.put(IMAGE_SIZE_KEY, Integer.toString(byteSize));
        return extraMap;
    }

    /**
     * Handles exceptions.
     *
     * <p>OkHttp notifies callers of cancellations via an IOException. If IOException is caught after
     * request cancellation, we must notify the client with a cancellation signal.
     */
    public final void handleException(Call call, Exception e, Callback callback) {
        // Used for transport failures, non-success codes and exceptions thrown while handing the
        // body over, so each of them ends in exactly one callback.
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(e);
        }
    }

    @Override
    public void onFetchCompletion(OkHttpNetworkFetchState fetchState, int byteSize) {
        // getExtraMap reads completeTime; until this runs the field keeps its default of 0.
        fetchState.completeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Per-request state; the three elapsedRealtime timestamps are written by fetch, onResponse and
     * onFetchCompletion in that order.
     */
    public static class OkHttpNetworkFetchState extends FetchState {
        public long submitTime;
        public long responseTime;
        public long completeTime;

        public OkHttpNetworkFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            super(consumer, context);
        }
    }
}
