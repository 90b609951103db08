/*
 * Shows the comments on one chapter of a text book and lets the user post either a chapter comment
 * or a reply to one comment. initView binds the widgets and calls initData, which reads the book
 * and chapter ids from the launching Intent and requests the first page; initListener then wires
 * paging, pull-to-refresh, the emoji panel, row taps and the send button. getTxtCommentByChapter
 * is the only loader: a cursor of 0 replaces the list, and a positive cursor (the last loaded
 * comment id) appends to it, while the footer view both shows the paging state and blocks
 * overlapping loads. Whether a send is a reply is carried by the input box's tag_detail_comment
 * tag, which replyOnClick sets and cleanSetupEt clears, and the text of mSendTv serves as the
 * in-flight flag for sends.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.soltetia.cartoon.adapter.TxtCommentAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SoftKeyboardUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GetDetailCommentEntity;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.entity.SendCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * 描述：小说评论列表页面
 */

public class CommentTxtActivity extends BaseActivity {
    //标题
    private RelativeLayout mTitleRl;
    //左上角返回
    private ImageView mLeftIv;
    //标题
    private TextView mTitleTv;
   //评论列表
    private ListView mCommentLv;
    /**
     * Pull-to-refresh container; every load outcome stops its spinner through onRefreshComplete.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Footer added to the list; its loading, failed, no-more and success states gate and report
     * paging in getTxtCommentByChapter.
     */
    private FootView mFootView;
    //评论adapter
    private TxtCommentAdapter mCommentDetailAdapter;
    //表情列表
    private FacialView mFacialFv;
    //表情
    private ImageView mFacialIv;
    //评论框
    private EditText mSendContentEt;
    private ImageView mSendIv;
    /**
     * Label of the send button; while it reads the sending string, a click on the send button
     * posts nothing, and every send outcome sets it back to the send string.
     */
    private TextView mSendTv;
    //加载转圈
    private LoadingDialog mLoadingDialog;
    /**
     * Comment chosen in replyOnClick as the reply target; its topic, comment and author fields
     * feed postTxtReplyComment, and it is only replaced by the next tapped row, never cleared.
     */
    private HotCommentEntity hotCommentEntity;
    //漫画bookId
    private int mBookId;
    //请求评论的每页数量
    private int limit = 20;
    //章节id
    private long chapterId;
    //键盘高度
    private int keyBardHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    /**
     * Left empty: all setup runs in initView and initListener.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * initListener attaches listeners to mCommentDetailAdapter and mFootView, which exist only
     * after initData runs from here, so this must run first.
     */
    @Override
    public void initView() {
        mTitleRl = (RelativeLayout) findViewById(R.id.rl_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mCommentLv = (ListView) findViewById(R.id.lv_comment);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_comment);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
        mFacialFv = (FacialView) findViewById(R.id.fv_facial);
        mFacialIv = (ImageView) findViewById(R.id.iv_facial);
        mSendContentEt = (EditText) findViewById(R.id.et_send);
        mSendIv = (ImageView) findViewById(R.id.iv_send);
        mSendTv = (TextView) findViewById(R.id.tv_send);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        initData();
        // Fills the emoji panel's descriptor; initListener later calls populate on the panel to
        // show the entries.
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());

    }

    private void initData() {
        // -1 is the default when an extra is absent, and that value is passed on unchanged to the
        // first request.
        mBookId = getIntent().getIntExtra("mangaId",-1);
        chapterId = getIntent().getLongExtra("bookSectionId",-1);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setText(getResources().getString(R.string.str_no_commen_title));
        mCommentDetailAdapter = new TxtCommentAdapter();
        mCommentDetailAdapter.setActivity(CommentTxtActivity.this);
        mFootView = new FootView(this);
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once a ListView has an adapter.
        mCommentLv.addFooterView(mFootView);
        mCommentLv.setAdapter(mCommentDetailAdapter);
        mCommentDetailAdapter.setBookId(mBookId);
        mLoadingDialog = new LoadingDialog(CommentTxtActivity.this);
        mLoadingDialog.setMessage(StringUtils.nullToEmpty(getString(R.string.str_send_ing)));
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        // First load: cursor 0 replaces the list, and isFrist set to true makes the callbacks read
        // the cached page for this chapter before the request and save the response after it.
        getTxtCommentByChapter(chapterId,0,limit,true);
        // Keeps the latest soft-keyboard height, which replyOnClick uses to place the tapped
        // comment just above the keyboard.
        SoftKeyboardUtil.addSoftKeyboardListener(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int h, boolean keyBoardState) {
                keyBardHeight = h;
            }
        });
    }

    @Override
    public void initListener() {
        // The input box, back arrow, emoji toggle and send button share one listener that switches
        // on the view id.
        mSendContentEt.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mFacialIv.setOnClickListener(getOnClickListener());
        mSendIv.setOnClickListener(getOnClickListener());
        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean facialBean) {
                Editable editable = mSendContentEt.getText();
                // Inserting at the selection start puts the emoji at the cursor rather than at the
                // end of the text.
                int currentPosition = mSendContentEt.getSelectionStart();
                // A picture emoji is inserted as its bracketed name, for example "[smile]",
                // covered by an ImageSpan, so the box shows the image while the text that gets
                // sent still carries the name.
                if (facialBean.isPic()) {
                    String picStr = "[" + facialBean.getName() + "]";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(picStr);
                    Drawable drawable = getResources().getDrawable(facialBean.getId());
                    drawable.setBounds(0, 0, 50, 50);//第一0是距左边距离，第二0是距上边距离，50分别是长宽
                    ImageSpan span = new ImageSpan(drawable);
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops text typed right before or after the emoji
                    // from being pulled into the image span.
                    spannableStringBuilder.setSpan(span, 0, picStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(currentPosition, spannableStringBuilder);
                } else {
                    // Text emoji are plain characters and need no span.
                    editable.insert(currentPosition, facialBean.getName());
                }
            }
        });
        // Populated only after the selection listener is set, so every entry shown already reports
        // its picks.
        mFacialFv.populate();
        mSendContentEt.addTextChangedListener(new AtTextWatcher(mSendContentEt, this));
        // When the adapter reports reaching the bottom, the id of the last loaded comment becomes
        // the cursor for the next page; an index of 0 or a non-positive id starts no load.
        mCommentDetailAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int index) {
                if (index > 0 && mCommentDetailAdapter != null) {
                    int topicId = mCommentDetailAdapter.getItem(mCommentDetailAdapter.getCount() - 1).getCommentId();
                    if (topicId > 0) {
                        getTxtCommentByChapter(chapterId, topicId, limit, false);
                    }
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from cursor 0 with a fixed page size of 20; isFrist is false, so the
                // cache is neither read nor written.
                getTxtCommentByChapter(chapterId,0,20,false);
                ClickRecordUtil.trackMangaCommentRefresh(CommentTxtActivity.this);
            }
        });
        try {
            mCommentLv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // Any touch on the list closes the emoji panel and the keyboard.
                        mFacialFv.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(CommentTxtActivity.this.INPUT_METHOD_SERVICE);
                        // getCurrentFocus can return null when nothing has focus, and the catch
                        // then returns false so the list still handles the touch; when the
                        // keyboard really was hidden, returning true consumes that touch.
                        return imm.hideSoftInputFromWindow(CommentTxtActivity.this.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        return false;
                    }

                }
            });
        } catch (Exception e) {
        }
        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row makes its comment the reply target.
                HotCommentEntity item = (HotCommentEntity) parent.getAdapter().getItem(position);
                replyOnClick(item, position);
            }
        });
        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    // Retry only acts when the adapter already holds items, and it resumes paging
                    // from the last loaded comment id.
                    if(mCommentDetailAdapter !=null && !StringUtils.isListEmpty(mCommentDetailAdapter.getItems2())){
                        if(mCommentDetailAdapter.getItems2().size()<=0){
                            getTxtCommentByChapter(chapterId,0,limit,false);
                        }else{
                            int topicId = mCommentDetailAdapter.getItem(mCommentDetailAdapter.getCount() - 1).getCommentId();
                            if (topicId > 0) {
                                getTxtCommentByChapter(chapterId, topicId, limit, false);
                            }

                        }
                    }
                }
            });
        }
        mSendContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with an empty box drops any leftover reply target, so the next
                // send is a plain chapter comment.
                if (hasFocus) {
                    if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                        cleanSetupEt();
                    }
                }
            }
        });
        mSendContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch on the box runs the real-name check; returning false lets the
                // EditText still handle the touch and take focus.
                RealNameUtil.checkRealNameVerified(CommentTxtActivity.this);
                return false;
            }
        });
    }
    private void cleanSetupEt(){
        // Removing this tag is what turns the next send into a chapter comment instead of a reply.
        mSendContentEt.setTag(R.id.tag_detail_comment,null);
        mSendContentEt.setText(null);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_left) {
                    // finish only schedules the close, so the keyboard is still hidden and the
                    // click tracked after it.
                    finish();
                    closeSoftKeyword(mSendContentEt);
                    ClickRecordUtil.trackMangaCommentBack(CommentTxtActivity.this);
                } else if (i == R.id.iv_facial) {
                    // The emoji panel opens only for a user who passes the real-name check.
                    if (RealNameUtil.checkRealNameVerified(CommentTxtActivity.this)) {
                        initFacial();
                        ClickRecordUtil.trackMangaCommentExpression(CommentTxtActivity.this);
                    }
                } else if (i == R.id.iv_send) {
                    //非发送状态，可发送
                    HashMap<String, String> hashMap;

                    // While the label shows the sending string, a previous send is still in flight
                    // and this click posts nothing.
                    if (!mSendTv.getText().toString().equals(StringUtils.nullToEmpty(CommentTxtActivity.this.getString(R.string.str_d_send_ing)))) {
                        // Empty text only shows an error toast and leaves the label as it is.
                        if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                            ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                        } else {//内容不为空，可发送
                            String toSendStr = mSendContentEt.getText().toString();
                            // Marks the send as in flight; each outcome of the post below,
                            // including a failed real-name check, sets the label back.
                            mSendTv.setText(getString(R.string.str_d_send_ing));
                            showCircularProgress();
                            closeSoftKeyword(mSendContentEt);
                            //是评论评论
                            if (mSendContentEt.getTag(R.id.tag_detail_comment) != null) {
                                if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                    // The mention map holds each mention as shown in the box and
                                    // the form to send; every shown key is replaced everywhere in
                                    // the text, so with {"@A" -> "X"} the text "hi @A" is sent as
                                    // "hi X".
                                    hashMap = (HashMap<String, String>) mSendContentEt.getTag(R.id.tag_detail_at);
                                    Object[] objArr = hashMap.keySet().toArray();
                                    for (Object str : objArr) {
                                        toSendStr = toSendStr.replace(str.toString(), hashMap.get(str));
                                    }
                                }
                                if (mCommentDetailAdapter != null) {
                                    if(hotCommentEntity != null){
                                        // An id of -1 means no logged-in user. Logged-in users
                                        // without a nickname send their session key, as in
                                        // CommentMangaActivity; only a non-empty nickname is used
                                        // as is.
                                        if(UserInfoController.getLoggedInUserId() == -1){
                                            // Arguments in order: the book id, the replied
                                            // comment's topic id and comment id, the sender's
                                            // display name, the replied author's id and name, and
                                            // the text after mention replacement.
                                            postTxtReplyComment(
                                                    mBookId,
                                                    hotCommentEntity.getTopicId(),
                                                    hotCommentEntity.getCommentId(),
                                                    StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()),
                                                    hotCommentEntity.getUserId(),
                                                    hotCommentEntity.getUserName(),
                                                    toSendStr);
                                        }else{
                                            if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                                postTxtReplyComment(
                                                        mBookId,
                                                        hotCommentEntity.getTopicId(),
                                                        hotCommentEntity.getCommentId(),
                                                        StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()),
                                                        hotCommentEntity.getUserId(),
                                                        hotCommentEntity.getUserName(),
                                                        toSendStr);
                                            } else {
                                                postTxtReplyComment(
                                                        mBookId,
                                                        hotCommentEntity.getTopicId(),
                                                        hotCommentEntity.getCommentId(),
                                                        StringUtils.nullToEmpty(UserInfoController.getNickName()),
                                                        hotCommentEntity.getUserId(),
                                                        hotCommentEntity.getUserName(),
                                                        toSendStr);
                                            }
                                        }
                                    }
                                }
                            } else { //不是评论回复，可发送
                                // A plain chapter comment gets the same mention replacement before
                                // it is posted.
                                if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                    hashMap = (HashMap<String, String>) mSendContentEt.getTag(R.id.tag_detail_at);
                                    Object[] objArr = hashMap.keySet().toArray();
                                    for (Object str : objArr) {
                                        toSendStr = toSendStr.replace(str.toString(), hashMap.get(str));
                                    }
                                }
                                // The sender name is picked by the same rule as for replies above.
                                if(UserInfoController.getLoggedInUserId() == -1){
                                    txtChapterComment(chapterId,StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()), toSendStr);
                                }else{
                                    if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                        txtChapterComment(chapterId,StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()), toSendStr);

                                    } else {
                                        txtChapterComment(chapterId,StringUtils.nullToEmpty(UserInfoController.getNickName()), toSendStr);
                                    }
                                }
                            }
                        }
                    }
                    // Tracked on every click of the send button, whatever the branches above did.
                    ClickRecordUtil.trackMangaCommentPublish(CommentTxtActivity.this);
                } else if (i == R.id.et_send) {

                    // Tapping the box goes back to resize mode, which replyOnClick may have
                    // switched to pan mode.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // Tapping the box while the emoji panel is open closes the panel and restores
                    // the emoji icon.
                    if (mFacialFv.getVisibility() == View.VISIBLE) {
                        mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                        mFacialFv.setVisibility(View.GONE);
                    }
                    if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                        cleanSetupEt();
                        mFacialFv.setVisibility(View.GONE);
                    }
                }
            }
        };
    }
    /**
     * Makes a tapped comment the reply target, scrolls the list so that comment stays visible
     * above the keyboard, and opens the keyboard; a user who fails the real-name check gets no
     * change at all.
     */
    public void replyOnClick(final HotCommentEntity item, int position) {
        if (!RealNameUtil.checkRealNameVerified(CommentTxtActivity.this)) {
            return;
        }
        int y = 0;
        // For positions 0 to 2 the decrement cancels the + 1 below, so the tapped row itself goes
        // to the top at offset 0 and the window resizes for the keyboard.
        if (position <= 2) {
            position--;
            y = 0;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            // The keyboard height is stored in the title bar's tag once it is non-zero, so later
            // changes in keyBardHeight do not affect this offset.
            if (mTitleRl.getTag() == null || Integer.parseInt(mTitleRl.getTag().toString()) == 0) {
                mTitleRl.setTag(keyBardHeight);
            }
            int titleBarHeight = mTitleRl.getLayoutParams().height;
            // Top offset for the row after the tapped one, leaving the tapped row just above the
            // keyboard; for example a 1920 px screen, 60 px status bar, 120 px title bar, 14 dp of
            // 42 px and a 700 px keyboard give 1920 - 60 - (240 - 42) - 700 = 962 px.
            y = ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this) - (titleBarHeight * 2 - ManhuarenApplication.dipConvertPx(14))
                    - Integer.parseInt(mTitleRl.getTag().toString());

            // Pan mode keeps the layout size fixed, so the offset computed above stays valid once
            // the keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // A null item still scrolls and opens the keyboard, but the previous target and tag stay
        // in place.
        if (item != null) {
            hotCommentEntity = item;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();

            // With a known author the box is cleared and the tag stores the name, so the next send
            // is a reply; with no author the tag is cleared and the send becomes a plain chapter
            // comment.
            if (!StringUtils.isEmpty(item.getUserName())) {
                mSendContentEt.setText(null);
                mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + item.getUserName());
                mSendContentEt.setTag(R.id.tag_detail_comment, item.getUserName());
            } else {
                mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                mSendContentEt.setTag(R.id.tag_detail_comment, null);
            }
        }
        mCommentLv.setSelectionFromTop(position + 1, y);
        openSoftKeyword(mSendContentEt);
    }
    /**
     * Switches between the emoji panel and the keyboard, changing the toggle icon to show which
     * one a tap will bring back.
     */
    private void initFacial() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                // The keyboard is shown again as the panel closes.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                // The keyboard is hidden before the panel appears so the two do not take the
                // screen at the same time.
                inputMethodManager.hideSoftInputFromWindow(mSendContentEt.getWindowToken(), 0);
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Posts a reply to one comment; bid is the book id, gik and pk the replied comment's topic and
     * comment ids, rac and rba the replied author's id and name.
     */
    public void postTxtReplyComment(int bid,int gik, int pk, String authorName, String rac, String rba, String comment) {
        // The caller has already set the label to sending and shown the progress, so a failed
        // real-name check has to reset both here.
        if (!RealNameUtil.checkRealNameVerified(CommentTxtActivity.this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            dismissCircularProgress();
            return;
        }
        // Every outcome resets the send label and hides the progress, so a new send is possible
        // again whatever the server answers.
        MHRApiClient.replyBookComment(bid,gik, pk, authorName, rac, rba, comment, new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onCustomException(String s, String ex) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(ex), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {

                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(SendCommentBean result) {
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
                if (result != null) {

                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(new SendCommentEntity(result).getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    cleanSetupEt();
                    // After a successful reply the composer is cleared and the first page reloaded
                    // without the cache, so the new reply is listed.
                    getTxtCommentByChapter(chapterId,0,20,false);
                } else {
                    // A null result leaves the composer text in place.
                    Logger.logDebug("result is null");
                }
            }
        });
    }
    /**
     * Posts a comment on the chapter, following the same reset rules as postTxtReplyComment.
     */
    private void txtChapterComment(long chapterId, String authorName,String toSendStr) {
        if (!RealNameUtil.checkRealNameVerified(CommentTxtActivity.this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            dismissCircularProgress();
            return;
        }
        MHRApiClient.postBookChapterComment(chapterId, authorName, toSendStr, new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String originalResult) {
                // Logs the raw server response before it is parsed.
                Logger.logDebug(originalResult);
            }
            @Override
            public void onCustomException(String code, String msg) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }
    
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
    
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }
    
            @Override
            public void onSuccess(SendCommentBean result) {
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
                if (result != null) {
    
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(new SendCommentEntity(result).getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    cleanSetupEt();
                    // The first page is reloaded without the cache so the new comment is listed.
                    getTxtCommentByChapter(chapterId,0,20,false);
                } else {
                    Logger.logDebug("result is null");
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code, not the request code, is compared with MembersActivity.requestCode; any
        // other result inserts nothing.
        if (resultCode != MembersActivity.requestCode) {
            return;
        }
        ContentParserBean contentParserBean = new ContentParserBean();
        contentParserBean.setType("mention");
        // Missing data still inserts a mention, with user id 0 and an empty name.
        int memberId = 0;
        if (data != null) {
            memberId = data.getIntExtra("memberId", 0);
        }
        contentParserBean.setIgnoreAtSymbol(0);
        contentParserBean.setUserId(memberId);
        contentParserBean.setUserName(StringUtils.nullToEmpty(data != null ? data.getStringExtra("memberName") : null));
        // Puts the mention span into the input box as the picked member.
        ContentParser.insertContentSpan(mSendContentEt, contentParserBean);
    }
    /**
     * Loads one page of comments; pk at or below 0 fetches the first page and replaces the adapter
     * items, and a positive pk is the last shown comment id and appends the next page after it.
     */
    private void getTxtCommentByChapter(long bookSectionId,int pk,int limit,final boolean isFrist) {
        // A load already in progress turns this call into a spinner stop only, so overlapping
        // requests from scrolling, retry, refresh and sends collapse into the one in flight.
        if(mFootView != null && !mFootView.isLoading()){
            mFootView.setLoading();
            // The footer is hidden while the first page loads and shown while a later page loads.
            if(pk<=0){
                mFootView.setVisibility(View.GONE);
            }else{
                mFootView.setVisibility(View.VISIBLE);
            }
            MHRApiClient.getBookCommentsByChapter(bookSectionId, pk, limit, new MHRCallbackListener<GetDetailCommentBean>() {
                @Override
                public GetDetailCommentBean onAsyncPreRequest() {
                    // Only the first load uses the cache, keyed by chapter id; returning null
                    // means there is no cached page to use.
                    if (isFrist)
                        return (GetDetailCommentBean) readCacheObject("commentMangaActivity_" + bookSectionId);
                    else
                        return null;
                }

                @Override
                public void onCustomException(String s, String ex) {
                    // A server error marks the footer failed, so its retry can start the load
                    // again.
                    ToastUtils.showTypedMessageToast(ex, ToastUtils.ToastPersonType.FAILURE);

                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                    dismissCircularProgress();
                }

                @Override
                public void onFailure(HttpException e) {
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                    if (e != null) {
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                    dismissCircularProgress();
                }

                @Override
                public void onPreExecute() {
                    // The progress circle appears only for the first load from the top; a
                    // pull-to-refresh relies on the swipe spinner.
                    if (pk <= 0) {
                        if (isFrist) {
                            showCircularProgress();
                        }
                    }
                }

                @Override
                public void onAsyncPreSuccess(GetDetailCommentBean data) {
                    // Only the response of the first load is saved, under the same key that
                    // onAsyncPreRequest reads.
                    if (isFrist)
                        saveCacheObject(data, "commentMangaActivity_" + bookSectionId);
                }

                @Override
                public void onSuccess(GetDetailCommentBean response) {
                    dismissCircularProgress();
                    // A null response marks the footer failed and keeps the items already shown.
                    if (response == null) {
                        if (mFootView != null) {
                            mFootView.setFailed();
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    } else {
                        GetDetailCommentEntity myEntity = new GetDetailCommentEntity(response);
                        // Null or empty comments mark the footer as no-more and leave the adapter
                        // untouched, so a refresh that returns nothing does not clear the list.
                        if (myEntity.getComments() == null) {
                            if (mFootView != null) {
                                mFootView.setNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        } else if (myEntity.getComments().size() <= 0) {
                            if (mFootView != null) {
                                mFootView.setNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        } else {
                            // The same pk test that chose the footer's visibility also chooses
                            // between replacing and appending.
                            if (pk <= 0) {
                                mCommentDetailAdapter.setItems(myEntity.getComments());
                            } else {
                                mCommentDetailAdapter.appendItems(myEntity.getComments());
                            }
                            mFootView.setSuccess();
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        }
                    }
                }
            });
        }else{
            if (mCommentLv != null) {
                onRefreshComplete();
            }
        }

    }

    private void onRefreshComplete() {
        // runOnUiThread makes the spinner stop valid from any thread, and on the UI thread it runs
        // at once.
        CommentTxtActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
