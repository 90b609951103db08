/*
 * Shows the teen-mode "me" page: avatar, background image, display name, VIP badges, a button to
 * leave teen mode and a feedback entry. Each onResume first draws whatever user is saved locally,
 * then starts network requests whose replies are merged into the saved user bean and saved again.
 * Replies reach the views only through the static update helpers, which skip the work once the
 * fragment has no context. The feedback link comes from the global config, held in memory or in
 * the file cache, and is copied into a map that the feedback click reads.
 */
package com.soltetia.cartoon.fragments.teenmode;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.FeedbackActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.teenmode.TeenModeHomeActivity;
import com.soltetia.cartoon.activities.teenmode.TeenModeIntroduceActivity;
import com.soltetia.cartoon.base.BaseFragment;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.user.GetVipCenter;
import com.soltetia.cartoon.common.glide.GlideFunctionsKt;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.UserIdTagsEntity;
import com.soltetia.cartoon.fragments.home.HomeFragmentController;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.log.FireBaseEvent;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.FileCacheController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的
 */
public class TeenModeSelfFragment extends BaseFragment {

    public static final String ACTION = "com.soltetia.cartoon.fragments.TeenModeSelfFragment";

    /**
     * Host activity, filled lazily by getAty; the cast means this fragment expects to live inside
     * TeenModeHomeActivity, and any other host throws ClassCastException on first use.
     */
    private TeenModeHomeActivity mActivity;
    private ImageView mHeadSdvBg;
    private ImageView mHeadSdv;
    private TextView mTvName;
    private LinearLayout mLinerVip;

    /**
     * Caches the host on first call; if the fragment is detached, getActivity() is null, so
     * nothing is cached and the next call tries again.
     */
    private TeenModeHomeActivity getAty() {
        if (mActivity == null) {
            mActivity = (TeenModeHomeActivity) getActivity();
        }
        return mActivity;
    }

    /**
     * 意见反馈开关
     */
    private HashMap<String, Object> mFeedbackHashMap = null;

    /**
     * Network callbacks may arrive after the fragment has left its activity; a null context is the
     * signal to drop the update instead of touching views and resources.
     */
    public static void updateLoginView(TeenModeSelfFragment selfFragment, MHRUserBean bean) {
        if (selfFragment.getContext() == null) {
            return;
        }
        selfFragment.loginView(bean);
    }

    /**
     * Same detach guard as updateLoginView, used by the VIP center reply.
     */
    public static void updateVipView(TeenModeSelfFragment selfFragment, VipBean bean) {
        if (selfFragment.getContext() == null) {
            return;
        }
        selfFragment.vipView(bean);
    }

    /**
     * 获取意见反馈地址开关
     */
    private void getFileGlobalConfigBean() {
        // The in-memory config wins; the file cache under key "GlobalConfigBean" is read only when
        // it is absent. isReady is stored as a string, so the click handler parses it back:
        // isReady 1 becomes "1", then 1, which opens the web page. With no config at all, the map
        // is set to null and the click falls back to the native feedback screen.
        GlobalConfigBean globalConfigBean = ManhuarenApplication.getInstance().sGlobalConfigBean;
        if (globalConfigBean == null) {
            globalConfigBean = (GlobalConfigBean) FileCacheController.readObject("GlobalConfigBean");
        }
        if (globalConfigBean != null) {
            // getOpinionConfig() is dereferenced without a check, so a config without an opinion
            // section throws here.
            String uri = StringUtils.toSafeString(globalConfigBean.getOpinionConfig().getH5PageUrl());
            int isReady = globalConfigBean.getOpinionConfig().getIsH5PageReady();
            mFeedbackHashMap = new HashMap<>();
            mFeedbackHashMap.put("uri", uri);
            mFeedbackHashMap.put("isReady", isReady + "");
        } else {
            mFeedbackHashMap = null;
        }
    }

