/*
 * Reports free and total byte counts through StatFs for external storage, the data partition or
 * any given path. Each count is the number of blocks multiplied by the block size. External
 * storage yields UNAVAILABLE_SIZE when it is not mounted.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    /**
     * -1 sets an unavailable volume apart from a mounted one that has 0 bytes free.
     */
    public static final int UNAVAILABLE_SIZE = -1;

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static long getExternalAvailableBytes() {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both factors are held as long before multiplying, so large volumes do not overflow
            // int. For example, 4096-byte blocks × 1,000,000 blocks is 4,096,000,000, which is
            // beyond the int range.
            return availableBlocks * blockSize;
        } else {
            return UNAVAILABLE_SIZE;
        }
    }

    public static long getDataAvailableBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * The context is not used. The result is the free space of the data partition.
     */
    public static long getInternalAvailableBytes(Context context) {
        return getDataAvailableBytes();
    }

    public static long getAvailableBytes(String path) {
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }
    /**
     * 获取手机内部存储的总空间
     */
    public static long getDataTotalBytes() {
        File sdcardDir = Environment.getDataDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        // getBlockCount counts all blocks, not only free ones, so this product is the partition's
        // total size.
        long availCount = sf.getBlockCount();
        return availCount * blockSize;
    }
}
