/*
 * Shows the details of one game gift package, named by the "giftId" intent extra, and runs the
 * download, install and launch button of the game the gift belongs to. initView inflates a header
 * view, and initData attaches it to the ListView and loads the details over HTTP. getGiftDetails
 * fills the header and passes a GameDownloadEntity to buttonStyleChange, then stores that entity
 * as the tag of mErectionBtn. That tag is the shared state: the click handlers, the download
 * watcher and the lifecycle methods read it, change its status string and save it through
 * GameDownloadController. Claiming a code calls getGiftKey, shows the code in a dialog and reloads
 * the details.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.adapter.game.GamePacketDoleAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.GameGiftCodeBean;
import com.soltetia.cartoon.bean.GameGiftDetailsBean;
import com.soltetia.cartoon.common.dialog.GameCodeDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.entity.GameCodeEntity;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.entity.GameHotGiftItemEntity;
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

/**
 * 礼包详情
 *
 */
public class GamePacketDetailActivity extends BaseActivity {

	private TextView mTitleTv;

	private ImageView mLeftIv;
	private ListView mPacketDetailLv;
	/**
	 * Inflated by hand and added as the list header, so every view below that lives in it is
	 * looked up through headView, not through the activity.
	 */
	private View headView;
	private View mIncludeGame;
	private SimpleDraweeView mGameHead;
	private TextView mGameName;
	private ImageView mGameType;
	private TextView mGameIntroduce;
	private LinearLayout mGameLabelLl;
	private BaseLabelledLayout mGameLabel;
	/**
	 * Its tag holds the GameDownloadEntity of the shown game once details load. It is null before
	 * that, and every handler checks for null before casting.
	 */
	private Button mErectionBtn;
	private TextView mGamePeopleNum;
	private View mLine;
	/**
	 * Progress area that replaces mErectionBtn while a download exists. The click handler and the
	 * watcher treat its visibility as the sign that a download is running or paused.
	 */
	private RelativeLayout mHeadGameDownloadRl;
	private RoundProgressBarWidthNumber mHeadGameProgress;
	/**
	 * Visible while the download is paused. The rl_game_download click uses it to choose between
	 * resuming and pausing, and onStop uses it to choose the saved status.
	 */
	private ImageView mHeadDownloadState;

	private RelativeLayout mPacketDetailRl;
	private TextView mPacketNameTv;
	private TextView mPacketTimeTv;
	private ProgressBar mPacketSurplusPb;
	private TextView mPacketSurplusTv;
	private TextView mToolsTv;
	private TextView mPacketExplainTv;

	private Button mPacketDoleBtn;
	private TextView mLoadDoleTv;

	private TextView mPeopleDoleTv;

	private GamePacketDoleAdapter gamePacketDoleAdapter;

	/**
	 * Gift id from the intent. It is reused to reload the details after a code is claimed.
	 */
	private String giftId;

	/**
	 * Created in initData. It queries install state, launches apps and deletes APK files for the
	 * tagged entity.
	 */
	private ApkErectionUtil apkErectionUtil;

	@Override
	public int getLayoutId() {
		return R.layout.activity_game_packet_detail;
	}

