/*
 * Builds the HTTP headers for requests. One set is a fresh map of user agent, user key, token,
 * anonymity flag, a new request id and location JSON. When the application enables cookies, a
 * Cookie header is also built from its cookie store for the target host. Each call reads the
 * current user state, so the headers reflect whoever is signed in at that moment.
 */
package com.soltetia.cartoon.module.http.util;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.UserInfoController;

import android.net.Uri;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class HttpHeadUtils {

    public static HashMap<String, String> buildHeaders() {
        // Every call draws a new random UUID, so no two requests share an id.
        HashMap<String, String> headers = new HashMap<>(6);
        headers.put(ParamsUtils.HEADER_YQCI, ManhuarenApplication.getInstance().getYqUserAgent());
        headers.put(ParamsUtils.HEADER_USER_KEY, UserInfoController.getUserIdOrAnonymous() + "");
        headers.put(ParamsUtils.HEADER_AUTHORIZATION, UserInfoController.getTokenOrAnonymous());
        // User type 0 is sent as "1" in the anonymity header, and any other type as "0".
        headers.put(ParamsUtils.HEADER_IS_ANONYMOUS, (UserInfoController.getUserType() == 0 ? "1" : "0"));
        headers.put(ParamsUtils.HEADER_REQUEST_ID, StringUtils.objectToString(UUID.randomUUID()));
        headers.put(ParamsUtils.HEADER_YQPP, FusedLocationUtil.getLocationJson());
        return headers;
    }

    /**
     * Returns null when cookies are disabled or a NullPointerException occurs while building. It
     * returns an empty map when there is no manager, store or cookie list, and otherwise a map
     * whose Cookie value may be an empty string.
     */
    public static Map<String, String> getCookieHeaders(String URL) {
        try {
            if (ManhuarenApplication.getInstance().isEnableCookie()) {
                Map<String, String> headers = new HashMap<>(1);

                if (ManhuarenApplication.getInstance().getmCookieManager() == null
                        || ManhuarenApplication.getInstance().getmCookieManager().getCookieStore() == null
                        || ManhuarenApplication.getInstance().getmCookieManager().getCookieStore().getCookies() == null) {
                    return headers;
                }

                StringBuilder cookieSb = new StringBuilder();
                String cookiesSeparator = "";
                // A URL without a host gives a null host, which matches no domain, so the Cookie
                // value is then empty.
                String host = Uri.parse(URL).getHost();
                for (HttpCookie cookie : ManhuarenApplication.getInstance().getmCookieManager().getCookieStore().getCookies()) {
                    // A cookie matches when the URL's host equals its domain or is a subdomain of it.
                    // Matches are joined with ";" and no space, e.g. "a=1;b=2".
                    if (cookie != null && !cookie.hasExpired() && hostMatchesDomain(host, cookie.getDomain())) {
                        cookieSb.append(cookiesSeparator);
                        cookiesSeparator = ";";
                        cookieSb.append(cookie.getName());
                        cookieSb.append("=");
                        cookieSb.append(cookie.getValue());
                    }
                }

                headers.put("Cookie", cookieSb.toString());
                return headers;
            }
        } catch (NullPointerException e) {

        }
        return null;
    }

    private static boolean hostMatchesDomain(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        String d = domain.toLowerCase(Locale.US);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        return !d.isEmpty() && (h.equals(d) || h.endsWith("." + d));
    }
}
