/*
 * Shows a bottom-anchored admin panel for moderating one user, opened after bind has stored the
 * user's id, nickname, a delete callback and an opaque tag. Each moderation button opens one
 * reused confirmation dialog that carries an operation code from 1 to 6 and the remark typed at
 * click time. Confirming calls operate, which sends the code, the push toggle's selected state,
 * the remark and the bound id to MHRApiClient.managerAuditOperate. A non-null response dismisses
 * the panel, shows a toast and clears the remark, and a successful code 1 also hands the tag back
 * through the callback.
 */
package com.soltetia.cartoon.module.admin;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.admin.bean.ManagerOperateBean;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

public class AdminMoreOperationDialog extends BaseDialog {
    /**
     * Holds the value given to bind, shown after "ID:" and sent as the userId argument of operate;
     * it is not the operation code.
     */
    public int type;
    public TextView idTv,usernameTv,phoneTv,emailTv,pushTv;
    public EditText contentEt;
    public TextView checkSuccessCommentTv,delAllCommentTv,delNicknameTv,delHeadTv,stopAccountCommentTv,stopAccountUseTv,stopDeviceCommentTv;
    public ImageView closeIv;
    public AdminDelCallback callback;
    /**
     * Opaque object passed back unchanged to callback.onDelete after a successful operation 1.
     */
    public Object tag;
    /**
     * Created on the first confirmation and reused afterwards; its text and both button listeners
     * are replaced on every showConfirmDialog call.
     */
    public SimpleDialog confirmDialog;

