/*
 * Shows the comments on one manga chapter and lets the user post a new chapter comment or reply to
 * an existing one. initView binds the views and runs initData, which reads the manga and chapter
 * ids from the launching Intent, installs the adapter and footer, and requests the first page.
 * initListener calls methods on the adapter that initData creates, so initView must run before it;
 * it wires clicks, emoji picking, paging at the list bottom, pull-to-refresh and reply selection.
 * A send becomes a reply only while the input box carries the tag_detail_comment tag, which
 * replyOnClick sets and cleanSetupEt clears. Every successful post reloads page one through
 * getCommentByChapter, whose footer loading state stops overlapping fetches.
 */
package com.soltetia.cartoon.activities;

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
import com.soltetia.cartoon.adapter.MangaCommentAdapter;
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
 * 漫画评论页面
 */
public class CommentMangaActivity extends BaseActivity {
    /**
     * Title bar. Besides its layout role, its view tag holds the keyboard height that replyOnClick
     * caches and later reads to compute a scroll offset.
     */
    private RelativeLayout mTitleRl;
    private ImageView mLeftIv;
    private TextView mTitleTv;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mCommentLv;//评论
    private FacialView mFacialFv;//表情
    private ImageView mFacialIv;
    private EditText mSendContentEt;
    private ImageView mSendIv;
    /**
     * Label beside the send icon. Its text doubles as the in-flight flag: while it shows the
     * sending string, send clicks are ignored. The verification check and every callback of the
     * two post methods set it back to the send string.
     */
    private TextView mSendTv;

    /**
     * Backs the list. Its items are HotCommentEntity objects, and paging reads the comment id of
     * the last item.
     */
    private MangaCommentAdapter mCommentDetailAdapter;//章节评论
    private FootView mFootView;
    /**
     * Both ids come from the launching Intent and stay -1 when the extra is missing.
     */
    private int mMangaId;//漫画ID
    private int chapterId;//章节ID
    /**
     * Comment last chosen in replyOnClick, used as the target when a reply is sent. cleanSetupEt
     * does not clear it, so the input box tag, not this field, decides between reply and new
     * comment.
     */
    private HotCommentEntity hotCommentEntity;
    /**
     * Created in initData with the sending text. Each post callback dismisses it only if it is
     * currently showing.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Last height reported by the soft keyboard listener registered in initData; it stays 0 until
     * the first report.
     */
    private int keyBardHeight = 0;//键盘高度
    /**
     * Page size passed to the first-page load, to refresh and to bottom paging.
     */
    private int limit = 20;// 每次请求的个数


