/*
 * Shows a paged feed whose entries are of type 0, 1 or 2, selecting a post, save-manga or
 * read-manga action, in a ListView with pull-to-refresh and a footer for loading, failure and
 * end-of-list states. initView starts the first request with caching enabled.
 * getMomentsOfFollowing fetches a page and replaces the adapter's rows when lastTime is empty, or
 * appends them otherwise; loadMore builds the next cursor from the trailing rows. The FootView's
 * loading and no-more state is shared by every request path to refuse overlapping or needless
 * loads. Like and unlike calls change the post model in place and rebind only the visible row, and
 * onResume resets the read flag on manga entries and redraws.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.FriendCircleAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.FriendCircleBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.FriendCircleEntity;
import com.soltetia.cartoon.entity.MangaInfoEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：好友圈
 */

public class FriendCircleActivity extends BaseActivity {
    /**
     * Cache key; only the first page requested with isShowProgress true is read from and saved
     * under it, and initView checks it to decide whether to show the error view.
     */
    private static final String TAG_CACHE = "friendCircleActivity";
    private ListView mFriendLv;
    private SwipeRefreshLayout mFriendSwipeLayout;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ImageView mNoDateIv;
    private View mRequestErrorView;
    private Button mAgainRequestBtn;
    private FriendCircleAdapter mAdapter;
    /**
     * Footer row whose isLoading and isNoMore state is checked before every page request and
     * bottom-reached load.
     */
    private FootView mFootView;

