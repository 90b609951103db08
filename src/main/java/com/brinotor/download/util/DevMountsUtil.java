/*
 * Collects writable storage mount points for the download code to choose from. It reads candidate
 * paths from /proc/mounts (vold block and fuse devices), then adds any new ones from
 * /system/etc/vold.fstab. It drops paths that are missing, not directories or not writable, and
 * removes duplicates by a fingerprint of each directory's contents. If nothing is left, it falls
 * back to the external storage directory. The constructor runs the scan, so the shared instance
 * from getInstance holds the result of the first scan unless scanMountPaths is called again.
 */
package com.brinotor.download.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DevMountsUtil {
    public static final String sdCardTag = "sdCard";
    //所有挂载点路径容器
    public ArrayList<String> paths;

    public static DevMountsUtil instance;

    public DevMountsUtil() {
        scanMountPaths();
    }

    /**
     * Creates the shared instance lazily on the first call, which runs a full scan at that point.
     */
    public static DevMountsUtil getInstance() {
        if (instance == null) {
            instance = new DevMountsUtil();
        }
        return instance;
    }

    public List<String> getPaths() {
        return paths;
    }


    /**
     * 扫描系统所有可用存储挂载点
     */
    public final void scanMountPaths() {
        // 候选挂载点路径
        ArrayList<String> _tmpPaths = new ArrayList<>(10);
        // 可写且不重复的挂载点路径
        paths = new ArrayList<>(10);
        File devMountsFile = null;
        Scanner sc = null;
        try {
            devMountsFile = new File("/proc/mounts");
            if (devMountsFile.exists()) {
                sc = new Scanner(devMountsFile);
                String index;
                String[] indexs;
                while (sc.hasNext()) {
                    index = sc.nextLine();
                    // In a mounts line the second space-separated field is the mount point, so
                    // "/dev/fuse /storage/x fuse rw 0 0" adds "/storage/x".
                    if (index.startsWith("/dev/block/vold/")
                            || index.startsWith("/dev/fuse")) {
                        indexs = index.split(" ");
                        _tmpPaths.add(indexs[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sc != null) {
                sc.close();
            }
        }
        sc = null;
        try {
            devMountsFile = new File("/system/etc/vold.fstab");
            if (devMountsFile.exists()) {
                sc = new Scanner(devMountsFile);
                String index;
                String[] indexs;
                while (sc.hasNext()) {
                    index = sc.nextLine();
                    // In a dev_mount line the third field is the mount point, and anything from
                    // ':' onward is cut, so "/mnt/sd:auto" becomes "/mnt/sd".
                    if (index.startsWith("dev_mount")) {
                        indexs = index.split(" ");
                        index = indexs[2];
                        if (index.contains(":")) {
                            index = index.substring(0, index.indexOf(":"));
                        }
                        if (!_tmpPaths.contains(index))
                            _tmpPaths.add(index);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sc != null) {
                sc.close();
            }
        }
        // 以目录内容指纹去重，同一存储的多个挂载点只保留一个
        List<String> states = new ArrayList<>(10);
        for (String path : _tmpPaths) {
            File file = new File(path);
            if (!file.exists() || !file.isDirectory() || !file.canWrite())
                continue;
            File[] files = file.listFiles();
            String temp = "[";
            if (files != null) {
                for (File f : files) {
                    // The fingerprint lists each child's name hash and length, so a directory
                    // holding only "a" of 10 bytes gives "[97:10, ]". Two mounts of the same
                    // storage give equal strings, and only the first is kept. Every empty
                    // directory gives "[]", so only the first empty writable mount survives.
                    temp += f.getName().hashCode() + ":" + f.length() + ", ";
                }
            }
            temp += "]";
            if (states.contains(temp)) {
                continue;
            }
            states.add(temp);
            paths.add(path);
        }
        _tmpPaths.clear();
        if (paths.isEmpty()) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
    }
}
