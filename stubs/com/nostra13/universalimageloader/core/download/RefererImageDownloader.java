package com.nostra13.universalimageloader.core.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Stands for the reader fork's static BaseImageDownloader referer (set before a page is loaded):
 * the served 1.9.5 BaseImageDownloader that sends the last set Referer header with each request.
 */
public class RefererImageDownloader extends BaseImageDownloader {
    private static volatile String referer;

    public RefererImageDownloader(Context context) {
        super(context);
    }

    public static void setReferer(String value) {
        referer = value;
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        String value = referer;
        if (!TextUtils.isEmpty(value)) {
            connection.setRequestProperty("Referer", value);
        }
        return connection;
    }
}
