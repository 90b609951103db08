/*
 * Downloads one entity over HttpURLConnection and reports every step to a HideDownloadListener,
 * while the entity's integer status is read and written by this task and by others. run follows
 * redirects, checks whether the response shows range support and then either streams the body
 * itself through downloadSingle or sizes a temporary file and starts MultiDownloadTask parts
 * through startMultiPartDownload. The parts report back through onProgress, onFinish and onError,
 * which share the subTaskDone and subTaskProgress arrays and the finished and failed flags. run
 * then polls those flags and the status every 500 ms. Its finally block always unregisters the
 * task from DataChanger, reports the final status and stores the configuration.
 */
package com.brinotor.download.core;

import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.brinotor.download.core.config.DownloadConfiguration;
import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;
import com.brinotor.download.impl.HideDownloadListener;
import com.brinotor.download.impl.MultiDownloadListener;
import com.brinotor.download.util.DownloadFileUtil;
import com.brinotor.http.util.FastJsonTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Download task
 */
public class DownloadTask implements Runnable, MultiDownloadListener {

    public static final int MAX_RETRY_COUNT = 10;
    public static final int HTTP_TEMPORARY_REDIRECT = 307;
    public static final int HTTP_PERMANENT_REDIRECT = 308;
    /**
     * Gets every status change, progress tick and error. Several methods call onWait with the
     * status they have just set, or are about to set.
     */
    public HideDownloadListener listener;
    public DownloadEntity entity;
    public DownloadFileConfiguration fileConfiguration;//file configuration
    public DownloadConfiguration configuration;
    /**
     * Set only after the finished file is in place, in onFinish or downloadSingle. run's poll loop
     * exits on it, and onFinish uses it so that the rename step is not repeated.
     */
    public boolean finished = false;
    /**
     * The catch blocks in run and several in downloadSingle store false here while setting status
     * 6. The poll loop still ends on those paths because it also exits on status 6.
     */
    public boolean failed = false;

    /**
     * task done, true means done
     */
    public boolean[] subTaskDone;
    /**
     * task progress
     */
    public long[] subTaskProgress;

    /**
     * Registers the task in DataChanger before run starts, so other code can find it by entity id
     * while it is queued.
     */
    public DownloadTask(DownloadConfiguration configuration, DownloadFileConfiguration fileConfiguration, HideDownloadListener listener) {
        this.listener = listener;
        this.configuration = configuration;
        this.fileConfiguration = fileConfiguration;
        this.entity = fileConfiguration.getDownloadEntity();
        //add to task map
        DataChanger.getInstance().putTask(entity.getId(), this);
        // A status of 5 switches the configuration to resume mode. run checks this again, because
        // the status may change between construction and execution.
        if (entity.getStatus() == 5) {
            this.fileConfiguration.setResume(true);
        }
        // The listener is told about status 3 before the entity's status is set, so updateStatus
        // compares against the previous value and fires only on a real change.
        updateStatus(fileConfiguration, listener, 3);
        entity.setStatus(3);
        DataChanger.getInstance().addConfiguration(fileConfiguration);
    }

    /**
     * Whether the status code is a redirect:
     * HTTP_MOVED_PERM 301
     * HTTP_MOVED_TEMP 302
     * HTTP_SEE_OTHER 303
     * HTTP_MULT_CHOICE 300
     * 307 and 308
     */
    public static boolean isRedirectStatus(int statusCode) {
        // Status 300 also counts here, so run treats a multiple-choice response like a redirect
        // and requires a Location header for it.
        return statusCode == HttpURLConnection.HTTP_MOVED_PERM ||
                statusCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                statusCode == HttpURLConnection.HTTP_SEE_OTHER ||
                statusCode == HttpURLConnection.HTTP_MULT_CHOICE ||
                statusCode == 307 || statusCode == 308;
    }


