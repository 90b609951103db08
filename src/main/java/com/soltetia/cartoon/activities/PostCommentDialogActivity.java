/*
 * Shows the replies of one post session in a list with pull-to-refresh, and lets the user reply to
 * the post or to a chosen comment, insert emoji, and like, unlike or report a comment. initView
 * binds the views and calls initData, which builds the adapter and footer, reads the post and
 * session ids from the intent and loads the first page with cache. initListener dereferences those
 * objects, so it must run after initView. A non-null tag_detail_comment on the input makes the
 * next send reply to mCommentInfoEntity; otherwise the reply goes to the post. The footer's state
 * gates every page load.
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
import com.soltetia.cartoon.adapter.PostCommentDialogAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.TopicDetailCommentBean;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.SoftKeyboardUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.entity.TopicDetailCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 帖子详情评论
 */
public class PostCommentDialogActivity extends BaseActivity {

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
     * Adapter that receives the shared click listener and reports when the list bottom is reached.
     * Its item count is passed as the next load's pageNo.
     */
    private PostCommentDialogAdapter mPostCommentDialogAdapter;
    /**
     * Comment targeted by the next second-level reply. replyOnClick and readyReply set it, and the
     * send case reads it only while the input's tag_detail_comment is non-null; resetSendInput
     * does not clear it.
     */
    private CommentInfoEntity mCommentInfoEntity;
    /**
     * Footer row whose loading, no-more and failed states also decide whether
     * postGetRepliesBySession may start a request.
     */
    private FootView mFootView;
    /**
     * Target id for top-level replies; it is also handed to the adapter and to the report call.
     */
    private String mPostId;// 帖子id
    /**
     * Session whose replies are listed; it also ends the cache key used when withCache is true.
     */
    private String mSessionId;