    /**
     * 页面点击事件
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        // Closes the screen, hides the keyboard for the send box, and records the
                        // back click.
                        finish();
                        closeSoftKeyword(mSendContentEt);

                        ClickRecordUtil.trackMangaCommentBack(CommentMangaActivity.this);
                        break;
                    case R.id.iv_facial:
                        // The emoji panel opens only for a real-name verified user; otherwise the
                        // click ends here without tracking.
                        if (!RealNameUtil.checkRealNameVerified(CommentMangaActivity.this)) {
                            return;
                        }
                        initFacial();
                        ClickRecordUtil.trackMangaCommentExpression(CommentMangaActivity.this);
                        break;
                    case R.id.iv_send:
                        //防止重复投递.
                        if (mSendTv.getText().toString().equals(StringUtils.safeString(getString(R.string.str_d_send_ing)))) {
                            ClickRecordUtil.trackMangaCommentPublish(CommentMangaActivity.this);
                            return;
                        }
                        //验证内容是否合法
                        if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                            ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                        } else {
                            String content = mSendContentEt.getText().toString();
                            // Marks the send as in flight before the request. The post methods
                            // undo the label and progress on every outcome, including a failed
                            // verification.
                            mSendTv.setText(getString(R.string.str_d_send_ing));
                            showCircularProgress();
                            closeSoftKeyword(mSendContentEt);
                            // A non-null tag means replyOnClick put the box in reply mode; a null
                            // tag sends a new chapter comment.
                            if (mSendContentEt.getTag(R.id.tag_detail_comment) != null) {
                                //包含@好友关系
                                if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                    // The at-tag map links mention text shown in the box to the
                                    // form that is sent. Every occurrence of each key's text in
                                    // content is replaced by its value, so a key K with value V
                                    // turns "a K b K" into "a V b V".
                                    HashMap<Object, CharSequence> mRelationAt = (HashMap<Object, CharSequence>) mSendContentEt.getTag(R.id.tag_detail_at);
                                    Object keys[] = mRelationAt.keySet().toArray();
                                    for (Object key : keys) {
                                        content = content.replace(key.toString(), mRelationAt.get(key));
                                    }
                                }

                                // A reply is posted only when both the adapter and a chosen
                                // comment exist. The chosen comment supplies the topic id, comment
                                // id and the replied user's id and name.
                                if (mCommentDetailAdapter != null && hotCommentEntity != null) {
                                    // User key choice: a logged-in id of -1 sends the anonymous
                                    // id. Otherwise the nickname is sent, with a fallback to the
                                    // session key when the nickname is empty. The new-comment
                                    // branch below makes the same three-way choice.
                                    if (UserInfoController.getLoggedInUserId() == -1) {
                                        postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.safeString(UserInfoController.getUserIdOrAnonymous()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                    } else {
                                        if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                            postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.safeString(UserInfoController.getSessionKey()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                        } else {
                                            postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.safeString(UserInfoController.getNickName()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                        }
                                    }
                                }
                            } else {
                                //包含@好友关系
                                if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                    HashMap<Object, CharSequence> mRelationAt = (HashMap<Object, CharSequence>) mSendContentEt.getTag(R.id.tag_detail_at);
                                    Object keys[] = mRelationAt.keySet().toArray();
                                    for (Object key : keys) {
                                        content = content.replace(key.toString(), mRelationAt.get(key));
                                    }
                                }

                                // Same user key choice as the reply branch, but the comment is
                                // posted under the chapter id.
                                if (UserInfoController.getLoggedInUserId() == -1) {
                                    chapterComment(chapterId, StringUtils.safeString(UserInfoController.getUserIdOrAnonymous()), content);
                                } else {
                                    if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                        chapterComment(chapterId, StringUtils.safeString(UserInfoController.getSessionKey()), content);
                                    } else {
                                        chapterComment(chapterId, StringUtils.safeString(UserInfoController.getNickName()), content);
                                    }
                                }

                            }
                        }
                        // Tracked for every click that passes the duplicate guard, including one
                        // that only showed the empty-content toast.
                        ClickRecordUtil.trackMangaCommentPublish(CommentMangaActivity.this);
                        break;
                    // Tapping the box switches to resize mode and closes the emoji panel. If the
                    // box is empty it also leaves reply mode through cleanSetupEt.
                    case R.id.et_send:
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        if (mFacialFv.getVisibility() == View.VISIBLE) {
                            mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                            mFacialFv.setVisibility(View.GONE);
                        }
                        if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                            cleanSetupEt();
                            mFacialFv.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        // Views are bound before initData runs, because initData writes to the back icon, title,
        // list and input box.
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
        //加载表情数据
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());
    }

    @Override
    public void initListener() {
        // Each of the four views gets its own listener built by the same factory, so they all
        // share one switch on view id.
        mSendContentEt.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mFacialIv.setOnClickListener(getOnClickListener());
        mSendIv.setOnClickListener(getOnClickListener());
        // Inserts the picked emoji at the cursor. A picture emoji is inserted as the text "[name]"
        // covered by an ImageSpan, so the box shows the image while the text that gets sent keeps
        // the bracketed name. Any other emoji is inserted as plain text.
        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean pFacialBean) {
                Editable editable = mSendContentEt.getText();
                int cursorPosition = mSendContentEt.getSelectionStart();
                if (pFacialBean.isPic()) {
                    String name = "[" + pFacialBean.getName() + "]";
                    SpannableStringBuilder builder = new SpannableStringBuilder(name);
                    Drawable drawable = getResources().getDrawable(pFacialBean.getId());
                    // The image is drawn at a fixed 50 by 50 pixels, whatever the drawable's own
                    // size.
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan span = new ImageSpan(drawable);
                    // With an exclusive span, text typed at either edge of the emoji does not join
                    // the image span.
                    builder.setSpan(span, 0, name.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(cursorPosition, builder);
                } else {
                    editable.insert(cursorPosition, pFacialBean.getName());
                }
            }
        });
        mFacialFv.populate();
        mSendContentEt.addTextChangedListener(new AtTextWatcher(mSendContentEt, this));
        // Bottom paging continues after the last loaded comment. For example, if 20 items are
        // loaded and the last has comment id 9876, it requests start id 9876 with limit 20. It
        // requests nothing when pResult is 0 or less, or when the last id is not positive.
        mCommentDetailAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int pResult) {
                if (pResult > 0 && mCommentDetailAdapter != null) {
                    int _Lastid = mCommentDetailAdapter.getItem(mCommentDetailAdapter.getCount() - 1).getCommentId();
                    if (_Lastid > 0) {
                        getCommentByChapter(chapterId, _Lastid, limit, false);
                    }
                }

            }
        });
        // Pull-to-refresh reloads page one with pIsShowProgress false, so it skips the cache and
        // the circular progress.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommentByChapter(chapterId, 0, limit, false);
                ClickRecordUtil.trackMangaCommentRefresh(CommentMangaActivity.this);
            }
        });
        try {
            // Touching the list closes the emoji panel and the keyboard. It returns what
            // hideSoftInputFromWindow returned, and when that is true the touch is consumed, so
            // the list neither scrolls nor clicks on that touch. If nothing has focus, the
            // exception is swallowed and the touch passes through.
            mCommentLv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean bl = false;
                    try {
                        mFacialFv.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        bl = imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    return bl;
                }
            });
        } catch (Exception e) {
        }
        // The list has a footer but no header, so positions map straight to adapter items. A tap
        // on the footer yields a null item, which replyOnClick tolerates.
        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotCommentEntity commentDetailEntity = (HotCommentEntity) parent.getAdapter().getItem(position);
                replyOnClick(commentDetailEntity, position);
            }
        });

        // Retry resumes after the last loaded comment with a page of 20. When no comments are
        // loaded, the outer check fails and nothing is requested.
        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                
                @Override
                public void onRetry() {
                    //重试加载
                    if (mCommentDetailAdapter != null && !StringUtils.isEmptyList(mCommentDetailAdapter.getItems2())) {
                        if (mCommentDetailAdapter.getItems2().size() > 0) {
                            int _Lastid = mCommentDetailAdapter.getItem(mCommentDetailAdapter.getCount() - 1).getCommentId();
                            if (_Lastid > 0) {
                                getCommentByChapter(chapterId, _Lastid, 20, false);
                            }
                        } else {
                            getCommentByChapter(chapterId, 0, limit, false);
                        }
                    }
                }
            });
        }

        //处理编辑框是否清空默认文案
        mSendContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                    cleanSetupEt();
                }
            }
        });
        //认证校验
        mSendContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!RealNameUtil.checkRealNameVerified(CommentMangaActivity.this)) {
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Setup happens in initView and initListener; nothing here reads savedInstanceState.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }


    //初始数据
    private void initData() {
        // A missing extra leaves the id at -1, and that value is then used for the request and the
        // cache key.
        mMangaId = this.getIntent().getIntExtra("mangaId", -1);
        chapterId = this.getIntent().getIntExtra("sectionId", -1);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setText(getResources().getString(R.string.str_no_commen_title));

        mCommentDetailAdapter = new MangaCommentAdapter();
        mCommentDetailAdapter.setActivity(CommentMangaActivity.this);
        // The footer is added before setAdapter, the order ListView needs for footers on older
        // Android versions.
        mFootView = new FootView(this);
        mCommentLv.addFooterView(mFootView);
        mCommentLv.setAdapter(mCommentDetailAdapter);
        mCommentDetailAdapter.setMangaId(mMangaId);

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setLoadingText(StringUtils.safeString(getString(R.string.str_send_ing)));

        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));

        // The initial load is the only call with pIsShowProgress true. That makes it the only one
        // that reads and writes the cache and shows the circular progress.
        getCommentByChapter(chapterId, 0, limit, true);

        // Records the keyboard height so replyOnClick can offset rows below the third.
        SoftKeyboardUtil.addSoftKeyboardListener(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int pHeight, boolean pIsShow) {
                keyBardHeight = pHeight;
            }
        });
    }

    //处理表情是否显示
    private void initFacial() {
        // Toggles between emoji panel and keyboard. If the panel is visible, it is hidden and the
        // keyboard is forced open. Otherwise the icon switches to the keyboard image, the keyboard
        // is hidden and the panel shown. Any exception is swallowed.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                inputManager.hideSoftInputFromWindow(mSendContentEt.getWindowToken(), 0);
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    //停止下拉刷新
    private void onRefreshComplete() {
        // Posts the change to the UI thread so setRefreshing runs there whichever thread calls
        // this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Leaves reply mode by clearing the reply tag, text and hint and hiding the panel. It does not
     * clear the at-tag map or hotCommentEntity.
     */
    private void cleanSetupEt() {
        mSendContentEt.setTag(R.id.tag_detail_comment, null);
        mSendContentEt.setText(null);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode: the member picker's result is recognised when its result code
        // equals MembersActivity.requestCode. The picked member is then inserted into the box as a
        // mention span through ContentParser.
        switch (resultCode) {
            //返回@的用户
            case MembersActivity.requestCode:
                ContentParserBean entity = new ContentParserBean();
                entity.setType("mention");
                int userId = 0;
                if (data != null) {
                    userId = data.getIntExtra("memberId", 0);
                }
                entity.setIgnoreAtSymbol(0);
                entity.setUserId(userId);
                entity.setUserName(StringUtils.safeString(data.getStringExtra("memberName")));
                ContentParser.insertContentSpan(mSendContentEt, entity);
                break;
        }
    }