	@Override
	public void initView() {
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mLeftIv = (ImageView) findViewById(R.id.iv_left);
		mPacketDetailLv = (ListView) findViewById(R.id.lv_game_packet_detail);


		headView = LayoutInflater.from(this).inflate(R.layout.view_game_packet_detail_head, null);
		mIncludeGame = headView.findViewById(R.id.include_game_item);

		mGameHead = (SimpleDraweeView) headView.findViewById(R.id.iv_left_head);
		mGameName = (TextView) headView.findViewById(R.id.tv_game_title);
		mGameType = (ImageView) headView.findViewById(R.id.iv_game_type);
		mGameIntroduce = (TextView) headView.findViewById(R.id.tv_game_content);
		mGameLabelLl = (LinearLayout) headView.findViewById(R.id.layout_game_ll);
		mGameLabel = (BaseLabelledLayout) headView.findViewById(R.id.layout_game_label);
		mGameLabel.setIsLineFeed(true);
		// Labels may wrap onto new lines, and their usable width is the screen width minus the
		// space_200 dimension.
		mGameLabel.setOccupyWidth(ManhuarenApplication.getScreenWidth() - (int) getResources().getDimension(R.dimen.space_200));
		mErectionBtn = (Button) headView.findViewById(R.id.btn_game_erection);
		mGamePeopleNum = (TextView) headView.findViewById(R.id.add_people_num);
		mLine = headView.findViewById(R.id.v_line);

		mHeadGameDownloadRl = (RelativeLayout) headView.findViewById(R.id.rl_game_download);
		mHeadGameProgress = (RoundProgressBarWidthNumber) headView.findViewById(R.id.rpb_game_progress);
		mHeadGameProgress.setTextVisible(true);
		mHeadDownloadState = (ImageView) headView.findViewById(R.id.iv_download_state);
		mLine.setVisibility(View.VISIBLE);

		mPacketDetailRl = (RelativeLayout) headView.findViewById(R.id.rl_packet_detail);
		mPacketNameTv = (TextView) headView.findViewById(R.id.tv_packet_name);
		mPacketTimeTv = (TextView) headView.findViewById(R.id.tv_packet_time);
		mPacketSurplusTv = (TextView) headView.findViewById(R.id.tv_packet_surplus);
		mPacketSurplusPb = (ProgressBar) headView.findViewById(R.id.pb_game_packs);
		mToolsTv = (TextView) headView.findViewById(R.id.tv_tools);
		mPacketExplainTv = (TextView) headView.findViewById(R.id.tv_packet_explain);
		mPacketDoleBtn = (Button) headView.findViewById(R.id.btn_packet_dole);
		mLoadDoleTv = (TextView) headView.findViewById(R.id.tv_load_dole);
		mPeopleDoleTv = (TextView) headView.findViewById(R.id.tv_people_dole);

		mTitleTv.setVisibility(View.VISIBLE);
		mLeftIv.setVisibility(View.VISIBLE);
		// initData must run after the lookups above, because it attaches headView to the list and
		// sets the title and icon.
		initData();
		MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
	}

