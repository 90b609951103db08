package com.brinotor.http.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON conversion over fastjson. The parse methods return null for null, empty or unparsable
 * text, except parseObjectByType, which lets fastjson's exception through.
 */
public class FastJsonTools {

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            Logger.logException(e);
            return null;
        }
    }

    public static <T> T parseObjectByType(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    public static <T> T fromJsonType(String json, TypeReference<T> typeReference) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, typeReference);
        } catch (RuntimeException e) {
            Logger.logException(e);
            return null;
        }
    }

    public static <T> ArrayList<T> parseArray(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            List<T> list = JSON.parseArray(json, clazz);
            return list == null ? null : new ArrayList<>(list);
        } catch (RuntimeException e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * A JSON object as a map of its top-level fields, each value as text (nested objects and
     * arrays as their JSON), so callers may read it as a map of Strings.
     */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> jsonToMap(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return null;
            }
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                Object value = entry.getValue();
                map.put(entry.getKey(), value == null || value instanceof String ? value : JSON.toJSONString(value));
            }
            return (HashMap<String, V>) map;
        } catch (RuntimeException e) {
            Logger.logException(e);
            return null;
        }
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
