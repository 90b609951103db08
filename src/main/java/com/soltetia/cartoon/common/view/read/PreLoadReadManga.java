/*
 * Prefetches the page images of a reading list into the Fresco disk cache, one image at a time.
 * The window starts at the reader's position and runs a fixed number of entries ahead.
 * onPositionChanged moves or restarts the window, and preloadNext walks from currentIndex up to
 * preloadLimit. It skips pages already stored as local files and reports each finished page
 * through PreLoadMangaListener. The loading flag stops a second walk from starting while one image
 * is being fetched, and pending records that a walk stopped so a later position change can resume
 * it.
 */
package com.soltetia.cartoon.common.view.read;

import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaLookup;

import java.util.ArrayList;

@Deprecated
public class PreLoadReadManga {

    /**
     * Number of entries past the position that the window covers; preloadLimit is inclusive, so a
     * window from 5 with offset 10 may fetch indices 5 through 15.
     */
    private static final int PRELOAD_OFFSET_SMALL = 10;
    private static final int PRELOAD_OFFSET_LARGE = 20;

    public interface PreLoadMangaListener {
        void onSectionPreloaded(int sectionId, int curRead);
    }

    /**
     * firstIndex is where the current window began and currentIndex is the next entry to fetch; -1
     * in currentIndex means there is no window yet, so the next position change starts one.
     */
    private int firstIndex;
    private int currentIndex = -1;
    /**
     * Last index preloadNext may fetch, inclusive.
     */
    private int preloadLimit;
    private ArrayList<ReadMangaEntity> entities;
    private boolean loading = false;
    private boolean pending = false; // preloading stopped and waits to be resumed
    /**
     * While true, preloadNext only sets pending; clearing it through setPaused does not resume the
     * walk by itself.
     */
    private boolean paused = false;

    private DataSource<Void> dataSource;
    private ImagePipeline imagePipeline = Fresco.getImagePipeline();

    private PreLoadMangaListener listener;

    public PreLoadMangaListener getListener() {
        return listener;
    }

    public ArrayList<ReadMangaEntity> getEntities() {
        return entities;
    }

    /**
     * False for a null list, an empty list or an index outside 0 to size-1, so preloadNext never
     * calls get on a bad index.
     */
    private boolean isIndexValid(int idx, ArrayList list) {
        return (list != null) && (idx >= 0) && (list.size() != 0) && (idx < list.size());
    }

