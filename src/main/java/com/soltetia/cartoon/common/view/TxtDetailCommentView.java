/*
 * Shows a book's comments in a list above an input box with an emoji panel, and posts new comments
 * or replies through MHRApiClient. Loading is chained: prepareListView requests hot comments when
 * the adapter is empty, their rows replace the adapter's items, and when that request is over the
 * first 20 latest comments are requested and appended. The bottom listener and the footer retry
 * then page on, using the last row's comment id as the cursor. Ads are spliced into each batch at
 * 1-based positions. A tag on the input decides between reply and new comment, and a successful
 * send reloads the list from the hot comments.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TxtDetailCommentAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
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

/**
 * 文学详情_评论tab类
 * 
 */
public class TxtDetailCommentView extends BaseCustomRlView {
    /**
     * Supplies the value passed as book id (getSelectedPosition), the comment count, the comment
     * tag and the top listener. It is always read through getDescriptor, so a missing one falls
     * back to defaults.
     */
    private TxtDetailCommentViewDescriptor descriptor;
    private TextView sendBackground;
    private RelativeLayout facialLayout;
    private ImageView facialButton;
    private ImageView sendButton;
    /**
     * Its label doubles as the send state: while it shows the str_d_send_ing text, taps on the
     * send button post nothing more, and the send callbacks set it back to str_d_send.
     */
    private TextView sendText;
    /**
     * Besides the typed text, it carries two tags. A non-null tag_detail_comment means reply mode,
     * and tag_detail_at holds a map whose keys are replaced by their values in the text before it
     * is sent.
     */
    private EditText inputEdit;
    private MyListView listView;
    /** 列表底部加载view */
    private FootView footView;
    /** list view的head view */
    private View headView;
    private LoadingDialog loadingDialog;
    /**
     * Every adapter row is a HotCommentEntity: viewType 0 for a comment, 1 for a section title and
     * 2 for an ad, with the hot flag marking rows of the hot section.
     */
    private TxtDetailCommentAdapter adapter;
    /**
     * The emoji grid is filled from FacialDataFactory in initViews, and its listener inserts the
     * chosen entry into inputEdit at the cursor.
     */
    private FacialView facialView;
    
    /** 当前回复的评论对象 */
    private HotCommentEntity replyTarget;

    public TxtDetailCommentView(Context context) {
        super(context);
    }

