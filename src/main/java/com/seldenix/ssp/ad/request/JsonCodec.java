package com.seldenix.ssp.ad.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** JSON encoding of SdkRequester's request bodies and decoding of its answers, over Gson. */
public final class JsonCodec {
    private static final Gson GSON = new Gson();

    private JsonCodec() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The answer's body decoded into type; null when the body is empty. */
    public static <T> T fromResponse(Response response, Class<T> type) {
        String body = bodyString(response);
        return body == null || body.isEmpty() ? null : GSON.fromJson(body, type);
    }

    /** The answer's body parsed as a JSON tree; null when the body is empty. */
    public static JsonElement fromResponse(Response response) {
        String body = bodyString(response);
        return body == null || body.isEmpty() ? null : JsonParser.parseString(body);
    }

    private static String bodyString(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
