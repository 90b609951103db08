/*
 * Holds the settings for a download: HTTP connect and read timeouts in milliseconds, the number of
 * download threads, and an Android Context and Handler. Instances come only from Builder.build(),
 * which copies the builder's fields through its static getters. SAFE_URL_CHARS lists the
 * characters left unencoded when a download URL is encoded.
 */
package com.brinotor.download.core.config;

import android.content.Context;
import android.os.Handler;

public class DownloadConfiguration {

    /**
     * http请求默认的连接超时时间为30s
     */
    public int connectTimeout = 1000*30;
    /**
     * http请求默认的读取数据超时时间为30s
     */
    public int readTimeout= 1000*30;
    /**
     * Always overwritten by the private constructor, so the builder's default of 3 is the one that
     * takes effect.
     */
    public int threadCount = 4;
    public Context context;
    public Handler handler;


    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
    /**
     * Copies values at build time; changing the builder afterwards does not affect this instance.
     */
    private DownloadConfiguration(Builder builder) {
        context = Builder.getContext(builder);
        threadCount = Builder.getThreadCount(builder);
        connectTimeout = Builder.getConnectTimeout(builder);
        readTimeout = Builder.getReadTimeout(builder);
        handler = Builder.getHandler(builder);
    }

    /**
     * Setters return the builder itself so calls can be chained before build(); none checks its
     * value.
     */
    public static class Builder {
        /**
         * http请求默认的连接超时时间为30s
         */
        public int connectTimeout = 1000*30;
        /**
         * http请求默认的读取数据超时时间为30s
         */
        public int readTimeout= 1000*30;
        /**
         * 默认线程数为3
         */
        public int threadCount = 3;
        public Context context;
        public Handler handler;

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getThreadCount(Builder builder) {
            return builder.threadCount;
        }

        public static int getConnectTimeout(Builder builder) {
            return builder.connectTimeout;
        }

        public static int getReadTimeout(Builder builder) {
            return builder.readTimeout;
        }
        public static Handler getHandler(Builder builder){
            return builder.handler;
        }

        public DownloadConfiguration build() {
            return new DownloadConfiguration(this);
        }

        /**
         * The value goes to HttpURLConnection.setConnectTimeout, where 0 means no timeout and a
         * negative value throws IllegalArgumentException.
         */
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
        public Builder setHandler(Handler handler){
            this.handler = handler;
            return this;
        }
        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        /**
         * Passed to HttpURLConnection.setReadTimeout with the same rules: 0 waits indefinitely and
         * a negative value throws.
         */
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }

    public static final String SAFE_URL_CHARS = "@#&=*+-_.,:!?()/~'%";

}
