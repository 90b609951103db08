/*
 * Sends GET and POST requests with HttpURLConnection and repackages the result as an Apache
 * HttpResponse. performRequest builds the URL (raw query for GET, encoded query otherwise), opens
 * and configures a connection, adds the header map and then extraHeaders, sets the method and
 * writes any POST body, reads the status, and copies the body stream and the first value of each
 * header into a BasicHttpResponse. checkCancelled is called between these steps, so a cancelled
 * request stops before further network work. Any failure disconnects the connection; on success it
 * stays open because the returned entity streams from it.
 */
package com.brinotor.http;

import android.net.Uri;
import android.text.TextUtils;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.HttpStack;
import com.brinotor.http.util.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

@SuppressWarnings("deprecation")
public class HurlStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request request) throws HttpException {
        HttpURLConnection connection = null;
        // Set true only just before returning. The finally block therefore disconnects on every
        // exception path but leaves a successful connection open for the caller to read the body.
        boolean completed = false;
        try {
            URL parsedUrl = null;
            if (request.getMethod() == Request.Method.GET) {
                parsedUrl = new URL(Uri.encode(appendRawQuery(request.getUrl(), request.getParams()), Request.URL_SAFE_CHARS));
            } else {
                // For non-GET methods, whatever getEncodedQuery returns is appended to the URL,
                // independently of the body that writeRequestBody writes later from the same
                // params.
                parsedUrl = new URL(Uri.encode(appendEncodedQuery(request.getUrl(), request.getParams()), Request.URL_SAFE_CHARS));
            }
            Logger.log(parsedUrl.toString());
            // Checked before any connection is opened. An HttpException thrown here passes through
            // the HttpException clause below unchanged.
            request.checkCancelled();
            request.setResolvedUrl(parsedUrl.toString());
            connection = createConnection(parsedUrl, request);
            // addRequestProperty appends, so a name present in both the header map and
            // extraHeaders is sent with both values. Null entries in extraHeaders are skipped.
            if (request.headers != null && request.headers.size() > 0) {
                for (String name : request.headers.keySet()) {
                    connection.addRequestProperty(name, request.headers.get(name));
                }
            }
            if (request.getExtraHeaders() != null && request.getExtraHeaders().length > 0) {
                for (Header header : request.getExtraHeaders()) {
                    if (header != null)
                        connection.addRequestProperty(header.getName(), header.getValue());
                }
            }
            request.checkCancelled();
            // For POST this also writes the body. getOutputStream opens the connection, so the
            // request is under way before getResponseCode.
            configureMethod(connection, request);
            request.checkCancelled();
            ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
            request.checkCancelled();
            // Blocks until the status line is read. -1 means the reply could not be read as a
            // valid HTTP response.
            final int responseCode = connection.getResponseCode();
            request.checkCancelled();
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion, connection.getResponseCode(), connection.getResponseMessage());
            BasicHttpResponse response = new BasicHttpResponse(responseStatus);
            response.setEntity(toHttpEntity(connection));
            // Only the first value of each header is copied, so repeated headers such as several
            // Set-Cookie lines keep just one value. The null key, which HttpURLConnection uses for
            // the status line, is skipped.
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields()
                    .entrySet()) {
                if (header.getKey() != null) {
                    Header h = new BasicHeader(header.getKey(), header
                            .getValue().get(0));
                    response.addHeader(h);
                }
            }
            completed = true;
            return response;
        } catch (org.apache.http.conn.ConnectTimeoutException e) {
            // Clause order matters: the IOException subclasses come before IOException.
            // HttpException, which the compiler shows is not an IOException, is rethrown as is
            // before the generic Exception clause wraps anything else as code 11.
            throw new HttpException(9, e.getMessage());
        } catch (SocketTimeoutException e) {
            throw new HttpException(10, e.getMessage());
        } catch (MalformedURLException e) {
            throw new HttpException(0, e.getMessage());
        } catch (ConnectException e) {
            // 连接异常
            throw new HttpException(11, e.getMessage());
        } catch (IOException e) {
            HttpException exception = new HttpException(2, e.getMessage());
            // The cause is kept only for the generic I/O case and for unexpected exceptions.
            exception.setException(e);
            throw exception;
        } catch (HttpException e) {
            // A cancellation (type 5) from checkCancelled keeps its type.
            throw e;
        } catch (Exception e) {
            HttpException exception = new HttpException(11, e.getMessage());
            exception.setException(e);
            throw exception;
        } finally {
            if (!completed && connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * openConnection only creates the object; no network traffic happens until connect,
     * getOutputStream or getResponseCode. For a non-HTTP scheme the cast throws
     * ClassCastException, which performRequest reports as code 11.
     */
    public HttpURLConnection openConnection(URL url) throws HttpException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            throw new HttpException(2, e.getMessage());
        }
        return connection;
    }

    public final HttpURLConnection createConnection(URL url, Request request) throws HttpException {
        HttpURLConnection connection = openConnection(url);
        // The same static value (20000 ms by default) bounds both the connect and each read.
        final int timeOut = Request.connectTimeout;
        connection.setConnectTimeout(timeOut);
        connection.setReadTimeout(timeOut);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }

    /**
     * Both the unsupported-method error and any HttpException from writeRequestBody are rewrapped
     * with code 0, dropping their original code. ProtocolException comes from setRequestMethod and
     * is caught before the wider IOException.
     */
    public final void configureMethod(HttpURLConnection connection, Request request) throws HttpException {
        try {
            switch (request.getMethod()) {
                case Request.Method.GET:
                    connection.setRequestMethod("GET");
                    break;
                case Request.Method.POST:
                    connection.setRequestMethod("POST");
                    writeRequestBody(connection, request);
                    break;
                default:
                    throw new HttpException(0, "the method " + request.getMethod() + " is not supported");
            }
        } catch (ProtocolException e) {
            throw new HttpException(0, e.getMessage());
        } catch (HttpException e) {
            throw new HttpException(0, e.getMessage());
        } catch (IOException e) {
            throw new HttpException(2, e.getMessage());
        }
    }

    public static final String CONTENT_TYPE_HEADER = "Content-Type";

    /**
     * JSON mode sends getJsonBytes. Any other mode, including the default 0, sends the form bytes.
     * A null body leaves doOutput and Content-Type unset, and the request goes out without a body.
     */
    public static void writeRequestBody(HttpURLConnection connection, Request request) throws IOException, HttpException {
        // 没有参数时不写 body
        if (request.getParams() == null) {
            return;
        }
        byte[] body = null;
        if (request.getMode() == Request.PostContentType.JSON) {
            body = request.getParams().getJsonBytes();
            if (body != null) {
                Logger.logJson(new String(body));
            }
        } else {
            body = request.getParams().getFormBytes();
        }
        if (body != null) {
            // doOutput and Content-Type must be set before getOutputStream, because request
            // properties cannot be changed once the connection is open.
            connection.setDoOutput(true);
            if (request.getMode() == Request.PostContentType.JSON) {
                connection.addRequestProperty(CONTENT_TYPE_HEADER, getJsonContentType());
            } else {
                connection.addRequestProperty(CONTENT_TYPE_HEADER, getFormContentType());
            }
            OutputStream out = new DataOutputStream(connection.getOutputStream());
            try {
                out.write(body);
            } finally {
                // Closed in finally so the stream is released even if the write fails.
                out.close();
            }
        }
    }

    /**
     * getInputStream throws for error statuses such as 404, so the error stream is used instead.
     * The error stream can be null when there is no body, leaving the entity's content null.
     */
    public static HttpEntity toHttpEntity(HttpURLConnection connection) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in;
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        entity.setContent(in);
        // -1 when the server sent no Content-Length.
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }

    private static String getJsonContentType() {
        return "application/json; charset=" + AjaxParams.getCharset();
    }

    private static String getFormContentType() {
        return "application/x-www-form-urlencoded; charset=" + AjaxParams.getCharset();
    }

    /**
     * Same joining rule as HttpClientStack.appendEncodedQuery: a null or empty query leaves the
     * URL unchanged, and an existing '?' means join with '&'.
     */
    private String appendEncodedQuery(String url, AjaxParams params) {
        if (params == null) return url;
        String query = params.getEncodedQuery();
        if (query == null || TextUtils.isEmpty(query)) return url;
        if (url.contains("?")) return url + "&" + query;
        else return url + "?" + query;
    }

    private String appendRawQuery(String url, AjaxParams params) {
        if (params == null) return url;
        String query = params.getRawQuery();
        if (query == null || TextUtils.isEmpty(query)) return url;
        if (url.contains("?")) return url + "&" + query;
        else return url + "?" + query;
    }
}
