/*
 * Gives callers one static entry point for saving and loading objects. Most methods pass straight
 * through to ObjectSaveModel, choosing between a key-based internal store, plain serialized files,
 * Base64-encoded files and Uri targets. Two methods instead read a JSON text file themselves and
 * parse it with FastJsonTools, returning null when the file is missing or its text is empty. The
 * class keeps no state, so calls need no particular order.
 */
package com.soltetia.cartoon.module.save.data;

import android.net.Uri;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.bean.MHRResult;
import com.soltetia.cartoon.bean.TabbarThemeBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.brinotor.http.util.FastJsonTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 序列化对象和TabbarThemeBean对象保存控制类
 *
 */
public class ObjectSaveController {

    /**
     * 读取序列化对象
     */
    public static Serializable readSerializableObject(String key) {
        // Takes a key, not a path, and goes through the internal store, so it pairs with
        // saveObject.
        return ObjectSaveModel.loadFromInternal(key);
    }

    /**
     * 读取Base64编码过的对象
     */
    public static Serializable readPersistedObject(String path) {
        // Goes through the Base64 loader, so it pairs with saveCachedObject, which goes through
        // the Base64 saver despite the similar name of readCachedObject.
        return ObjectSaveModel.loadBase64FromPath(path);
    }

    /**
     * 直接读取对象
     */
    public static Serializable readCachedObject(String path) {
        // Goes through the plain, non-Base64 loader, so it pairs with saveBackupObject.
        return ObjectSaveModel.loadFromPath(path);
    }

    public static void deleteObject(String key) {
        ObjectSaveModel.deleteFile(key);
    }

    /**
     * 读取 TabbarThemeBean 对象
     */
    public static ArrayList<TabbarThemeBean> readTabbarThemeList(String filePath) {
        File softFile = new File(filePath);
        if (!softFile.exists()) {
            return null;
        }

        // 读取
        BufferedReader bufferedReader = null;
        StringBuilder result = new StringBuilder();
        try {
            // If this constructor throws, bufferedReader is still null and the finally block skips
            // the close; once the stream is wrapped, closing the reader also closes fis.
            FileInputStream fis = new FileInputStream(filePath);
            bufferedReader = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            // readLine drops line terminators, so lines are joined directly, e.g. "[{" and "}]"
            // become "[{}]"; JSON allows no raw newlines inside strings, so parsing is unaffected.
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            // After an IOException, whatever lines were read so far are still parsed below.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty file returns null before FastJsonTools is called.
        if (StringUtils.isEmpty(result.toString())) {
            return null;
        }
        return FastJsonTools.parseArray(result.toString(), TabbarThemeBean.class);
    }

    /**
     * 读取txt阅读数据
     */
    public static GetTxtReadBean readTxtReadBean(String filePath) {
        File softFile = new File(filePath);
        if (!softFile.exists()) {
            return null;
        }

        // 读取
        BufferedReader bufferedReader = null;
        StringBuilder result = new StringBuilder();
        try {
            FileInputStream fis = new FileInputStream(filePath);
            bufferedReader = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (StringUtils.isEmpty(result.toString())) {
            return null;
        }
        // The file holds an MHRResult envelope whose getResponse() is itself a JSON string, which
        // is parsed a second time into GetTxtReadBean; a null envelope or an empty response
        // returns null.
        MHRResult mhrResult = FastJsonTools.parseObject(result.toString(), MHRResult.class);
        if (mhrResult == null || StringUtils.isEmpty(mhrResult.getResponse())) {
            return null;
        }
        return FastJsonTools.parseObject(mhrResult.getResponse(), GetTxtReadBean.class);
    }

    /**
     * 保存序列化对象
     */
    public static boolean saveObject(Serializable o, String key) {
        return ObjectSaveModel.saveToInternal(o, key);
    }

    /**
     * 直接保存对象
     */
    public static boolean saveBackupObject(Serializable o, String path) {
        // Goes through the plain saver, so readCachedObject is the matching reader.
        return ObjectSaveModel.saveToPath(o, path);
    }

    /**
     * 使用Base64编码保存对象
     */
    public static boolean saveCachedObject(Serializable o, String path) {
        return ObjectSaveModel.saveBase64ToPath(o, path);
    }

    /**
     * 保存序列化对象到指定的URI
     */
    public static boolean saveObjectToUri(Serializable o, Uri backupUri) {
        // Goes through saveToUri, while saveBackupObjectToUri below goes through the Base64 saver;
        // the two share a description but not a method.
        return ObjectSaveModel.saveToUri(o, backupUri);
    }

    /**
     * 保存序列化对象到指定的URI
     */
    public static boolean saveBackupObjectToUri(Serializable o, Uri backupUri) {
        return ObjectSaveModel.saveBase64ToUri(o, backupUri);
    }

}
