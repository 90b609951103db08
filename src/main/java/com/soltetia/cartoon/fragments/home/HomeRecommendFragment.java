/*
 * Shows the recommended home tab. onCreateView attaches a lazily created HRecommendAdapter, then
 * getHome requests home data through MHRApiClient, offering the host activity's cached bean before
 * the request. Pull-to-refresh repeats the same request. On success, pkgList flattens the themes
 * into a head row plus per-theme rows, which replace the adapter's contents. The over, failure and
 * custom-error callbacks stop the refresh indicator, as does a non-null success, which also
 * dismisses the activity's progress spinner. The host must be a HomeActivity, since getAty casts
 * to it.
 */
package com.soltetia.cartoon.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.adapter.HRecommendAdapter;
import com.soltetia.cartoon.bean.GetHomeBean;
import com.soltetia.cartoon.bean.HomeBannerBean;
import com.soltetia.cartoon.bean.HomeThemeBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeBannerEntity;
import com.soltetia.cartoon.entity.HomeThemeEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class HomeRecommendFragment extends Fragment {
    private SwipeToLoadLayout swipeToLoadLayout;
    private HRecommendAdapter mAdapter;
    private HomeActivity mHomeActivity;
    private RecyclerView recyclerView;

    /**
     * Synchronized lazy creation, so the adapter is built once with the host activity as its
     * context and reused across refreshes.
     */
    private synchronized HRecommendAdapter getAdp() {
        if (mAdapter == null) {
            mAdapter = new HRecommendAdapter(getAty());
        }
        return mAdapter;
    }

    /**
     * Caches getActivity() cast to HomeActivity on the first call. It is null if called before the
     * fragment is attached, and a host of another type throws ClassCastException.
     */
    private HomeActivity getAty() {
        if (mHomeActivity == null) {
            mHomeActivity = (HomeActivity) getActivity();
        }
        return mHomeActivity;
    }

    /**
     * Theme types are kept as comma-delimited lists. Lookups wrap the type in commas, so type 1
     * matches ",1," here while type 16 does not, even though both digits appear.
     */
    public static final String VIEW_MANGAN = ",1,6,7,8,";
    public static final String VIEW_TOPIC = ",2,";
    public static final String VIEW_TYPE = ",3,";

    public static final String VIEW_ACTIVITY = ",4,";
    public static final String VIEW_RANK = ",5,";

    /**
     * Appends this theme's rows to themes in display order. A null argument is ignored, and types
     * matching neither VIEW_MANGAN nor VIEW_RANK add nothing.
     */
    private void pkgList(HomeThemeEntity theme, ArrayList<HomeThemeEntity> themes) {
        if (theme == null || themes == null) {
            return;
        }
        // 漫画专题: 标题、一列、三列、更多
        if (VIEW_MANGAN.contains("," + theme.getType() + ",")) {
            // The title, one-column and three-column rows each carry the theme's type, id, refresh
            // setting and manga theme, so their holders read the same theme data.
            HomeThemeEntity entityTitle = new HomeThemeEntity();
            entityTitle.setType(theme.getType());
            entityTitle.setId(theme.getId());
            entityTitle.setAllowRefresh(theme.getAllowRefresh());
            entityTitle.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_MANGA_TITLE.ordinal());
            entityTitle.setMangaTheme(theme.getMangaTheme());
            themes.add(entityTitle);

            HomeThemeEntity entityOne = new HomeThemeEntity();
            entityOne.setType(theme.getType());
            entityOne.setId(theme.getId());
            entityOne.setAllowRefresh(theme.getAllowRefresh());
            entityOne.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_ONE_MANGAVIEW.ordinal());
            entityOne.setMangaTheme(theme.getMangaTheme());
            themes.add(entityOne);

            HomeThemeEntity entityThree = new HomeThemeEntity();
            entityThree.setType(theme.getType());
            entityThree.setId(theme.getId());
            entityThree.setAllowRefresh(theme.getAllowRefresh());
            entityThree.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_THREE_MANGAVIEW.ordinal());
            entityThree.setMangaTheme(theme.getMangaTheme());
            themes.add(entityThree);

            // The closing more row sets only its view type and carries no theme data.
            HomeThemeEntity more = new HomeThemeEntity();
            more.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_MORE.ordinal());
            themes.add(more);
        } else if(VIEW_RANK.contains("," + theme.getType() + ",")){
            HomeThemeEntity entityOne = new HomeThemeEntity();
            entityOne.setType(theme.getType());
            entityOne.setId(theme.getId());
            entityOne.setAllowRefresh(theme.getAllowRefresh());
            entityOne.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_RANK_TITLE.ordinal());
            entityOne.setRankTheme(theme.getRankTheme());
            themes.add(entityOne);

            // Ten rank rows are added whatever the rank theme holds. Each shares the same rank
            // theme object and has no type or id.
            for(int i=0; i<10; i++){
                HomeThemeEntity entityRank = new HomeThemeEntity();
                entityRank.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_RANK.ordinal());
                entityRank.setRankTheme(theme.getRankTheme());
                themes.add(entityRank);
            }
        }
    }

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_recommend, container, false);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAty()));
        recyclerView.setAdapter(getAdp());

        // The empty type is requested each time the view is created, so recreating this fragment's
        // view reloads the data.
        getHome("");

        initListener();
        return view;
    }

    private void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHome("");
            }
        });
    }

    private void getHome(String type) {
        MHRApiClient.getHome(type, new MHRCallbackListener<GetHomeBean>() {
            @Override
            public void onOver() {
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(HttpException error) {
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onCustomException(String errcode, String errmsg) {
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public GetHomeBean onAsyncParsing(String result)
                    throws HttpException {
                // Logs the raw response before the default parsing turns it into a GetHomeBean.
                Logger.logInfo("result==" + result);
                return super.onAsyncParsing(result);
            }

            @Override
            public GetHomeBean onAsyncPreRequest() {
                // Supplies the bean cached by the host activity before the network request runs.
                return readGetHomeCache();
            }

            @Override
            public void onSuccess(GetHomeBean result, boolean isCacheData) {
                // A null result returns before the refresh indicator is stopped or the spinner is
                // dismissed.
                if (result == null) {
                    return;
                }
                long curTime = System.currentTimeMillis();
                if (!StringUtils.isEmpty(result.getBanners())) {
                    ArrayList<HomeBannerEntity> homeBannerES = new ArrayList<>();
                    for (HomeBannerBean bannerBean : result.getBanners()) {
                        HomeBannerEntity bannerE = new HomeBannerEntity(
                                bannerBean);
                        bannerE.setCurTime(curTime);
                        homeBannerES.add(bannerE);
                    }
                }


                // A head row always comes first, then each theme's rows in server order. Rows
                // replace any already in the adapter.
                if (!StringUtils.isEmpty(result.getThemes())) {
                    ArrayList<HomeThemeEntity> themes = new ArrayList<>();
                    HomeThemeEntity title = new HomeThemeEntity();
                    themes.add(title);
                    title.setViewType(HRecommendAdapter.ITEM_TYPE.TYPE_HEAD
                            .ordinal());
                    for (HomeThemeBean themeB : result.getThemes()) {
                        HomeThemeEntity theme = new HomeThemeEntity(themeB);
                        pkgList(theme, themes);
                    }
                    getAdp().clear();
                    getAdp().append(themes);
                    getAdp().notifyDataSetChanged();
                }


                // 更新推荐页
                if (getAdp() != null) {
                    getAdp().notifyDataSetChanged();
                }

                // Dismisses the activity's progress spinner and sets the first-home-fragment flag
                // to false.
                getAty().dismissCircularProgress();
                SavePropertiesController.setFirstHomeFrag(false);
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 读取推荐缓存
     */
    private GetHomeBean readGetHomeCache() {
        // Looks up the object stored under the key homefragment_getHome. Null passes through the
        // cast, while a cached object of another type makes it throw ClassCastException.
        Object resultObject = getAty().readCacheObject("homefragment_getHome");
        return (GetHomeBean) resultObject;
    }
}
