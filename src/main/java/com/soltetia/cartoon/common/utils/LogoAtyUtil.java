/*
 * Handles a deep-link string. It URL-decodes the string and accepts it only when the scheme
 * matches the app's custom scheme and text follows the "://". It then starts HomeActivity with the
 * rest of the string as the actionActivity extra and finishes the calling activity. It returns
 * true only when that launch happened.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.activities.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LogoAtyUtil {

    /**
     * 根据URI打开页面
     *
     * @param activity
     * @param uriStr
     * @return <code>true</code> if handle success
     */
    public static boolean openFromUri(Activity activity, String uriStr) {
        if (activity == null || StringUtils.isEmpty(uriStr)) {
            return false;
        }
        // 解码URI
        try {
            // If decoding fails, the string is left as it was and the checks below run on the raw
            // text.
            uriStr = URLDecoder.decode(uriStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        Uri uri = Uri.parse(uriStr);
        String scheme = uri.getScheme() + "://";
        if (!"manhuaren_speed://".equals(scheme) || uriStr.length() <= scheme.length()) {
            // URI的scheme不匹配
            return false;
        }
        String query = uriStr.substring(scheme.length());
        if (!scheme.startsWith("start")) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("actionActivity", query);
            activity.startActivity(intent);
            // Finishing the caller keeps it off the back stack behind HomeActivity.
            activity.finish();
            return true;
        }
        return false;

    }
}
