/*
 * Shows the comments for one book: a hot-comments block, then pages of newer comments, in one list
 * with an input bar for posting a new comment or replying to a tapped one, plus an emoji panel.
 * init reads the intent extras, initView builds the views and adapter, and initListener wires the
 * handlers and calls loadHotTxtComment. That request's onOver callback then asks for the first
 * page of newer comments. Scrolling to the bottom or tapping retry asks for the next page, keyed
 * by the last comment's id. A successful post reloads the hot list, which chains to the page load
 * again. The send path reads the shared reply target (hotCommentEntity) and the input view's tags
 * to choose between reply and new comment.
 */
package com.soltetia.cartoon.activities.novel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TxtDetailCommentAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetDetailCommentBean;
import com.soltetia.cartoon.bean.GetHotCommentBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.MyListView;
import com.soltetia.cartoon.common.view.TxtDetailCommentViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.GetDetailCommentEntity;
import com.soltetia.cartoon.entity.GetHotCommentEntity;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.entity.SendCommentEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

public class NovelCommentActivity extends BaseActivity {

    /**
     * Intent extra key for the club id; intoActivity writes it and init reads it back.
     */
    public static final String RELATE_CLUB_ID = "relate_club_id";
    /**
     * Intent extra key for the club flag; only the value 1 adds the list header and allows its
     * click to open the club screen.
     */
    public static final String IS_SHOW_RELATE_CLUB = "is_show_relate_club";

    private String relateClubId;//俱乐部id
    private int isShowRelateClub;//是否显示俱乐部

