/*
 * A bottom-anchored dialog that deletes a comment and sends a message with it. A caller stores the
 * comment, topic, parent and reply ids, the user, a callback and an opaque data object with
 * `setDeleteParams` before the user taps delete. `show` clears the text box each time, and tapping
 * delete with empty text only shows a toast and keeps the dialog open. Otherwise the stored
 * parameters and the text go to `auditDeleteComment`. A successful response hands the data object
 * back to the callback, and an error shows a toast and closes the dialog.
 */
package com.soltetia.cartoon.module.admin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.admin.bean.DeleteCommentAndPushBean;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

public class AdminDelAndPushDialog extends BaseDialog {
    public EditText contentEdit;

    public TextView cancelBtn;

    public TextView delBtn;

    /**
     * The id and user fields stay at their defaults until `setDeleteParams` is called; the delete
     * request sends whatever they hold at tap time.
     */
    public int commentId;

    public int topicId;

    public int parentId;

    public int replyId;

    public String userId;

    public String userNick;

    public AdminDelCallback delCallback;

    /**
     * Opaque object returned unchanged to `delCallback.onDelete` so the caller can find what to
     * remove.
     */
    public Object data;

    public AdminDelAndPushDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId(int style) {
        return R.layout.admin_dialog_del_push;
    }

    @Override
    public void initListener() {
        cancelBtn.setOnClickListener(createClickListener());
        delBtn.setOnClickListener(createClickListener());
    }

    @Override
    public void initView() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        cancelBtn = (TextView) findViewById(R.id.tv_cancel);
        delBtn = (TextView) findViewById(R.id.tv_del);

        // Any exception while adjusting the window is swallowed, leaving the dialog with its
        // default placement and size.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setWindowAnimations(R.style.dialogBottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);//可设置dialog的位置
            // Sets the dialog to the application's reported width so it spans the screen along the
            // bottom edge.
            params.width = ManhuarenApplication.getWidth();
            getWindow().setAttributes(params);
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        super.show();
        // Clearing after `super.show()` means a reused dialog never shows the text from a previous
        // deletion.
        contentEdit.setText("");
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_cancel) {
                    dismiss();
                    return;
                }
                if (id == R.id.tv_del) {
                    String content = contentEdit.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showMessageToast("请输入随送内容");
                        return;
                    }
                    // The click passes the field values, so changing them with `setDeleteParams`
                    // while the dialog is open affects the next request.
                    deleteCommentAndPush(commentId, topicId, parentId, replyId, userId, userNick, content);
                }
            }
        };
    }

    public void setDeleteParams(int commentId, int topicId, int parentId, int replyId, String userId,
                                String userNick, AdminDelCallback callback, Object data) {
        this.commentId = commentId;
        this.topicId = topicId;
        this.parentId = parentId;
        this.replyId = replyId;
        this.userId = userId;
        this.userNick = userNick;
        this.delCallback = callback;
        this.data = data;
    }

    /**
     * 删除评论并发信
     */
    public final void deleteCommentAndPush(int commentId, int topicId, int parentId, int replyId,
                                      String userId, String userNick, String content) {
        // The entered text goes in the last string slot, with an empty string passed in the slot
        // before it.
        MHRApiClient.auditDeleteComment(commentId, topicId, parentId, replyId, userId, userNick, "",
                content, new MHRCallbackListener<DeleteCommentAndPushBean>() {
                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        ToastUtils.showMessageToast("删除评论" + " onCustomException" + " " +
                                "errorMessage:" + StringUtils.safeString(errorMessage) + " errorCode:" + StringUtils.safeString(errorCode));
                        // The dialog may already be closed when the response arrives, so it is
                        // only dismissed if still showing.
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        ToastUtils.showMessageToast("删除评论" + " onFailure" + " " +
                                "errorMessage:" + StringUtils.safeString(e.getErrorMessage()) + " errorCode:" + StringUtils.safeString(e.getErrorCode()));
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(DeleteCommentAndPushBean deleteCommentAndPushBean) {
                        // A null response returns without a toast or dismiss, leaving the dialog
                        // open.
                        if (deleteCommentAndPushBean == null) {
                            return;
                        }
                        // The callback runs only when the server reports success, so a failed
                        // delete leaves the caller's list unchanged.
                        if (delCallback != null && deleteCommentAndPushBean.isSuccess()) {
                            delCallback.onDelete(data);
                        }
                        // One toast covers both outcomes, chosen from the same success flag that
                        // gated the callback.
                        ToastUtils.showMessageToast(deleteCommentAndPushBean.isSuccess() == true ? "删除成功" : "删除失败");
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });

    }
}
