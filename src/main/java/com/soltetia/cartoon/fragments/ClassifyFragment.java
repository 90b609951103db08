/*
 * Shows manga categories as titled pages, one per category, each holding a grid of subcategories,
 * and routes taps on a subcategory to the matching screen. A category list cached by
 * SaveObjectController is drawn first, and then a request carrying that cache's version is sent; a
 * non-null response is saved and redrawn. notifyClassify builds one page and one
 * LabelDetailAdapter per category and, for each, calls getSubcategory, which fills that adapter
 * from the cache and again from the network. The adapters are kept in detailAdapter by category
 * type, so notifyClassify must register an adapter before anything fills it.
 */
package com.soltetia.cartoon.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.HomeMangaMoreActivity;
import com.soltetia.cartoon.activities.MangaListActivity;
import com.soltetia.cartoon.activities.RankingActivity;
import com.soltetia.cartoon.activities.SearchActivity;
import com.soltetia.cartoon.adapter.LabelDetailAdapter;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.bean.CategoryBean;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.BookClassifyView;
import com.soltetia.cartoon.common.view.BookClassifyViewDescriptor;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 描述：分类
 *
 */
public class ClassifyFragment extends BaseFragment {

    private BookClassifyView mClassifyView;
    private HomeActivity mHomeActivity;
    /**
     * Maps each category type to the adapter of its grid page, so subcategory results can find
     * their page and onResume can refresh them all.
     */
    private HashMap<Integer, LabelDetailAdapter> detailAdapter;
    private View mRequestErrorView;
    private ArrayList<CategoryBean.Category> categories;
    private ImageView mRightIv;
    private Button mAgainRequestBtn;

    /**
     * Casts lazily and caches the host, so this fragment only works inside a HomeActivity.
     */
    private HomeActivity getAty() {
        if (mHomeActivity == null) {
            mHomeActivity = ((HomeActivity) getActivity());
        }
        return mHomeActivity;
    }

    @Override
    public void init() {
        detailAdapter = new HashMap<>();
    }

    @Override
    public void initListeners() {
        mRightIv.setOnClickListener(getOnClickListener());
        mAgainRequestBtn.setOnClickListener(getOnClickListener());
    }

