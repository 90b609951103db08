/*
 * Sends GET and POST requests through Apache DefaultHttpClient. performRequest first rebuilds the
 * client via initClient, then dispatches on the method. A GET appends the raw query to the URL,
 * while a POST appends the encoded query and also sets a body built from the same params. Both
 * paths percent-encode the URL while keeping URL_SAFE_CHARS, store it with setResolvedUrl, apply
 * extraHeaders and then the header map, and turn transport exceptions into HttpException codes: 9
 * for connect timeout, 10 for socket timeout, 1 for protocol errors, 2 for other I/O. executeGet
 * and executePost rely on the httpClient field, so initClient must run before them.
 */
package com.brinotor.http;

import android.net.Uri;
import android.text.TextUtils;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.HttpStack;
import com.brinotor.http.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

/**
 * V4 http 的实现类
 * 
 */
public class HttpClientStack implements HttpStack {

    /**
     * Replaced by initClient on every performRequest and null before the first one. Calling
     * executeGet or executePost directly on a fresh instance throws NullPointerException.
     */
    public DefaultHttpClient httpClient;
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public HttpContext httpContext;

    @Override
    public HttpResponse performRequest(Request request) throws HttpException {
        // Runs before the switch, so each request gets a new client built from the current static
        // Request.connectTimeout and maxConnectionsPerRoute.
        initClient(request);
        switch (request.getMethod()) {
            case Request.Method.GET:
                return executeGet(request);
            case Request.Method.POST:
                return executePost(request);
            default:
                // PUT and DELETE, though defined in Request.Method, end up here with code 0.
                throw new HttpException(0, "the method " + request.getMethod() + " is not supported");
        }
    }

    /**
     * Without params, no Content-Type and no body are added. JSON and FORM modes get the matching
     * Content-Type. Request's default mode is 0, the same value as PostContentType.RAW, so it gets
     * no Content-Type, but buildEntity still returns the form entity.
     */
    public final void addRequestBody(HttpEntityEnclosingRequestBase entityRequest, Request request) {
        if (request.getParams() != null) {
            if (request.getMode() == Request.PostContentType.JSON) {
                entityRequest.addHeader(CONTENT_TYPE_HEADER, getJsonContentType());
            } else if (request.getMode() == Request.PostContentType.FORM) {
                entityRequest.addHeader(CONTENT_TYPE_HEADER, getFormContentType());
            }

            HttpEntity entity = buildEntity(request.getParams(), request.getMode());
            entityRequest.setEntity(entity);
        }
    }

    public HttpResponse executeGet(Request request) throws HttpException {
        HttpResponse response = null;
        try {
            String url = Uri.encode(appendRawQuery(request.getUrl(), request.getParams()), Request.URL_SAFE_CHARS);
            request.setResolvedUrl(url);
            HttpGet httpGet = new HttpGet(url);

            if (request.getExtraHeaders() != null) {
                httpGet.setHeaders(request.getExtraHeaders());
            }

            // The header map is added after setHeaders, which replaces all headers on the request,
            // so the map's entries are kept.
            addHeaders(httpGet, request.headers);
            response = httpClient.execute(httpGet);
        } catch (org.apache.http.conn.ConnectTimeoutException e) {
            // Apache's ConnectTimeoutException, SocketTimeoutException and ClientProtocolException
            // are all IOExceptions, so they must be caught before the IOException clause to keep
            // their own codes.
            throw new HttpException(9, e.getMessage());
        } catch (SocketTimeoutException e) {
            throw new HttpException(10, e.getMessage());
        } catch (ClientProtocolException e) {
            throw new HttpException(1, e.getMessage());
        } catch (IOException e) {
            throw new HttpException(2, e.getMessage());
        }
        return response;
    }

    /**
     * 把网络请求的参数拼接到 url 后面
     *
     * @param url    表示网络请求的基本url
     * @param params 表示网络请求的参数
     * @return 表示拼接参数后的 url 地址
     */
    public final String appendEncodedQuery(String url, AjaxParams params) {
        if (params == null) return url;
        String query = params.getEncodedQuery();
        if (query == null || TextUtils.isEmpty(query)) return url;
        if (url.contains("?")) return url + "&" + query;
        else return url + "?" + query;
    }

