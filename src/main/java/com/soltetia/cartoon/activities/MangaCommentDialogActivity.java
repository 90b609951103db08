/*
 * Shows one manga comment thread as a paged list and lets the user post a new comment on the manga
 * or reply to a listed comment. initView binds the views and runs initData, which builds the
 * adapter and footer, reads the manga, topic and comment ids from the intent and loads the first
 * page; initListener uses that adapter, so it must run afterwards. Bottom-reached, footer retry
 * and pull-to-refresh all go through getMangaCommentDialog, which is gated by the footer's loading
 * and no-more state. The input box's tags and hotCommentEntity carry the reply target from
 * replyOnClick to the send handler, which picks postMangaComment or postReplyComment.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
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
import com.soltetia.cartoon.adapter.MangaCommentDialogAdapter;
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
 * 漫画评论详情
 */

public class MangaCommentDialogActivity extends BaseActivity {
    private RelativeLayout mTitleRl;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mCommentLv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FacialView mFacialFv;
    private ImageView mFacialIv;
    private EditText mSendContentEt;
    private TextView mSendTv;
    private ImageView mIvSend;
    /** 每一页的获取评论的条数 */
    private int limit = 20;
    /**
     * Thread ids come from the launching intent in initData and default to 0 when absent;
     * mMangaCommentId and mMangaTopicId are sent with every page request and also form the cache
     * key of the first load.
     */
    private int mMangaCommentId;
    private int mMangaId;
    private int mMangaTopicId;

    private MangaCommentDialogAdapter mMangaCommentDialogAdapter;
    /**
     * Besides being the list footer, its loading and no-more state decides whether
     * getMangaCommentDialog issues a request at all.
     */
    private FootView mFootView;
    /** 键盘高度 */
    private int keyBardHeight = 0;

