/*
 * Holds the parameter and header names shared by the HTTP layer and computes request signatures. A
 * signature is the UTF-8 MD5 of the secret, the method name, each parameter name followed by its
 * encoded value in sorted name order, and the secret again. POST signing also puts the body into
 * the map under "body" for the hash and removes it afterwards. Encoding is URLEncoder's output
 * with spaces as %20, "~" left plain and "*" as %2A.
 */
package com.soltetia.cartoon.module.http.util;

import com.soltetia.cartoon.common.utils.MD5Util;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

public class ParamsUtils {

    public static final String LOCATION_FLAG_PARAM = "gflg";
    public static final String LONGITUDE_PARAM = "glot";
    public static final String LATITUDE_PARAM = "glat";
    public static final String LOCATION_COUNTRY_PARAM = "glcn";
    public static final String LOCATION_COUNTRY_CODE_PARAM = "glcc";
    public static final String FIRST_LONGITUDE_PARAM = "gflot";
    public static final String FIRST_LATITUDE_PARAM = "gflat";
    public static final String FIRST_LOCATION_COUNTRY_CODE_PARAM = "gflcc";
    public static final String AREA_CODE_PARAM = "gac";
    public static final String BODY_PARAM = "body";
    public static final String VERSION_PARAM = "version";
    public static final String DEBUG_PARAM = "debug";
    public static final String SIGN_METHOD_MD5 = "md5";
    public static final String FORMAT_JSON = "json";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    public static final String HEADER_USER_KEY = "X-Yq-Key";
    public static final String HEADER_YQCI = "X-Yq-Yqci";
    public static final String HEADER_REQUEST_ID = "x-request-id";
    public static final String HEADER_ACCEPT_ENCODING = "X-Yq-Accept-Encoding";
    public static final String HEADER_IS_ANONYMOUS = "yq_is_anonymous";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_DATE = "X-Yq-Date";
    public static final String HEADER_TIME_ZONE = "X-Yq-TimeZone";
    public static final String HEADER_YQPP = "X-Yq-Yqpp";
    public static final String HEADER_REFERER = "Referer";
    public static final String HEADER_CLUB_REFERER = "clubReferer";

    public static final String PARAM_SIGN = "gsn";
    public static final String PARAM_SIGN_METHOD = "gsm";
    public static final String PARAM_FORMAT = "gft";
    public static final String PARAM_TIMESTAMP = "gts";
    public static final String PARAM_APP_KEY = "gak";
    public static final String PARAM_ACCESS_TOKEN = "gat";
    public static final String PARAM_ANONYMOUS_USER_ID = "gaui";
    public static final String PARAM_USER_ID = "gui";
    public static final String PARAM_USER_TYPE = "gut";
    public static final String PARAM_COUNTRY_ISO = "gciso";
    public static final String PARAM_LOCATION_AUTH = "glbsaut";
    public static final String PARAM_CUT_CODE = "gcut";
    public static final String PARAM_FIRST_COUNTRY_CODE = "gfcc";

    /**
     * Read through getKeyPrefix on the shared instance.
     */
    public String keyPrefix = "mk";

    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * object to other threads.
     */
    public static volatile ParamsUtils instance;

    /**
     * Host of the manga base URL, or an empty string when that URL is malformed.
     */
    public static String getUrlHost() {
        try {
            URL url = new URL(URLs.mangaBaseUrl);
            return url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static ParamsUtils getInstance() {
        if (instance == null) {
            synchronized (ParamsUtils.class) {
                if (instance == null) {
                    instance = new ParamsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Encodes the value stored under key o and appends it. For example, "a b*~" comes out of
     * URLEncoder as "a+b*%7E" and is appended as "a%20b%2A~".
     */
    public static void appendEncodedParam(Map<String, String> treemap, StringBuilder result, Object o) throws UnsupportedEncodingException {
        result.append(URLEncoder.encode(treemap.get(o), AjaxParams.getCharset()).replace("+", "%20").replace("%7E", "~").replace("*", "%2A"));
    }

    /**
     * Keys are sorted in natural String order, so upper case sorts before lower case. For example,
     * {b=2, a="x y"} hashes the secret, then "GET", "ax%20y", "b2", then the secret again.
     */
    public static String signGetParams(Map<String, String> treemap) {
        Object[] recommendKeyArray = treemap.keySet().toArray();
        Arrays.sort(recommendKeyArray);
        StringBuilder result = new StringBuilder();
        result.append(SIGN_SECRET);
        result.append(METHOD_GET);
        for (Object o : recommendKeyArray) {
            result.append(o);
            try {
                appendEncodedParam(treemap, result, o);
            } catch (UnsupportedEncodingException ignored) {

            }
        }
        result.append(SIGN_SECRET);

        return MD5Util.md5Utf8(result.toString());
    }

    /**
     * The map is changed in place: the body is added under "body" so it is sorted and encoded like
     * the other parameters, then removed before return. A null body (files attached) becomes an
     * empty string. new String decodes the bytes with the platform default charset.
     */
    public static String signPostParams(byte[] bodyParams, Map<String, String> treemap) throws HttpException {
        if (bodyParams == null) {
            treemap.put(BODY_PARAM, "");
        } else {
            treemap.put(BODY_PARAM, new String(bodyParams));
        }
        Object[] recommendKeyArray = treemap.keySet().toArray();
        Arrays.sort(recommendKeyArray);
        StringBuilder result = new StringBuilder();
        result.append(SIGN_SECRET);
        result.append(METHOD_POST);
        for (Object o : recommendKeyArray) {
            result.append(o);
            try {
                appendEncodedParam(treemap, result, o);
            } catch (UnsupportedEncodingException e) {
                // Unlike GET signing, an encoding failure here aborts with a type 6 exception.
                throw new HttpException(6, e.getMessage());
            }
        }
        result.append(SIGN_SECRET);
        treemap.remove(BODY_PARAM);

        return MD5Util.md5Utf8(result.toString());
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }
}