    public TxtDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxtDetailCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The layout must provide every id looked up in initViews: listview, rl_facial, iv_facial,
     * tv_send_bg, et_send, iv_send, tv_send and fv_facial.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_md_tabview3;
    }

    /**
     * Looks up the child views, fills the emoji panel and wires the listeners; it starts no
     * loading itself, which waits for prepareListView. The list touch handler and the send handler
     * cast context to BaseActivity.
     */
    @Override
    public void initViews(Context context) {
        listView = (MyListView)findViewById(R.id.listview);
        // Inflated without a parent; it is only attached to the list, as a header, by
        // prepareListView when the comment count is 1.
        headView = LayoutInflater.from(context).inflate(R.layout.headview_md_coment, null);
        facialLayout = (RelativeLayout)findViewById(R.id.rl_facial);
        facialButton = (ImageView)findViewById(R.id.iv_facial);
        sendBackground = (TextView)findViewById(R.id.tv_send_bg);
        inputEdit = (EditText)findViewById(R.id.et_send);
        sendButton = (ImageView)findViewById(R.id.iv_send);
        sendText = (TextView)findViewById(R.id.tv_send);

        facialView = (FacialView)findViewById(R.id.fv_facial);
        FacialDataFactory.initFacialData(facialView.getDescriptor());
        facialView.populate();

        footView = new FootView(context);
        // The footer is the paging indicator that loadDetailComments switches between loading,
        // success, no-more and failed, and it carries the retry callback set below.
        listView.addFooterView(footView);
        adapter = new TxtDetailCommentAdapter();
        listView.setAdapter(adapter);
        // After a delete, the parent's count drops by one and the list is rebuilt through
        // refreshHotComments, whose hot request clears the adapter before refilling it.
        adapter.setDelCallback(new TxtDetailCommentAdapter.DelCallback() {
            @Override
            public void onDeleted() {
                // 通知父Activity更新评论数量
                if (context instanceof TxtDetailActivity) {
                    ((TxtDetailActivity) context).modifyCoummentCount(-1);
                }
                // 刷新评论信息
                refreshHotComments();
            }
            // Tapping a row makes it the reply target; the position is passed on, but replyTo does
            // not read it.
            @Override
            public void onItemClick(HotCommentEntity commentEntity, int position) {
                replyTo(commentEntity,position);
                
            }
        });
        if (context instanceof BaseActivity) {
            adapter.setActivity((BaseActivity) context);
        }
        
        
        // The header reacts only when exactly one comment is counted and a comment tag is set. It
        // then opens CircleContentsActivity with the tag as clubId; any other tap does nothing.
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDescriptor().getCommentCount() == 1 && !StringUtils
                    .isEmpty(getDescriptor().getCommentTag())) {
                    //跳转到对应亦站
                    Intent intent = new Intent(context, CircleContentsActivity.class);
                    intent.putExtra("clubId",getDescriptor().getCommentTag());
                    context.startActivity(intent);
                }
            }
        });

        // One listener factory serves both the send and the emoji buttons, branching on the view
        // id; each button gets its own instance.
        sendButton.setOnClickListener(createSendClickListener());
        // The dialog is only ever dismissed, in the send callbacks, and only when it is showing.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingText(StringUtils.nullToEmpty(context.getString(R.string.str_send_ing)));
        footView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                // Retry picks what to reload from the last adapter row. A hot last row means no
                // latest comments follow it, so the first latest page (cursor 0, 20 rows) is
                // requested; otherwise paging resumes from that row's comment id. With an empty
                // adapter it does nothing.
                if (adapter != null) {
                    if (StringUtils.isEmptyList(adapter.getItems2())) {
                        return;
                    }
                    int size = adapter.getItems2().size();
                    // 判断有没有热门评论
                    if (size > 0) {
                        HotCommentEntity hce = adapter.getItem(adapter.getCount() - 1);
                        if (hce.isHotComment()) {  // 判断最后一条评论，是否热门评论
                            // 重新加载最新评论的第一页
                            loadDetailComments(getDescriptor().getSelectedPosition(), 0, 20, 0);
                        } else {
                            // A non-positive id gives no cursor, so no request is made.
                            int commentId = hce.getCommentId();
                            if (commentId > 0) {
                                loadDetailComments(getDescriptor().getSelectedPosition(), commentId,
                                    20, 0);
                            }
                        }
                    } else { // 热门评论为空，则最新评论也为空
                        prepareListView();
                    }

                }
            }
        });
        // Reaching the bottom pages on only when the last row is not hot and has a positive
        // comment id, which becomes the cursor for the next 20 rows. loadDetailComments itself
        // drops the call while a page is still loading.
        adapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int viewTypeId) {
                if (adapter.getItems2().size() > 0) {
                    HotCommentEntity hce = adapter.getItem(adapter.getCount() - 1);
                    if (!hce.isHotComment()) {
                        int commentId = hce.getCommentId();
                        if (commentId > 0) {
                            loadDetailComments(getDescriptor().getSelectedPosition(), commentId, 20, 0);
                        }
                    }
                }
            }
        });
        facialButton.setOnClickListener(createSendClickListener());
        // A picture emoji goes in as the text "[name]", covered by an ImageSpan of its drawable
        // with 50x50 px bounds. The field shows the image, but its text, which is what gets sent,
        // stays the bracketed name. Other entries go in as plain text. Both insert at the
        // selection start, so a selected range is kept rather than replaced.
        facialView.getDescriptor().setListener(new FacialView.IFacialListener() {
            @Override
            public void onFacialSelected(FacialBean bean) {
                Editable editable = inputEdit.getText();
                int selectBeginIndex = inputEdit.getSelectionStart();
                if (bean.isPic()) {
                    String text = "[" + bean.getName() + "]";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                    Drawable drawable = getResources().getDrawable(bean.getId());
                    drawable.setBounds(0, 0, 50, 50);
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    ssb.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(selectBeginIndex, ssb);
                } else {
                    editable.insert(selectBeginIndex, bean.getName());
                }
            }
        });
        try {
            // Any touch on the list hides the emoji panel and the soft keyboard, using the focused
            // view's window token when there is one. The handler returns whether the keyboard was
            // actually hidden, so a touch that closes it is consumed and does not reach the list
            // as a scroll or click.
            listView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean flag=false;
                    try {
                        facialView.setVisibility(View.GONE);
                        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(((BaseActivity)context).getCurrentFocus()!=null)
                        flag= imm.hideSoftInputFromWindow(
                                ((BaseActivity)context).getCurrentFocus().getWindowToken(),
                                0);
                        else
                            flag=  imm.hideSoftInputFromWindow(
                                    inputEdit.getWindowToken(),
                                    0);
                    } catch (Exception e) {

                    }
                    return flag;
                
                }

            });
        } catch (Exception e) {

        }
        // Every touch on the input runs the real-name check. Returning false lets the field still
        // take focus and place the cursor.
        inputEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RealNameUtil.checkRealNameVerified(context);
                return false;
            }
        });
    }

    /**
     * Safe to call repeatedly. The header is removed before it is re-added, so it appears at most
     * once, and hot comments are fetched only when the adapter is empty, which then chains to the
     * first latest page. It also hands the descriptor's top listener to the list and returns
     * false.
     */
    @Override
    public boolean prepareListView() {
        if (getDescriptor().getCommentCount() == 1) {
            listView.removeHeaderView(headView);
            listView.addHeaderView(headView);
        }
        if (adapter.getCount() == 0) {
            loadHotComments(getDescriptor().getSelectedPosition(),
                UserInfoController.getUserIdOrAnonymous());
        }
        listView.setmIOnTopListener(getDescriptor().getOnTopListener());
        return false;
    }

    /**
     * 打开或关闭表情界面
     * 
     */
    private void toggleFacialPanel() {
        // Switches between the emoji panel and the keyboard and swaps the button icon to match.
        // Closing the panel brings the keyboard back by toggling it; opening the panel hides the
        // keyboard first. Any exception is ignored.
        try {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (facialView.getVisibility() == View.VISIBLE) {
                facialButton.setImageResource(R.mipmap.icon_c_expression_normal);
                facialView.setVisibility(View.GONE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_NOT_ALWAYS);// 切换软键盘
            } else {
                facialButton.setImageResource(R.mipmap.icon_c_keyboard_normal);
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                facialView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 打开软键盘
     * 
     * @param mEditText 输入框
     */
    public void showKeyboard(EditText mEditText) {
        // Asks for the keyboard with SHOW_FORCED on the given field; any exception from the input
        // manager is ignored.
        try {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {

        }
    }

    /**
     * 关闭软键盘
     * 
     * @param mEditText 输入框
     */
    public void hideKeyboard(EditText mEditText) {
        // Hides the keyboard using the given field's window token; any exception is ignored.
        try {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * 根据用户ID加载热门评论
     * 
     */
    private void loadHotComments(final int bookId, int userId) {
        // A book id of -1 skips loading entirely, so the follow-up latest page from onOver is not
        // requested either.
        if (bookId == -1) {
            return;
        }
        // The user id is handed straight to the API. The first load passes getUserIdOrAnonymous,
        // while a send passes getLoggedInUserId.
        MHRApiClient.getBookHotComments(bookId, userId, new MHRCallbackListener<GetHotCommentBean>() {
            @Override
            public void onSuccess(GetHotCommentBean result) {
                // A null result or an empty comment list empties the adapter instead of showing a
                // hot section.
                if (result != null) {
                    if (StringUtils.isEmptyList(result.getComments())) {
                        if (adapter != null) {
                            adapter.clearItems();
                        }
                    } else {
                        GetHotCommentEntity getHotCommentEntity = new GetHotCommentEntity(result);

                        // The title row is a viewType 1 row flagged hot and holding
                        // str_md_hot_comment. It goes in at index 0 only after the ads are merged,
                        // so ad positions count from the first hot comment.
                        final HotCommentEntity hotCommentTile = new HotCommentEntity();
                        // 热门评论标头实体
                        hotCommentTile.setHotComment(true);
                        // 热门评论固定标头
                        hotCommentTile.setTitle(context.getString(R.string.str_md_hot_comment));
                        hotCommentTile.setViewType(1);
                        hotCommentTile.setHotComment(true);
                        // 热门评论实体集合
                        ArrayList<HotCommentEntity> hotComments = getHotCommentEntity.getComments();
                        // Each hot comment becomes a plain comment row (viewType 0) flagged hot.
                        int length = hotComments.size();
                        for (int i = 0; i < length; i++) {
                            HotCommentEntity item = hotComments.get(i);
                            item.setHotComment(true);
                            item.setViewType(0);
                        }
                        // 热门评论广告实体
                        AdEntity hotcommentAdEntity = new AdEntity(result.getHotcommentAd());
                        mergeAds(hotcommentAdEntity, getHotCommentEntity.getComments(), true);
                        // 将热门评论标头实体插入集合
                        getHotCommentEntity.getComments().add(0, hotCommentTile);
                        // 移除上一页数据
                        adapter.clearItems();
                        // 设置热门评论分隔线逻辑
                        getHotCommentEntity.getComments()
                            .get(getHotCommentEntity.getComments().size() - 1).setShowLine(true);
                        // 加载热门评论实体
                        adapter.appendItems(getHotCommentEntity.getComments());

                    }

                } else if (adapter != null) {
                    adapter.clearItems();
                }

            }

            // A custom error or a failure empties the list, just as a null result does.
            @Override
            public void onCustomException(String style, String errorMessage) {
                if (adapter != null) {
                    adapter.clearItems();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                if (adapter != null) {
                    adapter.clearItems();
                }
            }

            // Chaining the first latest page from onOver ties it to the end of the hot request; a
            // book id of -1 never gets this far.
            @Override
            public void onOver() {
                loadDetailComments(bookId, 0, 20, 0);

            }
        });

    }

    /**
     * 加载最新评论<br>
     * 参数为0时加载一页评论<br>
     * 参数为评论 id 时加载上一页评论<br>
     * 
     */
    private void loadDetailComments(final int bookId, final int commentId, int limit, final int bClear) {
        // 正在加载时不重复请求
        if (null != footView && !footView.isLoading()) {
            // Marking the footer as loading before the request makes later calls return early
            // until a callback sets success, no-more or failed. The footer is shown only when
            // paging from a cursor, so the first page loads without it.
            footView.setLoading();
            if (commentId > 0) {
                footView.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
            // limit and bClear go straight to the API; every caller here passes 20 and 0.
            MHRApiClient.getBookComments(bookId, commentId, limit, bClear,
                new MHRCallbackListener<GetDetailCommentBean>() {
                    @Override
                    public void onSuccess(GetDetailCommentBean result) {
                        // A null or empty page is read as the end. The footer switches to no-more
                        // and stays visible, and the adapter is left as it is.
                        if (result != null && !StringUtils.isEmptyList(result.getComments())) {

                            GetDetailCommentEntity detailCommentEntity = new GetDetailCommentEntity(
                                result);

                            // The str_md_new_comment title (viewType 1, not hot) is inserted only
                            // for the first page, cursor 0, so later pages append below the
                            // existing title without repeating it.
                            final HotCommentEntity newCommentTile = new HotCommentEntity();
                            // 新评论标题
                            newCommentTile.setTitle(context.getString(R.string.str_md_new_comment));
                            newCommentTile.setViewType(1);
                            // 获得最新评论
                            ArrayList<HotCommentEntity> newComment = detailCommentEntity
                                .getComments();
                            int length = newComment.size();
                            for (int i = 0; i < length; i++) {
                                newComment.get(i).setViewType(0);
                            }
                            // 最新评论广告
                            AdEntity detailCommentAdEntity = new AdEntity(result.getCommentAd());
                            mergeAds(detailCommentAdEntity, detailCommentEntity.getComments(), true);
                            // 插入最新评论的标题
                            if (0 == commentId) {
                                detailCommentEntity.getComments().add(0, newCommentTile);
                            }
                            // Pages are appended and never replace anything, so they pile up below
                            // the hot section. Only loadHotComments clears the adapter.
                            adapter.appendItems(detailCommentEntity.getComments());

                            if (null != footView) {
                                footView.setSuccess();
                            }
                        } else {
                            if (null != footView) {
                                footView.setNoMore();
                                footView.setVisibility(View.VISIBLE);
                            }
                        }


                    }

                    // A failure leaves the rows untouched and shows the footer in its failed
                    // state, whose retry callback decides what to reload.
                    @Override
                    public void onFailure(HttpException e) {
                        if (null != footView) {
                            footView.setFailed();
                            footView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCustomException(String style, String errorMessage) {
                        if (null != footView) {
                            footView.setFailed();
                            footView.setVisibility(View.VISIBLE);
                        }
                    }
                });
        }

    }

    /**
     * 设置是否滚动list view
     */
    public void setScrollViewCanScrolling(boolean canScroll) {
        // Has no effect until initViews has found the list.
        if (listView != null) {
            listView.setCanScroll(canScroll);
        }
    }

    /**
     * A descriptor of any other type throws ClassCastException here.
     */
    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (TxtDetailCommentViewDescriptor)descriptor;
    }

    /**
     * When none was set, each call returns a fresh default descriptor, so anything written to it
     * is lost.
     */
    @Override
    public TxtDetailCommentViewDescriptor getDescriptor() {
        return descriptor == null ? new TxtDetailCommentViewDescriptor() : descriptor;
    }

    /**
     * 合并评论和广告列表
     *
     * @param adEntity 广告entity
     * @param commentEntity 评论entity
     * @param notInsertBeforeComment 插入的广告实体的热门评论标记
     */
    private void mergeAds(AdEntity adEntity, ArrayList<HotCommentEntity> commentEntity,
        boolean notInsertBeforeComment) {
        // Nothing is merged unless there is at least one position, at least one ad and at least
        // one comment.
        if (adEntity == null || adEntity.getAdIndexPosition() == null
            || adEntity.getAdIndexPosition().length <= 0 || StringUtils.isEmptyList(adEntity.getAds())
            || StringUtils.isEmptyList(commentEntity)) {
            return;
        }
        // 对索引列表和广告列表的数组进行排序
        sortAdPositions(adEntity.getAdIndexPosition(), adEntity.getAds());
        // 用于记录已经插入广告实体的数量
        int insertNum = 0;
        // Positions are 1-based slots in the list as it was before any insert. The slot minus one,
        // clamped at 0, plus the number of ads already handled gives the insert index. With five
        // comments, positions {3,1} and ads {A,B}, sorting gives {1,3} and {B,A}; B goes to index
        // 0, then A to 2+1=3, just before the third original comment. Positions without a matching
        // ad are skipped.
        int indexSize = adEntity.getAdIndexPosition().length;
        for (int i = 0; i < indexSize; i++) {
            if (adEntity.getAds().size() > i) {
                AdEntity.Ad ad = adEntity.getAds().get(i);
                final HotCommentEntity commentEntityTemp = new HotCommentEntity();
                commentEntityTemp.setAd(ad);
                commentEntityTemp.setViewType(2);
                commentEntityTemp.setHotComment(notInsertBeforeComment);
                commentEntityTemp.setRefreshIfReappear(adEntity.getRefreshIfReappear());
                // An index at or past the current size is not inserted, yet insertNum still grows.
                // Ads therefore land only before existing rows, never after the last one.
                int index = adEntity.getAdIndexPosition()[i] - 1;
                if (index < 0) {  // 防止索引计算错误，导致越界
                    index = 0;
                }
                index += insertNum;
                if (index < commentEntity.size()) {
                    commentEntity.add(index, commentEntityTemp);
                }
                insertNum++;
            }
        }
    }

    /**
     * 重置输入框状态
     */
    private void clearInput() {
        // Removing the reply tag puts the next send back into new-comment mode; replyTarget and
        // the tag_detail_at map are left as they are.
        inputEdit.setTag(R.id.tag_detail_comment, null);
        inputEdit.setText(null);
        inputEdit.setHint(context.getString(R.string.str_c_publish_topic_detail_remakes));
        facialView.setVisibility(View.GONE);
    }

    /**
     * 针对插有广告的评论实体、广告实体集合进行排序
     * <p>
     * 避免减去插入广告索引的时候出错
     */
    private void sortAdPositions(int[] positions, ArrayList<AdEntity.Ad> ads) {
        // Sorts the positions ascending in place, swapping the ads at the same indices so each ad
        // stays with its slot. When there are fewer ads than positions, a swap reaching past the
        // ad list moves only the positions. For example, {3,1} with ads {A} becomes {1,3} with A
        // still first, now paired with slot 1.
        for (int i = 0; i < positions.length; i++) {
            for (int j = i + 1; j < positions.length; j++) {
                if (positions[i] > positions[j]) {
                    int tempPosition = positions[i];
                    positions[i] = positions[j];
                    positions[j] = tempPosition;
                    // 兼容广告位变少情况下
                    if (i < ads.size() && j < ads.size()) {
                        AdEntity.Ad tempAd = ads.get(i);
                        ads.set(i, ads.get(j));
                        ads.set(j, tempAd);
                    }
                }
            }
        }
    }

    /**
     * 发送按钮的点击事件
     */
    private OnClickListener createSendClickListener() {
        // For the send button, a tap while the label shows the sending text posts nothing, so only
        // one send runs at a time. Empty input shows an error toast instead of sending.
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.iv_send:
                    if (!sendText.getText().toString()
                        .equals(StringUtils.nullToEmpty(context.getString(R.string.str_d_send_ing)))) {
                        if (!StringUtils.isEmpty(inputEdit.getText().toString())) {
                            String content = inputEdit.getText().toString();
                            // From here the label and spinner stay in the sending state until a
                            // send callback or a failed real-name check resets them. A non-null
                            // tag_detail_comment, set by replyTo, selects the reply branch.
                            sendText.setText(context.getString(R.string.str_d_send_ing));
                            // 显示转圈
                            ((BaseActivity) context).showCircularProgress();
                            ((BaseActivity) context).closeSoftKeyword(inputEdit);
                            // 是否回复别人的评论
                            if (inputEdit.getTag(R.id.tag_detail_comment) != null) {
                                // Each key of the tag_detail_at map found in the text is replaced
                                // by its value, in the map's key order; new comments get the same
                                // substitution below.
                                if (inputEdit.getTag(R.id.tag_detail_at) != null) {
                                    HashMap<String, String> nameMap = (HashMap<String, String>)inputEdit
                                        .getTag(R.id.tag_detail_at);
                                    Object[] keys = nameMap.keySet().toArray();
                                    int length = keys.length;
                                    for (int i = 0; i < length; i++) {
                                        content = content.replace(keys[i].toString(),
                                            nameMap.get(keys[i]));
                                    }
                                }
                                // Without a reply target, nothing is sent from this branch.
                                if (adapter != null && replyTarget != null) {
                                    // The alias depends on login state. With user id -1 it is
                                    // getUserNameOrAnonymous; when logged in it is the nickname,
                                    // or the session key when the nickname is empty. The reply
                                    // carries the target's topic id, comment id, user id and user
                                    // name.
                                    if (UserInfoController.getLoggedInUserId() == -1) {
                                        sendReplyToComment(getDescriptor().getSelectedPosition(),
                                            replyTarget.getTopicId(),
                                            replyTarget.getCommentId(),
                                            StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()),
                                            replyTarget.getUserId(), replyTarget.getUserName(),
                                            content);
                                    } else {
                                        if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                            sendReplyToComment(getDescriptor().getSelectedPosition(),
                                                replyTarget.getTopicId(),
                                                replyTarget.getCommentId(),
                                                StringUtils.nullToEmpty(UserInfoController.getSessionKey()),
                                                replyTarget.getUserId(), replyTarget.getUserName(),
                                                content);
                                        } else {
                                            sendReplyToComment(getDescriptor().getSelectedPosition(),
                                                replyTarget.getTopicId(),
                                                replyTarget.getCommentId(),
                                                StringUtils.nullToEmpty(UserInfoController.getNickName()),
                                                replyTarget.getUserId(), replyTarget.getUserName(),
                                                content);
                                        }
                                    }
                                }
                            } else {
                                if (inputEdit.getTag(R.id.tag_detail_at) != null) {
                                    HashMap<String, String> nameMap = (HashMap<String, String>)inputEdit
                                        .getTag(R.id.tag_detail_at);
                                    Object[] keys = nameMap.keySet().toArray();
                                    int length = keys.length;
                                    for (int i = 0; i < length; i++) {
                                        content = content
                                            .replace(keys[i].toString(), nameMap.get(keys[i]));
                                    }
                                }
                                // The alias is chosen exactly as for replies: the anonymous name
                                // when logged out, otherwise the nickname, or the session key when
                                // there is no nickname.
                                if (UserInfoController.getLoggedInUserId() == -1) {
                                    sendNewComment(getDescriptor().getSelectedPosition(),
                                        StringUtils.nullToEmpty(UserInfoController.getUserNameOrAnonymous()),
                                        content);
                                } else {
                                    if (StringUtils.isEmpty(UserInfoController.getNickName())) {
                                        sendNewComment(getDescriptor().getSelectedPosition(),
                                            StringUtils.nullToEmpty(UserInfoController.getSessionKey()),
                                            content);
                                    } else {
                                        sendNewComment(getDescriptor().getSelectedPosition(),
                                            StringUtils.nullToEmpty(UserInfoController.getNickName()),
                                            content);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showTypedMessageToast(
                                getResources().getString(R.string.str_send_post_content_error),
                                ToastUtils.ToastPersonType.NONE);
                        }
                    }
                    // Every tap on the send button is tracked, including ignored ones.
                    ClickRecordUtil.trackSendCommentClick(context);
                    break;
                case R.id.iv_facial:
                    // The emoji panel opens or closes only once the real-name check passes.
                    if(RealNameUtil.checkRealNameVerified(context)){
                      toggleFacialPanel();
                      ClickRecordUtil.trackDetailExpressionClick(context);
                    }
                    break;
                default:
                    break;
                }
            }
        };
    }

    /**
     * 回复评论
     *
     * @param bookId 书籍ID
     * @param topicId 主题ID
     * @param commentId 评论ID
     * @param aliasName 用户别名
     * @param userId 被回复用户的ID
     * @param userName 被回复用户别名
     * @param commentContent 评论内容
     */
    public void sendReplyToComment(final int bookId, int topicId, int commentId, String aliasName, String userId, String userName, String commentContent) {
        // A failed real-name check undoes the sending state that the click handler set, so the
        // button works again.
        if(!RealNameUtil.checkRealNameVerified(context)){
            ((BaseActivity)context).dismissCircularProgress();
            sendText.setText(context.getString(R.string.str_d_send));
            return;
        }
        MHRApiClient.replyMangaComment(bookId, topicId, commentId, aliasName, userId, userName,
            commentContent, new MHRCallbackListener<SendCommentBean>() {
                @Override
                public void onSuccess(SendCommentBean result) {
                    ((BaseActivity)context).dismissCircularProgress();
                    sendText.setText(context.getString(R.string.str_d_send));
                    // With a result, the server's message is shown, the input leaves reply mode
                    // and the list reloads from the hot comments using the logged-in user id. A
                    // null result is only logged and keeps the typed text.
                    if (result != null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        SendCommentEntity sendCommentUtil = new SendCommentEntity(
                            result);
                        // 提示评论成功
                        ToastUtils
                                .showTypedMessageToast(sendCommentUtil.getMessage(),
                                    ToastUtils.ToastPersonType.SUCCEED);
                        // 清除内容和参数
                        clearInput();
                        // 刷新评论列表
                        loadHotComments(bookId,
                            UserInfoController.getLoggedInUserId());
                    } else {
                        Logger.logDebug("result is null");
                    }
                }

                @Override
                public void onCustomException(String style, String errorMessage) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty((errorMessage)),
                        ToastUtils.ToastPersonType.FAILURE);
                    sendText.setText(context.getString(R.string.str_d_send));
                    ((BaseActivity)context).dismissCircularProgress();
                }

                @Override
                public void onFailure(HttpException e) {
                    // A null exception skips the error toast, but the label and spinner are still
                    // reset.
                    if (e != null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty((e.getErrorMessage())),
                            ToastUtils.ToastPersonType.FAILURE);
                    }
                    sendText.setText(context.getString(R.string.str_d_send));
                    ((BaseActivity)context).dismissCircularProgress();
                }

                // Logs the raw response string handed to this callback.
                @Override
                public void onAsyncPreOriginal(String orignalString) {
                    Logger.logDebug(orignalString);
                }
            });
    }

    /**
     * 发送评论（原创，非回复）
     *
     * @param bookId 书籍ID
     * @param aliasName 用户别名
     * @param commentContent 评论内容
     */
    private void sendNewComment(final int bookId, String aliasName, String commentContent) {
        // A failed real-name check undoes the sending state, just as for replies.
        if(!RealNameUtil.checkRealNameVerified(context)){
            ((BaseActivity)context).dismissCircularProgress();
            sendText.setText(context.getString(R.string.str_d_send));
            return;
        }
        MHRApiClient.postBookComment(bookId, aliasName, commentContent,
            new MHRCallbackListener<SendCommentBean>() {
                @Override
                public void onSuccess(SendCommentBean result) {
                    ((BaseActivity)context).dismissCircularProgress();
                    sendText.setText(context.getString(R.string.str_d_send));
                    // Handled like a reply's success, except the parent's comment count also goes
                    // up by one, the counterpart of the decrease after a delete.
                    if (result != null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        SendCommentEntity sendCommentUtil = new SendCommentEntity(result);
                        // 提示评论成功
                        ToastUtils.showTypedMessageToast(sendCommentUtil.getMessage(),
                            ToastUtils.ToastPersonType.SUCCEED);
                        // 清除内容和参数
                        clearInput();
                        // 刷新评论列表
                        loadHotComments(bookId, UserInfoController.getLoggedInUserId());
                        // 增加父Activity的评论数量
                        if (context instanceof TxtDetailActivity) {
                            ((TxtDetailActivity) context).modifyCoummentCount(1);
                        }
                    } else {
                        Logger.logDebug("result is null");
                    }
                }

                @Override
                public void onCustomException(String style, String errorMessage) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty((errorMessage)),
                        ToastUtils.ToastPersonType.FAILURE);
                    sendText.setText(context.getString(R.string.str_d_send));
                    ((BaseActivity)context).dismissCircularProgress();
                }

                @Override
                public void onFailure(HttpException e) {
                    // A null exception skips the toast; the label and spinner are reset either
                    // way.
                    if (e != null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty((e.getErrorMessage())),
                            ToastUtils.ToastPersonType.FAILURE);
                    }
                    sendText.setText(context.getString(R.string.str_d_send));
                    ((BaseActivity)context).dismissCircularProgress();
                }

                @Override
                public void onAsyncPreOriginal(String orignalString) {
                    Logger.logDebug(orignalString);
                }
            });
    }

    /**
     * 刷新热门评论
     */
    public void refreshHotComments(){
        // Rebuilds the list from scratch: the hot request clears the adapter and then chains the
        // first latest page. A book id of -1 makes it a no-op.
        loadHotComments(getDescriptor().getSelectedPosition(),UserInfoController.getUserIdOrAnonymous());
    }

    /**
     * 回复评论
     */
    public void replyTo(HotCommentEntity hotCommentEntity,
                        int position) {
        // Nothing changes, and no keyboard opens, when the real-name check fails.
        if (!RealNameUtil.checkRealNameVerified(context)) {
            return;
        }
        // Reply mode is entered only when the target has a user name. The text is cleared, the
        // hint reads str_reply plus ":" and the name, and the name becomes the tag. Without a name
        // the tag is cleared, so the next send posts a new comment even though replyTarget is set.
        if (hotCommentEntity != null) {
          replyTarget = hotCommentEntity;
            inputEdit.setFocusable(true);
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.requestFocus();
            if (!StringUtils.isEmpty(hotCommentEntity.getUserName())) {
                inputEdit.setText(null);
                inputEdit.setHint(getResources().getString(R.string.str_reply) +
                    ":" + hotCommentEntity.getUserName());
                inputEdit.setTag(R.id.tag_detail_comment, hotCommentEntity.getUserName());
            } else {
                inputEdit.setHint(context.getString(R.string.str_c_publish_topic_detail_remakes));
                inputEdit.setTag(R.id.tag_detail_comment, null);
            }
        }
        // 打开模拟键盘
        ((BaseActivity) context).openSoftKeyword(inputEdit);
        // Like the keyboard request just before it, tracking runs even when the entity is null.
        ClickRecordUtil.trackDetailReplyClick(context);
    }

}
