package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.JsonBean;
import com.soltetia.cartoon.module.save.db.model.JsonDataModel;

/**
 * JSON kept in the json table by type (the request kind, e.g. 16 a manga's sections, 17/18 ad
 * close times) and id. Each row also holds a time string, which the version calls use for the
 * server's data version and the ad calls for the close time.
 */
public class JsonController {

    public static String readJson(int type, int id) {
        return JsonDataModel.queryJsonValue(type, id);
    }

    /** Replaces the stored JSON of this type and id; the time is now, in milliseconds. */
    public static void saveJson(String json, int type, int id) {
        JsonDataModel.saveJson(json, type, id, String.valueOf(System.currentTimeMillis()));
    }

    /** The stored JSON and its time string for this type and id. */
    public static JsonBean getJsonBean(int type, int id) {
        return JsonDataModel.queryJsonBean(type, id);
    }

    /** The data version last saved for this type and id. */
    public static String getVersion(int type, int id) {
        JsonBean bean = JsonDataModel.queryJsonBean(type, id);
        return bean == null ? null : bean.getTime();
    }

    public static void saveVersion(String version, int type, int id) {
        JsonDataModel.saveJson("", type, id, version);
    }

    /** Records when the user closed an ad (time in milliseconds, as text). */
    public static void saveAdCloseTime(String json, int type, int id, String time) {
        JsonDataModel.saveJson(json, type, id, time);
    }
}
