/*
 * Shows the signed-in user's game gift records in a paged, pull-to-refresh list, plus one
 * recommended game card whose button follows that game's download and install state.
 * getGameGiftRecord fetches one page through MHRApiClient, replaces or appends adapter items, and
 * rebuilds the recommended card from the same response. The card's GameDownloadEntity is stored as
 * the tag of mErectionBtn; the download watcher, onResume, onStop and the click handler all read
 * and update that shared tag. buttonStyleChange decides which of the button or the progress area
 * is shown, and erectionGame acts on a package state string from ApkErectionUtil. initListener
 * dereferences the adapter that initData creates, so initView must run first.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.game.GamePacketNotesAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.GameGiftItemBean;
import com.soltetia.cartoon.bean.GameGiftRecordBean;
import com.soltetia.cartoon.bean.RecommendedGiftBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.entity.GameCommonItemEntity;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.entity.GamePacketNotesEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼包记录
 */
public class GamePacketNotesActivity extends BaseActivity {

    private TextView mTitleTv;
    private ImageView mLeftIv;
    private SwipeRefreshLayout mGamePacketNotesSrl;
    private ListView mGamePacketNotesLv;
    private FootView mFootView;

    private GamePacketNotesAdapter gamePacketNotesAdapter;

    /**
     * The views from here down make up the single recommended game card shown under the list.
     */
    private View mBarTopLine;//类似游戏分割线
    private TextView mBarTv;//类似游戏
    private LinearLayout mBottonItemLl;//类似游戏总布局
    private View mGameItemView;//类似游戏的item
    private SimpleDraweeView mGameHead;//类似游戏头像
    private Button mErectionBtn;//类似游戏按钮
    private TextView mGameIntroduce;//简介
    private BaseLabelledLayout mGameLabel;//标签
    private TextView mGameName; //名称
    private TextView mGamePeopleNum;//人数
    private ImageView mGameType;//类型图标
    private LinearLayout mGameLabelLl;//标签Layout

    /**
     * Holds the round progress bar and state icon; while it is visible, mErectionBtn is hidden and
     * the two swap places.
     */
    private RelativeLayout mHeadGameDownloadRl;
    private RoundProgressBarWidthNumber mHeadGameProgress;//下载进度条和状态
    /**
     * While this icon is visible the card counts as paused: onStop saves "3" and a tap on the
     * progress area resumes instead of pausing.
     */
    private ImageView mHeadDownloadState;//下载状态图标

    //apk处理类
    private ApkErectionUtil apkErectionUtil;

