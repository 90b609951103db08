/*
 * Shows one forum post: a header with the author, text, pictures, linked manga and likers, then a
 * list of hot replies with ads spliced in, and a compose bar with an emoji panel for replying to
 * the post or to a single reply. On resume, unless isSkipDetailActivity was set when this page
 * opened another screen, getPost fills the header. getAdstrategy then fetches the ad configuration
 * and chains to getHotRepliesByPost, which fills the adapter and calls adInsert. The ad and reply
 * requests share adEntity and the getAdstrategyIsLoading flag. The reply target travels through
 * commentInfoEntity and tags on the input box, and views carry their data entities as tags that
 * the single click listener reads back.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.TopicHotCommentAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetPostBean;
import com.soltetia.cartoon.bean.TopicDetailCommentBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SoftKeyboardUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.LargerImageView.ImageSource;
import com.soltetia.cartoon.common.view.LargerImageView.LargerImageView;
import com.soltetia.cartoon.common.view.LookingView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdViewDescriptor;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.entity.MangaInfoEntity;
import com.soltetia.cartoon.entity.PictureInfoEntity;
import com.soltetia.cartoon.entity.TopicDetailCommentEntity;
import com.soltetia.cartoon.entity.TopicDetailHeadEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 帖子详情页面
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * Values of the "topicDetailAtyType" intent extra. initView treats a missing extra as
     * TYPE_DETAIL, and only TYPE_COMMENT changes behaviour, by selecting the first list row after
     * the header.
     */
    public static final int TYPE_DETAIL = 1;//详情页
    public static final int TYPE_COMMENT = 2;//评论页


    /**
     * 帖子id
     */
    private String mPostId = "";
    //回复帖子对象id
    private int mReplyAuthorId = 0;
    /**
     * 按钮标题等
     */
    private RelativeLayout mTitleRl;
    private TextView mTitleTv;

    private ImageView mRightIv;
    private ImageView mRightDelIv;
    private ImageView mLeftIv;

    /**
     * Report link in the header. getPost makes it visible once the post request succeeds, and its
     * click reports the post using the text currently shown in the header views.
     */
    private TextView mPostReportTv;

    /**
     * 头部视图
     */
    private View mHeadView;
    /**
     * Author avatar. initHeadViewData stores the author id on it, and the tv_report click reads
     * that id back to identify the post author.
     */
    private PostHeadView mLeftHeadIv;
    private TextView mLeftNameTv;
    private TextView mLeftTimeTv;
    /**
     * Follow button, kept invisible until initHeadViewData decides whether the viewer is the
     * author. Its tag holds the header entity, and its selected state means "following", which the
     * click handler reads to choose between follow and unfollow.
     */
    private TextView mAttentionTv;

    private TextView mCenterTv;

    /**
     * Container for post pictures. It is emptied and refilled on every header bind, and child i
     * always belongs to picture i, which is how showLargerView finds the child to swap.
     */
    private LinearLayout mPicsLl;

    private RelativeLayout mRelevanceMangaRl;
    private SimpleDraweeView mRelevanceMangasIv;
    private ImageView mIsOver;
    private TextView mRelevanceMangasNameIv;
    private TextView mRelevanceMangasAuthorTv;
    private TextView mRelevanceTypeTv;
    private TextView mRelevanceIngTv;

    /**
     * Row of likers' avatars. It is shown together with the line3 and line4 dividers only when the
     * post has at least five likers.
     */
    private RelativeLayout mLookingRl;
    private TextView mNiceBtnTv;
    private LookingView mLookingLl;
    private View line3;
    private View line4;

    /**
     * Placeholder inside the header, shown by ifShowEmpty when the reply list holds no items.
     */
    private TextView mEmptyTv;

    //用户标签
    private TextView mUserTagTv;


    /**
     * 帖子详情-热门回复部分
     */
    private ListView mDetailTopicLv;
    /**
     * Created lazily by getTopicAdp. The list, the reply loader and the like handlers all work on
     * this one instance.
     */
    private TopicHotCommentAdapter mTopicCommentAdapter;

    /**
     * 发布区
     */
    private EditText mContentEt;
    private TextView mSendBtnTv;
    private ImageView mFacialIv;
    private FacialView mFacialFv;
    /**
     * Error page shown when the post request fails. Its retry button reruns both the post request
     * and the ad-plus-replies chain.
     */
    private View mRequestErrorView;
    private Button mAgainRequestBtn;

    /**
     * Footer that opens the full reply list. It starts hidden with a negative bottom padding equal
     * to its own height, so it takes no room, and getHotRepliesByPost reveals it when more than
     * nine items are loaded.
     */
    private View mFootView;
    private TextView mFootTv;

    //软键盘的高度
    private int keyBardHeight = 0;

    //防止重复点击
    private long lastClickTime = 0;
    //作者是否已关注当前用户
    private boolean aleardyByAttention = false;
    //删除帖子后的跳转标记
    private int delPostTag = 0;
    //跳转页面标志
    private boolean isSkipDetailActivity = false;
    //评论对象
    private CommentInfoEntity commentInfoEntity;
    /**
     * Progress dialog carrying the "sending" message. newReply dismisses it on each outcome if it
     * is showing.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Created lazily by the first call of showDelDailog or showLoginDialog and kept for later
     * calls.
     */
    private SimpleDialog mSimpleDialog;
    /**
     * Guard so only one ad-plus-replies load runs at a time. It is set in getAdstrategy and
     * cleared only in the getHotRepliesByPost callbacks.
     */
    private boolean getAdstrategyIsLoading = false;
    /**
     * Ad configuration from the latest getAdstrategy call. It is reset to null before each
     * request, so replies loaded after a failed ad request get no ads.
     */
    private AdEntity adEntity = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    /**
     * Finds the title bar, list, compose bar and error view, inflates the header and footer into
     * the list, reads the intent extras, and starts tracking the soft keyboard height. Header and
     * footer are added before setAdapter, the order ListView needs so that they are wrapped
     * together with the adapter.
     */
    @Override
    public void initView() {
        mTitleRl = (RelativeLayout) findViewById(R.id.ic_title);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mRightIv = (ImageView) findViewById(R.id.iv_right);
        mRightDelIv = (ImageView) findViewById(R.id.iv_right2);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        // The delete icon is made visible here, but initHeadViewData hides it again unless the
        // viewer may delete the post.
        mRightDelIv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(this.getString(R.string.str_c_publish_topic_detail_title));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);


        mDetailTopicLv = (ListView) findViewById(R.id.lv_topic_detail);

        //初始化发布信息区
        mContentEt = (EditText) findViewById(R.id.et_send);
        mSendBtnTv = (TextView) findViewById(R.id.tv_send);
        mFacialIv = (ImageView) findViewById(R.id.iv_facial);
        mFacialFv = (FacialView) findViewById(R.id.fv_facial);

        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = (Button) findViewById(R.id.btn_again_request);

        //设置ListView的Head
        mHeadView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.lv_topic_detail_headview, null);
        mLeftHeadIv = (PostHeadView) mHeadView.findViewById(R.id.iv_left_head);
        mLeftNameTv = (TextView) mHeadView.findViewById(R.id.tv_left_name);
        mLeftTimeTv = (TextView) mHeadView.findViewById(R.id.tv_left_time);
        mAttentionTv = (TextView) mHeadView.findViewById(R.id.tv_attention);
        mAttentionTv.setVisibility(View.INVISIBLE);
        mCenterTv = (TextView) mHeadView.findViewById(R.id.tv_center);
        mPicsLl = (LinearLayout) mHeadView.findViewById(R.id.ll_pics);
        mRelevanceMangaRl = (RelativeLayout) mHeadView.findViewById(R.id.rl_relevance_manga);
        mRelevanceMangaRl.setVisibility(View.GONE);
        mPostReportTv = (TextView) mHeadView.findViewById(R.id.tv_report);

        View relevanecMangaView = mHeadView.findViewById(R.id.ic_relevance_manga);
        mRelevanceMangasIv = (SimpleDraweeView) relevanecMangaView.findViewById(R.id.iv_relevance_mangas);
        mIsOver = (ImageView) relevanecMangaView.findViewById(R.id.iv_is_over);
        mRelevanceMangasNameIv = (TextView) relevanecMangaView.findViewById(R.id.tv_relevance_mangas_name);
        mRelevanceMangasAuthorTv = (TextView) relevanecMangaView.findViewById(R.id.tv_relevance_mangas_author);
        mRelevanceTypeTv = (TextView) relevanecMangaView.findViewById(R.id.tv_relevance_type);
        mRelevanceIngTv = (TextView) relevanecMangaView.findViewById(R.id.tv_relevance_ing);

        mLookingRl = (RelativeLayout) mHeadView.findViewById(R.id.rl_looking);
        mNiceBtnTv = (TextView) mHeadView.findViewById(R.id.tv_nice_btn);
        mLookingLl = (LookingView) mHeadView.findViewById(R.id.ll_looking);
        line3 = mHeadView.findViewById(R.id.line3);
        line4 = mHeadView.findViewById(R.id.line4);

        mEmptyTv = (TextView) mHeadView.findViewById(R.id.tv_empty);

        mUserTagTv = (TextView) mHeadView.findViewById(R.id.tv_user_tag);

        mFootView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.view_comment_foot, null);
        mFootTv = (TextView) mFootView.findViewById(R.id.tv_foot);

        // The footer's height is only known after its first layout, so this listener waits for
        // that layout. It removes itself so it runs once, then hides the footer and pulls it up by
        // its own height through a negative bottom padding.
        mFootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mFootView.setVisibility(View.GONE);
                mFootView.setPadding(0, 0, 0, -1 * mFootView.getHeight());
            }
        });
        mDetailTopicLv.addFooterView(mFootView);

        mDetailTopicLv.addHeaderView(mHeadView);
        mDetailTopicLv.setAdapter(getTopicAdp());

        mContentEt.setHint(this.getString(R.string.str_c_publish_topic_detail_remakes));

        Intent initIntent = getIntent();
        int talkType = initIntent.getIntExtra("topicDetailAtyType", 1);//1,帖子详情，2帖子评论
        delPostTag = initIntent.getIntExtra("topicDetailDelPost", 0);//删除帖子后的跳转标记
        mPostId = initIntent.getStringExtra("topicDetailAtyId");//帖子ID

        // With TYPE_COMMENT the list jumps to position 1, the first row after the header, which
        // holds position 0.
        if (talkType == TopicDetailActivity.TYPE_COMMENT) {
            mDetailTopicLv.setSelection(1);
        }

        // Fills the emoji panel's data before initListener attaches the selection listener and
        // calls populate.
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());

        mLoadingDialog = new LoadingDialog(this);
        //加载对话框
        mLoadingDialog.setMessage(StringUtils.nullToEmpty(this.getString(R.string.str_send_ing)));


        //实现软键盘监听
        SoftKeyboardUtil.addSoftKeyboardListener(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int softKeybardHeight, boolean isShown) {
                // Keeps the latest keyboard height. readyReply copies it into the title bar tag to
                // work out where the replied row should sit.
                keyBardHeight = softKeybardHeight;
            }
        });

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Wires a click handler to every button, one new instance per call of btnOnClickListener. Also
     * sets up emoji insertion, the mention watcher, list touch and item clicks, and the focus and
     * touch handlers of the input box.
     */
    @Override
    public void initListener() {
        mRelevanceMangaRl.setOnClickListener(btnOnClickListener());
        mRightIv.setOnClickListener(btnOnClickListener());
        mRightDelIv.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());
        mPostReportTv.setOnClickListener(btnOnClickListener());
        mAttentionTv.setOnClickListener(btnOnClickListener());
        mNiceBtnTv.setOnClickListener(btnOnClickListener());

        mSendBtnTv.setOnClickListener(btnOnClickListener());
        mFacialIv.setOnClickListener(btnOnClickListener());
        mContentEt.setOnClickListener(btnOnClickListener());

        mFootTv.setOnClickListener(btnOnClickListener());

        mAgainRequestBtn.setOnClickListener(btnOnClickListener());


        // Inserts the chosen emoji at the current cursor position of the input box.
        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean facialBean) {
                Editable editText = mContentEt.getText();
                int editStart = mContentEt.getSelectionStart();
                if (facialBean.isPic()) {
                    // A picture emoji is inserted as its bracketed name, e.g. the name "smile"
                    // becomes "[smile]". The whole key is covered by a 50x50 px ImageSpan, so the
                    // box shows the image while the text sent to the server still holds the
                    // bracketed name.
                    String key = "[" + facialBean.getName() + "]";
                    SpannableStringBuilder builder = new SpannableStringBuilder(key);
                    Drawable drawable = getResources().getDrawable(facialBean.getId());
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    builder.setSpan(imageSpan, 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editText.insert(editStart, builder);
                } else {
                    // A non-picture emoji is inserted as plain text, so no span is needed.
                    editText.insert(editStart, facialBean.getName());
                }
            }
        });
        mFacialFv.populate();

        // Attaches the mention watcher to the input box. The following line uses the adapter field
        // directly; it is non-null only because initView already created it through getTopicAdp.
        mContentEt.addTextChangedListener(new AtTextWatcher(mContentEt, this));
        //热门回复详情点击回调
        mTopicCommentAdapter.setItemClickListener(btnOnClickListener());

        try {
            // Touching the list closes the emoji panel and the keyboard. The touch handler returns
            // the result of hideSoftInputFromWindow, so a touch that actually hid the keyboard is
            // consumed and does not scroll or click the list. If nothing has focus,
            // getCurrentFocus returns null, the exception is swallowed, and the touch passes
            // through.
            mDetailTopicLv.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean toggleSoft = false;
                    try {
                        mFacialFv.setVisibility(View.GONE);
                        final InputMethodManager imeManager = (InputMethodManager) TopicDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        toggleSoft = imeManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {

                    }
                    return toggleSoft;
                }
            });
        } catch (Exception e) {

        }


        // Row clicks. Because a header and a footer were added, the adapter is wrapped and getItem
        // returns null for those two rows, so their clicks stop at the null check. Rows with view
        // type 1 are ads made by adInsert; any other row starts a reply to that comment.
        mDetailTopicLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentInfoEntity commentInfoEntity = (CommentInfoEntity) parent.getAdapter().getItem(position);

                if (commentInfoEntity == null) {
                    return;
                }
                //评论
                if (commentInfoEntity.getViewType() != 1) {
                    readyReply(commentInfoEntity, position);
                    return;
                }


                // For an ad row, an integrated ad (flag 1) only logs the click under all its place
                // ids. A non-integrated API ad (vendor 1) that has an item both routes the click
                // and logs it, tagged with the list position, e.g. "postDetail-4".
                if (view instanceof TopicDetailCommentAdView) {
                    TopicDetailCommentAdViewDescriptor descriptor = ((TopicDetailCommentAdView) view).getDescriptor();

                    final AdEntity.Ad.Ads ad = descriptor.getCurrentAd();

                    if (ad == null) {
                        return;
                    }

                    //第三方聚合广告
                    if (ad.getIsIntergrated() == 1) {
                        DplusAdCountUtil.logClickPostDetail(TopicDetailActivity.this, DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.buildAdPlaceList(descriptor.getAds())),
                                position, "manyPlatformAd", "api");
                        return;
                    }

                    //非聚合广告
                    if (ad.getIsIntergrated() == 0) {

                        //如果是Api就路由
                        if (ad.getVendor() == 1) {
                            if (ad.getGetAditem() != null) {//广告不是空
                                //路由点击
                                AdClickUtil.routeAdClick(TopicDetailActivity.this, "" + ad.getAdId(),
                                        ad.getGetAditem().getAdRouteUrl(), ad.getGetAditem().getAdRouteParams(),
                                        "postDetail-" + position, StringUtils.nullToEmpty(ad.getVendorName()));
                                //DPLUS点击
                                DplusAdCountUtil.logClickPostDetail(TopicDetailActivity.this, ad.getVendorPid(),
                                        position, ad.getGetAditem().getAdTitle(), StringUtils.nullToEmpty(ad.getVendorName()));
                            }
                        } else {
                            ad.getVendor();
                        }
                    }
                }

            }
        });


        // Gaining focus with an empty box resets any reply target left by readyReply, so the next
        // send goes to the post itself.
        mContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && StringUtils.isEmptyString(mContentEt.getText().toString())) {
                    cleanSetupEt();
                }


            }
        });

        // Runs the real-name check on every touch but returns false, so the box still handles the
        // touch and takes focus normally.
        mContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RealNameUtil.checkRealNameVerified(TopicDetailActivity.this);
                return false;
            }
        });
    }


    /***************************************
     * public
     ****************************************/
    public void onRefresh() {
        // Reloads the ad configuration and, through it, the top ten hot replies. The post header
        // is not fetched again.
        getAdstrategy(10);
    }

