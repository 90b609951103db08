/*
 * Collects feedback text, optional contact details and an optional list of image paths, then posts
 * them to the server, uploading the images first when there are any. A submit tap either calls
 * opinion directly or starts a chain: getPublicGetURL fetches an upload URL, and its success posts
 * message 0 to SendOpinionHandler. The handler calls unLoadLoging to upload scaled and compressed
 * images, whose onOver posts message 1, and the handler then calls opinion with the returned
 * relative URLs. mPictureInfos and the loading dialog are shared across these steps, and
 * cancelling the dialog clears the URL list and cancels both stored requests.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.OpinionBean;
import com.soltetia.cartoon.bean.UpLoadUrlBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.utils.ImageTools;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    private ListView mListView;

    private TextView mRightTv, mTitleTv, mPicCount;

    private EditText mContentEt, mContactContentEt;

    private ImageView mLeftIv;

    /**
     * Held so the loading dialog's cancel listener can cancel an image upload or opinion post
     * still in flight.
     */
    private Request mUnLoadLogingRequest, mOpinionRequest;

    private LoadingDialog loadingDialog;

    /**
     * Image paths from the "files" extra of the latest new intent; null until such an intent
     * arrives. A non-empty list sends submit down the upload path.
     */
    private ArrayList<String> files;

    private SendOpinionHandler mHandler;

    /**
     * Result flag taken from the raw response's isSuccess field. onSuccess treats only 1 as
     * success, and the field starts at 0.
     */
    private int code = 0;

    private RelativeLayout mPicFl;

    /**
     * Reused for every image by SendPostZoomImage, which resets it before building each scale.
     */
    private Matrix matrix = new Matrix();

    private String model;

    /**
     * Relative URLs of uploaded images, gathered by the upload's onSuccess and sent with the
     * opinion. It is cleared on each submit and when the dialog is cancelled.
     */
    private List<String> mPictureInfos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.lv_setting);

        mRightTv = (TextView) findViewById(R.id.tv_right);

        mLeftIv = (ImageView) findViewById(R.id.iv_left);

        mTitleTv = (TextView) findViewById(R.id.tv_title);

        mPicFl = (RelativeLayout) findViewById(R.id.fl_pic);

        mPicCount = (TextView) findViewById(R.id.tv_pic_count);

        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(getString(R.string.str_submit));
        mRightTv.setTextColor(Color.GRAY);

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_feedback_title));

        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        mContentEt = (EditText) findViewById(R.id.et_content);

        mContactContentEt = (EditText) findViewById(R.id.et_contact_content);

        model = Build.MODEL;

        // The handler keeps only a weak reference to this activity, so messages that arrive after
        // it is collected do not reach its views.
        mHandler = new SendOpinionHandler(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // setIntent comes first so that initPicCount reads the extras of this new intent rather
        // than those of the intent that started the activity.
        initPicCount();
    }

    /**
     * Selects the picture area and shows the count badge when the "files" list has entries, and
     * hides the badge when the list is null or empty. With no extras at all, nothing changes.
     */
    private void initPicCount() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getStringArrayList("files") != null) {
                files = bundle.getStringArrayList("files");

                if (!StringUtils.isListEmpty(files)) {
                    mPicFl.setSelected(true);
                    mPicCount.setVisibility(View.VISIBLE);
                    mPicCount.setText(files.size() + "");
                } else {
                    mPicFl.setSelected(false);
                    mPicCount.setVisibility(View.GONE);
                }
            } else {
                mPicFl.setSelected(false);
                mPicCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListener() {

        loadingDialog = new LoadingDialog((Context) this);
        mLeftIv.setOnClickListener(onClick());
        mPicFl.setOnClickListener(onClick());

        mContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Attaching and removing the click listener is what enables or disables submit.
                // Black text marks it enabled and gray marks it disabled, matching the gray set in
                // initView.
                if (mContentEt.getText().length() > 0) {
                    mRightTv.setOnClickListener(onClick());
                    mRightTv.setTextColor(Color.BLACK);
                } else {
                    mRightTv.setOnClickListener(null);
                    mRightTv.setTextColor(Color.GRAY);
                }
            }
        });

        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling drops any URLs gathered so far and aborts whichever requests are
                    // stored, so a later submit starts from an empty list.
                    if (!StringUtils.isListEmpty(mPictureInfos)) {
                        mPictureInfos.clear();
                    }
                    if (mUnLoadLogingRequest != null) {
                        mUnLoadLogingRequest.cancel();
                    }
                    if (mOpinionRequest != null) {
                        mOpinionRequest.cancel();
                    }
                    Logger.logDebug("=============取消反馈=============");
                }
            });
        }
    }

    /**
     * Returns a fresh listener on each call that dispatches on the clicked view's id. Back
     * finishes the screen, submit sends feedback and the picture area opens the image list.
     */
    private View.OnClickListener onClick() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.iv_left) {
                    finish();
                } else if (viewId == R.id.tv_right) {
                    // Cleared before each submit so that URLs from an earlier attempt are not sent
                    // again.
                    mPictureInfos.clear();
                    if (loadingDialog != null) {
                        loadingDialog.show();
                        loadingDialog.setLoadingText(StringUtils.safeString(getString(R.string
                                .str_send_opinion_ing)));
                    }

                    // Upload type 2 is passed unchanged to getUploadUrl. With no images, the
                    // opinion goes out at once with the empty list.
                    if (!StringUtils.isListEmpty(files)) {
                        // 图片上传
                        getPublicGetURL(2, files);
                    } else {
                        opinion(mPictureInfos, mContentEt.getText().toString(),
                                mContactContentEt.getText().toString(), 0, StringUtils.safeString(model));
                    }

                } else if (viewId == R.id.fl_pic) {
                    // No result is read from this launch; this activity picks up image paths only
                    // in onNewIntent.
                    Intent intent = new Intent(FeedbackActivity.this, ImageFileListActivity.class);
                    intent.putExtra("intentType", 100);
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * On success the URL and paths go through mHandler rather than being used here. Failures
     * dismiss the loading dialog and show an error toast.
     */
    private void getPublicGetURL(int uploadType, final ArrayList<String> imageURIs) {
        MHRApiClient.getUploadUrl(uploadType, new MHRCallbackListener<HashMap<String, Object>>() {

            @Override
            public void onSuccess(HashMap<String, Object> result) {
                // A null result, or a loading dialog cancelled meanwhile, sends no message, so no
                // upload or post follows.
                if (result != null && loadingDialog != null && loadingDialog.isShowing()) {
                    Message msg = new Message();
                    msg.what = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("uploadUrl", StringUtils.safeString(result.get("uploadUrl").toString
                            ()));
                    // The same list object used at submit is handed on to the handler inside the
                    // message bundle.
                    bundle.putStringArrayList("uris", imageURIs);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(getString(R.string
                        .str_feedback_error), ToastUtils.ToastPersonType.FAILURE);
                if (error != null) {
                    Logger.logDebug(StringUtils.safeString(error.getErrorMessage()));
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(getString(R.string
                        .str_feedback_error), ToastUtils.ToastPersonType.FAILURE);
                Logger.logDebug(StringUtils.safeString(errorMessage));
            }
        });
    }

    /**
     * Uploads the images to uploadUrl, building the request parameters in onAsyncPreParams. Each
     * path there is decoded, scaled to at most 440 pixels wide, compressed and turned into a
     * stream. Paths that fail to decode are skipped, so fewer parts than paths may be sent.
     */
    private void unLoadLoging(final ArrayList<String> imageURIs, String uploadUrl) {
        mUnLoadLogingRequest = MHRApiClient.requestIcon(uploadUrl, new
                MHRCallbackListener<UpLoadUrlBean>() {

                    @Override
                    public Map<String, Object> onAsyncPreParams() {
                        Map<String, Object> params = super.onAsyncPreParams();

                        for (int i = 0; i < imageURIs.size(); i++) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imageURIs.get(i));

                            if (bitmap != null) {
                                Bitmap newBitmap = SendPostZoomImage(bitmap);
                                if (newBitmap != null) {
                                    // The size argument passed to ImageTools.compressImage is 500
                                    // * 1024, which is 512000.
                                    Bitmap bm = ImageTools.compressImage(newBitmap, 500 * 1024, "");

                                    // When the decoded image was 440 pixels wide or less,
                                    // SendPostZoomImage returned the same bitmap, so this also
                                    // recycles the decoded one. The isRecycled check in
                                    // disposeBitmap makes the later call on it harmless.
                                    disposeBitmap(newBitmap);

                                    if (bm != null) {
                                        InputStream isPost = ImageTools.bitmapToInputStream(bm, 100);
                                        disposeBitmap(bm);

                                        if (isPost != null) {
                                            // Parameters are keyed by the path's index, such as
                                            // "0" and "1", so skipped paths leave gaps in the
                                            // keys.
                                            params.put(i + "", isPost);
                                            try {
                                                isPost.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                } else {
                                    Logger.logDebug("==========图片资源不存在============");
                                }

                                disposeBitmap(bitmap);
                            }
                        }

                        return params;
                    }

                    @Override
                    public void onSuccess(UpLoadUrlBean result) {
                        // Appends rather than replaces, relying on the clear done at submit.
                        if (result != null && !StringUtils.isListEmpty(result.getRelativeUrl())) {

                            for (String upLoadUrl : result.getRelativeUrl()) {
                                mPictureInfos.add(StringUtils.safeString(upLoadUrl));
                            }
                        }
                    }

                    @Override
                    public void onOver() {
                        // Message 1 makes the handler post the opinion with whatever URLs were
                        // gathered by then, which may be none.
                        super.onOver();
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (error != null) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                            Logger.logDebug(StringUtils.safeString(error.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onCancelled() {
                        Logger.logDebug("==========反馈图片上传被取消============");
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        Logger.logDebug(StringUtils.safeString(errorMessage));
                    }
                });
    }

    /**
     * Posts the feedback with isEnd 0 and the device model from Build.MODEL. The outcome toast in
     * onSuccess depends on the shared code field rather than on the parsed OpinionBean.
     */
    private void opinion(List<String> mPictureInfos, String content, String contactContent, int
            isEnd, String model) {

        mOpinionRequest = MHRApiClient.submitOpinion(mPictureInfos, content, contactContent, isEnd, model, new
                MHRCallbackListener<OpinionBean>() {

                    @Override
                    public void onAsyncPreOriginal(String original) {
                        JSONObject jo = JSON.parseObject(original);
                        // Stores isSuccess from the raw JSON response into the shared code field,
                        // which onSuccess then checks.
                        code = jo.getInteger("isSuccess");
                    }

                    @Override
                    public void onSuccess(OpinionBean result) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // On success both text fields are emptied and the screen closes. Any other
                        // code, including the initial 0, shows the error toast and keeps the
                        // user's input.
                        if (1 == code) {
                            ToastUtils.showTypedMessageToast(getString(R.string
                                    .str_feedback_success), ToastUtils.ToastPersonType.SUCCEED);
                            mContentEt.setText("");
                            mContactContentEt.setText("");
                            finish();
                        } else {
                            ToastUtils.showTypedMessageToast(getString(R.string
                                    .str_feedback_error), ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (error != null) {
                            ToastUtils.showTypedMessageToast(StringUtils.safeString(StringUtils.safeString(error
                                    .getErrorMessage())), ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMessage), ToastUtils
                                .ToastPersonType.FAILURE);
                    }
                });
    }

    /**
     * Returns the bitmap scaled to 440 pixels wide when it is wider than that, and otherwise the
     * same instance. Null input gives null.
     */
    public Bitmap SendPostZoomImage(Bitmap bitmap) {
        if (bitmap != null) {
            if (matrix != null) {
                matrix.reset();
            } else {
                matrix = new Matrix();
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (width > 440) {

                // scale to a width of 440, height rounded down to whole pixels
                float scale = 440f / width;
                // The target height is truncated to an int first. For a 1000 by 333 image, the
                // height becomes 146 rather than 146.52, and the vertical scale is 146/333 (about
                // 0.4384), slightly under the horizontal 0.44.
                float scale1 = (int) (440f * height / width) / (float) height;
                matrix.postScale(scale, scale1);
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }

            return bitmap;
        }

        return null;
    }

    /**
     * Recycles only bitmaps that are non-null and not yet recycled, so repeated calls on the same
     * bitmap are allowed.
     */
    public void disposeBitmap(Bitmap bm) {
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }

    /**
     * Created with the no-argument Handler constructor in initView, so it runs on the main thread.
     * Message 0 starts the image upload and message 1 posts the opinion.
     */
    public static class SendOpinionHandler extends Handler {

        public WeakReference<FeedbackActivity> activityRef;

        public FeedbackActivity activity;

        public SendOpinionHandler(FeedbackActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // When the activity has been collected, the message is dropped after a Time Out toast,
            // so neither the upload nor the post happens.
            if (activityRef.get() == null) {
                ToastUtils.showTypedMessageToast("Time Out", ToastUtils.ToastPersonType.NONE);
                return;
            }
            this.activity = activityRef.get();
            switch (msg.what) {
                case 0:
                    String uploadUrl = StringUtils.safeString(msg.getData().get("uploadUrl"));
                    ArrayList<String> imageuris = msg.getData().getStringArrayList("uris");
                    activity.unLoadLoging(imageuris, uploadUrl);
                    break;
                case 1:
                    // 图片上传错误
                    String content = activity.mContentEt.getText().toString();
                    // An empty URL list here means no uploaded image URL came back, so the
                    // image-upload-error text is appended to the user's content before posting.
                    if (StringUtils.isListEmpty(activity.mPictureInfos)) {
                        content = content + activity.getString(R.string
                                .str_image_upload_error);
                    }
                    activity.opinion(activity.mPictureInfos, content,
                            activity.mContactContentEt.getText().toString(), 0, StringUtils
                            .safeString(activity.model));
                    break;
                default:
                    break;
            }
        }
    }
}
