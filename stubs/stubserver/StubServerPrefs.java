package stubserver;

/*
 * Part of the stand-in for the app's backend (see StubServer): points the app at a running stub server by
 * writing the settings the app already reads, in its default SharedPreferences (the file
 * SaveSharedPerencesController reads through SharedPreferencesController). Call before URLs is first
 * loaded (its static initializer reads them once); where URLs may already be loaded in the same class
 * loader (Robolectric reuses it between tests), call URLs.reloadAllBaseUrls() afterwards.
 * Kept apart from StubServer so the server itself runs without Android classes.
 */

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class StubServerPrefs {

    /** Pref keys (set_*) of the fixed addresses the code names, read with the fixed address as default. */
    public static final String KEY_UPLOAD_FILE_URL = "set_upload_file_url_config";
    public static final String KEY_POST_IMAGE_URL = "set_post_image_url_config";
    public static final String KEY_IP_API_URL = "set_ip_api_url_config";

    private StubServerPrefs() {
    }

    /** Writes every host setting so the app's requests reach the given server. */
    public static void pointAppAt(Context context, StubServer server) {
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // baseUrl has only the server-written key; the others have a manual override that wins
        e.putString("base_url_config", server.hostUrl("manga"));
        e.putString("set_manga_baseurl_config", server.hostUrl("manga"));
        e.putString("set_club_baseurl_config", server.hostUrl("club"));
        e.putString("set_sub_account_baseurl_config", server.hostUrl("sub"));
        e.putString("set_pay_baseurl_config", server.hostUrl("pay"));
        e.putString("set_ads_baseurl_config", server.hostUrl("ads"));
        e.putString("set_log_baseurl_config", server.hostUrl("log"));
        e.putString("set_adlog_baseurl_config", server.hostUrl("adlog"));
        e.putString(KEY_UPLOAD_FILE_URL, server.hostUrl("upload") + "apifileserver.ashx");
        e.putString(KEY_POST_IMAGE_URL, server.hostUrl("postimage") + "v1/user/savePostImage");
        e.putString(KEY_IP_API_URL, server.hostUrl("ipapi") + "json");
        e.commit();
    }
}