    @Override
    public void initView() {
        mFriendLv = ((ListView) findViewById(R.id.lv_friend));
        mFriendSwipeLayout = ((SwipeRefreshLayout) findViewById(R.id.srl_friend));
        mFriendSwipeLayout.setColorSchemeResources(R.color.color_8);
        mLeftIv = ((ImageView) findViewById(R.id.iv_left));
        mTitleTv = ((TextView) findViewById(R.id.tv_title));
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_friend_title));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mNoDateIv = (ImageView)findViewById(R.id.iv_no_data);
        mNoDateIv.setVisibility(View.GONE);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = (Button)findViewById(R.id.btn_again_request);
        mFootView = new FootView(this);
        mAdapter = new FriendCircleAdapter();
        mFriendLv.addFooterView(mFootView);
        mFriendLv.setAdapter(mAdapter);
        // The first load passes isShowProgress true, so cached data is read and the response is
        // stored under TAG_CACHE.
        getMomentsOfFollowing("", "", true);
        //如果无网络并且没有缓存
        if(!AppUtil.isNetworkConnected(this) && readCacheObject(TAG_CACHE) == null){
            mRequestErrorView.setVisibility(View.VISIBLE);
        }else{
            mRequestErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 查看好友圈
     * @param lastTime 上一个item的行为发生时间
     * @param actionIds 与lastTime同一时间的其他actionId
     */
    private void getMomentsOfFollowing(final String lastTime, String actionIds, final boolean isShowProgress){
        // When a request is already running (footer loading) or the footer is missing, nothing is
        // requested, but the refresh spinner is still stopped so a pull-to-refresh during a load
        // does not keep spinning.
        if (mFootView == null || mFootView.isLoading()) {
            if (mFriendLv != null) {
                onRefreshComplete();
            }
            return;
        }
        //首次加载隐藏脚布局
        if(StringUtils.isEmpty(lastTime)){
            mFootView.setVisibility(View.GONE);
        }else{
            mFootView.setVisibility(View.VISIBLE);
        }
        // Marking the footer as loading before the call is what the guard above and onReached
        // check to refuse a second overlapping request.
        mFootView.setLoading();
        MHRApiClient.getMomentsOfFollowing(lastTime, actionIds, new MHRCallbackListener<FriendCircleBean>() {
            @Override
            public void onCustomException(String code, String msg) {
                // Both failure paths mark the footer failed so its retry callback can re-issue the
                // load, then stop the refresh spinner and dismiss the progress indicator.
                if(getFootView() != null){
                    getFootView().setFailed();
                }
                if(getFriendListView() != null){
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException error) {
                if(getFootView() != null){
                    getFootView().setFailed();
                }
                if(getFriendListView() != null){
                    onRefreshComplete();
                }
                dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                // The blocking progress indicator appears only for a first-page load that asked
                // for it; paging and pull-to-refresh rely on the footer and the spinner instead.
                if(StringUtils.isEmpty(lastTime) && isShowProgress){
                    showCircularProgress();
                }
            }

            @Override
            public FriendCircleBean onAsyncPreRequest(){
                // The cache is consulted only when isShowProgress is true, that is for the initial
                // load and the manual retry button; pull-to-refresh and paging pass false and get
                // null here.
                return isShowProgress?(FriendCircleBean) readCacheObject(TAG_CACHE):null;
            }

            @Override
            public void onAsyncPreSuccess(FriendCircleBean result){
                // Same condition as the read, so only those first-page requests overwrite the
                // cached data and a later page never replaces it.
                if(isShowProgress){
                    saveCacheObject(result, TAG_CACHE);
                }
            }


            @Override
            public void onSuccess(FriendCircleBean friendCircleBean, boolean isCache) {
                dismissCircularProgress();
                // The spinner stop and the footer success update below are tied to isCache being
                // true; with false only the list contents change.
                if(isCache && getFriendListView() != null){
                    onRefreshComplete();
                }
                if(friendCircleBean != null){
                    //结果为空，没有更多内容了
                    if(isCache && StringUtils.isListEmpty(friendCircleBean.getResult())){
                        if(getFootView()!= null){
                            getFootView().setNoMore();
                            getFootView().setVisibility(View.VISIBLE);
                        }
                        //没有数据
                        if(StringUtils.isEmpty(lastTime)){
                            getFootView().setVisibility(View.GONE);
                            getNoDataImageView().setVisibility(View.VISIBLE);
                        }else{
                            getFootView().setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    // A non-empty result clears the error and no-data states before the rows are
                    // rebuilt.
                    getRequestErrorView().setVisibility(View.GONE);
                    getNoDataImageView().setVisibility(View.GONE);
                    getFriendListView().setVisibility(View.VISIBLE);
                    ArrayList<FriendCircleEntity> userLists = new ArrayList<>();
                    ArrayList<FriendCircleBean.Result> lists = friendCircleBean.getResult();
                    // Each Result is wrapped in a FriendCircleEntity, keeping the server order.
                    for(FriendCircleBean.Result m : lists){
                        FriendCircleEntity entity = new FriendCircleEntity(m);
                        userLists.add(entity);
                    }
                    if(getAdapter() != null){
                        // An empty lastTime marks a first page or refresh, which replaces all
                        // rows; any cursor value appends the page after the existing rows.
                        if(StringUtils.isEmpty(lastTime)){
                            getAdapter().setItems(userLists);
                        }else{
                            getAdapter().appendItems(userLists);
                        }
                    }
                    if(getFootView() != null && isCache) {
                        getFootView().setSuccess();
                    }
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore(){
        // Builds the paging cursor from the tail of the list: lastTime is the action time of the
        // last row and actionIds collects the quoted ids of every trailing row sharing that time,
        // which are sent together with it.
        ArrayList<String> actionIds = new ArrayList<>();
        String lastTime = "";
        // Walks backwards and stops at the first row whose time differs. Example: trailing rows a
        // (10:00), b (10:05), c (10:05) give lastTime 10:05 and ids c then b, which
        // ArrayList.toString renders as ["c", "b"] with the quotes added below.
        for(int i = mAdapter.getItems2().size() - 1; i >= 0; i--){
            FriendCircleEntity entity = mAdapter.getItem(i);
            // While lastTime is still empty, including after a row whose action time is empty, the
            // current row is treated as the newest one and its id is added.
            if(StringUtils.isEmpty(lastTime)){
                lastTime = getActionTime(entity);
                actionIds.add("\"" + getActionId(entity) + "\"");
            }else{
                if(TimerUtil.compareDateTime(lastTime, getActionTime(entity)) == 0){
                    actionIds.add("\"" + getActionId(entity) + "\"");
                }else{
                    break;
                }
            }
        }
        // Nothing is requested for an empty list or when no row yields a time; paging passes
        // false, so the cache is neither read nor written.
        if(!StringUtils.isEmpty(lastTime) && actionIds.size() > 0){
            getMomentsOfFollowing(lastTime, actionIds.toString(), false);
        }
    }

    /**
     * 点赞
     */
    private void getClubLike(final int position, final RelativeLayout likeRl) {
        // The int received from the adapter listener is used as the list position; a missing
        // adapter, entity, post action, post info or post id aborts before any request.
        if (null == mAdapter) {
            return;
        }
        FriendCircleEntity friendCircleEntity = mAdapter.getItem(position);
        if (friendCircleEntity == null || friendCircleEntity.getPostAction() == null) {
            return;
        }
        final PostActionEntity entity = friendCircleEntity.getPostAction();
        if (entity == null || entity.getPostInfo() == null || StringUtils.isEmpty(entity.getPostInfo().getId())) {
            return;
        }
        MHRApiClient.likePost(entity.getPostInfo().getId(),new MHRCallbackListener<HashMap<String,String>>() {
            @Override
            public void onCustomException(String code, String msg) {
                // Every callback re-enables the row that the click handler in initListener
                // disabled, so a failed call can be tried again.
                likeRl.setEnabled(true);
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }
            @Override
            public void onFailure(HttpException error) {
                likeRl.setEnabled(true);
                dismissLoadingDialog();
            }
            @Override
            public void onSuccess(HashMap<String, String> result) {
                likeRl.setEnabled(true);
                if (result == null || entity.getPostInfo() == null) {
                    return;
                }
                // On success the post is marked liked and its count rises by one with a floor of
                // 1: a stored total of 4 becomes 5, while -3 becomes -2 and is then raised to 1.
                entity.getPostInfo().setAlreadyLiked(true);
                int likeNum = entity.getPostInfo().getLikeTotal() + 1;
                likeNum = likeNum > 0 ? likeNum : 1;
                entity.getPostInfo().setLikeTotal(likeNum);
                // Only the affected row is rebound instead of notifying the whole adapter.
                showLikeView(position, entity);
            }
        });
    }

    /**
     * 取消点赞
     */
    private void getClubUnLike(final int position, final RelativeLayout likeRl) {
        // Mirror of getClubLike using unlikePost, with the same position lookup and early returns.
        if (null == mAdapter) {
            return;
        }
        FriendCircleEntity friendCircleEntity = mAdapter.getItem(position);
        if (friendCircleEntity == null || friendCircleEntity.getPostAction() == null) {
            return;
        }
        final PostActionEntity entity = friendCircleEntity.getPostAction();
        if (entity == null || entity.getPostInfo() == null || StringUtils.isEmpty(entity.getPostInfo().getId())) {
            return;
        }
        MHRApiClient.unlikePost(entity.getPostInfo().getId(), new MHRCallbackListener<HashMap<String,String>>() {
            @Override
            public void onCustomException(String code, String msg) {
                likeRl.setEnabled(true);
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(msg), ToastUtils.ToastPersonType.FAILURE);
            }
            @Override
            public void onFailure(HttpException error) {
                likeRl.setEnabled(true);
                dismissLoadingDialog();
            }
            @Override
            public void onSuccess(HashMap<String, String> result) {
                likeRl.setEnabled(true);
                if (result == null || entity.getPostInfo() == null) {
                    return;
                }
                // The count drops by one with a floor of 0: 5 becomes 4, and 0 becomes -1 and is
                // clamped back to 0.
                entity.getPostInfo().setAlreadyLiked(false);
                int likeNum = entity.getPostInfo().getLikeTotal() - 1;
                likeNum = likeNum >= 0 ? likeNum : 0;
                entity.getPostInfo().setLikeTotal(likeNum);
                showLikeView(position, entity);
            }
        });
    }

    /**
     * Type 2 reads from the read-manga action, type 1 from the save-manga action and type 0 from
     * the post action; any other type or a missing action yields an empty string, which loadMore
     * still quotes and sends.
     */
    private String getActionId(FriendCircleEntity entity){
        if(entity.getType() == 2){
            if(entity.getReadMangaAction() != null){
                return entity.getReadMangaAction().getId();
            }
        }else if(entity.getType() == 1){
            if(entity.getSaveMangaAction() != null){
                return entity.getSaveMangaAction().getId();
            }
        }else if(entity.getType() == 0){
            if(entity.getPostAction() != null){
                return entity.getPostAction().getId();
            }
        }
        return "";
    }

    /**
     * Same type dispatch as getActionId; an empty string here makes loadMore treat the next row as
     * the newest one.
     */
    private String getActionTime(FriendCircleEntity entity){
        if(entity.getType() == 2){
            if(entity.getReadMangaAction() != null){
                return entity.getReadMangaAction().getActionTime();
            }
        }else if(entity.getType() == 1){
            if(entity.getSaveMangaAction() != null){
                return entity.getSaveMangaAction().getActionTime();
            }
        }else if(entity.getType() == 0){
            if(entity.getPostAction() != null){
                return entity.getPostAction().getActionTime();
            }
        }
        return "";
    }

    /**
     * 刷新点赞视图
     *
     * @param position 在列表中的位置
     * @param entity 点赞的对象model
     */
    private void showLikeView(int position, PostActionEntity entity) {
        // Rows off screen are not touched here; only a row currently shown gets its like controls
        // rebound.
        if (mFriendLv == null || mAdapter == null) {
            return;
        }
        // 得到第一个可显示控件的位置，
        int visiblePosition = mFriendLv.getFirstVisiblePosition();
        // 只有当要更新的view在可见的位置时才更新，
        if (position >= visiblePosition && position <= visiblePosition + mFriendLv.getChildCount() - 1) {
            View view = mFriendLv.getChildAt(position
                    - visiblePosition);
            if (view == null) {
                return;
            }
            Object object = view.getTag();
            // Only rows whose tag is a TopicViewHolder carry like controls; other row types are
            // left alone.
            if (null != object && object instanceof FriendCircleAdapter.TopicViewHolder) {
                FriendCircleAdapter.TopicViewHolder topicViewHolder = (FriendCircleAdapter.TopicViewHolder) object;
                mAdapter.bindLikeState(this, topicViewHolder, entity);
            }
        }
    }

    private void onRefreshComplete(){
        // Posting to the UI thread lets request callbacks call this without being on the main
        // thread; every completion path needs it or the spinner keeps spinning.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSwipeRefreshLayout().setRefreshing(false);
            }
        });
    }

    /**
     * Returns a new click handler that dispatches on view id; views supplied by the adapter carry
     * their model in the view tag.
     */
    private View.OnClickListener onClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.iv_left:
                        finish();
                        ClickRecordUtil.trackFriendBack(FriendCircleActivity.this);
                        break;
                    case R.id.rl_bottom_commentary:
                        // The comment button's tag holds the post; the detail screen receives type
                        // 2 plus the post id.
                        PostActionEntity postEntity = (PostActionEntity) v.getTag();
                        if (postEntity != null && postEntity.getPostInfo() != null) {
                            Intent intent = new Intent(FriendCircleActivity.this, TopicDetailActivity.class);
                            intent.putExtra("topicDetailAtyType", 2);
                            intent.putExtra("topicDetailAtyId", postEntity.getPostInfo().getId());
                            startActivity(intent);
                            ClickRecordUtil.trackFriendComment(FriendCircleActivity.this);
                        }
                        break;
                    case R.id.ic_manga_info:
                        //跳转到详情页
                        if(v.getTag() != null){
                            MangaInfoEntity entity = (MangaInfoEntity)v.getTag();
                            if(entity != null){
                                Intent intent = new Intent(FriendCircleActivity.this, DetailActivity.class);
                                intent.putExtra("mangaId", entity.getIntId());
                                startActivity(intent);
                                // After opening the detail screen the manga's read flag is set to
                                // -1, the same value onResume applies to every manga entry.
                                entity.setIsRead(-1);
                                ClickRecordUtil.trackFriendMangaDetail(FriendCircleActivity.this);
                            }
                        }
                        break;
                    case R.id.iv_read_btn:
                        //直接进入阅读页
                        if(v.getTag() != null){
                            MangaInfoEntity entity = (MangaInfoEntity)v.getTag();
                            if(entity != null){
                                Intent intent = new Intent(FriendCircleActivity.this, ReadActivity.class);
                                intent.putExtra("mangaId", entity.getIntId());
                                intent.putExtra("mangaName", entity.getName());
                                intent.putExtra("appReadPage", entity.getReadSectionAppPage());
                                intent.putExtra("remoteReadPage", entity.getReadSectionPage());
                                intent.putExtra("sectionId", entity.getSectionId());
                                // The read screen gets the app and remote read page, the section
                                // id and a must-pay flag looked up by manga id.
                                intent.putExtra("isMustPay", SkipReadActivityUtil.getDetailMustPay(entity.getIntId()));
                                startActivity(intent);
                                entity.setIsRead(-1);
                                ClickRecordUtil.trackFriendMangaRead(FriendCircleActivity.this);
                            }
                        }
                        break;
                    case R.id.btn_again_request:
                        // Retry uses isShowProgress true, so it reads and refreshes the cache like
                        // the first load.
                        getMomentsOfFollowing("", "", true);//手动重新请求
                        break;
                }
            }
        };
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(onClick());
        mAgainRequestBtn.setOnClickListener(onClick());
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener(){

            @Override
            public void onReached(int pos) {
                // Position 0 is ignored; a bottom load starts only when no request is running and
                // the end has not been reached, and it never uses the cache.
                if(pos > 0){
                    if(getAdapter() != null && getFootView() != null &&
                            !getFootView().isLoading() && !getFootView().isNoMore()){//上拉加载更多,不引用缓存数据
                        loadMore();
                    }
                }
            }
        });
        mAdapter.setItemClickListener(onClick());
        mFriendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row clicks open topic detail only for type 0 entries, without the type extra
                // that the comment button sends.
                if(position >= 0 && getAdapter() != null){
                    FriendCircleEntity entity = getAdapter().getItem(position);
                    if (entity != null && entity.getType() == 0) {
                        PostActionEntity postActionEntity = entity.getPostAction();
                        if(postActionEntity != null && postActionEntity.getPostInfo() != null){
                            Intent intent = new Intent(FriendCircleActivity.this, TopicDetailActivity.class);
                            intent.putExtra("topicDetailAtyId", postActionEntity.getPostInfo().getId());
                            startActivity(intent);
                        }
                    }

                }
            }
        });
        mFriendSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh reloads the first page without the blocking progress indicator and
                // without the cache.
                getMomentsOfFollowing("", "", false);
                ClickRecordUtil.trackFriendRefresh(FriendCircleActivity.this);
            }
        });
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                // Retry from the footer continues paging when rows exist, otherwise it restarts
                // from the first page.
                if(getAdapter() == null){
                    return;
                }
                if(getAdapter().getItems2().size() > 0){
                    loadMore();
                }else{
                    getMomentsOfFollowing("", "", false);
                }
            }
        });
        mAdapter.setTopicClickListener(new FriendCircleAdapter.OnTopicClickListener() {

            @Override
            public void onCancelPraiseClick(PostActionEntity data, int type, RelativeLayout relativeLayout) {
                relativeLayout.setEnabled(false);//设置不可点击防止快速点击
                // The handler's int argument is passed on as the row position; the callbacks in
                // getClubUnLike enable the row again.
                getClubUnLike(type, relativeLayout);
                ClickRecordUtil.trackFriendLike(FriendCircleActivity.this);
            }

            @Override
            public void onPraiseClick(PostActionEntity data, int type, RelativeLayout relativeLayout) {
                relativeLayout.setEnabled(false);//设置不可点击防止快速点击
                // Same as above for liking; the callbacks in getClubLike enable the row again.
                getClubLike(type, relativeLayout);
                ClickRecordUtil.trackFriendLike(FriendCircleActivity.this);
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAdapter != null){
            // Resets the read flag to -1 on every save-manga (type 1) and read-manga (type 2)
            // entry that has manga info, then redraws the list.
            for(FriendCircleEntity entity : mAdapter.getItems2()){
                if(entity.getType() == 1 && entity.getSaveMangaAction() != null && entity.getSaveMangaAction().getMangaInfo() != null){
                    entity.getSaveMangaAction().getMangaInfo().setIsRead(-1);
                }else if(entity.getType() == 2 && entity.getReadMangaAction() != null && entity.getReadMangaAction().getMangaInfo() != null){
                    entity.getReadMangaAction().getMangaInfo().setIsRead(-1);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    private FriendCircleAdapter getAdapter(){
        return mAdapter;
    }

    private ListView getFriendListView(){
        return mFriendLv;
    }

    private SwipeRefreshLayout getSwipeRefreshLayout(){
        return mFriendSwipeLayout;
    }

    private FootView getFootView(){
        return mFootView;
    }

    private ImageView getNoDataImageView(){
        return mNoDateIv;
    }

    private View getRequestErrorView(){
        return mRequestErrorView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_circle;
    }
}