    /**
     * Synchronized because parts report from their own execution contexts. It marks a part done on
     * status 4 and ignores status 6, since parts report errors through onError. It returns until
     * every slot in subTaskDone is true. For example, with three parts and done flags [true,
     * false, true], it waits until part 1 reports 4.
     */
    @Override
    public synchronized void onFinish(int id, int finishStatus) {
        if (finishStatus == 6) {
            return;
        }
        if (finishStatus == 4) {
            subTaskDone[id] = true;
        }
        for (boolean done : subTaskDone) {
            //wait all task done
            if (!done) {
                return;
            }
        }
        // Guards against a second completion pass once all parts are already marked done.
        if (finished) {
            return;
        }
        finished = true;
        //download done
        String path = prepareFilePath();
        //rename file
        String downloadingPath = path + ".downloading";
        File downloadingFile = new File(downloadingPath);
        if (downloadingPath.endsWith(".downloading")) {
            // 12 is the length of ".downloading", so "dir/a.zip.downloading" becomes "dir/a.zip".
            String finalPath = downloadingPath.substring(0, downloadingPath.length() - 12);
            // When renameTo returns false, the file is copied instead. Only a failed copy fails
            // the task, and that also increases the retry count.
            if (!downloadingFile.renameTo(new File(finalPath))) {
                //try to copy file
                boolean isSuccessful = DownloadFileUtil.copyFile(downloadingPath, finalPath);
                if (!isSuccessful) {
                    this.failed = true;
                    entity.setStatus(6);
                    fileConfiguration.setRetryCount(fileConfiguration.getRetryCount() + 1);
                    listener.onError(fileConfiguration, new DownloadException(11, "download file copying errors"));
                    return;
                }
            }
        }
        finished = true;
        entity.setStatus(4);
        // After a successful multi-part finish, the stored configuration for this path is removed
        // through DownloadFileUtil.deleteConfig.
        DownloadFileUtil.deleteConfig(path);
        listener.onWait(fileConfiguration, 4);
    }

    @Override
    public void onProgress(int id, long readLength) {
        subTaskProgress[id] = readLength;
        long totalProgress = 0;
        for (long progress : subTaskProgress) {
            totalProgress += progress;
        }
        if (totalProgress <= entity.getSize()) {
            entity.setCurrent(totalProgress);
            listener.onProgress(fileConfiguration, entity.getSize(), totalProgress);
            // Status 1 or 2 is passed to the listener on every progress tick, while the parts keep
            // calling back.
            if (1 == entity.getStatus()) {
                listener.onWait(fileConfiguration, 1);
            } else if (2 == entity.getStatus()) {
                listener.onWait(fileConfiguration, 2);
            }
        } else {
            // A total above the expected size removes the stored configuration and reports status
            // 6 to the listener. The entity's status is left unchanged here.
            DownloadFileUtil.deleteConfig(prepareFilePath());
            //more data than the expected size, stop download
            listener.onWait(fileConfiguration, 6);
        }
    }

    @Override
    public void onError(int id, DownloadException e) {
        failed = true;
        entity.setStatus(6);
        listener.onError(fileConfiguration, e);
    }

