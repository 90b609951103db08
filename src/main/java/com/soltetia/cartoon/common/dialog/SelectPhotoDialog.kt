/*
 * Shows a bottom sheet that offers to pick a photo, take one, or cancel, and it closes itself
 * after any choice. The view model comes from the activity's provider rather than the sheet's own,
 * so the request goes to an instance shared at activity scope.
 */
package com.soltetia.cartoon.common.dialog

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.soltetia.cartoon.base.BaseBottomSheetFragment
import com.soltetia.cartoon.databinding.DialogSelectPictureBinding
import com.soltetia.cartoon.viewmodel.TeenModeForgotPwdViewModel

/**
 * 选择图片弹窗
 */
class SelectPhotoDialog :
    BaseBottomSheetFragment<TeenModeForgotPwdViewModel, DialogSelectPictureBinding>() {

    override fun createViewBinding(): DialogSelectPictureBinding {
        return DialogSelectPictureBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): TeenModeForgotPwdViewModel =
        ViewModelProvider(requireActivity()).get(TeenModeForgotPwdViewModel::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.tvSelectPhoto.setOnClickListener {
            viewModel.selectPhoto()
            dismiss()
        }
        binding.tvTakePhoto.setOnClickListener {
            viewModel.takePhoto()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }
}
