/*
 * Shows the comment list of one topic post and lets the user post a comment on the post, reply to
 * a comment, like or unlike a comment, and report one. initView reads the post id from the Intent
 * and calls getAdstrategy. That method fetches the post's ad configuration into adEntity and then
 * calls getRepliesByPost, which replaces or appends adapter rows and splices ad rows in with
 * adInsert. Further pages are requested with the last row's post time plus the ids from getLastId.
 * The send button posts to a comment's id when the input's tag_detail_comment tag is set, or to
 * the post id when it is not.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TopicCommentDetailAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdstrategyBean;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.TopicDetailCommentBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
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
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdView;
import com.soltetia.cartoon.common.view.adview.TopicDetailCommentAdViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.entity.TopicDetailCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 话题评论列表页面
 */
public class CommentTopicActivity extends BaseActivity {
    /**
     * Comment the next reply is aimed at; readyReply sets it, and the send handler uses its id
     * when the input carries a tag_detail_comment tag.
     */
    public CommentInfoEntity commentInfoEntity;
    private RelativeLayout mTitleRl;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mCommentLv;
    private TopicCommentDetailAdapter mAdapter;
    /**
     * Every loading method returns early when StringUtils.isEmpty reports this empty, so nothing
     * loads without the "topicDetailAtyId" extra.
     */
    private String mPostId = "";
    private FootView mFootView;
    private int mReplyAuthorId = 0;
    private EditText mContentEt;
    private TextView mSendBtnTv;
    private ImageView mFacialIv;
    private FacialView mFacialFv;
    /**
     * Latest soft keyboard height from SoftKeyboardUtil; readyReply copies it onto the title bar's
     * tag to compute a scroll offset.
     */
    private int keyBardHeight = 0;
    private LoadingDialog mLoadingDialog;
    /**
     * Time of the last accepted like or unlike click, used to accept at most one toggle per 1000
     * ms.
     */
    private long lastClickTime = 0;
    /**
     * Blocks a second refresh while one is running; getAdstrategy sets it and only
     * getRepliesByPost's success, custom-error and failure callbacks clear it.
     */
    private boolean getAdstrategyIsLoading = false;
    /**
     * Ad configuration for the current refresh: set to null when a refresh starts, filled from the
     * ad response, and read by adInsert when the replies arrive. It stays null if the ad request
     * yields nothing, so no ad rows are added.
     */
    private AdEntity adEntity = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        mTitleRl = (RelativeLayout) findViewById(R.id.rl_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mCommentLv = (ListView) findViewById(R.id.lv_comment);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_comment);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
        // 设置文字
        mTitleTv.setText(getString(R.string.str_comment_title));
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        // This second setText replaces the title set a few lines above, so str_no_commen_title is
        // the text that shows.
        mTitleTv.setText(getResources().getString(R.string.str_no_commen_title));

        mContentEt = (EditText) findViewById(R.id.et_send);
        mSendBtnTv = (TextView) findViewById(R.id.tv_send);
        mFacialIv = (ImageView) findViewById(R.id.iv_facial);
        mFacialFv = (FacialView) findViewById(R.id.fv_facial);

