/*
 * Shows one of four member lists chosen by the integer intent extra "fansAttentionMember": the
 * user's followers (1), the users they follow (2), a club's members (3), or followed users offered
 * for picking (4). initData resets the adapter and footer, sets the title and requests the first
 * page, and the adapter's bottom callback in initListener requests further pages keyed by the last
 * row's time and by getLastId's id list. The three fetch methods share a FootView state guard and
 * cache only first pages. The following and follower requests drop replies whose captured
 * generation no longer matches mLoadGeneration. A pick in mode 4, made directly or through
 * SearchActivity, goes back to the caller with result code requestCode, and leaving mode 1 may ask
 * the server to clear new-follower flags.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.MembersAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetFollowersBean;
import com.soltetia.cartoon.bean.GetFollowingBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GetFollowersEntity;
import com.soltetia.cartoon.entity.GetFollowingEntity;
import com.soltetia.cartoon.entity.MemberEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MembersActivity extends BaseActivity {

    private MembersAdapter mAdapter;
    /**
     * Footer row whose state (loading, no more, failed, success) gates all three fetch methods and
     * shows paging progress below the rows.
     */
    private FootView mFootView;

    /**
     * Used as the result code this activity returns to its caller, both when a member is tapped in
     * mode 4 and when a pick from the search screen is forwarded.
     */
    public static final int requestCode = 1234;
    private int intentType; //1自身的粉丝列表；2自身的关注列表；3讨论组成员列表； 4@好友列表
    /**
     * Read once from the intent in initView; the bottom-of-list handler wraps it in safeString,
     * while the first-page request in initData passes it as it is.
     */
    private String clubId; //3用到此字段

    private RelativeLayout mTitleRl;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ListView mContentLv;
    private ImageView mContentIv;
    private EditText mOperatorNameEt;
    private TextView mOperatorTv;
    private ImageView mOperatorIv;

    private View mRequestErrorView;
    private Button mAgainRequestBtn;

    private TextView mFansTv;
    private TextView mAttentionTv;

    /**
     * Rebuilt by each titleChange call; the two popup row handlers dismiss the most recent
     * instance.
     */
    private PopupWindow mTitleChangePop;

    // Incremented by initData so replies to requests issued for an earlier list are ignored.
    private int mLoadGeneration;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_members;
    }

    @Override
    public void initView() {
        mTitleRl = (RelativeLayout) findViewById(R.id.rl_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mContentLv = (ListView) findViewById(R.id.lv_content);
        // The tag holds a Boolean that the row click handler sets to true after clearing a row's
        // new mark; cleanNewFansFlag casts it back, so it must be set here before any click or
        // back press.
        mContentLv.setTag(false);
        mContentIv = (ImageView) findViewById(R.id.iv_content);
        mOperatorNameEt = (EditText) findViewById(R.id.et_operator_name);
        mOperatorTv = (TextView) findViewById(R.id.tv_operator);
        mOperatorIv = (ImageView) findViewById(R.id.iv_operator);
        mRequestErrorView = findViewById(R.id.view_request_error);
        mRequestErrorView.setVisibility(View.GONE);
        mAgainRequestBtn = (Button) findViewById(R.id.btn_again_request);

        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mOperatorNameEt.setHint(initEtHint());
        mOperatorNameEt.setInputType(InputType.TYPE_NULL); //此输入框作为按钮，点击后进入@好友列表搜索好友页面

        // Defaults to 0, which matches none of the modes in initData: the title keeps its layout
        // text, no request is sent, and the title arrow below is still added.
        intentType = getIntent().getIntExtra("fansAttentionMember",0);
        clubId = getIntent().getStringExtra("clubId");

        // Only modes other than 3 and 4 get the drop-down arrow and a centred, full-height title,
        // matching the title click that opens the list-switch popup.
        if (intentType != 3 && intentType != 4) {
            RelativeLayout.LayoutParams relap = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
            relap.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            Drawable drawable= getResources().getDrawable(R.mipmap.icon_search_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTitleTv.setCompoundDrawables(null,null,drawable,null);
            mTitleTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
            mTitleTv.setLayoutParams(relap);
        }

        mAdapter = new MembersAdapter();
        mAdapter.setClickListener(new MembersClick());
        mFootView = new FootView(this);
        // addFooterView is called before setAdapter, which older ListView versions require.
        mContentLv.addFooterView(mFootView);
        mContentLv.setAdapter(mAdapter);


        initData(intentType);

    }

    /**
     * Asks the server to follow the member; on a non-null reply it shows the server's message,
     * marks the same entity object the adapter holds as followed and redraws, so the row's button
     * flips without reloading. Errors only show a toast and leave the entity unchanged.
     */
    private void friendsFollow(final MemberEntity memberEntity, final int position) {
        if (memberEntity == null) {
            return;
        }

        MHRApiClient.followUser(memberEntity.getIntId(), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> entity) {
                if (entity != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(entity.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    memberEntity.setFollowedByVistor(true);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }

    /**
     * Mirror of friendsFollow: on a non-null reply the entity's followed flag is cleared and the
     * list redrawn; failures leave the flag as it was.
     */
    private void friendsUnFollow(final MemberEntity memberEntity, final int position) {
        if (memberEntity == null) {
            return;
        }
        MHRApiClient.unfollowUser(memberEntity.getIntId(), new MHRCallbackListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> entity) {
                if (entity != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(entity.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    memberEntity.setFollowedByVistor(false);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
        });
    }


    // clear new follower message for me
    private void postClearNewFollowerFlags() {
        // Fire-and-forget: a reply is only logged and both error callbacks are empty, so neither
        // the list nor the user sees the outcome.
        MHRApiClient.clearNewFollowerFlags(new MHRCallbackListener<String>() {
            @Override
            public void onSuccess(String entity) {
                if (entity != null) {
                    Logger.logDebug("-----cleanNewFans-----");
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
            }

            @Override
            public void onFailure(HttpException e) {
            }
        });
    }



    /**
     * Loads one page of a club's members. A total of 0 replaces the adapter's rows and any other
     * value appends; initData passes 0 with empty keys and true, the bottom handler passes 1 with
     * keys from the last row and false.
     */
    private void getUsersByClub(String clubId, final int total, final String lastId, final String lastFollowTime, final boolean isShowProgress) {
        // Shared guard of the three fetch methods: nothing is sent while the footer reports a load
        // in progress or the end of the list, so repeated bottom callbacks during a load send
        // nothing more. For a first page the footer is hidden so only the progress circle shows.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.setLoading();
            if (StringUtils.isEmpty(lastId)) {
                mFootView.setVisibility(View.GONE);
            } else {
                mFootView.setVisibility(View.VISIBLE);
            }
        } else {
            return;
        }

        MHRApiClient.getClubUsers(clubId, lastId, lastFollowTime, new MHRCallbackListener<GetFollowersBean>() {
            @Override
            public void onPreExecute() {
                if (StringUtils.isEmpty(lastId) && isShowProgress) {
                    showCircularProgress();
                }
            }

            // Runs before the request; only when isShowProgress is true, that is for first-page
            // loads from initData, is a cached reply read under a key built from the club id.
            @Override
            public GetFollowersBean onAsyncPreRequest() {
                GetFollowersBean resultBean = null;
                if (isShowProgress) {
                    resultBean = (GetFollowersBean) readCacheObject("membersActivity_getUsersByClub_" + clubId);
                }
                return resultBean;
            }

            // Stores the reply under the same key, again only for first-page loads, so later pages
            // never overwrite the cached first page.
            @Override
            public void onAsyncPreSuccess(GetFollowersBean entity) {
                if (isShowProgress) {
                    saveCacheObject(entity, "membersActivity_getUsersByClub_" + clubId);
                }
            }

            @Override
            public void onSuccess(GetFollowersBean entity) {
                dismissCircularProgress();

                if (entity != null) {
                    GetFollowersEntity getFollowers = new GetFollowersEntity(entity);
                    // An empty or missing member list marks the end: the footer switches to its
                    // no-more state and is shown, and the guard checks that state through isNoMore
                    // before any later page request.
                    if (!StringUtils.isEmptyList(getFollowers.getMemberEntityList())) {
                        if (getFollowers.getMemberEntityList().size() <= 0) {
                            if (mFootView != null) {
                                mFootView.setNoMore();
                                mFootView.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        // The first page (total 0) discards what the adapter holds; later pages
                        // add to the end.
                        if (total == 0) {
                            mAdapter.setItems(getFollowers.getMemberEntityList());
                        } else {
                            mAdapter.appendItems(getFollowers.getMemberEntityList());
                        }
                        if (mFootView != null) {
                            mFootView.setSuccess();
                        }
                    } else {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                dismissCircularProgress();
            }
        });
    }

    // 获取好友
    private void getMyFollowing(final String lastFollowTime, final String lastId, final boolean isShowProgress) {
        // Same guard as getUsersByClub, except the first page is recognised by an empty
        // lastFollowTime rather than an empty lastId.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.setLoading();
            if (StringUtils.isEmpty(lastFollowTime)) {
                mFootView.setVisibility(View.GONE);
            } else {
                mFootView.setVisibility(View.VISIBLE);
            }
        } else {
            return;
        }

        // Captures the list generation at send time; initData increments mLoadGeneration, so if
        // the user switches list before the reply arrives, the success and error callbacks below
        // return without touching the adapter, footer or progress circle.
        final int generation = mLoadGeneration;
        MHRApiClient.getFollowing(lastFollowTime, lastId, new MHRCallbackListener<GetFollowingBean>() {
            @Override
            public void onPreExecute() {
                if (StringUtils.isEmpty(lastFollowTime) && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public GetFollowingBean onAsyncPreRequest() {
                GetFollowingBean resultBean = null;
                if (isShowProgress) {
                    // The cache key includes the current user id or the anonymous value, so each
                    // account has its own cached following page, kept apart from the followers
                    // key.
                    resultBean = (GetFollowingBean) readCacheObject("membersActivity_getMyFollowing_" + UserInfoController.getUserIdOrAnonymous());
                }
                return resultBean;
            }

            @Override
            public void onAsyncPreSuccess(GetFollowingBean entity) {
                if (isShowProgress) {
                    saveCacheObject(entity, "membersActivity_getMyFollowing_" + UserInfoController.getUserIdOrAnonymous());;
                }
            }

            @Override
            public void onSuccess(GetFollowingBean entity) {
                if (generation != mLoadGeneration) {
                    return;
                }
                dismissCircularProgress();

                if (entity != null) {
                    // An empty result array ends paging: the footer is set to no-more and shown,
                    // and nothing is added to the adapter.
                    if (entity.getResult().size() <= 0) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                    GetFollowingEntity getFollowing = new GetFollowingEntity(entity);
                    if (!StringUtils.isEmptyList(getFollowing.getFollowingEntities())) {
                        // An empty lastFollowTime means this reply is the first page, so it
                        // replaces the rows; a non-empty one appends.
                        if (StringUtils.isEmpty(lastFollowTime)) {
                            mAdapter.setItems(getFollowing.getFollowingEntities());
                        } else {
                            mAdapter.appendItems(getFollowing.getFollowingEntities());
                        }
                        if (mFootView != null) {
                            mFootView.setSuccess();
                        }
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                if (generation != mLoadGeneration) {
                    return;
                }
                ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                if (generation != mLoadGeneration) {
                    return;
                }
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                dismissCircularProgress();
            }
        });
    }

    // 获取粉丝
    private void getMyFollowers(final String lastFollowTime, final String lastId, final boolean isShowProgress) {
        // Follower version of getMyFollowing: the same guard, generation check and page handling,
        // with its own request and cache key; the reply has the same GetFollowingBean shape and is
        // converted the same way.
        if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
            mFootView.setLoading();
            if (StringUtils.isEmpty(lastFollowTime)) {
                mFootView.setVisibility(View.GONE);
            } else {
                mFootView.setVisibility(View.VISIBLE);
            }
        } else {
            return;
        }

        // Captured for the same stale-reply check as in getMyFollowing.
        final int generation = mLoadGeneration;
        MHRApiClient.getMyFollowers(lastFollowTime, lastId, new MHRCallbackListener<GetFollowingBean>() {
            @Override
            public void onPreExecute() {
                if (StringUtils.isEmpty(lastFollowTime) && isShowProgress) {
                    showCircularProgress();
                }
            }

            @Override
            public GetFollowingBean onAsyncPreRequest() {
                GetFollowingBean resultBean = null;
                if (isShowProgress) {
                    resultBean = (GetFollowingBean) readCacheObject("membersActivity_getMyFollowers_" + UserInfoController.getUserIdOrAnonymous());
                }
                return resultBean;
            }

            @Override
            public void onAsyncPreSuccess(GetFollowingBean entity) {
                if (isShowProgress) {
                    saveCacheObject(entity, "membersActivity_getMyFollowers_" + UserInfoController.getUserIdOrAnonymous());;
                }
            }

            @Override
            public void onSuccess(GetFollowingBean entity) {
                if (generation != mLoadGeneration) {
                    return;
                }
                dismissCircularProgress();

                if (entity != null) {
                    if (entity.getResult().size() <= 0) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                            mFootView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }

                    GetFollowingEntity getFollowers = new GetFollowingEntity(entity);
                    if (!StringUtils.isEmptyList(getFollowers.getFollowingEntities())) {
                        if (StringUtils.isEmpty(lastFollowTime)) {
                            mAdapter.setItems(getFollowers.getFollowingEntities());
                        } else {
                            mAdapter.appendItems(getFollowers.getFollowingEntities());
                        }
                        if (mFootView != null) {
                            mFootView.setSuccess();
                        }
                    }
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                if (generation != mLoadGeneration) {
                    return;
                }
                ToastUtils.showTypedMessageToast(StringUtils.safeString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException e) {
                if (generation != mLoadGeneration) {
                    return;
                }
                if (mFootView != null) {
                    mFootView.setFailed();
                }
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.safeString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
                dismissCircularProgress();
            }
        });
    }

    /**
     * Switches the screen to list mode modefly and starts over. Bumping mLoadGeneration first
     * makes replies still in flight for a previous following or follower list be dropped. The
     * adapter is emptied and told the mode, and the footer is hidden and reset with setSuccess
     * before the fetch, whose guard returns early while the footer reports loading or no-more.
     */
    public void initData(int modefly) {

        mLoadGeneration++;
        if (mAdapter != null) {
            mAdapter.clearItems();
            if (mFootView != null) {
                mFootView.setVisibility(View.GONE);
                mFootView.setSuccess();
            }
            mAdapter.setMode(modefly);
        }
        // Modes 2 and 4 send the same following request; they differ in the title, the adapter
        // mode and what a row tap does.
        if (modefly == 1) { //自身的粉丝列表
            mTitleTv.setText(getResources().getString(R.string.str_self_fans));
            getMyFollowers("", "", true);
        } else if (modefly == 2) { //自身的关注列表
            mTitleTv.setText(getResources().getString(R.string.str_c_publish_attention));
            getMyFollowing("", "", true);
        } else if (modefly == 3) { //讨论组成员列表
            mTitleTv.setText(getResources().getString(R.string.str_member_list));
            getUsersByClub(clubId, 0, "", "", true);
        } else if (modefly == 4) { //@好友列表
            mTitleTv.setText(getResources().getString(R.string.str_at_people));
            getMyFollowing("", "", true);
        }

        // The network check comes after the request is sent and only toggles the error overlay;
        // its retry button calls initData again with the current intentType.
        boolean isNetWorkConnected = AppUtil.isNetworkConnected(MembersActivity.this);
        if (!isNetWorkConnected) {
            mRequestErrorView.setVisibility(View.VISIBLE);
        } else {
            mRequestErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the search box hint: the leading '.' is a placeholder character that the ImageSpan
     * covers with the search icon, sized to space_13 on both sides, followed by a space and the
     * prompt text.
     */
    public SpannableString initEtHint() {
        String hint = ". " + StringUtils.safeString(getResources().getString(R.string.str_input_username));
        SpannableString ss = new SpannableString(hint);

        Drawable d = getResources().getDrawable(R.mipmap.icon_search_relevance_manga);
        d.setBounds(0, 0, (int) getResources().getDimension(R.dimen.space_13), (int) getResources().getDimension(R.dimen.space_13));//设置显示范围
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);//ALIGN_BASELINE：基线对齐
        ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }

    /**
     * Wires clicks and paging. It uses mAdapter, mFootView and intentType, which initView sets, so
     * it depends on initView having run first; the back arrow, title, search box and retry button
     * share one switch in getOnClickListener.
     */
    @Override
    public void initListener() {
        mOperatorNameEt.setOnClickListener(getOnClickListener());
        mTitleTv.setOnClickListener(getOnClickListener());
        mLeftIv.setOnClickListener(getOnClickListener());
        mAgainRequestBtn.setOnClickListener(getOnClickListener());

        // The row handler gets intentType as it is now; later switches through the title popup
        // only move between modes 1 and 2, which take the same branch there.
        mContentLv.setOnItemClickListener(contentLvOnItemClickListener(intentType));
        mFootView.setOnClickListener(null);
        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int loadTime) {
                // A loadTime of zero or less is ignored, so paging only happens when the adapter
                // reports a positive value.
                if (loadTime <= 0) {
                    return;
                }

                // The next page is keyed by the last row: its follow time in modes 1, 2 and 4, its
                // join time in mode 3, plus getLastId's list of ids sharing that time. A row
                // without the time sends no request, and isShowProgress is false, so there is no
                // progress circle and no cache use.
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    if (intentType == 1) {
                        String lastLastTime = StringUtils.safeString(mAdapter.getItem(mAdapter.getCount() - 1).getFollowTime());
                        if (!StringUtils.isEmpty(lastLastTime)) {
                            getMyFollowers(lastLastTime, getLastId(mAdapter), false);
                        }
                    } else if (intentType == 2) {
                        String lastLastTime = StringUtils.safeString(mAdapter.getItem(mAdapter.getCount() - 1).getFollowTime());
                        if (!StringUtils.isEmpty(lastLastTime)) {
                            getMyFollowing(lastLastTime, getLastId(mAdapter), false);
                        }
                    } else if (intentType == 3) {
                        String lastLastTime = StringUtils.safeString(mAdapter.getItem(mAdapter.getCount() - 1).getJoinTime());
                        if (!StringUtils.isEmpty(lastLastTime)) {
                            // Passing 1 as total makes the club reply append rather than replace.
                            getUsersByClub(StringUtils.safeString(clubId), 1, lastLastTime, getLastId(mAdapter), false);
                        }
                    } else if (intentType == 4) {
                        String lastLastTime = StringUtils.safeString(mAdapter.getItem(mAdapter.getCount() - 1).getFollowTime());
                        if (!StringUtils.isEmpty(lastLastTime)) {
                            getMyFollowing(lastLastTime, getLastId(mAdapter), false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Collects the ids of the trailing rows sharing the last row's time, walking back from the end
     * and stopping at the first different time; a row's time is its follow time, or its join time
     * when that is empty. For rows a, b, c, d with times t1, t2, t3, t3 the walk adds d, then c,
     * stops at b, and returns ["d", "c"]. A single row gives ["a"]; an empty adapter gives [].
     */
    private String getLastId(MembersAdapter adapter) {
        List<String> list = new ArrayList<>();
        if (adapter.getItems2().size() == 1) {
            list.add("\"" + adapter.getItem(0).getId() + "\"");
        }
        String lastTime = "";
        // The loop skips a single-item list, which the branch above handles. The reference time
        // is the follow time, or the join time when the follow time is empty.
        for (int i = adapter.getItems2().size() - 1; i >= (adapter.getItems2().size() == 1 ? 1 : 0); i--) {
            if (StringUtils.isEmpty(lastTime)) {
                lastTime = adapter.getItem(i).getFollowTime();
                if (StringUtils.isEmpty(lastTime)) {
                    lastTime = adapter.getItem(i).getJoinTime();
                }
                list.add("\"" + adapter.getItem(i).getId() + "\"");
                continue;
            }
            String tempLastTime = adapter.getItem(i).getFollowTime();
            if (StringUtils.isEmpty(tempLastTime)) {
                tempLastTime = adapter.getItem(i).getJoinTime();
            }
            // A compareDateTime result of 0 counts as the same time; the first differing row ends
            // the walk, so rows with that time above it are not collected.
            if (TimerUtil.compareDateTime(lastTime, tempLastTime) == 0) {
                list.add("\"" + adapter.getItem(i).getId() + "\"");
            } else {
                break;
            }
        }
        // ArrayList.toString joins the quoted ids with ", " inside square brackets, giving a
        // JSON-style string array.
        return list.toString();
    }

    /**
     * Returns a fresh listener on each call; views are told apart by id, including the two popup
     * rows that titleChange wires to it.
     */
    private View.OnClickListener getOnClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (v.getId()) {
                    case R.id.iv_left:
                        if (intentType == 1){ //清掉我的粉丝列表里的小蓝点
                            cleanNewFansFlag();
                        }
                        // finish does not wait for the clear request sent just before, whose reply
                        // is only logged.
                        finish();
                        ClickRecordUtil.trackMemberBack(MembersActivity.this);
                        break;

                    case R.id.tv_operator:
                        break;

                    case R.id.tv_title:
                        // The popup is offered unless the title shows the club-member or
                        // pick-a-friend text, so the mode is inferred from the displayed title
                        // string; the tracking call runs either way.
                        String type = mTitleTv.getText().toString();
                        if ((!type.equals(getResources().getString(R.string.str_member_list)))
                                && (!type.equals(getResources().getString(R.string.str_at_people)))) {
                            titleChange();
                        }
                        ClickRecordUtil.trackMemberChangeType(MembersActivity.this);
                        break;

                    case R.id.tv_item_top:
                        // Popup rows switch in place: intentType is updated first so paging,
                        // search and back handling follow the new list, then initData reloads it.
                        intentType = 1;
                        initData(intentType);
                        mTitleTv.setText(mFansTv.getText());
                        mTitleChangePop.dismiss();
                        ClickRecordUtil.trackMemberChangeTypeFans(MembersActivity.this);
                        break;

                    case R.id.tv_item_bottom:
                        intentType = 2;
                        initData(intentType);
                        mTitleTv.setText(mAttentionTv.getText());
                        mTitleChangePop.dismiss();
                        ClickRecordUtil.trackMemberChangeTypeAttention(MembersActivity.this);
                        break;

                    case R.id.et_operator_name:
                        // The search screen gets the current mode, and the club id in mode 3; its
                        // reply is matched in onActivityResult by result code, not by the 0
                        // request code used here.
                        intent = new Intent(MembersActivity.this, SearchActivity.class);
                        if (intentType == 3) {
                            intent.putExtra("clubId", clubId);
                        }
                        intent.putExtra("fansAttentionMember", intentType);
                        startActivityForResult(intent, 0);
                        ClickRecordUtil.trackMemberSearch(MembersActivity.this);
                        break;


                    case R.id.btn_again_request:
                        initData(intentType);
                        break;
                }
            }
        };
    }

    /**
     * listType is fixed when the listener is made. In mode 4 a tap returns the member's id and
     * name to the caller with result code requestCode and closes; a null row does nothing. In
     * other modes it opens that user's home screen.
     */
    private AdapterView.OnItemClickListener contentLvOnItemClickListener(final int listType){
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (listType == 4) { //@好友列表
                    intent = new Intent();
                    MemberEntity memberEntity = mAdapter.getItem(position);
                    if (memberEntity != null){
                        intent.putExtra("memberId", memberEntity.getIntId());
                        intent.putExtra("memberName",StringUtils.safeString(memberEntity.getUserName()));
                        setResult(requestCode, intent);
                        finish();
                    }
                    return;
                } else {
                    intent = new Intent(MembersActivity.this, OtherHomeActivity.class);
                    MemberEntity memberEntity = mAdapter.getItem(position);
                    if (memberEntity != null){
                        intent.putExtra("userId", memberEntity.getIntId());
                        startActivity(intent);
                        // Opening a row marked new clears the mark locally and sets the list tag
                        // to true, so cleanNewFansFlag still clears the server flags even when no
                        // row shows as new any more.
                        if (mAdapter.getItem(position).isNew()) {
                            mAdapter.getItem(position).setIsNew(false);
                            mContentLv.setTag(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }else {
                        // A null row still opens the home screen, without a userId extra.
                        startActivity(intent);
                    }
                }
                ClickRecordUtil.trackMemberSkipOther(MembersActivity.this);
            }
        };
    }

    /**
     * Adapter callback for the follow buttons; null rows are ignored, and both directions record
     * the same tracking event.
     */
    public class MembersClick implements MembersAdapter.OnMembersClickListener {

        @Override
        public void onUnfollow(MemberEntity object, int position) {
            if (object == null) {
                return;
            }
            friendsUnFollow(object, position);
            ClickRecordUtil.trackMemberAttention(MembersActivity.this);
        }

        @Override
        public void onFollow(MemberEntity object, int position) {
            if (object == null) {
                return;
            }
            friendsFollow(object, position);
            ClickRecordUtil.trackMemberAttention(MembersActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case SearchActivity.requestCode: //搜索好友页面返回数据
                Intent intent = new Intent();
                if (data != null) {
                    intent.putExtra("memberName", StringUtils.safeString(data.getStringExtra("memberName")));
                    intent.putExtra("memberId", data.getIntExtra("memberId", 0));
                }
                // The parameter named requestCode shadows the static field, hence the qualified
                // MembersActivity.requestCode here.
                setResult(MembersActivity.requestCode, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, doing what the back arrow does minus tracking;
        // repeats from a held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (intentType == 1){ //清掉我的粉丝列表里的小蓝点
                cleanNewFansFlag();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Transparent oval used as the popup background in titleChange; it takes no arguments, so it
     * is an overload beside the framework's getDrawable(int), not an override.
     */
    private Drawable getDrawable(){
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        return shape;
    }

    /**
     * Builds a new full-screen, focusable popup on each call and shows it under the title bar; its
     * two rows get the fans and following texts and the shared click listener, whose tv_item_top
     * and tv_item_bottom cases switch the list and dismiss mTitleChangePop.
     */
    public void titleChange() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_title_change, null);
        if (contentView != null) {

            mTitleChangePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mTitleChangePop.setBackgroundDrawable(getDrawable()); //使用setBackgroundDrawable之后使PopupWindow点击外侧自动消失
            mTitleChangePop.setOutsideTouchable(true); //设置PopupWindow可以触摸该区域
            mTitleChangePop.showAsDropDown(mTitleRl);

            // mFansTv and mAttentionTv are replaced on each call; the click cases read their text
            // to set the title.
            mFansTv = (TextView) contentView.findViewById(R.id.tv_item_top);
            mFansTv.setText(getResources().getString(R.string.str_self_fans));
            mFansTv.setOnClickListener(getOnClickListener());

            mAttentionTv = (TextView) contentView.findViewById(R.id.tv_item_bottom);
            mAttentionTv.setText(getResources().getString(R.string.str_c_publish_attention));
            mAttentionTv.setOnClickListener(getOnClickListener());

        }
    }

    /**
     * 列表显示好友粉丝后清除服务器的小蓝点标志
     */
    private void cleanNewFansFlag() {
        // The tag is the Boolean set in initView, so the cast holds. If a new row has been opened
        // the server flags are cleared at once; otherwise the request goes out only when some
        // loaded row still shows as new, and not at all for an empty list.
        if((Boolean) mContentLv.getTag()){
            postClearNewFollowerFlags();
        } else {
            boolean isNew = false;
            if (mAdapter != null && !StringUtils.isEmptyList(mAdapter.getItems2())) {
                for (MemberEntity obj : mAdapter.getItems2()) {
                    if (obj.isNew()) {
                        isNew = true;
                    }
                }
                if (isNew) {
                    postClearNewFollowerFlags();
                }
            }
        }
    }


}
