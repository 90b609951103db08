/*
 * Wraps one SharedPreferences file behind a process-wide singleton. getInstance lazily calls init
 * with the application context, a file name made of the package name plus "_preference", and
 * MODE_MULTI_PROCESS. init stores the preferences and one shared Editor on the static instance.
 * Reads go straight to the preferences, while every put and remove writes through that shared
 * editor and commits synchronously before returning, so in a chain such as
 * putInt(...).putString(...) each call hits storage. getObject and putObject keep any serializable
 * value as a Base64 string of its Java serialization.
 */
package com.soltetia.cartoon.module.txtread.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.soltetia.cartoon.base.ManhuarenApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;
import java.util.Set;

/**
 * 配置信息类
 */
public class SharedPreferencesUtil {
    /**
     * Set only by init; each instance method assumes init has run, otherwise these are null and
     * calls throw NullPointerException.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;
    /**
     * Overwritten on every init call, not only the first; getInstance creates it only while it is
     * still null.
     */
    public static SharedPreferencesUtil instance;

    /**
     * 获取实例，默认以MODE_MULTI_PROCESS模式打开业务数据
     */
    public synchronized static SharedPreferencesUtil getInstance() {
        // Lazy creation happens under the class lock because getInstance is synchronized, but init
        // is not, so a direct init call does not take that lock.
        if (null == instance) {
            init(ManhuarenApplication.getInstance(), ManhuarenApplication.getInstance().getPackageName() + "_preference",
                    Context.MODE_MULTI_PROCESS);
        }

        return instance;
    }

    /**
     * Builds a fresh instance and replaces the static one, so references obtained earlier keep the
     * old preferences. The editor is created once here and reused for all later writes.
     */
    public static void init(Context context, String prefsName, int mode) {
        instance = new SharedPreferencesUtil();
        instance.context = context;
        instance.preferences = context.getSharedPreferences(prefsName, mode);
        instance.editor = instance.preferences.edit();
    }

    /**
     * 清除所有配置项数据
     */
    public SharedPreferencesUtil clearAll() {
        // clear marks every key for removal and commit writes that synchronously before this
        // returns for chaining.
        editor.clear();
        editor.commit();
        return this;
    }

    /**
     * 提交所有的更新
     */
    public void commit() {
        // Only needed after edits made directly on the public editor field, since every put and
        // remove here already commits.
        editor.commit();
    }

