/*
 * Sends HTTP requests through one eagerly built singleton that holds two OkHttp clients with the
 * same TLS setup. The 3000 ms connect-timeout client serves stats and downloads, and a lazily
 * built 1500 ms client serves reward requests. JSON bodies are serialized with JsonCodec, results
 * go to callback objects, and IOExceptions become numeric codes via notifyFailure. Downloads
 * resume into a FileUtils2 temp file: its length becomes a Range offset, a 206 reply is written
 * from that offset and a 200 reply rewrites the file. The file from FileUtils2.toFinalFile then
 * goes to the caller's callback and to any callback set on the returned DownloadTask.
 */
package com.seldenix.ssp.ad.request;

import android.text.TextUtils;

import com.seldenix.ssp.ad.bean.RewardInfo;
import com.seldenix.ssp.ad.core.network.bean.RewardRequestBean;
import com.seldenix.ssp.ad.callback.FileDownloadCallback;
import com.seldenix.ssp.ad.callback.ResultCallback;
import com.seldenix.ssp.ad.storage.CacheDirs;
import com.seldenix.ssp.ad.storage.FileUtils2;
import com.seldenix.ssp.ad.utils.SdkLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.StreamResetException;

public class SdkRequester {
    private static final SdkRequester INSTANCE = new SdkRequester();

    /**
     * Default client with a 3000 ms connect timeout, used by reportStat and both download methods.
     * Its other timeouts keep OkHttp's builder defaults.
     */
    public OkHttpClient client = createClient(3000);
    public String baseUrl;
    /**
     * Built on first use by getShortTimeoutClient. It is volatile so that the double-checked lock
     * publishes a fully built client to other threads.
     */
    private volatile OkHttpClient shortTimeoutClient;

    private SdkRequester() {}

    /**
     * Defers to the platform's default HTTPS hostname verifier, so hostnames are checked as
     * HttpsURLConnection checks them.
     */
    private static boolean verifyHostname(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }

    public static SdkRequester getInstance() {
        return INSTANCE;
    }

    private OkHttpClient getShortTimeoutClient() {
        // Double-checked locking: once the client exists, the unsynchronized read skips the lock.
        // The second check inside the lock stops two threads that both saw null from building two
        // clients.
        if (this.shortTimeoutClient == null) {
            synchronized (SdkRequester.class) {
                if (this.shortTimeoutClient == null) {
                    this.shortTimeoutClient = createClient(1500);
                }
            }
        }
        return this.shortTimeoutClient;
    }
    /**
     * Posts requestBody as JSON to a fixed reward endpoint on the 1500 ms client. The url argument
     * is used only as the request tag, not as the destination. A 2xx body is decoded into
     * RewardInfo, and a non-2xx status goes to onFailure with its code and message.
     */
    public final void requestReward(String url, RewardRequestBean requestBody, ResultCallback<RewardInfo> callback) {
        OkHttpClient client = getShortTimeoutClient();
        Request request = new Request.Builder()
                .url("https://de.ad.sdk-host.example/delivery/request/getad/serverReward")
                .post(RequestBody.create(JsonCodec.toJson(requestBody), MediaType.get("application/json; charset=utf-8")))
                .tag(url)
                .build();

        client.newCall(request).enqueue(new Callback(){

            @Override
            public final void onFailure(Call call, IOException e) {
                SdkRequester.notifyFailure(callback, e);

            }

            @Override
            public final void onResponse(Call call, Response response) {
                {
                    if (!response.isSuccessful())
                    {
                        response.close();
                        callback.onFailure(response.code(), response.message());

                    } else
                    {
                        callback.onSuccess(JsonCodec.fromResponse(response, RewardInfo.class));

                    }
                }


            }
        });
    }
    /**
     * Posts the map as JSON to a fixed stat endpoint, and url becomes only the request tag.
     * RetryCallback retries once and logs the map after a success, so the map must hold a non-null
     * "value" entry.
     */
    public final void reportStat(String url, Map<String, Object> map, ResultCallback<Void> callback) {
        // A fresh counter per report, starting at 0, so every report gets its own single retry.
        int[] attempts = new int[]{0};
        Request request = new Request.Builder()
                .url("https://jp.ad.sdk-host.example/stat/ikanstat/adnlog")
                .tag(url)
                .post(RequestBody.create(JsonCodec.toJson(map), MediaType.get("application/json; charset=utf-8")))
                .build();
        client.newCall(request).enqueue(new RetryCallback(this, attempts, callback, map));
    }
    public static void logRequest(String url, Map map) {
        SdkLog.i("request_log", url, map);
    }
    /**
     * Maps transport errors to failure codes and passes the exception message as text.
     * SocketTimeoutException gives 1, ConnectException 2, UnknownHostException 3 and any other
     * IOException 0. For example, a host that cannot be resolved yields onFailure(3, message). The
     * three types are unrelated subclasses of IOException, so the order of the checks does not
     * change the result.
     */
    public static <T> void notifyFailure(ResultCallback<T> callback, IOException e) {
        if (e instanceof SocketTimeoutException) {
            callback.onFailure(1, e.getMessage());
        } else if (e instanceof ConnectException) {
            callback.onFailure(2, e.getMessage());
        } else if (e instanceof UnknownHostException) {
            callback.onFailure(3, e.getMessage());
        } else {
            callback.onFailure(0, e.getMessage());
        }
    }

