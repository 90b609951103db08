/*
 * Holds one HTTP request's URL, method, params, headers and options, plus the global connection
 * and thread-pool settings the stacks read. A request is set up through constructors and setters.
 * executeHigh, executeNormal and executeLow hand it to a new RequestHandler on one of three shared
 * fixed pools, always creating that handler on the main thread. Cancellation goes through the
 * optional listener: with no listener, cancel and checkCancelled do nothing and isCancelled
 * returns false.
 */
package com.brinotor.http;

import android.os.Handler;
import android.os.Looper;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.ICallBackListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;

/**
 *
 * 请求类
 */

public class Request {
    /**
     * 请求地址
     */
    public String url;

    /**
     * 采用哪种请求方式
     */
    public int method;

    /**
     * 参数配置
     */
    public AjaxParams params;

    /**
     * 消息的字符集
     */
    public String charset = "utf-8";

    /**
     * 请求的配置需要自己额外添加进去的头
     */
    public Header[] extraHeaders;
    /**
     * 头部信息
     */
    public Map<String, String> headers;

    /**
     * 请求是否使用 cache
     */
    public boolean useCache;

    /**
     * 回调监听，用于取消请求
     */
    public ICallBackListener<? extends Object> listener;

    /**
     * 编码后真实的地址
     */
    public String resolvedUrl;

    /**
     * post请求中body的内容类型，取值见 PostContentType
     */
    public int mode = Request.RequestHttpMode.MODE_DEFAULT;

    /**
     * Both stacks compare getMode, not this field, against PostContentType. Because mode defaults
     * to 0 (the same value as PostContentType.RAW), a request needs setMode(PostContentType.JSON)
     * to get a JSON body.
     */
    public int postContentType = PostContentType.FORM;

    /**
     * 连接相关配置
     */
    public final static int BUFFER_SIZE = 8 * 1024;

    public final static String GZIP_ENCODING = "gzip";

    public final static String ACCEPT_ENCODING_HEADER = "Accept-Encoding";

    /**
     * Read by HttpClientStack.initClient for each request, so a change applies to later requests.
     */
    public static int maxConnectionsPerRoute = 10;

    /**
     * In milliseconds (20 * 1000 = 20000). Both stacks use it for connect and read, and
     * HttpClientStack also uses it as the wait for a pooled connection.
     */
    public static int connectTimeout = 20 * 1000;

    // 线程池
    public static int coreThreadCount = 12;
    /**
     * coreThreadCount sizes the high-priority pool (12 threads) and threadCount sizes the normal
     * and low pools (14 each). These counts are declared above the executors, so their values are
     * set when the pools are built. The pools are created once at class initialization, so later
     * changes do not resize them.
     */
    public static int threadCount = 14;