    /**
     * Time in milliseconds of the last accepted like or unlike tap. It is shared by all comments,
     * and taps within 1000 ms of it are dropped.
     */
    private long lastClickTime = 0;
    ;//上一次点击时间
    private int keyBardHeight = 0;  //键盘的高度

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Binds every view before initData uses them, then fills the emoji descriptor that
     * initListener later populates into the panel.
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
     * Builds the adapter and footer, reads the intent extras, starts the first load and begins
     * tracking the keyboard height for replyOnClick.
     */
    public void initData() {
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setText(getResources().getString(R.string.str_no_commen_title));

        mPostCommentDialogAdapter = new PostCommentDialogAdapter();
        mFootView = new FootView(this);
        // The footer is added before setAdapter because older Android releases only accept
        // ListView footers before an adapter is set.
        mCommentLv.addFooterView(mFootView);
        mCommentLv.setAdapter(mPostCommentDialogAdapter);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));

        // Both extras are read as they are; a missing extra leaves the field null.
        mPostId = getIntent().getStringExtra("topicDetailAtyId");
        mSessionId = getIntent().getStringExtra("strPostSessionId");

        mPostCommentDialogAdapter.setPostId(mPostId);

        // This is the only call that passes withCache true, so it alone shows the circular
        // progress and reads and writes the session's cache entry.
        postGetRepliesBySession(mSessionId, 0, true);

        //注册键盘监听事件
        SoftKeyboardUtil.addSoftKeyboardListener(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int keyboardHeight, boolean isShow) {
                // Recorded for replyOnClick's scroll offset. Only the first nonzero value is used there.
                keyBardHeight = keyboardHeight;
            }
        });
    }

    /**
     * Wires every listener. It reads the adapter and footer made in initData.
     */
    @Override
    public void initListener() {
        // Each call returns a new listener with the same switch on view id, so these four views
        // and the adapter's rows share one behaviour.
        mSendContentEt.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mFacialIv.setOnClickListener(getOnClickListener());
        mSendTv.setOnClickListener(getOnClickListener());

        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean pFacialBean) {
                Editable text = mSendContentEt.getText();
                int selectionIndex = mSendContentEt.getSelectionStart();
                // A picture emoji is inserted as its name in brackets, covered by a 50 by 50 pixel
                // ImageSpan, so the field shows the image while toString() still carries the text.
                // For the name "smile", the seven characters "[smile]" are spanned from 0 to 7.
                // Other emoji are inserted as plain name text at the selection start.
                if (pFacialBean.isPic()) {
                    String strFacialInputHead = "[";
                    String strFacialInputTail = "]";
                    String strFacialInput = strFacialInputHead + pFacialBean.getName() + strFacialInputTail;
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(strFacialInput);
                    Drawable drawable = getResources().getDrawable(pFacialBean.getId());
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan imgSpan = new ImageSpan(drawable);
                    spanStr.setSpan(imgSpan, 0, strFacialInput.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.insert(selectionIndex, spanStr);
                } else {
                    text.insert(selectionIndex, pFacialBean.getName());
                }
            }
        });
        mFacialFv.populate();

        mSendContentEt.addTextChangedListener(new AtTextWatcher(mSendContentEt, this));

        // Row widgets use this same listener; the switch tells them apart by view id and reads
        // their comment from view tags.
        mPostCommentDialogAdapter.setClickListener(getOnClickListener());

        mPostCommentDialogAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int itemsPosition) {
                // The count of loaded items, not a page index, is passed as pageNo: with 20 items
                // loaded, the next request asks from 20. An itemsPosition of 0 never triggers a
                // load.
                if (itemsPosition > 0 && mPostCommentDialogAdapter != null) {
                    postGetRepliesBySession(mSessionId, mPostCommentDialogAdapter.getItems2().size(), false);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Reloads from 0 without cache, and a success replaces the items. Once the footer
                // is in its no-more state, postGetRepliesBySession refuses this request and only
                // stops the spinner.
                postGetRepliesBySession(mSessionId, 0, false);
            }
        });

        try {
            mCommentLv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    mFacialFv.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Any touch on the list hides the emoji panel and the keyboard. Returning the
                    // hide call's result skips the list's own handling of that touch whenever the
                    // call returns true.
                    return imm.hideSoftInputFromWindow(view.getWindowToken(),
                            0);
                }
            });
        } catch (Exception ex) {
        }

        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If getItem returns null, replyOnClick sets no reply target but still scrolls the
                // list and opens the keyboard.
                CommentInfoEntity tagCommentInfoEntity = (CommentInfoEntity) parent
                        .getAdapter().getItem(position);
                replyOnClick(tagCommentInfoEntity, position);
            }
        });

        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    // Retry repeats the load: from 0 when no items are loaded, otherwise from the
                    // loaded item count.
                    if (mPostCommentDialogAdapter != null && !StringUtils.isNull(mPostCommentDialogAdapter.getItems2())) {
                        if (mPostCommentDialogAdapter.getItems2().size() <= 0) {
                            postGetRepliesBySession(mSessionId, 0, false);
                        } else {
                            postGetRepliesBySession(mSessionId, mPostCommentDialogAdapter.getItems2().size(), false);
                        }
                    }
                }
            });
        }

        mSendContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus with an empty field drops any reply-target tag. replyOnClick and
                // readyReply call requestFocus before setting tag_detail_comment, which keeps this
                // reset from wiping the tag they set.
                if (b && StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                    resetSendInput();
                }
            }
        });
        mSendContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input runs the real-name check but returns false, so focus and
                // typing go on whatever the check returns.
                RealNameUtil.checkRealNameVerified(PostCommentDialogActivity.this);
                return false;
            }
        });
    }

    private void onRefreshComplete() {
        // Posted with runOnUiThread so that callers on any thread can stop the spinner.
        runOnUiThread(new Runnable() {
            public void run() {
                mSwipeRefreshLayout
                        .setRefreshing(false);
            }
        });

    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One switch on the clicked view's id; the row cases read the comment and position
                // from tags on the clicked view.
                switch (view.getId()) {
                    case R.id.iv_left://点击退出
                        finish();
                        break;
                    case R.id.iv_facial:// 表情
                        // The emoji panel toggles only after the real-name check passes.
                        if (RealNameUtil.checkRealNameVerified(PostCommentDialogActivity.this)) {
                            initFacial();
                        } else {
                            return;
                        }
                        break;
                    case R.id.et_send:
                        // Tapping an empty field returns to top-level mode and hides the emoji
                        // panel; if the field has text, the current target is kept.
                        if (StringUtils.isEmpty(mSendContentEt.getText()
                                .toString())) {
                            resetSendInput();
                            mFacialFv.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.tv_send:// 发送
                        // The button label doubles as an in-flight flag: taps are ignored while it
                        // reads the sending text, and each exit of newReply restores the send
                        // label.
                        if (!mSendTv.getText().toString()
                                .equals(StringUtils.toSafeString(getString(R.string.str_d_send_ing)))) {
                            String content = mSendContentEt.getText().toString();
                            if (StringUtils.isEmpty(content)) {
                                ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                            } else {
                                content = mSendContentEt.getText().toString();
                                mSendTv.setText(getString(R.string.str_d_send_ing));
                                closeSoftKeyword(mSendContentEt);
                                // A non-null tag_detail_comment selects a second-level reply to
                                // mCommentInfoEntity; a null tag means a top-level reply to the
                                // post.
                                if (mSendContentEt.getTag(R.id.tag_detail_comment) != null) {
                                    if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                        @SuppressWarnings("unchecked")
                                        HashMap<String, String> mResultMap = (HashMap<String, String>) mSendContentEt
                                                .getTag(R.id.tag_detail_at);
                                        // Before sending, each key of the mention map is replaced
                                        // by its value everywhere in the content, in the map's
                                        // iteration order.
                                        Object[] mObjectKey = mResultMap
                                                .keySet()
                                                .toArray();
                                        for (Object aMObjectKey : mObjectKey) {
                                            content = content.replace(aMObjectKey.toString(),
                                                    mResultMap.get(aMObjectKey));
                                        }
                                    }
                                    //二级回复
                                    if (mCommentInfoEntity != null) {
                                        // The comment's id becomes the reply target in place of
                                        // the post id.
                                        newReply(StringUtils.toSafeString(mCommentInfoEntity.getId()), content);
                                    } else {
                                        ToastUtils.showToastByIdWithType(R.string.str_comment_error, ToastUtils.ToastPersonType.NONE);
                                    }
                                } else {
                                    // 一级回复
                                    if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                        // Same mention substitution as in the second-level branch,
                                        // applied before the top-level reply.
                                        @SuppressWarnings("unchecked")
                                        HashMap<String, String> mResultMap = (HashMap<String, String>) mSendContentEt
                                                .getTag(R.id.tag_detail_at);
                                        Object[] mObjectKey = mResultMap
                                                .keySet()
                                                .toArray();
                                        for (Object aMObjectKey : mObjectKey) {
                                            content = content.replace(aMObjectKey.toString(),
                                                    mResultMap.get(aMObjectKey));
                                        }
                                    }
                                    newReply(mPostId, content);
                                }
                            }
                        } else {
                            return;
                        }
                        break;
                    case R.id.tv_comment_reply:
                    case R.id.tv_comment_content:
                        if (view.getTag(R.id.tag_detail_comment) != null
                                && view.getTag(R.id.tag_detail_comment) instanceof CommentInfoEntity) {
                            // The position tag is unboxed to int, so it must be present whenever
                            // the comment tag is.
                            CommentInfoEntity mCommentInfoEntity = (CommentInfoEntity) view.getTag(R.id.tag_detail_comment);
                            int position = (int) view.getTag(R.id.tag_detail_comment_position);
                            readyReply(mCommentInfoEntity, position);
                        }
                        break;
                    case R.id.tv_comment_nice:
                        if (view.getTag() != null) {
                            CommentInfoEntity mCommentInfoEntity = (CommentInfoEntity) view.getTag();
                            if (mCommentInfoEntity != null) {
                                //避免多次点击
                                long clickTime = Calendar.getInstance().getTimeInMillis();
                                if (clickTime - lastClickTime > 1000) {
                                    lastClickTime = clickTime;
                                    if (mCommentInfoEntity.isAlreadyZan()) {
                                        getCommentUnLike(mCommentInfoEntity);
                                    } else {
                                        getCommentLike(mCommentInfoEntity);
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.iv_report:
                        if (view.getTag() != null) {
                            CommentInfoEntity entity = (CommentInfoEntity) view.getTag();
                            if (entity != null) {
                                // The fixed 2 is passed along with the comment's author, the post
                                // id, the comment id and the comment content.
                                ReportUtil.reportPost(PostCommentDialogActivity.this, entity.getAuthor().getId(), entity.getAuthor().getNickName(), 2,
                                        mPostId, entity.getId(), StringUtils.toSafeString(entity.getContent()));
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 刷新评论点赞数据
     *
     * @param commentLv
     * @param commentId
     * @param adapter
     */
    private static void refreshCommentItem(final ListView commentLv, final String commentId, final PostCommentDialogAdapter adapter) {
        // Rebinds only the visible row holding commentId, by calling getView with that row's
        // existing view instead of refreshing the whole list. If no visible row matches, nothing
        // is redrawn.
        if (commentLv == null) {
            return;
        }
        int first = commentLv.getFirstVisiblePosition();
        int last = commentLv.getLastVisiblePosition();
        CommentInfoEntity item;
        for (int i = first; i <= last; i++) {
            item = (CommentInfoEntity) commentLv.getItemAtPosition(i);
            // Positions whose item is null, such as the footer's, are skipped.
            if (item == null) {
                continue;
            }
            if (commentId.equals(item.getId())) {
                // getChildAt counts only visible children, so the adapter position is offset by
                // the first visible one: with first at 5 and a match at 7, the child is index 2.
                View view = commentLv.getChildAt(i - first);
                if (adapter != null) {
                    adapter.getView(i, view, commentLv);
                }
                break;
            }
        }
    }

    /**
     * 重置发送界面
     */
    private void resetSendInput() {
        // Clears the reply-target tag so the next send goes to the post; tag_detail_at and
        // mCommentInfoEntity keep their values.
        mSendContentEt.setTag(R.id.tag_detail_comment, null);
        mSendContentEt.setText(null);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }


    /**
     * 评论点赞
     *
     * @param commentInfoEntity
     */
    private void getCommentLike(final CommentInfoEntity commentInfoEntity) {
        if (mPostCommentDialogAdapter == null) {
            return;
        }
        MHRApiClient.likePost(commentInfoEntity.getId(),
                new MHRCallbackListener<HashMap<String, String>>() {

                    @Override
                    public void onCustomException(String errorCode, String msg) {
                        ToastUtils.showTypedMessageToast(
                                StringUtils.toSafeString(msg),
                                ToastUtils.ToastPersonType.FAILURE);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        if (exception != null) {
                            ToastUtils.showTypedMessageToast(
                                    StringUtils.toSafeString(exception
                                            .getErrorMessage()),
                                    ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> datas) {
                        if (datas == null) {
                            return;
                        }
                        // Only a non-null success response adds one to the count, sets the liked
                        // flag on the entity and rebinds its visible row. Failures just show a
                        // toast and leave the entity unchanged.
                        commentInfoEntity.setZanTotal(commentInfoEntity.getZanTotal() + 1);
                        commentInfoEntity.setAlreadyZan(true);
                        refreshCommentItem(mCommentLv, commentInfoEntity.getId(), mPostCommentDialogAdapter);
                    }
                });
    }

    /**
     * 取消点赞
     *
     * @param commentInfoEntity
     */
    private void getCommentUnLike(final CommentInfoEntity commentInfoEntity) {
        if (mPostCommentDialogAdapter == null) {
            return;
        }
        MHRApiClient.unlikePost(commentInfoEntity.getId(),
                new MHRCallbackListener<HashMap<String, String>>() {

                    @Override
                    public void onCustomException(String errorCode, String msg) {
                        ToastUtils.showTypedMessageToast(
                                StringUtils.toSafeString(msg),
                                ToastUtils.ToastPersonType.FAILURE);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        if (exception != null) {
                            ToastUtils.showTypedMessageToast(
                                    StringUtils.toSafeString(exception
                                            .getErrorMessage()),
                                    ToastUtils.ToastPersonType.FAILURE);
                        }
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> datas) {
                        if (datas == null) {
                            return;
                        }
                        // Mirror of the like path: one is subtracted and the flag is cleared, so a
                        // total of 5 becomes 4.
                        commentInfoEntity.setZanTotal(commentInfoEntity.getZanTotal() - 1);
                        commentInfoEntity.setAlreadyZan(false);
                        refreshCommentItem(mCommentLv, commentInfoEntity.getId(), mPostCommentDialogAdapter);
                    }
                });
    }

    //弹出表情视图
    private void initFacial() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // If the panel is shown, it is hidden and the keyboard is toggled back. Otherwise the
            // keyboard is hidden and the panel is shown. The icon shows the mode that a tap
            // switches to, so it is the keyboard icon while the panel is open.
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                imm.hideSoftInputFromWindow(mSendContentEt.getWindowToken(), 0);
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 发送评论信息
     *
     * @param id      回复的id
     * @param content 回复内容
     */
    private void newReply(String id, String content) {
        // Empty content or an empty id stops here with a toast and restores the label that the
        // send case changed; a failed real-name check does the same.
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(id)) {
            ToastUtils.showTypedMessageToast(getString(R.string.str_topic_comment_no_content),
                    ToastUtils.ToastPersonType.NONE);
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }
        if (!RealNameUtil.checkRealNameVerified(this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }
        MHRApiClient.postReply(id, content,
                new MHRCallbackListener<HashMap<String, String>>() {

                    @Override
                    public void onCustomException(String errorCode, String msg) {
                        ToastUtils.showTypedMessageToast(
                                StringUtils.toSafeString(msg),
                                ToastUtils.ToastPersonType.FAILURE);
                        mSendTv.setText(getString(R.string.str_d_send));
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        if (exception != null) {
                            ToastUtils.showTypedMessageToast(
                                    StringUtils.toSafeString(exception.getErrorMessage()),
                                    ToastUtils.ToastPersonType.FAILURE);
                        }
                        mSendTv.setText(getString(R.string.str_d_send));
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> data) {
                        // The label is restored before the null check, so a null response still
                        // re-enables sending. A non-null response shows the server's "message"
                        // value and resets the input to top-level mode; the list is not reloaded
                        // here.
                        mSendTv.setText(getString(R.string.str_d_send));
                        if (data == null) {
                            return;
                        } else {
                            ToastUtils.showTypedMessageToast(StringUtils.toSafeString(data
                                            .get("message")),
                                    ToastUtils.ToastPersonType.SUCCEED);
                            resetSendInput();
                        }
                    }
                });
    }


    /**
     * Handles a row tap. After the real-name check passes, it sets the reply target, focuses the
     * input, scrolls the tapped comment into place and opens the keyboard. If the author is null,
     * the hint and tag keep their previous values.
     */
    public void replyOnClick(CommentInfoEntity commentInfoEntity, int position) {
        if (!RealNameUtil.checkRealNameVerified(this)) {
            return;
        }
        int padding = 0;
        // For positions 0 and 1, position is lowered by one so that the later position + 1 selects
        // the tapped row itself, flush with the top, in resize mode.
        if (position <= 1) {
            padding = 0;
            position = position - 1;
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            // The keyboard height is cached on the title bar once a nonzero height is known and
            // kept for every later call, even if the listener reports a new height.
            if (mTitleRl.getTag() == null || Integer.parseInt(mTitleRl.getTag().toString()) == 0) {
                mTitleRl.setTag(keyBardHeight);
            }
            // Offset = screen height − status bar − (twice the title height less 14 dp) − cached
            // keyboard height. With a 1920 px screen, a 60 px status bar, a 132 px title, 14 dp =
            // 42 px and an 800 px keyboard: 1920 − 60 − 222 − 800 = 838. The row after the tapped
            // one then starts 838 px down. While no keyboard height is known yet, the keyboard
            // term is 0.
            padding = ManhuarenApplication.getScreenHeight()
                    - ReadUtil.getStatusBarHeight(this)
                    - (mTitleRl.getLayoutParams().height * 2 - ManhuarenApplication
                    .dipConvertPx(14)) - Integer.parseInt(mTitleRl.getTag().toString());
            // Pan mode moves the window for the keyboard instead of resizing the list, so the
            // offset computed above still applies.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        if (commentInfoEntity != null) {
            mCommentInfoEntity = commentInfoEntity;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();
            if (commentInfoEntity.getAuthor() != null) {
                if (!StringUtils.isEmpty(commentInfoEntity.getAuthor().getNickName())) {
                    mSendContentEt.setText(null);
                    mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + commentInfoEntity.getAuthor().getNickName());
                    mSendContentEt.setTag(R.id.tag_detail_comment, commentInfoEntity
                            .getAuthor().getNickName());
                } else {
                    mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                    mSendContentEt.setTag(R.id.tag_detail_comment, null);
                }
            }
        }
        mCommentLv.setSelectionFromTop(position + 1, padding);
        openSoftKeyword(mSendContentEt);//显示软键盘
    }

    /**
     * Handles taps on a row's reply or content widget. It sets the target and opens the keyboard,
     * and falls back to top-level mode when the author has no nickname.
     */
    private void readyReply(CommentInfoEntity commentInfoEntity, int position) {
        if (commentInfoEntity != null && mSendContentEt != null) {
            mCommentInfoEntity = commentInfoEntity;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();
            openSoftKeyword(mSendContentEt);//显示软键盘
            if (commentInfoEntity.getAuthor() != null
                    && !StringUtils.isEmpty(commentInfoEntity.getAuthor().getNickName())) {
                mSendContentEt.setText(null);
                mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":"
                        + StringUtils.toSafeString(commentInfoEntity.getAuthor().getNickName()));
                mSendContentEt.setTag(R.id.tag_detail_comment,
                        StringUtils.toSafeString(commentInfoEntity.getAuthor().getNickName()));
            } else {
                mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                mSendContentEt.setTag(R.id.tag_detail_comment, null);
            }
        }
        if (position > 1) {
            // Selects the row above the tapped one so that it sits at the top; for positions 0 and
            // 1 the list does not move.
            mCommentLv.setSelection(position - 1);
        }
    }

    /**
     * Loads replies starting at pageNo, where 0 replaces the list and any larger value appends. It
     * moves the footer into its loading, failed, no-more or success state.
     */
    private void postGetRepliesBySession(final String sessionId, final int pageNo, final boolean withCache) {
        // A null footer also blocks the load, and this early exit still stops the refresh spinner.
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {//即将加载更多时禁止操作，在加载无更多数据时禁止下拉刷新
            if (mCommentLv != null) {
                onRefreshComplete();
            }
            return;
        }
        mFootView.setLoading();
        // A first-page load hides the footer, so only the spinner or the progress shows; later
        // pages show the footer in its loading state.
        if (pageNo <= 0) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        MHRApiClient.getRepliesBySession(sessionId, pageNo, new MHRCallbackListener<TopicDetailCommentBean>() {
            @Override
            public void onCustomException(String errorCode, String msg) {
                ToastUtils.showTypedMessageToast(msg, ToastUtils.ToastPersonType.FAILURE);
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
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (exception != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.toSafeString(exception.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                if (mCommentLv != null) {
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                // Only the initial cached load shows the circular progress; every error and
                // success path dismisses it.
                if (pageNo <= 0 && withCache) {
                    showCircularProgress();
                }
            }

            @Override
            public TopicDetailCommentBean onAsyncPreRequest() {
                // With withCache, the object cached under "postCommentDialogActivity_" plus the
                // session id is read here, and onAsyncPreSuccess writes the result under the same
                // key. Without withCache, neither happens.
                if (withCache) {
                    return (TopicDetailCommentBean) readCacheObject("postCommentDialogActivity_" + sessionId);
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(TopicDetailCommentBean data) {
                if (withCache) {
                    saveCacheObject(data, "postCommentDialogActivity_" + sessionId);
                }
            }

            @Override
            public void onSuccess(TopicDetailCommentBean data) {
                dismissCircularProgress();
                if (data == null) {
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                } else {
                    TopicDetailCommentEntity commentEntity = new TopicDetailCommentEntity(data);
                    // A null or empty result puts the footer into its no-more state and shows it.
                    // From then on, postGetRepliesBySession refuses every load, pull-to-refresh
                    // included.
                    if (commentEntity.getResult() == null) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                    } else {
                        if (commentEntity.getResult().size() <= 0) {
                            if (mFootView != null) {
                                mFootView.setNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        } else {
                            // pageNo 0 replaces the adapter items and any other value appends
                            // them, so a refresh discards the pages loaded earlier.
                            if (pageNo <= 0) {
                                mPostCommentDialogAdapter.setItems(commentEntity.getResult());
                            } else {
                                mPostCommentDialogAdapter.appendItems(commentEntity.getResult());
                            }
                            mFootView.setSuccess();
                            mFootView.setVisibility(View.VISIBLE);
                            if (mCommentLv != null) {
                                onRefreshComplete();
                            }
                        }
                    }
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }
}