    /**
     * Starts a download only when url is non-empty and, after trimming and lower-casing, begins
     * with "http", which also matches "https". Any other url is ignored without calling the
     * callback. The returned DownloadTask is discarded, so this path has no cancel handle and no
     * progress listener.
     */
    public final void download(String url, File currentFile, ResultCallback<File> callback) {
        if (!TextUtils.isEmpty(url) && url.trim().toLowerCase().startsWith("http")) {
            downloadFile(url, currentFile, callback, null);
        }
    }

    /**
     * Downloads url into currentFile's temp file, resuming from the bytes it already holds, and
     * returns a DownloadTask that wraps the enqueued call. A null currentFile is replaced by a
     * path in the cache directory. If that directory is also empty, the method returns null
     * without sending a request or calling the callback.
     */
    public final DownloadTask downloadFile(String url, File currentFile, ResultCallback<File> callback, ProgressListener progressListener) {
        Request.Builder requestBuilder = new Request.Builder().url(url);
        String cacheDirectory = CacheDirs.getCacheDir();

        if (currentFile == null && !TextUtils.isEmpty(cacheDirectory)) {
            // 创建文件并指定路径
            File directory = new File(cacheDirectory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String filePath = cacheDirectory + "/" + FileUtils2.fileNameFromUrl(url, true);
            File savedFile = new File(filePath);
            currentFile = new File(filePath);

        }

        if (currentFile == null) {
            return null;
        }

        // 获取临时文件和偏移量
        File tempFile = FileUtils2.getTempFile(currentFile);
        SdkLog.d("SDKRequester", "download: " + tempFile.exists() + ", length: " + tempFile.length() + ", beginBytes: " + 0);

        // The resume offset is the temp file's current length, or 0 when the file is missing or
        // empty. For example, a temp file holding 1024 bytes gives offset 1024 and the header
        // "bytes=1024-".
        long offset = tempFile.exists() && tempFile.length() > 0L ? tempFile.length() : 0L;

        if (offset > 0L) {
            // 使用合适的 Range 头格式
            requestBuilder.addHeader("Range", "bytes=" + offset + "-");
        }

        Request request = requestBuilder.build();
        Call call = this.client.newCall(request);
        // The task exists before the call is enqueued, so the callbacks below can use it. They
        // read its cancelAction and callback fields when each event arrives, not when the call is
        // enqueued.
        DownloadTask task = new DownloadTask(call, url);

        // 设置回调
        call.enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, final IOException e) {
                // A cancelled call runs the task's cancelAction, if one is set, instead of
                // reporting a failure. Every other IOException goes through notifyFailure.
                boolean isCanceled = call.isCanceled();
                if (isCanceled) {
                    SdkLog.d("SDKRequester", "download canceled");
                    if (task.cancelAction != null) {
                        task.cancelAction.run();
                    }
                } else {
                    SdkRequester.notifyFailure(callback, e);
                }

                SdkLog.i("SDKRequester", "onFailure failed: " + isCanceled + ", " + e.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                final boolean isCanceled = call.isCanceled();
                final boolean isSuccessful = response.isSuccessful();
                final int responseCode = response.code();
                final String responseMessage = response.message();

                SdkLog.i("SDKRequester", "onResponse isSuccessful: " + isSuccessful + ", isCanceled " + isCanceled + ", " + responseCode + ", " + responseMessage);

                // A non-2xx reply is closed unread. If the call was cancelled, cancelAction runs.
                // Otherwise the status goes to the caller's callback only, not to task.callback.
                if (!isSuccessful) {
                    response.close();
                    if (!isCanceled) {
                        callback.onFailure(responseCode, responseMessage);
                        return;
                    }
                    if (task.cancelAction != null) {
                        task.cancelAction.run();
                    }
                    return;
                }

                SdkLog.d("SDKRequester", "code: " + responseCode);
                ResponseBody body = response.body();
                // A missing body throws an IOException out of onResponse, and neither callback is
                // invoked here.
                if (body == null) {
                    throw new IOException("响应体为空");
                }

                // The length of this reply's body, or -1 when the server gives none. For a 206 it
                // counts only the remaining bytes.
                final long total = body.contentLength();
                SdkLog.d("SDKRequester", "totalBytes: " + total);
                SdkLog.d("SDKRequester", "finalBegin: " + offset);

                // Only 206 and 200 are handled. Any other 2xx status reaches neither branch, and
                // no callback is invoked.
                if (responseCode == 206) {
                    // 处理部分内容响应
                    long totalBytes = offset + total;
                    try (InputStream is = body.byteStream();
                         RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, "rw")) {

                        // Progress counts the bytes already on disk. With offset 1024 and a
                        // 3072-byte body, totalBytes is 4096 and progress runs from 1024 up to
                        // 4096.
                        long bytesWritten = offset;
                        if (offset > 0L) {
                            SdkLog.d("SDKRequester", "seek: " + offset);
                            // Writing starts right after the existing bytes, so the new range
                            // extends the file instead of overwriting its start.
                            randomAccessFile.seek(offset);
                        }

                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = is.read(buffer)) != -1) {
                            randomAccessFile.write(buffer, 0, bytesRead);
                            bytesWritten += bytesRead;
                            task.reportProgress(bytesWritten, totalBytes, task.url);
                            if (progressListener != null) {
                                progressListener.onProgress(bytesWritten, totalBytes, task.url);
                            }
                        }
                        // Closed explicitly so the handle is released before
                        // FileUtils2.toFinalFile takes the temp file. The later try-with-resources
                        // close has no further effect.
                        randomAccessFile.close();

                        File finalFile = FileUtils2.toFinalFile(tempFile);
                        callback.onSuccess(finalFile);
                        if (task.callback != null) {
                            task.callback.onSuccess(finalFile);
                        }
                    } catch (IOException e) {
                        SdkLog.i("SDKRequester", "onResponse 206 failed: 1isCanceled " + isCanceled + ", " + responseCode + ", " + response + ", " + e);
                        // A cancelled call or a stream reset runs cancelAction and returns. If no
                        // cancelAction is set, control falls through and both callbacks receive a
                        // failure with code 0.
                        if (isCanceled || e instanceof StreamResetException) {
                            if (task.cancelAction != null) {
                                task.cancelAction.run();
                                return;
                            }
                        }
                        callback.onFailure(0, e.getMessage());
                        if (task.callback != null) {
                            task.callback.onFailure(0, e.getMessage());
                        }
                    }
                } else if (responseCode == 200) {
                    // 处理普通响应
                    try (InputStream is = body.byteStream();
                         FileOutputStream fos = new FileOutputStream(tempFile)) {

                        // The stream above opens without append, so it truncates the temp file. A
                        // full 200 reply, such as one from a server that ignored the Range header,
                        // therefore replaces any partial bytes instead of adding to them.
                        byte[] buffer = new byte[4096];
                        long bytesRead;
                        // Counting starts at 0 and is measured against the body's own length, so
                        // progress for a full reply never includes the old offset.
                        long bytesWritten = 0;

                        while ((bytesRead = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, (int) bytesRead);
                            bytesWritten += bytesRead;
                            task.reportProgress(bytesWritten, total, task.url);
                            if (progressListener != null) {
                                progressListener.onProgress(bytesWritten, total, task.url);
                            }
                        }

                        fos.flush();
                        File finalFile = FileUtils2.toFinalFile(tempFile);
                        callback.onSuccess(finalFile);
                        if (task.callback != null) {
                            task.callback.onSuccess(finalFile);
                        }
                    } catch (IOException e) {
                        SdkLog.i("SDKRequester", "onResponse 200 failed: isCanceled " + isCanceled + ", " + responseCode + ", " + response + ", " + e);
                        // Unlike the 206 path, a cancel or a stream reset never turns into a
                        // failure. It runs cancelAction when one is set and otherwise reports
                        // nothing.
                        if (isCanceled || e instanceof StreamResetException) {
                            if (task.cancelAction != null) {
                                task.cancelAction.run();
                            }
                        } else {
                            callback.onFailure(0, e.getMessage());
                            if (task.callback != null) {
                                task.callback.onFailure(0, e.getMessage());
                            }
                        }
                    }
                }
            }
        });

        return task;
    }

    /**
     * Variant of downloadFile for a FileDownloadCallback, whose onSuccess and onFailure also
     * receive the task's url. When the cache directory is non-empty, the target is rebuilt from it
     * and the url, replacing any currentFile passed in. currentFile is used only when there is no
     * cache directory, and the method returns null if it is null then.
     */
    public final DownloadTask downloadWithListener(String url, File currentFile, FileDownloadCallback<File> callback, ProgressListener progressListener) {

        Request.Builder requestBuilder = new Request.Builder().url(url);
        String cacheDirectory = CacheDirs.getCacheDir();

        if (!TextUtils.isEmpty(cacheDirectory)) {
            // 创建文件并指定路径
            File directory = new File(cacheDirectory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String filePath = cacheDirectory + "/" + FileUtils2.fileNameFromUrl(url, true);
            File savedFile = new File(filePath);
            currentFile = new File(filePath);
        }

        if (currentFile == null) {
            return null;
        }

        // 获取临时文件和偏移量
        File tempFile = FileUtils2.getTempFile(currentFile);
        SdkLog.d("SDKRequester", "download: " + tempFile.exists() + ", length: " + tempFile.length() + ", beginBytes: " + 0);

        long offset = tempFile.exists() && tempFile.length() > 0L ? tempFile.length() : 0L;

        if (offset > 0L) {
            // 使用合适的 Range 头格式
            requestBuilder.addHeader("Range", "bytes=" + offset + "-");
        }

        Request request = requestBuilder.build();
        Call call = this.client.newCall(request);
        DownloadTask task = new DownloadTask(call, url);

        // 设置回调
        call.enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, final IOException e) {
                // Same cancellation rule as downloadFile. The codes mirror notifyFailure (timeout
                // 1, connect 2, unknown host 3, other 0) but are built here because this callback
                // also takes the url.
                boolean isCanceled = call.isCanceled();
                if (isCanceled) {
                    SdkLog.d("SDKRequester", "download canceled");
                    if (task.cancelAction != null) {
                        task.cancelAction.run();
                    }
                } else {
                    if (e instanceof SocketTimeoutException) {
                        callback.onFailure(1, e.getMessage(), task.url);
                    } else if (e instanceof ConnectException) {
                        callback.onFailure(2, e.getMessage(), task.url);
                    } else if (e instanceof UnknownHostException) {
                        callback.onFailure(3, e.getMessage(), task.url);
                    } else {
                        callback.onFailure(0, e.getMessage(), task.url);
                    }
                }

                SdkLog.i("SDKRequester", "onFailure failed: " + isCanceled + ", " + e.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                final boolean isCanceled = call.isCanceled();
                final boolean isSuccessful = response.isSuccessful();
                final int responseCode = response.code();
                final String responseMessage = response.message();

                SdkLog.i("SDKRequester", "onResponse isSuccessful: " + isSuccessful + ", isCanceled " + isCanceled + ", " + responseCode + ", " + responseMessage);

                if (!isSuccessful) {
                    response.close();
                    if (!isCanceled) {
                        callback.onFailure(responseCode, responseMessage, task.url);
                        return;
                    }
                    if (task.cancelAction != null) {
                        task.cancelAction.run();
                    }
                    return;
                }

                SdkLog.d("SDKRequester", "code: " + responseCode);
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("响应体为空");
                }

                final long total = body.contentLength();
                SdkLog.d("SDKRequester", "totalBytes: " + total);
                SdkLog.d("SDKRequester", "finalBegin: " + offset);

                if (responseCode == 206) {
                    // 处理部分内容响应
                    long totalBytes = offset + total;
                    try (InputStream is = body.byteStream();
                         RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, "rw")) {

                        long bytesWritten = offset;
                        if (offset > 0L) {
                            SdkLog.d("SDKRequester", "seek: " + offset);
                            randomAccessFile.seek(offset);
                        }

                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = is.read(buffer)) != -1) {
                            randomAccessFile.write(buffer, 0, bytesRead);
                            bytesWritten += bytesRead;
                            task.reportProgress(bytesWritten, totalBytes, task.url);
                            if (progressListener != null) {
                                progressListener.onProgress(bytesWritten, totalBytes, task.url);
                            }
                        }
                        randomAccessFile.close();

                        File finalFile = FileUtils2.toFinalFile(tempFile);
                        callback.onSuccess(finalFile, task.url);
                        if (task.callback != null) {
                            task.callback.onSuccess(finalFile);
                        }
                    } catch (IOException e) {
                        SdkLog.i("SDKRequester", "onResponse 206 failed:2 isCanceled " + isCanceled + ", " + responseCode + ", " + response + ", " + e);
                        // As in downloadFile's 206 handler, a cancel or reset returns early only
                        // when cancelAction exists. Otherwise both callbacks receive code 0.
                        if (isCanceled || e instanceof StreamResetException) {
                            if (task.cancelAction != null) {
                                task.cancelAction.run();
                                return;
                            }
                        }
                        callback.onFailure(0, e.getMessage(), task.url);
                        if (task.callback != null) {
                            task.callback.onFailure(0, e.getMessage());
                        }
                    }
                } else if (responseCode == 200) {
                    // 处理普通响应
                    try (InputStream is = body.byteStream();
                         FileOutputStream fos = new FileOutputStream(tempFile)) {

                        byte[] buffer = new byte[4096];
                        long bytesRead;
                        long bytesWritten = 0;

                        while ((bytesRead = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, (int) bytesRead);
                            bytesWritten += bytesRead;
                            task.reportProgress(bytesWritten, total, task.url);
                            if (progressListener != null) {
                                progressListener.onProgress(bytesWritten, total, task.url);
                            }
                        }

                        fos.flush();
                        File finalFile = FileUtils2.toFinalFile(tempFile);
                        callback.onSuccess(finalFile, task.url);
                        if (task.callback != null) {
                            task.callback.onSuccess(finalFile);
                        }
                    } catch (IOException e) {
                        SdkLog.i("SDKRequester", "onResponse 200 failed: isCanceled " + isCanceled + ", " + responseCode + ", " + response + ", " + e);
                        // A cancel or reset here runs cancelAction if one is set and reports
                        // nothing else.
                        if (isCanceled || e instanceof StreamResetException) {
                            if (task.cancelAction != null) {
                                task.cancelAction.run();
                            }
                        } else {
                            callback.onFailure(0, e.getMessage(), task.url);
                            if (task.callback != null) {
                                task.callback.onFailure(0, e.getMessage());
                            }
                        }
                    }
                }
            }
        });

        return task;
    }

    /**
     * Builds a client with ClientDefaults.CONNECTION_SPECS and the given connect timeout. It then
     * installs an SSL socket factory that uses the default trust managers, plus a hostname
     * verifier that defers to verifyHostname.
     */
    private OkHttpClient createClient(int connectTimeoutMs) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectionSpecs(ClientDefaults.CONNECTION_SPECS).connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
        try {
            // Trust managers backed by the system's default key store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext instance = SSLContext.getInstance("SSL");
            instance.init(null, trustManagers, new SecureRandom());
            // OkHttp's sslSocketFactory overload needs the matching X509TrustManager along with
            // the factory, so the first manager from the factory is used for it.
            builder.sslSocketFactory(instance.getSocketFactory(), (X509TrustManager) trustManagers[0]).hostnameVerifier((hostname, session) -> {
                return verifyHostname(hostname, session);
            });
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // On any of these exceptions only a log line is written. The client is then built
            // without the custom socket factory and hostname verifier, so OkHttp's defaults apply.
            SdkLog.i("SDKRequester", "SSL initialization failed: " + e.getMessage());
        }
        return builder.build();
    }
    /**
     * Called after each chunk written to disk. totalBytes is offset plus body length on a resumed
     * 206 download, and the body length on a 200, where it is -1 if the server sends no length.
     */
    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalBytes, String url);
    }
}