    /**
     * Shared by all three pools, so thread numbers continue across them: "Request 1", "Request 2"
     * and so on.
     */
    public final static ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable, "Request " + counter.getAndIncrement());
            // 4 is one below Thread.NORM_PRIORITY (5).
            t.setPriority(4);
            return t;
        }
    };

    // 保证singleton
    public final static Executor highPriorityExecutor = Executors.newFixedThreadPool(coreThreadCount, threadFactory);
    public final static Executor normalExecutor = Executors.newFixedThreadPool(threadCount, threadFactory);
    public final static Executor lowPriorityExecutor = Executors.newFixedThreadPool(threadCount, threadFactory);

    public static Executor getNormalExecutor() {
        return normalExecutor;
    }

    public static Executor getLowPriorityExecutor() {
        return lowPriorityExecutor;
    }

    public static Executor getHighPriorityExecutor() {
        return highPriorityExecutor;
    }

    /**
     * 默采用get请求
     *
     * @param url
     */
    public Request(String url) {
        // Delegates through the four-argument constructor to the five-argument one with null
        // extraHeaders, params and listener.
        this(url, Method.GET, null, null);
    }

    /**
     * @param url
     * @param method 请求的方式
     */
    public Request(String url, int method) {
        // Passes null for extraHeaders, params and listener.
        this(url, method, null, null, null);
    }

    /**
     * 缺省为get请求
     *
     * @param url
     * @param params
     */
    public Request(String url, AjaxParams params) {
        this(url, Method.GET, params, null);
    }

    /**
     * 用于 get 请求
     *
     * @param url
     * @param listener
     */
    public Request(String url, ICallBackListener<? extends Object> listener) {
        this(url, Method.GET, null, listener);
    }

    /**
     * 缺省为get请求
     *
     * @param url
     * @param params
     * @param listener
     */
    public Request(String url, AjaxParams params,
                   ICallBackListener<? extends Object> listener) {
        this(url, Method.GET, params, listener);
    }

    /**
     * @param url
     * @param method   请求的方式
     * @param params   请求的参数
     * @param listener
     */
    public Request(String url, int method, AjaxParams params,
                   ICallBackListener<? extends Object> listener) {
        this(url, method, null, params, listener);
    }

    /**
     * @param url          请求的地址
     * @param method       请求的方式
     * @param extraHeaders 自定义的头
     * @param params       网络请求的参数
     * @param listener     表示的是外部的监听，用于取消网络请求
     */
    public Request(String url, int method, Header[] extraHeaders, AjaxParams params,
                   ICallBackListener<? extends Object> listener) {
        this.url = url;
        this.method = method;
        this.extraHeaders = extraHeaders;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Does nothing without a listener.
     */
    public void cancel() {
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * Throws whatever the listener's checkIfCancelled throws; the stacks call this between network
     * steps.
     */
    public void checkCancelled() throws HttpException {
        if (listener != null) {
            listener.checkIfCancelled();
        }
    }

    /**
     * The RequestHandler is always created and started on the main thread. When called there, it
     * starts directly. From another thread, the start is posted to the main looper and happens
     * only after the main thread reaches that message.
     */
    public void executeHigh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new RequestHandler(this).execute(getHighPriorityExecutor());
        } else {
            // 将request 添加到主线程的looper
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    new RequestHandler(Request.this).execute(getHighPriorityExecutor());
                }
            });
        }
    }

    /**
     * Same threading rule as executeHigh, using the normal pool.
     */
    public void executeNormal() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new RequestHandler(this).execute(getNormalExecutor());
        } else {
            // 将request 添加到主线程的looper
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    new RequestHandler(Request.this).execute(getNormalExecutor());
                }
            });
        }
    }

    /**
     * Same threading rule as executeHigh, using the low-priority pool.
     */
    public void executeLow() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new RequestHandler(this).execute(getLowPriorityExecutor());
        } else {
            // 将request 添加到主线程的looper
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    new RequestHandler(Request.this).execute(getLowPriorityExecutor());
                }
            });
        }
    }

    public String getCharset() {
        return charset;
    }

    public String getResolvedUrl() {
        return resolvedUrl;
    }

    public Header[] getExtraHeaders() {
        return extraHeaders;
    }

    public AjaxParams getParams() {
        return params;
    }

    public int getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public int getPostContentType() {
        return postContentType;
    }

    /**
     * False when no listener is set.
     */
    public boolean isCancelled() {
        return listener != null ? listener.isCancel() : false;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setResolvedUrl(String resolvedUrl) {
        this.resolvedUrl = resolvedUrl;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setPostContentType(int postContentType) {
        this.postContentType = postContentType;
    }

    /**
     * The map is created on first use, and a repeated key replaces the earlier value. Both stacks
     * send these headers in addition to extraHeaders.
     */
    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
    }

    /**
     * 表示请求的方式
     */
    public interface Method {
        /**
         * Only GET and POST are handled by the stacks; PUT and DELETE fail there with code 0.
         */
        public final static int GET = 0;
        public final static int POST = 1;
        public final static int PUT = 2;
        public final static int DELETE = 3;
    }

    public interface PostContentType {
        /**
         * post请求中参数的类型：①：普通的表单类型；②json格式
         */
        int RAW = 0;
        int FORM = 1;
        int JSON = 2;
    }

    /**
     * MODE_DEFAULT has the same value, 0, as PostContentType.RAW, and that is the default of
     * Request.mode.
     */
    public interface RequestHttpMode {
        public static final int MODE_DEFAULT = 0;
        public static final int MODE_CUSTOM = 1;
    }

    /**
     * Characters Uri.encode leaves unescaped. '%' keeps existing escapes intact, '?', '&' and '='
     * keep the query structure, and '#' keeps a fragment marker.
     */
    public static final String URL_SAFE_CHARS = "@#&=*+-_.,:!?()/~'%";
}
