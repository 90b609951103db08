/*
 * Lets the user compose and publish a post to a circle: text with emoji image spans, mention and
 * link spans, up to nine pictures and an optional linked manga. A post with pictures runs as a
 * chain. getPublicGetURL fetches an upload address, then SendPostHandler message 1 starts
 * unLoadLoging, which compresses and uploads the pictures and appends the returned URLs to
 * mPictureInfoBeans. Its onOver then sends message 0, which calls postNewPost once the URL count
 * matches the picture count. A text-only post goes straight to parserNewPost or postNewPost. The
 * tag on mRightTv gates the publish button, and the tag on mTitleTv counts upload retries, which
 * are sent as message 2.
 */
package com.soltetia.cartoon.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.CAddPicsBean;
import com.soltetia.cartoon.bean.CircleSendPostInfoBean;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.bean.UpLoadUrlBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.PostUrlDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.ImageTools;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.AddPicsView;
import com.soltetia.cartoon.common.view.AddPicsViewDescriptor;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.entity.CircleSendPostInfoEntity;
import com.soltetia.cartoon.entity.SearchMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PublishTopicActivity extends BaseActivity {

    /**
     * Text sent as the post body when pictures are published with an empty text field.
     */
    private static final String DEFAULT = "分享图片";
    public static final int requestCode = 100;
    /**
     * mRightTv and mTitleTv also hold state in their view tags: mRightTv's tag gates the publish
     * button and mTitleTv's tag counts picture upload retries.
     */
    private TextView mTitleTv, mRightTv, mExpressionTv, mPicTv, mPicCountTv, mMangaTv, mAtTv, mUrlTv, mAddMangaTv;
    /**
     * Circle id sent with the post. It is read from the "circleSendpost" intent extra on a publish
     * tap or a new intent, only while it is still empty.
     */
    private String mClubId;
    private ImageView mLeftIv, mMomentsIv, mSinaIv, mQzoneIv, mDelMangaIv;
    private LinearLayout mBottomRl;
    private EditText mContextEt;
    private FacialView mFacialFv;
    private FrameLayout mPicFl;
    private AddPicsView mAddPicsView;
    private View mAddManga;
    private SimpleDraweeView mAddMangaSdv;
    private LoadingDialog loadingDialog;
    private SendPostHandler mSendPostHandler;
    /**
     * Both requests are kept so the loading dialog's cancel listener can cancel whichever is in
     * flight.
     */
    private Request mSendPostRequest;
    private Request mUnLoadLogingRequest;
    /**
     * Shared by SendPostZoomImage, which resets it before each use.
     */
    private Matrix matrix = new Matrix();
    /**
     * Server URLs of the uploaded pictures. unLoadLoging's onSuccess fills it; it is cleared at
     * each publish tap, on dialog cancel and in postNewPost's onOver.
     */
    private List<PictureInfoBean> mPictureInfoBeans = new ArrayList<>();
    /**
     * Size of the picker list at publish time, including the trailing add-picture slot when there
     * is one. The handler waits for mImageSize - 1 uploaded URLs before posting.
     */
    private int mImageSize = 0;
    private SearchMangaEntity searchMangaEntity;//从搜索跳转过来专栏实体类

    /**
     * Runs the steps of the publish chain on the main thread. Message 0 sends the post once
     * uploads are done, 1 starts the upload with a fetched URL, and 2 retries by fetching a new
     * URL. The activity is held through a WeakReference.
     */
    public static class SendPostHandler extends Handler {
        public WeakReference<PublishTopicActivity> activityRef;
        public PublishTopicActivity activity;

        public SendPostHandler(PublishTopicActivity activity) {
            activityRef = new WeakReference<PublishTopicActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped and only a toast is
            // shown.
            if (activityRef.get() == null) {
                ToastUtils.showTypedMessageToast("Time Out", ToastUtils.ToastPersonType.NONE);
                return;
            }
            activity = activityRef.get();
            switch (msg.what) {
                case 0: {

                    // With nine pictures the list has no add slot, so mImageSize is 9 and the
                    // check below would wait for 8 URLs; setting it to 10 lets 9 URLs match. With
                    // three pictures the list is three pictures plus the slot, so mImageSize is 4
                    // and posting happens at 3 URLs.
                    if (activity.mPictureInfoBeans.size() == 9) {
                        activity.mImageSize = 10;
                    }
                    // If fewer URLs came back than pictures were chosen, nothing is posted here.
                    if (activity.mPictureInfoBeans.size() == (activity.mImageSize - 1)) {

                        // unLoadLoging's onOver packs the text in obj and the manga id in arg1.
                        String content = (String) msg.obj;
                        int mangaId = msg.arg1;

                        // Link placeholders are swapped for the values stored under tag_detail_url.
                        if (activity.mContextEt.getTag(R.id.tag_detail_url) != null) {
                            HashMap<String, String> hashMapUrl = (HashMap<String, String>) activity.mContextEt.getTag(R.id.tag_detail_url);
                            for (Object key : hashMapUrl.keySet().toArray()) {
                                content = content.replace(key.toString(), hashMapUrl.get(key));
                            }
                        }
                        // Mention placeholders are replaced after the link placeholders. Both
                        // branches below post the same way, so the mention map only changes the
                        // text.
                        if (activity.mContextEt.getTag(R.id.tag_detail_at) != null) {
                            HashMap<String, String> HashMapAt = (HashMap<String, String>) activity.mContextEt.getTag(R.id.tag_detail_at);
                            Object a[] = HashMapAt.keySet().toArray();
                            for (Object key : a) {
                                content = content.replace(key.toString(), HashMapAt.get(key));
                            }

                            activity.postNewPost(mangaId, StringUtils.safeString(activity.mClubId), content, activity.mPictureInfoBeans);
                        } else {
                            activity.postNewPost(mangaId, StringUtils.safeString(activity.mClubId), content, activity.mPictureInfoBeans);
                        }
                    }
                }
                break;
                case 1: {

                    // Values packed by getPublicGetURL's onSuccess.
                    ArrayList<String> uris = msg.getData().getStringArrayList("uris");
                    String uploadUrl = StringUtils.safeString(msg.getData().get("uploadUrl"));
                    String content = StringUtils.safeString(msg.getData().get("content"));
                    int mangaId = (int) msg.getData().get("mangaId");
                    activity.unLoadLoging(uris, uploadUrl, content, mangaId);
                }

                break;
                case 2: {
                    // Retry counter, set to 0 when a picture publish starts. unLoadLoging's error
                    // handlers send this message only while the counter is 2 or less. Trace: an
                    // attempt fails at 0 and the counter goes to 1, then 2, then 3; when the
                    // fourth attempt fails at 3 they stop, so at most four upload attempts run per
                    // publish.
                    if (activity.mTitleTv.getTag() != null) {
                        int i = (int) activity.mTitleTv.getTag();
                        i++;
                        activity.mTitleTv.setTag(i);
                    }

                    ArrayList<String> uris = msg.getData().getStringArrayList("uris");
                    String content = StringUtils.safeString(msg.getData().get("content"));
                    int mangaId = (int) msg.getData().get("mangaId");
                    // Each retry asks for a fresh upload URL with business type 1, the same as the
                    // first attempt.
                    activity.getPublicGetURL(1, uris, content, mangaId);
                }

                break;
                default:
                    break;
            }
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
    }

    @Override
    public void initListener() {
        // The dialog is created here, which is why later code checks it for null before use.
        loadingDialog = new LoadingDialog(this);
        // Each view gets its own listener instance from btnOnClickListener, and that listener
        // dispatches on the view id.
        mRightTv.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());
        mExpressionTv.setOnClickListener(btnOnClickListener());
        mPicFl.setOnClickListener(btnOnClickListener());
        mMangaTv.setOnClickListener(btnOnClickListener());
        mAtTv.setOnClickListener(btnOnClickListener());
        mUrlTv.setOnClickListener(btnOnClickListener());
        mMomentsIv.setOnClickListener(btnOnClickListener());
        mSinaIv.setOnClickListener(btnOnClickListener());
        mQzoneIv.setOnClickListener(btnOnClickListener());
        mContextEt.setOnClickListener(btnOnClickListener());
        mAddMangaSdv.setOnClickListener(btnOnClickListener());
        mDelMangaIv.setOnClickListener(btnOnClickListener());
        mAddPicsView.setHlvOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add-picture slot reacts to taps; tapping a chosen picture does nothing
                // here.
                if (((CAddPicsBean) parent.getAdapter().getItem(position)) != null) {
                    if (((CAddPicsBean) parent.getAdapter().getItem(position)).isAddPic()) {
                        selectManyPic();
                    }
                }
            }
        });

        // The link button is shown only for authority type 1. INVISIBLE, unlike GONE, keeps its
        // space in the bar.
        if (UserInfoController.getAuthorityType() == 1) {
            mUrlTv.setVisibility(View.VISIBLE);
        } else {
            mUrlTv.setVisibility(View.INVISIBLE);
        }

        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean facialBean) {
                // Inserts at the cursor. For picture emoji the text "[name]" is inserted under a
                // 50x50 ImageSpan, so the image is drawn while the post text still carries the
                // bracketed name.
                Editable editable = mContextEt.getText();
                int start = mContextEt.getSelectionStart();
                if (facialBean.isPic()) {
                    String str = "[" + facialBean.getName() + "]";
                    SpannableStringBuilder sb = new SpannableStringBuilder(str);
                    Drawable d = getResources().getDrawable(facialBean.getId());
                    d.setBounds(0, 0, 50, 50);//设置表情图片的显示大小
                    ImageSpan span = new ImageSpan(d);
                    sb.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(start, sb);
                } else {
                    editable.insert(start, facialBean.getName());
                }
            }
        });

        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog abandons the publish. Collected URLs are dropped and
                    // both requests cancelled. The publish tag is set to 0, which is non-null, so
                    // the button works again.
                    if (!StringUtils.isEmptyList(mPictureInfoBeans)) {
                        mPictureInfoBeans.clear();
                    }
                    if (mUnLoadLogingRequest != null) {
                        mUnLoadLogingRequest.cancel();
                    }
                    if (mSendPostRequest != null) {
                        mSendPostRequest.cancel();
                    }
                    mRightTv.setTag(0);
                    Logger.logDebug("=============取消发图发帖=============");
                }
            });
        }

    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        // A non-null tag lets the first publish tap through; the publish click returns early while
        // the tag is null.
        mRightTv.setTag(1);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mRightTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_c_publish_title));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mRightTv.setText(getString(R.string.str_c_publish));
        mContextEt = (EditText) findViewById(R.id.et_context);
        mBottomRl = (LinearLayout) findViewById(R.id.rl_bottom);
        mExpressionTv = (TextView) findViewById(R.id.tv_expression);
        mPicTv = (TextView) findViewById(R.id.tv_pic);
        mPicFl = (FrameLayout) findViewById(R.id.fl_pic);
        mPicCountTv = (TextView) findViewById(R.id.tv_pic_count);
        mMangaTv = (TextView) findViewById(R.id.tv_manga);
        mAtTv = (TextView) findViewById(R.id.tv_at);
        mUrlTv = (TextView) findViewById(R.id.tv_url);
        mMomentsIv = (ImageView) findViewById(R.id.iv_moments);
        mSinaIv = (ImageView) findViewById(R.id.iv_sina);
        mQzoneIv = (ImageView) findViewById(R.id.iv_qzone);
        mAddPicsView = (AddPicsView) findViewById(R.id.view_addpic);
        AddPicsViewDescriptor mAddPicsViewDescriptor = new AddPicsViewDescriptor();
        mAddPicsViewDescriptor.setCountView(mPicCountTv);
        mAddPicsView.setDescriptor(mAddPicsViewDescriptor);
        mAddPicsView.refreshCount();
        mAddManga = findViewById(R.id.view_add_manga);
        mAddMangaSdv = (SimpleDraweeView) findViewById(R.id.sdv_added_manga);
        mAddMangaTv = (TextView) findViewById(R.id.tv_added_manga);
        mDelMangaIv = (ImageView) findViewById(R.id.iv_del_manga);
        mAddMangaSdv.setImageResource(R.mipmap.img_add_pics);

        mFacialFv = (FacialView) findViewById(R.id.fv_facial);
        // Emoji data must be loaded into the descriptor before populate builds the panel.
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());
        mFacialFv.populate();
        // The handler is created before initAddPicsView and before any request callback can post
        // to it.
        mSendPostHandler = new SendPostHandler(this);
        initAddPicsView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_publish_topic;
    }

    private View.OnClickListener btnOnClickListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {

                    case R.id.tv_right: {
                        int userId = UserInfoController.getLoggedInUserId();
                        // Not logged in: a reminder is shown and the click returns before any
                        // state changes or tracking.
                        if (userId == -1) {
                            ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_add_default_remind), ToastUtils.ToastPersonType.NONE);
                            return;
                        }
                        if (StringUtils.isEmpty(mClubId)) {
                            mClubId = getIntent().getStringExtra("circleSendpost");
                        }

                        // The text-only path sets this tag to null while a post is in flight, so
                        // further taps are ignored until a callback sets it to 2 or a cancel sets
                        // it to 0.
                        if (mRightTv.getTag() == null) {
                            Logger.logDebug("-----------重复点击发帖-----------");
                            return;
                        }
                        // Drops URLs from an earlier attempt so the handler's count check sees
                        // only this publish.
                        mPictureInfoBeans.clear();
                        ArrayList<String> uris = new ArrayList<>();
                        // Only items that are not the add slot and carry a non-empty URI are
                        // uploaded.
                        if ((mAddPicsView.getDescriptor() != null) && (!StringUtils.isEmptyList(mAddPicsView.getDescriptor().getPics()))) {
                            mImageSize = mAddPicsView.getDescriptor().getPics().size();
                            for (CAddPicsBean cAddPicsBean : mAddPicsView.getDescriptor().getPics()) {
                                if (!cAddPicsBean.isAddPic()) {
                                    Uri bitDrawable = cAddPicsBean.getBitmapUri();
                                    if (bitDrawable != null) {
                                        String uri = bitDrawable.toString();
                                        if (!StringUtils.isEmpty(uri)) {
                                            uris.add(uri);
                                        }
                                    }
                                }
                            }
                        }

                        String content = StringUtils.safeString(mContextEt.getText().toString());
                        // Publishing needs text or at least one picture. An mImageSize of 1 means
                        // the list holds only the add slot.
                        if (!StringUtils.isEmpty(content) || mImageSize > 1) {
                            mRightTv.setTag(null);
                            if (loadingDialog != null) {
                                loadingDialog.show();
                                loadingDialog.setLoadingText(StringUtils.safeString(getString(R.string.str_send_post_ing)));
                            }
                            // With pictures the tag becomes 2, which selects the upload path below
                            // and also leaves the button tappable.
                            if (!StringUtils.isEmptyList(uris)) {
                                mRightTv.setTag(2);
                            }

                            int mangaId;
                            // -1 is sent when no manga is linked.
                            if (searchMangaEntity != null) {
                                mangaId = searchMangaEntity.getMangaId();
                            } else {
                                mangaId = -1;
                            }

                            closeSoftKeyword(mContextEt);
                            if (mRightTv.getTag() != null && (int) mRightTv.getTag() == 2) {
                                // Resets the retry counter that unLoadLoging's error handlers
                                // read.
                                mTitleTv.setTag(0);
                                if (StringUtils.isEmpty(content)) {
                                    content = DEFAULT;
                                }
                                // Starts the chain: upload URL, then upload (message 1), then post
                                // (message 0).
                                getPublicGetURL(1, uris, content, mangaId);

                            } else {

                                // Text-only post. Mention and link placeholders stored as tags on
                                // the text field are replaced before sending, and a missing map is
                                // replaced by an empty one.
                                if (mContextEt.getTag(R.id.tag_detail_at) != null || mContextEt.getTag(R.id.tag_detail_url) != null) {
                                    HashMap<String, String> hashMapAt = new HashMap<>();
                                    HashMap<String, String> hashMapUrl = new HashMap<>();
                                    if (mContextEt.getTag(R.id.tag_detail_at) != null) {
                                        hashMapAt = (HashMap<String, String>) mContextEt.getTag(R.id.tag_detail_at);
                                    }
                                    if (mContextEt.getTag(R.id.tag_detail_url) != null) {
                                        hashMapUrl = (HashMap<String, String>) mContextEt.getTag(R.id.tag_detail_url);
                                    }

                                    parserNewPost(content, mangaId, hashMapAt, hashMapUrl);
                                } else {
                                    postNewPost(mangaId, StringUtils.safeString(mClubId), content, mPictureInfoBeans);
                                }


                            }

                        } else {
                            // Nothing to publish; the tracking call below still runs.
                            ToastUtils.showToastByIdWithType(R.string.str_input_post_content_null, ToastUtils.ToastPersonType.NONE);
                        }
                        ClickRecordUtil.trackPublishTopicPublish(PublishTopicActivity.this);
                    }
                    break;
                    case R.id.iv_left: {
                        // Same exit check as the hardware back key.
                        whetherContinueInput();
                        ClickRecordUtil.trackPublishTopicBack(PublishTopicActivity.this);
                    }
                    break;
                    case R.id.tv_expression: {
                        initFacial();
                        ClickRecordUtil.trackPublishTopicExpress(PublishTopicActivity.this);
                    }
                    break;
                    case R.id.fl_pic: {
                        closeSoftKeyword(mContextEt);
                        // Opening the picture panel hides the other bottom panels first, so only
                        // one is open; a second tap closes it.
                        if (mAddPicsView.getVisibility() == View.GONE) {
                            hideAllBottomView();
                            mPicFl.setSelected(true);
                            mAddPicsView.setVisibility(View.VISIBLE);

                        } else {
                            mPicFl.setSelected(false);
                            mAddPicsView.setVisibility(View.GONE);
                        }
                        ClickRecordUtil.trackPublishTopicPic(PublishTopicActivity.this);
                    }
                    break;
                    case R.id.tv_manga: {
                        closeSoftKeyword(mContextEt);
                        // Same toggle as the picture panel, for the linked-manga panel.
                        if (mAddManga.getVisibility() == View.GONE) {
                            hideAllBottomView();
                            mMangaTv.setSelected(true);
                            mAddManga.setVisibility(View.VISIBLE);

                        } else {
                            mMangaTv.setSelected(false);
                            mAddManga.setVisibility(View.GONE);
                        }
                        ClickRecordUtil.trackPublishTopicRelevanceManga(PublishTopicActivity.this);
                    }
                    break;
                    case R.id.tv_at: {
                        // Picks a member to mention; onActivityResult handles the result in its
                        // mention branch.
                        Intent intent = new Intent(PublishTopicActivity.this, MembersActivity.class);
                        intent.putExtra("fansAttentionMember", 4);
                        startActivityForResult(intent, 0);
                        ClickRecordUtil.trackPublishTopicAt(PublishTopicActivity.this);
                    }
                    break;
                    case R.id.tv_url: {
                        final PostUrlDialog postUrlDialog = new PostUrlDialog(PublishTopicActivity.this);
                        postUrlDialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With no URL the dialog stays open and a toast is shown.
                                // Otherwise a link span is inserted at the cursor and the dialog
                                // closes.
                                if (postUrlDialog.getUrl() != null) {
                                    ContentParserBean cpb = new ContentParserBean();
                                    cpb.setType("link");
                                    cpb.setUri(postUrlDialog.getUrl());
                                    cpb.setDisplayType(postUrlDialog.getDisplayType());
                                    cpb.setText(postUrlDialog.getText());
                                    ContentParser.insertContentSpan(mContextEt, cpb);
                                    postUrlDialog.dismiss();
                                } else {
                                    showToast(StringUtils.safeString(getString(R.string.str_post_url_dialog_error)));
                                }

                            }
                        });
                        postUrlDialog.show();
                        closeSoftKeyword(mContextEt);
                    }
                    break;
                    // The share icons have listeners but no action in this switch.
                    case R.id.iv_moments:
                    case R.id.iv_sina:
                    case R.id.iv_qzone:
                        break;
                    case R.id.et_context: {
                        // Tapping the text field closes any open bottom panel.
                        hideAllBottomView();
                    }
                    break;
                    case R.id.sdv_added_manga: {

                        // Search type 2 opens the manga search; the chosen manga comes back
                        // through onActivityResult.
                        Intent intent = new Intent(PublishTopicActivity.this, SearchActivity.class);
                        intent.putExtra("searchType", 2);
                        startActivityForResult(intent, 0);
                        ClickRecordUtil.trackPublishTopicAddManga(PublishTopicActivity.this);


                    }
                    break;
                    case R.id.iv_del_manga: {
                        // Clearing the entity makes the next publish send manga id -1 and restores
                        // the placeholder cover and label.
                        searchMangaEntity = null;
                        mAddMangaSdv.setImageResource(R.mipmap.img_add_pics);

                        mAddMangaTv.setText(getResources().getString(R.string.str_c_publish_add_relevance_manga));
                        mDelMangaIv.setVisibility(View.GONE);

                        ClickRecordUtil.trackPublishTopicDelManga(PublishTopicActivity.this);
                    }
                    break;
                    default:
                        break;
                }
            }
        };
        return onClickListener;
    }

    /**
     * Asks for an upload URL and passes it, with the pictures, text and manga id, to the handler
     * as message 1. Errors are logged, close the loading dialog and allow publish again.
     */
    private void getPublicGetURL(int bizType, final ArrayList<String> uris, final String content, final int mangaId) {
        MHRApiClient.getUploadUrl(bizType, new MHRCallbackListener<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> ResultData) {
                // A null result sends no message, and nothing here dismisses the loading dialog.
                if (ResultData != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle data = new Bundle();
                    data.putString("uploadUrl", StringUtils.safeString(ResultData.get("uploadUrl").toString()));//图片真实上传URL地址
                    data.putStringArrayList("uris", uris);//获取每一张图片的URI，有可能为空
                    data.putString("content", content);//内容
                    data.putInt("mangaId", mangaId);
                    msg.setData(data);
                    mSendPostHandler.sendMessage(msg);
                }
            }

            @Override
            public void onCustomException(String errorType, String errorMsg) {
                Logger.logDebug(StringUtils.safeString(errorMsg));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mRightTv.setTag(2);
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    Logger.logDebug(StringUtils.safeString(error.getErrorMessage()));
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                mRightTv.setTag(2);
            }
        });
    }


    /**
     * Uploads the chosen pictures to uploadUrl. onAsyncPreParams builds the body from the local
     * files, and onSuccess appends each returned relative URL to mPictureInfoBeans. onOver asks
     * the handler to post (message 0), and the error handlers retry through message 2 until
     * mTitleTv's counter passes 2.
     */
    private void unLoadLoging(final ArrayList<String> uris, String uploadUrl, final String content, final int mangaId) {

        mUnLoadLogingRequest = MHRApiClient.requestIcon(uploadUrl, new MHRCallbackListener<UpLoadUrlBean>() {
            @Override
            public void onSuccess(UpLoadUrlBean ResultData) {
                // URLs are appended in the order the server returns them. An empty list adds
                // nothing, so the handler's count check fails and no post is sent.
                if (ResultData != null && !StringUtils.isEmptyList(ResultData.getRelativeUrl())) {
                    ArrayList<String> uris = ResultData.getRelativeUrl();
                    for (String u : uris) {
                        PictureInfoBean pictureInfoBean = new PictureInfoBean();
                        pictureInfoBean.setUrl(StringUtils.safeString(u));
                        mPictureInfoBeans.add(pictureInfoBean);
                    }
                }
            }

            @Override
            public void onCustomException(String errorType, String errorMsg) {
                // Falls back to a generic failure text when the server gives no message.
                if (StringUtils.isEmpty(errorMsg)) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(getString(R.string.str_send_post_errorr)), ToastUtils.ToastPersonType.FAILURE);
                } else {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMsg), ToastUtils.ToastPersonType.FAILURE);
                }
                if (mTitleTv.getTag() != null) {
                    // At a counter of 3 the dialog is closed, the counter reset and no further
                    // message sent. At 0 to 2 the handler increments it and fetches a new upload
                    // URL.
                    if ((int) mTitleTv.getTag() > 2) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        mTitleTv.setTag(0);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        Bundle data = new Bundle();
                        data.putStringArrayList("uris", uris);//获取每一张图片的URI，有可能为空
                        data.putString("content", content);//内容
                        data.putInt("mangaId", mangaId);
                        msg.setData(data);
                        mSendPostHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {

                // The dialog is closed and a toast shown only when an error object is given. The
                // retry decision below runs either way, so a retry after a failure goes on with
                // the dialog already closed.
                if (error != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (StringUtils.isEmpty(error.getErrorMessage())) {
                        ToastUtils.showTypedMessageToast(StringUtils.safeString(getString(R.string.str_send_post_errorr)), ToastUtils.ToastPersonType.FAILURE);
                    } else {
                        ToastUtils.showTypedMessageToast(StringUtils.safeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }

                }
                if (mTitleTv.getTag() != null) {
                    // Giving up here only resets the counter.
                    if ((int) mTitleTv.getTag() > 2) {
                        mTitleTv.setTag(0);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        Bundle data = new Bundle();
                        data.putStringArrayList("uris", uris);//获取每一张图片的URI，有可能为空
                        data.putString("content", content);//内容
                        data.putInt("mangaId", mangaId);
                        msg.setData(data);
                        mSendPostHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onOver() {
                super.onOver();
                // Sent when the request ends; the handler decides whether to post by comparing the
                // URL count with mImageSize.
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = mangaId;
                msg.obj = content;
                mSendPostHandler.sendMessage(msg);
            }

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> maps = super.onAsyncPreParams();
                for (int i = 0; i < uris.size(); i++) {
                    Bitmap bitmap = BitmapFactory.decodeFile(uris.get(i));
                    if (bitmap != null) {
                        InputStream inputStream;
                        // When the picture is 440 px wide or less, this is the decoded bitmap
                        // itself, so recycling it below also recycles bitmap. The isRecycled check
                        // in disposeBitmap makes the later call harmless.
                        Bitmap bmpSendPostTemp = SendPostZoomImage(bitmap);
                        if (bmpSendPostTemp != null) {
                            // The compressed result replaces the scaled copy, which is recycled
                            // right away.
                            Bitmap bItemp = ImageTools.compressImage(bmpSendPostTemp, 1024 * 500, "");
                            disposeBitmap(bmpSendPostTemp);
                            if (bItemp != null) {
                                inputStream = ImageTools.bitmapToInputStream(bItemp, 100);
                                disposeBitmap(bItemp);
                                if (inputStream != null) {
                                    maps.put(i + "", inputStream);
                                    try {
                                        Logger.logDebug("压缩后的图片大小--->>>" + inputStream.available());
                                        inputStream.close();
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
                return maps;
            }

            @Override
            public void onCancelled() {
                Logger.logDebug("==============发帖图片上传被取消==============");
            }
        });
    }

    /**
     * Scales a bitmap wider than 440 px down to 440 px wide, keeping its proportions. Narrower
     * bitmaps are returned as is, and null gives null. The vertical factor comes from the
     * truncated target height: 1000x750 gives sx 0.44 and sy 330/750 = 0.44 (440x330), while
     * 1000x333 gives a height of 146 (146.52 truncated) and sy 146/333.
     */
    public Bitmap SendPostZoomImage(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap bMapResult = null;
            // Reset first because postScale multiplies onto the matrix's current state.
            if (matrix != null) {
                matrix.reset();
            } else {
                matrix = new Matrix();
            }
            float wight = 0;
            float hight = 0;
            wight = (float) bitmap.getWidth();// 获取图片宽高
            hight = (float) bitmap.getHeight();

            if (wight > 440.0F) {
                float sx = 0;
                float sy = 0;

                sx = (440 * 1.0f) / wight;// 计算缩放值
                sy = ((int) (440.0F * hight / wight)) / hight;

                matrix.postScale(sx, sy);
                // Returns a new bitmap; the source is left to the caller to recycle.
                bMapResult = Bitmap.createBitmap(bitmap, 0, 0, (int) wight,
                        (int) hight, matrix, true);
                return bMapResult;

            } else {
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Recycles only a non-null bitmap that is not yet recycled, so calling it twice on the same
     * bitmap is harmless.
     */
    public void disposeBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    /**
     * Sends the post with the text, circle id, manga id (-1 for none) and uploaded picture URLs.
     * On success it shows the server message, finishes this screen and opens
     * CircleContentsActivity. On an error it shows a toast and sets mRightTv's tag to 2 so the
     * user can publish again.
     */
    private void postNewPost(int mangaId, String clubId, String content, List<PictureInfoBean> pictureInfoBeans) {
        mSendPostRequest = MHRApiClient.createPost(mangaId, clubId, content, pictureInfoBeans, new MHRCallbackListener<CircleSendPostInfoBean>() {
            @Override
            public void onCancelled() {
                Logger.logDebug("==============发帖被取消==============");
            }

            @Override
            public void onCustomException(String errorType, String errorMsg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMsg), ToastUtils.ToastPersonType.FAILURE);
                mRightTv.setTag(2);
            }

            @Override
            public void onFailure(HttpException error) {
                // Without an error object only the tag is reset; onOver closes the dialog.
                if (error != null) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                mRightTv.setTag(2);
            }

            @Override
            public void onOver() {
                // Closes the dialog and clears the URL list once the request is over.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (!StringUtils.isEmptyList(mPictureInfoBeans)) {
                    mPictureInfoBeans.clear();
                }
            }

            @Override
            public void onSuccess(CircleSendPostInfoBean sendPostInfoEntity) {

                // A null body leaves the screen open and the publish tag unchanged.
                if (sendPostInfoEntity == null) {
                    return;
                }
                CircleSendPostInfoEntity circleSendPostInfoEntity = new CircleSendPostInfoEntity(sendPostInfoEntity);
                ToastUtils.showTypedMessageToast(StringUtils.safeString(circleSendPostInfoEntity.getMessage()), ToastUtils.ToastPersonType.SUCCEED);
                mRightTv.setTag(2);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                PublishTopicActivity.this.finish();

                Intent intent = new Intent(PublishTopicActivity.this, CircleContentsActivity.class);
                startActivity(intent);

            }

        });
    }

    /**
     * Replaces every occurrence of each mention key in the text with its mapped value, then does
     * the same for each link key, and posts the result. For example, key "k" mapped to "v" turns
     * "a k b" into "a v b". Its caller runs only on the text-only path, after the URL list was
     * cleared.
     */
    private void parserNewPost(String content, int mangaId, HashMap<String, String> hashMapAt, HashMap<String, String> hashMapUrl) {
        Object a[] = hashMapAt.keySet().toArray();
        if (a != null) {
            for (Object key : a) {
                content = content.replace(key.toString(), hashMapAt.get(key));
            }
        }
        Object b[] = hashMapUrl.keySet().toArray();

        if (b != null) {
            for (Object key : b) {
                content = content.replace(key.toString(), hashMapUrl.get(key));
            }
        }
        postNewPost(mangaId, StringUtils.safeString(mClubId), content, mPictureInfoBeans);

    }

    /**
     * Closing the emoji panel brings the keyboard back. Opening it hides the keyboard and the
     * other panels first.
     */
    private void initFacial() {
        if (mFacialFv.getVisibility() == View.VISIBLE) {
            mExpressionTv.setSelected(false);
            mFacialFv.setVisibility(View.GONE);
            openSoftKeyword(mContextEt);
        } else {
            closeSoftKeyword(mContextEt);
            hideAllBottomView();
            mExpressionTv.setSelected(true);
            mFacialFv.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Deselects the three bottom buttons and hides the picture, manga and emoji panels.
     */
    private void hideAllBottomView() {
        mExpressionTv.setSelected(false);
        mMangaTv.setSelected(false);
        mPicFl.setSelected(false);
        mAddPicsView.setVisibility(View.GONE);
        mAddManga.setVisibility(View.GONE);
        mFacialFv.setVisibility(View.GONE);
    }


    /**
     * Uses startActivity, so no result comes back here. initAddPicsView reads the "files" extra of
     * the current intent, and onNewIntent runs it again.
     */
    public void selectManyPic() {
        startActivity(new Intent(this, ImageFileListActivity.class));
    }

    /**
     * Puts the paths from the intent's "files" extra into the picker list. Each path fills the
     * last item when that item is the add slot and marks it as a picture; while the list is below
     * nine, a new CAddPicsBean is appended. For example, if a new CAddPicsBean reports isAddPic,
     * [add] with two paths becomes [p1, p2, new].
     */
    private void initAddPicsView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<String> uriPoaths = new ArrayList<>();
            if (bundle.getStringArrayList("files") != null) {
                hideAllBottomView();
                mPicFl.setSelected(true);
                mAddPicsView.setVisibility(View.VISIBLE);

                uriPoaths = bundle.getStringArrayList("files");
                for (String uriPoath : uriPoaths) {
                    // An empty list takes no paths, since there is no slot to fill.
                    if (!StringUtils.isEmptyList(mAddPicsView.getDescriptor().getPics())) {
                        int size = mAddPicsView.getDescriptor().getPics().size();
                        // A list above nine, or a last item that is already a picture, means there
                        // is no free slot, so the path is dropped.
                        if (size > 9 || !mAddPicsView.getDescriptor().getPics().get(size - 1).isAddPic()) {
                            continue;
                        }
                        mAddPicsView.getDescriptor().getPics().get(size - 1).setBitmapPath(uriPoath);
                        mAddPicsView.getDescriptor().getPics().get(size - 1).setBitmapUri(Uri.parse(uriPoath));
                        mAddPicsView.getDescriptor().getPics().get(size - 1).setIsAddPic(false);
                        // At nine items the filled slot was the last one allowed, so no add slot
                        // is appended. A full list therefore has no add slot, which the handler's
                        // nine-picture case relies on.
                        if (size >= 9) {
                            continue;
                        }
                        if (!mAddPicsView.getDescriptor().getPics().get(size - 1).isAddPic()) {
                            mAddPicsView.getDescriptor().addPic(new CAddPicsBean());
                        }

                    }
                }
                mAddPicsView.refreshCount();
            } else {
                // When the intent has no picked files, the keyboard is forced open.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The club id is read from the current intent before setIntent replaces it, so a new
        // intent without the extra does not lose it.
        if (StringUtils.isEmpty(mClubId)) {
            mClubId = getIntent().getStringExtra("circleSendpost");
        }
        super.onNewIntent(intent);
        // setIntent must come before initAddPicsView, which reads getIntent().
        setIntent(intent);
        initAddPicsView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (no repeat) is handled here; other keys and held repeats get
        // the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        whetherContinueInput();
        // Returning true consumes the press, so the activity is not closed without the check.
        return true;
    }

    private void whetherContinueInput() {
        // The prompt appears only for non-empty text; chosen pictures or a linked manga alone do
        // not trigger it.
        if (!StringUtils.isEmpty(StringUtils.safeString(mContextEt.getText().toString()))) {
            final SimpleDialog simpleDialog = new SimpleDialog(this);
            simpleDialog.setInfoTextFormatted(getString(R.string.str_post_not_complete));
            simpleDialog.setLeftButtonDefaultColor(getString(R.string.str_post_no), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleDialog.dismiss();
                }
            });
            simpleDialog.setRightButtonDefaultColor(getString(R.string.str_post_yes_exit), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleDialog.dismiss();
                    PublishTopicActivity.this.finish();
                }
            });
            simpleDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Copies the map into a TreeMap ordered by the string form of its keys, so "10" sorts before
     * "2". A null or empty map gives null, not an empty map.
     */
    public Map<String, Object> sortMapByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, Object> sortMap = new TreeMap<>(new Comparator<Object>() {
            public int compare(Object obj1, Object obj2) {
                return obj1.toString().compareTo(obj2.toString());
            }
        });
        sortMap.putAll(map);
        return sortMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches compare resultCode, not requestCode, with the public requestCode constants
        // of MembersActivity and SearchActivity.
        if (resultCode == MembersActivity.requestCode) {
            ContentParserBean cpb = new ContentParserBean();
            cpb.setType("mention");
            // With no data the mention gets user id 0.
            int userId = 0;
            if (data != null) {
                userId = data.getIntExtra("memberId", 0);
            }
            cpb.setIgnoreAtSymbol(0);
            cpb.setUserId(userId);
            cpb.setUserName(StringUtils.safeString(data.getStringExtra("memberName")));
            ContentParser.insertContentSpan(mContextEt, cpb);

        } else if (resultCode == SearchActivity.requestCode) {

            // The chosen manga comes from the "addedManga" serializable extra and supplies the
            // manga id of the next publish.
            searchMangaEntity = (SearchMangaEntity) data.getExtras().getSerializable("addedManga");
            if (searchMangaEntity != null) {
                // Uses the cover URL when there is one, otherwise a default image.
                if (!StringUtils.isEmpty(searchMangaEntity.getMangaConverimageUrl())) {
                    mAddMangaSdv.setImageURI(Uri.parse(StringUtils.safeString(searchMangaEntity.getMangaConverimageUrl())));
                } else {
                    mAddMangaSdv.setImageResource(R.mipmap.mhr_ic_default);
                }

                mAddMangaTv.setText(StringUtils.safeString(searchMangaEntity.getMangaName()));
                mDelMangaIv.setVisibility(View.VISIBLE);
                Logger.logDebug(searchMangaEntity.toString());
            } else {
                Logger.logDebug("searchMangaEntity is null");
            }


        }

        // The base class receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
