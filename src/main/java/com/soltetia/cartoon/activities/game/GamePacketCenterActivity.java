/*
 * Shows a gift-pack centre screen: a pull-to-refresh ListView whose header holds a rolling banner
 * of hot gifts, whose rows list recommended gifts, and whose FootView footer shows paging state.
 * initView binds the views, inflates the header and then calls initData, which attaches the
 * header, footer and adapter and requests the first page. initListener wires refresh, banner
 * clicks, bottom-reached paging and footer retry, and it uses the adapter and banner created
 * there, so it has to run after initView. Every load goes through getGiftCenter with a start
 * offset: 0 replaces the rows, and a positive offset appends to them. The banner's tag holds the
 * banner list last shown, so a click position can be mapped back to its entry.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.game.GamePacketCenterAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetGiftCenterBean;
import com.soltetia.cartoon.bean.HotGiftItemBean;
import com.soltetia.cartoon.bean.RecommendedGiftBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.game.GameBannerView;
import com.soltetia.cartoon.entity.GameBannerEntity;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心
 */
public class GamePacketCenterActivity extends BaseActivity {
    private TextView mTitleTv;
    private ImageView mLeftIv;
    /**
     * Pull-to-refresh container; its spinner is stopped at the start of every getGiftCenter call.
     */
    private SwipeRefreshLayout mGamePacketCenterSrl;
    private ListView mGameContentLv;
    /**
     * Holds the recommended-gift rows; its item count is the start offset for the next page
     * request.
     */
    private GamePacketCenterAdapter gamePacketCenterAdapter;
    //底部加载时的控件
    private FootView mFootView;
    /**
     * Header inflated in initView with the hot-gift banner and section titles; it is added to the
     * ListView once, in initData.
     */
    private View headView;
    private View includeHeadItem;//条目分类的标题
    private TextView mHeadBarUpTv;//条目分类的标题
    private TextView mHeadBarDownTv;//条目分类的标题
    private View mHeadBarTopLine;//顶部线条
    /**
     * Banner of hot gifts; its tag stores the List<GameBannerEntity> set in onSuccess, which the
     * click listener reads back.
     */
    private GameBannerView mHeadPacketBanner;