    /**
     * Starts two independent requests, user info and VIP center, with no ordering between their
     * replies. The cache key is "my_material" plus the id, and the cache is used only when the id
     * passed in is the current one (logged-in or anonymous), so a stale id never reads or writes
     * another user's entry.
     */
    public void getUserInfo(final int userId) {
        MHRApiClient.getUserInfo(new MHRCallbackListener<GetUserInfoBean>() {

            @Override
            public GetUserInfoBean onAsyncPreRequest() {
                // Returning a cached bean lets the request layer serve it before the network
                // reply; returning null means there is nothing cached to show.
                if (userId == UserInfoController.getUserIdOrAnonymous()) {
                    final GetUserInfoBean beanCache = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + userId);
                    if (beanCache != null) {
                        FusedLocationUtil.setUserInfo(beanCache);
                        return beanCache;
                    }
                }
                return null;
            }

            @Override
            public void onAsyncPreSuccess(final GetUserInfoBean cacheBean) {
                // Writes the received bean back under the same key, again only for the current id.
                if (cacheBean != null) {
                    if (userId == UserInfoController.getUserIdOrAnonymous()) {
                        FusedLocationUtil.setUserInfo(cacheBean);
                        SaveCacheController.saveCacheObject(cacheBean, "my_material" + userId);
                    }
                }
            }

            // Branches on login state: a logged-in id (not -1) updates the full saved user and
            // redraws the header, while an anonymous session only updates VIP fields and analytics
            // and does not redraw. isVip stays 0 when the reply has no VIP object.
            @Override
            public void onSuccess(final GetUserInfoBean sucBean) {
                if (sucBean != null) {
                    int isVip = 0;
                    if (UserInfoController.getLoggedInUserId() != -1) {
                        final MHRUserBean user = UserInfoController.loadUser();
                        if (user != null) {
                            // Nickname fallback chain: keep a non-empty local nickname; otherwise
                            // take the server nickname; if that is also empty, use the account
                            // user name.
                            if (StringUtils.isEmpty(user.getNickName())) {
                                user.setNickName(StringUtils.toSafeString(sucBean.getNickname()));
                                if (StringUtils.isEmpty(user.getNickName())) {
                                    user.setNickName(StringUtils.toSafeString(user.getUserName()));
                                }
                            }
                            if (StringUtils.isEmpty(user.getUserHeadimageUrl())) {
                                user.setUserHeadimageUrl(StringUtils.toSafeString(sucBean.getHeadimageUrl()));
                            }

                            // Tags are replaced only when the server list is non-empty, so an
                            // empty or missing list keeps the tags already saved.
                            if (!StringUtils.isEmptyList(sucBean.getIdTags())) {
                                ArrayList<UserIdTagsEntity> entities = new ArrayList<>();
                                ArrayList<UserIdTagsBean> idTags = sucBean.getIdTags();
                                for (UserIdTagsBean idTag : idTags) {
                                    entities.add(new UserIdTagsEntity(idTag));
                                }
                                user.setIdTags(entities);
                            }
                            // VIP fields are always overwritten from the reply, including with
                            // null, unlike the name and avatar, which are only filled in when
                            // empty.
                            user.setIsInvolvedInVip(sucBean.getIsInvolvedInVip());
                            user.setMyVipDescription(sucBean.getMyVipDescription());
                            user.setVip(sucBean.getVip());
                            UserInfoController.saveUser(user);
                            updateLoginView(TeenModeSelfFragment.this, user);
                            VipBean vipBean = sucBean.getVip();
                            if (vipBean != null) {
                                isVip = vipBean.getIsVip();
                            }
                            FireBaseEvent.setUserProperty("user_id", StringUtils.toSafeString(user.getUserId()));
                            FireBaseEvent.setUserProperty("isVip", StringUtils.toSafeString(isVip));
                        }
                    } else {
                        final MHRAnonyUserBean user = UserInfoController.loadAnonymousUser();
                        if (user != null) {
                            final VipBean vipBean = sucBean.getVip();
                            user.setIsInvolvedInVip(sucBean.getIsInvolvedInVip());
                            user.setMyVipDescription(sucBean.getMyVipDescription());
                            user.setVip(vipBean);
                            UserInfoController.saveAnonymousUser(user);
                            // Logs an event whose name is the anonymous user's id.
                            FireBaseEvent.logEvent(StringUtils.toSafeString(user.getUserId()));
                            if (vipBean != null) {
                                isVip = vipBean.getIsVip();
                            }
                            FireBaseEvent.setUserProperty("user_id", StringUtils.toSafeString(user.getUserId()));
                            FireBaseEvent.setUserProperty("isVip", StringUtils.toSafeString(isVip));
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
            }

        });
        // VIP center reply: the VIP info is saved into the logged-in user if one exists, but the
        // badges are redrawn either way. A reply without VIP info changes nothing, so the badges
        // keep their previous state.
        MHRApiClient.getVipCenter(new MHRCallbackListener<GetVipCenter>() {


            @Override
            public void onSuccess(GetVipCenter sucBean) {
                if (sucBean != null) {
                    if (sucBean.getVipInfo() != null) {
                        MHRUserBean mhrUserBean = UserInfoController.loadUser();
                        if (mhrUserBean != null) {
                            mhrUserBean.setVip(sucBean.getVipInfo());
                            UserInfoController.saveUser(mhrUserBean);
                        }
                        updateVipView(TeenModeSelfFragment.this, sucBean.getVipInfo());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {

            }

            @Override
            public void onOver() {

            }
        });
    }

    @Override
    public void init() {
    }


    @Override
    public String currentScreenName() {
        return "我的";
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_teen_mode_self;
    }

    @Override
    public void initView(View view) {
        mHeadSdvBg = view.findViewById(R.id.sdv_head_bg);
        mHeadSdv = view.findViewById(R.id.sdv_head);
        mTvName = view.findViewById(R.id.tv_name);
        mLinerVip = view.findViewById(R.id.ll_vip_state);

        // Clears the home screen's entity cache before opening the teen-mode introduction; this
        // fragment does not finish its own activity.
        view.findViewById(R.id.btn_exitTeenMode).setOnClickListener(v -> {
            HomeFragmentController.homeEntityCache.clear();
            Intent intent = new Intent(v.getContext(), TeenModeIntroduceActivity.class);
            startActivity(intent);
        });

        // This row opens feedback. Without config, or with isReady 0 or below, it opens the native
        // FeedbackActivity. Otherwise it opens the web activity with webType 7 and the configured
        // url. The click is tracked after either launch.
        view.findViewById(R.id.rl_teenMode).setOnClickListener(view1 -> {
            int isReady = 0;
            String uri = "";
            if (mFeedbackHashMap != null) {
                isReady = Integer.parseInt(String.valueOf(mFeedbackHashMap.get("isReady")));
                uri = String.valueOf(mFeedbackHashMap.get("uri"));
            }
            if (isReady <= 0) {
                final Intent intent = new Intent(getAty(), FeedbackActivity.class);
                getAty().startActivity(intent);
            } else {
                final Intent intent = new Intent(getAty(), MHRWebActivity.class);
                intent.putExtra("webType", 7);
                intent.putExtra("webAdUrl", uri);
                getAty().startActivity(intent);
            }
            ClickRecordUtil.trackFeedbackClick(getAty());
        });
    }

    @Override
    public void initListeners() {
    }

    /**
     * Profile request for a logged-in id. Unlike getUserInfo, it never touches VIP data.
     */
    private void getUser(int userId) {
        MHRApiClient.getUser(userId, new MHRCallbackListener<GetUserBean>() {

            @Override
            public void onPreExecute() {
                // Draws the locally saved user before the network reply, so the header is not
                // blank while waiting.
                final MHRUserBean user = UserInfoController.loadUser();
                if (user != null) {
                    updateLoginView(TeenModeSelfFragment.this, user);
                }
            }

            @Override
            public void onSuccess(GetUserBean sucBean) {
                if (sucBean != null) {
                    final MHRUserBean user = UserInfoController.loadUser();
                    if (user != null) {
                        // Same merge rules as getUserInfo, but the nickname fallback uses the
                        // reply's user name and the avatar comes from its avatar field.
                        if (StringUtils.isEmpty(user.getNickName())) {
                            user.setNickName(StringUtils.toSafeString(sucBean.getUserName()));
                            if (StringUtils.isEmpty(user.getNickName())) {
                                user.setNickName(StringUtils.toSafeString(user.getUserName()));
                            }
                        }
                        if (StringUtils.isEmpty(user.getUserHeadimageUrl())) {
                            user.setUserHeadimageUrl(StringUtils.toSafeString(sucBean.getAvatar()));
                        }

                        if (!StringUtils.isEmptyList(sucBean.getIdTags())) {
                            ArrayList<UserIdTagsEntity> entities = new ArrayList<>();
                            ArrayList<UserIdTagsBean> idTags = sucBean.getIdTags();
                            for (UserIdTagsBean idTag : idTags) {
                                entities.add(new UserIdTagsEntity(idTag));
                            }
                            user.setIdTags(entities);
                        }
                        UserInfoController.saveUser(user);
                        updateLoginView(TeenModeSelfFragment.this, user);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing saved user or id -1 means not logged in, so the anonymous header is drawn and
        // no profile request is made.
        final MHRUserBean user = UserInfoController.loadUser();
        if (user != null) {
            if (user.getUserId() != -1) {
                getUser(user.getUserId());
            } else {
                unLoginView();
            }
        } else {
            unLoginView();
        }

        // The background path is stored per user under "key_" plus the current id; if the file is
        // gone, the bundled default background is shown.
        String path = SavePropertiesController.readString("key_" + UserInfoController.getUserIdOrAnonymous());
        File file = new File(path);
        if (file.exists()) {
            mHeadSdvBg.setImageURI(Uri.parse(path));
        } else {
            mHeadSdvBg.setImageResource(R.mipmap.self_bg);
        }

        // Clears the host's circular progress before the requests start.
        getAty().dismissCircularProgress();
        getUserInfo(UserInfoController.getUserIdOrAnonymous());
        // Runs synchronously at the end of onResume, so the feedback map is filled before any
        // click on this page can be handled.
        getFileGlobalConfigBean();
    }

    private void loginView(MHRUserBean userBean) {
        // An empty avatar url shows the default head; otherwise Glide loads it into mHeadSdv.
        String imgUrl = userBean.getUserHeadimageUrl();
        if (StringUtils.isEmpty(imgUrl)) {
            mHeadSdv.setImageResource(R.mipmap.icon_s_def_head);
        } else {
            GlideFunctionsKt.loadImage(this, imgUrl, mHeadSdv, 1);
        }
        String name = userBean.getNickName();
        // Nickname first; with an empty nickname the account user name is shown.
        if (StringUtils.isEmpty(name)) {
            mTvName.setText(userBean.getUserName());
        } else {
            mTvName.setText(name);
        }

    }

    private void unLoginView() {
        // Removes any VIP badges left from a previous login; visibility is left as it was.
        mLinerVip.removeAllViews();
        MHRAnonyUserBean mhrAnonyUserBean = UserInfoController.loadAnonymousUser();
        if (mhrAnonyUserBean != null) {
            // Name fallback: anonymous nickname, then anonymous user name, then the app's default
            // name string; with no anonymous user at all, the default string is used directly.
            if (!StringUtils.isEmpty(mhrAnonyUserBean.getNickname())) {
                mTvName.setText(StringUtils.toSafeString(mhrAnonyUserBean.getNickname()));
            } else {
                mTvName.setText(StringUtils.orDefault(mhrAnonyUserBean.getUserName(), getString(R.string.str_logo_default)));
            }
        } else {
            mTvName.setText(getString(R.string.str_logo_default));
        }
        mHeadSdv.setImageResource(R.mipmap.icon_s_def_head);
    }

    private void vipView(VipBean vipBean) {
        // A null VIP object hides the badge row entirely.
        if (vipBean == null) {
            mLinerVip.setVisibility(View.GONE);
            return;
        }
        // Clearing first keeps repeated calls from stacking badges.
        mLinerVip.removeAllViews();
        mLinerVip.setVisibility(View.VISIBLE);
        int vipStatus = vipBean.getVipStatus();
        // VIP状态 0有效，1、2显示过期标识
        if (vipStatus == 0) {
            // Only levels 1 to 5 have a level badge; for example level 3 looks up the mipmap named
            // "vip_level_3" by name at runtime. Other levels add no level badge, but the row stays
            // visible.
            if (vipBean.getVipLevel() >= 1 && vipBean.getVipLevel() <= 5) {
                ImageView imageView = getVipImageView(getResources().getIdentifier("vip_level_" + vipBean.getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()));
                mLinerVip.addView(imageView);
            }
            // A vipTag of 1 adds the yearly badge after the level badge, so left-to-right order is
            // level, then year.
            if (vipBean.getVipTag() == 1) {
                ImageView imageView = getVipImageView(R.mipmap.vip_level_year);
                mLinerVip.addView(imageView);
            }
        } else if (vipStatus == 1 || vipStatus == 2) {
            // Statuses 1 and 2 use the expired variants of the same badges. Any other status
            // leaves the row visible but empty.
            if (vipBean.getVipLevel() >= 1 && vipBean.getVipLevel() <= 5) {
                ImageView imageView = getVipImageView(getResources().getIdentifier("vip_timeout_level_" + vipBean.getVipLevel(), "mipmap", ManhuarenApplication.getInstance().getAppPackageName()));
                mLinerVip.addView(imageView);
            }
            if (vipBean.getVipTag() == 1) {
                ImageView imageView = getVipImageView(R.mipmap.vip_timeout_level_year);
                mLinerVip.addView(imageView);
            }
        }

    }

    /**
     * Builds one badge in a fixed 40x15 dp box. The 5 dp left margin spaces out consecutive
     * badges, and FIT_CENTER scales the image to fit inside the box without cropping.
     */
    private ImageView getVipImageView(int drawableId) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(ScreenUtils.dpToPx(5.0f), 0, 0, 0);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        lp.width = ScreenUtils.dpToPx(40);
        lp.height = ScreenUtils.dpToPx(15);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(drawableId);
        return imageView;
    }

}
