package com.brinotor.http.core;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Parameters of one request, in three groups: query parameters (put), which go into the URL and
 * into the signature; body parameters (putBody), which a POST sends as a form or as JSON; and file
 * parts (putFile, putStream), which turn the form body into multipart/form-data. setBody replaces
 * the body with given bytes. Null keys and (except in putObject) null values are ignored.
 */
public class AjaxParams {

    private static final String CHARSET = "UTF-8";

    private final Map<String, Object> urlParams = new LinkedHashMap<>();
    private final Map<String, Object> bodyParams = new LinkedHashMap<>();
    private final Map<String, FileWrapper> fileParams = new LinkedHashMap<>();
    private byte[] body;
    private int method;

    public AjaxParams() {
    }

    public static String getCharset() {
        return CHARSET;
    }

    // ---- query parameters ----

    public void put(String key, Object value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public String getParam(String key) {
        Object value = urlParams.get(key);
        return value == null ? null : toText(value);
    }

    /** The query parameters as text, sorted by key; a copy, so changes do not reach the request. */
    public Map<String, String> getParamsMap() {
        TreeMap<String, String> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            map.put(entry.getKey(), toText(entry.getValue()));
        }
        return map;
    }

    /** The query with keys and values URL-encoded, e.g. "a=1&b=x+y". */
    public String getEncodedQuery() {
        return joinEncoded(urlParams);
    }

    /** The query as given, e.g. "a=1&b=x y"; the stacks encode the whole URL afterwards. */
    public String getRawQuery() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(toText(entry.getValue()));
        }
        return sb.toString();
    }

    public String getParamString() {
        return getEncodedQuery();
    }

    // ---- body parameters ----

    public void putBody(String key, Object value) {
        if (key != null && value != null) {
            bodyParams.put(key, value);
        }
    }

    /** A body parameter; unlike putBody, a null value is kept (sent as JSON null). */
    public void putObject(String key, Object value) {
        if (key != null) {
            bodyParams.put(key, value);
        }
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /** The query parameters serialized as JSON. */
    public byte[] toBytes() {
        return toBytes(JSON.toJSONString(urlParams));
    }

    /** The body a form POST sends: given bytes, else the URL-encoded body parameters. */
    public byte[] getFormBytes() {
        if (body != null) return body;
        return toBytes(joinEncoded(bodyParams));
    }

    /** The body a JSON POST sends: given bytes, else the body parameters as a JSON object. */
    public byte[] getJsonBytes() {
        if (body != null) return body;
        return toBytes(JSON.toJSONString(bodyParams));
    }

    /** The body that is signed, as the JSON POST (the app's usual body) sends it. */
    public byte[] getBodyBytes() {
        return getJsonBytes();
    }

    public HttpEntity getJsonEntity() {
        ByteArrayEntity entity = new ByteArrayEntity(getJsonBytes());
        entity.setContentType("application/json; charset=" + CHARSET);
        return entity;
    }

    /** A form entity, or a multipart one when file parts were added. */
    public HttpEntity getFormEntity() {
        if (fileParams.isEmpty()) {
            ByteArrayEntity entity = new ByteArrayEntity(getFormBytes());
            entity.setContentType("application/x-www-form-urlencoded; charset=" + CHARSET);
            return entity;
        }
        String boundary = "----AjaxParams" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayEntity entity = new ByteArrayEntity(getMultipartBytes(boundary));
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    // ---- file parts ----

    public void putFile(String key, File file) throws FileNotFoundException {
        putStream(key, new FileInputStream(file), file.getName());
    }

    public void putStream(String key, InputStream stream) {
        putStream(key, stream, key);
    }

    public void putStream(String key, InputStream stream, String fileName) {
        if (key != null && stream != null) {
            fileParams.put(key, new FileWrapper(stream, fileName, null));
        }
    }


    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    // ---- method ----

    public void setMethod(int method) {
        this.method = method;
    }

    /** The request method copied in by RequestHandler: 0 GET, 1 POST. */
    public int getRequestType() {
        return method;
    }

    @Override
    public String toString() {
        return getRawQuery();
    }

    // ---- helpers ----

    /** Strings as they are, other values as their JSON text (numbers and booleans as plain text). */
    private static String toText(Object value) {
        if (value instanceof String) return (String) value;
        if (value instanceof Number || value instanceof Boolean || value instanceof Character) {
            return String.valueOf(value);
        }
        return JSON.toJSONString(value);
    }

    private static String joinEncoded(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(entry.getKey())).append('=').append(encode(toText(entry.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] toBytes(String text) {
        try {
            return text.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] getMultipartBytes(String boundary) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                out.write(toBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                        + entry.getKey() + "\"\r\nContent-Type: text/plain; charset=" + CHARSET + "\r\n\r\n"
                        + toText(entry.getValue()) + "\r\n"));
            }
            for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
                FileWrapper file = entry.getValue();
                out.write(toBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                        + entry.getKey() + "\"; filename=\"" + file.getFileName() + "\"\r\nContent-Type: "
                        + file.getContentType() + "\r\n\r\n"));
                byte[] buffer = new byte[4096];
                int count;
                InputStream in = file.inputStream;
                try {
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                }
                out.write(toBytes("\r\n"));
            }
            out.write(toBytes("--" + boundary + "--\r\n"));
        } catch (IOException e) {
            throw new IllegalStateException("file part unreadable: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    /** One file part: its data, the file name sent with it and its content type. */
    public static class FileWrapper {
        public InputStream inputStream;
        public String fileName;
        public String contentType;

        public FileWrapper(InputStream inputStream, String fileName, String contentType) {
            this.inputStream = inputStream;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        public String getFileName() {
            return fileName != null ? fileName : "nofilename";
        }

        public String getContentType() {
            return contentType != null ? contentType : "application/octet-stream";
        }
    }
}
