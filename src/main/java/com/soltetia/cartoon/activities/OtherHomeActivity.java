/*
 * Shows another user's profile as one ListView: a header with profile data, a section of that
 * user's circles and a paged feed of the user's posts, reads and saves. initView reads the user
 * id, attaches the header and footer, then calls getUser. When getUser succeeds it fills the
 * header, sets the two follow flags and calls getListHttpData, which starts the circle and feed
 * requests at the same time; each request's onOver bumps httpCallCount, and reaching 2 triggers
 * one notifyDataSetChanged. Reaching the bottom calls loadMore, which builds a paging cursor from
 * the last feed rows. A tag on mNameTv tells onResume whether to reload the whole page.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.OtherHomeAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ClubsBean;
import com.soltetia.cartoon.bean.ClubsResultBean;
import com.soltetia.cartoon.bean.FriendCircleBean;
import com.soltetia.cartoon.bean.GetUserBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.ClubsResultEntity;
import com.soltetia.cartoon.entity.FriendCircleEntity;
import com.soltetia.cartoon.entity.MangaInfoEntity;
import com.soltetia.cartoon.entity.OtherHomeEntity;
import com.soltetia.cartoon.entity.OtherHomeUserEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

public class OtherHomeActivity extends BaseActivity {
    /**
     * Views of the list header inflated in initHeadView; they exist only after initView has run,
     * so every later callback relies on that order.
     */
    private SimpleDraweeView mHeadSdv;
    private TextView mLoginTv;
    private TextView mRegTv;
    private TextView mUserTagTv;
    private TextView mFansTv;
    private TextView mFansCountTv;
    private TextView mVLineIv;
    private TextView mFollowTv;
    private TextView mFollowCountTv;
    private TextView mNameTv;
    private TextView mAttentionIv;

    /**
     * List footer whose loading, failed and no-more states decide whether userActives may start a
     * request.
     */
    private FootView mFootView;
    /**
     * Title bar laid over the list; the scroll listener changes only its alpha and keeps the
     * colour channels below.
     */
    private View mTitleView;
    private ListView mOtherLv;
    private ImageView mLeftIv;
    private OtherHomeAdapter mAdapter;
    private TextView mTitleTv;
    private View titleLine;
    /**
     * Login prompt built on first use in showLoginDialog and shown again on later calls.
     */
    private SimpleDialog mSimpleDialog;
    /**
     * Colour channels of the title bar background, chosen once in initView from the dark mode
     * setting.
     */
    private int green;
    private int red;
    private int blue;
    /**
     * Counts finished list requests since the last getListHttpData; the adapter is notified when
     * it reaches exactly 2, one for circles and one for the feed.
     */
    private int httpCallCount = 0;
    /**
     * Height of the list header, measured on the first scroll callback and cached, used as the
     * distance over which the title bar fades in.
     */
    private int headViewHeight = 0;
    /**
     * Id of the profile being shown; 0 when the intent carried none, which onResume treats as
     * "restore from the list tag".
     */
    private int mUserId = 0;
    /**
     * True when the visitor follows this user, or when the profile is the visitor's own; it gates
     * further feed pages and picks the footer's end text.
     */
    private boolean aleardyAttention = false;
    /**
     * True when this user follows the visitor; with aleardyAttention it picks the mutual-follow
     * icon in attentionView.
     */
    private boolean aleardyByAttention = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        View view;
        // Must be read before initHeadView, which compares it with the visitor's id to hide the
        // follow button on one's own profile.
        mUserId = getIntent().getIntExtra("userId", 0);
        mOtherLv = (ListView) findViewById(R.id.lv_other);
        mTitleView = findViewById(R.id.ic_title);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mLeftIv.setVisibility(View.VISIBLE);
        titleLine = findViewById(R.id.v_line);
        titleLine.setVisibility(View.GONE);
        // Header and footer are both attached before setAdapter, which older ListView versions
        // require.
        initHeadView();
        view = new FootView(this);
        mOtherLv.addFooterView(view);
        mFootView = (FootView) view;
        mAdapter = new OtherHomeAdapter();
        mOtherLv.setAdapter(mAdapter);
        //记录上一次保存的id
        mOtherLv.setTag(mUserId);
        // The id stored in the list tag just above lets onResume recover it if mUserId is 0;
        // getUser then starts the whole load chain.
        getUser(mUserId);
        // Dark mode is assumed when the setting has never been saved.
        if (SaveSharedPerencesController.readBooleanOrDefault("is_open_dark_mode_config", true)) {
            red = 31;
            green = 29;
            blue = 34;
            //黑夜
        } else {
            //白天
            red = 255;
            green = 220;
            blue = 82;
        }
        // Alpha 0 makes the bar fully transparent at first, so the header shows through until the
        // list is scrolled.
        mTitleView.setBackgroundColor(Color.argb(0, red, green, blue));
    }

    /**
     * Wires the back and follow buttons, scroll fading, paging, item clicks, footer retry and like
     * toggling; it uses mAttentionIv and mAdapter, so initView must have run first.
     */
    @Override
    public void initListener() {
        mAttentionIv.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());
        mOtherLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only while the header row is the first visible child can its top offset drive
                // the fade.
                if (mOtherLv.getChildAt(0) != null && firstVisibleItem == 0) {
                    // A header not yet laid out can report height 0; 300 px is used then so the
                    // division below never divides by zero.
                    if (headViewHeight == 0) {
                        headViewHeight = mOtherLv.getChildAt(0).getHeight();
                        if (headViewHeight == 0) {
                            headViewHeight = 300;
                        }
                    }
                    // Alpha grows with how far the header has scrolled up; e.g. header height 600
                    // and top -150 gives 255 * 0.25 = 63, and top -600 gives full 255.
                    int progress = (int) (255 * ((float) -mOtherLv.getChildAt(0).getTop() / (float) headViewHeight));
                    mTitleView.setBackgroundColor(Color.argb(progress, red, green, blue));
                }
                // Once the header has left the screen the bar is made fully opaque and the title
                // text and divider appear, whatever alpha the fade last set.
                if (firstVisibleItem > 0) {
                    titleLine.setVisibility(View.VISIBLE);
                    mTitleTv.setVisibility(View.VISIBLE);
                    mTitleView.setBackgroundColor(Color.argb(255, red, green, blue));
                } else {
                    titleLine.setVisibility(View.GONE);
                    mTitleTv.setVisibility(View.GONE);
                }
            }
        });

        mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int totalItemCount) {
                // Further pages load only while the footer is idle, more data may exist and the
                // visitor follows this user (or it is their own profile), so non-followers see
                // just the first page.
                if (mAdapter != null && mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore() && aleardyAttention) {
                    loadMore();
                }
            }
        });

        mAdapter.setClickListener(btnOnClickListener());
        mOtherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 of the ListView is the header, so list positions are one ahead of adapter
                // positions; a tap on the header becomes -1 and is ignored.
                position -= 1;
                if (mAdapter != null && position >= 0) {
                    final OtherHomeEntity entity = mAdapter.getItem(position);
                    if (entity != null) {
                        //条目跳转
                        if (entity.getAdapterLayoutType() == 2) {
                            //帖子
                            if (entity.getPostAction() != null) {
                                // mNameTv's tag is the reload flag read in onResume: null here so
                                // returning from a post does not reload the page.
                                mNameTv.setTag(null);
                                Intent intent = new Intent(OtherHomeActivity.this, TopicDetailActivity.class);
                                intent.putExtra("topicDetailAtyId", entity.getPostAction().getPostInfo().getId());
                                intent.putExtra("topicDetailDelPost", 9);
                                startActivity(intent);
                                ClickRecordUtil.trackOtherHomeStateList(OtherHomeActivity.this);
                            }
                        } else if (entity.getAdapterLayoutType() == 1) {
                            //圈子
                            if (entity.getClubsResultEntity() != null) {
                                // Tag 1 makes onResume reload the profile on return, so changes
                                // made on the circle page show up here.
                                mNameTv.setTag(1);
                                Intent intent = new Intent(OtherHomeActivity.this, CircleContentsActivity.class);
                                intent.putExtra("clubId", entity.getClubsResultEntity().getClubId());
                                startActivity(intent);
                                ClickRecordUtil.trackOtherHomeCircleList(OtherHomeActivity.this);
                            }
                        }
                    }

                }
            }
        });
        // Retry after a failed footer load: with no rows yet the first page of both lists is
        // requested again, otherwise only the next feed page.
        mFootView.setFootClickCallback(new FootView.FootClickCallback() {
            @Override
            public void onRetry() {
                if (mAdapter == null) {
                    return;
                }
                if (mAdapter.getItems2().size() <= 0) {
                    getListHttpData();
                } else {
                    loadMore();
                }
            }
        });

        //话题点赞
        mAdapter.setTopicClickListener(new OtherHomeAdapter.OnTopicClickListener() {
            @Override//爱过它
            public void onLike(PostActionEntity entity, int position, RelativeLayout likeTv) {
                // The like control stays disabled until the request's callback re-enables it, so
                // repeated taps cannot send parallel requests for the same post.
                likeTv.setEnabled(false);
                getClubLike(position, likeTv);
                ClickRecordUtil.trackOtherHomeStateLike(OtherHomeActivity.this);
            }

            @Override//取消爱过它
            public void onCancelLike(PostActionEntity entity, int position, RelativeLayout likeTv) {
                likeTv.setEnabled(false);
                getClubUnLike(position, likeTv);
                ClickRecordUtil.trackOtherHomeStateLike(OtherHomeActivity.this);
            }
        });
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the getIntent calls below read the new extras instead of
        // the ones that first started the screen.
        setIntent(intent);
        // A new intent with a user id switches the screen to that user. Without one, the current
        // user's list is cleared and loaded again from the start.
        if (this.getIntent().getIntExtra("userId", 0) != 0) {
            mUserId = this.getIntent().getIntExtra("userId", 0);
            mAdapter.clearItems();
            getUser(mUserId);
        } else {
            mAdapter.clearItems();
            getListHttpData();
        }
    }

    /**
     * Inflates the profile header, shows the follower and following counters, hides the register
     * and login views and adds it to the list; it reads mUserId, so the id must already be set.
     */
    private void initHeadView() {
        //添加头部
        View header = LayoutInflater.from(this).inflate(R.layout.lv_head_self, null);
        mHeadSdv = (SimpleDraweeView) header.findViewById(R.id.sdv_head);
        mNameTv = (TextView) header.findViewById(R.id.tv_name);
        mFollowCountTv = (TextView) header.findViewById(R.id.tv_follow_count);
        mFollowTv = (TextView) header.findViewById(R.id.tv_follow);
        mVLineIv = (TextView) header.findViewById(R.id.tv_v_line);
        mFansCountTv = (TextView) header.findViewById(R.id.tv_fans_count);
        mFansTv = (TextView) header.findViewById(R.id.tv_fans);
        mRegTv = (TextView) header.findViewById(R.id.tv_reg);
        mLoginTv = (TextView) header.findViewById(R.id.tv_login);
        mAttentionIv = (TextView) header.findViewById(R.id.iv_attention);
        mUserTagTv = (TextView) header.findViewById(R.id.tv_user_tag);
        mFollowCountTv.setVisibility(View.VISIBLE);
        mFollowTv.setVisibility(View.VISIBLE);
        mVLineIv.setVisibility(View.VISIBLE);
        mFansCountTv.setVisibility(View.VISIBLE);
        mFansTv.setVisibility(View.VISIBLE);
        mRegTv.setVisibility(View.GONE);
        mLoginTv.setVisibility(View.GONE);
        mOtherLv.addHeaderView(header);

        // getUserIdOrAnonymous is compared here, so an anonymous visitor still sees the follow
        // button and is asked to log in on tap.
        if (mUserId == UserInfoController.getUserIdOrAnonymous()) {
            mAttentionIv.setVisibility(View.GONE);
        } else {
            mAttentionIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies profile fields into the header and title bar; a null entity leaves them unchanged.
     */
    private void initHeadData(final OtherHomeUserEntity entity) {
        if (entity == null) return;
        // A null avatar or name becomes an empty string before reaching Uri.parse and setText.
        mHeadSdv.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getAvatar())));
        mNameTv.setText(StringUtils.nullToEmpty(entity.getUserName()));
        // Concatenating with "" turns the int totals into text; setText with a bare int would be
        // read as a string resource id.
        mFollowCountTv.setText("" + entity.getFollowingTotal());
        mFansCountTv.setText("" + entity.getFollowerTotal());
        mTitleTv.setText(StringUtils.nullToEmpty(entity.getUserName()));
        //用户标识
        UserTagUtil.bindSingleTag(entity.getIdTags(), mNameTv, mUserTagTv);

    }

    /**
     * 是否已关注他人
     *
     * @param isAttention
     */
    private void attentionView(boolean isAttention) {
        // The tag keeps the current follow state as a Boolean; the click handler reads it back to
        // choose between follow and unfollow.
        mAttentionIv.setTag(isAttention);
        // Three states map to three icons: not followed, followed only by the visitor, and
        // followed both ways (aleardyByAttention), so that flag must be set before this runs.
        if (!isAttention) {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_other_attention, getTheme());
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // from its minimum size first; the icon goes in the top slot.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mAttentionIv.setCompoundDrawables(null, drawableLeft, null, null);
        } else if (isAttention && !aleardyByAttention) {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_other_had_attention, getTheme());
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mAttentionIv.setCompoundDrawables(null, drawableLeft, null, null);
        } else if (isAttention && aleardyByAttention) {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_attention_together, getTheme());
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mAttentionIv.setCompoundDrawables(null, drawableLeft, null, null);
        }
    }

    /**
     * 关注用户
     *
     * @param userId
     */
    private void friendsFollow(int userId) {
        // A logged-in id of -1 means no user is signed in; the login prompt is shown and no
        // request is made.
        if (UserInfoController.getLoggedInUserId() == -1) {
            showLoginDialog();
            return;
        }
        MHRApiClient.followUser(userId, new MHRCallbackListener<String>() {

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);

            }

            @Override
            public void onFailure(HttpException httpException) {
                if (null != httpException) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Any non-empty response counts as success: the icon switches to followed and
                // aleardyAttention becomes true, which unlocks feed paging.
                if (!StringUtils.isEmpty(result)) {
                    attentionView(true);
                    aleardyAttention = true;
                    if (mFootView != null) {
                        // On one's own profile the footer text is left as it is; for others it now
                        // reads as fully loaded because the visitor follows.
                        if (mUserId != UserInfoController.getUserIdOrAnonymous()) {

                            mFootView.getDescriptor().setSuccessText(aleardyAttention ? getString(R.string.str_footview_load_success) : getString(R.string.str_footview_load_success_otherhome));
                        }
                    }
                }
            }
        });

    }

    /**
     * 取消关注
     *
     * @param userId
     */
    private void friendsUnFollow(int userId) {
        // Mirrors friendsFollow without its own login check; the follow button handler checks
        // login before calling here. Success sets aleardyAttention false, which stops further
        // paging.
        MHRApiClient.unfollowUser(userId, new MHRCallbackListener<String>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException httpException) {
                if (null != httpException) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    attentionView(false);
                    aleardyAttention = false;
                    if (mFootView != null) {
                        if (mUserId != UserInfoController.getUserIdOrAnonymous()) {

                            mFootView.getDescriptor().setSuccessText(aleardyAttention ? getString(R.string.str_footview_load_success) : getString(R.string.str_footview_load_success_otherhome));
                        }

                    }
                }
            }
        });
    }

    /**
     * Loads the profile, then fills the header and follow flags and starts the list requests; a
     * null result or an error shows a hint dialog and loads no lists.
     */
    private void getUser(int userId) {
        // The footer is hidden while the profile loads so no loading or end state shows under an
        // empty header.
        if (mFootView != null) {
            mFootView.setVisibility(View.GONE);
        }
        MHRApiClient.getUser(userId, new MHRCallbackListener<GetUserBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                showHintDialog(StringUtils.nullToEmpty(errorMessage), OtherHomeActivity.this);
                dismissCircularProgress();
            }

            @Override
            public void onFailure(HttpException httpException) {
                showHintDialog(StringUtils.nullToEmpty(httpException.getErrorMessage()), OtherHomeActivity.this);
                dismissCircularProgress();
            }

            @Override
            public void onPreExecute() {
                showCircularProgress();
            }

            @Override
            public void onSuccess(GetUserBean result, boolean isReloadData) {
                // The progress indicator shown in onPreExecute is dismissed on every outcome of
                // this request.
                dismissCircularProgress();
                if (result == null) {
                    showHintDialog(getString(R.string.str_not_user), OtherHomeActivity.this);
                    return;
                }
                OtherHomeUserEntity entity = new OtherHomeUserEntity(result);
                initHeadData(entity);
                // Both flags come from the server's view of the relation between the visitor and
                // this user.
                aleardyAttention = result.isFollowedByVistor();
                aleardyByAttention = result.isFollowedVistor();
                // On one's own profile the visitor counts as a follower, so paging and footer text
                // behave as for a followed user.
                if (mUserId == UserInfoController.getUserIdOrAnonymous()) {
                    aleardyAttention = true;
                }
                if (mFootView != null) {
                    if (mUserId != UserInfoController.getUserIdOrAnonymous()) {

                        mFootView.getDescriptor().setSuccessText(aleardyAttention ? getString(R.string.str_footview_load_success) : getString(R.string.str_footview_load_success_otherhome));
                        mFootView.setVisibility(View.VISIBLE);
                    }

                }
                // The flags above are set before the lists load, because bottom-reach paging reads
                // aleardyAttention.
                getListHttpData();
                // Uses the server's follow value, not the value forced to true above; on one's own
                // profile the button is hidden anyway.
                attentionView(result.isFollowedByVistor());

            }
        });
    }

    private void getListHttpData() {
        // The counter and the footer state are reset before the two requests are started.
        httpCallCount = 0;
        if (mFootView != null) {
            mFootView.setSuccess();
        }
        // Empty time and id strings ask for the first page of each list; the empty time also makes
        // userActives add its section title row.
        clubs(mUserId, "", "");
        userActives(mUserId, "", "", aleardyAttention);
    }

    /**
     * 加载圈子
     *
     * @param userId
     */
    private void clubs(int userId, String lastTime, String lastIds) {
        // Loads the user's circles and turns them into a title row (layout 0) followed by one
        // circle row (layout 1) per result; an empty or null result, or an error, adds nothing.
        MHRApiClient.getUserClubs(userId, lastTime, lastIds, new MHRCallbackListener<ClubsBean>() {
            @Override
            public void onAsyncPreOriginal(String originalData) {

            }


            @Override
            public void onSuccess(ClubsBean bean) {
                if (null != bean && !StringUtils.isListEmpty(bean.getResult())) {
                    ArrayList<OtherHomeEntity> list = new ArrayList<>();
                    OtherHomeEntity topEntity = new OtherHomeEntity();
                    topEntity.setAdapterLayoutType(0);
                    topEntity.setTitle(ManhuarenApplication.getInstance().getString(R.string.str_her_often_circle));
                    list.add(topEntity);
                    for (int i = 0; i < bean.getResult().size(); i++) {
                        ClubsResultBean v = bean.getResult().get(i);
                        OtherHomeEntity entity = new OtherHomeEntity();
                        ClubsResultEntity clubEntity = new ClubsResultEntity(v);
                        // Line switches mark the circle block: first row -1, last row 1, others 0;
                        // e.g. three circles give -1, 0, 1, while a single circle gets -1 because
                        // the first test wins.
                        if (i == 0) {
                            entity.setLineSwitch(-1);
                        } else if (i == bean.getResult().size() - 1) {
                            entity.setLineSwitch(1);
                        } else {
                            entity.setLineSwitch(0);
                        }
                        entity.setClubsResultEntity(clubEntity);
                        entity.setAdapterLayoutType(1);
                        list.add(entity);
                    }
                    if (null != mAdapter) {
                        // The two requests may finish in either order; if feed rows already
                        // arrived, circles are prepended so the circle section stays above the
                        // feed.
                        if (mAdapter.getCount() == 0) {
                            mAdapter.setItems(list);
                        } else {
                            mAdapter.prependItems(list);
                        }
                    }
                }
            }


            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(HttpException httpException) {

            }

            @Override
            public void onOver() {
                super.onOver();
                // Shared with userActives; the second onOver after a reset notifies the adapter
                // once both lists have been merged.
                httpCallCount++;
                if (httpCallCount == 2) {
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * 获取用户动态
     *
     * @param userId
     * @param time
     */
    private void userActives(int userId, final String time, String lastIds, final boolean isAttention) {
        // Returns without a request, and so without an onOver, when the footer is missing, busy or
        // already at the end.
        if (mAdapter == null) return;
        if (mFootView == null) return;
        if (mFootView.isNoMore() || mFootView.isLoading()) return;
        // The footer is marked loading before the call, so bottom-reach events arriving meanwhile
        // are rejected by the guard above.
        mFootView.setLoading();
        mFootView.setVisibility(View.VISIBLE);
        MHRApiClient.getUserMoments(userId, time, lastIds, new MHRCallbackListener<FriendCircleBean>() {
            @Override
            public void onSuccess(FriendCircleBean bean, boolean fromCache) {
                if (bean != null) {
                    // An empty page means the feed is exhausted; the footer moves to no-more and
                    // loadMore will not be reached again through the bottom listener.
                    if (StringUtils.isListEmpty(bean.getResult())) {
                        if (mFootView != null) {
                            mFootView.setNoMore();
                        }
                        return;
                    } else {
                        ArrayList<OtherHomeEntity> list = new ArrayList<>();
                        //第一次加载，添加最上面布局
                        if (StringUtils.isEmpty(time)) {
                            // Only the first page, requested with an empty time, gets the section
                            // title row.
                            OtherHomeEntity topEntity = new OtherHomeEntity();
                            topEntity.setAdapterLayoutType(0);
                            topEntity.setTitle(ManhuarenApplication.getInstance().getString(R.string.str_her_state));
                            list.add(topEntity);
                        }
                        for (int i = 0; i < bean.getResult().size(); i++) {
                            FriendCircleBean.Result v = bean.getResult().get(i);
                            FriendCircleEntity entity = new FriendCircleEntity(v);
                            OtherHomeEntity ohEntity = new OtherHomeEntity();
                            ohEntity.setType(v.getType());
                            //说说
                            if (v.getType() == 0) {
                                // Feed type 0 becomes a post row (layout 2); types 2 and 1 both
                                // use the manga row layout 3, holding a read action or a save
                                // action.
                                ohEntity.setPostAction(entity.getPostAction());
                                ohEntity.setAdapterLayoutType(2);
                            } else if (v.getType() == 2) {
                                //阅读
                                ohEntity.setAdapterLayoutType(3);
                                ohEntity.setReadMangaAction(entity.getReadMangaAction());
                            } else if (v.getType() == 1) {
                                //收藏
                                ohEntity.setAdapterLayoutType(3);
                                ohEntity.setSaveMangaAction(entity.getSaveMangaAction());
                            }
                            // Only the first row of the first page is marked -1 to start the
                            // block; rows on later pages get 0.
                            if (StringUtils.isEmpty(time) && i == 0) {
                                ohEntity.setLineSwitch(-1);
                            } else {
                                ohEntity.setLineSwitch(0);
                            }
                            list.add(ohEntity);
                        }
                        if (mAdapter != null) {
                            // Feed rows always go to the end, after any circle rows, and the
                            // footer returns to its idle success state so the next page can load.
                            mAdapter.appendItems(list);
                            if (mFootView != null) {
                                mFootView.setSuccess();
                            }

                        }
                    }
                }
            }

            @Override
            public void onOver() {
                super.onOver();
                httpCallCount++;
                if (httpCallCount == 2) {
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

            // Both failure paths set the footer to failed, which clears its loading state and
            // offers the retry handled in onRetry.
            @Override
            public void onFailure(HttpException httpException) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                if (mFootView != null) {
                    mFootView.setFailed();
                }
            }
        });
    }

    /**
     * Builds the cursor for the next feed page from the rows at the end of the adapter and passes
     * it to userActives.
     */
    private void loadMore() {
        // Stays empty when no feed row is found, in which case no request is sent.
        String time = "";
        ArrayList<String> ids = new ArrayList<>();
        int count = mAdapter.getItems2().size();
        // Scans backwards from the last row, so the cursor is the time of the newest-loaded-last
        // row plus the ids of all trailing rows sharing that exact time.
        for (int i = count - 1; i >= 0; i--) {
            OtherHomeEntity sa = mAdapter.getItem(i);
            // Reaching a title or circle row ends the scan, and the ids already collected are used.
            if (sa.getAdapterLayoutType() == 0 || sa.getAdapterLayoutType() == 1) {
                break;
            }
            // The last feed row sets the cursor time; later rows are added only while their time
            // compares equal to it.
            if (StringUtils.isEmpty(time)) {
                time = getActionTime(sa);
                ids.add("\"" + getActionId(sa) + "\"");
            } else {
                // Example: trailing rows X at 10:00, Y at 10:05, Z at 10:05 give time 10:05 and
                // ids ["Z", "Y"], because the scan stops at X.
                if (TimerUtil.compareDateTime(time, getActionTime(sa)) == 0) {
                    ids.add("\"" + getActionId(sa) + "\"");
                } else {
                    break;
                }
            }
        }
        // ArrayList.toString joins the quoted ids as ["a", "b"], which is sent as the last-ids
        // argument.
        if (!StringUtils.isEmpty(time)) {
            userActives(mUserId, time, ids.toString(), aleardyAttention);
        }
    }

    /**
     * Maps a feed row to its action time by type: 0 post, 2 read, any other type the save action;
     * a missing action gives an empty string.
     */
    private String getActionTime(OtherHomeEntity entity) {
        if (entity.getType() == 0) {
            if (entity.getPostAction() != null) {
                return entity.getPostAction().getActionTime();
            }
        } else if (entity.getType() == 2) {
            if (entity.getReadMangaAction() != null) {
                return entity.getReadMangaAction().getActionTime();
            }
        } else {
            if (entity.getSaveMangaAction() != null) {
                return entity.getSaveMangaAction().getActionTime();
            }
        }
        return "";
    }

    /**
     * Same type mapping as getActionTime, returning the action's id or an empty string when the
     * action is missing.
     */
    private String getActionId(OtherHomeEntity entity) {
        if (entity.getType() == 0) {
            if (entity.getPostAction() != null) {
                return entity.getPostAction().getId();
            }
        } else if (entity.getType() == 2) {
            if (entity.getReadMangaAction() != null) {
                return entity.getReadMangaAction().getId();
            }
        } else {
            if (entity.getSaveMangaAction() != null) {
                return entity.getSaveMangaAction().getId();
            }
        }
        return "";
    }

    /**
     * Returns a fresh listener that dispatches on the clicked view's id; it serves the back and
     * follow buttons and, through setClickListener, views inside adapter rows, whose tags carry
     * the row's data.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        OtherHomeActivity.this.finish();
                        ClickRecordUtil.trackOtherHomeBack(OtherHomeActivity.this);
                        break;
                    case R.id.iv_attention:
                        // Following and unfollowing both need a signed-in user; otherwise the
                        // login prompt opens and nothing is tracked.
                        if (UserInfoController.getLoggedInUserId() == -1) {
                            showLoginDialog();
                            return;
                        }
                        try {
                            // The tag is the Boolean written by attentionView; true means already
                            // followed, so the tap unfollows, otherwise it follows.
                            boolean isAttention = (boolean) v.getTag();
                            if (isAttention) {
                                //已关注
                                friendsUnFollow(mUserId);
                            } else {
                                //未关注
                                friendsFollow(mUserId);
                            }
                        } catch (Exception e) {

                        }

                        ClickRecordUtil.trackOtherHomeAttention(OtherHomeActivity.this);
                        break;
                    case R.id.tv_join://加入圈子
                    {
                        // Joining or leaving a circle also needs a signed-in user.
                        if (UserInfoController.getLoggedInUserId() == -1) {
                            showLoginDialog();
                            return;
                        }
                        // The adapter puts the circle's entity on the join button's tag; the same
                        // object is updated on success so the row redraws with its new state.
                        final ClubsResultEntity entity = (ClubsResultEntity) v.getTag();
                        if (null != entity) {
                            // Leaving a joined circle asks for confirmation first, while joining
                            // happens at once.
                            if (entity.isAlreadyJoined()) {
                                final SimpleDialog b = new SimpleDialog(OtherHomeActivity.this);
                                b.setInfoTextFormatted(getString(R.string.str_ok_exit_circle));
                                b.setLeftButton(getString(R.string.str_cancel), getResources().getColor(R.color.color_4), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        b.dismiss();
                                    }
                                });
                                b.setRightButton(getString(R.string.str_confirm), getResources().getColor(R.color.color_8), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        postExitClub(entity);
                                        b.dismiss();
                                    }
                                });
                                b.show();
                            } else {
                                postJoinClub(entity);
                            }

                            ClickRecordUtil.trackOtherHomeCircleAdd(OtherHomeActivity.this);
                        }
                    }
                    break;
                    case R.id.ib_bottom_commentary://操作详情
                        // The comment button carries its post action; only posts with post info
                        // open the detail screen, here with view type 2.
                        PostActionEntity entity = (PostActionEntity) v.getTag();
                        if (null != entity && entity.getPostInfo() != null) {
                            //点击回复跳转
                            mNameTv.setTag(null);
                            // mNameTv's tag was set to null just above, so returning from the
                            // detail screen does not reload this page.
                            Intent intent = new Intent(OtherHomeActivity.this, TopicDetailActivity.class);
                            intent.putExtra("topicDetailAtyType", 2);
                            intent.putExtra("topicDetailAtyId", entity.getPostInfo().getId());
                            intent.putExtra("topicDetailDelPost", 9);
                            startActivity(intent);
                            ClickRecordUtil.trackOtherHomeStateComment(OtherHomeActivity.this);
                        }
                        break;
                    case R.id.ic_manga_info: {
                        // The manga area's tag holds the manga; tapping it opens the manga detail
                        // screen.
                        if (null != v.getTag()) {
                            MangaInfoEntity manga = (MangaInfoEntity) v.getTag();
                            if (null != manga) {
                                Intent intent = new Intent(OtherHomeActivity.this, DetailActivity.class);
                                intent.putExtra("mangaId", manga.getIntId());
                                startActivity(intent);
                                // The manga object held by the row is marked with -1 after
                                // navigating away.
                                manga.setIsRead(-1);
                                ClickRecordUtil.trackOtherHomeStateSkipDetail(OtherHomeActivity.this);
                            }
                        }
                    }
                    break;
                    case R.id.iv_read_btn: {
                        if (null != v.getTag()) {
                            MangaInfoEntity manga = (MangaInfoEntity) v.getTag();
                            if (null != manga) {
                                // Opens the reader at the saved position using local and remote
                                // page and section fields, plus the must-pay flag looked up by
                                // manga id.
                                Intent intent = new Intent(OtherHomeActivity.this, ReadActivity.class);
                                intent.putExtra("mangaId", manga.getIntId());
                                intent.putExtra("mangaName", manga.getName());
                                intent.putExtra("appReadPage", manga.getReadSectionAppPage());
                                intent.putExtra("remoteReadPage", manga.getReadSectionPage());
                                intent.putExtra("sectionId", manga.getSectionId());
                                intent.putExtra("isMustPay", SkipReadActivityUtil.getDetailMustPay(manga.getIntId()));
                                startActivity(intent);
                                manga.setIsRead(-1);
                                ClickRecordUtil.trackOtherHomeBeginRead(OtherHomeActivity.this);
                            }
                        }
                    }
                    default:
                        break;
                }

            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the current id on the list so onResume can restore it when mUserId is 0.
        mOtherLv.setTag(mUserId);
    }

    /**
     * Restores the id if needed, then reloads the header and lists when the mNameTv flag is set
     * and a user is signed in, e.g. after logging in from the prompt or returning from a circle.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mUserId == 0) {
            if (mOtherLv.getTag() != null) {
                mUserId = (int) mOtherLv.getTag();
            }
        }
        // On first start the tag is still null, so this does not double the load begun in
        // initView.
        if (mNameTv.getTag() != null) {
            if (UserInfoController.getLoggedInUserId() != -1) {
                if (mAdapter != null) {
                    mAdapter.clearItems();
                }
                getUser(mUserId);
            }
        }
    }

    private void getClubLike(final int position, final RelativeLayout likeTv) {
        if (mAdapter == null) {
            return;
        }
        // position is an adapter index passed from the adapter's like callback, not a list
        // position.
        final OtherHomeEntity entity = mAdapter.getItem(position);
        if (entity == null) {
            return;
        }

        if (entity.getPostAction() == null) {
            return;
        }
        final PostActionEntity postActionsEntity = entity.getPostAction();
        if (postActionsEntity.getPostInfo() == null) {
            return;
        }

        // Only posts with a non-empty id send a request; other rows return silently.
        if (!StringUtils.isEmpty(postActionsEntity.getPostInfo().getId())) {
            MHRApiClient.likePost(postActionsEntity.getPostInfo().getId(), new MHRCallbackListener<String>() {

                @Override
                public void onAsyncPreOriginal(String originalData) {
                    super.onAsyncPreOriginal(originalData);
                }

                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    // Every callback re-enables the like control that onLike disabled.
                    likeTv.setEnabled(true);
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                }

                @Override
                public void onFailure(HttpException httpException) {
                    likeTv.setEnabled(true);
                    if (null != httpException) {
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    likeTv.setEnabled(true);
                    if (!StringUtils.isEmpty(result)) {
                        if (postActionsEntity.getPostInfo() != null) {
                            postActionsEntity.getPostInfo().setAlreadyLiked(true);
                            // Adds one like, with 1 as the floor; e.g. total 4 becomes 5, and a
                            // negative total such as -3 becomes 1 instead of -2.
                            postActionsEntity.getPostInfo().setLikeTotal(postActionsEntity.getPostInfo().getLikeTotal() + 1 > 0 ? postActionsEntity.getPostInfo().getLikeTotal() + 1 : 1);
                        }
                    }
                    // The row is refreshed even when the response was empty, so it shows whatever
                    // the entity now holds.
                    showLikeView(position, postActionsEntity);
                }
            });
        }

    }

    /**
     * 取消圈子点赞
     *
     * @param position
     * @param likeTv
     */
    private void getClubUnLike(final int position, final RelativeLayout likeTv) {
        // Reverse of getClubLike: sends the unlike request for the row's post and redraws the row
        // in place.
        if (mAdapter == null) {
            return;
        }
        final OtherHomeEntity entity = mAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        if (entity.getPostAction() == null) {
            return;
        }
        final PostActionEntity postActionsEntity = entity.getPostAction();
        if (postActionsEntity.getPostInfo() == null) {
            return;
        }


        if (!StringUtils.isEmpty(postActionsEntity.getPostInfo().getId())) {
            MHRApiClient.unlikePost(postActionsEntity.getPostInfo().getId(), new MHRCallbackListener<String>() {
                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    likeTv.setEnabled(true);
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                }

                @Override
                public void onFailure(HttpException httpException) {
                    likeTv.setEnabled(true);
                    if (null != httpException) {
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    likeTv.setEnabled(true);
                    if (!StringUtils.isEmpty(result)) {
                        if (postActionsEntity.getPostInfo() != null) {
                            postActionsEntity.getPostInfo().setAlreadyLiked(false);
                            // Removes one like, never going below 0; e.g. total 5 becomes 4 and
                            // total 0 stays 0.
                            postActionsEntity.getPostInfo().setLikeTotal(postActionsEntity.getPostInfo().getLikeTotal() - 1 >= 0 ? postActionsEntity.getPostInfo().getLikeTotal() - 1 : 0);
                        }
                    }
                    showLikeView(position, postActionsEntity);
                }
            });
        }


    }

    /**
     * Joins the circle when it has a non-empty id; on a non-empty response the entity is marked
     * joined and the whole list is redrawn.
     */
    private void postJoinClub(final ClubsResultEntity entity) {
        if (null != entity && !StringUtils.isEmpty(entity.getClubId())) {
            MHRApiClient.joinClub(entity.getClubId(), new MHRCallbackListener<String>() {
                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                }

                @Override
                public void onFailure(HttpException httpException) {
                    if (null != httpException) {
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        entity.setAlreadyJoined(true);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Leaves the circle after the confirm dialog; on a non-empty response the entity is marked not
     * joined and the list is redrawn.
     */
    private void postExitClub(final ClubsResultEntity entity) {
        if (null != entity && !StringUtils.isEmpty(entity.getClubId())) {
            MHRApiClient.exitClub(entity.getClubId(), new MHRCallbackListener<String>() {
                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(errorMessage), ToastUtils.ToastPersonType.FAILURE);
                }

                @Override
                public void onFailure(HttpException httpException) {
                    if (null != httpException) {
                        ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(httpException.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        entity.setAlreadyJoined(false);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Login prompt shared by every action that needs a signed-in user.
     */
    private void showLoginDialog() {
        if (mSimpleDialog == null) {
            mSimpleDialog = new SimpleDialog(this);
            mSimpleDialog.setCancelButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimpleDialog.dismiss();
                    // Cancelling clears the reload flag so onResume will not reload.
                    mNameTv.setTag(null);
                }
            });
            mSimpleDialog.setConfirmButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSimpleDialog.dismiss();
                    // Confirming sets the reload flag before opening the login screen, so onResume
                    // reloads the profile once the visitor returns signed in.
                    mNameTv.setTag(1);
                    startActivity(new Intent(OtherHomeActivity.this, LoginActivity.class));
                }
            });
            mSimpleDialog.setInfoTextFormatted(getString(R.string.str_no_login));
        }
        mSimpleDialog.show();
    }

    /**
     * Redraws the like state of just one visible row instead of refreshing the whole list; rows
     * off screen are skipped.
     */
    private void showLikeView(int position, PostActionEntity entity) {
        if (mOtherLv == null) {
            return;
        }

        if (mAdapter == null) {
            return;
        }
        // ListView children cover only the visible rows, so the row's child index is its list
        // position minus the first visible position.
        int visiblePos = mOtherLv.getFirstVisiblePosition();
        //因为listview增加了header，所以position+1
        position = position + 1;
        // Example: adapter position 4 is list position 5; with first visible position 3 the row is
        // child 2.
        int offset = position - visiblePos;

        if (offset < 0 || offset >= mOtherLv.getChildCount()) {
            return;
        }
        View view = mOtherLv.getChildAt(offset);
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        // Only rows whose holder is the post-state type are rebound; other row types keep their
        // views.
        if (tag instanceof OtherHomeAdapter.ViewHolderState) {
            OtherHomeAdapter.ViewHolderState holder = (OtherHomeAdapter.ViewHolderState) tag;
            mAdapter.bindPraiseState(this, holder, entity);
        }
    }
}
