package com.soltetia.cartoon.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity

import com.soltetia.cartoon.common.ext.logDebug

import kotlin.math.max
import kotlin.math.min

/**
 * Utils for screen configuration.
 */
class ConfigurationUtils {
    companion object {
        const val TAG = "Configurations"
        /**
         * This is compared against smallestScreenWidthDp, so rotating the device never changes the
         * tablet result.
         */
        const val TABLET_MIN_WIDTH_DP = 600 // 以dp为单位的最小宽度,用来识别是否为平板

        /**
         * Nearly square screens and tablets may rotate freely (unspecified),
         * all other screens are kept in portrait mode.
         */
        @JvmStatic
        @JvmOverloads
        @SuppressLint("SourceLockedOrientationActivity")
        fun applyScreenOrientation(activity: AppCompatActivity, config: Configuration? = null) {
            // Falls back to the activity's current configuration when the caller passes none.
            if ((config ?: activity.resources.configuration).isPhoneLayout) {
                // Enables for all orientations (unspecified)
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                // Portrait only, following the user's rotation setting.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            }
        }

        /**
         * Gets the screen aspect ratio (long side / short side) for the [config].
         */
        fun getScreenAspectRatio(config: Configuration): Float {
            // Orientation is ignored: the long side is always divided by the short side, so the
            // ratio is at least 1.
            val wl = max(config.screenWidthDp, config.screenHeightDp).toFloat()
            val sl = min(config.screenWidthDp, config.screenHeightDp).toFloat()
            // For 411x891 dp, 891/411 ≈ 2.17, which is not below 4/3 (≈1.33). A zero short side
            // gives Infinity, and 0/0 gives NaN; neither is below 4/3.
            val sizeRatio = wl / sl
            logDebug(
                "$TAG, wDp: ${config.screenWidthDp}, hDp: ${config.screenHeightDp}, rat: $sizeRatio" +
                    ", smallestWDp: ${config.smallestScreenWidthDp}"
            )
            // Only the ratio is returned; smallestScreenWidthDp appears in the log but not in the
            // result.
            return sizeRatio
        }

        /**
         * Check whether the screen may rotate freely.
         * @return `true` for screens with an aspect ratio below 4:3 and for tablets, `false` otherwise.
         */
        val Configuration.isPhoneLayout get() = getScreenAspectRatio(this) < 4 / 3f || isTablet

        /**
         * Check whether the layout is for tablet.
         * @return `true` for tablets, `false` for phones.
         */
        val Context.isTablet get() = resources.configuration.isTablet

        /**
         * Returns true if the [Configuration] indicates it is a tablet,
         * false otherwise.
         */
        val Configuration.isTablet get() = smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP
    }
}