    private void updatePreloadLimit(int pos) {
        // When AppConfig.DEFAULT_VERSION is 1 the window reaches 20 entries past pos, otherwise
        // 10; e.g. pos 5 gives a limit of 25 or 15.
        if (AppConfig.DEFAULT_VERSION == 1) {
            preloadLimit = pos + PRELOAD_OFFSET_LARGE;
        } else {
            preloadLimit = pos + PRELOAD_OFFSET_SMALL;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setListener(PreLoadMangaListener listener) {
        this.listener = listener;
    }

    public void setEntities(ArrayList<ReadMangaEntity> entities) {
        this.entities = entities;
    }

    /**
     * Returns to the no-window state so the next onPositionChanged starts afresh; loading,
     * pending, paused, entities and listener keep their values.
     */
    public void reset() {
        firstIndex = 0;
        preloadLimit = 0;
        currentIndex = -1;
        if (dataSource != null) {
            dataSource.close();
        }
    }

    /**
     * Moves the preload window to the given position.
     *
     * @param pos The new position
     */
    public void onPositionChanged(int pos) {
        // First position after construction or reset: the window starts here and the walk begins
        // at once, whatever pending says.
        if (currentIndex == -1) {
            firstIndex = pos;
            currentIndex = pos;
            updatePreloadLimit(pos);
            if (dataSource != null) {
                dataSource.close();
            }
            preloadNext();
        } else if (firstIndex < pos && pos < currentIndex) {
            updatePreloadLimit(pos);
            if (pending) {
                preloadNext();
            }
        } else if (pos > currentIndex) {
            firstIndex = pos;
            currentIndex = pos;
            updatePreloadLimit(pos);
            if (dataSource != null) dataSource.close();
            if (pending) {
                preloadNext();
            }
        } else if (pos < firstIndex || pos > currentIndex) {
            firstIndex = pos;
            currentIndex = pos;
            updatePreloadLimit(pos);
            if (dataSource != null) dataSource.close();
            if (pending) {
                preloadNext();
            }
        }
    }

    private void notifyListener(ReadMangaEntity entity) {
        if (listener != null) {
            listener.onSectionPreloaded(entity.getSectionId(), entity.getAppCurRead());
        }
    }

    /**
     * Fetches the entry at currentIndex only when not paused, not already loading, within
     * preloadLimit, at a valid index and with a network connection; otherwise it marks the walk
     * pending. preloadIndex captures the index so an asynchronous callback can tell whether the
     * window moved during the fetch.
     */
    public void preloadNext() {
        final int preloadIndex = currentIndex;
        if (!paused && !loading && preloadIndex <= preloadLimit
                && isIndexValid(preloadIndex, entities) && AppUtil.isNetworkConnected(ManhuarenApplication.getInstance())) {
            pending = false;
            loading = true;
            final ReadMangaEntity entity = entities.get(preloadIndex);

            // already stored locally
            if  (MangaLookup.fileExists(MangaLookup.getExportPath(entity.getSectionId(), entity.getReadPic()))){
                // A page found on disk counts as preloaded without any fetch; loading is cleared
                // before the recursive call so that call passes the guard and moves straight to
                // the next index.
                if (preloadIndex == currentIndex) {
                    entity.setIsPreloadSuccess(true);
                    notifyListener(entity);
                    currentIndex++;
                }
                loading = false;
                preloadNext();
                return;
            }
            // The second and third local locations are checked the same way, joining the base path
            // with the current and the older file name.
            if  (MangaLookup.fileExists(entity.getReadLocalBase() + entity.getReadLocalPic())){
                if (preloadIndex == currentIndex) {
                    entity.setIsPreloadSuccess(true);
                    notifyListener(entity);
                    currentIndex++;
                }
                loading = false;
                preloadNext();
                return;
            }
            if  (MangaLookup.fileExists(entity.getReadLocalBase() + entity.getReadOldLocalPic())){
                if (preloadIndex == currentIndex) {
                    entity.setIsPreloadSuccess(true);
                    notifyListener(entity);
                    currentIndex++;
                }
                loading = false;
                preloadNext();
                return;
            }

            // Not on disk: builds the network request for the page, turning a null URL into a
            // non-null string first.
            ImageRequest request = ImageDraweeController.buildImageRequest(Uri.parse(StringUtils.nonNull(
                    ReadLoadImageUtil.buildImageUrl(entity))));

            ManhuarenNetworkFetcher.setReferer(entity.getReferer());
            // Kept in the field so onPositionChanged and reset can close it.
            dataSource = imagePipeline.prefetchToDiskCache(request, null);
            dataSource.subscribe(
                    new BaseDataSubscriber<Void>() {
                        // Callbacks run on the UI thread through UiThreadImmediateExecutorService.
                        @Override
                        public void onNewResultImpl(DataSource<Void> dataSource) {
                            try {
                                entity.setIsPreloadSuccess(true);
                                notifyListener(entity);
                                // Advances only if the window did not move during the fetch; a
                                // stale success still marks and reports its entity, and the walk
                                // then continues from the new currentIndex.
                                if (preloadIndex == currentIndex) {
                                    currentIndex++;
                                }
                                loading = false;
                            } finally {
                                // The finally block closes a finished source even if the listener
                                // throws.
                                if (dataSource.isFinished()) {
                                    dataSource.close();
                                }
                            }
                            preloadNext();
                        }

                        @Override
                        public void onFailureImpl(DataSource<Void> dataSource) {
                            try {
                                // On failure, and likewise on cancellation below, currentIndex
                                // stays put, so the following preloadNext tries the same entry
                                // again.
                                loading = false;
                            } finally {
                                if (dataSource.isFinished()) {
                                    dataSource.close();
                                }
                            }
                            preloadNext();
                        }

                        @Override
                        public void onCancellation(DataSource<Void> dataSource) {
                            try {
                                loading = false;
                            } finally {
                                if (dataSource.isFinished()) {
                                    dataSource.close();
                                }
                            }
                            preloadNext();
                        }
                    },
                    UiThreadImmediateExecutorService.getInstance()
            );
        } else {
            // Records that the walk stopped so onPositionChanged can resume it.
            pending = true;
        }
    }
}