	private void initData() {
		mTitleTv.setText(StringUtils.nullToEmpty(getString(R.string.str_game_packet_content)));
		mLeftIv.setImageResource(R.mipmap.icon_black_back);

		apkErectionUtil = new ApkErectionUtil(this);

		gamePacketDoleAdapter = new GamePacketDoleAdapter();
		// The header is added before setAdapter. On older Android versions addHeaderView after
		// setAdapter is rejected. The header also becomes list position 0.
		mPacketDetailLv.addHeaderView(headView);
		mPacketDetailLv.setAdapter(gamePacketDoleAdapter);


		//回弹
		mPacketDetailLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Without a giftId no request is made and only an error toast appears, so the header keeps
		// its initial layout state.
		giftId = getIntent().getStringExtra("giftId");
		if (!StringUtils.isEmpty(giftId)) {
			MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);
			getGiftDetails(giftId);
		} else {
			ToastUtils.showMessageToast(getString(R.string.str_http_error_out));
		}
	}

	@Override
	public void initListener() {

		mLeftIv.setOnClickListener(getOnClickListener());
		mErectionBtn.setOnClickListener(getOnClickListener());
		mPacketDoleBtn.setOnClickListener(getOnClickListener());
		mLoadDoleTv.setOnClickListener(getOnClickListener());
		mHeadGameDownloadRl.setOnClickListener(getOnClickListener());
		mIncludeGame.setOnClickListener(getOnClickListener());

		// ListView wraps the adapter together with the header, and position 0 returns the header's
		// data, which addHeaderView(View) leaves null. The null check therefore ignores header
		// taps. Tapping a hot gift opens a new instance of this activity for that gift.
		mPacketDetailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GameHotGiftItemEntity gameHotGiftItemEntity = (GameHotGiftItemEntity) parent.getAdapter().getItem(position);
				if (gameHotGiftItemEntity != null) {
					Intent intent = new Intent(GamePacketDetailActivity.this, GamePacketDetailActivity.class);
					intent.putExtra("giftId", gameHotGiftItemEntity.getGiftId());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void init(Bundle bundle) {

	}

	/**
	 * Returns a fresh listener on each call. Every registered view gets its own instance, but all
	 * of them share this switch on view id.
	 */
	private View.OnClickListener getOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.iv_left://返回
					{
						finish();
					}
					break;
					case R.id.btn_game_erection://立即下载
					{
						showDownloadRemindDialog();
					}
					break;
					case R.id.include_game_item://游戏详情
					{
						// The tag is the GameCenterErectionItemEntity set after details load.
						// jumpType 0 opens the game detail screen; any other value opens jumpUrl
						// in MHRWebActivity with webType 3.
						if (mIncludeGame.getTag() != null) {
							Intent intent;
							GameCenterErectionItemEntity erectionItemEntity = (GameCenterErectionItemEntity) mIncludeGame.getTag();
							if (erectionItemEntity.getJumpType() == 0) {
								intent = new Intent(GamePacketDetailActivity.this, GameDetailActivity.class);
								intent.putExtra("gameId", erectionItemEntity.getGameId());
								intent.putExtra("gameName", erectionItemEntity.getGameName());
							} else {
								intent = new Intent(GamePacketDetailActivity.this, MHRWebActivity.class);
								intent.putExtra("webType", 3);
								intent.putExtra("webAdUrl", erectionItemEntity.getJumpUrl());
								intent.putExtra("webTitle", erectionItemEntity.getGameName());
							}
							startActivity(intent);
						}
					}
					break;
					case R.id.btn_packet_dole://立即领取
					{
						// Sends the logged-in user id, or the anonymous one. On success the code
						// is shown and these details are reloaded.
						getGameGetGiftKey(giftId, UserInfoController.getUserIdOrAnonymous());
					}
					break;
					case R.id.tv_load_dole://查看记录
					{
						Intent intent = new Intent(GamePacketDetailActivity.this, GamePacketNotesActivity.class);
						startActivity(intent);
					}
					break;
					case R.id.rl_game_download://下载
					{
						// Only acts while the progress area is shown and an entity is tagged. A
						// visible state icon means paused, so the tap goes through the same start
						// path as the main button. Otherwise the tap marks the entity stopped with
						// status "3", saves it, keeps it as the tag and refreshes the game's
						// notification.
						if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE && mErectionBtn.getTag() != null) {
							GameDownloadEntity downloadEntity = (GameDownloadEntity) mErectionBtn.getTag();
							if (mHeadDownloadState.getVisibility() == View.VISIBLE) {
								showDownloadRemindDialog();
							} else {
								mHeadGameProgress.setTextVisible(false);
								mHeadDownloadState.setVisibility(View.VISIBLE);
								downloadEntity.setIsDownload(false);
								downloadEntity.setIsDownloadStop(true);
								downloadEntity.setApkIsInstalled("3");
								GameDownloadController.updateDownload(GameDownloadController.convertToBean(downloadEntity));
								mErectionBtn.setTag(downloadEntity);
								GameDownloadFactory.refreshDownloadNotificationWithBean(GamePacketDetailActivity.this,
										downloadEntity.getGameId(), new GameDownloadNotificationBean(downloadEntity.getGameName()));
							}
						}
					}
					break;
				}
			}
		};

	}

	/**
	 * 礼包下载提醒
	 */
	private void showDownloadRemindDialog() {
		// 点击下载
		if (mErectionBtn.getTag() != null) {
			// The install state is read before any dialog appears, so a confirmed action uses the
			// state captured at the time of the tap.
			final GameDownloadEntity entity = (GameDownloadEntity) mErectionBtn.getTag();
			String filePath = MHRDownloadFileManager.getInstance(GamePacketDetailActivity.this).getApkPath(entity.getDownPath());
			final String installState = apkErectionUtil.queryApkState(entity.getPackageName(), filePath);

			// A getNetworkType result of 1 or -1 starts at once. Any other result first asks for
			// confirmation in a SimpleDialog, and cancelling changes nothing.
			if ((1 == AppUtil.getNetworkType(this)) || (AppUtil.getNetworkType(this) == -1)) {
				// wifi
				erectionGame(entity, installState);
			} else {
				final SimpleDialog dialog = new SimpleDialog(this);
				dialog.setInfoTextFormatted(getString(R.string.str_g_download_remind));
				dialog.setLeftButton(getString(R.string.str_cancel), getResources()
						.getColor(R.color.color_4), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.setRightButton(getString(R.string.str_confirm), getResources()
						.getColor(R.color.color_8), new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dialog.dismiss();
						erectionGame(entity, installState);
					}
				});
				dialog.show();
			}
		}
	}

	/**
	 * Acts on the state string from queryApkState. "0" launches the installed package. "1" starts
	 * a download when a download path exists. Any other value installs the APK file at the
	 * manager's path for downPath, or logs when that file is absent.
	 */
	public void erectionGame(GameDownloadEntity entity, String installState) {
		if (entity != null) {
			if (installState.equals("0")) {
				apkErectionUtil.launchApp(entity.getPackageName());
			} else if (installState.equals("1")) {
				if (!StringUtils.isEmpty(entity.getDownPath())) {
					// 下载
					if (!AppUtil.isNetworkConnected(this)) {
						ToastUtils.showGoneToast(this, StringUtils.nullToEmpty(getResources().getString(R.string.str_g_download_isnetwork_remind)));
						return;
					}
					if (StringUtils.isEmpty(entity.getGameName())) {
						// An empty game name is replaced so the download notification still has a
						// title.
						entity.setGameName("game");
					}
					// Swaps the button for the progress area with the percentage showing. It then
					// saves isDownload and status "4" before the download starts.
					mErectionBtn.setVisibility(View.INVISIBLE);
					mGamePeopleNum.setVisibility(View.GONE);
					mHeadGameDownloadRl.setVisibility(View.VISIBLE);
					mHeadDownloadState.setVisibility(View.GONE);
					mHeadGameProgress.setTextVisible(true);
					entity.setIsDownload(true);
					entity.setApkIsInstalled("4");
					GameDownloadController.updateDownload(GameDownloadController.convertToBean(entity));

					GameDownloadFactory.startApkDownloadWithBean(this, entity.getGameId(), entity.getDownPath(), new GameDownloadNotificationBean(entity.getGameName()));
				} else {
					// With no download path, the button stays visible with the str_g_erection text
					// and nothing is downloaded.
					mErectionBtn.setVisibility(View.VISIBLE);
					mGamePeopleNum.setVisibility(View.VISIBLE);
					mHeadGameDownloadRl.setVisibility(View.GONE);
					mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection)));
				}
			} else {
				File file = new File(MHRDownloadFileManager.getInstance(GamePacketDetailActivity.this).getApkPath(entity.getDownPath()));
				if (file.exists()) {
					// The button switches to the str_g_erection_ing text on bg_storage_btn before
					// the manager is asked to install the file path.
					mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection_ing)));
					mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
					//install apk
					MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installDownload(file.getPath());
				} else {
					Logger.logDebug("file is null!");
				}
			}

		}
	}

	/**
	 * 刷新 按钮状态
	 */
	public void buttonStyleChange(GameDownloadEntity entity) {

		// If the download manager already has a record for this game, only the progress area is
		// shown and the method returns without merging saved state or saving. Otherwise a saved
		// GameDownloadBean with a non-empty game id overwrites the entity's stop flag, download
		// flag, progress and status.
		if (MHRDownloadFileManager.getInstance(this).hasDownloadInfo(StringUtils.nullToEmpty(entity.getGameId()))) {
			mErectionBtn.setVisibility(View.INVISIBLE);
			mGamePeopleNum.setVisibility(View.GONE);
			mHeadGameDownloadRl.setVisibility(View.VISIBLE);
			return;
		} else {
			GameDownloadBean downloadBean = GameDownloadController.getDownloadById(StringUtils.nullToEmpty(entity.getGameId()));
			if (downloadBean != null && !StringUtils.isEmpty(downloadBean.getGameId())) {
				entity.setIsDownloadStop(downloadBean.getIsDownloadStop());
				entity.setIsDownload(downloadBean.getIsDownload());
				entity.setDownloadProgress((int) downloadBean.getProgress());
				entity.setApkIsInstalled(downloadBean.getApkIsInstalled());
			}
		}

		// Two sources can mark the game installed: queryApkState on the package and APK path, and
		// the entity's own status. The not-installed handling runs only when neither is "0".
		// Otherwise the button shows str_g_open and the status is forced to "0".
		String filePath = MHRDownloadFileManager.getInstance(this).getApkPath(entity.getDownPath());
		String installState = apkErectionUtil.queryApkState(entity.getPackageName(), filePath);
		if (!installState.equals("0")
				&& !StringUtils.nullToEmpty(entity.getApkIsInstalled()).equals("0")) {
			if (StringUtils.nullToEmpty(entity.getApkIsInstalled()).equals("2")) {
				//安装失败
				mHeadDownloadState.setVisibility(View.GONE);
				mHeadGameProgress.setTextVisible(true);
				mErectionBtn.setVisibility(View.VISIBLE);
				mGamePeopleNum.setVisibility(View.VISIBLE);
				mHeadGameDownloadRl.setVisibility(View.GONE);
				mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection)));
				mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_erection_btn));
			} else {
				if (MHRDownloadFileManager.getInstance(this).hasDownloadInfo(entity.getGameId())) {
					// 下载中 (不包括 继续下载、暂停下载)
					mErectionBtn.setVisibility(View.INVISIBLE);
					mGamePeopleNum.setVisibility(View.GONE);
					mHeadGameDownloadRl.setVisibility(View.VISIBLE);
					mHeadGameProgress.setProgress(entity.getDownloadProgress());
					mHeadGameProgress.setTag(entity.getDownloadProgress());
				} else {
					// 继续下载、暂停下载
					if (entity.isDownloadStop() || StringUtils.nullToEmpty(entity.getApkIsInstalled()).equals("3")) {
						// A stopped flag or status "3" shows the paused layout: state icon
						// visible, percentage hidden, saved progress restored on the ring and in
						// its tag.
						mHeadDownloadState.setVisibility(View.VISIBLE);
						mHeadGameProgress.setTextVisible(false);
						mErectionBtn.setVisibility(View.INVISIBLE);
						mGamePeopleNum.setVisibility(View.GONE);
						mHeadGameDownloadRl.setVisibility(View.VISIBLE);
						mHeadGameProgress.setProgress(entity.getDownloadProgress());
						mHeadGameProgress.setTag(entity.getDownloadProgress());
					} else {
						// Otherwise the plain button comes back. Its background is bg_erection_btn
						// when the APK file already exists at the download path, and
						// bg_storage_btn when it does not.
						mHeadDownloadState.setVisibility(View.GONE);
						mHeadGameProgress.setTextVisible(true);
						mErectionBtn.setVisibility(View.VISIBLE);
						mGamePeopleNum.setVisibility(View.VISIBLE);
						mHeadGameDownloadRl.setVisibility(View.GONE);
						mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection)));
						String apkPath = MHRDownloadFileManager.getInstance(GamePacketDetailActivity.this).getApkPath(entity.getDownPath());
						File file = new File(apkPath);
						if (file.exists()) {
							mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_erection_btn));
						} else {
							mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
						}
					}
				}
				// Every branch here ends with status "1", which the final save stores. For
				// example, an entity with status "3" is drawn paused but saved as "1".
				entity.setApkIsInstalled("1");
			}
		} else {
			mErectionBtn.setVisibility(View.VISIBLE);
			mGamePeopleNum.setVisibility(View.VISIBLE);
			mHeadGameDownloadRl.setVisibility(View.GONE);
			mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_open)));
			mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
			entity.setApkIsInstalled("0");
		}
		// Saves the final status on every path except the early return at the top.
		GameDownloadController.updateDownload(GameDownloadController.convertToBean(entity));
	}

	/**
	 * 礼包信息
	 */
	private void getGiftDetails(final String giftId) {

		// showCircularProgress in onPreExecute is matched by dismissCircularProgress in each of
		// the three outcome callbacks.
		MHRApiClient.getGiftDetails(giftId, new MHRCallbackListener<GameGiftDetailsBean>() {
			@Override
			public void onPreExecute() {
				showCircularProgress();
			}

			@Override
			public void onSuccess(GameGiftDetailsBean bean) {
				dismissCircularProgress();
				// A null bean only dismisses the spinner; the header keeps its previous content.
				if (bean != null) {
					GameCenterErectionItemEntity gameCenterErectionItemEntity = new GameCenterErectionItemEntity(bean);

					mIncludeGame.setVisibility(View.VISIBLE);
					mPacketDoleBtn.setVisibility(View.VISIBLE);
					mPacketDoleBtn.setTag(gameCenterErectionItemEntity);
					mLoadDoleTv.setVisibility(View.VISIBLE);
					mPacketDetailRl.setVisibility(View.VISIBLE);

					// All four header views get the same space_10 left padding and no padding on
					// the other sides.
					mGameHead.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
					mGameName.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
					mGameIntroduce.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);
					mGameLabelLl.setPadding((int) getResources().getDimension(R.dimen.space_10), 0, 0, 0);


					// The download entity is built from the item entity and rendered before it
					// becomes the button's tag. Later handlers then read and change this same
					// instance.
					GameDownloadEntity erectionEntity = new GameDownloadEntity(gameCenterErectionItemEntity);
					buttonStyleChange(erectionEntity);
					mErectionBtn.setTag(erectionEntity);

					mIncludeGame.setTag(gameCenterErectionItemEntity);
					mGameHead.setImageURI(Uri.parse(gameCenterErectionItemEntity.getGameHeadIcon()));
					mGameName.setText(gameCenterErectionItemEntity.getGameName());

					mGameIntroduce.setText(gameCenterErectionItemEntity.getGameIntroduction());
					// Labels are rebuilt from scratch, one inflated TextView per game type. An
					// empty or null type list leaves any earlier labels in place.
					if (!StringUtils.isEmptyList(gameCenterErectionItemEntity.getGameType())) {
						mGameLabel.removeAllViews();
						for (int gameTypeIndex = 0; gameTypeIndex < gameCenterErectionItemEntity.getGameType().size(); gameTypeIndex++) {
							TextView textView = (TextView) LayoutInflater.from(GamePacketDetailActivity.this).inflate(R.layout.view_game_center_text, null);
							ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
							// The view was inflated without a parent, so its layout params are
							// usually null and new wrap-content MarginLayoutParams are created.
							if (layoutParams == null) {
								layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							}
							layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
							layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
							// Each label gets a space_5 right margin and space_2 padding on both
							// sides.
							layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.space_5), 0);
							textView.setLayoutParams(layoutParams);
							textView.setPadding((int) getResources().getDimension(R.dimen.space_2), 0, (int) getResources().getDimension(R.dimen.space_2), 0);
							textView.setText(gameCenterErectionItemEntity.getGameType().get(gameTypeIndex));
							mGameLabel.addView(textView);
						}
					}
					mGamePeopleNum.setText(StringUtils.formatPeopleCount(gameCenterErectionItemEntity.getGamePeopleNum()) + getString(R.string.str_g_playing_people));
					mPacketNameTv.setText(gameCenterErectionItemEntity.getGiftName());
					// Shows the start and end dates normalized by TimerUtil, joined by the
					// str_g_to text.
					mPacketTimeTv.setText(TimerUtil.normalizeDate(gameCenterErectionItemEntity.getGiftStartDate()) + " " + getString(R.string.str_g_to) +
							" " + TimerUtil.normalizeDate(gameCenterErectionItemEntity.getGiftPeriod()));

					mPacketSurplusPb.setVisibility(View.VISIBLE);
					// Text containing the str_read_dialog_download_last string or a "%" is shown
					// as given, with the bar fixed at 50. Any other value is parsed as a whole
					// number, so "35" gives a bar at 35 and the text "35%".
					if (gameCenterErectionItemEntity.getGiftSurplus().contains(StringUtils.nullToEmpty(getString(R.string.str_read_dialog_download_last)))
							|| gameCenterErectionItemEntity.getGiftSurplus().contains("%")) {
						mPacketSurplusPb.setProgress(50);
						mPacketSurplusTv.setText(gameCenterErectionItemEntity.getGiftSurplus());
					} else {
						mPacketSurplusPb.setProgress(Integer.parseInt(gameCenterErectionItemEntity.getGiftSurplus()));
						mPacketSurplusTv.setText(gameCenterErectionItemEntity.getGiftSurplus() + "%");
					}
					// A newline follows each content line, including the last, so ["A","B"]
					// becomes "A\nB\n".
					StringBuilder giftContentSb = new StringBuilder();
					if (!StringUtils.isEmptyList(gameCenterErectionItemEntity.getGiftContent())) {
						for (String giftContent : gameCenterErectionItemEntity.getGiftContent()) {
							giftContentSb.append(giftContent + "\n");
						}

					}
					mToolsTv.setText(StringUtils.nullToEmpty(giftContentSb.toString()));
					mPacketExplainTv.setText(gameCenterErectionItemEntity.getGiftInstructions());

					// Only a non-empty hot list shows the heading and replaces the adapter items.
					// An empty list hides the heading without calling setItems.
					if (!StringUtils.isEmptyList(gameCenterErectionItemEntity.getHotGiftItems())) {
						mPeopleDoleTv.setVisibility(View.VISIBLE);
						gamePacketDoleAdapter.setItems(gameCenterErectionItemEntity.getHotGiftItems());
					} else {
						mPeopleDoleTv.setVisibility(View.GONE);
					}

				}
			}

			@Override
			public void onCustomException(String code, String msg) {
				dismissCircularProgress();
				ToastUtils.showMessageToast(StringUtils.nullToEmpty(msg));
			}

			@Override
			public void onFailure(HttpException exception) {
				dismissCircularProgress();
				// A null exception dismisses the spinner without showing a toast.
				if (exception != null) {
					ToastUtils.showMessageToast(StringUtils.nullToEmpty(exception.getErrorMessage()));
				}
			}
		});
	}

	/**
	 * 获取礼包码
	 */
	private void getGameGetGiftKey(String giftId, int userId) {
		MHRApiClient.getGiftKey(giftId, userId, new MHRCallbackListener<GameGiftCodeBean>() {
			@Override
			public void onPreExecute() {
				showCircularProgress();
			}

			@Override
			public void onSuccess(GameGiftCodeBean bean) {
				dismissCircularProgress();
				if (bean != null) {
					// An empty secret key means no code was issued, so the server's message is
					// shown instead of the dialog.
					if (StringUtils.isEmpty(bean.getSecretKey())) {
						ToastUtils.showMessageToast(StringUtils.nullToEmpty(bean.getMessage()));
						return;
					}
					GameCodeEntity gameCodeEntity = new GameCodeEntity(bean);
					GameCodeDialog codeDialog = new GameCodeDialog(GamePacketDetailActivity.this);
					codeDialog.setEntity(gameCodeEntity);
					codeDialog.show();
					// Reloading the details refreshes the remaining amount and rebuilds the
					// header, including a new download entity tag.
					getGiftDetails(GamePacketDetailActivity.this.giftId);
				} else {
					// A null response shows the str_g_packet_error toast.
					ToastUtils.showMessageToast(getString(R.string.str_g_packet_error));
				}
			}

			@Override
			public void onCustomException(String code, String msg) {
				dismissCircularProgress();
				ToastUtils.showMessageToast(StringUtils.nullToEmpty(msg));
			}

			@Override
			public void onFailure(HttpException exception) {
				dismissCircularProgress();
				if (exception != null) {

					ToastUtils.showMessageToast(StringUtils.nullToEmpty(exception.getErrorMessage()));
				}
			}
		});
	}

	/**
	 * Receives progress and state events from MHRDownloadFileManager. Each event is matched
	 * against the tagged entity, by game id for downloads and by package name for installs, before
	 * any view changes.
	 */
	private MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher() {
		@Override
		public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
			if (downFileInfo != null) {
				// Progress is applied only when it is positive, the progress area is shown and the
				// file id matches this game. The status "3" check keeps a paused layout from
				// showing the percentage again, while the ring still advances.
				int progress = downFileInfo.getPercent();
				if (progress > 0) {
					if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE
							&& mErectionBtn.getTag() != null) {
						GameDownloadEntity downloadEntity = (GameDownloadEntity) mErectionBtn.getTag();
						if (StringUtils.isSameId(downloadEntity.getGameId(), downFileInfo.getFileId())) {
							if (!StringUtils.nullToEmpty(downloadEntity.getApkIsInstalled()).equals("3")) {
								mHeadDownloadState.setVisibility(View.GONE);
								mHeadGameProgress.setVisibility(View.VISIBLE);
								mHeadGameProgress.setTextVisible(true);
							}
							//下载中更新进度
							downloadEntity.setDownloadProgress(progress);
							mHeadGameProgress.setProgress(progress);
							mErectionBtn.setTag(downloadEntity);
						}
					}
				}
				// The state codes are checked even when progress is zero, but only for this
				// page's game.
				if (mErectionBtn.getTag() == null || !StringUtils.isSameId(((GameDownloadEntity) mErectionBtn.getTag()).getGameId(), downFileInfo.getFileId())) {
					return;
				}
				// State 6 hides the progress area and shows the button on bg_erection_btn. State 8
				// adds a toast and restores the button and player count. State 9 shows the
				// str_g_erection_ing text on bg_storage_btn. Any other state changes nothing here.
				if (downFileInfo.getDownloadState() == 6) {
					//下载完成
					if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE) {
						mHeadGameDownloadRl.setVisibility(View.GONE);
					}
					mErectionBtn.setVisibility(View.VISIBLE);
					mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_erection_btn));
				} else if (downFileInfo.getDownloadState() == 8) {
					//下载失败
					ToastUtils.showMessageToast(StringUtils.nullToEmpty(getString(R.string.str_g_download_error)));
					mErectionBtn.setVisibility(View.VISIBLE);
					mGamePeopleNum.setVisibility(View.VISIBLE);
					mHeadGameDownloadRl.setVisibility(View.GONE);
				} else if (downFileInfo.getDownloadState() == 9) {
					mErectionBtn.setVisibility(View.VISIBLE);
					mErectionBtn.setText(StringUtils.nullToEmpty(getString(R.string.str_g_erection_ing)));
					mErectionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_storage_btn));
				}
			}
		}

		@Override
		public void onApkInstalled(String packageName) {
			// The install marks the game installed ("0"), syncs and saves that, re-renders the button
			// and posts a completion notification.
			if (mErectionBtn.getTag() != null) {
				GameDownloadEntity entity = (GameDownloadEntity) mErectionBtn.getTag();
				if (entity != null && StringUtils.isSameId(entity.getPackageName(), packageName)) {
					entity.setApkIsInstalled("0");
					GameDownloadBean gameDownloadBean = GameDownloadController.convertToBean(entity);
					// The APK files are deleted using the converted bean before it is saved.
					// buttonStyleChange then reads the install state again to choose the layout.
					apkErectionUtil.deleteApkFiles(gameDownloadBean, true);
					GameDownloadController.updateDownload(gameDownloadBean);
					buttonStyleChange(entity);
					GameDownloadFactory.notifyDownloadComplete(GamePacketDetailActivity.this, new GameDownloadNotificationBean(entity.getGameId(), entity.getGameName()));
				}
			}
			// The progress area's tag is cleared on every install event, whether or not the
			// package matched.
			mHeadGameDownloadRl.setTag(null);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the watcher stops download events from reaching the views of a destroyed
		// activity.
		MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the tagged entity's status from storage and redraws the button, so installs or
		// downloads that changed while this screen was hidden appear on return. Before the details
		// load the tag is null and nothing happens.
		if (mErectionBtn.getTag() != null) {
			GameDownloadEntity entity = (GameDownloadEntity) mErectionBtn.getTag();
			GameDownloadBean downloadBean = GameDownloadController.getDownloadById(entity.getGameId());
			if (downloadBean != null) {
				entity.setApkIsInstalled(downloadBean.getApkIsInstalled());
			}
			buttonStyleChange(entity);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mErectionBtn.getTag() != null) {
			GameDownloadEntity entity = (GameDownloadEntity) mErectionBtn.getTag();
			// Saves status "3" while the pause icon is shown, or when the view is missing, and "1"
			// when it is hidden. onResume reads this value back from storage.
			if (mHeadDownloadState == null || mHeadDownloadState.getVisibility() != View.GONE) {

				entity.setApkIsInstalled("3");
			} else {
				entity.setApkIsInstalled("1");
			}

			GameDownloadController.updateDownload(GameDownloadController.convertToBean(entity));
		}
	}
}