    /**
     * 把网络请求的参数拼接到 url 后面
     *
     * @param url    表示网络请求的基本url
     * @param params 表示网络请求的参数
     * @return 表示拼接参数后的 url 地址
     */
    public final String appendRawQuery(String url, AjaxParams params) {
        // Same joining rule as appendEncodedQuery, but with the raw query. It is used for GET,
        // where the whole URL is encoded afterwards.
        if (params == null) return url;
        String query = params.getRawQuery();
        if (query == null || TextUtils.isEmpty(query)) return url;
        if (url.contains("?")) return url + "&" + query;
        else return url + "?" + query;
    }

    /**
     * 初始化httpClient
     */
    public final void initClient(Request request) {
        // Each call builds a new client and parameter set, discarding the previous client.
        // connectTimeout (20000 ms by default) is used three times: as the wait for a pooled
        // connection, the connect timeout and the socket read timeout.
        BasicHttpParams params = new BasicHttpParams();
        ConnManagerParams.setTimeout(params, Request.connectTimeout);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(Request.maxConnectionsPerRoute));
        // The total pool limit is fixed at 10, whatever maxConnectionsPerRoute is set to.
        ConnManagerParams.setMaxTotalConnections(params, 10);
        HttpConnectionParams.setSoTimeout(params, Request.connectTimeout);
        HttpConnectionParams.setConnectionTimeout(params, Request.connectTimeout);
        HttpConnectionParams.setTcpNoDelay(params, true);// 默认设置为true
        HttpConnectionParams.setSocketBufferSize(params, Request.BUFFER_SIZE);// 设置最大缓存大小
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);// 设置http协议版本
        httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        httpClient = new DefaultHttpClient(params);
    }

    /**
     * A null or empty map does nothing. addHeader appends rather than replaces, so a name also
     * present in extraHeaders is sent twice.
     */
    public static void addHeaders(HttpUriRequest httpUriRequest, Map<String, String> headers) {
        if (null != headers && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpUriRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Any mode other than JSON falls through to the form entity. Null params yield null.
     */
    public final HttpEntity buildEntity(AjaxParams params, int mode) {
        if (params != null) {
            if (mode == Request.PostContentType.JSON) {
                return params.getJsonEntity();
            }
            return params.getFormEntity();
        }
        return null;
    }

    /**
     * The charset comes from AjaxParams' static setting, not from Request.charset.
     */
    public static String getJsonContentType() {
        return "application/json; charset=" + AjaxParams.getCharset();
    }

    public static String getFormContentType() {
        return "application/x-www-form-urlencoded; charset=" + AjaxParams.getCharset();
    }

    public final HttpResponse executePost(Request request) throws HttpException {
        HttpResponse response = null;
        try {
            // Unlike GET, the already encoded query is passed through Uri.encode. Since '%' is in
            // URL_SAFE_CHARS, its existing escapes are kept rather than encoded twice.
            String url = Uri.encode(appendEncodedQuery(request.getUrl(), request.getParams()), Request.URL_SAFE_CHARS);
            request.setResolvedUrl(url);
            HttpPost httpPost = new HttpPost(url);
            Logger.log(url.toString());
            addRequestBody(httpPost, request);

            if (request.getExtraHeaders() != null) {
                httpPost.setHeaders(request.getExtraHeaders());
            }

            addHeaders(httpPost, request.headers);
            response = httpClient.execute(httpPost);
            Header[] headers = response.getAllHeaders();
        } catch (org.apache.http.conn.ConnectTimeoutException e) {
            throw new HttpException(9, e.getMessage());
        } catch (SocketTimeoutException e) {
            throw new HttpException(10, e.getMessage());
        } catch (ClientProtocolException e) {
            throw new HttpException(1, e.getMessage());
        } catch (IOException e) {
            throw new HttpException(2, e.getMessage());
        }
        return response;
    }

    /**
     * Wraps an entity whose body is gzip-compressed. Each getContent call opens a new
     * GZIPInputStream over the wrapped stream.
     */
    public static class InflatingEntity extends HttpEntityWrapper {

        public InflatingEntity(HttpEntity wrapped) {
            super(wrapped);
        }

        @Override
        public InputStream getContent() throws IOException {
            return new GZIPInputStream(wrappedEntity.getContent());
        }

        @Override
        public long getContentLength() {
            // Reported as -1 (unknown) because the decompressed size differs from the length of
            // the compressed body.
            return -1;
        }

    }
}