    /**
     * 回复一条评论
     */
    public void postReplyComment(int mangaId, int topicId, int commentId, String userKey, String rUserId, String rUserName, String content) {
        // Unverified users get the send label and progress reset here, because the click handler
        // already set them before calling.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            dismissCircularProgress();
            return;
        }
        // Each of the three callbacks restores the send label and hides the circular progress, so
        // the duplicate-send guard is released on every outcome.
        MHRApiClient.replyMangaComment(mangaId, topicId, commentId, userKey, rUserId, rUserName, content, new MHRCallbackListener<SendCommentBean>() {

            @Override
            public void onCustomException(String code, String message) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(StringUtils.safeString(message), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                // A null exception shows no toast, but the label and progress are still reset.
                if (e != null) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(SendCommentBean result) {
                // Success resets the UI first. A null result is only logged, and the box keeps its
                // text.
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
                if (result != null) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    SendCommentEntity entity = new SendCommentEntity(result);
                    ToastUtils.showTypedMessageToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    // Leaves reply mode, then reloads page one so the new reply is shown.
                    cleanSetupEt();
                    //发布完成之后统一去本页第一页获取信息
                    getCommentByChapter(chapterId, 0, limit, false);
                } else {
                    Logger.logDebug("result is null");
                }
            }
        });
    }

    /**
     * 在章节下发表一条评论
     */
    private void chapterComment(int pTopicId, String pSessionKey, String pCommContent) {
        // Callers pass the chapter id as pTopicId. The checks and callbacks mirror
        // postReplyComment.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            dismissCircularProgress();
            return;
        }
        MHRApiClient.postChapterComment(pTopicId, pSessionKey, pCommContent, new MHRCallbackListener<SendCommentBean>() {

            @Override
            public void onAsyncPreOriginal(String originalData) {
                Logger.logDebug(originalData);
            }

            @Override
            public void onCustomException(String code, String message) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(StringUtils.safeString(message), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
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
                    SendCommentEntity entity = new SendCommentEntity(result);
                    ToastUtils.showTypedMessageToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    cleanSetupEt();
                    //发布完成之后统一去本页第一页获取信息
                    getCommentByChapter(chapterId, 0, limit, false);
                } else {
                    Logger.logDebug("result is null");
                }
            }
        });
    }


    /**
     * 按章节获取评论, pStartId为最后一条评论ID, 0为第一页
     */
    private void getCommentByChapter(final int sectionId, final int pStartId, final int limit, final boolean pIsShowProgress) {
        // Overlap guard: if the footer is still loading, only the refresh spinner is stopped and
        // this call is dropped, so a refresh during paging does nothing. The footer is hidden for
        // page one and shown for later pages. Every callback path below calls setFailed, setNoMore
        // or setSuccess on the footer.
        if (mFootView != null && !mFootView.isLoading()) {
            mFootView.setLoading();
            if (pStartId <= 0) {
                mFootView.setVisibility(View.GONE);
            } else {
                mFootView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mCommentLv != null) {
                onRefreshComplete();
            }
            return;
        }

        MHRApiClient.getMangaCommentsByChapter(sectionId, pStartId, limit, new MHRCallbackListener<GetDetailCommentBean>() {

            @Override
            public GetDetailCommentBean onAsyncPreRequest() {
                if (pIsShowProgress) {
                    return (GetDetailCommentBean) readCacheObject("commentMangaActivity_" + sectionId);
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(GetDetailCommentBean source) {
                if (pIsShowProgress) {
                    saveCacheObject(source, "commentMangaActivity_" + sectionId);
                }
            }

            @Override
            public void onPreExecute() {
                if (pStartId <= 0 && pIsShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public void onCustomException(String code, String message) {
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
            public void onFailure(HttpException e) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onSuccess(GetDetailCommentBean result) {
                dismissCircularProgress();
                if (result == null) {
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                } else {
                    GetDetailCommentEntity entity = new GetDetailCommentEntity(result);
                    if (entity.getComments() == null) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    } else {
                        if (entity.getComments().size() <= 0) {
                            if (mFootView != null) {
                                mFootView.setNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        } else {
                            // A start id of 0 or less means page one, so refresh and post-send
                            // reloads replace the list instead of appending to it.
                            if (pStartId <= 0) {
                                mCommentDetailAdapter.setItems(entity.getComments());
                            } else {
                                mCommentDetailAdapter.appendItems(entity.getComments());
                            }
                            mFootView.setSuccess();

                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 点击回复调用
     *
     * @param commentDetailEntity 当前评论实体
     * @param position            listview位置
     */
    public void replyOnClick(HotCommentEntity commentDetailEntity, int position) {
        if (!RealNameUtil.checkRealNameVerified(this)) {
            return;
        }
        int _y_CodeHeight;

        if (position <= 2) {
            position = position - 1;
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            _y_CodeHeight = 0;
        } else {
            // The keyboard height is cached in the title tag on a reply to a lower row once it is
            // non-zero, and later changes are ignored.
            if (mTitleRl.getTag() == null || Integer.parseInt(mTitleRl.getTag().toString()) == 0) {
                mTitleRl.setTag(keyBardHeight);
            }
            // Offset = screen height − status bar − (2 × title height − 14dp in px) − cached
            // keyboard height. For example, 1920 − 60 − (2×120 − 42) − 800 = 862 px from the list
            // top. Pan mode then keeps the layout from resizing around it.
            _y_CodeHeight = ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this) - (mTitleRl.getLayoutParams().height * 2 - ManhuarenApplication.dipConvertPx(14)) - Integer.parseInt(mTitleRl.getTag().toString());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // A null entity, such as a footer tap, skips this block but still scrolls and opens the
        // keyboard.
        if (commentDetailEntity != null) {
            hotCommentEntity = commentDetailEntity;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();
            // Reply mode is set only when the author has a name. Without one, the tag is cleared
            // and the send becomes a chapter comment, even though hotCommentEntity was updated.
            if (!StringUtils.isEmpty(commentDetailEntity.getUserName())) {
                mSendContentEt.setText(null);
                mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + commentDetailEntity.getUserName());
                mSendContentEt.setTag(R.id.tag_detail_comment, commentDetailEntity.getUserName());
            } else {
                mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                mSendContentEt.setTag(R.id.tag_detail_comment, null);
            }
        }
        // Scrolls before opening the keyboard, using the soft-input mode chosen above.
        mCommentLv.setSelectionFromTop(position + 1, _y_CodeHeight);
        openSoftKeyword(mSendContentEt);
    }
}