    @Override
    public void initView(View rootView) {
        mClassifyView = rootView.findViewById(R.id.cfv_classify);
        mRightIv = rootView.findViewById(R.id.iv_right);
        mRightIv.setImageResource(R.mipmap.h_icon_search_black);
        mRightIv.setVisibility(View.VISIBLE);
        mRequestErrorView = rootView.findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = rootView.findViewById(R.id.btn_again_request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_classify;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every grid on return to this screen; the null check covers a resume before init
        // has created the map.
        if (detailAdapter != null && detailAdapter.size() > 0) {
            BaseAdapter adapter;
            for (Iterator<LabelDetailAdapter> it = detailAdapter.values().iterator(); it.hasNext(); ) {
                adapter = it.next();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onScreenEveryVisiable() {
        super.onScreenEveryVisiable();
        getAty().dismissCircularProgress();
    }

    @Override
    public boolean onScreenFirstVisiable() {
        // When the base class reports a first visit and a category list is already cached, nothing
        // is loaded here. In every other case the cache (possibly null) is drawn and then
        // refreshed from the network. The method always returns false.
        boolean isVisiable = super.onScreenFirstVisiable();
        CategoryBean categoryBean = SaveObjectController.getCategory();
        if (isVisiable && categoryBean != null) {
            return false;
        }
        notifyClassify(categoryBean);
        getCategory(categoryBean);
        return false;
    }

    private void getCategory(CategoryBean bean) {
        final CategoryBean categoryBean = bean;
        // With no cache the request sends an empty version, and a cached list with a null version
        // also sends an empty string.
        MHRApiClient.getMangaCategory(categoryBean == null ? "" : StringUtils.nullToEmpty(categoryBean.getVersion()), new MHRCallbackListener<CategoryBean>() {
            @Override
            public void onPreExecute() {
                // The spinner shows only when there is nothing cached to display and the error
                // view is not already up.
                if (categoryBean == null && mRequestErrorView.getVisibility() == View.GONE) {
                    getAty().showCircularProgress();
                }
            }

            @Override
            public void onFailure(HttpException error) {
                getAty().dismissCircularProgress();
                // The error view appears only when no cached categories were drawn; with a cache,
                // the stale pages stay visible.
                if (categoryBean == null) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAsyncPreSuccess(CategoryBean result) {
                // Stores non-null results so the next getCategory call and later visits start from
                // this list and its version.
                if (result != null) {
                    SaveObjectController.saveCategory(result);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                getAty().dismissCircularProgress();
                if (categoryBean == null) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(CategoryBean result) {
                getAty().dismissCircularProgress();
                // A null result leaves the current pages and the error view as they are.
                if (result != null) {
                    mRequestErrorView.setVisibility(View.GONE);
                    notifyClassify(result);
                }
            }
        });
    }

    /**
     * A null bean leaves the pages untouched, which lets callers pass the cache without checking
     * it first. Titles and views are added in the same loop, so index i of each belongs to the
     * i-th category. Each call inflates fresh pages and replaces the descriptor's lists.
     */
    private void notifyClassify(CategoryBean bean) {
        if (bean == null) {
            return;
        }
        categories = bean.getMangaCategory();
        BookClassifyViewDescriptor descriptor = mClassifyView.getDescriptor();
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<View> views = new ArrayList<View>();
        for (CategoryBean.Category category : bean.getMangaCategory()) {
            titles.add(category.getCategoryName());
            View labelView = LayoutInflater.from(this.view.getContext()).inflate(R.layout.ll_classify_item, null);
            GridView mGriidView = labelView.findViewById(R.id.gv_classify);
            LabelDetailAdapter labelDetailAdapter = new LabelDetailAdapter(activity);
            labelDetailAdapter.setListener(new LabelDetailAdapter.ILabelDetailListener() {
                @Override
                public void onItemClick(int position, SubcategoryBean.Subcategory subcategory) {
                    skipActivity(subcategory);
                }
            });
            // Registering before getSubcategory is required: a cached subcategory list fills the
            // adapter at once through fillLabelDetail, which looks it up here.
            detailAdapter.put(category.getCategoryType(), labelDetailAdapter);
            mGriidView.setAdapter(labelDetailAdapter);
            getSubcategory(category.getCategoryType(), category);
            views.add(labelView);
        }
        descriptor.setTitles(titles);
        descriptor.setViews(views);
        mClassifyView.setDescriptor(descriptor);
        mClassifyView.bindDescriptor();
    }

    /**
     * Fills one category's grid in two steps: first from the stored SubcategoryBean for this type,
     * if any, and then from the network. A request is sent in both cases, with the stored version
     * or an empty string. For example, with no stored data the spinner shows, the version is
     * empty, and the grid stays empty until onSuccess fills it.
     */
    public void getSubcategory(final int mangaCategoryType, final CategoryBean.Category category) {
        String version = "";
        SubcategoryBean subcategoryBean = SaveObjectController.getSubcategory(mangaCategoryType);
        if (subcategoryBean != null) {
            version = subcategoryBean.getVersion();
        }
        if (subcategoryBean != null) {
            getAty().dismissCircularProgress();
            // Writes the subcategories into the shared Category object as well as the adapter, so
            // both hold the same list.
            category.setMangaSubcategory(subcategoryBean.getMangaSubcategory());
            fillLabelDetail(mangaCategoryType, subcategoryBean);
        } else {
            getAty().showCircularProgress();
        }
        MHRApiClient.getMangaSubCategory(mangaCategoryType, version, new MHRCallbackListener<SubcategoryBean>() {

            @Override
            public void onFailure(HttpException error) {
                getAty().dismissCircularProgress();
            }

            @Override
            public void onAsyncPreSuccess(SubcategoryBean result) {
                if (result != null) {
                    // Saves the result under its category type, so the next call sends its version
                    // and shows it straight away.
                    SaveObjectController.saveSubcategory(mangaCategoryType, result);
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                getAty().dismissCircularProgress();
            }

            @Override
            public void onSuccess(SubcategoryBean result) {
                getAty().dismissCircularProgress();
                if (result != null) {
                    category.setMangaSubcategory(result.getMangaSubcategory());
                    fillLabelDetail(mangaCategoryType, result);
                }
            }
        });
    }

    /**
     * Replaces the grid contents instead of adding to them, so the cached fill followed by the
     * network fill does not show items twice.
     */
    private void fillLabelDetail(int type, SubcategoryBean bean) {
        LabelDetailAdapter adapter = detailAdapter.get(type);
        adapter.clearItems();
        adapter.appendItems(bean.getMangaSubcategory());
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_right) {
                    startActivity(new Intent(v.getContext(), SearchActivity.class));
                } else if (id == R.id.btn_again_request) {
                    // Reloading happens only when no category list is cached; with a cache the
                    // retry button does nothing.
                    CategoryBean categoryBean = SaveObjectController.getCategory();
                    if (categoryBean == null) {
                        notifyClassify(categoryBean);
                        getCategory(categoryBean);
                    }
                }
            }
        };
    }

    /**
     * Turns a subcategory's skip type into navigation: 3, 4, 6 and 8 open HomeMangaMoreActivity
     * with types 0, 2, 1 and 3, 5 opens a manga list, and 7 opens the ranking screen. Types 1, 2
     * and any other value navigate nowhere here, but the click is still tracked.
     */
    private void skipActivity(SubcategoryBean.Subcategory subcategory) {
        if (subcategory == null) {
            return;
        }

        if (subcategory.getSkipType() == 1 || subcategory.getSkipType() == 2) {
            // 这两种类型不在此跳转
        } else if (subcategory.getSkipType() == 3) {
            skipHomeMangaMoreActivity(0);
        } else if (subcategory.getSkipType() == 4) {
            // 跳转到最近更新
            skipHomeMangaMoreActivity(2);
        } else if (subcategory.getSkipType() == 5) {
            // Type 5 needs its skip parameters for the list id and type; without them the method
            // returns before tracking the click.
            if (subcategory.getSkipParam() == null) {
                return;
            }
            Intent intent = new Intent(activity, MangaListActivity.class);
            intent.putExtra("mangaListTitle", subcategory.getSubcategoryName());
            intent.putExtra("mangaListId", subcategory.getSkipParam().getSubcategory());
            intent.putExtra("mangaListType", subcategory.getSkipParam().getCategory());
            startActivity(intent);
        } else if (subcategory.getSkipType() == 6) {
            skipHomeMangaMoreActivity(1);
        } else if (subcategory.getSkipType() == 7) {
            // 跳转到排行
            Intent intent = new Intent(activity, RankingActivity.class);
            activity.startActivity(intent);
        } else if (subcategory.getSkipType() == 8) {
            skipHomeMangaMoreActivity(3);
        }
        // Tracking runs after navigation for every case that did not return early.
        ClickRecordUtil.trackClassifyMangaClick(activity, subcategory.getSkipType());

        // Types 7, 6 and 4 are tracked under fixed labels; every other type is tracked under the
        // subcategory's own name.
        if (subcategory.getSkipType() == 7) {
            // 排行榜
            ClickRecordUtil.trackClassifyItemClick(activity, "排行版");
        } else if (subcategory.getSkipType() == 6) {
            // 新番收录
            ClickRecordUtil.trackClassifyItemClick(activity, "新番收录");
        } else if (subcategory.getSkipType() == 4) {
            // 最近更新
            ClickRecordUtil.trackClassifyItemClick(activity, "最近更新");
        } else {
            ClickRecordUtil.trackClassifyItemClick(activity, subcategory.getSubcategoryName());
        }
    }

    /**
     * homeMangaType tells HomeMangaMoreActivity which list to show; the values come from
     * skipActivity's mapping.
     */
    private void skipHomeMangaMoreActivity(int homeMangaType) {
        Intent intent = new Intent(activity, HomeMangaMoreActivity.class);
        intent.putExtra("homeMangaType", homeMangaType);
        activity.startActivity(intent);
    }
}