//===============================================================================================
//===================================私有或受保护的业务逻辑方法==========================================
//===============================================================================================

    /***
     * 按钮点击
     *
     * @return
     */
    private View.OnClickListener btnOnClickListener() {
        // One switch on the view id handles the title, header, compose bar, footer, retry and
        // adapter row buttons. Many cases read an entity stored as the view's tag, so those views
        // must first have been tagged by initHeadViewData or by the adapter.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        ClickRecordUtil.trackTopicDetailBack(TopicDetailActivity.this);
                        break;
                    case R.id.tv_attention://关注用户
                        // Following works only once initHeadViewData has tagged the button. A
                        // logged-out user, whose id is -1, is shown the login prompt instead.
                        TopicDetailHeadEntity topicDetailHeadEntity = (TopicDetailHeadEntity) v.getTag();
                        if (topicDetailHeadEntity != null && topicDetailHeadEntity.getAuthor() != null) {
                            if (UserInfoController.getLoggedInUserId() == -1) {//未登录
                                showLoginDialog();
                                return;
                            } else {

                                //当前是否已经关注
                                if (v.isSelected()) {
                                    friendsUnFollow(topicDetailHeadEntity.getAuthor().getIntId());
                                } else {
                                    friendsFollow(topicDetailHeadEntity.getAuthor().getIntId());
                                }

                                ClickRecordUtil.trackTopicDetailAttention(TopicDetailActivity.this);
                            }

                        }
                        break;
                    case R.id.tv_nice_btn:
                        topicDetailHeadEntity = (TopicDetailHeadEntity) v.getTag();
                        // The like button is disabled while the like or unlike request is running.
                        // getClubLike and getClubUnLike enable it again in each of their
                        // callbacks.
                        if (topicDetailHeadEntity != null) {
                            //请求期间禁用点赞按钮
                            mNiceBtnTv.setEnabled(false);

                            //当前是否已经点击
                            if (topicDetailHeadEntity.isAlreadyLiked()) {
                                //已经点赞，取消点赞
                                getClubUnLike(mPostId);

                            } else {
                                //没有点赞，进行点赞
                                getClubLike(mPostId);
                            }

                            ClickRecordUtil.trackTopicDetailLike(TopicDetailActivity.this);
                        }
                        break;
                    case R.id.tv_send:
                        //重复点击问题
                        if (mSendBtnTv.getText().toString().equals(StringUtils.nullToEmpty(TopicDetailActivity.this.getString(R.string.str_d_send_ing)))) {
                            // The button text doubles as a busy flag: while it reads the "sending"
                            // string, a send is in flight, so the click is only recorded and then
                            // ignored. newReply restores the normal text on every outcome.
                            ClickRecordUtil.trackTopicCommentPublish(TopicDetailActivity.this);
                            return;

                        }

                        if (StringUtils.isEmptyString(mContentEt.getText().toString())) {
                            ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                            ClickRecordUtil.trackTopicCommentPublish(TopicDetailActivity.this);
                            return;
                        }

                        // The raw text is captured first. Each key of the at-map found in it is
                        // then replaced with the key's mapped value before sending.
                        String sendContent = mContentEt.getText().toString();
                        mSendBtnTv.setText(TopicDetailActivity.this.getString(R.string.str_d_send_ing));
                        closeSoftKeyword(mContentEt);
                        // A non-null tag_detail_comment tag, which readyReply sets to the target's
                        // nickname, means the reply goes to the stored commentInfoEntity by its
                        // id. Otherwise the reply goes to the post itself through mPostId.
                        if (mContentEt.getTag(R.id.tag_detail_comment) != null) {//当前是评论评论对象
                            if (mContentEt.getTag(R.id.tag_detail_at) != null) {
                                HashMap<String, String> atMap = (HashMap<String, String>) mContentEt.getTag(R.id.tag_detail_at);
                                Object[] keys = atMap.keySet().toArray();
                                for (Object key : keys) {
                                    sendContent = sendContent.replace(key.toString(), atMap.get(key));
                                }
                            }
                            if (commentInfoEntity != null) {
                                //如果有回复id就回复，没有就发帖子
                                newReply(StringUtils.nullToEmpty(commentInfoEntity.getId()), sendContent);
                            } else {
                                ToastUtils.showToastByIdWithType(R.string.str_comment_error, ToastUtils.ToastPersonType.NONE);
                            }
                        } else {
                            if (mContentEt.getTag(R.id.tag_detail_at) != null) {
                                HashMap<String, String> atMap = (HashMap<String, String>) mContentEt.getTag(R.id.tag_detail_at);
                                Object[] keys = atMap.keySet().toArray();
                                for (Object key : keys) {
                                    sendContent = sendContent.replace(key.toString(), atMap.get(key));
                                }
                            }

                            //如果有回复id就回复，没有就发帖子
                            newReply(mPostId, sendContent);
                        }
                        ClickRecordUtil.trackTopicCommentPublish(TopicDetailActivity.this);
                        break;
                    case R.id.iv_facial:
                        if (RealNameUtil.checkRealNameVerified(TopicDetailActivity.this)) {
                            initFacial();
                        } else {
                            return;
                        }

                        ClickRecordUtil.trackTopicCommentExpression(TopicDetailActivity.this);

                        break;
                    case R.id.et_send:
                        // Tapping the input switches to ADJUST_RESIZE and closes the emoji panel,
                        // so the keyboard and the panel are not shown together.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        if (mFacialFv.getVisibility() == View.VISIBLE) {
                            //切换表情按钮状态
                            mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                            mFacialFv.setVisibility(View.GONE);
                        }

                        if (StringUtils.isEmptyString(mContentEt.getText().toString())) {
                            cleanSetupEt();
                        }
                        break;
                    case R.id.tv_foot://跳转至评论更多
                        // Opens the full reply list. The skip flag stops onResume from reloading
                        // this page when the user comes back.
                        intent = new Intent(TopicDetailActivity.this, CommentTopicActivity.class);
                        intent.putExtra("topicDetailAtyId", mPostId);
                        intent.putExtra("topicDetailReplyAuthorId", mReplyAuthorId);
                        isSkipDetailActivity = true;
                        startActivity(intent);
                        break;
                    case R.id.iv_right:
                        if (v.getTag() != null) {
                            topicDetailHeadEntity = (TopicDetailHeadEntity) v.getTag();
                            if (topicDetailHeadEntity != null) {
                                topicDetailHeadEntity.getShareUrl();//分享链接地址
                            }
                        }

                        break;
                    case R.id.iv_right2:
                        showDelDailog();
                        ClickRecordUtil.trackTopicDetailDelete(TopicDetailActivity.this);
                        break;
                    case R.id.ll_more_layout:
                    case R.id.tv_share:
                    case R.id.tv_del:

                        break;
                    case R.id.rl_relevance_manga:
                        // The linked-manga row carries its MangaInfoEntity as its tag, which is
                        // set only when the post has a manga.
                        if (v.getTag() != null) {
                            MangaInfoEntity mangaInfoEntity = (MangaInfoEntity) v.getTag();
                            intent = new Intent(TopicDetailActivity.this, DetailActivity.class);
                            //漫画id
                            intent.putExtra("mangaId", mangaInfoEntity.getIntId());
                            startActivity(intent);
                            isSkipDetailActivity = true;

                            ClickRecordUtil.trackTopicRelevanceManga(TopicDetailActivity.this);
                        }
                        break;
                    // Reply and content taps come from adapter rows, which hold the comment and
                    // its adapter position in tags. One is added because the header holds list
                    // position 0.
                    case R.id.tv_comment_reply:
                    case R.id.tv_comment_content://回复评论功能
                        if (v.getTag(R.id.tag_detail_comment) != null) {
                            if (v.getTag(R.id.tag_detail_comment) instanceof CommentInfoEntity) {
                                CommentInfoEntity replyEntity = (CommentInfoEntity) v.getTag(R.id.tag_detail_comment);
                                //开始回复  -  +1是因为headview也算一条数据
                                readyReply(replyEntity, ((int) v.getTag(R.id.tag_detail_comment_position)) + 1);
                            }
                            ClickRecordUtil.trackTopicCommentReply(TopicDetailActivity.this);
                        }
                        break;
                    case R.id.tv_comment_nice://回复赞击
                        if (v.getTag() != null) {
                            CommentInfoEntity topicDetailCommentEntity = (CommentInfoEntity) v.getTag();

                            if (topicDetailCommentEntity != null) {
                                // Likes on replies are debounced: a tap counts only if more than
                                // 1000 ms have passed since the last counted tap. For example,
                                // taps at 5000 ms and 5600 ms count once, and a tap at 6100 ms
                                // counts again.
                                long currentTime = Calendar.getInstance().getTimeInMillis();
                                //防止重复点击
                                if (currentTime - lastClickTime > 1000) {
                                    lastClickTime = currentTime;
                                    if (topicDetailCommentEntity.isAlreadyZan()) {
                                        //取消赞
                                        getCommentUnLike(topicDetailCommentEntity);
                                    } else {
                                        //进行赞
                                        getCommentLike(topicDetailCommentEntity);
                                    }
                                }
                                ClickRecordUtil.trackTopicCommentLike(TopicDetailActivity.this);
                            }
                        }
                        break;
                    case R.id.iv_report:
                        if (v.getTag() != null) {
                            CommentInfoEntity topicDetailCommentEntity = (CommentInfoEntity) v.getTag();
                            // Reports the reply's author and content, passing both the post id and
                            // the reply's own id.
                            if (topicDetailCommentEntity != null && topicDetailCommentEntity.getAuthor() != null) {
                                //举报
                                ReportUtil.reportPost(TopicDetailActivity.this, topicDetailCommentEntity.getAuthor().getId(),
                                        topicDetailCommentEntity.getAuthor().getNickName(), 2, mPostId, topicDetailCommentEntity.getId(), StringUtils.nullToEmpty(topicDetailCommentEntity.getContent()));
                            }
                        }
                        break;
                    case R.id.tv_dialogue_look://跳转至对话页面
                        if (v.getTag() != null) {
                            CommentInfoEntity commentInfoEntity = (CommentInfoEntity) v.getTag();
                            if (commentInfoEntity != null) {
                                //会话ID
                                Intent commentIntent = new Intent(v.getContext(), PostCommentDialogActivity.class);
                                // Opens the conversation thread named by the comment's session id,
                                // together with the post id.
                                commentIntent.putExtra("strPostSessionId", commentInfoEntity.getSessionId());
                                commentIntent.putExtra("topicDetailAtyId", mPostId);
                                v.getContext().startActivity(commentIntent);
                                isSkipDetailActivity = true;
                            }
                        }
                        break;
                    case R.id.tv_report: {
                        // Reports the post using what the header currently shows. The author id is
                        // read from the avatar view, where initHeadViewData stored it.
                        String postContent = mCenterTv != null ? StringUtils.nullToEmpty(mCenterTv.getText().toString()) : "";
                        String postAuthorName = mLeftNameTv != null ? StringUtils.nullToEmpty(mLeftNameTv.getText().toString()) : "";
                        String postAuthorId = mLeftHeadIv != null ? mLeftHeadIv.getUserId() + "" : "";
                        ReportUtil.reportPost(TopicDetailActivity.this, postAuthorId, postAuthorName, 2, mPostId, "", postContent);
                        isSkipDetailActivity = true;
                    }
                    break;
                    // Retrying after an error reruns the post request and the ad-plus-replies
                    // chain.
                    case R.id.btn_again_request:
                        getPost();
                        getAdstrategy(10);

                        break;

                }
            }
        };
    }

    /**
     * 关注好友
     *
     * @param authorId
     */
    private void friendsFollow(int authorId) {
        // Follows the author. Only a non-empty response switches the button to the following look;
        // failures just show a toast.
        MHRApiClient.followUser(authorId, new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmptyString(result)) {
                    //进行数据更新
                    attentionView(true);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }


    /**
     * 取消关注好友
     *
     * @param authorId
     */
    private void friendsUnFollow(int authorId) {
        // Mirror of friendsFollow: a non-empty response switches the button back to the
        // not-following look.
        MHRApiClient.unfollowUser(authorId, new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmptyString(result)) {
                    //进行数据更新
                    attentionView(false);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }


    /***
     * 点击表情按钮实现事件
     */
    private void initFacial() {
        // Toggles between the emoji panel and the keyboard and swaps the button icon to match. Any
        // exception thrown here is swallowed, so the panel state may stay unchanged.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //如果表情面板已显示
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                //切换表情按钮状态
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                //若表情面板显示，则隐藏先
                mFacialFv.setVisibility(View.GONE);
                //只显示键盘
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                //切换表情按钮状态
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                //隐藏键盘
                imm.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
                //显示表情面板
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 新发帖子或回复
     *
     * @param postId
     */
    private void newReply(String postId, String content) {

        // Sends content as a reply to postId, which is either the post id or a reply's id. Empty
        // content or an empty id restores the send button text and stops. A failed real-name check
        // does the same and also closes the loading dialog.
        if (StringUtils.isEmptyString(content) || StringUtils.isEmptyString(postId)) {//当前内容为空
            ToastUtils.showTypedMessageToast(getString(R.string.str_topic_comment_no_content), ToastUtils.ToastPersonType.NONE);
            mSendBtnTv.setText(this.getString(R.string.str_d_send));
            return;
        }


        //判断当前实名情况
        if (!RealNameUtil.checkRealNameVerified(this)) {
            mSendBtnTv.setText(this.getString(R.string.str_d_send));
            //已经弹出提示框
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            return;
        }

        // Each callback restores the send button text, which releases the busy check in the click
        // handler.
        MHRApiClient.postReply(postId, content, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                mSendBtnTv.setText(TopicDetailActivity.this.getString(R.string.str_d_send));
                // A null result returns before the dialog is dismissed or the box is cleared, so
                // the typed text stays.
                if (result == null) {
                    return;
                }
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {

                    mLoadingDialog.dismiss();

                }
                // On success the server message is shown and the box is cleared. With 10 or more
                // items in the adapter, ads included, the full reply list opens; otherwise the ads
                // and the top ten replies are reloaded in place.
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(result.get("message")), ToastUtils.ToastPersonType.SUCCEED);

                //改变内容
                mContentEt.setText("");

                if (getTopicAdp() != null) {
                    if (getTopicAdp().getItems2().size() > 9) {//进入评论更多页面
                        Intent intent = new Intent(TopicDetailActivity.this, CommentTopicActivity.class);
                        intent.putExtra("topicDetailAtyId", mPostId);
                        intent.putExtra("topicDetailReplyAuthorId", mReplyAuthorId);
                        startActivity(intent);
                        isSkipDetailActivity = true;
                    } else {
                        getAdstrategy(10);
                    }

                }

                //还原数据
                cleanSetupEt();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }

                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);

                mSendBtnTv.setText(TopicDetailActivity.this.getString(R.string.str_d_send));

            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }

                mSendBtnTv.setText(TopicDetailActivity.this.getString(R.string.str_d_send));
            }

        });

    }


    /**
     * 刷新当前评论或帖子
     *
     * @param postId
     */
    public static void refreshMyPost(TopicDetailActivity activity, ListView listView, String postId, TopicHotCommentAdapter adapter) {
        // Static entry that redraws one comment's row in place by forwarding to updateMyPost.
        activity.updateMyPost(listView, postId, adapter);
    }

    /***
     * 按广告索引将广告插入评论列表
     *
     * @param adEntity    广告数据
     * @param adapterList 评论列表
     */
    private void adInsert(AdEntity adEntity, ArrayList<CommentInfoEntity> adapterList) {
        // Inserts ad rows into adapterList at the 1-based positions in adIndexPosition. Nothing
        // happens if any input is null or empty, so a post with no replies never shows ads.
        if (adEntity == null || adEntity.getAdIndexPosition() == null || adEntity.getAdIndexPosition().length <= 0
                || StringUtils.isEmptyList(adEntity.getAds()) || StringUtils.isEmptyList(adapterList)) {
            return;
        }

        // Sorts the positions in ascending order and swaps the ads in step, so the i-th ad still
        // goes with the i-th position.
        order(adEntity.getAdIndexPosition(), adEntity.getAds());

        //已插入的广告数，用于修正插入位置
        int insertedCount = 0;
        for (int i = 0; i < adEntity.getAdIndexPosition().length; i++) {
            // When there are more positions than ads, the extra positions are ignored.
            if (adEntity.getAds().size() > i) {
                AdEntity.Ad ad = adEntity.getAds().get(i);
                CommentInfoEntity adItem = new CommentInfoEntity();
                adItem.setAd(ad);
                adItem.setViewType(1);

                // Worked example: positions [3,1] with ads [A,B] sort to [1,3] and [B,A]. On a
                // list of five comments, B goes to index 0. A then goes to index 3 - 1 + 1 = 3,
                // because one ad is already in, giving B, c1, c2, A, c3, c4, c5.
                int position = adEntity.getAdIndexPosition()[i] - 1;
                if (position < 0) {
                    position = 0;
                }
                int insertPosition = position + insertedCount;
                // A position at or past the current end of the list is skipped rather than
                // appended.
                if (insertPosition < adapterList.size()) {
                    adapterList.add(insertPosition, adItem);
                }
                insertedCount++;
            }
        }
    }

    /***
     * 对广告索引进行排序
     *
     * @param array  广告索引排列
     * @param adlist 广告List
     */
    private void order(int[] array, ArrayList<AdEntity.Ad> adlist) {
        // Sorts array in place by comparing each slot with every later one. When two positions
        // swap, the ads at the same indexes swap too, but only if both indexes exist in adlist.
        int temp;
        AdEntity.Ad tempAd;

        for (int i = 0; i < array.length; i++) {
            for (int j = i + 1; j < array.length; j++) {
                if (array[i] > array[j]) {
                    temp = array[i];
                    array[i] = array[j];
                    array[j] = temp;

                    if (i < adlist.size() && j < adlist.size()) {
                        tempAd = adlist.get(i);
                        adlist.set(i, adlist.get(j));
                        adlist.set(j, tempAd);
                    }

                }
            }
        }
    }

    /**
     * 删除帖子
     *
     * @param postId
     */
    private void postDeletePost(String postId) {
        // Deletes the post while the circular progress shows, then leaves the page. delPostTag,
        // read from the intent, picks the follow-up screen.
        if (StringUtils.isEmptyString(postId)) {
            return;
        }
        showCircularProgress();

        MHRApiClient.deletePost(postId, new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                dismissCircularProgress();

                if (result == null) {
                    return;
                }

                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(result.get("message")), ToastUtils.ToastPersonType.SUCCEED);

                // Tag 1 sends a broadcast limited to this app's package. Tags 2 and 9 finish and
                // then open the circle list or another user's home page. Tags 4 and 6 open the
                // daily page first and then finish. Every other tag just finishes.
                if (delPostTag == 1) {
                    Intent intent = new Intent();
                    intent.setAction("com.soltetia.cartoon.fragments.SelfFragment");
                    intent.setPackage(TopicDetailActivity.this.getPackageName());
                    TopicDetailActivity.this.sendBroadcast(intent);
                    finish();
                } else if (delPostTag == 2) {
                    finish();
                    startActivity(new Intent(TopicDetailActivity.this, CircleContentsActivity.class));
                } else if (delPostTag == 4 || delPostTag == 6) {
                    startActivity(new Intent(TopicDetailActivity.this, SelfDailyActivity.class));
                    finish();
                } else if (delPostTag == 3) {
                    finish();
                } else if (delPostTag == 8) {
                    finish();
                } else if (delPostTag == 9) {
                    finish();
                    startActivity(new Intent(TopicDetailActivity.this, OtherHomeActivity.class));
                } else {
                    finish();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 开始给其中一个回复楼回复
     *
     * @param topicCommentEntity 评论对象
     * @param position           列表中的位置
     */
    private void readyReply(CommentInfoEntity topicCommentEntity, int position) {

        // Prepares the compose bar to reply to one comment and scrolls the list so that the
        // comment sits above the keyboard. It does nothing unless the real-name check passes.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            return;
        }
        // The keyboard height is cached on the title bar's tag once a non-zero height is known
        // and reused afterwards.
        if (mTitleRl.getTag() == null || Integer.parseInt(mTitleRl.getTag().toString()) == 0) {
            mTitleRl.setTag(keyBardHeight);
        }
        // readHeight is the space left above the keyboard: the screen height, minus the status
        // bar, minus twice the title bar height less dipConvertPx(14), minus the cached keyboard
        // height. For example, 1920 - 60 - (2*120 - 42) - 800 = 862.
        int readHeight = ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this) - (mTitleRl.getLayoutParams().height * 2 - ManhuarenApplication.dipConvertPx(14)) - Integer.parseInt(mTitleRl.getTag().toString());

        // For list positions up to 3, the window pans if the header alone is taller than
        // readHeight. Otherwise the window resizes and position drops by one before the list
        // scrolls. Positions after 3 always pan.
        if (position <= 3) {
            //判断head的大小，去调整状态model
            if (mHeadView.getMeasuredHeight() > readHeight) {//需要居下
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                position--;
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }


        // The target comment is kept in commentInfoEntity for the send handler. If its author has
        // a nickname, the box is cleared, given the reply label plus the name as hint, and tagged
        // with that name, which marks a reply to a comment. Otherwise the tag is cleared and a
        // send goes to the post.
        if (topicCommentEntity != null && mContentEt != null) {
            this.commentInfoEntity = topicCommentEntity;
            //设置焦点
            mContentEt.setFocusable(true);
            mContentEt.setFocusableInTouchMode(true);
            mContentEt.requestFocus();

            if (commentInfoEntity.getAuthor() != null && !StringUtils.isEmptyString(commentInfoEntity.getAuthor().getNickName())) {
                // 清空 edittext
                mContentEt.setText(null);
                mContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + StringUtils.nullToEmpty(commentInfoEntity.getAuthor().getNickName()));
                mContentEt.setTag(R.id.tag_detail_comment, StringUtils.nullToEmpty(commentInfoEntity.getAuthor().getNickName()));
            } else {
                mContentEt.setHint(this.getString(R.string.str_c_publish_topic_detail_remakes));
                mContentEt.setTag(R.id.tag_detail_comment, null);
            }
        }

        //需要移一条数据
        mDetailTopicLv.setSelectionFromTop(position + 1, readHeight);


        openSoftKeyword(mContentEt);
    }


    /**
     * 更新页面
     *
     * @return
     */
    private void updateMyPost(ListView listView, String id, TopicHotCommentAdapter adapter) {
        // Finds a visible row whose item id equals id and asks the adapter to rebind that row's
        // existing view, instead of a full notifyDataSetChanged.
        if (listView == null) {
            return;
        }

        int firstPos = listView.getFirstVisiblePosition();
        int lastPos = listView.getLastVisiblePosition();
        for (int index = firstPos; index <= lastPos; index++) {
            if (listView.getItemAtPosition(index) != null && id.equals(((CommentInfoEntity) listView.getItemAtPosition(index)).getId())) {
                // Child views are counted from the first visible row, while adapter positions are
                // one less than list positions because of the header. For example, list position 5
                // with first visible position 3 uses child 2 and adapter item 4.
                View convertView = listView.getChildAt(index - firstPos);
                //列表头部占一个位置
                if (adapter != null) {
                    adapter.getView(index - 1, convertView, listView);
                }
                // Only the first matching row is redrawn.
                return;
            }
        }
    }


    /***************************************
     * private
     ****************************************/

    private void cleanSetupEt() {
        // Resets the compose bar to a reply to the post: clears the reply tag and the text,
        // restores the default hint, and hides the emoji panel. commentInfoEntity is left as it
        // is, but with the tag cleared the send handler does not use it.
        mContentEt.setTag(R.id.tag_detail_comment, null);
        mContentEt.setText(null);
        mContentEt.setHint(this.getString(R.string.str_c_publish_topic_detail_remakes));
        //初始化工具栏
        mFacialFv.setVisibility(View.GONE);
    }

    /**
     * Three looks: not following; following while the author does not follow back
     * (aleardyByAttention false); and following each other. The selected state is set first
     * because the click handler reads it to choose follow or unfollow.
     */
    private void attentionView(boolean isAttention) {
        mAttentionTv.setSelected(isAttention);

        if (!isAttention) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_other_attention, this.getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            mAttentionTv.setCompoundDrawables(null, drawable, null, null); //设置顶部图标
            mAttentionTv.setText(this.getString(R.string.str_other_attention));
            //设置文本颜色
            mAttentionTv.setTextColor(getResources().getColor(R.color.color_black));
        } else if (isAttention && !aleardyByAttention) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_other_had_attention, this.getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            mAttentionTv.setCompoundDrawables(null, drawable, null, null); //设置顶部图标
            mAttentionTv.setText(this.getString(R.string.str_other_unattention));
            //设置文本颜色
            mAttentionTv.setTextColor(getResources().getColor(R.color.color_9));
        } else if (isAttention && aleardyByAttention) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_attention_together, this.getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            mAttentionTv.setCompoundDrawables(null, drawable, null, null); //设置顶部图标
            mAttentionTv.setText(this.getString(R.string.str_other_together));
            //设置文本颜色
            mAttentionTv.setTextColor(getResources().getColor(R.color.color_8));
        }
    }

    /***
     * 展示信息
     */
    private void initHeadViewData(TopicDetailHeadEntity topicDetailHeadEntity) {
        // Binds a TopicDetailHeadEntity to the header and title bar and tags views with it for the
        // click handler. A null entity leaves the header unchanged.
        if (topicDetailHeadEntity == null) {
            return;
        }

        //包含参数
        mRightIv.setTag(topicDetailHeadEntity);

        // The share icon appears only when the post has a non-empty share URL.
        if (StringUtils.isEmptyString(topicDetailHeadEntity.getShareUrl())) {
            mRightIv.setVisibility(View.GONE);
        } else {
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.btn_d_share);
        }
        if (topicDetailHeadEntity.getAuthor() != null) {
            mRightDelIv.setTag(topicDetailHeadEntity);


            // The author, or a user whose authority type is 1, sees the delete icon and no follow
            // button. Everyone else sees the follow button, with its state taken from the author
            // entity.
            if (topicDetailHeadEntity.getAuthor().getIntId() == UserInfoController.getUserIdOrAnonymous() || UserInfoController.getAuthorityType() == 1) {
                mRightDelIv.setVisibility(View.VISIBLE);
                mRightDelIv.setImageResource(R.mipmap.icon_delete_fu_post);
                mRightDelIv.setPadding(0, 0, 0, 0);
                mAttentionTv.setVisibility(View.GONE);
            } else {
                mRightDelIv.setVisibility(View.GONE);
                mAttentionTv.setTag(topicDetailHeadEntity);
                mAttentionTv.setVisibility(View.VISIBLE);
                aleardyByAttention = topicDetailHeadEntity.getAuthor().isFollowedVistor();
                attentionView(topicDetailHeadEntity.getAuthor().isFollowedByVistor());
            }

            // The avatar, name, user tag and mReplyAuthorId come from the author. mReplyAuthorId
            // is passed on whenever the full reply list opens.
            mLeftHeadIv.setImageURI(Uri.parse(StringUtils.nullToEmpty(topicDetailHeadEntity.getAuthor().getAvatar())));
            //会话对象id
            mReplyAuthorId = topicDetailHeadEntity.getAuthor().getIntId();
            //头像对应的用户id
            mLeftHeadIv.setUserId(topicDetailHeadEntity.getAuthor().getIntId());

            mLeftHeadIv.setOnClick(new PostHeadView.IOnClickListener() {
                @Override
                public void onClick() {
                    ClickRecordUtil.trackTopicDetailHead(TopicDetailActivity.this);
                }
            });
            mLeftNameTv.setText(StringUtils.nullToEmpty(topicDetailHeadEntity.getAuthor().getNickName()));
            //用户标签
            UserTagUtil.bindSingleTag(topicDetailHeadEntity.getAuthor().getIdTags(), mLeftNameTv, mUserTagTv);
        } else {
            // Without an author, only the user tag is hidden; the avatar and name keep whatever
            // they showed before.
            mUserTagTv.setVisibility(View.GONE);
        }

        mLeftTimeTv.setText(TimerUtil.formatRelativeTime(topicDetailHeadEntity.getPostTime()));
        // The content is parsed into clickable spans, and LinkMovementMethod lets those spans
        // receive taps.
        mCenterTv.setText(ContentParser.parseWithRouting(this, StringUtils.nullToEmpty(topicDetailHeadEntity.getContent())));
        mCenterTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Old pictures are removed first, so rebinding after a refresh does not duplicate them.
        mPicsLl.removeAllViews();
        if(!StringUtils.isEmptyList(topicDetailHeadEntity.getPictures())){
            for(int index=0;index<topicDetailHeadEntity.getPictures().size();index++){

                mPicsLl.addView(getPicView(StringUtils.nullToEmpty(topicDetailHeadEntity.getPictures().get(index).getUrlOrigin()),index));
            }
        }

        // The linked-manga row is filled and shown only when the post has a manga, with the
        // completed badge visible when isOver is true.
        if (topicDetailHeadEntity.getManga() != null) {
            mRelevanceMangaRl.setTag(topicDetailHeadEntity.getManga());
            mRelevanceMangaRl.setVisibility(View.VISIBLE);
            mRelevanceMangasIv.setImageURI(Uri.parse(StringUtils.nullToEmpty(topicDetailHeadEntity.getManga().getLogo())));
            mRelevanceMangasNameIv.setText(StringUtils.nullToEmpty(topicDetailHeadEntity.getManga().getName()));
            mRelevanceMangasAuthorTv.setText(getString(R.string.str_author) + ":" + StringUtils.nullToEmpty(topicDetailHeadEntity.getManga().getAuthor()));
            mRelevanceTypeTv.setText(getString(R.string.str_type) + ":" + StringUtils.nullToEmpty(topicDetailHeadEntity.getManga().getTypes()));
            mRelevanceIngTv.setText(getString(R.string.str_update_to) + StringUtils.nullToEmpty(topicDetailHeadEntity.getManga().getDescription()));
            mIsOver.setVisibility(topicDetailHeadEntity.getManga().isOver() ? View.VISIBLE : View.GONE);
        } else {
            mRelevanceMangaRl.setVisibility(View.GONE);
        }

        // The like count and state come from the entity tagged here, and the like handlers later
        // change that same entity.
        mNiceBtnTv.setText(topicDetailHeadEntity.getLikeTotal() + "");
        mNiceBtnTv.setTag(topicDetailHeadEntity);
        mNiceBtnTv.setSelected(topicDetailHeadEntity.isAlreadyLiked());

        //显示点赞用户
        if (!StringUtils.isEmptyList(topicDetailHeadEntity.getLikers()) && topicDetailHeadEntity.getLikers().size() >= 5) {
            //更新数据
            mLookingLl.getDescriptor().setAvatars(topicDetailHeadEntity.getLikers());
            // The likers row appears only with five or more likers; with four likers, for example,
            // it is hidden along with both dividers.
            mLookingLl.bindData();

            mLookingRl.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
        } else {
            mLookingRl.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
        }


    }


    /**
     * 展示为空
     */
    public void ifShowEmpty() {
        // getItems2 includes ad rows, but ads are only inserted into a non-empty list, so an empty
        // list still means there are no replies.
        if (StringUtils.isEmptyList(getTopicAdp().getItems2())) {
            mEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mEmptyTv.setVisibility(View.GONE);
        }
    }

    private void showDelDailog() {
        // The dialog is built and wired on the first call only; later calls just show the existing
        // instance.
        if (mSimpleDialog == null) {
            mSimpleDialog = new SimpleDialog(this);
            mSimpleDialog.setInfoTextFormatted(this.getString(R.string.str_topic_del_info));
            mSimpleDialog.setCancelButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimpleDialog.dismiss();
                }
            });
            mSimpleDialog.setConfirmButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimpleDialog.dismiss();
                    postDeletePost(mPostId);
                }
            });
        }
        mSimpleDialog.show();
    }

    private void showLoginDialog() {
        // Built lazily in the same way; confirming closes the dialog and opens the login screen.
        if (mSimpleDialog == null) {
            //初始化
            mSimpleDialog = new SimpleDialog(this);
            //取消按钮功能
            mSimpleDialog.setCancelButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSimpleDialog.dismiss();
                }
            });
            //确定按钮功能
            mSimpleDialog.setConfirmButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSimpleDialog.dismiss();
                    //跳到登录页面
                    Intent intent = new Intent(TopicDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            mSimpleDialog.setInfoTextFormatted(this.getString(R.string.str_no_login));
        }
        mSimpleDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a member pick for a mention. When resultCode equals MembersActivity.requestCode,
        // the chosen member's id (0 if there is no data) and name become a "mention" span inserted
        // into the input box.
        switch (resultCode) {
            case MembersActivity.requestCode:
                ContentParserBean at = new ContentParserBean();
                at.setType("mention");
                at.setIgnoreAtSymbol(0);
                int memberId = 0;
                if (data != null) {
                    memberId = data.getIntExtra("memberId", 0);
                }
                at.setUserId(memberId);
                at.setUserName(StringUtils.nullToEmpty(data != null ? data.getStringExtra("memberName") : null));
                ContentParser.insertContentSpan(mContentEt, at);
                break;
        }
    }

    @Override
    public void onResume() {
        // The page reloads the post and the ads with replies on each resume, except once right
        // after it opened one of its own screens, when isSkipDetailActivity is true. The flag is
        // cleared either way.
        super.onResume();
        if (!isSkipDetailActivity) {
            getPost();
            getAdstrategy(10);
        }
        isSkipDetailActivity = false;
    }


    //===============================================================================================
    //==================================论坛相关API请求业务方法==========================================
    //===============================================================================================

    /**
     * 获取广告配置
     */
    private void getAdstrategy(final int limit) {
        // Loads the ad configuration, then the replies. A call made while a load is running is
        // dropped. adEntity is cleared first, so a failed ad request leaves no old ads behind.
        if (StringUtils.isEmptyString(mPostId)) {
            return;
        }
        if (getAdstrategyIsLoading) {
            return;
        }

        getAdstrategyIsLoading = true;

        adEntity = null;
        // onSuccess only stores adEntity and does not touch the list. onOver then calls
        // getHotRepliesByPost, so adEntity is in place before adInsert runs.
        MHRApiClient.getClubPostDetail(mPostId, new MHRCallbackListener<AdstrategyBean>() {
            @Override
            public void onSuccess(AdstrategyBean result) {

                if (result == null) {
                    return;
                }

                adEntity = new AdEntity(result.getClubPostDetailAd());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onOver() {
                getHotRepliesByPost(limit);
            }
        });
    }

    /**
     * 点赞
     */
    private void getClubLike(String postId) {
        // Likes the post. Each callback enables the button again after the click handler disabled
        // it. A non-empty response marks the button liked and adds one to the tagged entity's
        // count.
        if (StringUtils.isEmptyString(postId)) {
            return;
        }
        MHRApiClient.likePost(postId, new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                mNiceBtnTv.setEnabled(true);
                if (StringUtils.isEmptyString(result)) {
                    return;
                }

                //进行数据更新
                mNiceBtnTv.setSelected(true);//头部

                //赞击数
                TopicDetailHeadEntity topicDetailHeadEntity = (TopicDetailHeadEntity) mNiceBtnTv.getTag();
                if (topicDetailHeadEntity != null) {
                    topicDetailHeadEntity.setLikeTotal(topicDetailHeadEntity.getLikeTotal() + 1);
                    //赞击数
                    mNiceBtnTv.setText(topicDetailHeadEntity.getLikeTotal() + "");
                    //是否点赞
                    topicDetailHeadEntity.setAlreadyLiked(true);
                } else {
                    // Without a tagged entity, the count shows 0.
                    mNiceBtnTv.setText("0");
                }

            }

            @Override
            public void onFailure(HttpException e) {
                mNiceBtnTv.setEnabled(true);
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                mNiceBtnTv.setEnabled(true);
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * 取消点赞
     */
    private void getClubUnLike(String postId) {
        if (StringUtils.isEmptyString(postId)) {
            return;
        }
        MHRApiClient.unlikePost(postId, new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                mNiceBtnTv.setEnabled(true);
                if (StringUtils.isEmptyString(result)) {
                    return;
                }
                //进行数据更新
                mNiceBtnTv.setSelected(false);//头部
                //赞击数
                TopicDetailHeadEntity topicDetailHeadEntity = (TopicDetailHeadEntity) mNiceBtnTv.getTag();
                if (topicDetailHeadEntity != null) {
                    // Unliking lowers the stored count by one, and the shown value is clamped at
                    // 0; a count going from 0 to -1, for example, is shown as 0.
                    topicDetailHeadEntity.setLikeTotal(topicDetailHeadEntity.getLikeTotal() - 1);
                    //赞击数
                    mNiceBtnTv.setText((topicDetailHeadEntity.getLikeTotal() <= 0 ? 0 : topicDetailHeadEntity.getLikeTotal()) + "");
                    //是否点赞
                    topicDetailHeadEntity.setAlreadyLiked(false);
                } else {
                    mNiceBtnTv.setText("0");
                }


            }

            @Override
            public void onFailure(HttpException e) {
                mNiceBtnTv.setEnabled(true);
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                mNiceBtnTv.setEnabled(true);

                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * 回复赞
     */
    private void getCommentLike(final CommentInfoEntity topicCommentEntity) {

        // Likes one reply. On success the entity's count and state change, and only that row is
        // redrawn through refreshMyPost.
        if (mTopicCommentAdapter == null) {
            return;
        }
        MHRApiClient.likePost(topicCommentEntity.getId(), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (result == null) {
                    return;
                }

                //点赞成功后 修改adapter方法
                topicCommentEntity.setZanTotal(topicCommentEntity.getZanTotal() + 1);
                topicCommentEntity.setAlreadyZan(true);

                //更新单条数据
                refreshMyPost(TopicDetailActivity.this, mDetailTopicLv, topicCommentEntity.getId(), mTopicCommentAdapter);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }

    /**
     * 回复取消赞
     */
    private void getCommentUnLike(final CommentInfoEntity topicCommentEntity) {
        // Unlikes one reply. On success it runs both a full notifyDataSetChanged and a single-row
        // refresh.
        if (mTopicCommentAdapter == null) {
            return;
        }
        MHRApiClient.unlikePost(topicCommentEntity.getId(), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                if (result == null) {
                    return;
                }
                //刷新数据
                topicCommentEntity.setZanTotal(topicCommentEntity.getZanTotal() - 1);
                topicCommentEntity.setAlreadyZan(false);
                //取消赞成功后 修改数据，进行数据更新
                mTopicCommentAdapter.notifyDataSetChanged();
                //更新单条数据
                refreshMyPost(TopicDetailActivity.this, mDetailTopicLv, topicCommentEntity.getId(), mTopicCommentAdapter);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }
        });
    }


    /**
     * 评论详情
     */
    private void getHotRepliesByPost(final int limit) {
        // Fetches up to limit hot replies. On success the adapter is cleared and refilled without
        // a notify, ads are inserted into that same list, and the list is notified once
        // afterwards, so it redraws with replies and ads together.
        if (StringUtils.isEmptyString(mPostId)) {
            return;
        }
        MHRApiClient.getHotRepliesByPost(mPostId, limit, new MHRCallbackListener<TopicDetailCommentBean>() {
            @Override
            public void onSuccess(TopicDetailCommentBean result) {

                if (result == null) {
                    getAdstrategyIsLoading = false;
                    return;
                }

                TopicDetailCommentEntity topicDetailCommentEntity = new TopicDetailCommentEntity(result);

                getTopicAdp().clearItems();
                getTopicAdp().setItemsWithoutNotify(topicDetailCommentEntity.getResult());

                //插入广告
                adInsert(adEntity, (ArrayList<CommentInfoEntity>) getTopicAdp().getItems2());
                getTopicAdp().notifyDataSetChanged();

                //展示没有评论
                ifShowEmpty();

                // The footer shows when more than nine items, ads included, are loaded, e.g. ten
                // replies or eight replies plus two ads. Otherwise it is hidden again with
                // negative padding, and its click listener is added or removed along with it.
                if (getTopicAdp().getItems2().size() > 9) {
                    if (mFootView != null && mFootView.getVisibility() == View.GONE) {
                        mFootView.setVisibility(View.VISIBLE);
                        mFootView.setPadding(0, 0, 0, 0);
                        //点击更多功能
                        mFootTv.setOnClickListener(btnOnClickListener());
                    }
                } else {
                    if (mFootView != null && mFootView.getVisibility() != View.GONE) {
                        mFootView.setVisibility(View.GONE);
                        mFootView.setPadding(0, 0, 0, -1 * mFootView.getHeight());
                        //点击更多功能
                        mFootTv.setOnClickListener(null);
                    }
                }

                // Every callback clears the loading flag, which lets the next getAdstrategy call
                // run.
                getAdstrategyIsLoading = false;
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                getAdstrategyIsLoading = false;
            }

            @Override
            public void onFailure(HttpException e) {
                getAdstrategyIsLoading = false;
            }

            @Override
            public TopicDetailCommentBean onAsyncPreRequest() {
                // Cache hooks: the response is read from and saved under a key made of a fixed
                // prefix plus the post id, so each post keeps its own cached replies.
                return (TopicDetailCommentBean) TopicDetailActivity.this.readCacheObject("topicDetailActivity_getHotRepliesByPost_" + TopicDetailActivity.getPostId(TopicDetailActivity.this));
            }

            @Override
            public void onAsyncPreSuccess(TopicDetailCommentBean responseObject) {
                TopicDetailActivity.this.saveCacheObject(responseObject, "topicDetailActivity_getHotRepliesByPost_" + TopicDetailActivity.getPostId(TopicDetailActivity.this));
            }
        });
    }

    /**
     * Older single-picture builder that uses a half-screen square placeholder; initHeadViewData
     * uses the two-argument getPicView instead.
     */
    @Deprecated
    private View getPicView(String picUrl) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(this).inflate(R.layout.view_topic_detail_pic, null);
        LargerImageView largerImageView = new LargerImageView(this);
        int width = ManhuarenApplication.getScreenWidth() / 2;

        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        //图片间上下距
        int marginWidthLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        int marginWidthTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, getResources().getDisplayMetrics());
        layoutParams.setMargins(marginWidthLeft, marginWidthTop, marginWidthLeft, marginWidthTop);

        simpleDraweeView.setLayoutParams(layoutParams);
        largerImageView.setLayoutParams(layoutParams);

        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // This builder scales an image only when it is wider than the screen minus the
                // side margins, keeping its ratio.
                if (imageInfo == null) {
                    return;
                }
                int bitW = imageInfo.getWidth();
                int bitH = imageInfo.getHeight();

                //屏幕尺寸 - 左右边距
                int biltW = ManhuarenApplication.getScreenWidth() - marginWidthLeft * 2;
                //超出可用宽度时按比例缩放
                if (bitW > biltW) {
                    bitH = (int) (bitH * ((float) biltW / bitW));
                    bitW = biltW;
                }
                ViewGroup.MarginLayoutParams imageLayoutParams = new LinearLayout.LayoutParams(bitW, bitH);
                imageLayoutParams.setMargins(marginWidthLeft, marginWidthTop, marginWidthLeft, marginWidthTop);
                simpleDraweeView.setLayoutParams(imageLayoutParams);
                largerImageView.setLayoutParams(imageLayoutParams);
            }
        };

        BasePostprocessor basePostprocessor = new BasePostprocessor() {
            @Override
            public void process(Bitmap bitmap) {
                if (bitmap != null && bitmap.getHeight() > ManhuarenApplication.getScreenHeight()) {
                    largerImageView.setImage(ImageSource.bitmap(bitmap));
                }
            }
        };

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils.nullToEmpty(picUrl)))
                .setPostprocessor(basePostprocessor)
                .build();
        PipelineDraweeController draweeController = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setControllerListener(controllerListener)
                        .build();

        simpleDraweeView.setController(draweeController);
        return simpleDraweeView;
    }


    /**
     * Swaps the picture at index for a LargerImageView that shows bitmap. It does nothing if the
     * index is out of range or the bitmap is null or recycled.
     */
    private void showLargerView(final int index, final Bitmap bitmap) {
        if (mPicsLl == null || bitmap == null || bitmap.isRecycled() || mPicsLl.getChildCount() <= index) {
            return;
        }

        View view = mPicsLl.getChildAt(index);
        SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
        LargerImageView largerView = (LargerImageView) view.findViewById(R.id.largerview);
        draweeView.setVisibility(View.GONE);
        largerView.setVisibility(View.VISIBLE);
        largerView.setImage(ImageSource.bitmap(bitmap));
    }


    /**
     * Builds the view for one header picture. The drawee and the LargerImageView both start as a
     * square as wide as the screen minus the side margins, and after loading they are resized to
     * the image's ratio.
     */
    private View getPicView(String picUrl, final int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_topic_detail_pic_with_larger, null);
        SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
        LargerImageView largerImageView = (LargerImageView) view.findViewById(R.id.largerview);
        // Margins are 10dp on the sides and 7.5dp at top and bottom, converted to pixels for the
        // current density; at density 3 that is 30 and 22 px.
        int marginWidthLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        int marginWidthTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, getResources().getDisplayMetrics());
        int width = ManhuarenApplication.getScreenWidth() - marginWidthLeft * 2;
        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.setMargins(marginWidthLeft, marginWidthTop, marginWidthLeft, marginWidthTop);
        draweeView.setLayoutParams(layoutParams);
        largerImageView.setLayoutParams(layoutParams);

        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (imageInfo == null) return;
                int bitW = imageInfo.getWidth();
                int bitH = imageInfo.getHeight();
                //屏幕尺寸 - 左右边距
                int biltW = ManhuarenApplication.getScreenWidth() - marginWidthLeft * 2;
                //按可用宽度等比缩放
                if (bitW != biltW) {
                    // Any width is scaled to the available width with the same ratio. With 1020 px
                    // available, an image of 510x700 becomes 1020x1400, and one of 2040x700
                    // becomes 1020x350.
                    bitH = (int) (bitH * ((float) biltW / bitW));
                    bitW = biltW;
                }
                ViewGroup.MarginLayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(bitW, bitH);
                imageLayoutParams.setMargins(marginWidthLeft, marginWidthTop, marginWidthLeft, marginWidthTop);
                draweeView.setLayoutParams(imageLayoutParams);
                largerImageView.setLayoutParams(imageLayoutParams);
            }
        };

        // A decoded bitmap taller than the screen is handed to showLargerImage on the UI thread,
        // because Fresco runs postprocessors off the main thread and views may only change on it.
        // The check uses the decoded height, not the scaled layout height.
        BasePostprocessor basePostprocessor = new BasePostprocessor() {
            @Override
            public void process(final Bitmap bitmap) {
                if (bitmap != null && bitmap.getHeight() > ManhuarenApplication.getScreenHeight()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLargerImage(TopicDetailActivity.this, index, bitmap);
                        }
                    });
                }
            }
        };
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils.nullToEmpty(picUrl)))
                .setPostprocessor(basePostprocessor)
                .build();
        PipelineDraweeController draweeController = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setControllerListener(controllerListener)
                        .build();

        draweeView.setController(draweeController);
        return view;
    }

    /**
     * 获取帖子详情（楼主及热门回复）
     */
    private void getPost() {
        // Fetches the post header. onPreExecute shows the progress and each outcome hides it. The
        // list and report link become visible on success even when the result is null, and
        // failures show the error page.
        if (StringUtils.isEmptyString(mPostId)) {
            return;
        }

        MHRApiClient.getHotPost(mPostId, new MHRCallbackListener<GetPostBean>() {
            @Override
            public void onSuccess(GetPostBean result) {

                mDetailTopicLv.setVisibility(View.VISIBLE);
                mPostReportTv.setVisibility(View.VISIBLE);
                dismissCircularProgress();

                if (result == null) {
                    return;
                }
                mRequestErrorView.setVisibility(View.GONE);
                //转换为头部数据
                TopicDetailHeadEntity topicDetailHeadEntity = new TopicDetailHeadEntity(result);
                initHeadViewData(topicDetailHeadEntity);


            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

                dismissCircularProgress();

                //加载失败跳转带无数据界面
                mRequestErrorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(HttpException e) {

                dismissCircularProgress();

                //加载失败跳转带无数据界面
                if (e != null) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPreExecute() {
                showCircularProgress();
                super.onPreExecute();
            }

            @Override
            public GetPostBean onAsyncPreRequest() {
                // Uses the same cache-key scheme as the replies, with its own prefix, so the post
                // and its replies are cached apart.
                return (GetPostBean) TopicDetailActivity.this.readCacheObject("topicDetailActivity_getPost_" + getPostId(TopicDetailActivity.this));
            }

            @Override
            public void onAsyncPreSuccess(GetPostBean responseObject) {
                TopicDetailActivity.this.saveCacheObject(responseObject, "topicDetailActivity_getPost_" + getPostId(TopicDetailActivity.this));

            }

            @Override
            public void onOver() {

            }
        });


    }

    /**
     * Lazily creates the single adapter and hands it this activity.
     */
    private TopicHotCommentAdapter getTopicAdp() {
        if (mTopicCommentAdapter == null) {
            mTopicCommentAdapter = new TopicHotCommentAdapter();
            mTopicCommentAdapter.setActivity(this);
        }
        return mTopicCommentAdapter;
    }


    //=================================
    //********************************静态访问方法
    //=================================

    public static PostHeadView getLeftHeadIv(TopicDetailActivity activity) {
        return activity.mLeftHeadIv;
    }

    /**
     * The static helpers below expose this activity's private views, state and methods; each one
     * forwards to a field or to a private method.
     */
    public static void updateAttentionView(TopicDetailActivity activity, boolean isAttention) {
        activity.attentionView(isAttention);
    }

    public static TextView getLeftNameTv(TopicDetailActivity activity) {
        return activity.mLeftNameTv;
    }

    public static TextView getNiceBtnTv(TopicDetailActivity activity) {
        return activity.mNiceBtnTv;
    }

    public static TextView getPostReportTv(TopicDetailActivity activity) {
        return activity.mPostReportTv;
    }

    public static TextView getFootTv(TopicDetailActivity activity) {
        return activity.mFootTv;
    }

    public static View getFootView(TopicDetailActivity activity) {
        return activity.mFootView;
    }

    public static View getRequestErrorView(TopicDetailActivity activity) {
        return activity.mRequestErrorView;
    }

    public static TextView getSendBtnTv(TopicDetailActivity activity) {
        return activity.mSendBtnTv;
    }

    /**
     * getTopicAdapter creates the adapter if needed, while getTopicCommentAdapter below returns
     * the field as it is, which can be null.
     */
    public static TopicHotCommentAdapter getTopicAdapter(TopicDetailActivity activity) {
        return activity.getTopicAdp();
    }

    public static TopicHotCommentAdapter getTopicCommentAdapter(TopicDetailActivity activity) {
        return activity.mTopicCommentAdapter;
    }

    public static void setAdEntity(TopicDetailActivity activity, AdEntity adEntity) {
        activity.adEntity = adEntity;
    }

    public static LoadingDialog getLoadingDialog(TopicDetailActivity activity) {
        return activity.mLoadingDialog;
    }

    public static CommentInfoEntity getCommentInfoEntity(TopicDetailActivity activity) {
        return activity.commentInfoEntity;
    }

    public static AdEntity getAdEntity(TopicDetailActivity activity) {
        return activity.adEntity;
    }

    public static SimpleDialog getSimpleDialog(TopicDetailActivity activity) {
        return activity.mSimpleDialog;
    }

    /**
     * Setting this to false lets a new getAdstrategy call start even while another load is
     * running.
     */
    public static void setGetAdstrategyIsLoading(TopicDetailActivity activity, boolean getAdstrategyIsLoading) {
        activity.getAdstrategyIsLoading = getAdstrategyIsLoading;
    }

    /**
     * Setting this to true makes the next onResume skip its reload.
     */
    public static void setSkipDetailActivity(TopicDetailActivity activity, boolean isSkipDetailActivity) {
        activity.isSkipDetailActivity = isSkipDetailActivity;
    }

    public static EditText getContentEt(TopicDetailActivity activity) {
        return activity.mContentEt;
    }

    public static ListView getDetailTopicLv(TopicDetailActivity activity) {
        return activity.mDetailTopicLv;
    }

    public static FacialView getFacialFv(TopicDetailActivity activity) {
        return activity.mFacialFv;
    }

    public static int getReplyAuthorId(TopicDetailActivity activity) {
        return activity.mReplyAuthorId;
    }

    public static ImageView getFacialIv(TopicDetailActivity activity) {
        return activity.mFacialIv;
    }

    public static long getLastClickTime(TopicDetailActivity activity) {
        return activity.lastClickTime;
    }

    public static TextView getCenterTv(TopicDetailActivity activity) {
        return activity.mCenterTv;
    }

    public static String getPostId(TopicDetailActivity activity) {
        return activity.mPostId;
    }

    public static int getDelPostTag(TopicDetailActivity activity) {
        return activity.delPostTag;
    }



    /**
     * Returns a new listener instance on each call, just as btnOnClickListener does.
     */
    public static View.OnClickListener getBtnOnClickListener(TopicDetailActivity activity) {
        return activity.btnOnClickListener();
    }

    public static void requestCommentLike(TopicDetailActivity activity, CommentInfoEntity topicCommentEntity) {
        activity.getCommentLike(topicCommentEntity);
    }

    public static void setKeyBardHeight(TopicDetailActivity activity, int keyBardHeight) {
        activity.keyBardHeight = keyBardHeight;
    }

    /**
     * Sets the time from which the reply-like debounce measures its 1000 ms window.
     */
    public static void setLastClickTime(TopicDetailActivity activity, long lastClickTime) {
        activity.lastClickTime = lastClickTime;
    }

    public static void cleanSetupEtOf(TopicDetailActivity activity) {
        activity.cleanSetupEt();
    }

    public static void friendsFollowOf(TopicDetailActivity activity, int authorId) {
        activity.friendsFollow(authorId);
    }

    public static void friendsUnFollowOf(TopicDetailActivity activity, int authorId) {
        activity.friendsUnFollow(authorId);
    }

    /**
     * Follows the same guard as getAdstrategy, so the call is dropped while a load is running.
     */
    public static void requestAdStrategy(TopicDetailActivity activity, int limit) {
        activity.getAdstrategy(limit);
    }

    public static void requestHotReplies(TopicDetailActivity activity, int limit){
        activity.getHotRepliesByPost(limit);
    }

    public static void showFacial(TopicDetailActivity activity){
        activity.initFacial();
    }

    /**
     * This is the path the picture postprocessor uses after posting to the UI thread.
     */
    public static void showLargerImage(TopicDetailActivity activity, int index, Bitmap bitmap){
        activity.showLargerView(index,bitmap);
    }

    /**
     * Changes adapterList in place and also reorders the positions and ads inside adEntity.
     */
    public static void insertAds(TopicDetailActivity activity, AdEntity adEntity, ArrayList<CommentInfoEntity> adapterList) {
        activity.adInsert(adEntity, adapterList);
    }

    public static void showDelDialog(TopicDetailActivity activity){
        activity.showDelDailog();
    }

    public static void showLoginPrompt(TopicDetailActivity activity){
        activity.showLoginDialog();
    }

    public static void applyHeadViewData(TopicDetailActivity activity, TopicDetailHeadEntity headEntity){
        activity.initHeadViewData(headEntity);
    }

    public static void requestPost(TopicDetailActivity activity){
        activity.getPost();
    }
    /**
     * position is a list position, in which the header holds 0.
     */
    public static void startReply(TopicDetailActivity activity, CommentInfoEntity commentEntity, int position){
        activity.readyReply(commentEntity,position);
    }

    /**
     * postId may be a post id or a reply id, as in the send handler.
     */
    public static void sendReply(TopicDetailActivity activity, String postId, String replyContent){
        activity.newReply(postId,replyContent);
    }

    /**
     * On success the post is deleted and this activity finishes, with the follow-up screen chosen
     * by delPostTag.
     */
    public static void deletePost(TopicDetailActivity activity, String postId){
        activity.postDeletePost(postId);
    }
    public static void requestCommentUnLike(TopicDetailActivity activity, CommentInfoEntity topicCommentEntity){
        activity.getCommentUnLike(topicCommentEntity);
    }
    public static void requestClubLike(TopicDetailActivity activity,String postId){
        activity.getClubLike(postId);
    }
    public static void requestClubUnLike(TopicDetailActivity activity,String postId){
        activity.getClubUnLike(postId);
    }
}
