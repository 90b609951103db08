/*
 * Shows the reply thread of one text comment as a paged list, and lets the user post a plain
 * comment or a reply to a chosen row, with optional emoji. initData reads the ids from the
 * launching intent and asks for the first page. Scrolling to the bottom, pull-to-refresh and the
 * footer's retry button all load through getTxtCommentDialogDetail, which uses the FootView's
 * loading and no-more states as a guard against overlapping or pointless requests. Tapping a row
 * makes it the reply target, held in hotCommentEntity and in a tag on the input box, and the send
 * click reads that tag to choose between postTxtComment and postTxtReplyComment.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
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
import com.soltetia.cartoon.adapter.TxtCommentDialogAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetCommentDialogBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SoftKeyboardUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.CommentDialogEntity;
import com.soltetia.cartoon.entity.GetCommentDialogEntity;
import com.soltetia.cartoon.entity.SendCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * TXT 评论回复详情列表
 */
public class TxtCommentDialogActivity extends BaseActivity {
    /**
     * Created in initData, so initListener, which registers its bottom listener, only works after
     * initView has run.
     */
    private TxtCommentDialogAdapter mCommentDialogAdapter;
    private RelativeLayout mTitleRl;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mCommentLv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FacialView mFacialFv;
    private ImageView mFacialIv;
    private EditText mSendContentEt;
    private TextView mSendTv;
    /**
     * Paging state machine as well as the list footer: its loading and no-more flags decide
     * whether getTxtCommentDialogDetail sends a request at all.
     */
    private FootView mFootView;
    /**
     * Row chosen by replyOnClick as the reply target; the send click reads its topic id, comment
     * id, user id and user name. It stays set after cleanSetupEt, which only clears the input's
     * tag.
     */
    private CommentDialogEntity hotCommentEntity;
    // 漫画book_id
    private int mBookId;
    // 主题topic_id
    private int mBookTopicId;
    // 评论commentId
    private int mBookCommentId;
    //limit请求评论回复数
    private int limit = 20;
    //软键盘高度
    private int keyBardHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Binds the views, then runs initData. After that it fills the emoji descriptor that
     * populate() in initListener later draws from.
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
        mSendTv = (TextView) findViewById(R.id.tv_send);

        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        initData();
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());
    }

    /**
     * Builds the adapter and footer, reads the ids and starts the first load; initListener depends
     * on the objects created here.
     */
    public void initData() {
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setText(getResources().getString(R.string.str_no_commen_title));
        mCommentDialogAdapter = new TxtCommentDialogAdapter();
        mFootView = new FootView(this);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to show.
        mCommentLv.addFooterView(mFootView);

        mCommentLv.setAdapter(mCommentDialogAdapter);
        mCommentDialogAdapter.setListView(mCommentLv);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));

        // Missing extras fall back to 0, and those zeros are then sent as the comment and topic
        // ids of the request.
        mBookId = getIntent().getIntExtra("bookId", 0);
        mBookTopicId = getIntent().getIntExtra("bookTopicId", 0);
        int bookCommentId = getIntent().getIntExtra("bookCommentId", 0);
        mBookCommentId = bookCommentId;
        // replyId 0 asks for the first page, and isShowProgress true is the only call that shows
        // the spinner and reads or writes the page cache.
        getTxtCommentDialogDetail(0, limit, mBookCommentId, mBookTopicId, true);

        // Only records the latest keyboard height; replyOnClick copies it onto the title bar's tag
        // the first time a deeper row is tapped.
        SoftKeyboardUtil.addSoftKeyboardListener(TxtCommentDialogActivity.this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int keyboardHeight, boolean isShow) {
                keyBardHeight = keyboardHeight;
            }
        });
    }

    @Override
    public void initListener() {
        // One shared click listener serves the four views, and it switches on the view id.
        mSendContentEt.setOnClickListener(getOnClickListener());

        mLeftIv.setOnClickListener(getOnClickListener());
        mFacialIv.setOnClickListener(getOnClickListener());
        mSendTv.setOnClickListener(getOnClickListener());

        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener()  // 表情
        {
            @Override
            public void onFacialSelected(FacialBean bean) {
                Editable mEditable = mSendContentEt.getText();
                // Emoji are inserted at the cursor rather than appended, so the user can place
                // them mid-sentence.
                int mIndex = mSendContentEt.getSelectionStart();

                // Picture emoji go in as the text "[name]" with an ImageSpan over all its
                // characters: the box shows the image, while getText().toString() sends the
                // bracketed name.
                if (bean.isPic()) {
                    // 如果是图片就创建一个图片的Span插入Builder里面
                    String mImageName = "[" + bean.getName() + "]";
                    SpannableStringBuilder mBuilder = new SpannableStringBuilder(mImageName);

                    Drawable mDrawable = getResources().getDrawable(bean.getId());
                    // Bounds are in pixels and fixed at 50 by 50, so the on-screen size changes
                    // with screen density.
                    mDrawable.setBounds(0, 0, 50, 50);

                    ImageSpan mImageSpan = new ImageSpan(mDrawable);
                    mBuilder.setSpan(mImageSpan, 0, mImageName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEditable.insert(mIndex, mBuilder);
                } else {
                    // 是文字就直接插入
                    mEditable.insert(mIndex, bean.getName());
                }
            }
        });

        // Called after the selection listener is set and after initView filled the descriptor.
        mFacialFv.populate();
        mSendContentEt.addTextChangedListener(new AtTextWatcher(mSendContentEt, this));
        mCommentDialogAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int lastItemPosition) {
                // Paging cursor: the next page is requested after the comment id of the last
                // loaded row. With rows whose last id is 812, the call is
                // getTxtCommentDialogDetail(812, 20, ...), and a non-positive id stops paging.
                if (lastItemPosition > 0 && mCommentDialogAdapter != null) {
                    CommentDialogEntity commentDialogEntity = mCommentDialogAdapter.getItem(mCommentDialogAdapter.getCount() - 1);
                    int replyId = commentDialogEntity.getCommentId();
                    if (replyId > 0) {
                        getTxtCommentDialogDetail(replyId, limit, mBookCommentId, mBookTopicId, false);
                    }
                }
            }
        });

        // A refresh asks for page 0 again, so a successful result replaces the list through
        // setItems instead of appending.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTxtCommentDialogDetail(0, limit,mBookCommentId, mBookTopicId, false);
            }
        });

        try {
            // Any touch on the list closes the emoji panel and the keyboard.
            mCommentLv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    mFacialFv.setVisibility(View.GONE);
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The hide request's result is returned, and a true value consumes the event
                    // so the list itself does not handle that touch.
                    return imm.hideSoftInputFromWindow(view.getWindowToken(),
                            0);
                }
            });
        } catch (Exception e) {
        }

        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Goes through the AdapterView's adapter, which includes the footer, so position i
                // matches what replyOnClick later passes to setSelectionFromTop.
                CommentDialogEntity tempEntity = (CommentDialogEntity) adapterView.getAdapter().getItem(i);
                replyOnClick(tempEntity, i);
            }
        });

        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    // Retry repeats whichever request failed: page 0 when nothing is loaded,
                    // otherwise the page after the last row's comment id.
                    if (mCommentDialogAdapter != null && !StringUtils.isNull(mCommentDialogAdapter.getItems2())) {
                        if (mCommentDialogAdapter.getItems2().size() <= 0) {
                            //评论列表一条数据都没有的情况，重新发起0数据请求
                            getTxtCommentDialogDetail(0, limit,mBookCommentId, mBookTopicId, false);
                        } else {
                            //有数据，在最后一条数据加载失败时用最后一条数据进行请求
                            CommentDialogEntity commentDialogEntity = mCommentDialogAdapter.getItem(mCommentDialogAdapter.getCount() - 1);
                            int replyId = commentDialogEntity.getCommentId();
                            if (replyId > 0) {
                                getTxtCommentDialogDetail(replyId, limit, mBookCommentId, mBookTopicId, false);
                            }
                        }
                    }
                }
            });
        }

        // Focusing an empty box drops any previous reply target, so the next send is a plain
        // comment.
        mSendContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                    cleanSetupEt();
                }
            }
        });

        // Returns false, so the real-name check runs on every touch without stopping focus or
        // cursor handling.
        mSendContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RealNameUtil.checkRealNameVerified(TxtCommentDialogActivity.this);
                return false;
            }
        });
    }

    /**
     * Resets the input to plain-comment mode: it removes the reply target tag, empties the text,
     * restores the default hint and hides the emoji panel.
     */
    private void cleanSetupEt() {
        mSendContentEt.setTag(R.id.tag_detail_comment, null);
        mSendContentEt.setText(null);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }

    /* start 发表回复相关 */
    public void replyOnClick(CommentDialogEntity commentEntity, int location) {
        // An unverified user gets no reply target and no scrolling.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            return;
        }

        // flowerHeight is the offset from the list top for the row after the tapped one. For
        // example, a 1920 px screen, a 60 px status bar, a 120 px title, 14dp as 42 px and a
        // stored keyboard of 800 px give 1920 - 60 - (240 - 42) - 800 = 862.
        int flowerHeight = 0;
        // For the first two positions the offset is 0 and location drops by one, so
        // setSelectionFromTop(location + 1, 0) pins the tapped row itself to the top; a tap on row
        // 1 pins row 1, and resize mode lets the window shrink around the keyboard.
        if (location <= 1) {
            flowerHeight = 0;
            location = location - 1;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            // The keyboard height is stored on the title bar once it is non-zero, on a deep-row
            // tap. Later changes to keyBardHeight do not affect the offset.
            if (mTitleRl.getTag() == null || Integer.parseInt(mTitleRl.getTag().toString()) == 0) {
                mTitleRl.setTag(keyBardHeight);
            }

            // 屏幕高度=屏幕总高度-标题高度-被评论子项高度-软键盘高度
            flowerHeight = (ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this) -
                    (mTitleRl.getLayoutParams().height*2-ManhuarenApplication.dipConvertPx(14))) - Integer.parseInt(mTitleRl.getTag().toString());
            // Pan mode keeps the window size, so the offset computed above still matches the
            // visible area once the keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // With a null entity only the scrolling and keyboard steps below run, and any earlier
        // reply target is kept.
        if (commentEntity != null) {
            hotCommentEntity = commentEntity;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();

            // Setting the tag to the user name is what makes the send click take the reply branch;
            // an entity with no name falls back to a plain comment.
            if (!StringUtils.isEmpty(commentEntity.getUserName())) {
                mSendContentEt.setText(null);
                mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + commentEntity.getUserName());

                mSendContentEt.setTag(R.id.tag_detail_comment, commentEntity.getUserName());
            } else {
                mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));

                mSendContentEt.setTag(R.id.tag_detail_comment, null);
            }
        }

        // Runs the scroll before the keyboard opens.
        mCommentLv.setSelectionFromTop(location + 1, flowerHeight);
        openSoftKeyword(mSendContentEt);
    }
    /**************************************** OnClickListener start ***********************************************/
    private View.OnClickListener getOnClickListener() {
        // The same instance type serves the back, emoji, send and input views, told apart by id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        TxtCommentDialogActivity.this.finish();
                        break;
                    case R.id.iv_facial:
                        if (!RealNameUtil.checkRealNameVerified(TxtCommentDialogActivity.this)) {
                            break;
                        }
                        initFacial();

                        break;
                    case R.id.tv_send:
                        // The button's own "sending" label is the in-flight flag: while it shows,
                        // further taps do nothing. The post callbacks restore the label on
                        // success, error or failure.
                        if (mSendTv.getText().toString().equals(StringUtils.safeString(getString(R.string.str_d_send_ing)))){
                            break;
                        }
                        // Empty input only shows a toast; the button label is not changed, so no
                        // flag has to be reset.
                        if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                            ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error),
                                    ToastUtils.ToastPersonType.NONE);
                            return;
                        }
                        // send_contentStr starts as the visible text and may be rewritten by the @
                        // mapping below, while the box itself keeps the visible text.
                        String mis_privateStr = mSendContentEt.getText().toString();
                        String send_contentStr = mis_privateStr;

                        mSendTv.setText(getString(R.string.str_d_send_ing));
                        closeSoftKeyword(mSendContentEt);

                        // A null tag means plain-comment mode, as set by cleanSetupEt or by
                        // replyOnClick for a nameless row.
                        Object objCommont = mSendContentEt.getTag(R.id.tag_detail_comment);

                        if (null == objCommont) {
                            // The tag_detail_at map, when present, replaces each key found in the
                            // text with its mapped value before sending. Keys are applied in
                            // HashMap iteration order.
                            if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                HashMap<String, String> mHashmap = (HashMap<String, String>) mSendContentEt.getTag(R.id.tag_detail_at);
                                Object[] mArrayKey = mHashmap.keySet().toArray();

                                for (Object mKey : mArrayKey) {
                                    send_contentStr = send_contentStr.replace(mKey.toString(), mHashmap.get(mKey));
                                }
                            }
                            // The identity string sent with the post is the anonymous user name
                            // when the user id is -1, else the session key when the nickname is
                            // empty, else the nickname.
                            if (UserInfoController.getLoggedInUserId() == -1) {
                                postTxtComment(getBookId(TxtCommentDialogActivity.this),
                                        StringUtils.safeString(UserInfoController.getUserNameOrAnonymous()), send_contentStr);
                            } else if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                postTxtComment(getBookId(TxtCommentDialogActivity.this),
                                        StringUtils.safeString(UserInfoController.getSessionKey()), send_contentStr);
                            } else {
                                postTxtComment(getBookId(TxtCommentDialogActivity.this),
                                        StringUtils.safeString(UserInfoController.getNickName()), send_contentStr);
                            }

                        } else {
                            if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                HashMap<String, String> mHashmap = (HashMap<String, String>) mSendContentEt.getTag(R.id.tag_detail_at);
                                Object[] mArrayKey = mHashmap.keySet().toArray();

                                for (Object mKey : mArrayKey) {
                                    send_contentStr = send_contentStr.replace(mKey.toString(), mHashmap.get(mKey));
                                }
                            }
                            // Without an adapter or a reply target the click ends here, after the
                            // label was already set to sending.
                            if (getCommentDialogAdapter(TxtCommentDialogActivity.this) == null
                                    || getHotCommentEntity(TxtCommentDialogActivity.this) == null) {
                                break;
                            }
                            // The reply carries the book id, the target's topic and comment ids,
                            // the same identity choice as the plain branch, and the target's user
                            // id and name.
                            CommentDialogEntity hotEntity = getHotCommentEntity(TxtCommentDialogActivity.this);
                            if (UserInfoController.getLoggedInUserId() == -1) {
                                postTxtReplyComment(getBookId(TxtCommentDialogActivity.this), hotEntity.getTopicId(), hotEntity.getCommentId(),
                                        StringUtils.safeString(UserInfoController.getUserNameOrAnonymous()),
                                        hotEntity.getUserId(), hotEntity.getUserName(),
                                        send_contentStr);
                            } else if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                postTxtReplyComment(getBookId(TxtCommentDialogActivity.this), hotEntity.getTopicId(), hotEntity.getCommentId(),
                                        StringUtils.safeString(UserInfoController.getSessionKey()),
                                        hotEntity.getUserId(), hotEntity.getUserName(),
                                        send_contentStr);
                            } else {
                                postTxtReplyComment(getBookId(TxtCommentDialogActivity.this), hotEntity.getTopicId(), hotEntity.getCommentId(),
                                        StringUtils.safeString(UserInfoController.getNickName()),
                                        hotEntity.getUserId(), hotEntity.getUserName(),
                                        send_contentStr);
                            }

                        }

                        break;
                    // A tap on an empty box also resets reply mode and hides the emoji panel.
                    case R.id.et_send:
                        if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                            cleanSetupEt();
                            mFacialFv.setVisibility(View.GONE);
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
     * 初始化表情
     */
    private void initFacial() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // 按下表情按钮
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                // Panel open: this switches back to typing by hiding the panel and toggling the
                // keyboard on, and the icon returns to the emoji glyph.
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                imm.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_NOT_ALWAYS);

            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                // Panel closed: the keyboard is hidden before the panel is shown, so the two are
                // not both on screen, and the icon turns into a keyboard glyph to offer the way
                // back.
                imm.hideSoftInputFromWindow(mSendContentEt.getWindowToken(), 0);

                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**************************************** OnClickListener end ***********************************************/
    /****************************** net start *************************/
    private void getTxtCommentDialogDetail(int replyId, int limit, int commentId, int topicId, final boolean isShowProgress) {
        // Guard against overlapping or useless loads. Once the footer reports no more data, every
        // later call, including pull-to-refresh and retry, ends here after stopping the refresh
        // spinner.
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {
            if (mCommentLv != null) {
                onRefreshComplete();
            }
            return;
        }
        // Marked loading before the request starts, so a second bottom-reached event during the
        // request is turned away by the guard above.
        mFootView.setLoading();

        // The footer is hidden while a first page loads and shown while a later page loads.
        if (replyId <= 0) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }

        // replyId, commentId, topicId and isShowProgress are captured by the callback and decide
        // replace or append, cache use and the spinner when results arrive.
        MHRApiClient.getBookCommentDialogDetail(replyId, limit, commentId, topicId, new MHRCallbackListener<GetCommentDialogBean>() {
            @Override
            public void onCustomException(String status, String message) {
                ToastUtils.showTypedMessageToast(message, ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (error != null)
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                // The circular spinner shows only for the initial first-page load; refresh relies
                // on the swipe indicator and paging on the footer.
                if (replyId <= 0 && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public GetCommentDialogBean onAsyncPreRequest() {
                // Only the initial load reads the cache, keyed by comment and topic id, so the
                // same thread reopened finds the same entry.
                if (!isShowProgress) {
                    return null;
                }
                return (GetCommentDialogBean) readCacheObject("mangaCommentDialogActivity_"+commentId+"_"+topicId);
            }

            @Override
            public void onAsyncPreSuccess(GetCommentDialogBean result) {
                if (isShowProgress) {
                    // The cache entry is written under the same key that onAsyncPreRequest reads.
                    saveCacheObject(result, "mangaCommentDialogActivity_" + commentId + "_" + topicId);
                }
            }

            @Override
            public void onSuccess(GetCommentDialogBean result) {
                dismissCircularProgress();
                // A null body counts as a failure, so the footer offers retry.
                if (result == null) {
                    mFootView.setFailed();
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                    return;
                } else {
                    GetCommentDialogEntity entity = new GetCommentDialogEntity(result);
                    // A null or empty comment list marks the end of the thread; the loading guard
                    // then blocks all further loads.
                    if (entity.getComments() == null) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    } else if (entity.getComments().size() <= 0) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    } else {
                        // First-page results replace the rows and later pages append, which keeps
                        // the last row's comment id usable as the next cursor.
                        if (replyId <= 0) {
                            mCommentDialogAdapter.setItems(entity.getComments());
                        } else {
                            mCommentDialogAdapter.appendItems(entity.getComments());
                        }

                        // setSuccess clears the loading state, so the next bottom-reached event
                        // can request again.
                        mFootView.setSuccess();
                        mFootView.setVisibility(View.VISIBLE);
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    }
                }
            }
        });
    }

    /**
     * runOnUiThread runs the stop at once on the main thread and posts it from any other thread.
     * Every load outcome calls this so the swipe indicator never stays on.
     */
    private void onRefreshComplete() {
        // 刷新完毕，隐藏刷新进度条
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getSwipeRefreshLayout(TxtCommentDialogActivity.this).setRefreshing(false);
            }
        });
    }

    /**
     * Posts a plain comment under the id passed as topic_id, which the send click fills with the
     * book id.
     */
    private void postTxtComment(int topic_id, String mis_private, String send_content) {
        if (!RealNameUtil.checkRealNameVerified(this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }
        // Every outcome restores the send label so the button works again; only success clears the
        // input, and the list is not reloaded.
        MHRApiClient.postBookComment(topic_id, mis_private, send_content, new MHRCallbackListener<SendCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String originalData) {
                Logger.logDebug(originalData);
            }

            @Override
            public void onCustomException(String status, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(message), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null)
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
            }

            @Override
            public void onSuccess(SendCommentBean result) {
                mSendTv.setText(getString(R.string.str_d_send));
                if (result != null) {
                    SendCommentEntity entity = new SendCommentEntity(result);
                    ToastUtils.showTypedMessageToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    cleanSetupEt();
                } else
                    Logger.logDebug("result is null");
            }
        });
    }
    /**
     * Posts a reply; any outcome restores the send label, success also clears the input, and the
     * list is not reloaded.
     */
    public void postTxtReplyComment(int topic_id, int parent_id, final int replyId, String mis_private, String toUserId, String toUserName, String send_content) {
        if (!RealNameUtil.checkRealNameVerified(this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }
        // Raw response text is not logged here, unlike in postTxtComment.
        MHRApiClient.replyBookComment(topic_id, parent_id, replyId, mis_private, toUserId, toUserName, send_content, new MHRCallbackListener<SendCommentBean>() {

            @Override
            public void onCustomException(String status, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(message), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null)
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
            }

            @Override
            public void onSuccess(SendCommentBean result) {
                // After success cleanSetupEt drops the reply tag, but hotCommentEntity keeps the
                // old target until another row is tapped.
                mSendTv.setText(getString(R.string.str_d_send));
                if (result != null) {
                    SendCommentEntity entity = new SendCommentEntity(result);
                    ToastUtils.showTypedMessageToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    cleanSetupEt();
                } else
                    Logger.logDebug("result is null");

            }
        });
    }
    /****************************** net end *************************/

    public static TxtCommentDialogAdapter getCommentDialogAdapter(TxtCommentDialogActivity txtCommentDialogActivity) {
        // Static accessors take the activity as a parameter and return its private field; the send
        // path and onRefreshComplete themselves read state through them.
        return txtCommentDialogActivity.mCommentDialogAdapter;
    }

    public static CommentDialogEntity getHotCommentEntity(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.hotCommentEntity;
    }

    public static int getBookId(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mBookId;
    }

    public static int getBookTopicId(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mBookTopicId;
    }

    public static int getBookCommentId(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mBookCommentId;
    }

    public static int getLimit(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.limit;
    }

    public static ListView getCommentLv(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mCommentLv;
    }

    public static FootView getFootView(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mFootView;
    }

    /**
     * Forwards to onRefreshComplete, so the stop still happens on the UI thread.
     */
    public static void completeRefresh(TxtCommentDialogActivity txtCommentDialogActivity) {
        txtCommentDialogActivity.onRefreshComplete();
    }

    public static EditText getSendContentEt(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mSendContentEt;
    }

    public static TextView getSendTv(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mSendTv;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mSwipeRefreshLayout;
    }

    public static FacialView getFacialFv(TxtCommentDialogActivity txtCommentDialogActivity) {
        return txtCommentDialogActivity.mFacialFv;
    }

    /**
     * Overwrites the recorded keyboard height. replyOnClick only uses it while the title bar has
     * no non-zero stored height.
     */
    public static void setKeyBardHeight(TxtCommentDialogActivity txtCommentDialogActivity, int keyBardHeight) {
        txtCommentDialogActivity.keyBardHeight = keyBardHeight;
    }

    public static void clearSendContent(TxtCommentDialogActivity txtCommentDialogActivity) {
        txtCommentDialogActivity.cleanSetupEt();
    }

    /**
     * Passes through to the guarded loader, so footer states still decide whether a request goes
     * out.
     */
    public static void loadTxtCommentDialogDetail(TxtCommentDialogActivity txtCommentDialogActivity, int replyId, int limit, int commentId, int topicId, final boolean isShowProgress) {
        txtCommentDialogActivity.getTxtCommentDialogDetail(replyId, limit, commentId, topicId, isShowProgress);
    }

    public static void initFacialPanel(TxtCommentDialogActivity txtCommentDialogActivity) {
        txtCommentDialogActivity.initFacial();
    }

    /**
     * Forwards to postTxtComment, which still runs the real-name check and resets the send label.
     */
    public static void sendTxtComment(TxtCommentDialogActivity txtCommentDialogActivity, int topic_id, String mis_private, String send_content) {
        txtCommentDialogActivity.postTxtComment(topic_id, mis_private, send_content);
    }
}