    /**
     * Comment being replied to. replyOnClick sets it, and the send handler reads its topic id,
     * comment id, user id and user name when the input carries a reply tag.
     */
    private HotCommentEntity hotCommentEntity;
    /**
     * -1 means no book was given; loadHotTxtComment then returns before any request, so the list
     * stays empty.
     */
    private int mBookId = -1;
    /**
     * List footer whose loading state also serves as the guard that stops overlapping page
     * requests in loadTxtCommentPage.
     */
    private FootView mFootView = null;
    private MyListView mListView;
    private ImageView mFacialIv;
    private EditText mSendEt;
    private ImageView mSendIv;
    private TextView mSendTv;
    private LoadingDialog mLoadingDialog;
    private TxtDetailCommentViewDescriptor mDescriptor;
    private FacialView mFacialFv;
    private TxtDetailCommentAdapter mAdapter;
    private View mHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_novel_comment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A missing extra gives -1 for both ints. intoActivity leaves out "bookId" when it is 0,
        // so that case also arrives as -1.
        mBookId = getIntent().getIntExtra("bookId", -1);
        relateClubId = getIntent().getStringExtra(RELATE_CLUB_ID);
        isShowRelateClub = getIntent().getIntExtra(IS_SHOW_RELATE_CLUB, -1);
    }

    @Override
    public void initView() {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.str_comment_title));
        titleTv.setVisibility(View.VISIBLE);
        ImageView mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvLeft.setImageResource(R.mipmap.icon_black_back);
        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        mListView = (MyListView) findViewById(R.id.listview);
        // Inflated here but added to the list only in initListener, and only when the club flag is
        // 1.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.headview_md_coment, null);
        mFacialIv = (ImageView) findViewById(R.id.iv_facial);
        mSendEt = (EditText) findViewById(R.id.et_send);
        mSendIv = (ImageView) findViewById(R.id.iv_send);
        mSendTv = (TextView) findViewById(R.id.tv_send);
        mFacialFv = (FacialView) findViewById(R.id.fv_facial);
        // The facial descriptor must be filled with data before populate() builds the panel from
        // it.
        FacialDataFactory.initFacialData(mFacialFv.getDescriptor());
        mFacialFv.populate();
        mFootView = new FootView(this);
        // The footer is added before setAdapter, which older ListView versions require.
        mListView.addFooterView(mFootView);
        mAdapter = new TxtDetailCommentAdapter();
        mListView.setAdapter(mAdapter);
        // A delete reloads the whole list from the hot comments down; a tap on an item starts a
        // reply to that comment.
        mAdapter.setDelCallback(new TxtDetailCommentAdapter.DelCallback() {

            @Override
            public void onDeleted() {
                refresh();
            }

            @Override
            public void onItemClick(HotCommentEntity comment, int clickPos) {
                replyOnClick(comment, clickPos);
            }
        });
        mAdapter.setActivity(this);
    }

    @Override
    public void initListener() {

        //查看绑定的俱乐部
        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks both conditions again, so a header click without a club id does nothing.
                if (isShowRelateClub == 1 && !StringUtils.isEmpty(relateClubId)) {
                    Intent intent = new Intent(NovelCommentActivity.this, CircleContentsActivity.class);
                    intent.putExtra("clubId", relateClubId);
                    startActivity(intent);
                }
            }
        });

        mSendIv.setOnClickListener(btnOnClickListener());
        // The dialog is only created here; each request callback dismisses it just when it is
        // showing.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setMessage(StringUtils.nullToEmpty(getString(R.string.str_send_ing)));
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                // Retry looks at the last list item. If it is hot, no newer comment has loaded
                // yet, so it restarts at origin 0; otherwise it continues after that item's
                // comment id.
                if (mAdapter == null || StringUtils.isEmptyList(mAdapter.getItems2())) {
                    return;
                }
                HotCommentEntity hotCommentEntity = mAdapter.getItem(mAdapter.getCount() - 1);
                if (hotCommentEntity.isHotComment()) {
                    loadTxtCommentPage(mBookId, 0, 20, 0);
                } else {
                    int originId = hotCommentEntity.getCommentId();
                    // An id of 0 or less gives no cursor to page from, so nothing is requested.
                    if (originId > 0) {
                        loadTxtCommentPage(mBookId, originId, 20, 0);
                    }
                }
            }
        });
        // Paging on scroll stops while the last item is hot, because the first page of newer
        // comments comes from the onOver chain in loadHotTxtComment instead. Every next page uses
        // the last comment id as the cursor, with size 20 and index 0.
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int lastVisibleItem) {
                if (mAdapter.getItems2().size() > 0) {
                    HotCommentEntity hotCommentEntity = mAdapter.getItem(mAdapter.getCount() - 1);
                    if (hotCommentEntity.isHotComment()) {
                        return;
                    }
                    int originId = hotCommentEntity.getCommentId();
                    if (originId > 0) {
                        loadTxtCommentPage(mBookId, originId, 20, 0);
                    }
                }
            }
        });
        mFacialIv.setOnClickListener(btnOnClickListener());
        mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {

            @Override
            public void onFacialSelected(FacialBean facial) {
                // The token goes in at the cursor (selection start), not at the end of the text.
                Editable editable = mSendEt.getText();
                int start = mSendEt.getSelectionStart();
                // A picture facial is inserted as the text "[name]" covered by a 50x50 pixel
                // ImageSpan. The field shows the image, but the sent string keeps the bracket
                // token. For example, name "smile" gives the 7-character token "[smile]", with the
                // span over 0..7.
                if (facial.isPic()) {
                    String src = "[" + facial.getName() + "]";
                    SpannableStringBuilder builder = new SpannableStringBuilder(src);
                    Drawable drawable = getResources().getDrawable(facial.getId());
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan span = new ImageSpan(drawable);
                    // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the token out of
                    // the image span.
                    builder.setSpan(span, 0, src.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(start, builder);
                } else {
                    editable.insert(start, facial.getName());
                }
            }
        });
        try {
            // Any touch on the list hides the emoji panel and the keyboard. When hiding succeeds,
            // hideSoftInputFromWindow returns true, and returning that marks the touch as
            // consumed.
            mListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        mFacialFv.setVisibility(View.GONE);
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (manager == null) {
                            return false;
                        }
                        // Without a focused view, the input field's window token is used to hide
                        // the keyboard.
                        if (getCurrentFocus() == null) {
                            return manager.hideSoftInputFromWindow(mSendEt.getWindowToken(), 0);
                        } else {
                            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (Exception e) {

                    }
                    return false;
                }
            });
        } catch (Exception e) {

        }
        mSendEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent arg1) {
                // The real-name check runs on every touch of the input. Returning false lets the
                // touch still reach the EditText for focus and caret.
                RealNameUtil.checkRealNameVerified(NovelCommentActivity.this);
                return false;
            }
        });

        //是否显示绑定的俱乐部
        if (isShowRelateClub == 1) {
            mListView.addHeaderView(mHeadView);
        }

        // The first load runs only when the adapter holds nothing yet.
        if (mAdapter.getCount() == 0) {
            loadHotTxtComment(mBookId, UserInfoController.getLoggedInUserId());
        }
    }

    private View.OnClickListener btnOnClickListener() {

        // One listener serves both the send and the emoji icons and branches on the view id.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.iv_send:
                        String sendStr = getString(R.string.str_d_send_ing);
                        // The send label doubles as the in-flight flag: while it reads the
                        // "sending" string, further taps send nothing. Every request callback and
                        // every failed real-name check sets it back to the normal send text.
                        if (!mSendTv.getText().toString().equals(StringUtils.nullToEmpty(sendStr))) {
                            if (StringUtils.isEmpty(mSendEt.getText().toString())) {
                                ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
                            } else {
                                String content = mSendEt.getText().toString();

                                mSendTv.setText(getString(R.string.str_d_send_ing));
                                showCircularProgress();
                                closeSoftKeyword(mSendEt);

                                // replyOnClick sets this tag to the target's user name, which
                                // makes this a reply; when the tag is null, a new top-level
                                // comment is posted.
                                Object o = mSendEt.getTag(R.id.tag_detail_comment);

                                if (o != null) {
                                    // Every key of the at-map found in the text is replaced by its
                                    // mapped value before the text is sent.
                                    if (mSendEt.getTag(R.id.tag_detail_at) != null) {
                                        HashMap<String, String> map = (HashMap<String, String>) mSendEt.getTag(R.id.tag_detail_at);
                                        Object[] objects = map.keySet().toArray();
                                        for (Object obj : objects) {
                                            content = content.replace(obj.toString(), map.get(obj));
                                        }
                                    }

                                    // The sender name is the user name or anonymous form when the
                                    // id is -1 or the nickname is empty, and the nickname
                                    // otherwise.
                                    if (UserInfoController.getLoggedInUserId() == -1) {
                                        if (mAdapter != null && hotCommentEntity != null) {
                                            postReplyComment(mBookId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                        }
                                    } else {
                                        if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                            if (mAdapter != null && hotCommentEntity != null) {
                                                postReplyComment(mBookId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                            }
                                        } else {
                                            if (mAdapter != null && hotCommentEntity != null) {
                                                postReplyComment(mBookId, hotCommentEntity.getTopicId(), hotCommentEntity.getCommentId(), StringUtils.nullToEmpty(UserInfoController.getNickName()), hotCommentEntity.getUserId(), hotCommentEntity.getUserName(), content);
                                            }
                                        }
                                    }
                                } else {

                                    // Same at-map substitution as the reply path, applied to a new
                                    // comment.
                                    if (mSendEt.getTag(R.id.tag_detail_at) != null) {
                                        HashMap<String, String> map = (HashMap<String, String>) mSendEt.getTag(R.id.tag_detail_at);
                                        Object[] objects = map.keySet().toArray();
                                        for (Object obj : objects) {
                                            content = content.replace(obj.toString(), map.get(obj));
                                        }
                                    }

                                    if (UserInfoController.getLoggedInUserId() == -1) {
                                        sendTxtComment(mBookId, StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()), content);
                                    } else {
                                        if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                            sendTxtComment(mBookId, StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()), content);
                                        } else {
                                            sendTxtComment(mBookId, StringUtils.nullToEmpty(UserInfoController.getNickName()), content);
                                        }
                                    }
                                }
                            }
                        }
                        // Tracking fires on every send tap, including taps blocked by the
                        // in-flight flag or by empty text.
                        ClickRecordUtil.trackMangaCommentPublish(NovelCommentActivity.this);
                        break;
                    case R.id.iv_facial:
                        // The panel toggles, and tracking fires, only after the real-name check
                        // passes.
                        if (RealNameUtil.checkRealNameVerified(NovelCommentActivity.this)) {
                            toggleFacialPanel();
                            ClickRecordUtil.trackMangaCommentExpression(NovelCommentActivity.this);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Switches between the emoji panel and the keyboard. The icon shows what the next tap will
     * bring up: the keyboard icon while the panel is open, the expression icon while it is closed.
     * Any exception, including a null manager, is swallowed.
     */
    private void toggleFacialPanel() {
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (mFacialFv.getVisibility() == View.VISIBLE) {
                mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
                mFacialFv.setVisibility(View.GONE);
                // Closing the panel forces the keyboard back so typing can go on.
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
                manager.hideSoftInputFromWindow(mSendEt.getWindowToken(), 0);
                mFacialFv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Posts a reply. toUserId and sendName are the target comment's user id and name, taken from
     * hotCommentEntity by the send handler.
     */
    public void postReplyComment(final int bookId, int topicId, final int commentId, String senderName, final String toUserId, String sendName, String content) {
        // The caller has already switched to the sending state, so a failed check must clear the
        // progress and restore the label here.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            dismissCircularProgress();
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }
        MHRApiClient.replyBookComment(bookId, topicId, commentId, senderName, toUserId, sendName, content, new MHRCallbackListener<SendCommentBean>() {

            @Override
            public void onAsyncPreOriginal(String reJson) {
                Logger.logDebug(reJson);
            }

            @Override
            public void onFailure(HttpException e) {
                // The toast needs a non-null exception, but the label and progress are reset on
                // every failure.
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
            public void onSuccess(SendCommentBean commentResultBean) {
                dismissCircularProgress();
                mSendTv.setText(getString(R.string.str_d_send));
                // A null body clears the progress but keeps the typed text and skips the reload.
                if (commentResultBean != null) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    SendCommentEntity entity = new SendCommentEntity(commentResultBean);
                    ToastUtils.showTypedMessageToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    // On success the input returns to new-comment mode, and the hot list is
                    // rebuilt, which also reloads the first page.
                    resetSendEt();
                    loadHotTxtComment(bookId, UserInfoController.getLoggedInUserId());
                } else {
                    Logger.logDebug("result is null");
                }
            }

            // Server-side errors reset the same state as transport failures, so sending can be
            // tried again.
            @Override
            public void onCustomException(String error, String message) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }
        });
    }

    /**
     * 评论
     */
    private void sendTxtComment(final int bookId, final String sendUserName, final String content) {
        // Same guard as in postReplyComment: the sending state set by the caller is undone when
        // verification fails.
        if (!RealNameUtil.checkRealNameVerified(this)) {
            dismissCircularProgress();
            mSendTv.setText(getString(R.string.str_d_send));
            return;
        }
        // Mirrors the reply callbacks: reset the label and progress, toast the outcome, and on a
        // non-null success clear the input and rebuild the list.
        MHRApiClient.postBookComment(bookId, sendUserName, content, new MHRCallbackListener<SendCommentBean>() {

            @Override
            public void onAsyncPreOriginal(String reJson) {
                Logger.logDebug(reJson);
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
            public void onSuccess(SendCommentBean commentResultBean) {
                dismissCircularProgress();
                mSendTv.setText(getString(R.string.str_d_send));
                if (commentResultBean != null) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    SendCommentEntity entity = new SendCommentEntity(commentResultBean);
                    ToastUtils.showTypedMessageToast(entity.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
                    resetSendEt();
                    loadHotTxtComment(bookId, UserInfoController.getLoggedInUserId());
                } else {
                    Logger.logDebug("result is null");
                }
            }

            @Override
            public void onCustomException(String error, String message) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
                mSendTv.setText(getString(R.string.str_d_send));
                dismissCircularProgress();
            }
        });
    }

    /**
     * 刷新
     */
    public void refresh() {
        // A full rebuild: hot comments first, then the first page of newer comments through
        // onOver.
        loadHotTxtComment(mBookId, UserInfoController.getLoggedInUserId());
    }

    /**
     * 载入热门评论
     */
    private void loadHotTxtComment(final int bookId, final int userId) {

        // With no book id there is no request, so onOver never runs and no page loads either.
        if (bookId == -1) {
            return;
        }

        MHRApiClient.getBookHotComments(bookId, userId, new MHRCallbackListener<GetHotCommentBean>() {

            // Chains the first page of newer comments (origin 0, size 20, index 0) onto this
            // request.
            @Override
            public void onOver() {
                loadTxtCommentPage(bookId, 0, 20, 0);
            }

            @Override
            public void onCustomException(String error, String msg) {
            }

            @Override
            public void onSuccess(GetHotCommentBean resultBean) {
                // A null result leaves the list as it was; an empty comment list clears it.
                if (resultBean != null) {
                    if (!StringUtils.isEmptyList(resultBean.getComments())) {
                        GetHotCommentEntity commentsEntity = new GetHotCommentEntity(resultBean);
                        HotCommentEntity title = new HotCommentEntity();
                        title.setHotComment(true);
                        title.setTitle(getString(R.string.str_md_hot_comment));
                        title.setViewType(1);
                        title.setHotComment(true);
                        // Every hot row is flagged hot; the paging and retry handlers read this
                        // flag on the last item.
                        for(HotCommentEntity hotCommentEntity:commentsEntity.getComments()){
                            hotCommentEntity.setHotComment(true);
                            hotCommentEntity.setViewType(0);
                        }
                        //创建广告item
                        AdEntity adEntity = new AdEntity(resultBean.getHotcommentAd());
                        //将广告item添加到数据组内
                        insertAd(adEntity, commentsEntity.getComments(), true);
                        commentsEntity.getComments().add(0, title);
                        // Clearing here is what makes refresh replace the list instead of adding
                        // to it.
                        mAdapter.clearItems();
                        // The last row of the hot block, which may be an ad row, gets the divider
                        // line.
                        commentsEntity.getComments().get(commentsEntity.getComments().size() - 1).setShowLine(true);
                        mAdapter.appendItems(commentsEntity.getComments());
                    } else {
                        if (mAdapter != null) {
                            mAdapter.clearItems();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }

    /**
     * 分页加载评论
     */
    private void loadTxtCommentPage(final int bookId, final int originId, final int pageSize, final int pageIndex) {

        // While the footer is loading, the call is dropped without a request, so scroll events
        // cannot start overlapping loads.
        if (mFootView != null && !mFootView.isLoading()) {
            mFootView.setLoading();
            // On the first page the footer is hidden; on later pages it stays visible to show
            // progress.
            if (originId <= 0) {
                mFootView.setVisibility(View.GONE);
            } else {
                mFootView.setVisibility(View.VISIBLE);
            }
            MHRApiClient.getBookComments(bookId, originId, pageSize, pageIndex, new MHRCallbackListener<GetDetailCommentBean>() {
                @Override
                public void onCustomException(String error, String message) {
                    if (mFootView != null)
                        mFootView.setFailed();
                }

                @Override
                public void onSuccess(GetDetailCommentBean resultBean) {
                    // A null or empty page marks the footer as no-more and shows it, which stops
                    // further paging attempts from the footer state.
                    if (resultBean != null && !StringUtils.isEmptyList(resultBean.getComments())) {
                        GetDetailCommentEntity commentsEntity = new GetDetailCommentEntity(resultBean);
                        HotCommentEntity title = new HotCommentEntity();
                        title.setTitle(getString(R.string.str_md_new_comment));
                        title.setViewType(1);
                        for(HotCommentEntity hotCommentEntity:commentsEntity.getComments()){
                            hotCommentEntity.setViewType(0);
                        }
                        //创建广告item
                        AdEntity adEntity = new AdEntity(resultBean.getCommentAd());
                        //将广告item添加到数据组内
                        insertAd(adEntity, commentsEntity.getComments(), true);
                        //  如果originId是0就添加头部
                        if (originId == 0) {
                            // Only the first page gets the "new comments" title, so later pages
                            // continue below the rows already shown.
                            commentsEntity.getComments().add(0, title);
                        }
                        // Pages are appended, never cleared, so the list grows until refresh
                        // rebuilds it.
                        mAdapter.appendItems(commentsEntity.getComments());
                        if (mFootView != null)
                            mFootView.setSuccess();
                    } else {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                    }

                }

                @Override
                public void onFailure(HttpException e) {
                    // A failed page sets the footer's failed state; its retry callback then calls
                    // onRetry in initListener.
                    if (mFootView != null)
                        mFootView.setFailed();
                }
            });
        }
    }

    /**
     * Inserts ad rows (view type 2) into the list in place. Positions are 1-based and sorted
     * first; each ad goes at its position minus one, plus the number of ads handled before it.
     * Example: positions [5,2] with ads [A,B] and six comments c1..c6 sort to [2,5] with [B,A]. B
     * goes in at index 1, and A at index 4+1=5, giving c1,B,c2,c3,c4,A,c5,c6, so each ad sits
     * before the comment at its position.
     */
    private void insertAd(AdEntity originalAdEntity, ArrayList<HotCommentEntity> hotCommentEntity, boolean isHotComment) {
        if (originalAdEntity != null) {
            if (originalAdEntity.getAdIndexPosition() != null && originalAdEntity.getAdIndexPosition().length > 0) {
                if (!StringUtils.isEmptyList(originalAdEntity.getAds())
                        && !StringUtils.isEmptyList(hotCommentEntity)) {
                    int offset = 0;
                    //排序一下
                    order(originalAdEntity.getAdIndexPosition(), originalAdEntity.getAds());
                    for (int i = 0; i < originalAdEntity.getAdIndexPosition().length; i++) {
                        // Positions without a matching ad are skipped.
                        if (originalAdEntity.getAds().size() > i) {
                            AdEntity.Ad ad = originalAdEntity.getAds().get(i);
                            HotCommentEntity adEntity = new HotCommentEntity();
                            adEntity.setAd(ad);
                            adEntity.setViewType(2);
                            adEntity.setHotComment(isHotComment);
                            adEntity.setRefreshIfReappear(originalAdEntity.getRefreshIfReappear());
                            int index = (originalAdEntity.getAdIndexPosition()[i]) - 1;
                            // Positions of 0 or less are clamped to the front of the list.
                            if (index < 0) {
                                index = 0;
                            }
                            index += offset;
                            // An index equal to or past the list size is not inserted, yet the
                            // offset still grows, so an ad meant for the very end is dropped.
                            if (index < hotCommentEntity.size()) {
                                hotCommentEntity.add(index, adEntity);
                            }
                            offset++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Exchange sort on the positions, ascending, in O(n²) steps. Each swap also swaps the ads at
     * the same two indices, but only when both indices exist in the ad list.
     */
    private void order(int[] adPositions, ArrayList<AdEntity.Ad> ads) {
        for (int i = 0; i < adPositions.length; i++) {
            for (int j = i + 1; j < adPositions.length; j++) {
                if (adPositions[i] > adPositions[j]) {
                    int tempPosition = adPositions[i];
                    adPositions[i] = adPositions[j];
                    adPositions[j] = tempPosition;
                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad temp = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, temp);
                    }
                }
            }
        }
    }

    /**
     * Turns the input bar toward the tapped comment. A failed real-name check returns before
     * anything changes.
     */
    public void replyOnClick(final HotCommentEntity dcEntity, final int clickPos) {

        if (!RealNameUtil.checkRealNameVerified(this)) {
            return;
        }

        if (dcEntity != null) {
            // Stored for the send handler even when the comment has no user name.
            hotCommentEntity = dcEntity;
            mSendEt.setFocusable(true);
            mSendEt.setFocusableInTouchMode(true);
            mSendEt.requestFocus();
            // With a user name, the input is cleared, the hint shows "reply:name", and the tag
            // sends the next post down the reply path. Without one, the tag is cleared, so the
            // post goes out as a new comment.
            if (!StringUtils.isEmpty(dcEntity.getUserName())) {
                mSendEt.setText(null);
                mSendEt.setHint(getResources().getString(R.string.str_reply) + ":" + dcEntity.getUserName());
                mSendEt.setTag(R.id.tag_detail_comment, dcEntity.getUserName());
            } else {
                mSendEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes));
                mSendEt.setTag(R.id.tag_detail_comment, null);
            }
        }

        // The keyboard opens even when the entity is null.
        openSoftKeyword(mSendEt);
        ClickRecordUtil.trackMangaCommentReply(this);
    }

    /**
     * Runs after a successful post: clearing the tag puts the next send back on the new-comment
     * path.
     */
    private void resetSendEt() {
        mSendEt.setTag(R.id.tag_detail_comment, null);
        mSendEt.setText(null);
        mSendEt.setHint(getString(R.string.str_c_publish_topic_detail_remakes)); // 恢复
        mFacialFv.setVisibility(View.GONE);
    }

    /**
     * Opens with no book id, so the screen shows the title bar but loads no comments.
     */
    public static void intoActivity(Context context) {
        intoActivity(context, 0, "", 0);
    }

    public static void intoActivity(Context context, int niceTitleId, String relateClubId, int isShowRelateClub) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NovelCommentActivity.class);
        // Leaving out the extra for 0 makes init fall back to -1.
        if (niceTitleId != 0) {
            intent.putExtra("bookId", niceTitleId);
        }
        intent.putExtra(RELATE_CLUB_ID, relateClubId);
        intent.putExtra(IS_SHOW_RELATE_CLUB, isShowRelateClub);
        context.startActivity(intent);
    }
}
