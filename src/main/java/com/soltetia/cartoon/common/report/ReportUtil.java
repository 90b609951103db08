/*
 * Opens the web report page for a piece of content or for a post. reportContent and reportPost
 * each collect their fields into an AjaxParams and pass them to putWebExtras. putWebExtras
 * combines the params with a fixed report URL through MHRWebActivity.splitWebStr and stores the
 * result, the title and a fixed web type on the Intent. The caller's Context then starts
 * MHRWebActivity with that Intent, so the Context must be able to start an activity.
 */
package com.soltetia.cartoon.common.report;

import android.content.Context;
import android.content.Intent;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.brinotor.http.core.AjaxParams;

public class ReportUtil {

    /**
     * A null params is replaced by an empty AjaxParams, so splitWebStr always receives an object.
     * The value stored under "webAdUrl" is whatever splitWebStr returns, not the url argument.
     * "webTitle" carries the title, and "webType" is always 3 here.
     */
    public static void putWebExtras(Intent intent, String title, String url, AjaxParams params) {
        if (params == null) {
            params = new AjaxParams();
        }
        url = MHRWebActivity.splitWebStr(params, url);
        intent.putExtra("webType", 3);
        intent.putExtra("webTitle", title);
        intent.putExtra("webAdUrl", url);
    }

    /**
     * Opens the report page for a piece of content. A chapter id of -1 leaves the chapter out.
     */
    public static void reportContent(Context context, int contenttype, int itemid, long itemchapterid, String itemname,
                                     String itemchaptername) {
        Intent intent = new Intent(context, MHRWebActivity.class);
        AjaxParams params = new AjaxParams();
        params.put("contenttype", contenttype + "");
        params.put("itemid", itemid + "");
        if(-1 != itemchapterid){
            params.put("itemchapterid", itemchapterid + "");
        }
        if (!StringUtils.isEmpty(itemname)) {
            params.put("itemname", itemname);
        }
        if (!StringUtils.isEmpty(itemchaptername)) {
            params.put("itemchaptername", itemchaptername);
        }
        putWebExtras(intent, context.getString(R.string.str_report), "http://www.report-site.example/reportcontent/", params);
        context.startActivity(intent);
    }


    /**
     * Opens the report page for a post or reply; content longer than 48 characters is shortened.
     */
    public static void reportPost(Context context, String uid, String nickname, int posttype, String tid, String pid,
                                  String content) {
        Intent intent = new Intent(context, MHRWebActivity.class);
        AjaxParams params = new AjaxParams();
        params.put("posttype", posttype + "");
        // posttype 2 sends the two ids under the club keys; any other value uses "tid" and "pid".
        // Because of string concatenation, a null tid or pid becomes the text "null". uid and
        // nickname are put exactly as given.
        if (posttype == 2) {
            params.put("clubpostid", "" + tid);
            params.put("clubreplayid", "" + pid);
        } else {
            params.put("tid", "" + tid);
            params.put("pid", "" + pid);
        }
        params.put("uid", uid);
        params.put("nickname", nickname);
        // The cut keeps 46 characters, not 48. A 50-character text becomes its first 46 characters
        // plus "...", which is 49 in all. Text of 48 characters or fewer is sent unchanged, and
        // null is sent as whatever nullToEmpty returns.
        if (!StringUtils.isEmpty(content) && content.length() > 48) {
            content = content.substring(0, 46) + "...";
        }
        params.put("content", StringUtils.nullToEmpty(content));
        putWebExtras(intent, context.getString(R.string.str_report), "http://www.report-site.example/reportpost/", params);
        context.startActivity(intent);
    }

}
