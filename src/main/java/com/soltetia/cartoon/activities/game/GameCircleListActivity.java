/*
 * Shows a paged list of game circles: the first page has a section of joined circles followed by a
 * section of hot circles, and later pages append hot circles only. getClubInfo is the single
 * loader; the initial load, pull-to-refresh, scrolling to the end and the footer's retry button
 * all call it with a start offset. Its callback turns the response into header and item entities
 * for the adapter. The footer view also holds the paging state: its loading flag blocks
 * overlapping next-page requests, and its no-more, failed and success states reflect the last
 * result. Tapping a circle row opens its contents screen with the circle id.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.adapter.game.GameCircleListAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GameCircleBeans;
import com.soltetia.cartoon.bean.HotClubBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class GameCircleListActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private SwipeRefreshLayout mGameCircleSrl;
    private ListView mGameCircleLv;
    /**
     * Created lazily through getAdp, which the listeners call instead of reading this field
     * directly.
     */
    private GameCircleListAdapter gameCircleListAdapter;
    /**
     * Footer row of the list; its state drives paging decisions as well as what the user sees at
     * the bottom.
     */
    private FootView mFootView;

    /**
     * start is the row offset to load from, 0 for a fresh first page; every call site passes 0 for
     * end and the value of getUserIdOrAnonymous for type.
     */
    private void getClubInfo(final int start, final int end,final int type) {
        // Stops the pull-to-refresh spinner as soon as a load begins, so a refresh that the guard
        // below skips does not leave it spinning.
        onRefreshComplete();
        // a first page is always requested; further pages only when the footer is idle
        if ((mFootView == null || mFootView.isLoading()) && start > 0) {
            return;
        }
        // Marks the footer busy before the request is sent, which is what makes the guard above
        // reject another next-page request until the footer leaves its loading state.
        mFootView.setLoading();

        MHRApiClient.getGameClubInfo(start,end,type, new MHRCallbackListener<GameCircleBeans>() {
            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                ToastUtils.showMessageToast(StringUtils.nullToEmpty(message));
                if (mFootView != null) {
                    mFootView.setFailed();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                dismissCircularProgress();
                if (error != null) {
                    ToastUtils.showMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()));
                }
                if (mFootView != null) {
                    mFootView.setFailed();
                }
            }

            @Override
            public void onPreExecute() {
                if (start == 0) {
                    showCircularProgress();
                    mFootView.setVisibility(View.GONE);
                } else {
                    mFootView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(GameCircleBeans resultBean) {
                dismissCircularProgress();
                if (resultBean != null) {
                    List<GameCenterErectionItemEntity> entities=new ArrayList<>();

                    // Joined circles appear only on the first page; on later pages this list is
                    // ignored even if the server returns it.
                    if(!StringUtils.isEmptyList(resultBean.getJoinedClub())) {
                        if (start==0){
                            GameCenterErectionItemEntity erectionItemEntity = new GameCenterErectionItemEntity();
                            erectionItemEntity.setType("0");
                            erectionItemEntity.setItemName(getString(R.string.str_had_join));
                            erectionItemEntity.setIsItemMore(false);
                            entities.add(erectionItemEntity);

                            for (int i = 0; i < resultBean.getJoinedClub().size(); i++) {
                                GameCenterErectionItemEntity gameCenterEntity = new GameCenterErectionItemEntity(resultBean.getJoinedClub().get(i));
                                // Line control 2 marks the last joined row and 1 every other row;
                                // the hot section below uses 0 for its last row, so each section's
                                // final row carries a distinct value.
                                if (i == resultBean.getJoinedClub().size() - 1) {
                                    gameCenterEntity.setLineControl(2);
                                } else {
                                    gameCenterEntity.setLineControl(1);
                                }
                                entities.add(gameCenterEntity);
                            }
                        }
                    }

                    if(!StringUtils.isEmptyList(resultBean.getHotClub())) {
                        // The hot-circle header is added only on the first page, while hot rows
                        // are appended on every page.
                        if (start==0){
                            GameCenterErectionItemEntity entity = new GameCenterErectionItemEntity();
                            entity.setType("0");
                            entity.setItemName(getString(R.string.str_g_hot_circle));
                            entity.setIsItemMore(false);
                            entities.add(entity);
                        }
                        for (int i = 0; i < resultBean.getHotClub().size(); i++) {
                            GameCenterErectionItemEntity gameCenterEntity = new GameCenterErectionItemEntity(resultBean.getHotClub().get(i));
                            if (i == resultBean.getHotClub().size() - 1) {
                                gameCenterEntity.setLineControl(0);
                            } else {
                                gameCenterEntity.setLineControl(1);
                            }
                            entities.add(gameCenterEntity);
                        }
                    }else{
                        // No hot circles sets the footer to no-more; on the first page the
                        // setSuccess call below then overrides this state.
                        if (mFootView != null) {
                            mFootView.setNoMore();
                        }
                    }

                    // Example: a first page with 2 joined and 8 hot circles yields 12 entities
                    // (two headers and ten rows) that replace the adapter contents; a later page
                    // with no entities only sets the footer to no-more.
                    if (start == 0) {
                        gameCircleListAdapter.setItems(entities);
                        if (mFootView != null) {
                            mFootView.setSuccess();
                        }
                    } else if (entities.size() > 0) {
                        gameCircleListAdapter.addItems(entities);
                        if (mFootView != null) {
                            mFootView.setSuccess();
                        }
                    } else if (mFootView != null) {
                        mFootView.setNoMore();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_circle_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mGameCircleLv = (ListView) findViewById(R.id.lv_game_circle_list);
        mGameCircleSrl = findViewById(R.id.srl_game_circle_list);

        mGameCircleSrl.setColorSchemeResources(R.color.color_8);

        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);

        initData();
    }

    private void initData() {
        mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_game_circle_list)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        mFootView = new FootView(this);
        gameCircleListAdapter = getAdp();

        mGameCircleLv.addFooterView(mFootView);
        mGameCircleLv.setAdapter(gameCircleListAdapter);
        mGameCircleLv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Initial load of the first page; mFootView must exist before this call because
        // getClubInfo calls setLoading on it.
        getClubInfo(0, 0,UserInfoController.getUserIdOrAnonymous());
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(getOnClickListener());
        mGameCircleSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from offset 0, which replaces the adapter contents,
                // joined section included.
                getClubInfo(0, 0,UserInfoController.getUserIdOrAnonymous());
            }
        });
        mGameCircleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                final GameCenterErectionItemEntity gameCenterErectionItemEntity = (GameCenterErectionItemEntity) parent.getAdapter().getItem(position);
                if (gameCenterErectionItemEntity != null) {
                    // Rows of type "0" are the section headers built in getClubInfo and open
                    // nothing; other rows pass their game id as the clubId extra.
                    if(!gameCenterErectionItemEntity.getType().equals("0")) {
                        Intent intent = new Intent(GameCircleListActivity.this, CircleContentsActivity.class);
                        intent.putExtra("clubId", gameCenterErectionItemEntity.getGameId());
                        startActivity(intent);
                    }
                }
            }
        });

        mGameCircleLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    // The list's count includes the footer row, so this fires when the footer is
                    // the last visible row; the more-than-9 check keeps short lists, such as a
                    // first page of under 10 rows, from requesting another page.
                    if (view.getLastVisiblePosition() == view.getCount() - 1 && getAdp().getCount() > 9) {
                        if (mFootView != null && mFootView.getVisibility() == View.GONE) {
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        // The next offset is the adapter's row count with header rows included, so
                        // after a first page of 12 entities the next request starts at 12.
                        getClubInfo(getAdp().getCount(), 0,UserInfoController.getUserIdOrAnonymous());
                    }else{
                        if (mFootView != null && !mFootView.isLoading()) {
                            // Whenever scrolling stops away from the end, or with fewer than 10
                            // rows, and no page is loading, the footer is set to its no-more state.
                            mFootView.setNoMore();
                            mFootView.setTag(0);
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback(){
                @Override
                public void onRetry() {
                    // Retry acts only when the adapter reports a non-empty item list, and then
                    // asks again from the current row count.
                    if (getAdp()!=null&&!StringUtils.isEmptyList(getAdp().getItems())) {
                        if (getAdp().getItems().size() <= 0) {
                            getClubInfo(0, 0,UserInfoController.getUserIdOrAnonymous());
                        } else {
                            getClubInfo(getAdp().getCount(), 0,UserInfoController.getUserIdOrAnonymous());
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared click handler keyed on view id; only the back icon is handled, and it closes the
     * screen.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        };
    }

    /**
     * Posted through runOnUiThread so the SwipeRefreshLayout is touched only on the UI thread,
     * whichever thread calls this.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mGameCircleSrl.setRefreshing(false);
            }
        });
    }


    /**
     * Synchronized lazy creation makes the field and every getAdp caller share one adapter
     * instance, the same one initData attaches to the list.
     */
    private synchronized GameCircleListAdapter getAdp() {
        if (gameCircleListAdapter == null) {
            gameCircleListAdapter = new GameCircleListAdapter(this);
        }
        return gameCircleListAdapter;
    }
}
