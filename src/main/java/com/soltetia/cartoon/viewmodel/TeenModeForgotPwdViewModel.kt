/*
 * Backs the forgot-password screen, where the user submits a photo. selectPhoto and takePhoto set
 * _selectType, which the two boolean LiveData turn into one action for the view, and updateUri
 * relays the chosen image's Uri. uploadForgotPwdImg compresses the image on the IO dispatcher and
 * uploads it. uploadFlag carries whether the server accepted the photo, and messageData its
 * message.
 */
package com.soltetia.cartoon.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.teenmode.TeenModeResultBean
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.rewrapLiveData
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.InputStream

class TeenModeForgotPwdViewModel: BaseViewModel() {

    companion object {
        const val SELECT_PHOTO = 1
        const val TAKE_PHOTO = 2
    }

    private val _selectType = MutableLiveData<Int>()
    /**
     * Each change of _selectType yields a fresh LiveData, so calling selectPhoto twice emits true
     * twice, while takePhoto emits false at the same moment.
     */
    val selectPhoto: LiveData<Boolean> = _selectType.switchMap {
        MutableLiveData<Boolean>().also { liveData ->
            liveData.value = it == SELECT_PHOTO
        }
    }
    val takePhoto: LiveData<Boolean> = _selectType.switchMap {
        MutableLiveData<Boolean>().also { liveData ->
            liveData.value = it == TAKE_PHOTO
        }
    }

    private val _uriData = MutableLiveData<Uri?>()
    val uriData: LiveData<Uri?> = _uriData.rewrapLiveData()

    private val _uploadFlag: MutableLiveData<Boolean> = MutableLiveData()
    val uploadFlag: LiveData<Boolean> = _uploadFlag.rewrapLiveData()

    /** 从相册选取图片 */
    fun selectPhoto() {
        _selectType.value = SELECT_PHOTO
    }

    /** 拍照 */
    fun takePhoto() {
        _selectType.value = TAKE_PHOTO
    }

    /**
     * 更新 uri 数据
     */
    fun updateUri(uri: Uri?) {
        _uriData.value = uri
    }

    /**
     * 压缩并上传找回密码的图片
     */
    fun uploadForgotPwdImg(imageStream: InputStream?) {
        // A null stream reports an error and returns before any loading dialog appears.
        if (imageStream == null) {
            messageData.value = "出错了，请重新添加照片"
            return
        }
        viewModelScope.launch {
            loadingChange.showLoading().value = "正在压缩图片..."

            val inputStream = withContext(Dispatchers.IO) {
                // use closes the caller's stream after decoding; the bitmap is scaled to 1200 by
                // 1600, recycling the source, then quality-compressed toward at most 1024*1024
                // bytes.
                val byteArray = imageStream.use { stream ->
                    ImageUtils.compressByQuality(
                        ImageUtils.scale(ImageUtils.getBitmap(stream), 1200, 1600, true), 1024L * 1024L, true
                    )
                }
                logD("byteArray--1--size: ${byteArray.size}")
                ByteArrayInputStream(byteArray)
            }
            // The dialog closes before the upload starts, so it covers only compression.
            loadingChange.dismissLoading().value = true
            MHRApiClient.uploadTeenModeForgotImage(inputStream, object: HttpCallback<TeenModeResultBean>(this@TeenModeForgotPwdViewModel) {
                override fun onSuccess(bean: TeenModeResultBean?) {
                    messageData.value = bean?.message
                    _uploadFlag.value = bean?.isSuccess == 1
                }
            })
        }
    }
}
