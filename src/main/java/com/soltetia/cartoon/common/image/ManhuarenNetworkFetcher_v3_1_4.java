/*
 * Fresco network fetcher bound directly to an OkHttpClient, with the whole request flow inside
 * fetch. fetch stamps the submit time, percent-encodes the URI, rejects non-web URLs, then builds
 * a no-store GET with Referer and clubReferer headers. It then creates the call, registers a
 * cancellation hook on the producer context and enqueues it. The response callback streams a
 * successful body to Fresco and always closes it, and errors and cancellations go through
 * handleException. OkHttpNetworkFetchState carries the timestamps that getExtraMap turns into
 * durations.
 */
package com.soltetia.cartoon.common.image;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Patterns;

import com.facebook.common.logging.FLog;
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
public class ManhuarenNetworkFetcher_v3_1_4 extends BaseNetworkFetcher<ManhuarenNetworkFetcher_v3_1_4
        .OkHttpNetworkFetchState> {

    /**
     * Uri.encode keeps these characters and escapes the rest, e.g. a space in a path becomes %20.
     */
    public static final String ALLOWED_URL_CHARS = "@#&=*+-_.,:!?()/~'%";
    public static final String QUEUE_TIME_KEY = "queue_time";
    public static final String FETCH_TIME_KEY = "fetch_time";
    public static final String TOTAL_TIME_KEY = "total_time";
    public static final String IMAGE_SIZE_KEY = "image_size";
    /**
     * Used in this class only when closing a response body fails.
     */
    public static final String LOG_TAG = "OkHttpNetworkFetchProducer";
    /**
     * Static value shared by every instance and read on each fetch, so setReferer changes the
     * header for all later requests.
     */
    public static String referer = "";
    public Executor responseExecutor;
    public final OkHttpClient okHttpClient;

    public static void setReferer(String referer) {
        ManhuarenNetworkFetcher_v3_1_4.referer = referer;
    }

    /**
     * @param okHttpClient client to use
     */
    public ManhuarenNetworkFetcher_v3_1_4(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        // Cancellations requested on the main thread run on the client's dispatcher executor
        // service.
        this.responseExecutor = okHttpClient.dispatcher().executorService();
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
        uriString = Uri.encode(uriString, ALLOWED_URL_CHARS);
        if (!Patterns.WEB_URL.matcher(uriString).matches()) {
            // Rejected before any Call exists, so no cancellation hook is registered for this
            // request.
            callback.onFailure(new Exception("url error !!!"));
            return;
        }
        // Built outside any try block, so an exception from the builder leaves fetch without
        // reaching the callback.
        final Request request = new Request.Builder().cacheControl(new CacheControl.Builder().noStore().build())
                .addHeader("Referer", referer)
                .addHeader("clubReferer", URLs.clubBaseUrl)
                .url(uriString)
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        fetchState.
                getContext().
                addCallbacks(new BaseProducerContextCallbacks() {
                    @Override
                    public void onCancellationRequested() {
                        // Off the main thread the cancel runs inline; any exception it throws is
                        // swallowed so the cancellation hook itself never fails.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            try {
                                call.cancel();
                            } catch (Exception e) {
                                // cancellation failures are ignored
                            }
                        } else {
                            // On the main thread the cancel is posted to responseExecutor, with
                            // the same swallowing of exceptions.
                            responseExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        call.cancel();
                                    } catch (Exception e) {
                                        // cancellation failures are ignored
                                    }
                                }
                            });
                        }
                    }
                });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handleException(call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // Recorded before the status check, so even failed responses have a response time.
                fetchState.responseTime = SystemClock.elapsedRealtime();
                final ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        handleException(call, new IOException("Unexpected HTTP code " + response), callback);
                        return;
                    }
                    long contentLength = body.contentLength();
                    // An unknown length reported as -1 is passed on as 0.
                    if (contentLength < 0) {
                        contentLength = 0;
                    }
                    // The stream must be consumed within this call, because the finally block
                    // closes the body afterwards.
                    callback.onResponse(body.byteStream(), (int) contentLength);
                } catch (Exception e) {
                    handleException(call, e, callback);
                } finally {
                    // A close failure is only logged, so it never replaces the result already
                    // given to the callback.
                    if (body != null) {
                        try {
                            body.close();
                        } catch (Exception e) {
                            FLog.w(LOG_TAG, "Exception when closing response body", e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Every error path ends here in one of onCancellation or onFailure, picked by call.isCanceled().
     */
    private void handleException(Call call, Exception e, Callback callback) {
        // Reached from transport failures, non-success codes and exceptions while reading the
        // body.
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(e);
        }
    }

    @Override
    public Map<String, String> getExtraMap(OkHttpNetworkFetchState fetchState, int byteSize) {
        Map<String, String> extraMap = new HashMap<>(4);
        // With submit 5000, response 5040 and complete 5100 ms, the queue, fetch and total times
        // are 40, 60 and 100.
        extraMap.put(QUEUE_TIME_KEY, Long.toString(fetchState.responseTime - fetchState.submitTime));
        extraMap.put(FETCH_TIME_KEY, Long.toString(fetchState.completeTime - fetchState.responseTime));
        extraMap.put(
                TOTAL_TIME_KEY,
                Long.toString(fetchState.completeTime - fetchState.submitTime));
        extraMap.put(IMAGE_SIZE_KEY, Integer.toString(byteSize));
        return extraMap;
    }

    @Override
    public void onFetchCompletion(OkHttpNetworkFetchState fetchState, int byteSize) {
        // Until this runs, completeTime stays 0, and the fetch and total durations come out
        // negative.
        fetchState.completeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Per-request timing holder whose fields default to 0 until each stage writes its
     * elapsedRealtime stamp.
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
