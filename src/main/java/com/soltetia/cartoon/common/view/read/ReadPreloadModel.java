/*
 * Prefetches reader page images into Fresco's disk cache one page at a time, starting from an
 * index in a list of page entities. State lives in a lazily created singleton (listener, current
 * index, section id) plus a static stopped flag. startPreload clears the flag and walks the list,
 * and stopPreload sets it so no further page is started after the current fetch. Pages already
 * found locally are reported to the listener at once. The first missing page starts a prefetch and
 * ends the loop, and only a successful fetch reports that page and continues from the next index.
 */
package com.soltetia.cartoon.common.view.read;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaLookup;

import java.util.ArrayList;

public class ReadPreloadModel {
    public ReadPreloadListener listener;
    public int currentSectionId = 0;
    public int currentIndex = 0;
    /**
     * Static, so it is shared across instances; it is checked before a run starts and again after
     * each successful fetch.
     */
    public static boolean stopped;
    public static ReadPreloadModel instance;

    public static int getCurrentIndex() {
        return ReadPreloadModel.getInstance().currentIndex;
    }

    public static int getCurrentSectionId() {
        return ReadPreloadModel.getInstance().currentSectionId;
    }

    /**
     * After setListener(null) clears the instance, the next call creates a fresh one with index
     * and section back at 0.
     */
    public static ReadPreloadModel getInstance() {
        if (instance == null) {
            instance = new ReadPreloadModel();
        }
        return instance;
    }

    public static void ensureInstance() {
        getInstance();
    }

    static {
        // Runs at class load, so an instance exists before first use.
        ensureInstance();
    }

    public static void setListener(ReadPreloadListener lis) {
        ReadPreloadModel.getInstance().listener = lis;
        // Clearing the listener also discards the singleton and its index and section.
        if (lis == null) {
            instance = null;
        }
    }

    public static void startPreload(ArrayList<ReadMangaEntity> entityList, int from) {
        try {
            stopped = false;
            getInstance().preloadFrom(entityList, from);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void stopPreload() {
        stopped = true;
    }

    public void preloadFrom(final ArrayList<ReadMangaEntity> entityList, final int from) throws StackOverflowError, InterruptedException {
        // A null list, a stopped flag or an out-of-range start does nothing. from equal to the
        // list size is how the chain ends after the last page.
        if (!stopped && entityList != null && from < entityList.size() && from >= 0) {
            for (int i = from; i < entityList.size(); i++) {
                final ReadMangaEntity entity = entityList.get(i);
                currentIndex = i;
                // A null entity ends the whole run rather than skipping one page.
                if (entity == null) {
                    return;
                }
                ReadPreloadModel.getInstance().currentSectionId = entity.getSectionId();
                ManhuarenNetworkFetcher.setReferer(entity.getReferer());
                // The URL is the host at index getHostCurCount, then the picture path, then the
                // query.
                String url = entity.getHostList().get(entity.getHostCurCount())
                        + entity.getReadPic()
                        + entity.getQuery();
                // Checks the current local file name and then the old one.
                if (MangaLookup.fileExists(entity.getReadLocalBase() + entity.getReadLocalPic()) ||
                        MangaLookup.fileExists(entity.getReadLocalBase() + entity.getReadOldLocalPic())) {
                    if (ReadPreloadModel.getInstance().listener != null) {
                        // The page is reported zero-based: app page 5 becomes 4.
                        ReadPreloadModel.getInstance().listener.onPreloaded(i, entity.getSectionId(), entity.getAppCurRead() - 1);
                    }
                    currentIndex = i;
                    continue;
                }
                //先找缓存，如果缓存图片存在，按照缓存图片处理，否则下载图片
                if (ManhuarenApplication.getInstance().imageLoader.getDiskCache().get(url) != null
                        && ManhuarenApplication.getInstance().imageLoader.getDiskCache().get(url).exists()) {
                    if (ReadPreloadModel.getInstance().listener != null) {
                        ReadPreloadModel.getInstance().listener.onPreloaded(i, entity.getSectionId(), entity.getAppCurRead() - 1);
                    }
                    currentIndex = i;
                    continue;
                }
                if (FileUtil.isRegularFile(MangaLookup.getExportPath(entity.getSectionId(), entity.getReadPic()))) {
                    if (ReadPreloadModel.getInstance().listener != null) {
                        ReadPreloadModel.getInstance().listener.onPreloaded(i, entity.getSectionId(), entity.getAppCurRead() - 1);
                    }
                    currentIndex = i;
                    continue;
                }
                final int index = i;
                // Fetches the encoded image into Fresco's disk cache only, without decoding it.
                DataSource<Void> dataSource = Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), (Object)null);
                // Runs on the UI thread. Success reports the page and, unless stopped, calls
                // preloadFrom for the next index, so each fetched page continues the chain from
                // this callback. Exceptions here are swallowed. onFailureImpl is empty, so a
                // failed page ends the run until startPreload is called again.
                dataSource.subscribe(new BaseDataSubscriber<Void>() {
                    @Override
                    public void onNewResultImpl(DataSource<Void> dataSource) {
                        try {
                            if (ReadPreloadModel.getInstance() != null && ReadPreloadModel.getInstance().listener != null) {
                                ReadPreloadModel.getInstance().listener.onPreloaded(
                                        index, entity.getSectionId(), entity.getAppCurRead() - 1);
                            }

                            if (!ReadPreloadModel.isStopped()) {
                                ReadPreloadModel.this.currentIndex = index;
                                preloadFrom(entityList, index + 1);
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<Void> dataSource) {
                    }
                }, UiThreadImmediateExecutorService.getInstance());
                // Leaves the loop after starting one fetch; the callback above continues the walk.
                break;
            }
        }
    }

    public static boolean isStopped() {
        return stopped;
    }

    public interface ReadPreloadListener {
        /**
         * index is the list position, sectionId the page's section, and page the zero-based app
         * page.
         */
        void onPreloaded(int index, int sectionId, int page);
    }
}
