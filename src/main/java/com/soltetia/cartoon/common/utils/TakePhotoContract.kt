package com.soltetia.cartoon.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import com.soltetia.cartoon.module.save.SavePropertiesController

/**
 * Takes a photo with the camera app into a new file in the app's cache folder. The result pairs
 * whether the capture succeeded with the uri of that file (also given on failure, so the caller can
 * delete what was left behind). The uri is kept in the saved properties, not in this instance, so a
 * caller recreated while the camera app is open (after a rotation or a process kill) still gets it.
 */
class TakePhotoContract : ActivityResultContract<Unit?, Pair<Boolean, Uri?>>() {

    override fun createIntent(context: Context, input: Unit?): Intent {
        val file = UriUtil.createCacheImageFile(context, "photo_")
        // The authority is the FileProvider declared as packageName + ".fileprovider".
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        SavePropertiesController.putString("take_photo_uri", uri.toString())
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri?> =
        (resultCode == Activity.RESULT_OK) to
            SavePropertiesController.readStringOrDefault("take_photo_uri", null)?.let(Uri::parse)
}
