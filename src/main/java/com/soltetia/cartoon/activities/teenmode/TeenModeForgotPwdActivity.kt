/*
 * Lets the user supply a photo for resetting the teen-mode password and then upload it. The view
 * model's selectPhoto and takePhoto events launch either the gallery picker or the camera
 * contract. Both results go to viewModel.updateUri, and the uriData observer shows a preview and
 * enables the confirm button. Confirm opens a stream on that URI and passes it to
 * uploadForgotPwdImg. When uploadFlag turns true, the screen closes.
 */
package com.soltetia.cartoon.activities.teenmode

import android.Manifest
import android.content.pm.PackageManager
import android.text.Html
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.dialog.SelectPhotoDialog
import com.soltetia.cartoon.common.ext.showToastText
import com.soltetia.cartoon.common.glide.loadImage
import com.soltetia.cartoon.common.utils.PickImageUtil
import com.soltetia.cartoon.common.utils.TakePhotoContract
import com.soltetia.cartoon.common.utils.requestPermissions
import com.soltetia.cartoon.databinding.ActivityTeenModeForgotPwdBinding
import com.soltetia.cartoon.viewmodel.TeenModeForgotPwdViewModel

class TeenModeForgotPwdActivity : BaseVMActivity() {

    override val viewBinding: ActivityTeenModeForgotPwdBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTeenModeForgotPwdBinding.inflate(layoutInflater)
    }

    override val viewModel: TeenModeForgotPwdViewModel by viewModels()

    override fun initObserver() {
        super.initObserver()
        // 选择相册
        val select = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { selectUri ->
                PickImageUtil.resolvePickedUri(this, selectUri) {
                    viewModel.updateUri(it)
                }
            }
        }
        // 拍照
        val take = registerForActivityResult(TakePhotoContract()) {
            // The result is a pair of success flag and image URI, so a cancelled or failed capture
            // keeps whatever image was chosen before.
            if (it.first) {
                viewModel.updateUri(it.second)
            }
        }
        // 选择相册事件
        viewModel.selectPhoto.observe(this) {
            if (it) {
                select.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
        // 拍照事件
        viewModel.takePhoto.observe(this) {
            if (it) {
                // Checking for any camera first means a device without one gets a toast instead of
                // a pointless permission prompt.
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    showToastText("设备未安装相机应用，无法拍照")
                    return@observe
                }
                // Capture is launched only when CAMERA is granted, and a denial leaves the screen
                // unchanged.
                requestPermissions(this, listOf(Manifest.permission.CAMERA)) { granted, _, _ ->
                    if (granted) {
                        take.launch(null)
                    }
                }
            }
        }
        // 选择图片
        viewModel.uriData.observe(this) { uri ->
            uri?.let {
                loadImage(this, it, viewBinding.ivImage)
                // Confirm becomes usable only once a previewed image exists, which is what the
                // click handler relies on.
                viewBinding.btnConfirm.isEnabled = true
                viewBinding.btnConfirm.alpha = 1f
            }
        }
        // 上传成功退出
        viewModel.uploadFlag.observe(this) {
            if (it) {
                onBackPressed()
            }
        }
    }

    override fun initListener() {
        viewBinding.btnAddPhoto.setOnClickListener {
            SelectPhotoDialog().show(supportFragmentManager)
        }
        viewBinding.btnConfirm.setOnClickListener {
            // If no image has been chosen yet, the tap does nothing.
            viewModel.uriData.value?.let { imageUri ->
                val pictureStream = contentResolver.openInputStream(imageUri)
                viewModel.uploadForgotPwdImg(pictureStream)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Flag 0 is the legacy HTML mode, and the font tags colour the three key requirements of
        // the photo.
        viewBinding.tvDesc2.text = Html.fromHtml(
            "1、准备好<font color=\"#884FFF\">您本人手持身份证</font>和写着" +
                    "<font color=\"#884FFF\">\"仅用于漫画人青少年模式密码重置\"纸张</font>的照片，" +
                    "<font color=\"#884FFF\">要求本人、身份证和纸张在同一照片中</font>，且字迹清晰可辨。",
            0
        )
    }

    override fun initView() {
        initTitleBar(
            viewBinding.includeTitle,
            R.drawable.icon_goback,
            R.color.color_ffffff_00000000
        )
    }
}