    @Override
    public void run() {
        try {
            // Checked again here because the status may have become 5 after the constructor ran.
            if (entity.getStatus() == 5) {
                this.fileConfiguration.setResume(true);
            }
            // These early returns still pass through the finally block, so the task is
            // unregistered and onFinish is reported.
            if (1 == entity.getStatus()) {
                listener.onWait(fileConfiguration, 1);
                return;
            } else if (2 == entity.getStatus()) {
                listener.onWait(fileConfiguration, 2);
                return;
            }
            //file path
            String path = prepareFilePath();
            String downloadUrl = entity.getUrl();
            URL url;
            HttpURLConnection conn;
            int code;
            // Each pass opens a new connection to the current URL. The loop ends when a response
            // is not a redirect status, when a redirect lacks a Location header, or when an
            // exception escapes.
            while (true) {
                // The allowed characters keep URL delimiters and existing percent escapes intact
                // while encoding others, for example a space becomes %20.
                url = new URL(Uri.encode(downloadUrl, "@#&=*+-_.,:!?()/~'%"));
                conn = (HttpURLConnection) url.openConnection();
                if (entity.getHeaders() != null && entity.getHeaders().size() > 0) {
                    Iterator iterator = entity.getHeaders().keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        conn.addRequestProperty(key, entity.getHeaders().get(key));
                    }
                }
                conn.setConnectTimeout(configuration.getConnectTimeout());
                conn.setReadTimeout(configuration.getReadTimeout());
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Referer", fileConfiguration.getReferer());
                // A Range header is sent only for a single-part, resumed download. It uses the
                // same file choice as downloadSingle: the .downloading file while failureCount is
                // below 3 and downloadTmp is set, otherwise the final path. With 500 bytes already
                // on disk, it asks for "bytes=500-".
                if (fileConfiguration.getDownloadTaskSize() <= 1 && fileConfiguration.isResume() && path != null) {
                    File resumeFile = new File(fileConfiguration.getFailureCount() < 3 && fileConfiguration.isDownloadTmp() ? path + ".downloading" : path);
                    if (resumeFile.isFile() && resumeFile.length() > 0) {
                        conn.setRequestProperty("RANGE", "bytes=" + resumeFile.length() + "-");
                    }
                }
                updateStatus(fileConfiguration, listener, 0);
                entity.setStatus(0);
                try {
                    conn.connect();
                } catch (SocketTimeoutException e) {
                    throw new ConnectTimeoutException(e.getMessage());
                }
                code = conn.getResponseCode();
                boolean hasLocation = isRedirectStatus(code);
                String location = null;
                if (hasLocation) {
                    location = conn.getHeaderField("Location");
                }
                // A redirect status without a Location header cannot be followed, so the task
                // stops with error 2.
                if (hasLocation && location == null) {
                    this.failed = false;
                    entity.setStatus(6);
                    listener.onError(fileConfiguration, new DownloadException(2, "redirection failure"));
                    return;
                }
                if (location != null) {
                    // The redirect connection is closed before the next pass opens one to the
                    // Location target.
                    conn.disconnect();
                    downloadUrl = location;
                }
                if (!hasLocation) {
                    break;
                }
            }
            // Makes at most two passes. If the resumed file is empty or missing, resumable turns
            // false at once. If the final response shows no sign of range support (no usable
            // Accept-Ranges, no Content-Range(s) and no header value starting with "bytes "), the
            // partial file is deleted. The second pass then sees length 0 and stops, so
            // downloadSingle starts from byte zero.
            boolean resumable = fileConfiguration.isResume();
            do {
                File file = null;
                if (fileConfiguration.getDownloadTaskSize() <= 1) {
                    if (fileConfiguration.isResume() && path != null) {
                        if (fileConfiguration.getFailureCount() < 3) {
                            if (fileConfiguration.isDownloadTmp()) {
                                file = new File(path + ".downloading");
                            } else {
                                file = new File(path);
                            }
                        } else {
                            file = new File(path);
                        }
                        long current = 0;
                        if (file.isFile() && file.exists()) {
                            current = file.length();
                        }
                        if (current <= 0) {
                            resumable = false;
                        }
                    }
                }
                //bytes = 0-499
                //bytes : 500-999
                //It is judged based on whether there are these fields:Accept-Ranges, Content-Ranges or Content-Range,
                //or a header value starting with "bytes "
                if ((conn.getHeaderField("Accept-Ranges") != null && !conn.getHeaderField("Accept-Ranges").equals("none")) || conn.getHeaderField("Content-Ranges") != null || conn.getHeaderField("Content-Range") != null) {
                    resumable = false;
                } else {
                    Map<String, List<String>> headers = conn.getHeaderFields();
                    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            if (entry.getValue().get(0).startsWith("bytes ")) {
                                resumable = false;
                            }
                        }
                    }
                }
                //still flagged as resumable: delete the file and check again
                if (resumable && file != null) {
                    file.delete();
                } else {
                    resumable = false;
                }
            } while (resumable);
            //2**:Normal, 3**: redirect, 4**:client error, 5**:server error
            if (code < 200 || code > 299) {
                String errMsg = "response status error code:" + code;
                this.failed = true;
                listener.onError(fileConfiguration, new DownloadException(0, errMsg));
                entity.setStatus(6);
                return;
            }
            // The multi-part branch uses this response only for its Content-Length and closes it.
            // Each part receives a byte range from startMultiPartDownload.
            if (fileConfiguration.getDownloadTaskSize() <= 1) {
                downloadSingle(conn, path);
            } else {
                // getContentLength returns -1 when the length is unknown or larger than an int.
                // startMultiPartDownload then fails with error 11.
                int size = conn.getContentLength();
                conn.disconnect();
                entity.setSize(size);
                listener.onStart(fileConfiguration, size);
                startMultiPartDownload(path, fileConfiguration.getDownloadTaskSize());
            }
            // downloadSingle is synchronous, so after it the flags or status are usually already
            // final. In multi-part mode, this loop waits for the parts' callbacks. Interrupts are
            // ignored and polling continues.
            while (!finished && !failed && 2 != entity.getStatus() && 1 != entity.getStatus() && 6 != entity.getStatus()) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }
        } catch (FileNotFoundException e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(4, e.getMessage()));
        } catch (ConnectTimeoutException e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(7, e.getMessage()));
        } catch (SocketTimeoutException e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(8, e.getMessage()));
        } catch (MalformedURLException e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(9, e.getMessage()));
        } catch (ProtocolException e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(10, e.getMessage()));
        } catch (IOException e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(2, e.getMessage()));
        } catch (Exception e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(4, e.getMessage()));
        } finally {
            // Runs on every exit, including early returns and errors. It reports the entity's last
            // status and stores the configuration.
            DataChanger.getInstance().removeTask(entity.getId());
            listener.onFinish(fileConfiguration, entity.getStatus());
            DataChanger.getInstance().storeConfiguration(fileConfiguration);
        }
    }

    /**
     * Returns the download file path after making sure its directory exists
     */
    public String prepareFilePath() {
        String filePath = entity.getPath();
        // A path with no "/" makes substring throw StringIndexOutOfBoundsException. Inside run,
        // that ends in the generic catch as error 4.
        DownloadFileUtil.ensureDirectory(filePath.substring(0, filePath.lastIndexOf("/")));
        return filePath;
    }

    /**
     * Multi-threaded download
     */
    public final void startMultiPartDownload(String path, int size) {
        try {
            // Mode "rw" creates the file if it is absent. A FileNotFoundException here, when the
            // file cannot be opened, becomes error 4.
            RandomAccessFile threadFile = new RandomAccessFile(path + ".downloading", "rw");
            if (entity.getSize() > 0) {
                // The .downloading file is sized to the full length up front so each part can
                // write at its own offset. When the size is 0 or less (an unknown Content-Length
                // is -1), no parts are started and the task fails with error 11.
                try {
                    threadFile.setLength(entity.getSize());
                } finally {
                    threadFile.close();
                }
                int downloadPartSize = fileConfiguration.getDownloadTaskSize();
                // Both arrays are allocated before any part starts, so callbacks can index them by
                // part id i.
                subTaskDone = new boolean[downloadPartSize];
                subTaskProgress = new long[downloadPartSize];
                // Ranges are inclusive, and the last part takes the remainder. For example, 1000
                // bytes in 3 parts gives a block of 333 and the ranges 0-332, 333-665 and 666-999.
                long block = entity.getSize() / downloadPartSize;
                for (int i = 0; i < downloadPartSize; i++) {
                    long startPos = block * i;
                    long endPos = block * (i + 1) - 1;
                    if (i == downloadPartSize - 1) {
                        //last
                        endPos = entity.getSize() - 1;
                    }
                    MultiDownloadTask task = new MultiDownloadTask(this, path, startPos, endPos, i);
                    // Parts are started without waiting for them. Completion arrives through
                    // onFinish, and run's poll loop waits for it.
                    task.start();
                }
            } else {
                threadFile.close();
                this.failed = true;
                entity.setStatus(6);
                listener.onError(fileConfiguration, new DownloadException(11, "download errors"));
            }
        } catch (FileNotFoundException e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(4, e.getMessage()));
        } catch (IOException e) {
            this.failed = true;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(2, e.getMessage()));
        }
    }

    /**
     * Single-threaded download
     */
    public final void downloadSingle(HttpURLConnection conn, String path) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        DocumentFile documentFile = null;
        try {
            // Progress is reported at most about once per second while bytes arrive, plus once
            // after the loop.
            final long defaultRefreshDuration = 1000;
            File file;
            // Same choice as the Range header in run. JSON entities are written straight to the
            // final path, and after 3 failures the final path is used directly.
            if (fileConfiguration.getFailureCount() < 3 && fileConfiguration.isDownloadTmp()) {
                if (entity.isJson()) {
                    file = new File(path);
                } else {
                    String filePath = path + ".downloading";
                    file = new File(filePath);
                }
            } else {
                file = new File(path);
            }
            // With a content Uri, a DocumentFile named after the entity with ".downloading" is
            // created. When storage is ready, the bytes go there instead of to the local file.
            if (entity.getUri() != null) {
                Uri uri = entity.getUri();
                String downloadPath = DownloadFileUtil.getDownloadPath(configuration.getContext(), uri);
                documentFile = DownloadFileUtil.createDownloadFile(configuration.getContext(), downloadPath, entity.getSdcardDown(), uri, entity.getMangaId(), entity.getSectionId(), entity.getName() + ".downloading");
            }
            if (!file.exists()) {
                try {
                    // On an IOException while creating the file, the task fails with error 4 and
                    // returns.
                    file.createNewFile();
                } catch (IOException e) {
                    this.failed = false;
                    entity.setStatus(6);
                    listener.onError(fileConfiguration, new DownloadException(4, e.getMessage()));
                    return;
                }
            }
            // createNewFile's result is ignored, so this check catches a file that still does not
            // exist. It is counted as a retry with error 11.
            if (!file.exists()) {
                this.failed = true;
                entity.setStatus(6);
                fileConfiguration.setRetryCount(fileConfiguration.getRetryCount() + 1);
                listener.onError(fileConfiguration, new DownloadException(11, "failed to create file"));
                return;
            }
            // Status is checked again at several points, so a change made by another thread takes
            // effect between steps. Status 2 also deletes the partial local file.
            if (1 == entity.getStatus()) {
                listener.onWait(fileConfiguration, 1);
                return;
            } else if (2 == entity.getStatus()) {
                file.delete();
                listener.onWait(fileConfiguration, 2);
                return;
            }
            long current = 0;
            if (documentFile != null && DownloadFileUtil.isStorageReady()) {
                // The DocumentFile stream is not opened in append mode and current stays 0, so
                // resuming applies only to the local file.
                fos = (FileOutputStream) configuration.getContext().getContentResolver().openOutputStream(documentFile.getUri());
            } else {
                if (fileConfiguration.isResume()) {
                    // current starts at the bytes already on disk, matching the Range start that
                    // run requested. If run deleted the file, this is 0.
                    current = file.length();
                    fos = new FileOutputStream(file.getAbsoluteFile(), true);
                } else {
                    fos = new FileOutputStream(file.getAbsoluteFile());
                }
            }
            if (1 == entity.getStatus()) {
                listener.onWait(fileConfiguration, 1);
                return;
            } else if (2 == entity.getStatus()) {
                file.delete();
                listener.onWait(fileConfiguration, 2);
                return;
            }
            inputStream = conn.getInputStream();
            // Resumed bytes already on disk are added to the remaining Content-Length. For
            // example, 500 bytes on disk plus a Content-Length of 1500 gives a total of 2000. With
            // an unknown length, total is -1, and the loop and final check treat that as "size
            // unknown".
            long total = conn.getContentLength() == -1 ? -1 : current + conn.getContentLength();
            entity.setSize(total);
            listener.onStart(fileConfiguration, total);
            if (1 == entity.getStatus()) {
                listener.onWait(fileConfiguration, 1);
                return;
            } else if (total != -1 && current > total
                    || 2 == entity.getStatus()) {
                file.delete();
                listener.onWait(fileConfiguration, 2);
                return;
            }

            byte[] buffer = new byte[4096];
            int length;
            long cusCurrent;
            cusCurrent = System.currentTimeMillis();
            String contentData = "";
            ByteArrayOutputStream contentBytes = new ByteArrayOutputStream();
            // Stops on status 2, when a known total is reached, or when read returns -1 at end of
            // stream.
            while ((2 != entity.getStatus()
                    && (total == -1 || current < total))) {
                length = inputStream.read(buffer, 0, buffer.length);
                if (length <= 0) {
                    break;
                }
                fos.write(buffer, 0, length);
                if (entity.isJson()) {
                    // Each chunk of up to 4096 bytes is collected and the whole body is decoded as
                    // UTF-8 after the loop, so the JSON check sees the whole body.
                    contentBytes.write(buffer, 0, length);
                }
                current += length;
                // Status 1 returns mid-stream and keeps the partial file, while status 2 leads to
                // deletion further down.
                if (1 == entity.getStatus()) {
                    listener.onWait(fileConfiguration, 1);
                    return;
                }
                // For example, with cusCurrent at 10,000 ms, a chunk at 11,001 ms reports progress
                // and resets the timer, while one at 10,900 ms does not.
                if (System.currentTimeMillis() - cusCurrent > defaultRefreshDuration) {
                    listener.onProgress(fileConfiguration, total, current);
                    cusCurrent = System.currentTimeMillis();
                }
            }
            // A JSON body must parse to a map whose "response" value is non-empty. Otherwise the
            // task fails with error 11 after the bytes have already been written.
            if (entity.isJson()) {
                contentData = contentBytes.toString("UTF-8");
                HashMap<String, String> hashMap = FastJsonTools.jsonToMap(contentData);
                if (hashMap == null || TextUtils.isEmpty(hashMap.get("response"))) {
                    this.failed = true;
                    entity.setStatus(6);
                    listener.onError(fileConfiguration, new DownloadException(11, "download errors"));
                    return;
                }
            }
            // Sent unconditionally, so the listener sees the final count even if the last
            // throttled tick was skipped.
            listener.onProgress(fileConfiguration, total, current);

            if (1 == entity.getStatus()) {
                listener.onWait(fileConfiguration, 1);
                return;
            } else if (2 == entity.getStatus() && current < total) {
                file.delete();
                entity.setStatus(2);
                listener.onWait(fileConfiguration, 2);
                return;
            } else if (current != total && !(total == -1 && current > 0)) {
                //downloaded size does not match the expected size
                this.failed = true;
                entity.setStatus(6);
                listener.onError(fileConfiguration, new DownloadException(11, "download errors"));
                return;
            }
            // The user id's UTF-8 bytes are appended after the size check, so the finished file is
            // longer than the entity's size by that many bytes.
            if (!TextUtils.isEmpty(entity.getUserId())) {
                byte[] userTokenBytes = entity.getUserId().getBytes("UTF-8");
                fos.write(userTokenBytes, 0, userTokenBytes.length);
            }
            boolean isSuccessful = false;
            // The DocumentFile is renamed to the entity name. A local file loses ".downloading",
            // with copying as a fallback. A file written directly to its final path needs no
            // rename.
            if (documentFile != null) {
                isSuccessful = documentFile.renameTo(entity.getName());
            } else {
                String fileName = file.getAbsolutePath();
                if (fileName.endsWith(".downloading")) {
                    String newFilePath = fileName.substring(0, fileName.length() - 12);
                    isSuccessful = file.renameTo(new File(newFilePath));
                    if (!isSuccessful) {
                        isSuccessful = DownloadFileUtil.copyFile(fileName, newFilePath);
                    }
                } else {
                    isSuccessful = true;
                }
            }
            if (isSuccessful) {
                // Setting finished lets run's poll loop exit at once.
                finished = true;
                entity.setStatus(4);
                listener.onWait(fileConfiguration, 4);
            } else {
                this.failed = true;
                entity.setStatus(6);
                fileConfiguration.setRetryCount(fileConfiguration.getRetryCount() + 1);
                listener.onError(fileConfiguration, new DownloadException(11, "download file copying errors"));
            }
        } catch (FileNotFoundException e) {
            this.failed = false;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(4, e.getMessage()));
        } catch (IOException e) {
            // Unlike run's catches, a stream or write IOException here leaves failed as true.
            this.failed = true;
            entity.setStatus(6);
            listener.onError(fileConfiguration, new DownloadException(2, e.getMessage()));
        } finally {
            // Close errors are ignored, so they never replace the outcome already reported.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Calls onWait with the given status only when the entity's current status differs. It does
     * not change the entity, so each caller sets the status itself right after.
     */
    public final void updateStatus(DownloadFileConfiguration fileConfiguration, HideDownloadListener listener, int oldStatus) {
        if (entity.getStatus() != oldStatus) {
            listener.onWait(fileConfiguration, oldStatus);
        }
    }
}
