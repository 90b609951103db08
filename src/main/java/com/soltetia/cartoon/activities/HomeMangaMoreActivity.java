/*
 * Shows a scrolling list of comics or novels for one home-page category, chosen by the
 * homeMangaType and isNovel intent extras, and fetches it nine works per request. initView reads
 * the extras and starts the first request. initListener wires the back button, both retry controls
 * and the adapter's bottom callback to loadHttpData or loadMore. getHomeMangaMore sends each
 * MHRApiClient.getWorkList result through entity conversion, adInsert and wipeRepeat before
 * appending it to the adapter, and FootView state decides whether a new request may start.
 * mSurplusList is shared by wipeRepeat, loadMore and the empty-result path so entries that would
 * leave a row of three unfinished are held until the next load.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.HomeMangaMoreAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.BookBean;
import com.soltetia.cartoon.bean.HomeMangaMoreBean;
import com.soltetia.cartoon.bean.HomeMangaMoreResultBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CartoonView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class HomeMangaMoreActivity extends BaseActivity {
    public static final int GETORIGINAL = 0;//原创
    public static final int GETRELEASE = 1;//出版
    public static final int GETUPDATE = 2;//更新
    public static final int GETOVER = 3;//完结
    public static final int GETPAY = 4;//付费
    private boolean isNovel = false;//是否是小说
    private HomeMangaMoreAdapter mAdapter;
    private ListView mListView;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    /**
     * Category code from the intent, -1 when missing. It picks the request flag, the fallback
     * title and the cache file name, and it is passed to the adapter.
     */
    private int type;
    private View mRequestErrorView;
    private Button mAgainRequestBtn;
    /**
     * Running total of works received over all successful pages, counted before ads are inserted
     * and duplicates are removed.
     */
    private int mListCount = 0;
    /**
     * Footer row whose loading and no-more states let getHomeMangaMore refuse a new request.
     */
    private FootView mFootView;
    //凑不满一行（3个）时暂存的条目，下次加载时放到最前面
    private List<HomeMangaMoreResultEntity> mSurplusList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_manga_more;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mListView = findViewById(R.id.listview);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);

        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = findViewById(R.id.btn_again_request);
        // Added before setAdapter is called, which older ListView versions require for footer
        // views.
        mFootView = new FootView(this);
        mListView.addFooterView(mFootView);
        Intent intent = getIntent();
        type = intent.getIntExtra("homeMangaType", -1);
        isNovel = intent.getBooleanExtra("isNovel", false);
        String title = intent.getStringExtra("mangaListTitle");
        // type and isNovel must already be read here, because loadHttpData uses type to pick the
        // flag and isNovel to pick the API and cache file. A type outside 0 to 4, such as the
        // default -1, sends no request.
        loadHttpData(0);
        // An explicit mangaListTitle wins; otherwise the title follows the type, and an unknown
        // type leaves the title text unset.
        if (!StringUtils.isBlank(title)) {
            mTitleTv.setText(title);
        } else {
            if (type == GETORIGINAL) {
                mTitleTv.setText(getString(R.string.str_get_original_title));
            } else if (type == GETRELEASE) {
                mTitleTv.setText(getString(R.string.str_get_release_title));
            } else if (type == GETUPDATE) {
                mTitleTv.setText(getString(R.string.str_get_update_title));
            } else if (type == GETOVER) {
                mTitleTv.setText(getString(R.string.str_get_over_title));
            } else if (type == GETPAY) {
                mTitleTv.setText(getString(R.string.str_get_pay_title));
            }
        }
        mAdapter = new HomeMangaMoreAdapter(type);
        mAdapter.setOnCartoonViewClick2(new MyCartoonViewOnClick());
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whenever the screen comes back to the front with entries loaded, the shown items are
        // saved to home history again and the list is redrawn.
        if (mAdapter != null && !StringUtils.isEmpty(mAdapter.getItems2())) {
            ReadHisotryController.saveHomeHistory((ArrayList) mAdapter.getItems2(), isNovel);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        mAgainRequestBtn.setOnClickListener(btnOnClickListener());

        // loadMore works out the next offset; getHomeMangaMore ignores the call while a load is
        // running or after the last page.
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int position) {
                if (mAdapter == null) {
                    return;
                }
                loadMore();
            }
        });

        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                if (mAdapter == null) {
                    return;
                }
                // With nothing shown yet, the first page is fetched again, which clears and
                // refills the list; otherwise loading resumes from the current offset.
                if (mAdapter.getItems2().size() <= 0) {
                    loadHttpData(0);
                } else {
                    loadMore();
                }
            }
        });
    }

    @Override
    public String currentScreenName() {
        return "栏目";
    }

    /**
     * Opens TxtDetailActivity with bookId for novels and DetailActivity with mangaId for comics,
     * then records the list click in both cases.
     */
    public class MyCartoonViewOnClick implements CartoonView.OnCartoonViewClick {
        @Override
        public void onCartoonClick(int dataId, String dataTitle) {
            if (isNovel) {
                Intent intent = new Intent(HomeMangaMoreActivity.this, TxtDetailActivity.class);
                intent.putExtra("bookId", dataId);
                HomeMangaMoreActivity.this.startActivity(intent);
                ClickRecordUtil.trackHomeMangaMoreList(HomeMangaMoreActivity.this);
            } else {
                Intent intent = new Intent(HomeMangaMoreActivity.this, DetailActivity.class);
                intent.putExtra("mangaId", dataId);
                HomeMangaMoreActivity.this.startActivity(intent);
                ClickRecordUtil.trackHomeMangaMoreList(HomeMangaMoreActivity.this);
            }
        }
    }

    /**
     * One listener serves both the back icon and the error-view retry button, branching on the
     * clicked view's id.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    finish();
                    ClickRecordUtil.trackHomeMangaMoreBack(HomeMangaMoreActivity.this);
                } else if (id == R.id.btn_again_request) {
                    loadHttpData(0);
                }
            }
        };
    }

    /**
     * page is an item offset, not a page number; 0 or less marks the first load, which shows the
     * progress circle, hides the footer, uses the cache and resets the list. pageSize is also the
     * size below which a result counts as the last page.
     */
    private void getHomeMangaMore(final String flag, final int page, final int pageSize) {
        // A request in flight, or a footer already at no-more, blocks any new request, so repeated
        // bottom events cannot stack up.
        if (mFootView == null || mFootView.isLoading() || mFootView.isNoMore()) {
            return;
        }
        if (page <= 0) {
            mFootView.setVisibility(View.GONE);
        } else {
            mFootView.setVisibility(View.VISIBLE);
        }
        mFootView.setLoading();

        MHRApiClient.getWorkList(isNovel, flag, page, pageSize, new MHRCallbackListener<HomeMangaMoreBean>() {

            // Cache key per content kind and category, for example homeMangaMoreActivity_2 for the
            // comic update list.
            String fileName = isNovel ? "homeBookMoreActivity_" + type : "homeMangaMoreActivity_" + type;
            // Belongs to this one callback object, so the footer state is set at most once per
            // request even if more than one result callback runs.
            boolean isLoadEnd = false;

            @Override
            public void onCustomException(String code, String message) {
                if (mFootView != null) {
                    if (!isLoadEnd) {
                        isLoadEnd = true;
                        mFootView.setFailed();
                    }
                }
                dismissCircularProgress();
                // The full-screen error view appears only when nothing is shown; a failure during
                // a later page only marks the footer as failed.
                if (mAdapter != null && mAdapter.getCount() == 0) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(HttpException e) {
                if (mFootView != null) {
                    if (!isLoadEnd) {
                        isLoadEnd = true;
                        mFootView.setFailed();
                    }
                }
                dismissCircularProgress();
                if (mAdapter != null && mAdapter.getCount() == 0) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPreExecute() {
                if (page <= 0) {
                    showCircularProgress();
                }
            }

            @Override
            public HomeMangaMoreBean onAsyncPreRequest() {
                if (page <= 0) {
                    // Only the first page has a cache entry to read; later offsets return null.
                    return (HomeMangaMoreBean) readCacheObject(fileName);
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(HomeMangaMoreBean bean) {
                if (page <= 0) {
                    // Only the first page is written to the cache, under the same key it is read
                    // from.
                    saveCacheObject(bean, fileName);
                }
            }

            @Override
            public void onSuccess(HomeMangaMoreBean bean) {
                dismissCircularProgress();
                if (bean != null) {
                    if (page <= 0) {
                        // A first-page result replaces everything, including entries held back for
                        // an incomplete row.
                        mAdapter.clearItems();
                        mSurplusList.clear();
                    }
                    // An empty list for the current content kind ends paging, even if other fields
                    // of the bean carry data.
                    if ((!isNovel && StringUtils.isEmpty(bean.getMangas()))
                            || (isNovel && StringUtils.isEmpty(bean.getBooks()))) {
                        if (mFootView != null) {
                            if (!isLoadEnd) {
                                isLoadEnd = true;
                                // Held-back entries are shown now, because no later page will
                                // complete their row.
                                if (!StringUtils.isEmpty(mSurplusList)) {
                                    mAdapter.appendItems(mSurplusList);
                                    mSurplusList.clear();
                                }
                                mFootView.setNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                        }
                        return;
                    }
                    mRequestErrorView.setVisibility(View.GONE);
                    ArrayList<HomeMangaMoreResultEntity> list = new ArrayList<>();
                    if (isNovel) {
                        for (BookBean temp : bean.getBooks()) {
                            HomeMangaMoreResultEntity entity = new HomeMangaMoreResultEntity(temp);
                            // For the finished and paid categories every entry has mangaIsOver set
                            // to 0, whatever the server sent.
                            if (type == GETOVER || type == GETPAY) {
                                entity.setMangaIsOver(0);
                            }
                            list.add(entity);
                        }
                    } else {
                        for (HomeMangaMoreResultBean temp : bean.getMangas()) {
                            HomeMangaMoreResultEntity entity = new HomeMangaMoreResultEntity(temp);
                            if (type == GETOVER || type == GETPAY) {
                                entity.setMangaIsOver(0);
                            }
                            list.add(entity);
                        }
                    }
                    if (mFootView != null) {
                        if (!isLoadEnd) {
                            isLoadEnd = true;
                            // A page shorter than the pageSize asked for is the last one: nothing is held back for a next load.
                            if (list.size() < pageSize) mFootView.setNoMore();
                            else mFootView.setSuccess();
                        }
                    }
                    mListCount += list.size();
                    // History is saved for the converted works before ads are mixed into the list.
                    ReadHisotryController.saveHomeHistory(list, isNovel);
                    if (mAdapter != null) {
                        //广告
                        if (!isNovel) {
                            // Comics use the comic-list ad block and novels use the book-list ad
                            // block; both go through the same insertion.
                            AdEntity adEntity = new AdEntity(bean.getComicListAd());
                            adInsert(adEntity, list);
                        } else {
                            AdEntity adEntity = new AdEntity(bean.getBookListAd());
                            adInsert(adEntity, list);
                        }
                        // Must run after the footer state is set above, because wipeRepeat only
                        // holds back incomplete rows while the footer is not at no-more.
                        wipeRepeat(mAdapter.getItems2(), list);//同步时清除重复的漫画
                        mAdapter.appendItems(list);
                    }

                }
            }
        });
    }

    /**
     * 往列表插入广告
     */
    private void adInsert(AdEntity adEntity, ArrayList<HomeMangaMoreResultEntity> mangaList) {
        // Nothing is inserted without positions, ads or entries to place them among.
        if (adEntity == null || adEntity.getAdIndexPosition() == null
                || adEntity.getAdIndexPosition().length <= 0 || StringUtils.isEmpty(adEntity.getAds())
                || StringUtils.isEmpty(mangaList)) {
            return;
        }
        // 汇报广告数据
        DplusAdCountUtil.sortAdsByValue(adEntity.getAdIndexPosition(), adEntity.getAds());
        //已经存在的广告的数量
        int alreadyCount = 0;
        // Entries already marked as ads (viewType 1) are counted so that ad slots already used are
        // skipped.
        for (HomeMangaMoreResultEntity entity: mangaList) {
            if (entity.getViewType() == 1) {
                alreadyCount++;
            }
        }
        //插入广告的时候需要的增加条目数（在已经有的广告且位置少于在数组中的位置）
        int insertCount = alreadyCount;
        // Slot i pairs adIndexPosition[i] with ads.get(i); slots without a matching ad are
        // skipped.
        for (int position = alreadyCount; position < adEntity.getAdIndexPosition().length; position++) {
            if (adEntity.getAds().size() > position) {
                //最新的广告条目
                AdEntity.Ad mAd = adEntity.getAds().get(position);
                HomeMangaMoreResultEntity adTemp = new HomeMangaMoreResultEntity();
                adTemp.setAd(mAd);
                adTemp.setViewType(1);
                // Positions are 1-based and clamped at 0, and each ad placed earlier shifts the
                // next one by one. For example, positions {3, 7} in a list of 9 put the first ad
                // at index 2 and the second at 6 + 1 = 7.
                int insert = adEntity.getAdIndexPosition()[position] - 1;
                if (insert < 0) {
                    insert = 0;
                }
                // An index at or beyond the list size is not used, so an ad is never appended at
                // the end; the offset still grows below.
                if ((insert + insertCount) < mangaList.size()) {
                    mangaList.add(insert + insertCount, adTemp);
                }
                insertCount++;
            }
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        mAdapter.getItems2().size();
        // Counts only works (viewType 0), so inserted ads do not shift the server offset.
        int count = 0;
        for(HomeMangaMoreResultEntity entity:mAdapter.getItems2()){
            if(entity.getViewType()==0){
                count++;
            }
        }
        // Held-back entries were received but are not in the adapter, so they are added to the
        // offset. For example, 8 shown works plus 1 held back request offset 9.
        loadHttpData(count + mSurplusList.size());
    }

    /**
     * 请求什么类型的数据
     */
    private void loadHttpData(int page) {
        // Every category asks for 9 works, three full rows of three.
        if (type == GETORIGINAL) {
            getHomeMangaMore("getOriginal", page, 9);
        } else if (type == GETRELEASE) {
            getHomeMangaMore("getRelease", page, 9);
        } else if (type == GETUPDATE) {
            getHomeMangaMore("getUpdate", page, 9);
        } else if (type == GETOVER) {
            getHomeMangaMore("getOver", page, 9);
        } else if (type == GETPAY) {
            getHomeMangaMore("getPay", page, 9);
        }
    }


    /**
     * 用于同步：去除重复的数据，并把凑不满一行的条目暂存起来
     */
    private void wipeRepeat(List<HomeMangaMoreResultEntity> oldList, ArrayList<HomeMangaMoreResultEntity> newList) {
        // On the first page there is nothing to de-duplicate against, so only the part that does
        // not fill a row of 3 is moved aside, unless it is the last page. An empty newList changes nothing.
        if (StringUtils.isEmpty(oldList) || StringUtils.isEmpty(newList)) {
            // First load or an empty new list: there is nothing to compare against, so only the
            // trailing size % 3 entries are held back, and only while more pages may follow.
            if (!StringUtils.isEmpty(newList) && !mFootView.isNoMore()) {
                // For example, 9 works plus 1 inserted ad give 10 entries, so 10 % 3 = 1 and the
                // last entry is held back.
                int surplus = newList.size() % 3;
                if (surplus == 1) {
                    if (newList.size() >= 1) {
                        addSurplusList(newList, newList.size() - 1);
                    }
                } else if (surplus == 2) {
                    if (newList.size() >= 2) {
                        addSurplusList(newList, newList.size() - 2);
                        addSurplusList(newList, newList.size() - 1);
                    }
                }
            }
            return;
        } else {
            //把上次残留的数据放到数据中 放到最前方
            newList.addAll(0, mSurplusList);
            // Held-back entries were just prepended to newList, so they go through the duplicate
            // check and row count below like fresh entries.
            mSurplusList.clear();
        }
        //与旧列表重复的条目
        ArrayList<HomeMangaMoreResultEntity> newListTemp = new ArrayList<>();
        // A work whose id matches any shown entry is collected; ad entries (viewType other than 0)
        // are never treated as duplicates.
        for (HomeMangaMoreResultEntity newOne : newList) {
            for (HomeMangaMoreResultEntity oldOne : oldList) {
                if (oldOne != null && newOne.getMangaId() == oldOne.getMangaId() && newOne.getViewType() == 0) {
                    newListTemp.add(newOne);
                    break;
                }
            }
        }
        // Duplicates are removed in a second pass because removing them inside the loop above
        // would break the iteration over newList.
        for (HomeMangaMoreResultEntity oldOne : newListTemp) {
            if (newList.contains(oldOne)) {
                newList.remove(oldOne);
            }
        }
        if (!mFootView.isNoMore()) {
            // For example, 9 shown entries plus 8 new ones after one duplicate is dropped give 17,
            // so 17 % 3 = 2 and the last two new entries are held back.
            int size = oldList.size() + newList.size();
            //漫画总数除以3的余数
            int surplus = size % 3;
            if (surplus == 1) {
                if (newList.size() >= 1) {
                    addSurplusList(newList, newList.size() - 1);
                } else {
                    // When every new entry was a duplicate, the missing entries for the row are
                    // taken back from the already shown list instead.
                    addSurplusList(oldList, oldList.size() - 1);
                }
            } else if (surplus == 2) {
                if (newList.size() >= 2) {
                    addSurplusList(newList, newList.size() - 2);
                    addSurplusList(newList, newList.size() - 1);
                } else if (newList.size() >= 1) {
                    addSurplusList(newList, newList.size() - 1);
                    addSurplusList(oldList, oldList.size() - 1);
                } else {
                    if (oldList.size() >= 2) {
                        addSurplusList(oldList, oldList.size() - 2);
                    }
                    addSurplusList(oldList, oldList.size() - 1);
                }
            }
        }
    }


    /**
     * 将残留的数据加入到mSurplusList从原list数组移除
     */
    private void addSurplusList(List<HomeMangaMoreResultEntity> list, int index) {
        // The move happens only when StringUtils.isIndexValid accepts index for this list's size.
        // Callers use this to skip positions like size - 2 on a list that is too short.
        if (StringUtils.isIndexValid(index, list.size())) {
            HomeMangaMoreResultEntity removeTemp = list.get(index);
            mSurplusList.add(removeTemp);
            list.remove(removeTemp);
        }

    }
}
