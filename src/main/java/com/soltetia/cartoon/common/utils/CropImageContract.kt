package com.soltetia.cartoon.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.getColorCompat
import com.soltetia.cartoon.common.ext.logDebug
import com.yalantis.ucrop.UCrop

/**
 * Contract for cropping images: takes [CropParams] and returns whether
 * the crop succeeded together with the output URI.
 */
class CropImageContract : ActivityResultContract<CropParams, Pair<Boolean, Uri?>>() {

    override fun createIntent(context: Context, input: CropParams) = input.run {
        // A missing source becomes Uri.EMPTY instead of null when passed to UCrop.of.
        val srcUri = uri ?: Uri.EMPTY
        // An explicit outputUri wins. Otherwise one is derived from the source, and a null result
        // falls back to Uri.EMPTY.
        val dstUri = outputUri ?: UriUtil.createCropUri(context, srcUri)
        logDebug("sourceUri: $srcUri, outputUri: $dstUri")
        // The intent is limited to this app's package, so it resolves only to an in-app crop
        // activity.
        UCrop.of(srcUri, dstUri ?: Uri.EMPTY).withOptions(UCrop.Options().apply {
            setHideBottomControls(true)
            setCompressionFormat(outputFormat)
            setCircleDimmedLayer(showCircleLayer)
            withAspectRatio(aspectX, aspectY)
            withMaxResultSize(outputX, outputY)
            // The served androidx uCrop has no setStatusBarLight/setNavigationBarLight, so the crop
            // screen keeps its default bar colours in day and night.
            // Colors are resolved when the intent is built, so each launch keeps the day or night
            // values of that moment.
            setToolbarColor(getColorCompat(R.color.color_ffffff_333333))
            setToolbarWidgetColor(getColorCompat(R.color.color_333333_ffffff))
        }).getIntent(context).setPackage(context.packageName)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri?> {
        val isResultOK = resultCode == Activity.RESULT_OK
        // Output is read only on RESULT_OK. Cancel or error yields (false, null).
        val output = if (isResultOK) intent?.let(UCrop::getOutput) else null
        return isResultOK to output
    }
}