    /**
     * Comment the user last tapped to reply to; the send handler reads its topic, comment and user
     * fields, but only while the input box carries a tag_detail_comment tag, so cleanSetupEt turns
     * replying off without clearing this field.
     */
    private CommentDialogEntity hotCommentEntity;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        // Layout must contain every id looked up in initView, including the title bar, list, swipe
        // layout, facial panel and send controls.
        return R.layout.activity_comment_detail;
    }

    @Override
    public void initView() {
        mTitleRl = (RelativeLayout) this.findViewById(R.id.rl_title);
        mLeftIv = (ImageView) this.findViewById(R.id.iv_left);
        mTitleTv = (TextView) this.findViewById(R.id.tv_title);
        mCommentLv = (ListView) this.findViewById(R.id.lv_comment);
        mSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.srl_comment);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
        mFacialFv = (FacialView) this.findViewById(R.id.fv_facial);
        mFacialIv = (ImageView) this.findViewById(R.id.iv_facial);
        mSendContentEt = (EditText) this.findViewById(R.id.et_send);
        mSendTv = (TextView) this.findViewById(R.id.tv_send);
        mIvSend = (ImageView) this.findViewById(R.id.iv_send);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        // initData needs the views bound above, and it creates the adapter and footer that
        // initListener registers callbacks on.
        initData();
        // Loads the facial entries into the panel's descriptor; the panel is only filled from them
        // when initListener calls mFacialFv.populate().
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());
    }

    @Override
    public void initListener() {
        mSendContentEt.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mFacialIv.setOnClickListener(getOnClickListener());
        mSendTv.setOnClickListener(getOnClickListener());
        mIvSend.setOnClickListener(getOnClickListener());

        // A chosen facial is inserted at the cursor; picture entries keep their bracketed name as
        // the text so the sent string still carries "[name]", while an ImageSpan covering that
        // whole text draws the icon in the box.
        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {

            @Override
            public void onFacialSelected(FacialBean facial) {
                Editable mEditable = mSendContentEt.getText();
                int start = mSendContentEt.getSelectionStart();
                if (facial.isPic()) {
                    String name = "[" + facial.getName() + "]";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(name);
                    Drawable drawable = getResources().getDrawable(facial.getId());
                    // The drawable needs explicit bounds or the ImageSpan has no size to draw; 50
                    // by 50 pixels is used regardless of screen density.
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan span = new ImageSpan(drawable);
                    ssb.setSpan(span, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mEditable.insert(start, ssb);
                } else {
                    mEditable.insert(start, facial.getName());
                }
            }
        });
        mFacialFv.populate();

        mSendContentEt.addTextChangedListener(new AtTextWatcher(mSendContentEt, this));

        // Paging uses the id of the last loaded comment as the offset: if the last row has id 873,
        // the next request is offset 873 with limit 20, without the progress spinner or cache. A
        // count of 0 or a last id of 0 or less requests nothing.
        mMangaCommentDialogAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int count) {
                if (count > 0 && mMangaCommentDialogAdapter != null) {
                    int commentId = mMangaCommentDialogAdapter.getItem(mMangaCommentDialogAdapter
                            .getCount() - 1).getCommentId();
                    if (commentId > 0) {
                        getMangaCommentDialog(commentId, limit, mMangaCommentId, mMangaTopicId, false);
                    }
                }
            }
        });
        // Offset 0 reloads the first page and, when comments come back, replaces the list through
        // setItems; while the footer reports loading or no-more, the call only stops the refresh
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {
                getMangaCommentDialog(0, limit, mMangaCommentId, mMangaTopicId, false);

            }
        });
        try {
        // Any touch on the list closes the facial panel and asks to hide the keyboard; the method
        // returns what hideSoftInputFromWindow returns, so a touch that actually hid the keyboard
        // is consumed and that touch does not reach the list.
        mCommentLv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                mFacialFv.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                IBinder v2;
                // With no focused view there is no focused window token, so the list's own token
                // is used to address the keyboard.
                if (getCurrentFocus() == null) {
                    v2 = mCommentLv.getWindowToken();
                } else {
                    v2 = getCurrentFocus().getWindowToken();
                }
                return imm.hideSoftInputFromWindow(v2, 0);
            }
        });
        }catch (Exception e){

        }

        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from parent.getAdapter() because the footer makes the list
                // wrap the adapter; a tap on the footer row yields null, which replyOnClick skips
                // when setting up the reply but still scrolls for.
                CommentDialogEntity mangaCommentEntity = (CommentDialogEntity) parent.getAdapter().getItem(position);
                replyOnClick(mangaCommentEntity, position);


            }
        });
        if (mFootView != null) {
            // Retry reloads the page after the last loaded comment, using its id as the offset
            // just as the bottom listener does; with no loaded items no request is made.
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {


                @Override
                public void onRetry() {
                    if (mMangaCommentDialogAdapter != null && !StringUtils.isEmptyList(mMangaCommentDialogAdapter
                            .getItems2())) {
                        if (mMangaCommentDialogAdapter.getItems2().size() <= 0) {
                            getMangaCommentDialog(0, limit, mMangaCommentId, mMangaTopicId, false);
                        } else {
                            int commentId = mMangaCommentDialogAdapter.getItem(mMangaCommentDialogAdapter
                                    .getCount() - 1).getCommentId();
                            if (commentId > 0) {
                                getMangaCommentDialog(commentId, limit, mMangaCommentId, mMangaTopicId, false);
                            }
                        }
                    }
                }
            });
        }
        // Gaining focus with an empty box drops any reply target so the next send posts a new
        // comment; replyOnClick relies on setting its tag only after requestFocus so this reset
        // does not undo it.
        mSendContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && (StringUtils.isEmpty(mSendContentEt.getText().toString()))){
                    cleanSetupEt();
                }
            }
        });

        // Returning false leaves the touch to the EditText itself, so the cursor and keyboard
        // still respond after the real-name check runs.
        mSendContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RealNameUtil.checkRealNameVerified(MangaCommentDialogActivity.this);
                return false;
            }

        });

    }

    public void initData(){
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setText(getResources().getString(R.string.str_no_commen_title));
        mMangaCommentDialogAdapter = new MangaCommentDialogAdapter();
        mFootView = new FootView(this);
        // The footer is added before setAdapter so the list wraps the adapter with the footer from
        // the start.
        mCommentLv.addFooterView(mFootView);
        mCommentLv.setAdapter(mMangaCommentDialogAdapter);
        mMangaCommentDialogAdapter.setListView(mCommentLv);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mMangaId = getIntent().getIntExtra("mangaId",0);
        mMangaTopicId = getIntent().getIntExtra("mangaTopicId",0);
        mMangaCommentId = getIntent().getIntExtra("mangaCommentId",0);
        // Only this first load passes isShowProgress true, which turns on the spinner and the read
        // and write of the cached response.
        getMangaCommentDialog(0, limit, mMangaCommentId, mMangaTopicId, true);
        SoftKeyboardUtil.addSoftKeyboardListener(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardChanged(int keyboardHeight, boolean isShow) {
                // The latest reported keyboard height is kept here; replyOnClick copies it onto
                // the title bar's tag to compute where to scroll the tapped row.
                keyBardHeight = keyboardHeight;
            }
        });
    }


    /**
     * 重置回复框信息
     */
    private void cleanSetupEt() {
        // Clearing this tag is what makes the send handler post a new manga comment instead of a
        // reply.
        mSendContentEt.setTag(R.id.tag_detail_comment,null);
        mSendContentEt.setText(null);
        mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
        mFacialFv.setVisibility(View.GONE);
    }


    /**
     * 获取对应漫画的评论的详情
     *
     * @param offset         偏移ID
     * @param limit          每页条数
     * @param topic_id       主题ID
     */
    private void getMangaCommentDialog(final int offset, int limit, final int comment_id, final int topic_id, final boolean isShowProgress) {
        // A request goes out only when the footer is neither loading nor in its no-more state;
        // otherwise the refresh spinner is stopped and nothing else happens, which also keeps
        // duplicate page loads from overlapping.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.setLoading();
            // The footer row is hidden for first-page loads and shown while a later page loads.
            if (offset <= 0) {
                mFootView.setVisibility(View.GONE);
            } else {
                mFootView.setVisibility(View.VISIBLE);
            }
            MHRApiClient.getMangaCommentDialogDetail(offset, limit, comment_id, topic_id, new MHRCallbackListener<GetCommentDialogBean>() {


                @Override
                public void onPreExecute() {
                    // The blocking spinner appears only for the initial first-page load, not for
                    // refreshes or paging.
                    if (offset <= 0 && isShowProgress) {
                        showCircularProgress();
                    }
                }

                @Override
                public void onCustomException(String errorCode, String errorMsg) {
                    ToastUtils.showTypedMessageToast(errorMsg, ToastUtils.ToastPersonType.FAILURE);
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
                    if (error != null) {
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                    if (mCommentLv != null) {
                        onRefreshComplete();
                    }
                    dismissCircularProgress();
                }

                @Override
                public GetCommentDialogBean onAsyncPreRequest() {
                    if (isShowProgress) {
                        // Only the initial load reads the cache, keyed by comment and topic id:
                        // comment 15 in topic 3 gives "mangaCommentDialogActivity_15_3". All other
                        // calls return null here.
                        return (GetCommentDialogBean) readCacheObject("mangaCommentDialogActivity_" + comment_id + "_" + topic_id);
                    } else {
                        return null;
                    }
                }

                @Override
                public void onAsyncPreSuccess(GetCommentDialogBean response) {
                    if (isShowProgress) {
                        // The response of the initial load is stored under the same key that
                        // onAsyncPreRequest reads.
                        saveCacheObject(response, "mangaCommentDialogActivity_" + comment_id + "_" + topic_id);
                    }
                }

                @Override
                public void onSuccess(GetCommentDialogBean response) {
                    dismissCircularProgress();
                    // A null response marks the footer failed so the retry callback can request
                    // the page again.
                    if (response == null) {
                        if (mFootView != null) {
                            mFootView.setFailed();
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                        return;
                    }

                    GetCommentDialogEntity responseEntity = new GetCommentDialogEntity(response);
                    // A null or empty comment list ends paging: the footer switches to no-more and
                    // stays visible, and rows already shown are kept, even on a refresh.
                    if (responseEntity.getComments() == null) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                        return;
                    } else if (responseEntity.getComments() != null && responseEntity.getComments().size() <= 0) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                        return;
                    } else if (responseEntity.getComments() != null && responseEntity.getComments().size() > 0) {
                        // Offset 0 or less means a first page, which replaces the rows; a positive
                        // offset appends the new page after them.
                        if (offset <= 0) {
                            mMangaCommentDialogAdapter.setItems(responseEntity.getComments());
                        } else {
                            mMangaCommentDialogAdapter.appendItems(responseEntity.getComments());
                        }
                        mFootView.setSuccess();
                        mFootView.setVisibility(View.VISIBLE);
                        if (mCommentLv != null) {
                            onRefreshComplete();
                        }
                        return;
                    }
                }
            });
        } else {
            if (mCommentLv != null) {
                onRefreshComplete();
            }
            return;
        }
    }

    /**
     * 监听
     */
    private View.OnClickListener getOnClickListener() {
        // One listener is shared by the back button, facial button, send icon, send label and
        // input box, and it branches on the clicked view's id.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {// 标题栏取消
                    finish();
                } else if (id == R.id.iv_facial) { // 表情
                    if (RealNameUtil.checkRealNameVerified(MangaCommentDialogActivity.this)) {
                        initFacial();
                    }
                } else if (id == R.id.iv_send) { // 点击发送按钮
                    // The send label doubles as an in-progress flag: while it reads the sending
                    // text, further taps are ignored. It is set below and set back to the send
                    // text by the post methods when they finish, fail or are refused by the
                    // real-name check.
                    if (!mSendTv.getText().toString().equals(StringUtils.nullToEmpty(getString(R.string.str_d_send_ing)))) {
                        if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                            ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                            return;
                        }

                        String content = mSendContentEt.getText().toString();
                        mSendTv.setText(getString(R.string.str_d_send_ing));
                        // The keyboard is closed before posting; the content was already read into
                        // content above.
                        closeSoftKeyword(mSendContentEt);
                        //替换@标记对应的内容
                        if (mSendContentEt.getTag(R.id.tag_detail_comment) == null) {
                            if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                                // Each key of the mention map is replaced by its value throughout
                                // the content, in the map's iteration order; with a map {"A":
                                // "B"}, "hi A" is sent as "hi B".
                                HashMap<String, String> map = (HashMap<String, String>) mSendContentEt.getTag(R.id.tag_detail_at);
                                Object[] str = map.keySet().toArray();
                                for (Object s : str) {
                                    content = content.replace(s.toString(), map.get(s));
                                }
                            }
                            // The user_name argument is chosen by login state: id -1 sends the
                            // name-or-anonymous value, a logged-in user with no nickname sends the
                            // session key, and otherwise the nickname is sent.
                            if (UserInfoController.getLoggedInUserId() == -1) {
                                postMangaComment(mMangaId, StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()), content);
                            } else {
                                if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                    postMangaComment(mMangaId, StringUtils.nullToEmpty(UserInfoController.getSessionKey()), content);
                                } else {
                                    postMangaComment(mMangaId, StringUtils.nullToEmpty(UserInfoController.getNickName()), content);
                                }
                            }
                            return;
                        }
                        // Mentions are substituted the same way for replies as for new comments.
                        if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
                            HashMap<String, String> map = (HashMap<String, String>) mSendContentEt.getTag(R.id.tag_detail_at);
                            Object[] str = map.keySet().toArray();
                            for (Object s : str) {
                                content = content.replace(s.toString(), map.get(s));
                            }

                        }

                        // A reply is sent only when a tapped comment is held; its topic id,
                        // comment id, user id and user name address the reply, and user_name is
                        // chosen by the same login rules as above.
                        if (mMangaCommentDialogAdapter != null && hotCommentEntity != null) {
                            if (UserInfoController.getLoggedInUserId() == -1) {
                                postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(),
                                        StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                            } else {
                                if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                    postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(),
                                            StringUtils.nullToEmpty(UserInfoController.getSessionKey()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                } else {
                                    postReplyComment(mMangaId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(),
                                            StringUtils.nullToEmpty(UserInfoController.getNickName()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                }
                            }
                        }
                    }
                } else if (id == R.id.et_send) {
                    // Tapping an empty box resets it to a new-comment state and closes the facial
                    // panel.
                    if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
                        cleanSetupEt();
                        mFacialFv.setVisibility(View.GONE);
                    }
                }
            }
        };
    }
    /**
     * 展开表情面板
     */
    private void initFacial() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The panel and the keyboard are swapped: an open panel is closed and the keyboard
            // toggled back on, while a closed panel first hides the keyboard and then opens. The
            // icon shows which one a tap will bring up next.
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);

                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                imm.hideSoftInputFromWindow(mSendContentEt.getWindowToken(), 0);
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }



    /**
     * Posts a new top-level comment on manga resource_id; each outcome sets the send label back,
     * and only a non-null success shows the server message and resets the box.
     */
    private void postMangaComment(int resource_id, String user_name, String content) {

        // If the real-name check fails, no request is made and the label is set back so the send
        // button works again.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }
        MHRApiClient.postMangaComment(resource_id, user_name, content, new MHRCallbackListener<SendCommentBean>() {

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMsg), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
            }

            @Override
            public void onFailure(HttpException error) {
                if (error != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                mSendTv.setText(getString(R.string.str_d_send));
            }

            @Override
            public void onSuccess(SendCommentBean response) {
                mSendTv.setText(getString(R.string.str_d_send));
                if (response != null) {
                    SendCommentEntity sendCommentEntity = new SendCommentEntity(response);
                    ToastUtils.showTypedMessageToast(sendCommentEntity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    // After a successful post the box returns to its empty new-comment state; the
                    // list itself is not changed here.
                    cleanSetupEt();
                } else {
                    Logger.logDebug("result is null");
                }
            }

            @Override
            public void onAsyncPreOriginal(String responseString) {
                // The raw response text is logged as it arrives, before it is handled as a bean.
                Logger.logDebug(responseString);
            }
        });
    }

    /**
     * 发送回复评论
     *
     * @param resource_id      漫画ID
     * @param topic_id         主题ID
     * @param reply_comment_id 被回复的评论ID
     * @param user_name        发送用户nickname
     * @param to_user          被回复用户ID
     * @param reply_to         被回复用户nickname
     * @param content          发送内容
     */
    public void postReplyComment(int resource_id, int topic_id, int reply_comment_id, String user_name, String to_user, String reply_to, String content) {
        // A failed real-name check sends nothing but sets the send label back so the in-progress
        // flag does not stay set.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }

        MHRApiClient.replyMangaComment(resource_id, topic_id, reply_comment_id, user_name, to_user, reply_to, content,
                new MHRCallbackListener<SendCommentBean>() {

                    @Override
                    public void onCustomException(String errorCode, String errorMsg) {
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMsg), ToastUtils.ToastPersonType.FAILURE);
                        mSendTv.setText(getString(R.string.str_d_send));
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (error != null) {
                            ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                        }
                        mSendTv.setText(getString(R.string.str_d_send));
                    }

                    @Override
                    public void onSuccess(SendCommentBean response) {
                        mSendTv.setText(getString(R.string.str_d_send));
                        if (response != null) {
                            SendCommentEntity sendCommentEntity = new SendCommentEntity(response);
                            ToastUtils.showTypedMessageToast(sendCommentEntity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                            // A successful reply clears the box and its reply tag, so the next
                            // send is a new comment unless another row is tapped.
                            cleanSetupEt();
                        } else {
                            Logger.logDebug("result is null");
                        }
                    }
                });
    }

    /**
     * Sets the input box up to reply to the tapped comment and scrolls the list to keep the row
     * visible above the keyboard. Rows 0 and 1 use resize mode and are scrolled to their own index
     * at the top, while lower rows use pan mode and the row after the tapped one is placed at a
     * computed distance from the list top.
     */
    public void replyOnClick(CommentDialogEntity mangaCommentEntity, int position) {
        if (!RealNameUtil.checkRealNameVerified(this)) {
            return;
        }

        int currentHeight;
        if (position <= 1) {
            //弹出输入框的步骤

            position--;
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            currentHeight = 0;
        } else {
            //弹出输入框的步骤
            if (mTitleRl.getTag() == null || Integer.parseInt(mTitleRl.getTag().toString()) == 0) {
                // The keyboard height is cached on the title bar at the first reply to a row below
                // the second. While the cached value is still 0 (keyboard not shown yet), it is
                // taken again on later replies.
                mTitleRl.setTag(keyBardHeight);
            }
            // Distance from the list top is screen height minus status bar minus twice the title
            // bar height plus 14dp, minus the cached keyboard height. With a 1920 px screen, a 60
            // px status bar, a 144 px title bar, 14dp equal to 42 px and an 800 px keyboard: 1920
            // - 60 - (288 - 42) - 800 = 814.
            currentHeight = (ManhuarenApplication.getScreenHeight() - ReadUtil.getStatusBarHeight(this)) - (mTitleRl.getLayoutParams().height * 2 - ManhuarenApplication.dipConvertPx(14)) - Integer.parseInt(mTitleRl.getTag().toString());
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // A null entity, as from a footer tap, leaves the reply state unchanged but still scrolls
        // and opens the keyboard.
        if (mangaCommentEntity != null) {
            this.hotCommentEntity = mangaCommentEntity;
            mSendContentEt.setFocusable(true);
            mSendContentEt.setFocusableInTouchMode(true);
            mSendContentEt.requestFocus();
            if (!StringUtils.isEmpty(mangaCommentEntity.getUserName())) {
                mSendContentEt.setText(null);
                mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + mangaCommentEntity.getUserName());
                // The user name becomes the reply tag, which switches the send handler to
                // postReplyComment; a comment without a user name leaves the tag null, so sending
                // posts a new comment even though hotCommentEntity was set.
                mSendContentEt.setTag(R.id.tag_detail_comment, mangaCommentEntity.getUserName());
            } else {
                mSendContentEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                mSendContentEt.setTag(R.id.tag_detail_comment, null);
            }
        }
            int currentIndex = position + 1;
            // For a tapped position of 5 this places row 6 at currentHeight pixels below the
            // list's top edge.
            mCommentLv.setSelectionFromTop(currentIndex, currentHeight);
            openSoftKeyword(mSendContentEt);
    }

    /**
     * 完成刷新
     */
    private void onRefreshComplete() {
        // Stopping the refresh spinner is posted with runOnUiThread, so network callbacks on any
        // thread can call this; on the UI thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }
    }