    /**
     * 获取礼包中心
     */
    private void getGiftCenter(final int startRec, int gmAreaID) {
        // Stops the pull-to-refresh spinner first; from here on, progress is shown by the circular
        // progress or by the footer.
        onRefreshComplete();
        // A request starts when the footer isn't already loading, or in every case for a
        // first-page load (startRec 0 or less), so repeated bottom-reached events during a page
        // load don't queue duplicate requests.
        if ((mFootView != null && !mFootView.isLoading()) || startRec <= 0) {
            // The footer is marked as loading before the request, so the guard above blocks
            // further paging calls until a result handler changes the footer state.
            mFootView.setLoading();
            MHRApiClient.getGiftCenter(startRec, gmAreaID, new MHRCallbackListener<GetGiftCenterBean>() {

                @Override
                public void onPreExecute() {
                    // The first page shows the full-screen progress and hides the footer; later
                    // pages use the visible footer as their loading indicator.
                    if (startRec == 0) {
                        showCircularProgress();
                        mFootView.setVisibility(View.GONE);
                    } else {
                        mFootView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(GetGiftCenterBean bean) {
                    dismissCircularProgress();
                    // A null body is treated like a failure, so the footer switches to its failed
                    // state and offers retry.
                    if (bean == null) {
                        if (mFootView != null) {
                            mFootView.setFailed();
                        }
                        return;
                    }
                    // Hot gifts fill the header banner, and with none the banner, its title bar
                    // and the top line are hidden; this block runs for appended pages as well as
                    // the first page.
                    if (!StringUtils.isEmptyList(bean.getHotGiftItems())) {
                        includeHeadItem.setVisibility(View.VISIBLE);
                        mHeadPacketBanner.setVisibility(View.VISIBLE);
                        mHeadBarTopLine.setVisibility(View.VISIBLE);
                        mHeadBarUpTv.setText(getString(R.string.str_g_people_grab));
                        List<GameBannerEntity> banners = new ArrayList<>();
                        // Null entries are skipped, so banner positions match the built list
                        // rather than the server list.
                        for (int i = 0; i < bean.getHotGiftItems().size(); i++) {
                            HotGiftItemBean hotGiftItemBean = bean.getHotGiftItems().get(i);
                            if (hotGiftItemBean != null) {
                                GameBannerEntity gameBannerEntity = new GameBannerEntity(hotGiftItemBean);
                                banners.add(gameBannerEntity);
                            }
                        }
                        mHeadPacketBanner.setRollingTime(7000);
                        mHeadPacketBanner.setList(banners, 1);
                        // The same list is stored as the tag, so the click listener in
                        // initListener indexes it by the clicked banner position.
                        mHeadPacketBanner.setTag(banners);
                    } else {
                        includeHeadItem.setVisibility(View.GONE);
                        mHeadPacketBanner.setVisibility(View.GONE);
                        mHeadBarTopLine.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmptyList(bean.getRecommendedGiftItems())) {
                        mHeadBarDownTv.setVisibility(View.VISIBLE);
                        List<GameCenterErectionItemEntity> entities = new ArrayList<>();
                        for (int i = 0; i < bean.getRecommendedGiftItems().size(); i++) {
                            RecommendedGiftBean recommendedGiftBean = bean.getRecommendedGiftItems().get(i);
                            if (recommendedGiftBean != null) {
                                GameCenterErectionItemEntity gameCenterErectionItemEntity = new GameCenterErectionItemEntity(recommendedGiftBean);
                                entities.add(gameCenterErectionItemEntity);
                            }
                        }
                        // Offset 0 (first load or refresh) replaces the adapter rows; any other
                        // offset appends the new page after the existing rows.
                        if (startRec == 0) {
                            gamePacketCenterAdapter.setItems(entities);
                        } else {
                            gamePacketCenterAdapter.appendItems(entities);
                        }
                        if (mFootView != null) {
                            mFootView.setSuccess();
                        }
                    } else {
                        // With no recommended gifts, the first page clears the rows and hides the
                        // recommend title; on later pages the existing rows stay and the footer
                        // reports that there is no more data.
                        if (startRec == 0) {
                            mHeadBarDownTv.setVisibility(View.GONE);
                            gamePacketCenterAdapter.setItems(new ArrayList<GameCenterErectionItemEntity>());
                        }
                        if (mFootView != null) {
                            mFootView.setNoMore();
                        }
                    }
                }

                @Override
                public void onCustomException(String code, String msg) {
                    dismissCircularProgress();
                    // Server-reported error: the message, or a safe-string substitute for null, is
                    // shown as a toast and the footer goes to failed so the user can retry.
                    ToastUtils.showMessageToast(StringUtils.safeString(msg));
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    dismissCircularProgress();
                    if (error != null) {
                        ToastUtils.showMessageToast(StringUtils.safeString(error.getErrorMessage()));
                    }
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                }
            });
        }
    }

    /**
     * Called from initView once the views are bound; the header and footer are added before
     * setAdapter, then the first page is requested with offset 0 and area 0.
     */
    private void initData() {
        mTitleTv.setText(StringUtils.safeString(getString(R.string.str_game_packet_center)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mFootView = new FootView(this);
        gamePacketCenterAdapter = new GamePacketCenterAdapter();
        //添加在ListView加载时或加载更多时的view
        mGameContentLv.addHeaderView(headView);
        mGameContentLv.addFooterView(mFootView);
        mGameContentLv.setAdapter(gamePacketCenterAdapter);
        mGameContentLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        getGiftCenter(0, 0);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);

    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mGamePacketCenterSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads from offset 0, which replaces both the rows and
                // the banner.
                getGiftCenter(0, 0);
            }
        });
        mHeadPacketBanner.setOnBannerItemClickListener(new GameBannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tag is null until a load with hot gifts has run, and in that case the click
                // is ignored.
                if (mHeadPacketBanner.getTag() != null) {
                    List<GameBannerEntity> list = (List<GameBannerEntity>) mHeadPacketBanner.getTag();
                    if (!StringUtils.isEmptyList(list)) {
                        // position is used directly as an index into the list stored in the tag.
                        GameBannerEntity gameBannerEntity = list.get(position);
                        if (gameBannerEntity != null) {
                            //礼包详情
                            Intent intent = new Intent(GamePacketCenterActivity.this, GamePacketDetailActivity.class);
                            // The detail screen receives the banner's id under the extra key
                            // giftId.
                            intent.putExtra("giftId", gameBannerEntity.getId());
                            startActivity(intent);
                            //统计游戏APP名称
                            ClickRecordUtil.trackGiftCenterGiftDetail(GamePacketCenterActivity.this, gameBannerEntity.getPackName());
                        }
                    }
                }
            }
        });
        gamePacketCenterAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {

            @Override
            public void onReached(int bottomSize) {
                // Only a positive bottomSize triggers paging, and the next page starts at the
                // adapter's current count; for example, 20 loaded rows gives startRec 20.
                if (bottomSize > 0) {
                    if (gamePacketCenterAdapter != null) {
                        getGiftCenter(gamePacketCenterAdapter.getCount(), 0);
                    }
                }
            }
        });
        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {

                @Override
                public void onRetry() {
                    // A retry runs only when the adapter already has rows and resumes from its
                    // current count; with no rows, tapping the footer does nothing.
                    if (gamePacketCenterAdapter != null && !StringUtils.isEmptyList(gamePacketCenterAdapter.getItems2())) {
                        if (gamePacketCenterAdapter.getItems2().size() <= 0) {
                            getGiftCenter(0, 0);
                        } else {
                            getGiftCenter(gamePacketCenterAdapter.getCount(), 0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mGamePacketCenterSrl = (SwipeRefreshLayout) findViewById(R.id.srl_game_packet_center);
        mGamePacketCenterSrl.setColorSchemeResources(R.color.color_8);
        mGameContentLv = (ListView) findViewById(R.id.lv_game_packet_center);
        // Inflated without a parent, because the ListView adopts it as a header later, in
        // initData.
        headView = LayoutInflater.from(this).inflate(R.layout.view_game_packet_center_head, null);
        if (headView != null) {
            includeHeadItem = headView.findViewById(R.id.bar_up);
            mHeadBarUpTv = (TextView) headView.findViewById(R.id.tv_hot_circle);
            mHeadBarDownTv = (TextView) headView.findViewById(R.id.tv_packet_recommend);
            mHeadBarTopLine = headView.findViewById(R.id.v_line1);
            mHeadPacketBanner = (GameBannerView) headView.findViewById(R.id.vp_packs);
            mHeadPacketBanner.setSwipeRefreshLayout(mGamePacketCenterSrl);
        }

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        // initData runs last, after every header view is bound, because it adds the header and
        // starts the first load, whose result writes to these views.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_packet_center;
    }

    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the back icon is handled, and it closes the screen.
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * 下拉刷新取消加载动画
     */
    private void onRefreshComplete() {
        // Posted through runOnUiThread, so the spinner is updated on the UI thread whichever
        // thread calls this.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mGamePacketCenterSrl.setRefreshing(false);
            }
        });
    }

}