        // 获取intent传的数据
        Intent intent = getIntent();
        // A missing int extra gives 0.
        mPostId = intent.getStringExtra("topicDetailAtyId");
        mReplyAuthorId = intent.getIntExtra("topicDetailReplyAuthorId", 0);
        mContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));

        // The footer is added before setAdapter, which ListView on older Android releases requires
        // for footer views.
        mFootView = new FootView(this);
        mCommentLv.addFooterView(mFootView);
        mAdapter = new TopicCommentDetailAdapter();
        mAdapter.setActivity(this);
        mCommentLv.setAdapter(mAdapter);
        mAdapter.setTopicId(mPostId);

        // First load: empty time and ids mean the first page, and true both shows the circular
        // progress and enables the cache read and write in getRepliesByPost.
        getAdstrategy("", "", true);

        // Fills the emoji panel's descriptor; initListener later attaches the selection listener
        // and calls populate.
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());

        // Dismissed on each outcome of a reply request.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setLoadingText(StringUtils.nullToEmpty(getString(R.string.str_send_ing)));

        // The height is only recorded here; it takes effect the next time readyReply finds no
        // usable stored value.
        SoftKeyboardUtil.addSoftKeyboardListener(CommentTopicActivity.this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int softKeyboardHeight, boolean isShown) {
                keyBardHeight = softKeyboardHeight;
            }
        });
    }

    /**
     * 提交回复
     */
    private void newReply(String objId, String content) {
        // Nothing is sent for empty content or an empty target id; the button text is restored so
        // the send button works again.
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(objId)) {
            ToastUtils.showTypedMessageToast(getString(R.string.str_topic_comment_no_content), ToastUtils.ToastPersonType.NONE);
            mSendBtnTv.setText(getString(R.string.str_d_send));
        } else {
            // Without real-name verification the request is skipped and the "sending" state is
            // undone.
            if (!RealNameUtil.checkRealNameVerified(CommentTopicActivity.this)) {
                mSendBtnTv.setText(getString(R.string.str_d_send));
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
                return;
            }
            // objId is a comment id when replying to a comment, or the post id for a top-level
            // comment. A null map on success leaves the input as is and only restores the button
            // text.
            MHRApiClient.postReply(objId, content, new MHRCallbackListener<HashMap<String, String>>() {
                @Override
                public void onSuccess(HashMap<String, String> map) {
                    mSendBtnTv.setText(getString(R.string.str_d_send));
                    if(map != null){
                        if (mLoadingDialog != null) {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                        // 需要自动刷新一次
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(map.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                        // Reloads the ad configuration and the first page without progress or
                        // cache, so the new reply appears; cleanSetupEt then returns the input to
                        // top-level mode.
                        getAdstrategy("", "", false);
                        cleanSetupEt();
                    }

                }

                @Override
                public void onCustomException(String code, String errorMessage) {
                    if (mLoadingDialog != null) {
                        if (mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                    // Custom errors carry a server message, shown as a failure toast.
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                    mSendBtnTv.setText(getString(R.string.str_d_send));
                }

                @Override
                public void onFailure(HttpException exception) {
                    if (exception != null) {
                        if (mLoadingDialog != null) {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }

                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(exception.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                    // The button text is restored even when the exception is null.
                    mSendBtnTv.setText(getString(R.string.str_d_send));
                }
            });
        }
    }

    /**
     * 准备回复评论
     */
    private void readyReply(final CommentInfoEntity commentInfoEntity, int position) {
        // Unverified users get no reply setup, focus or scroll.
        boolean isPass = RealNameUtil.checkRealNameVerified(CommentTopicActivity.this);
        if (!isPass) {
            return;
        }
        int positionY = 0;
        // For a row lower than index 2 the list is scrolled so the row sits above the keyboard,
        // and the window pans rather than resizes.
        if (position > 2) {
            // The keyboard height is stored on the title bar's tag the first time a non-zero
            // height is known, and that stored value is used from then on.
            if (mTitleRl.getTag() == null || Integer.parseInt(mTitleRl.getTag().toString()) == 0) {
                mTitleRl.setTag(keyBardHeight);
            }
            // Offset = screen height − status bar − (2 × title height − 14dp) − stored keyboard
            // height. Example: screen 1920, status bar 60, title 132 px, 14dp = 42 px, keyboard
            // 800 gives 1920 − 60 − (264 − 42) − 800 = 838.
            positionY = (ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this) -
                    (((mTitleRl.getLayoutParams().height) * 2) - ManhuarenApplication.dipConvertPx(14)) - Integer.parseInt(mTitleRl.getTag().toString()));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            // The decrement cancels the +1 in setSelectionFromTop below, so rows 0 to 2 are
            // selected at their own index at the top, while the window resizes for the keyboard.
            position--;
            positionY = 0;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (commentInfoEntity != null) {
            if (mContentEt != null) {

                // Stored so that the send handler can use this comment's id as the reply target.
                this.commentInfoEntity = commentInfoEntity;

                mContentEt.setFocusable(true);
                mContentEt.setFocusableInTouchMode(true);
                mContentEt.requestFocus();
                // With a nickname, the text is cleared, the hint reads "reply:nickname", and the
                // tag_detail_comment tag is set so that send goes to this comment. Without one,
                // the generic hint returns and the tag is cleared, so send goes to the post and
                // any typed text is kept.
                if (this.commentInfoEntity.getAuthor() != null && !StringUtils.isEmpty(this.commentInfoEntity.getAuthor().getNickName())) {
                    mContentEt.setText(null);
                    mContentEt.setHint(getResources().getString(R.string.str_reply) + ":" +
                            StringUtils.nullToEmpty(this.commentInfoEntity.getAuthor().getNickName()));
                    mContentEt.setTag(R.id.tag_detail_comment, StringUtils.nullToEmpty(this.commentInfoEntity.getAuthor().getNickName()));
                } else {
                    mContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                    mContentEt.setTag(R.id.tag_detail_comment, null);
                }
            }
        }

        // Scrolls first and then opens the keyboard, so the chosen offset applies as the keyboard
        // appears.
        mCommentLv.setSelectionFromTop(position + 1, positionY);
        openSoftKeyword(mContentEt);
    }

    private void onRefreshComplete() {
        // Network callbacks call this; runOnUiThread runs the body at once when already on the UI
        // thread and posts it otherwise.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * 获取粘性广告 及 话题评论列表
     * @param lastPostTime  最后一条的时间,刷新列表为空
     * @param lastIds       最近返回的帖子id e.g.["1234"]，没有为空
     * @param isShowProgress 是否显示progress动画
     */
    private void getAdstrategy(final String lastPostTime,  final String lastIds, final boolean isShowProgress) {
        if (StringUtils.isEmpty(mPostId)) {
            return;
        }
        // Ignores refreshes while one is still in flight.
        if(getAdstrategyIsLoading){
            return;
        }
        getAdstrategyIsLoading = true;
        // Clears the previous refresh's ads so stale ad rows are never inserted into a new list.
        adEntity = null;
        MHRApiClient.getClubPostCommentDetail(mPostId, new MHRCallbackListener<AdstrategyBean>() {
            @Override
            public void onSuccess(final AdstrategyBean adstrategyBean) {
                if (adstrategyBean == null) {
                    return;
                }
                // Only the comment-detail ad slot of the response is kept.
                adEntity = new AdEntity(adstrategyBean.getClubPostCommentDetailAd());
            }

            // Ad errors are ignored so that the comment list still loads without ads.
            @Override
            public void onCustomException(String code, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException exception) {
            }

            @Override
            public void onOver() {
                // Replies are requested from onOver, not onSuccess, so the list load does not
                // depend on the ad request succeeding.
                getRepliesByPost(lastPostTime,  lastIds, isShowProgress);
            }
        });
    }
    /**
     * Splices ad rows (viewType 1) into the list in place. It first counts the ad rows already
     * present, so after an append only ads not yet placed are added. Ad i goes at position[i] − 1,
     * clamped to 0 and shifted by the ads already inserted. Example: positions {3, 8}, ten
     * comments, no ads: ad 0 goes at index 2 (size 11), then ad 1 at 7 + 1 = 8.
     */
    private void adInsert(AdEntity adEntity, ArrayList<CommentInfoEntity> commentInfoEntityArrayList){
        // 循环插入粘性广告
        if (adEntity != null && adEntity.getAdIndexPosition() != null &&
                adEntity.getAdIndexPosition().length > 0 &&
                !StringUtils.isListEmpty(adEntity.getAds()) && !StringUtils.isListEmpty(commentInfoEntityArrayList)) {
            // 按插入位置排序
            order(adEntity.getAdIndexPosition(), adEntity.getAds());
            int existAdCount = 0;
            for (CommentInfoEntity adInfo : commentInfoEntityArrayList) {
                if(adInfo.getViewType() == 1){
                    existAdCount++;
                }
            }
            // An index past the list end is skipped but still counted. With positions {3, 8} and
            // five comments, only one ad row lands, so the next append recounts one ad and retries
            // ad 1.
            for (int i = existAdCount; i < adEntity.getAdIndexPosition().length; i++) {
                if (adEntity.getAds().size() > i) {
                    AdEntity.Ad ad = adEntity.getAds().get(i);
                    CommentInfoEntity adCommentInfo = new CommentInfoEntity();
                    adCommentInfo.setAd(ad);
                    adCommentInfo.setViewType(1);
                    int positionInsert = adEntity.getAdIndexPosition()[i] - 1;
                    if(positionInsert < 0){
                        positionInsert = 0;
                    }
                    positionInsert = positionInsert + existAdCount;
                    if(positionInsert < commentInfoEntityArrayList.size()){
                        commentInfoEntityArrayList.add(positionInsert, adCommentInfo);
                    }
                    existAdCount++;
                }
            }
        }
    }

    /**
     * 按插入位置升序排序，同时调整广告顺序
     *
     * @param positionInsert 指定的要插入的位置
     * @param ads            要被插入的广告集合
     */
    private void order(int[] positionInsert, ArrayList<AdEntity.Ad> ads) {
        // Exchange sort in place on the arrays held by adEntity, so repeated calls on sorted data
        // change nothing. Ads are swapped only while both indexes are within the ad list. Example:
        // {8, 3} with ads [A, B] becomes {3, 8} with [B, A].
        for (int i = 0; i < positionInsert.length; i++) {
            for (int j = i + 1; j < positionInsert.length; j++) {
                int temp = positionInsert[i];
                if (temp > positionInsert[j]) {
                    positionInsert[i] = positionInsert[j];
                    positionInsert[j] = temp;
                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad ad = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, ad);
                    }
                }
            }
        }
    }

    /**
     * 获取评论列表
     * @param lastPostTime  最后一条的时间
     * @param lastIds 最近返回的帖子id e.g.["1234"]，没有为空
     * @param isShowProgress 是否显示progress动画
     */
    private void getRepliesByPost(final String lastPostTime, final String lastIds, final boolean isShowProgress) {
        // Each early return still stops the swipe-refresh spinner.
        if (StringUtils.isEmpty(mPostId)) {
            if (mCommentLv != null) {
                onRefreshComplete();
            }
            return;
        }
        // A footer in the loading state means a page request is in flight, so this also blocks
        // overlapping page loads.
        if (mFootView == null || mFootView.isLoading()) {
            if (mCommentLv != null) {
                onRefreshComplete();
            }
            return;
        }
        mFootView.setLoading();
        // The footer is hidden for a first-page load and shown while paging.
        if (StringUtils.isEmpty(lastPostTime)) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        MHRApiClient.getRepliesByPost(mPostId, lastPostTime, lastIds, new MHRCallbackListener<TopicDetailCommentBean>() {

            @Override
            public void onSuccess(TopicDetailCommentBean topicDetailCommentBean) {
                // Clears the refresh guard set in getAdstrategy.
                getAdstrategyIsLoading = false;
                dismissCircularProgress();
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                if(topicDetailCommentBean == null){
                    // A null body marks the footer failed so that tapping it retries.
                    mFootView.setFailed();
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                    return;
                }
                if (mAdapter == null) {
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                    return;
                }
                // A first page (empty time) replaces the rows and a later page appends them. Ads
                // are inserted after either, and then a single notify redraws the list.
                if (topicDetailCommentBean.getResult().size() > 0) {
                    TopicDetailCommentEntity myCollectionEntity = new TopicDetailCommentEntity(topicDetailCommentBean);
                    if (StringUtils.isEmpty(lastPostTime)) {
                        mAdapter.setItemsWithoutNotify(myCollectionEntity.getResult());
                    } else {
                        mAdapter.appendItemsWithoutNotify(myCollectionEntity.getResult());
                    }
                    adInsert(adEntity, (ArrayList<CommentInfoEntity>) mAdapter.getItems2());
                    // 更新列表
                    mAdapter.notifyDataSetChanged();
                    mFootView.setSuccess();
                } else {
                    if (mFootView != null) {
                        // An empty page marks the end; the existing rows are left unchanged.
                        mFootView.setNoMore();
                        mFootView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCustomException(String code, String errorMessage) {
                getAdstrategyIsLoading = false;
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException exception) {
                getAdstrategyIsLoading = false;
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (exception != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(exception.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }


            @Override
            public void onPreExecute() {
                // The circular progress is shown only for a first-page load that asked for it.
                if (StringUtils.isEmpty(lastPostTime) && isShowProgress) {
                    showCircularProgress();
                }

            }

            @Override
            public TopicDetailCommentBean onAsyncPreRequest() {
                //异步请求之前
                if(isShowProgress){
                    // Only requests with isShowProgress (the initial load) read the cache, keyed
                    // by "commentTopicActivity_" plus the post id.
                    return (TopicDetailCommentBean) readCacheObject("commentTopicActivity_" +
                            mPostId);
                }
                return null;
            }
            @Override
            public void onAsyncPreSuccess(TopicDetailCommentBean result) {
                //异步请求成功
                if(isShowProgress){
                    // Stores the response under the same key, so the cache holds the latest
                    // initial-load page.
                    saveCacheObject(result, "commentTopicActivity_" +
                            mPostId);
                }
            }
        });
    }

    /**
     * 喜欢
     *
     */
    private void getCommentLike(final CommentInfoEntity commentInfoEntity) {
        // The comment object comes from the like button's tag; after a non-null response its count
        // and liked flag are changed locally, and only its row is redrawn instead of the whole
        // list.
        if (mAdapter == null) {
            return;
        }
        MHRApiClient.likePost(commentInfoEntity.getId(), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                if (map == null) {
                    return;
                }
                commentInfoEntity.setZanTotal(commentInfoEntity.getZanTotal() + 1);
                commentInfoEntity.setAlreadyZan(true);
                updateCirclePost(mCommentLv, commentInfoEntity.getId(), mAdapter);
            }

            @Override
            public void onCustomException(String code, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException exception) {
                if (exception != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(exception.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * 不喜欢
     */
    private void getCommentUnLike(final CommentInfoEntity commentInfoEntity) {
        if (mAdapter == null) {
            return;
        }
        // Mirror of getCommentLike: decrements the count and clears the liked flag on a non-null
        // response.
        MHRApiClient.unlikePost(commentInfoEntity.getId(), new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onSuccess(HashMap<String, String> map) {
                if (map == null) {
                    return;
                }
                commentInfoEntity.setZanTotal(commentInfoEntity.getZanTotal() - 1);
                commentInfoEntity.setAlreadyZan(false);
                updateCirclePost(mCommentLv, commentInfoEntity.getId(), mAdapter);
            }

            @Override
            public void onCustomException(String code, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException exception) {
                if (exception != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(exception.getErrorMessage()),
                            ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * Returns the quoted ids of the trailing rows that share the last row's post time, as an
     * ArrayList string such as ["9", "8"]; paging sends it with that time. Example: times 10:00,
     * 10:05, 10:05 with ids 7, 8, 9 give "9", then "8" (equal time, compareDateTime returns 0),
     * then a break at 10:00. An empty adapter yields "[]".
     */
    private String getLastId(TopicCommentDetailAdapter mAdapter) {
        ArrayList<String> countIds = new ArrayList<>();

        // The loop below skips a single-row list, so that case is handled here.
        if (mAdapter.getItems2().size() == 1) {
            countIds.add("\"" + mAdapter.getItem(0).getId() + "\"");
        }

        String lastPostTime = "";
        // 收集列表末尾与最后一条时间相同的评论id
        for (int i = (mAdapter.getItems2().size() - 1); i >= (mAdapter.getItems2().size() == 1 ? 1 : 0); i--) {
            if (StringUtils.isEmpty(lastPostTime)) {
                lastPostTime = mAdapter.getItem(i).getPostTime();
                countIds.add("\"" + mAdapter.getItem(i).getId() + "\"");
            } else {
                if (TimerUtil.compareDateTime(lastPostTime, mAdapter.getItem(i).getPostTime()) == 0) {
                    countIds.add("\"" + mAdapter.getItem(i).getId() + "\"");
                } else {
                    break;
                }
            }
        }
        return countIds.toString();
    }

    // 刷新列表单个数据
    private void updateCirclePost(ListView lv, String id, TopicCommentDetailAdapter adapter) {
        // Only visible positions are checked. A footer added with addFooterView(view) has null
        // data, so the null check skips it.
        if (lv != null) {
            int start = lv.getFirstVisiblePosition();
            int end = lv.getLastVisiblePosition();
            for (int index = start; index <= end; index++) {
                if (((CommentInfoEntity) lv.getItemAtPosition(index)) == null) {
                    continue;
                }
                String viewId = ((CommentInfoEntity) lv.getItemAtPosition(index)).getId();
                if (id.equals(viewId)) {
                    // Child views are indexed from the first visible position, hence index −
                    // start. getView rebinds that existing row view in place.
                    View view = lv.getChildAt(index - start);
                    if (adapter != null) {
                        adapter.getView(index, view, lv);
                    }
                    // 找到之后直接return，结束循环
                    return;
                }
            }
        }
    }

    /**
     * Returns the input to top-level mode: with the tag cleared, send posts to the post id even
     * though commentInfoEntity keeps its last value.
     */
    private void cleanSetupEt() {
        mContentEt.setTag(R.id.tag_detail_comment, null);
        mContentEt.setText(null);
        mContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }

    /**
     * Toggles between the emoji panel and the soft keyboard and swaps the icon to show the other
     * choice; any exception is swallowed.
     */
    private void initFacial() {
        try {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                keyboard.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mSendBtnTv.setOnClickListener(btnOnClickListener());
        mFacialIv.setOnClickListener(btnOnClickListener());
        mContentEt.setOnClickListener(btnOnClickListener());

        // Without an adapter none of the listeners below are attached.
        if (mAdapter == null)
            return;

        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                // Loads the next page after the last row's time; an empty time stops paging.
                if (mAdapter != null) {
                    String lastPostTime = StringUtils.nullToEmpty(mAdapter.getItem(mAdapter.getCount() - 1).getPostTime());
                    if (StringUtils.isEmpty(lastPostTime)) {
                        return;
                    }
                    getRepliesByPost(lastPostTime, getLastId(mAdapter), false);
                }
            }
        });

        // Row buttons share the screen's click listener and are told apart by view id in
        // btnOnClickListener.
        mAdapter.setClickListener(btnOnClickListener());

        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {

            @Override
            public void onFacialSelected(FacialBean bean) {
                Editable editable = mContentEt.getText();
                int start = mContentEt.getSelectionStart();
                // Picture emoji insert "[name]" text with an ImageSpan over all of it, drawn at
                // 50×50 px, so the sent string (getText().toString()) holds the bracketed name.
                // Other emoji insert the name as plain text at the cursor.
                if (bean.isPic()) {
                    String mReplace = "[" + bean.getName() + "]";
                    SpannableStringBuilder builder = new SpannableStringBuilder(mReplace);
                    Drawable drawable = getResources().getDrawable(bean.getId());
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan span = new ImageSpan(drawable);
                    builder.setSpan(span, 0, mReplace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(start, builder);
                } else {
                    editable.insert(start, bean.getName());
                }
            }
        });
        mFacialFv.populate();

        mContentEt.addTextChangedListener(new AtTextWatcher(mContentEt, this));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads ads and the first page without progress and without the
                // cache.
                getAdstrategy("", "", false);
            }
        });

        try {
            mCommentLv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the list hides the emoji panel and the keyboard. The listener
                    // returns the hide call's result, so when it reports true the touch is
                    // consumed. If no view has focus the exception is swallowed and false lets the
                    // list handle the touch.
                    boolean result = false;
                    // Hide facial View
                    try {
                        mFacialFv.setVisibility(View.GONE);
                        // Hide soft keyboard
                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        result = manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                0);
                    } catch (Exception e) {
                    }

                    return result;
                }
            });

        } catch (Exception e) {
        }

        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CommentInfoEntity commentInfoEntity = (CommentInfoEntity) parent.getAdapter().getItem(position);
                if (commentInfoEntity != null) {
                    // Ordinary rows start a reply at their list position; ad rows (viewType 1) are
                    // handled as ad clicks.
                    if (commentInfoEntity.getViewType() != 1) {
                        readyReply(commentInfoEntity, position);
                    } else {
                        // 处理广告点击
                        if (v instanceof TopicDetailCommentAdView) {
                            TopicDetailCommentAdViewDescriptor topicDetailCommentAdViewDescriptor = ((TopicDetailCommentAdView) v).getDescriptor();
                            AdEntity.Ad.Ads ads = topicDetailCommentAdViewDescriptor.getCurrentAd();
                            if (ads != null) {
                                // For an aggregated ad (1) only a click is logged. A single-SDK ad
                                // (0) with vendor 1 and an ad item is routed by its route URL and
                                // params, then logged with the row position.
                                if (ads.getIsIntergrated() == 1) {
                                    // 聚合
                                    DplusAdCountUtil.logClickPostDetailMore(CommentTopicActivity.this,
                                            DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.buildAdPlaceList(topicDetailCommentAdViewDescriptor.getAds())), position, "manyPlatformAd", "api");
                                } else if (ads.getIsIntergrated() == 0) {
                                    // 单SDK
                                    if (ads.getVendor() == 1) {
                                        if (ads.getGetAditem() != null) {
                                            AdClickUtil.routeAdClick(CommentTopicActivity.this,
                                                    ads.getAdId() + "",
                                                    ads.getGetAditem().getAdRouteUrl(),
                                                    ads.getGetAditem().getAdRouteParams(),
                                                    "postDetailMore-" + position,
                                                    StringUtils.nullToEmpty(ads.getVendorName()));
                                            DplusAdCountUtil.logClickPostDetailMore(CommentTopicActivity.this,
                                                    ads.getVendorPid(),
                                                    position,
                                                    ads.getGetAditem().getAdTitle(),
                                                    StringUtils.nullToEmpty(ads.getVendorName()));
                                        }
                                    } else {
                                        ads.getVendor();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                // With no rows the full refresh is retried; otherwise the next page is requested
                // again from the last row's time and ids.
                if (mAdapter != null) {
                    if (StringUtils.isListEmpty(mAdapter.getItems2())) {
                        getAdstrategy("", "", false);
                    } else {
                        String lastPostTime = StringUtils.nullToEmpty(mAdapter.getItem(mAdapter.getCount() - 1).getPostTime());
                        if (StringUtils.isEmpty(lastPostTime)) {
                            return;
                        }
                        getRepliesByPost(lastPostTime, getLastId(mAdapter), false);
                    }
                }
            }
        });
        mContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with empty text drops any reply target and returns to top-level
                // mode.
                if (hasFocus) {
                    if(StringUtils.isEmpty(mContentEt.getText().toString())){
                        cleanSetupEt();
                    }
                }
            }
        });
        mContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the input triggers the real-name check. Returning false lets the
                // EditText handle the touch as usual.
                RealNameUtil.checkRealNameVerified(CommentTopicActivity.this);
                return false;
            }
        });
    }

    private View.OnClickListener btnOnClickListener() {

        // Each call builds a new listener; all of them share this one switch on view id.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // 返回键
                    case R.id.iv_left:
                        finish();
                        ClickRecordUtil.trackTopicCommentAtyBack(CommentTopicActivity.this);
                        break;
                    // 发表
                    case R.id.tv_send:
                        // The button text doubles as the in-flight flag: while it reads the
                        // "sending" string, further taps are ignored, and newReply's outcomes set
                        // it back.
                        if (!mSendBtnTv.getText().toString().equals(StringUtils.nullToEmpty(getString(R.string.str_d_send_ing)))) {
                            if (StringUtils.isEmpty(mContentEt.getText().toString())) {
                                ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error),
                                        ToastUtils.ToastPersonType.NONE);
                            } else {
                                String topicDetailCommentPost = mContentEt.getText().toString();
                                mSendBtnTv.setText(getString(R.string.str_d_send_ing));
                                closeSoftKeyword(mContentEt);
                                // The tag_detail_comment tag, set by readyReply, selects a reply
                                // to commentInfoEntity; without it the comment goes to the post
                                // id.
                                if (mContentEt.getTag(R.id.tag_detail_comment) != null) {
                                    if(mContentEt.getTag(R.id.tag_detail_at) != null) {
                                        // Each key of the tag_detail_at map found in the text is
                                        // replaced with its mapped value before sending.
                                        HashMap<String, String> map = (HashMap<String, String>) mContentEt.getTag(R.id.tag_detail_at);
                                        for (Object key : map.keySet().toArray()) {
                                            topicDetailCommentPost = topicDetailCommentPost.replace((key.toString()), map.get(key));
                                        }
                                    }
                                    if (commentInfoEntity != null) {
                                        newReply(StringUtils.nullToEmpty(commentInfoEntity.getId()), topicDetailCommentPost);
                                    } else {
                                        ToastUtils.showToastByIdWithType(R.string.str_comment_error, ToastUtils.ToastPersonType.NONE);
                                    }
                                } else {
                                    if(mContentEt.getTag(R.id.tag_detail_at) != null) {
                                        HashMap<String, String> map = (HashMap<String, String>) mContentEt.getTag(R.id.tag_detail_at);
                                        for (Object key : map.keySet().toArray()) {
                                            topicDetailCommentPost = topicDetailCommentPost.replace((key.toString()), map.get(key));
                                        }
                                    }
                                    newReply(mPostId, topicDetailCommentPost);
                                }
                            }
                        }
                        // Counted on every tap, including ignored and empty ones.
                        ClickRecordUtil.trackTopicCommentAtyPublish(CommentTopicActivity.this);
                        break;
                    // 笑脸
                    case R.id.iv_facial:
                        if (RealNameUtil.checkRealNameVerified(CommentTopicActivity.this)) {
                            initFacial();
                            ClickRecordUtil.trackTopicCommentAtyExpression(CommentTopicActivity.this);
                        }
                        break;
                    case R.id.et_send:
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        if (mFacialFv.getVisibility() == View.VISIBLE) {
                            mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                            mFacialFv.setVisibility(View.GONE);
                        }
                        if(StringUtils.isEmpty(mContentEt.getText().toString())){
                            cleanSetupEt();
                        }
                        break;
                    // 回复评论
                    case R.id.tv_comment_reply:
                    case R.id.tv_comment_content:
                        // Reply buttons carry the comment in tag_detail_comment and its row in
                        // tag_detail_comment_position. The click is tracked whenever the tag is
                        // present, even if it is not a comment.
                        if (v.getTag(R.id.tag_detail_comment) != null) {
                            if (v.getTag(R.id.tag_detail_comment) instanceof CommentInfoEntity) {
                                CommentInfoEntity object = (CommentInfoEntity) v.getTag(R.id.tag_detail_comment);
                                readyReply(object, (Integer) v.getTag(R.id.tag_detail_comment_position));
                            }
                            ClickRecordUtil.trackTopicCommentAtyReply(CommentTopicActivity.this);
                        }
                        break;
                    case R.id.tv_comment_nice:
                        //快速点击处理
                        if (v.getTag() != null) {
                            CommentInfoEntity object = (CommentInfoEntity) v.getTag();
                            if (object != null) {
                                // lastClickTime starts at 0, so the first tap always passes. With
                                // a tap at t = 0 ms, another at 600 ms is ignored and one at 1200
                                // ms toggles; each tap is tracked either way.
                                long nowTime = Calendar.getInstance().getTimeInMillis();
                                if ((nowTime - lastClickTime) > 1000L) {
                                    lastClickTime = nowTime;
                                    if (object.isAlreadyZan()) {
                                        getCommentUnLike(object);
                                    } else {
                                        getCommentLike(object);
                                    }
                                }
                                ClickRecordUtil.trackTopicCommentAtyLike(CommentTopicActivity.this);
                            }
                        }
                        break;
                    case R.id.iv_report:
                        if (v.getTag() != null) {
                            CommentInfoEntity commentInfo = (CommentInfoEntity) v.getTag();
                            if (commentInfo != null) {
                                // Reports the comment's author, with the type value 2, the post
                                // id, the comment id and its text.
                                ReportUtil.reportPost(CommentTopicActivity.this, commentInfo.getAuthor().getId(),
                                        commentInfo.getAuthor().getNickName(), 2,
                                        mPostId, commentInfo.getId(),
                                        StringUtils.nullToEmpty(commentInfo.getContent()));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches on resultCode, compared with MembersActivity.requestCode. Missing data gives
        // member id 0 and an empty name, and the mention is inserted into the input through
        // ContentParser.
        switch (resultCode) {

            case MembersActivity.requestCode:
                ContentParserBean parserBean = new ContentParserBean();
                parserBean.setType("mention");
                int memberId = 0;
                if (data != null) {
                    memberId = data.getIntExtra("memberId", 0);
                }
                parserBean.setIgnoreAtSymbol(0);
                parserBean.setUserId(memberId);
                parserBean.setUserName(StringUtils.nullToEmpty(data != null ? data.getStringExtra("memberName") : null));
                ContentParser.insertContentSpan(mContentEt, parserBean);
                break;
            default:
                break;
        }
    }
}
