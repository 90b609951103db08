/*
 * Builds the Fresco ImagePipelineConfig from a single builder. createImagePipelineConfig makes a
 * new OkHttpClient, passes it to createPipelineBuilder for a builder with the custom network
 * fetcher and a tuned small byte-array pool, then lets four helpers fill in more settings. Those
 * helpers set the main disk cache, the small-image disk cache, a logging request listener and a
 * memory-trim registry. Every helper mutates the builder it is given and returns nothing, so all
 * of them must run before build(). The two disk caches differ only in folder name and share the
 * same size cap.
 */
package com.soltetia.cartoon.common.image;

import android.content.Context;
import android.util.SparseIntArray;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.memory.PoolParams;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.config.AppConfig;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Creates instances of {@link ImagePipelineConfig}.
 */
public class ImagePipelineConfigFactory {

    public final static String FILE_URI_PREFIX = "file://";
    /**
     * Evaluated during static initialisation, so ManhuarenApplication.getInstance() must already
     * return the application when this class is first loaded.
     */
    public static final String RES_URI_PREFIX = "res://" + ManhuarenApplication.getInstance().getPackageName() + "/";
    public static final String MAIN_DISK_CACHE_NAME = "manga_cache";// Fresco图片缓存名称
    public static final String SMALL_DISK_CACHE_NAME = "manga_read_cache"; // Fresco图片(较小的)缓存名称

    /**
     * Creates config using OkHttp as network backend.
     */
    public static ImagePipelineConfig createImagePipelineConfig(
            Context context) {
        // The fetcher built from this client also takes the client's dispatcher executor for
        // cancelling calls.
        OkHttpClient okHttpClient = new OkHttpClient();
        ImagePipelineConfig.Builder builder = createPipelineBuilder(context, okHttpClient);
        configureMainDiskCache(builder, context);
        configureSmallImageDiskCache(builder, context);
        addRequestListeners(builder);
        registerMemoryTrimmable(builder);
        return builder.build();
    }

    public static ImagePipelineConfig.Builder createPipelineBuilder(
            Context context, OkHttpClient okHttpClient) {
        SparseIntArray bucketsArray = new SparseIntArray();
        // Key is the array size in bytes, value the most arrays of that size kept free: here one
        // bucket of 16384-byte arrays, up to 64 of them.
        bucketsArray.put(16384, 64);
        // The pool's max size is 16384 * 64 = 1048576 bytes (1 MiB), just enough to hold the whole
        // bucket.
        PoolParams poolParams  = new PoolParams(16384 * 64, bucketsArray);
        PoolFactory poolFactory = new PoolFactory
                (PoolConfig.newBuilder().setSmallByteArrayPoolParams(poolParams).build());
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                .setNetworkFetcher(new ManhuarenNetworkFetcher(okHttpClient))
                .setPoolFactory(poolFactory);
        return builder;
    }

    public static void configureMainDiskCache(ImagePipelineConfig.Builder builder,
                                               Context context) {
        // Fresco may ask the supplier again later; each call returns a new params object with the
        // same fixed limits.
        final Supplier<MemoryCacheParams> mSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // Arguments in order: half of MEMORY_CACHE_SIZE as the size limit, 100 cached
                // bitmaps, 100 MiB (104857600) and 100 entries for the eviction queue, and 10 MiB
                // (10485760) for the largest single entry.
                return new MemoryCacheParams(AppConfig.MEMORY_CACHE_SIZE / 2, 100, 104857600, 100, 10485760);
            }
        };
        builder.setBitmapMemoryCacheParamsSupplier(mSupplier)
                .setMainDiskCacheConfig(
                        DiskCacheConfig.newBuilder(context)
                                .setBaseDirectoryPath(new File(AppConfig.EMPTY_TEXT))
                                .setBaseDirectoryName(MAIN_DISK_CACHE_NAME)
                                .setMaxCacheSize(41943040L)
                                .build());
    }

    public static void configureSmallImageDiskCache(ImagePipelineConfig.Builder builder,
                                                     Context context) {// 第一个参数图片缓存的路径（如/storage/emulated/0/test），第二个参数是文件夹的名称
        builder.setSmallImageDiskCacheConfig(
                DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(new File(AppConfig.EMPTY_TEXT))
                        .setBaseDirectoryName(SMALL_DISK_CACHE_NAME)
                        .setMaxCacheSize(41943040L)
                        .build());
    }

    public static void addRequestListeners(ImagePipelineConfig.Builder builder) {
        // Set up and use the listener
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        // The one-element set is handed over as the builder's whole listener set.
        builder.setRequestListeners(requestListeners);
    }

    public static void registerMemoryTrimmable(ImagePipelineConfig.Builder builder) {
        MemoryTrimmableRegistry memoryTrimmableRegistry
                = NoOpMemoryTrimmableRegistry.getInstance();
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                // The match is by ratio value, not by enum identity, so any trim type whose ratio
                // equals one of these three also triggers the clear.
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackgroundLowSeverity.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio) {
                    // Empties the pipeline's in-memory caches on those signals; other trim types
                    // leave memory untouched, and disk caches are never touched here.
                    Fresco.getImagePipeline().clearMemoryCaches();
                }

            }
        });
        builder.setMemoryTrimmableRegistry(memoryTrimmableRegistry);
    }
}