    public AdminMoreOperationDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.admin_more_operation;
    }

    @Override
    public void initViews() {
        closeIv = (ImageView) findViewById(R.id.iv_close);
        idTv = (TextView) findViewById(R.id.tv_id);
        usernameTv = (TextView) findViewById(R.id.tv_username);
        phoneTv = (TextView) findViewById(R.id.tv_phone);
        emailTv = (TextView) findViewById(R.id.tv_email);
        pushTv = (TextView) findViewById(R.id.tv_push);
        contentEt = (EditText) findViewById(R.id.et_content);

        checkSuccessCommentTv = (TextView) findViewById(R.id.tv_check_success_comment);
        delAllCommentTv = (TextView) findViewById(R.id.tv_del_all_comment);
        delNicknameTv = (TextView) findViewById(R.id.tv_del_nickname);
        delHeadTv = (TextView) findViewById(R.id.tv_del_head);
        stopAccountCommentTv = (TextView) findViewById(R.id.tv_stop_account_comment);
        stopAccountUseTv = (TextView) findViewById(R.id.tv_stop_account_use);
        stopDeviceCommentTv = (TextView) findViewById(R.id.tv_stop_device_comment);

        // Inside that activity the entry that opens it is hidden, so the panel never offers to
        // open the screen already showing.
        if (context instanceof AdminCheckSuccessCommentActivity){
            checkSuccessCommentTv.setVisibility(View.GONE);
        }

        // Any exception while styling the window is discarded, leaving the default window
        // placement and width.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
            lp.width = ManhuarenApplication.getWidth();
            getWindow().setAttributes(lp);
        } catch (Exception ignored) {
        }
        // The push toggle starts unselected, so operate sends isQuitGroup 0 unless the user taps
        // it.
        pushTv.setSelected(false);
    }

    @Override
    public void initData() {
        // Each button gets its own listener instance, and every instance branches on the clicked
        // view's id.
        delAllCommentTv.setOnClickListener(createDeleteClickListener());
        delNicknameTv.setOnClickListener(createDeleteClickListener());
        delHeadTv.setOnClickListener(createDeleteClickListener());
        stopAccountCommentTv.setOnClickListener(createDeleteClickListener());
        stopAccountUseTv.setOnClickListener(createDeleteClickListener());
        stopDeviceCommentTv.setOnClickListener(createDeleteClickListener());

        closeIv.setOnClickListener(createCloseClickListener());
        checkSuccessCommentTv.setOnClickListener(createCloseClickListener());
        pushTv.setOnClickListener(createCloseClickListener());
    }

    /**
     * Writes straight into idTv and usernameTv, so initViews must already have found those views
     * or this throws a NullPointerException.
     */
    public void bind(int type, String nickName, AdminDelCallback callback, Object tag){
        this.type = type;
        idTv.setText("ID:"+type);
        usernameTv.setText("用户名:"+nickName);
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void show() {
        super.show();
        // Each opening starts with an empty remark, but the push toggle keeps whatever state it
        // had before.
        contentEt.setText("");
    }

    public final View.OnClickListener createDeleteClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                // The remark is captured when the button is clicked, so edits made while the
                // confirmation is open are not sent.
                String con = StringUtils.nonNull( contentEt.getText());
                if (viewId == R.id.tv_del_all_comment){
                    // Codes follow the button order: all comments, nickname, avatar, account mute,
                    // account ban, device ban; only code 1 later triggers the callback.
                    showConfirmDialog("确定删除该账号全部评论？", 1, con);
                }else if (viewId == R.id.tv_del_nickname){
                    showConfirmDialog("确定删除昵称？", 2, con);
                }else if (viewId == R.id.tv_del_head){
                    showConfirmDialog("确定删除头像？", 3, con);
                }else if (viewId == R.id.tv_stop_account_comment){
                    showConfirmDialog("确定账号禁言？", 4, con);
                }else if (viewId == R.id.tv_stop_account_use){
                    showConfirmDialog("确定账号禁用？", 5, con);
                }else if (viewId == R.id.tv_stop_device_comment){
                    showConfirmDialog("确定设备禁用？", 6, con);
                }
            }
        };
    }

    public final void showConfirmDialog(String hint, int type, String content){
        if (confirmDialog == null){
            confirmDialog = new SimpleDialog(getContext());
        }
        confirmDialog.setInfoTextFormatted(StringUtils.nonNull(hint));
        confirmDialog.setLeftButtonDefaultColor("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setRightButtonDefaultColor("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The push flag is read at confirm time. The outer type is the bound user id,
                // which the parameter named type (the operation code) shadows here.
                operate(type, pushTv.isSelected() ? 1 : 0, content, AdminMoreOperationDialog.this.type);
            }
        });
        confirmDialog.show();
    }

    /**
     * Failures only show a toast with the code and message, leaving the panel open and the remark
     * intact for a retry.
     */
    public void operate(final int operateType, int isQuitGroup, String remark, int userId){
        MHRApiClient.managerAuditOperate(operateType, isQuitGroup, remark, userId, new MHRCallbackListener<ManagerOperateBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showMessageToast("operateType:+"+operateType+" onCustomException errorMessage:"+ StringUtils.nonNull(errorMessage)+" errorCode:"+StringUtils.nonNull(errorCode));
            }

            @Override
            public void onFailure(HttpException exception) {
                ToastUtils.showMessageToast("operateType:+"+operateType+" onFailure errorMessage:"+ StringUtils.nonNull(exception.getErrorMessage())+" errorCode:"+StringUtils.nonNull(exception.getErrorCode()));
            }

            @Override
            public void onSuccess(ManagerOperateBean result) {
                // A null result leaves the panel open with no toast and keeps the remark.
                if (result == null){
                    return;
                }
                // The response can arrive after the user has closed the panel, so it is dismissed
                // only if still showing.
                if (isShowing()){
                    dismiss();
                }
                // Only a successful code 1 notifies the caller, which can then remove the item
                // identified by tag; failed responses still dismiss and show the failure toast.
                if (operateType == 1 && callback != null && result.isSuccess()){
                    callback.onDelete(tag);
                }

                ToastUtils.showMessageToast("操作"+(result.isSuccess() ? " 成功":" 失败"));
                contentEt.setText("");
            }
        });
    }

    /**
     * Handles the non-moderation controls: only iv_close dismisses, while the other two leave the
     * panel open.
     */
    public final View.OnClickListener createCloseClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.tv_check_success_comment){
                    // Starts the activity from the panel's context without closing the panel.
                    context.startActivity(new Intent(context, AdminCheckSuccessCommentActivity.class));
                }else if (viewId == R.id.tv_push){
                    // The selected state is the flag later sent as isQuitGroup.
                    pushTv.setSelected(!pushTv.isSelected());
                }else if (viewId == R.id.iv_close){
                    dismiss();
                }
            }
        };
    }
}
