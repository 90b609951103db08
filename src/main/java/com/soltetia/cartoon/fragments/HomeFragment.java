/*
 * Hosts the home screen: a pager of HomeModularFragment pages built from a home item list, plus a
 * floating promotion image and promotion pop-up dialogs. initView sets up the adapter and requests
 * the item list. onSuccess stores the list, refills homeItemBeans and a same-sized homeFragments
 * list of nulls, and notifies the adapter, whose getItem fills homeFragments as pages are created.
 * The page listener and onPause/onResume share homeFragments to turn banner rolling on or off for
 * the current page. setPromotion is called from outside to show the floating entry and at most one
 * dialog per call, with limits kept through SaveObjectController and SavePropertiesController.
 */
package com.soltetia.cartoon.fragments;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartUpMessageBean;
import com.soltetia.cartoon.bean.HomeItemBean;
import com.soltetia.cartoon.common.dialog.PromotionDialog;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.fragments.home.ExternalViewPager;
import com.soltetia.cartoon.fragments.home.HomeModularFragment;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    private SimpleDraweeView mPromotionIv;
    private ExternalViewPager mContainerVp;
    private FragmentStatePagerAdapter homePageAdapter;
    /**
     * Holds one entry per page, null until getItem creates that page. It is kept the same size as
     * homeItemBeans, or one entry for the placeholder page, so indexes from the pager can be
     * looked up.
     */
    private List<HomeModularFragment> homeFragments = new ArrayList<>();
    private ArrayList<HomeItemBean.HomeItem> homeItemBeans = new ArrayList<>();
    private PromotionDialog mPromotionDialog;

    @Override
    public void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_home;
    }

    @Override
    public void initListeners() {

        mContainerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected page, read once scrolling stops.
            int currentPosition = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(positionOffset != 0f){
                    int width = (positionOffsetPixels - indicatorWidth)/(position + 1);
                    int diffOfIndicator = indicatorWidth + width;
                    int maxOfDiffOfIndicator = ManhuarenApplication.getWidth() - indicatorWidth;
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once the pager settles, the page now shown gets its banner rolling again. A page
                // not yet created is still null and is skipped.
                if(state == ViewPager.SCROLL_STATE_IDLE && StringUtils.isValidIndex(currentPosition, homeFragments.size())){
                    HomeModularFragment mobileHomepageRecommendFragment = homeFragments.get(currentPosition);
                    if(mobileHomepageRecommendFragment != null){
                        mobileHomepageRecommendFragment.setBannerRoll(true);
                    }
                }
            }
        });

        mPromotionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's tag is set in setPromotion. Without a SuspensionActivity tag or a
                // live activity the click does nothing.
                if(getAty() == null || v.getTag() == null || !(v.getTag() instanceof GetStartUpMessageBean.SuspensionActivity)){
                    return;
                }
                GetStartUpMessageBean.SuspensionActivity suspensionActivity = (GetStartUpMessageBean.SuspensionActivity) v.getTag();
                RouterUtil.openRoute(getAty(), suspensionActivity.getRouteUrl(), suspensionActivity.getRouteParams());
            }
        });
    }

    private Activity activity;
    /**
     * Refreshes the activity field on each call, so later code in initHomeItem can use the field
     * directly.
     */
    private Activity getAty(){
        activity = getActivity();
        return activity;
    }

    /**
     * Text width of the longest title plus the space_18 dimension, set in initHomeItem.
     */
    private int indicatorWidth;
    @Override
    public void initView(View view) {
        // Seeds one slot so the placeholder page can be stored at index 0 before any items arrive.
        homeFragments.add(null);
        mPromotionIv = view.findViewById(R.id.iv_promotion);
        mContainerVp = view.findViewById(R.id.vp_container);
        mContainerVp.setScanScroll(false);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        homePageAdapter = new FragmentStatePagerAdapter(supportFragmentManager) {

            @Override
            public void finishUpdate(ViewGroup container) {
                try {
                    super.finishUpdate(container);
                } catch (NullPointerException nullPointerException) {
                    // A NullPointerException from the fragment manager is ignored
                }
            }

            @Override
            public int getCount() {
                // With no items yet, one placeholder page is shown, so the pager is never empty.
                return homeItemBeans.size() < 1 ? 1 : homeItemBeans.size();
            }

            @Override
            public Fragment getItem(int position) {
                HomeModularFragment fragment = HomeModularFragment.newInstance();
                if(StringUtils.isValidIndex(position, homeItemBeans.size())){
                    fragment.setType(homeItemBeans.get(position).getType());
                    fragment.setPosition(position);
                    // isUpdateBanner is set when new items arrive. The first page built at the
                    // pager's current index starts its banner and clears the flag, so later pages
                    // start without rolling.
                    if(isUpdateBanner && (mContainerVp != null ? mContainerVp.getCurrentItem() : 0) == position){
                        fragment.setBannerRoll(true);
                        isUpdateBanner = false;
                    }
                    if(StringUtils.isValidIndex(position, homeFragments.size())){
                        homeFragments.set(position, fragment);
                    }
                }else{
                    // Placeholder page for a position beyond the item list, such as position 0
                    // when the list is empty; it uses type 0 with banner rolling.
                    fragment.setType(0);
                    fragment.setBannerRoll(true);
                    fragment.setPosition(0);
                    homeFragments.set(0 ,fragment);
                }
                return fragment;
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is recreated on notifyDataSetChanged
                return PagerAdapter.POSITION_NONE;
            }
        };
        mContainerVp.setAdapter(homePageAdapter);
        getHomeV2Item();
    }

    private void getHomeV2Item(){
        MHRApiClient.getHomeItem(new MHRCallbackListener<HomeItemBean>() {
            @Override
            public HomeItemBean onAsyncPreRequest() {
                // Returns the copy saved by an earlier onSuccess.
                return SaveObjectController.getHomeItem();
            }

            @Override
            public void onSuccess(HomeItemBean homeItemBean) {
                if(homeItemBean != null){
                    SaveObjectController.saveHomeItem(homeItemBean);
                    try{
                        // Exceptions from building the pages are caught, so the payment flag below
                        // is still set.
                        initHomeItem(homeItemBean.getItems());
                    } catch (Exception e){
                    }
                    // A useToPay of 1 records through SaveSharedPerencesController that the user
                    // is involved in payment.
                    if(homeItemBean.getUseToPay() == 1){
                        SaveSharedPerencesController.setInvolvedInPayment();
                    }

                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onOver() {
                super.onOver();

            }
        });
    }

    boolean isUpdateBanner = false;
    private void initHomeItem(ArrayList<HomeItemBean.HomeItem> homeItems){
        // An empty or null list leaves the current pages and indicatorWidth as they are.
        if(!StringUtils.isEmptyList(homeItems)){
            homeItemBeans.clear();
            homeItemBeans.addAll(homeItems);
            int size = homeItems.size();
            // Old fragment references are dropped and replaced by nulls; getItem refills them as
            // the adapter recreates every page.
            homeFragments.clear();
            for(int i = 0; i < size; i++){
                homeFragments.add(null);
            }
            isUpdateBanner = true;
            if(homePageAdapter != null){
                homePageAdapter.notifyDataSetChanged();
            }
            String label = "";
            // Picks the title with the most characters, not the widest in pixels; with titles "ab"
            // and "abc" the label is "abc".
            for(int i = 0; i < homeItems.size(); i++){
                HomeItemBean.HomeItem homeItem = homeItems.get(i);
                if(label.length() < homeItem.getTitle().length()){
                    label = homeItem.getTitle();
                }
            }
            if(getAty() == null || activity == null){
                return;
            }
            Rect mBounds = new Rect();
            // A title RadioButton is inflated only for its Paint, so the measured text matches the
            // tab text style.
            RadioButton radioButton = (RadioButton) activity.getLayoutInflater().inflate(R.layout.ll_item_hfrg_title, null);
            Paint paint = radioButton.getPaint();
            paint.getTextBounds(label, 0, label.length(), mBounds);
            indicatorWidth = mBounds.width() + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_18);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        onBannerState(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onBannerState(true);
    }

    private void onBannerState(boolean canScroll){
        // Falls back to page 0 when the pager is not yet set up.
        int currentItem = mContainerVp != null ? mContainerVp.getCurrentItem() : 0;
        if(homeFragments != null && StringUtils.isValidIndex(currentItem, homeFragments.size())){
            HomeModularFragment helpFragment = homeFragments.get(currentItem);
            if (helpFragment != null) {
                helpFragment.setBannerRoll(canScroll);
            }
        }
    }

    public void setPromotion(GetStartUpMessageBean.SuspensionActivity promotion, ArrayList<GetStartUpMessageBean.PopActivity> promotions) {
        // A null promotion hides the floating image. Otherwise the image URL is loaded and the
        // promotion is kept as the tag read by the click listener.
        if(promotion ==  null){
            mPromotionIv.setVisibility(View.GONE);
        }else{
            mPromotionIv.setVisibility(View.VISIBLE);
            mPromotionIv.setImageURI(Uri.parse(StringUtils.nullToEmpty(promotion.getImageUrl())));
            mPromotionIv.setTag(promotion);
        }
        if(!StringUtils.isEmptyList(promotions)){
            // Tries each pop activity in order with its saved counters and stops at the first call
            // that returns true, so at most one dialog is shown per call.
            for (GetStartUpMessageBean.PopActivity popActivity : promotions) {
                boolean hasBuild = showPromotionDialog(popActivity, SaveObjectController.getHomePopActivity(popActivity.getActivityId()));
                if(hasBuild){
                    break;
                }
            }
        }
    }

    /**
     * Shows popActivity as a dialog when its limits allow, then saves updated counters;
     * cur_PopActivity is the saved record holding the counts and the date of the last pop. Returns
     * true if shown and false if a limit blocked it. It also returns true when there is no
     * activity or popActivity is null, which ends the loop in setPromotion.
     */
    private boolean showPromotionDialog(GetStartUpMessageBean.PopActivity popActivity, GetStartUpMessageBean.PopActivity cur_PopActivity) {
        if (getAty() != null && popActivity != null) {
            String last_startOutDay= SavePropertiesController.getPromotionThreeDaysNotShow(popActivity.getActivityId());
            String cur_startOutDay= TimerUtil.getCurrentDateTime();
            // Proceeds only if no three-day mute date is saved or at least three days have passed
            // since it; at two days, false is returned.
            if (StringUtils.isEmpty(last_startOutDay) || TimerUtil.daysBetween(last_startOutDay,cur_startOutDay)>= 3) {
                // Total limit: with a saved count of 5 and a popLimit of 5, nothing is shown.
                if(cur_PopActivity != null &&  cur_PopActivity.get_hadPopCount() >= popActivity.getPopLimit()){
                    return false;
                }else if (cur_PopActivity != null && !StringUtils.isEmpty(cur_PopActivity.get_curData())) {
                    // On the same day as the last pop, the per-day limit applies. On a new day the
                    // saved day count is reset to 0, so the count written below becomes 1.
                    if ( TimerUtil.daysBetween(cur_PopActivity.get_curData(), cur_startOutDay) == 0) {
                        if (cur_PopActivity.get_curDataPopCount() >= popActivity.getPopDayLimit()) {
                            return false;
                        }
                    } else {
                        cur_PopActivity.set_curDataPopCount(0);
                    }
                }
                // One dialog instance is reused across calls.
                if (mPromotionDialog == null) {
                    mPromotionDialog = new PromotionDialog(getAty());
                }
                mPromotionDialog.setPopActivity(popActivity);
                mPromotionDialog.show();
                if (cur_PopActivity != null) {
                    // Counters are written onto the incoming popActivity, which then replaces the
                    // saved record under the same activity id. For example, a saved 2 total and 0
                    // today (after a day reset) become 3 and 1.
                    popActivity.set_hadPopCount(cur_PopActivity.get_hadPopCount() + 1);
                    popActivity.set_curDataPopCount(cur_PopActivity.get_curDataPopCount() + 1);
                } else {
                    popActivity.set_hadPopCount(1);
                    popActivity.set_curDataPopCount(1);
                }
                popActivity.set_curData(cur_startOutDay);
                SaveObjectController.saveHomePopActivity(popActivity, popActivity.getActivityId());
                return  true;
            }
            return false;
        }
        return true;
    }
}
