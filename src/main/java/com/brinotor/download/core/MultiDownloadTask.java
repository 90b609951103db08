/*
 * Downloads one byte range of a file on its own thread and writes it into the shared
 * "filePath.downloading" file at the range's offset. The owning DownloadTask supplies the URL,
 * headers, status, timeouts and referer, and also receives every progress, finish and error
 * callback. The count of bytes this thread has written is saved under its thread index after each
 * chunk, so a later run asks only for the rest of the range. The task's status is read before
 * connecting and again after each chunk, so another thread can stop the loop by changing it.
 */
package com.brinotor.download.core;

import android.net.Uri;

import com.brinotor.download.core.config.DownloadConfiguration;
import com.brinotor.download.exception.DownloadException;
import com.brinotor.download.impl.MultiDownloadListener;
import com.brinotor.download.util.DownloadFileUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Set;

import org.apache.http.conn.ConnectTimeoutException;

public class MultiDownloadTask extends Thread {

    public DownloadTask task;
    public int threadIndex;
    public long startOffset;
    public long endOffset;
    public MultiDownloadListener listener;
    public String filePath;

    public MultiDownloadTask(DownloadTask task, String filePath, long startOffset, long endOffset, int threadIndex) {
        this.task = task;
        // The task doubles as the listener, so DownloadTask must implement MultiDownloadListener.
        this.listener = task;
        this.filePath = filePath;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.threadIndex = threadIndex;
    }

    @Override
    public void run() {
        // Characters in SAFE_URL_CHARS are left as they are and every other character is
        // percent-encoded, so a space becomes %20 while an existing %xx sequence survives.
        String url = Uri.encode(task.entity.getUrl(), DownloadConfiguration.SAFE_URL_CHARS);
        HttpURLConnection connection = null;
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            //设置用户自定义header
            if (task.entity.getHeaders() != null && task.entity.getHeaders().size() > 0) {
                Set<String> headerKeys = task.entity.getHeaders().keySet();
                for (String key : headerKeys) {
                    connection.addRequestProperty(key, task.entity.getHeaders().get(key));
                }
            }
            connection.setConnectTimeout(task.configuration.getConnectTimeout());
            connection.setReadTimeout(task.configuration.getReadTimeout());
            connection.setRequestMethod("GET");
            // Set after the custom headers, so this replaces any Referer the entity supplied.
            connection.setRequestProperty("Referer", task.fileConfiguration.getReferer());
            // Status 1 or 2 ends the thread before any request, saved offset or callback; the
            // finally block still disconnects.
            if(1 == task.entity.getStatus() || 2 == task.entity.getStatus()) {
                return;
            }
            // The saved value counts bytes already written by this thread, not an absolute file
            // offset; anything that does not parse as a long leaves it at 0.
            String endOffsetSaved = DownloadFileUtil.readConfigValue(filePath, "" + threadIndex);
            //从已下载位置继续下载
            long currentLocation = 0L;
            try {
                currentLocation = Long.parseLong(endOffsetSaved);
            } catch (NumberFormatException e) {
            }
            // Example: startOffset 1000, endOffset 1999, saved 400 gives rangeStart 1400 and the
            // header "bytes=1400-1999"; a saved 1000 gives 2000, which passes endOffset, so the
            // range is reported complete without a request.
            long rangeStart = startOffset + currentLocation;
            if (rangeStart > endOffset) {
                listener.onProgress(threadIndex, currentLocation);
                listener.onFinish(threadIndex, 4);
                return;
            }
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-" + endOffset);
            try {
                connection.connect();
            } catch (SocketTimeoutException e) {
                // A timeout during connect is rethrown so it maps to error 7 below instead of 8,
                // which is left for timeouts while reading.
                throw new ConnectTimeoutException(e.getMessage());
            }
            // A 200 reply to a range request carries the body from byte 0, and writing it at
            // rangeStart would put the wrong bytes there.
            if (rangeStart > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                throw new IOException("server ignored range request");
            }
            // "rwd" writes each chunk's content synchronously to storage before write returns.
            randomAccessFile = new RandomAccessFile(filePath + ".downloading", "rwd");
            randomAccessFile.seek(rangeStart);
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024 * 10];
            int len;
            while (2 != (task.entity.getStatus())) {
                len = inputStream.read(buffer, 0, buffer.length);
                if (len <= 0) {
                    break;
                }
                randomAccessFile.write(buffer, 0, len);
                currentLocation += len;
                listener.onProgress(threadIndex, currentLocation);
                // Saved only after the chunk is written, so the stored count never runs ahead of
                // the data in the file.
                DownloadFileUtil.saveConfigValue(filePath, "" + threadIndex, "" + currentLocation);
                // Status 1, 2 or 6 stops the thread without calling onFinish.
                if(1 == task.entity.getStatus() || 2 == task.entity.getStatus() ||
                        6 == (task.entity.getStatus())) {
                    return;
                }
            }
            // Reached when the stream ends or status turns 2 before the next read.
            listener.onFinish(threadIndex, 4);
        } catch (FileNotFoundException e) {
            listener.onError(threadIndex, new DownloadException(11, "failed to create file"));
        } catch (ConnectTimeoutException e) {
            listener.onError(threadIndex, new DownloadException(7, e.getMessage()));
        } catch (SocketTimeoutException e) {
            listener.onError(threadIndex, new DownloadException(8, e.getMessage()));
        } catch (MalformedURLException e) {
            listener.onError(threadIndex, new DownloadException(9, e.getMessage()));
        } catch (ProtocolException e) {
            listener.onError(threadIndex, new DownloadException(10, e.getMessage()));
        } catch (IOException e) {
            listener.onError(threadIndex, new DownloadException(2, e.getMessage()));
        } finally {
            // Close errors are swallowed so each of the three resources still gets released.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