    /**
     * 下载监听器
     */
    private MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher() {
        // Receives progress and state for any file the download manager tracks; only events whose
        // file id equals the tagged entity's game id change the card.
        @Override
        public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo fileInfo) {
            if (fileInfo != null) {
                int percent = fileInfo.getPercent();

                // Progress is copied only while the progress area is visible and the ids match, so
                // a 0 percent event or another game's download leaves the bar alone.
                if (percent > 0) {
                    if (GamePacketNotesActivity.this.mHeadGameDownloadRl.getVisibility() == View.VISIBLE && GamePacketNotesActivity.this.mErectionBtn.getTag() != null) {
                        GameDownloadEntity itemEntity = (GameDownloadEntity) GamePacketNotesActivity.this.mErectionBtn.getTag();
                        if (StringUtils.isEqual(itemEntity.getGameId(), fileInfo.getFileId())) {//传过来的值是当前数据
                            //更改item下载状态
                            if (!StringUtils.nullToEmpty(itemEntity.getApkIsInstalled()).equals("3")) {
                                GamePacketNotesActivity.this.mHeadDownloadState.setVisibility(View.GONE);
                                GamePacketNotesActivity.this.mHeadGameProgress.setVisibility(View.VISIBLE);
                                GamePacketNotesActivity.this.mHeadGameProgress.setTextVisible(true);
                            }
                            // Storing the percent on the tagged entity lets onStop and
                            // buttonStyleChange persist and redraw the latest value.
                            itemEntity.setDownloadProgress(percent);
                            GamePacketNotesActivity.this.mHeadGameProgress.setProgress(percent);
                            GamePacketNotesActivity.this.mErectionBtn.setTag(itemEntity);//更新下载控件状态;
                        }
                    }
                }

                // Re-read after the progress block because state events arrive even at 0 percent;
                // a missing tag or another file's id returns here.
                GameDownloadEntity tagEntity = (GameDownloadEntity) GamePacketNotesActivity.this.mErectionBtn.getTag();
                if (tagEntity == null || !StringUtils.isEqual(tagEntity.getGameId(), fileInfo.getFileId())) {
                    return;
                }
                //下载完成,更换item下载状态
                if (fileInfo.getDownloadState() == 6) {//成功
                    if (GamePacketNotesActivity.this.mHeadGameDownloadRl.getVisibility() == View.VISIBLE) {
                        GamePacketNotesActivity.this.mHeadGameDownloadRl.setVisibility(View.GONE);
                    }
                    GamePacketNotesActivity.this.mErectionBtn.setVisibility(View.VISIBLE);
                    GamePacketNotesActivity.this.mErectionBtn.setBackgroundDrawable(GamePacketNotesActivity.this.getResources().getDrawable(R.drawable.bg_erection_btn));
                    return;
                } else if (fileInfo.getDownloadState() == 8) {//失败
                    ToastUtils.showMessageToast(StringUtils.nullToEmpty(GamePacketNotesActivity.this.getString(R.string.str_g_download_error)));
                    GamePacketNotesActivity.this.mErectionBtn.setVisibility(View.VISIBLE);
                    GamePacketNotesActivity.this.mGamePeopleNum.setVisibility(View.VISIBLE);
                    GamePacketNotesActivity.this.mHeadGameDownloadRl.setVisibility(View.GONE);
                    return;
                } else if (fileInfo.getDownloadState() == 9) {
                    GamePacketNotesActivity.this.mErectionBtn.setVisibility(View.VISIBLE);
                    GamePacketNotesActivity.this.mErectionBtn.setText(StringUtils.nullToEmpty(GamePacketNotesActivity.this.getString(R.string.str_g_erection_ing)));
                    GamePacketNotesActivity.this.mErectionBtn.setBackgroundDrawable(GamePacketNotesActivity.this.getResources().getDrawable(R.drawable.bg_storage_btn));
                }
            }
        }