    /**
     * 判断是否已经存在的配置项
     *
     * @param key 配置项的键
     * @return boolean true:是，false:则不是
     */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * 获取全部配置项和值
     *
     * @return Map<String, ?>
     */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    /**
     * 获取boolean类型配置项,当配置项不存在时返回false
     *
     * @param key 配置项的键
     * @return boolean
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * 获取boolean类型配置项,当配置项不存在时返回设置的默认值
     *
     * @param key 配置项的键
     * @return boolean
     */
    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * 获取float类型配置项,当配置项不存在时返回0f
     *
     * @param key 配置项的键
     * @return float
     */
    public float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    /**
     * 获取float类型配置项,当配置项不存在时返回设置的默认值
     *
     * @param key 配置项的键
     * @return float
     */
    public float getFloatWithDefault(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    /**
     * 获取int类型配置项,当配置项不存在时返回0
     *
     * @param key 配置项的键
     * @return int
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * 获取int类型配置项,当配置项不存在时返回设置的默认值
     *
     * @param key 配置项的键
     * @return int
     */
    public int getIntWithDefault(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * 获取long类型配置项,当配置项不存在时返回0
     *
     * @param key 配置项的键
     * @return long
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /**
     * 获取long类型配置项,当配置项不存在时返回设置的默认值
     *
     * @param key 配置项的键
     * @return long
     */
    public long getLongWithDefault(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * 获取Object类型配置项,当配置项不存在时返回null
     *
     * @param key 键
     * @param cls 该值的类型的class
     * @return <T> T (value 类型其中的一种)或者是null
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Class<T> cls) {
        // A missing key yields null without decoding; a stored value that is not a String makes
        // getString throw ClassCastException, which is not among the caught exceptions.
        if (preferences.contains(key)) {
            String objBase64 = preferences.getString(key, null);
            // Expects text written by putObject with Base64.DEFAULT; Base64.decode throws
            // IllegalArgumentException on input that is not Base64.
            byte[] base64 = Base64.decode(objBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                Object object = ois.readObject();
                // The cast is unchecked and cls is never consulted, so an object of another type
                // only fails with ClassCastException where the caller uses the result.
                return (T) object;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                // After any caught read failure the streams are still closed here and the method
                // falls through to return null.
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取String类型配置项,当配置项不存在时返回null
     *
     * @param key 配置项的键
     * @return String
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * 获取String类型配置项,当配置项不存在时返回设置的默认值
     *
     * @param key 配置项的键
     * @return String
     */
    public String getStringWithDefault(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 获取Set<String>类型配置项
     *
     * @param key 配置项的键
     * @return Set<String>
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String key) {
        // Returns null, not an empty set, when the key is absent; per the SharedPreferences
        // contract the returned set must not be modified.
        return preferences.getStringSet(key, null);
    }

    /**
     * 获取Set<String>类型配置项
     *
     * @param key 配置项的键
     * @return Set<String>
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSetWithDefault(String key, Set<String> defValue) {
        return preferences.getStringSet(key, defValue);
    }

    /**
     * 设置boolean类型的配置项
     *
     * @param key 配置项的键
     * @param value 配置项的值
     */
    public SharedPreferencesUtil putBoolean(String key, boolean value) {
        // Commits synchronously on the calling thread, ignores the boolean commit result, and
        // returns this so writes can be chained.
        editor.putBoolean(key, value);
        editor.commit();
        return this;
    }

    /**
     * 设置float类型的配置项
     *
     * @param key 配置项的键
     * @param value 配置项的值
     */
    public SharedPreferencesUtil putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
        return this;
    }

    /**
     * 设置int类型的配置项
     *
     * @param key 配置项的键
     * @param value 配置项的值
     */
    public SharedPreferencesUtil putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
        return this;
    }

    /**
     * 设置long类型的配置项
     *
     * @param key 配置项的键
     * @param value 配置项的值
     */
    public SharedPreferencesUtil putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
        return this;
    }

    /**
     * 设置Object类型的配置项
     *
     * @param key 配置项的键
     * @param value 配置项的值
     */
    public void putObject(String key, Object value) {
        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Stays null if the ObjectOutputStream constructor throws, which is why the finally block
        // checks it before closing.
        ObjectOutputStream oos = null;
        try {
            //创建对象输出流，并封装字节流
            oos = new ObjectOutputStream(baos);
            //将对象写入字节流
            oos.writeObject(value);
            //将字节流编码成base64的字符串
            String objectBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // Stored as a plain string, so getString on the same key returns the Base64 text
            // rather than the object.
            editor.putString(key, objectBase64);
            editor.commit();
        } catch (IOException e) {
            // On a serialization failure, such as a value whose class is not Serializable, nothing
            // is written and any previous value under the key stays.
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置String类型的配置项
     *
     * @param key 配置项的键
     * @param value 配置项的值
     */
    public SharedPreferencesUtil putString(String key, String value) {
        // Per the SharedPreferences editor contract a null value removes the key instead of
        // storing null.
        editor.putString(key, value);
        editor.commit();
        return this;
    }

    /**
     * 设置Set<String>类型的配置项
     *
     * @param key 配置项的键
     * @param value 配置项的值
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SharedPreferencesUtil putStringSet(String key, Set<String> value) {
        editor.putStringSet(key, value);
        editor.commit();
        return this;
    }

    /**
     * 删除指定配置项
     *
     * @param key 配置项的键
     */
    public SharedPreferencesUtil remove(String key) {
        // Removing a key that does not exist is harmless; commit still runs and this is returned
        // for chaining.
        editor.remove(key);
        editor.commit();
        return this;
    }
}
