package melsavex.com.yqadvertising_comm;

import android.content.Context;

/** dp to px for the ad factories, at the screen density of the given context. */
public class PxUtils {

    /** Rounded to the nearest pixel. */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