        // resId is compared with both the game id and the package name; it returns early only when
        // a tagged entity matches neither.
        @Override
        public void onApkInstalled(String resId) {
            GameDownloadEntity itemEntity = (GameDownloadEntity) GamePacketNotesActivity.this.mErectionBtn.getTag();
            if (itemEntity != null && !StringUtils.isEqual(itemEntity.getGameId(), resId) && !StringUtils.isEqual(itemEntity.getPackageName(), resId)) {
                return;
            }
            if (itemEntity != null) {
                // Marks the entity "0" before it is converted, so the saved record and the
                // following buttonStyleChange both see it as installed and show the open button.
                // The downloaded APK files are deleted first.
                itemEntity.setApkIsInstalled("0");
                GameDownloadBean bean = GameDownloadController.convertToBean(itemEntity);
                apkErectionUtil.deleteApkFiles(bean, true);
                GameDownloadController.updateDownload(bean);
                GamePacketNotesActivity.this.buttonStyleChange(itemEntity);
                GameDownloadFactory.notifyDownloadComplete(GamePacketNotesActivity.this, new GameDownloadNotificationBean(itemEntity.getGameId(), itemEntity.getGameName()));
            }
            // Runs even when no entity is tagged, clearing whatever tag the progress area held.
            GamePacketNotesActivity.this.mHeadGameDownloadRl.setTag(null);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_packet_notes;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    /**
     * Binds all views, then calls initData, which creates the adapter and footer and starts the
     * first request, and only then registers the download watcher.
     */
    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mGamePacketNotesSrl = (SwipeRefreshLayout) findViewById(R.id.srl_game_packet_notes);
        mGamePacketNotesSrl.setColorSchemeResources(R.color.color_8);
        mGamePacketNotesLv = (ListView) findViewById(R.id.lv_game_packet_notes);
        mBarTopLine = findViewById(R.id.v_line1);
        mBarTv = (TextView) findViewById(R.id.tv_hot_circle);
        mBottonItemLl = (LinearLayout) findViewById(R.id.ll_bottom_item);
        mGameItemView = findViewById(R.id.include_notes_game);
        mGameHead = (SimpleDraweeView) findViewById(R.id.iv_left_head);
        //游戏按钮
        mErectionBtn = (Button) findViewById(R.id.btn_game_erection);
        // Stays invisible until a response carries a recommended game, since its click handler
        // needs the entity tag set in onSuccess.
        mErectionBtn.setVisibility(View.INVISIBLE);
        mGameIntroduce = (TextView) findViewById(R.id.tv_game_content);
        //标签
        mGameLabel = (BaseLabelledLayout) findViewById(R.id.layout_game_label);
        mGameLabel.setIsLineFeed(true);
        // Labels wrap onto new lines within the screen width minus space_200, so long tag lists
        // grow downward instead of being clipped sideways.
        mGameLabel.setOccupyWidth(ManhuarenApplication.getScreenWidth() - (int) getResources().getDimension(R.dimen.space_200));
        mGameName = (TextView) findViewById(R.id.tv_game_title);
        mGamePeopleNum = (TextView) findViewById(R.id.add_people_num);
        mGameType = (ImageView) findViewById(R.id.iv_game_type);
        mGameLabelLl = (LinearLayout) findViewById(R.id.layout_game_ll);
        mHeadGameDownloadRl = (RelativeLayout) findViewById(R.id.rl_game_download);
        mHeadGameProgress = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_game_progress);
        mHeadGameProgress.setTextVisible(true);
        mHeadDownloadState = (ImageView) findViewById(R.id.iv_download_state);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);

        mBarTopLine.setVisibility(View.GONE);

        // The same space_10 left inset is applied to the head, intro, name and label row.
        mGameHead.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        mGameIntroduce.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        mGameName.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        mGameLabelLl.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);

        // Must come after the findViewById calls above, since initData writes to mTitleTv and the
        // list view.
        initData();

        //添加下载监听器
        MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
    }

    /**
     * Removes the watcher added in initView, pairing each registration with one removal.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //下载移除监听器
        MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
    }

    /**
     * Each time the activity returns, the tagged entity takes apkIsInstalled from the saved record
     * when one exists, and buttonStyleChange redraws the card and re-queries the package state.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (this.mErectionBtn.getTag() != null) {
            GameDownloadEntity downloadEntity = (GameDownloadEntity) this.mErectionBtn.getTag();
            //处理状态变化
            GameDownloadBean cacheDownload = GameDownloadController.getDownloadById(downloadEntity.getGameId());
            if (cacheDownload != null) {
                downloadEntity.setApkIsInstalled(cacheDownload.getApkIsInstalled());
            }
            buttonStyleChange(downloadEntity);
        }
    }

    /**
     * Saves the card's visible state before the activity leaves the screen: a hidden pause icon is
     * stored as "1", a visible or missing icon as "3". For example, after the user pauses a
     * download the icon is visible, "3" is saved, and buttonStyleChange later draws the paused
     * card.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (this.mErectionBtn.getTag() != null) {
            GameDownloadEntity downloadEntity = (GameDownloadEntity) this.mErectionBtn.getTag();
            if (mHeadDownloadState != null && mHeadDownloadState.getVisibility() == View.GONE) {
                downloadEntity.setApkIsInstalled("1");
            } else {
                downloadEntity.setApkIsInstalled("3");
            }
            GameDownloadController.updateDownload(GameDownloadController.convertToBean(downloadEntity));
        }
    }

    @Override
    public void initListener() {
        // All four views share one click handler that dispatches on view id in getOnClickListener.
        this.mLeftIv.setOnClickListener(this.getOnClickListener());
        this.mGameItemView.setOnClickListener(this.getOnClickListener());
        this.mErectionBtn.setOnClickListener(this.getOnClickListener());
        this.mHeadGameDownloadRl.setOnClickListener(this.getOnClickListener());

        mGamePacketNotesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row added with addFooterView has null data, so tapping it yields null
                // here and opens nothing.
                GamePacketNotesEntity gift = (GamePacketNotesEntity) parent.getAdapter().getItem(position);
                if (gift != null) {
                    Intent intent = new Intent(GamePacketNotesActivity.this, GamePacketDetailActivity.class);
                    intent.putExtra("giftId", gift.getGiftId());
                    GamePacketNotesActivity.this.startActivity(intent);
                }
            }
        });

        mGamePacketNotesSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the footer from a no-more or failed state before reloading page one at
                // offset 0.
                if (mFootView != null) {
                    mFootView.setSuccess();
                }
                getGameGiftRecord(0, 0, UserInfoController.getUserIdOrAnonymous());
            }
        });

        gamePacketNotesAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
            @Override
            public void onReached(int count) {
                // The next page starts at the number of items already shown; with 20 records
                // loaded the request uses offset 20.
                if (count > 0) {
                    if (gamePacketNotesAdapter != null) {
                        getGameGiftRecord(gamePacketNotesAdapter.getCount(), 0, UserInfoController.getUserIdOrAnonymous());
                    }
                }
            }
        });

        if (mFootView != null) {
            mFootView.setFootClickCallback(new FootView.FootClickCallback() {
                @Override
                public void onRetry() {
                    // Retry continues paging from the current count. When the list is empty,
                    // the first page is requested again.
                    if (gamePacketNotesAdapter != null) {
                        if (StringUtils.isListEmpty(gamePacketNotesAdapter.getItems2())) {
                            getGameGiftRecord(0, 0, UserInfoController.getUserIdOrAnonymous());
                        } else {
                            getGameGiftRecord(gamePacketNotesAdapter.getCount(), 0, UserInfoController.getUserIdOrAnonymous());
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sets the title and back icon, creates the APK helper, list footer and adapter, then
        // requests the first page.
        mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_g_packet_notes)));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        //apk 处理类
        apkErectionUtil = new ApkErectionUtil(this);

        mFootView = new FootView(this);
        gamePacketNotesAdapter = new GamePacketNotesAdapter();
        // 加载更多按钮
        mGamePacketNotesLv.addFooterView(mFootView);
        mGamePacketNotesLv.setAdapter(gamePacketNotesAdapter);
        mGamePacketNotesLv.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        getGameGiftRecord(0, 0, UserInfoController.getUserIdOrAnonymous());
    }

    /**
     * 获取礼包记录信息
     */
    private void getGameGiftRecord(final int offset, final int recordType, final int userId) {
        // Every request first stops the pull-to-refresh spinner, so the spinner never stays on
        // while the footer or circular progress shows loading. recordType is always 0 from the
        // callers here.
        onRefreshComplete();
        //加载更多时，正在加载则不重复请求
        if ((mFootView == null || mFootView.isLoading()) && offset > 0) {
            return;
        }
        // Marks the footer as loading, which is what the guard above checks to reject a second
        // paging call.
        mFootView.setLoading();
        MHRApiClient.getGiftRecord(offset, recordType, userId, new MHRCallbackListener<GameGiftRecordBean>() {
            @Override
            public void onFailure(HttpException e) {
                // Both failure paths clear the circular progress and set the footer to failed,
                // which enables its retry callback.
                dismissCircularProgress();
                if (e != null) {
                    ToastUtils.showMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()));
                }
                if (mFootView != null) {
                    mFootView.setFailed();
                }
            }

            @Override
            public void onCustomException(String code, String message) {
                dismissCircularProgress();
                ToastUtils.showMessageToast(StringUtils.nullToEmpty(message));
                if (mFootView != null) {
                    mFootView.setFailed();
                }
            }

            @Override
            public void onPreExecute() {
                // A first-page load shows the full-screen progress and hides the footer; later
                // pages use the footer as their loading indicator.
                if (offset == 0) {
                    showCircularProgress();
                    mFootView.setVisibility(View.GONE);
                } else {
                    mFootView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(GameGiftRecordBean entity) {
                dismissCircularProgress();
                if (entity != null) {
                    //礼包记录
                    if (!StringUtils.isListEmpty(entity.getGiftRecord())) {
                        List<GamePacketNotesEntity> packetNotesEntityList = new ArrayList<GamePacketNotesEntity>();
                        for (GameGiftItemBean bean : entity.getGiftRecord()) {
                            packetNotesEntityList.add(new GamePacketNotesEntity(bean));
                        }
                        if (offset > 0) {
                            gamePacketNotesAdapter.appendItems(packetNotesEntityList);
                        } else {
                            gamePacketNotesAdapter.setItems(packetNotesEntityList);
                        }
                        if (mFootView != null) {
                            mFootView.setSuccess();
                        }
                    } else {
                        // An empty first page clears old rows; an empty later page keeps them.
                        // Both mark the footer as having no more pages.
                        if (offset == 0) {
                            gamePacketNotesAdapter.setItems(new ArrayList<GamePacketNotesEntity>());
                        }
                        if (mFootView != null) {
                            mFootView.setNoMore();
                        }
                    }
                    //推荐的游戏
                    if (entity.getRecommendedGame() != null) {
                        mBottonItemLl.setVisibility(View.VISIBLE);
                        RecommendedGiftBean recommendedGameBean = entity.getRecommendedGame();
                        GameCommonItemEntity gameCommonItemEntity = new GameCommonItemEntity(recommendedGameBean);
                        mErectionBtn.setVisibility(View.VISIBLE);
                        // The item view's tag drives navigation on tap, while the button's tag
                        // carries download state; the two tags hold different entity types.
                        mGameItemView.setTag(gameCommonItemEntity);
                        GameDownloadEntity itemEntity = new GameDownloadEntity(gameCommonItemEntity);
                        // Styled before being tagged; buttonStyleChange works on the entity passed
                        // in and also saves it to the download record.
                        buttonStyleChange(itemEntity);
                        mErectionBtn.setTag(itemEntity);

                        mBarTv.setText(getString(R.string.str_g_recommend_erection));
                        mGameHead.setImageURI(Uri.parse(gameCommonItemEntity.getIcon()));
                        mGameName.setText(gameCommonItemEntity.getName());
                        mGameIntroduce.setText(gameCommonItemEntity.getIntro());
                        // Formats the join count and appends the str_g_added_people suffix.
                        mGamePeopleNum.setText(StringUtils.formatNumber(gameCommonItemEntity.getJoinNum()) + GamePacketNotesActivity.this.getString(R.string.str_g_added_people));

                        // Cleared first so repeated responses do not stack duplicate labels.
                        mGameLabel.removeAllViews();
                        if (!StringUtils.isListEmpty(gameCommonItemEntity.getTag())) {
                            for (int i = 0; i < gameCommonItemEntity.getTag().size(); i++) {
                                // Null or empty tag strings get no label view.
                                if (gameCommonItemEntity.getTag().get(i) != null && !StringUtils.isEmpty(gameCommonItemEntity.getTag().get(i))) {
                                    TextView textView = (TextView) LayoutInflater.from(GamePacketNotesActivity.this).inflate(
                                            R.layout.view_game_center_text, null);

                                    // A view inflated with a null parent usually has no layout
                                    // params, so a wrap-content set is created when they are
                                    // missing.
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView
                                            .getLayoutParams();
                                    if (layoutParams == null) {
                                        layoutParams = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
                                    }
                                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    // Each label gets a space_5 right margin and space_2
                                    // horizontal padding.
                                    layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.space_5), 0);
                                    textView.setLayoutParams(layoutParams);
                                    textView.setPadding((int) getResources().getDimension(R.dimen.space_2), 0,
                                            (int) getResources().getDimension(R.dimen.space_2), 0);
                                    textView.setText(gameCommonItemEntity.getTag().get(i));

                                    GamePacketNotesActivity.this.mGameLabel.addView(textView);
                                }
                            }
                        }
                    }
                } else {
                    // A null body counts as a failure, letting the footer offer retry.
                    if (mFootView != null) {
                        mFootView.setFailed();
                    }
                }
            }
        });
    }

    /**
     * Returns a new listener on each call; the four views in initListener each get their own
     * instance with identical behavior.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.iv_left) {
                    GamePacketNotesActivity.this.finish();
                } else if (i == R.id.include_notes_game) {//跳转到游戏详情或者游戏
                    // Does nothing until a response has tagged the item view with a recommended
                    // game.
                    if (mGameItemView.getTag() != null) {
                        GameCommonItemEntity gameCommonItemEntity = (GameCommonItemEntity) mGameItemView.getTag();
                        Intent intent;
                        // Jump type 0 opens the game detail page; any other value opens the game's
                        // jump URL in the web activity with webType 3.
                        if (gameCommonItemEntity.getJumpType() == 0) {
                            //点击跳转到详情
                            intent = new Intent(GamePacketNotesActivity.this, GameDetailActivity.class);
                            intent.putExtra("gameId", gameCommonItemEntity.getId());
                            intent.putExtra("gameName", mGameName.getText().toString());
                        } else {
                            //点击跳转到游戏
                            intent = new Intent(GamePacketNotesActivity.this, MHRWebActivity.class);
                            intent.putExtra("webType", 3);
                            intent.putExtra("webAdUrl", gameCommonItemEntity.getJumpUrl());
                            intent.putExtra("webTitle", mGameName.getText().toString());
                        }
                        GamePacketNotesActivity.this.startActivity(intent);
                    }
                } else if (i == R.id.btn_game_erection) {
                    GamePacketNotesActivity.this.showDownloadRemindDialog();
                } else if (i == R.id.rl_game_download) {
                    // Acts only while the progress area is visible and an entity is tagged.
                    if (GamePacketNotesActivity.this.mHeadGameDownloadRl.getVisibility() == View.VISIBLE && GamePacketNotesActivity.this.mErectionBtn.getTag() != null) {
                        GameDownloadEntity downloadEntity = (GameDownloadEntity) GamePacketNotesActivity.this.mErectionBtn.getTag();
                        // A visible state icon means the card is paused, so the tap resumes by
                        // going through the download dialog.
                        if (mHeadDownloadState.getVisibility() == View.VISIBLE) {
                            //下载已暂停,继续下载
                            GamePacketNotesActivity.this.showDownloadRemindDialog();
                            return;
                        }
                        // Otherwise the tap pauses: the number text hides, the icon shows, and the
                        // entity is marked stopped with "3" before being saved and the
                        // notification refreshed.
                        mHeadGameProgress.setTextVisible(false);
                        mHeadDownloadState.setVisibility(View.VISIBLE);
                        downloadEntity.setIsDownload(false);
                        downloadEntity.setIsDownloadStop(true);
                        downloadEntity.setApkIsInstalled("3");
                        GamePacketNotesActivity.this.mErectionBtn.setTag(downloadEntity);//更新下载控件状态;
                        //更新下载缓冲状态
                        GameDownloadController.updateDownload(GameDownloadController.convertToBean(downloadEntity));

                        //更新通知栏进度显示状态
                        GameDownloadFactory.refreshDownloadNotificationWithBean(GamePacketNotesActivity.this, downloadEntity.getGameId(), new GameDownloadNotificationBean(downloadEntity.getGameName()));
                    }
                }
            }
        };
    }

    /**
     * 更新类似游戏下载状态
     *
     * @param itemEntity
     */
    public void buttonStyleChange(GameDownloadEntity itemEntity) {
        //判断下载器中是否有该任务
        if (MHRDownloadFileManager.getInstance(GamePacketNotesActivity.this).hasDownloadInfo(StringUtils.nullToEmpty(itemEntity.getGameId()))) {
            // A task already known to the download manager wins: the progress area is shown and
            // the method returns early, skipping the record update at the end.
            mErectionBtn.setVisibility(View.INVISIBLE);
            mGamePeopleNum.setVisibility(View.GONE);
            mHeadGameDownloadRl.setVisibility(View.VISIBLE);
            return;
        } else {
            // Otherwise the saved record, when it has a game id, overrides the entity's stop flag,
            // download flag, progress and install state.
            GameDownloadBean bean = GameDownloadController.getDownloadById(StringUtils.nullToEmpty(itemEntity.getGameId()));
            //用下载记录中的状态和进度更新数据
            if (bean != null && !StringUtils.isEmpty(bean.getGameId())) {
                itemEntity.setIsDownloadStop(bean.getIsDownloadStop());
                itemEntity.setIsDownload(bean.getIsDownload());
                itemEntity.setDownloadProgress((int) bean.getProgress());
                itemEntity.setApkIsInstalled(bean.getApkIsInstalled());
            }
            String downPath = MHRDownloadFileManager.getInstance(this).getApkPath(itemEntity.getDownPath());
            // The state string comes from the package name and the expected APK path; "0" is
            // treated as installed, as is a saved state of "0".
            String erectionStates = apkErectionUtil.queryApkState(itemEntity.getPackageName(), downPath);
            if (erectionStates.equals("0") || StringUtils.nullToEmpty(itemEntity.getApkIsInstalled()).equals("0")) {
                //代表已经安装,显示开启
                mErectionBtn.setVisibility(View.VISIBLE);
                mGamePeopleNum.setVisibility(View.VISIBLE);
                mHeadGameDownloadRl.setVisibility(View.GONE);
                mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_open)));
                mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
                // The entity is set to "0" even when only the package query reported it, so the
                // saved record matches.
                itemEntity.setApkIsInstalled("0");
            } else if (StringUtils.nullToEmpty(itemEntity.getApkIsInstalled()).equals("2")) {//已安装未打开
                mHeadDownloadState.setVisibility(View.GONE);
                mHeadGameProgress.setTextVisible(true);
                mErectionBtn.setVisibility(View.VISIBLE);
                mGamePeopleNum.setVisibility(View.VISIBLE);
                mHeadGameDownloadRl.setVisibility(View.GONE);
                mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection)));
                mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_erection_btn));
            } else {
                //正在下载的状态:
                if (MHRDownloadFileManager.getInstance(GamePacketNotesActivity.this).hasDownloadInfo(itemEntity.getGameId())) {//下载器中是否有该任务
                    mErectionBtn.setVisibility(View.INVISIBLE);
                    mGamePeopleNum.setVisibility(View.GONE);
                    mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                    mHeadGameProgress.setProgress(itemEntity.getDownloadProgress());
                    mHeadGameProgress.setTag(itemEntity.getDownloadProgress());
                } else if (itemEntity.isDownloadStop() || StringUtils.nullToEmpty(itemEntity.getApkIsInstalled()).equals("3")) {
                    mHeadDownloadState.setVisibility(View.VISIBLE);
                    mHeadGameProgress.setTextVisible(false);
                    mErectionBtn.setVisibility(View.INVISIBLE);
                    mGamePeopleNum.setVisibility(View.GONE);
                    mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                    mHeadGameProgress.setProgress(itemEntity.getDownloadProgress());
                    mHeadGameProgress.setTag(itemEntity.getDownloadProgress());
                } else {
                    //未安装，显示安装按钮
                    mHeadDownloadState.setVisibility(View.GONE);
                    mHeadGameProgress.setTextVisible(true);
                    mErectionBtn.setVisibility(View.VISIBLE);
                    mGamePeopleNum.setVisibility(View.VISIBLE);
                    mHeadGameDownloadRl.setVisibility(View.GONE);
                    mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection)));
                    String apkPath = MHRDownloadFileManager.getInstance(GamePacketNotesActivity.this).getApkPath(itemEntity.getDownPath());
                    File apkFile = new File(apkPath);
                    if (apkFile.exists()) {
                        mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_erection_btn));
                    } else {
                        mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
                    }
                }

                // All three sub-branches end with "1", so an entity that was "3" is saved here as
                // "1"; onStop writes "3" again from the pause icon's visibility.
                itemEntity.setApkIsInstalled("1");
            }
        }
        // Reached by every path except the early return, so the saved record follows whatever
        // state was just chosen.
        GameDownloadController.updateDownload(GameDownloadController.convertToBean(itemEntity));
    }

    /**
     * 展开游戏
     *
     * @param itemEntity
     */
    public void erectionGame(GameDownloadEntity itemEntity, String erectionStates) {
        // A null entity does nothing. The state string is read once, before any dialog, in
        // showDownloadRemindDialog.
        if (itemEntity != null) {
            // State "0" launches the installed package and changes no views.
            if (erectionStates.equals("0")) {
                //代表已经安装,直接打开应用
                this.apkErectionUtil.launchApp(itemEntity.getPackageName());
                return;
            } else if (erectionStates.equals("1")) {
                //1 表示安装包不存在,需要下载安装包
                if (StringUtils.isEmpty(itemEntity.getDownPath())) {
                    // With no download path nothing can be fetched, so the card just shows the
                    // install button again.
                    mErectionBtn.setVisibility(View.VISIBLE);
                    mGamePeopleNum.setVisibility(View.VISIBLE);
                    mHeadGameDownloadRl.setVisibility(View.GONE);
                    mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection)));
                } else {
                    // Without a network connection a toast is shown and the view state is left
                    // unchanged.
                    if (!AppUtil.isNetworkConnected(GamePacketNotesActivity.this)) {
                        ToastUtils.showGoneToast(GamePacketNotesActivity.this, StringUtils.nullToEmpty(GamePacketNotesActivity.this.getResources().getString(R.string.str_g_download_isnetwork_remind)));
                        return;
                    }
                    // Switches to the progress area, marks the entity downloading with "4", and
                    // saves the record before the download is started.
                    mErectionBtn.setVisibility(View.INVISIBLE);
                    mGamePeopleNum.setVisibility(View.GONE);
                    mHeadGameDownloadRl.setVisibility(View.VISIBLE);
                    mHeadDownloadState.setVisibility(View.GONE);
                    mHeadGameProgress.setTextVisible(true);
                    itemEntity.setIsDownload(true);
                    itemEntity.setApkIsInstalled("4");

                    GameDownloadController.updateDownload(GameDownloadController.convertToBean(itemEntity));
                    // 开始下载应用
                    GameDownloadFactory.startApkDownloadWithBean(GamePacketNotesActivity.this, itemEntity.getGameId(), itemEntity.getDownPath(), new GameDownloadNotificationBean(itemEntity.getGameName()));
                }
            } else {
                //安装包存在，开始安装
                File apkFile = new File(MHRDownloadFileManager.getInstance(GamePacketNotesActivity.this).getApkPath(itemEntity.getDownPath()));
                // Any other state string means an APK should exist; it is installed through the
                // manager with the application context, and a missing file is only logged.
                if (apkFile.exists()) {
                    mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection_ing)));
                    mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
                    MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installDownload(apkFile.getPath());
                } else {
                    Logger.logDebug("file is null!");
                }
            }
        }
    }

    /**
     * 点击开启时候弹出对话框
     */
    private void showDownloadRemindDialog() {
        // Needs the entity tagged in onSuccess; without it a tap does nothing.
        if (this.mErectionBtn.getTag() != null) {
            final GameDownloadEntity downloadAppEntity = (GameDownloadEntity) this.mErectionBtn.getTag();

            String apkPath = MHRDownloadFileManager.getInstance(GamePacketNotesActivity.this).getApkPath(downloadAppEntity.getDownPath());
            // Computed before the dialog opens, so a confirmed tap acts on the state seen when the
            // button was pressed.
            final String erectionStates = apkErectionUtil.queryApkState(downloadAppEntity.getPackageName(), apkPath);
            // When getNetworkType returns 1 or -1 the action runs at once; any other value asks
            // for confirmation first.
            if (1 == AppUtil.getNetworkType(GamePacketNotesActivity.this) || AppUtil.getNetworkType(GamePacketNotesActivity.this) == -1) {
                erectionGame(downloadAppEntity, erectionStates);
            } else {
                final SimpleDialog dialog = new SimpleDialog(GamePacketNotesActivity.this);
                dialog.setInfoTextFormatted(getString(R.string.str_g_download_remind));
                dialog.setLeftButton(getString(R.string.str_cancel), getResources().getColor(R.color.color_4), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(getString(R.string.str_confirm), getResources().getColor(R.color.color_8), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm dismisses the dialog and then runs the same erectionGame call as
                        // the no-dialog path; cancel only dismisses.
                        dialog.dismiss();
                        erectionGame(downloadAppEntity, erectionStates);
                    }
                });

                dialog.show();
            }
        }
    }

    /**
     * Posts through runOnUiThread, so getGameGiftRecord can call it from any thread.
     */
    private void onRefreshComplete() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mGamePacketNotesSrl.setRefreshing(false);
            }
        });
    }
}
