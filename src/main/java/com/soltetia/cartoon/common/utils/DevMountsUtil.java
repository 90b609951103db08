/*
 * Finds writable storage mount points and keeps them in mountPaths. scanMountPoints reads
 * /proc/mounts and then /system/etc/vold.fstab to collect candidates. It filters them to existing
 * writable directories and removes later paths whose top-level contents match an earlier one, so
 * the same volume seen under two paths counts once. If no candidate survives, the default external
 * storage directory is added. Construction triggers the scan, so getInstance returns a filled list
 * from its first call.
 */
package com.soltetia.cartoon.common.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 扫描可写的存储挂载点
 */
public class DevMountsUtil {

    public final static String sdCardTag = "sdCard";
    public ArrayList<String> mountPaths;
    /**
     * Lazily created on the first getInstance call and then reused, so later calls do not rescan.
     */
    public static DevMountsUtil instance;

    public DevMountsUtil() {
        super();
        scanMountPoints();
    }

    public static DevMountsUtil getInstance() {
        if (instance == null) {
            instance = new DevMountsUtil();
        }
        return instance;
    }

    /**
     * Hands out the list itself. Calling scanMountPoints again swaps in a fresh list, and this one
     * is not updated.
     */
    public List<String> getMountPaths() {
        return mountPaths;
    }

    @SuppressWarnings("resource")
    public final void scanMountPoints() {
        ArrayList<String> tempSDCardMountPaths = new ArrayList<String>(10);

        mountPaths = new ArrayList<String>(10);

        // dev/block/vold fs
        try {
            File fstab = new File("/proc/mounts");
            if (fstab.exists()) {
                Scanner scanner = new Scanner(fstab);
                String line = null;
                while (scanner.hasNext()) {
                    line = scanner.nextLine();
                    if (line.startsWith("/dev/block/vold/") || line.startsWith("/dev/fuse")) {
                        String[] tokens = line.split(" ");

                        // Takes the mount point from the second field, for example
                        // "/storage/emulated" from "/dev/fuse /storage/emulated fuse rw 0 0".
                        String mountPoint = tokens[1];
                        tempSDCardMountPaths.add(mountPoint);
                    }
                }
                scanner.close();
            }
        } catch (Exception e) {
            // A failure such as a short line ends this pass only. Paths gathered before it are
            // kept.
            e.printStackTrace();
        }

        // vold.fstab path
        try {
            File fstab = new File("/system/etc/vold.fstab");
            if (fstab.exists()) {
                Scanner scanner = new Scanner(fstab);
                String line = null;
                while (scanner.hasNext()) {
                    line = scanner.nextLine();
                    if (line.startsWith("dev_mount")) {
                        String[] tokens = line.split(" ");

                        String mountPoint = tokens[2];
                        if (mountPoint.contains(":")) {
                            // The path is truncated at its first colon, so "/mnt/sdcard:x" yields
                            // "/mnt/sdcard".
                            mountPoint = mountPoint.substring(0, mountPoint.indexOf(":"));
                        }

                        // Skips paths that the mount table already provided, though repeats within
                        // the mount table itself remain.
                        if (!tempSDCardMountPaths.contains(mountPoint)) {
                            tempSDCardMountPaths.add(mountPoint);
                        }
                    }
                }
                scanner.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // mountPaths: skip paths whose content signature was already seen
        List<String> signatureStrs = new ArrayList<String>(10);
        String signatureStr = "";
        File sdcardFile = null;
        for (String curPath : tempSDCardMountPaths) {
            sdcardFile = new File(curPath);
            if (sdcardFile.exists() && sdcardFile.isDirectory() && sdcardFile.canWrite()) {
                File[] files = sdcardFile.listFiles();
                signatureStr = "[";
                if (files != null) {
                    for (File file : files) {
                        // The signature is built from each entry's name hash and file length.
                        // Writable directories with empty or unreadable listings all give "[]", so
                        // only the first such path survives.
                        signatureStr += file.getName().hashCode() + ":" + file.length() + ", ";
                    }
                }
                signatureStr += "]";
                if (!signatureStrs.contains(signatureStr)) {
                    signatureStrs.add(signatureStr);
                    // The first path with a given signature is kept, and discovery order is
                    // preserved.
                    mountPaths.add(curPath);
                }
            }
        }

        // cleanup
        tempSDCardMountPaths.clear();

        // fall back to the default external storage
        if (mountPaths.isEmpty()) {
            // This default path is not subjected to the exists or writable checks.
            mountPaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
    }
}
