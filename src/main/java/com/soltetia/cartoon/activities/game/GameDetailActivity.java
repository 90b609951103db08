/*
 * Shows one game's detail page and drives the downloading, pausing, installing and launching of
 * its APK. initView binds the views, registers the download watcher and calls initData, which
 * reads the gameId and gameName extras and requests the detail through getGameHome. The success
 * callback fills the header, labels, gift packets, intro, circle posts and recommendations, and
 * merges any saved download record into a GameDownloadEntity. That entity is stored as the tag of
 * mGameBtn and is the state shared by the click handler, the watcher, onResume and onDestroy, each
 * of which checks it for null before using it. The visibility of mHeadGameDownloadRl marks
 * progress mode, buttonStyleChange picks between the progress rings and the install/open buttons,
 * and showDownloadRemindDialog with erectionGame carries out the chosen action.
 */
package com.soltetia.cartoon.activities.game;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.ImagePagerActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.adapter.game.GameDetailRecommendAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.GameHomeBean;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ApkErectionUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.HorizontalListView;
import com.soltetia.cartoon.common.view.LookingDetailViewDescriptor;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import com.soltetia.cartoon.common.view.game.PlayingGameView;
import com.soltetia.cartoon.entity.GameDetailEntity;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.entity.GamePacketEntity;
import com.soltetia.cartoon.entity.GameRecommendEntity;
import com.soltetia.cartoon.entity.MangaRecommendEntity;
import com.soltetia.cartoon.entity.PostBeanEntity;
import com.soltetia.cartoon.entity.WatcherEntity;
import com.soltetia.cartoon.entity.WatchersEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.brinotor.http.exception.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameDetailActivity extends BaseActivity {

	/**
	 * Both are overwritten from intent extras in initData, and getStringExtra yields null when an
	 * extra is absent. The id is checked with StringUtils.isEmpty before any request is sent,
	 * while the name is only passed on to click tracking.
	 */
	private String mGameId = "";
	private String mGameName = "";

	private RelativeLayout mTileLayout;
	private ImageView mLeftIv;
	private TextView mTitleTv;
	private View mTitleLine;
	/**
	 * Its tag holds this page's GameDownloadEntity once getGameHome succeeds, and it stays null
	 * until then. The watcher, onResume, onDestroy, the click handler and showDownloadRemindDialog
	 * all read the entity from this tag instead of from a field.
	 */
	private Button mGameBtn;
	private SimpleDraweeView mGameCoverSdv;
	private SimpleDraweeView mGameDetailCoverSdv;
	private TextView mGameNameTv;
	private LinearLayout mGamePacksLl;
	private TextView mGameType;
	private TextView mGamePlayPeople;
	// 显示文字部分
	private TextView mGameIntro;
	private BaseLabelledLayout mGameLabel;
	private HorizontalListView mGameRecommendHlv;
	private TextView mGiftIsMoreTv;
	private View mGiftIsMoreView, mGiftIsMoreViewDownLine, mGiftIsMoreViewTopLine;
	private PlayingGameView mPlayingGamePeople;
	private ImageButton mGameIb;

	/**
	 * Its visibility doubles as a mode flag. VISIBLE means the page shows the progress rings for a
	 * running or paused download instead of the install/open buttons. The watcher applies progress
	 * only while it is visible, and onResume and onDestroy skip their button-mode work while it is
	 * visible.
	 */
	private RelativeLayout mHeadGameDownloadRl;
	private RoundProgressBarWidthNumber mHeadGameProgress;
	/**
	 * Visible only while the download is paused. The progress-layout click reads it to choose
	 * between resuming and pausing, and the watcher leaves the label alone while the lower
	 * counterpart, mDownDownloadState, is visible.
	 */
	private ImageView mHeadDownloadState;
	private LinearLayout mGameRecommendLl;
	private RelativeLayout mDownGameDownloadRl;
	private RoundProgressBarWidthNumber mDownGameProgress;
	private ImageView mDownDownloadState;
	/**
	 * Created in initData, before the detail request is sent. It is used by buttonStyleChange,
	 * erectionGame and showDownloadRemindDialog, which all run after the response arrives.
	 */
	private ApkErectionUtil apkErectionUtil;
	private TextView mDownDownLoadTv;
	private ImageButton mGameDownBtn;
	private LinearLayout mGameChatLl;
	private ImageView mGameIntroArrow;
	private LinearLayout mGameQQChat;
	private LinearLayout mGameQvotersChat;
	private LinearLayout mGameCircles;
	private LinearLayout mGameCircleLl;
	private TextView mCircleBar;

	/**
	 * Created only when the response carries manga recommendations. When there are none, the list
	 * view that would use it on item click is hidden instead.
	 */
	private GameDetailRecommendAdapter gameDetailRecommendAdapter;

	/**
	 * When the user comes back to the page, for example from the system installer, button mode is
	 * rebuilt by buttonStyleChange so the open or install state is queried again. While the
	 * progress layout is visible the current views are kept as they are.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE) {
	         
		}else if (mGameBtn.getTag()!=null) {
			buttonStyleChange((GameDownloadEntity) mGameBtn.getTag());
		}
	}

	/**
	 * Saves the entity only in button mode; in progress mode the pause path and erectionGame have
	 * already saved it. Removing the watcher undoes the addWatcher call in initView, so the
	 * manager singleton stops calling into this finished activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE) {

		}else if (mGameBtn.getTag()!=null) {
			GameDownloadController.updateDownload(GameDownloadController.convertToBean((GameDownloadEntity) mGameBtn.getTag()));
		}
		MHRDownloadFileManager.getInstance(this).removeWatcher(mhrDownloadFileWatcher);
	}
	
	/**
	 * One watcher gets events for every file the manager tracks. The progress update only applies
	 * when the event's file id equals this game's id and the progress layout is visible.
	 */
	private MHRDownloadFileWatcher mhrDownloadFileWatcher = new MHRDownloadFileWatcher(){

		@Override
		public void onDownloadChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
			// Progress handling and state handling are separate steps. The first updates the ring
			// only while the page is in progress mode, and the second reacts to state codes even
			// when the page is not in that mode.
			if (downFileInfo != null) {
				if (downFileInfo.getPercent() > 0 && mHeadGameDownloadRl.getVisibility() == View.VISIBLE && mGameBtn.getTag()!=null && StringUtils.isEqual(((GameDownloadEntity)mGameBtn.getTag()).getGameId(), downFileInfo.getFileId())) {
					mHeadGameProgress.setProgress(downFileInfo.getPercent());
					// A visible paused icon means the user paused. The label is then left
					// untouched, so a late progress event cannot flip it back to the downloading
					// text.
					if (mDownDownloadState.getVisibility() == View.VISIBLE) {
		
					}else{
						mDownDownLoadTv.setVisibility(View.VISIBLE);
						// Comparing the current text avoids rebuilding the drawable on every
						// progress event once the label already shows the downloading text.
						if (!mDownDownLoadTv.getText().toString().equals(StringUtils.nonNull(getString(R.string.str_game_download_ing)))) {
							Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_game_download_stop);
							// setCompoundDrawables draws with the drawable's own bounds, so the
							// bounds must be set first or the icon gets zero size.
							drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
							mDownDownLoadTv.setCompoundDrawables(drawableLeft, null, null, null);
							mDownDownLoadTv.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.space_5));
							mDownDownLoadTv.setText(StringUtils.nonNull(getString(R.string.str_game_download_ing)));
						}
				    }
				}
	
				// Events for other files end here, so the state handling below only ever changes
				// this game's views.
				if (mGameBtn.getTag() == null || !StringUtils.isEqual(((GameDownloadEntity)mGameBtn.getTag()).getGameId(), downFileInfo.getFileId())) {
					return;
				}
				// 6: 下载完成, 3: 下载中, 8: 下载出错, 9: 开始安装
				if (downFileInfo.getDownloadState() == 6) {
					// On completion only the two progress layouts are hidden. The buttons get
					// their text and icons later, when onApkInstalled or onResume calls
					// buttonStyleChange.
					if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE) {
						mHeadGameDownloadRl.setVisibility(View.GONE);
						mDownGameDownloadRl.setVisibility(View.GONE);
					}
				}else if (downFileInfo.getDownloadState() == 3) {
	
				}else if (downFileInfo.getDownloadState() == 8) {
					// A failed download puts the page back on the install button with an error
					// toast, so the next tap goes through showDownloadRemindDialog again.
					ToastUtils.showMessageToast(StringUtils.nonNull(getString(R.string.str_g_download_error)));
					mGameIb.setVisibility(View.VISIBLE);
					mGameIb.setImageResource(R.mipmap.icon_game_erection);
	
					mHeadGameDownloadRl.setVisibility(View.GONE);
					mGameDownBtn.setVisibility(View.VISIBLE);
					mDownGameDownloadRl.setVisibility(View.GONE);
					mGameBtn.setText(StringUtils.nonNull(getString(R.string.str_g_erection)));
					mGameDownBtn.setImageResource(R.mipmap.icon_erection_down);
				}else if (downFileInfo.getDownloadState() == 9) {
					// Shows the installing text and icons. erectionGame compares mGameBtn's text
					// with this same installing string to avoid starting a second install.
					mGameIb.setVisibility(View.VISIBLE);
					mGameDownBtn.setVisibility(View.VISIBLE);
					mGameBtn.setText(StringUtils.nonNull(getString(R.string.str_g_erection_ing)));
					mGameIb.setImageResource(R.mipmap.icon_game_installations);
					mGameDownBtn.setImageResource(R.mipmap.icon_installations_down);
					mGameBtn.setBackgroundColor(getResources().getColor(R.color.color_8));
				}
			}
		}

		@Override
		public void onApkInstalled(String packageName) {
			GameDownloadEntity gameDownloadEntity = (GameDownloadEntity)  mGameBtn.getTag();
			if (gameDownloadEntity != null && StringUtils.isEqual(gameDownloadEntity.getPackageName(), packageName)) {
				gameDownloadEntity.setApkIsInstalled("0");
				buttonStyleChange(gameDownloadEntity);
				GameDownloadFactory.notifyDownloadComplete(GameDetailActivity.this, new GameDownloadNotificationBean(gameDownloadEntity.getGameName()));
			}
			mHeadGameDownloadRl.setTag(null);
		}};

		/**
		 * Runs from initView after the views are bound, because it writes to mLeftIv and
		 * mTileLayout straight away. Without a game id no request is sent, mGameBtn's tag stays
		 * null, and every download control then does nothing.
		 */
		private void initData() {
			mLeftIv.setImageResource(R.mipmap.icon_black_back);
			mTileLayout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_d_title));
			apkErectionUtil = new ApkErectionUtil(GameDetailActivity.this);

			mGameId = getIntent().getStringExtra("gameId");
			mGameName = getIntent().getStringExtra("gameName");
			if (!StringUtils.isEmpty(mGameId)) {
				getGameHome(mGameId);
			} else {
				ToastUtils.showMessageToast(getString(R.string.str_http_error_out));
			}
		}

		/**
		 * Returns a new listener on each call. Each listener switches on the tapped view's id, so
		 * one method handles all the page's taps.
		 */
		private View.OnClickListener getOnClickListener() {
			return new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.iv_left:
						finish();
						break;
					case R.id.tv_intro:
					case R.id.iv_arrow_down:
						// Newlines are removed so that both the collapsed and the expanded state
						// show one unbroken string.
						String gameIntro = mGameIntro.getText().toString().replace("\n","");
						mGameIntro.setText(gameIntro);
						// The intro's tag tracks expansion: null or false means collapsed and true
						// means expanded, so the first tap always expands the text.
						if (mGameIntro.getTag() == null) {
							mGameIntro.setTag(false);
						}
						// Collapsing goes back to two lines ending in an ellipsis, and the arrow
						// reappears only for text longer than 40 characters.
						if ((Boolean) mGameIntro.getTag()) {
							mGameIntro.setLines(2);
							mGameIntro.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
							mGameIntro.setTag(false);
							// 超过40个字符时显示展开箭头
							if (mGameIntro.getText().length() > 40) {
								mGameIntroArrow.setVisibility(View.VISIBLE);
							} else {
								mGameIntroArrow.setVisibility(View.INVISIBLE);
							}
						} else {
							// Expanding removes the line limit and the ellipsis and hides the
							// arrow, since the full text is now shown.
							mGameIntro.setSingleLine(false);
							mGameIntro.setEllipsize(null);
							mGameIntro.setTag(true);
							mGameIntroArrow.setVisibility(View.INVISIBLE);
						}
						break;
					// Both install buttons share one path. showDownloadRemindDialog checks the
					// network and may ask for confirmation before erectionGame acts.
					case R.id.ib_game_erection:
					case R.id.btn_game_fl_erection:
						showDownloadRemindDialog();
						break;
					case R.id.rl_game_download:
					case R.id.rl_game_download_down:
						// The progress layouts act as a pause/resume toggle. With the paused icon
						// visible a tap resumes through the dialog path; otherwise it pauses the
						// download.
						if (mHeadGameDownloadRl.getVisibility() == View.VISIBLE && mGameBtn.getTag()!=null) {
							GameDownloadEntity gameDownloadEntity = (GameDownloadEntity) mGameBtn.getTag();
							if (mHeadDownloadState.getVisibility() == View.VISIBLE) {
								showDownloadRemindDialog();
								// Tracking errors are swallowed so that a failure in analytics
								// cannot block resuming or pausing.
								try {
									ClickRecordUtil.trackGameInstall(GameDetailActivity.this,"继续", StringUtils.nonNull(mGameNameTv.getText()));
								} catch (Exception e) {
								}
							} else {
								// Pausing hides the label, shows the paused icons and turns off
								// the ring text. It then saves the current ring percent with code
								// "3" and a stopped flag, which buttonStyleChange later reads to
								// restore this paused layout.
								mDownDownLoadTv.setVisibility(View.GONE);
								mHeadDownloadState.setVisibility(View.VISIBLE);
								mDownDownloadState.setVisibility(View.VISIBLE);
								mHeadGameProgress.setTextVisible(false);
								mDownGameProgress.setTextVisible(false);
								if (mGameBtn.getTag()!=null) {
									gameDownloadEntity.setDownloadProgress(mHeadGameProgress.getProgress());
									gameDownloadEntity.setIsDownload(false);
									gameDownloadEntity.setIsDownloadStop(true);
									gameDownloadEntity.setApkIsInstalled("3");
									GameDownloadController.updateDownload(GameDownloadController.convertToBean(gameDownloadEntity));
									GameDownloadFactory.refreshDownloadNotificationState(GameDetailActivity.this,gameDownloadEntity.getGameId(),new GameDownloadNotificationBean(gameDownloadEntity.getGameName()),true);
								}
								try {
									ClickRecordUtil.trackGameInstall(GameDetailActivity.this,"暂停", StringUtils.nonNull(mGameNameTv.getText()));
								} catch (Exception e) {
								}
							}
						}
						break;
					case R.id.tv_more:
						Intent intentMore = new Intent(GameDetailActivity.this, GamePacketCenterActivity.class);
						startActivity(intentMore);
						ClickRecordUtil.trackGameDetailGiftCenter(GameDetailActivity.this, "礼包中心更多");
						break;
					// These tags come from the detail response in getGameHome, so taps here do
					// nothing until it returns.
					case R.id.ll_qq_chat:
						if (mGameQQChat.getTag() != null) {
							new ApkErectionUtil(GameDetailActivity.this).openQqChat(StringUtils.nonNull(mGameQQChat.getTag().toString()));
						}
						break;
					case R.id.ll_qvoters_chat:
						if (mGameQvotersChat.getTag() != null) {
							new ApkErectionUtil(GameDetailActivity.this).openQqVoters(StringUtils.nonNull(mGameQvotersChat.getTag().toString()));
						}
						break;
					case R.id.ll_game_circles:
						if (mGameCircles.getTag() != null) {
							Intent intent = new Intent(GameDetailActivity.this, CircleContentsActivity.class);
					  		intent.putExtra("clubId", StringUtils.nonNull(mGameCircles.getTag().toString()));
					  		startActivity(intent);
						}
						break;
					default:
						break;
					}
				}
			};
		}

		@Override
		public int getLayoutId() {
			return R.layout.activity_game_detail;
		}

		@Override
		public void init(Bundle savedInstanceState) {

		}

		/**
		 * The intro text and its arrow get no listener here. initGameIntro attaches or clears
		 * their listeners depending on how long the text is.
		 */
		@Override
		public void initListener() {
			mLeftIv.setOnClickListener(getOnClickListener());
			mGameBtn.setOnClickListener(getOnClickListener());
			mGameIb.setOnClickListener(getOnClickListener());
			mGameDownBtn.setOnClickListener(getOnClickListener());
			mHeadGameDownloadRl.setOnClickListener(getOnClickListener());
			mDownGameDownloadRl.setOnClickListener(getOnClickListener());
			mGiftIsMoreTv.setOnClickListener(getOnClickListener());
			mGameQQChat.setOnClickListener(getOnClickListener());
			mGameQvotersChat.setOnClickListener(getOnClickListener());
			mGameCircles.setOnClickListener(getOnClickListener());
			mGameRecommendHlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				// Collects every recommendation picture and passes the tapped position along with
				// it, so the pager opens on the tapped image and can swipe through the rest.
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					List<MangaRecommendEntity> list = gameDetailRecommendAdapter.getItems2();
					if (StringUtils.isEmptyList(list)) {
						return;
					}
					List<String> acronymsUrls = new ArrayList<>();
					ImagePagerBean imagePagerBean = new ImagePagerBean();
					for (MangaRecommendEntity bean : list) {
						acronymsUrls.add(bean.getPic());
					}

					imagePagerBean.setP(position);
					imagePagerBean.setUl(acronymsUrls);
					imagePagerBean.setAcronymsUrls(acronymsUrls);
					imagePagerBean.setIsGamePage(true);
					Bundle bundle = new Bundle();
					bundle.putSerializable("imagePager", imagePagerBean);
					Intent intent = new Intent(GameDetailActivity.this, ImagePagerActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}

		/**
		 * The views must be bound before initData runs and before the watcher is added, because
		 * both go on to write to these fields.
		 */
		@Override
		public void initView() {
			mTileLayout = (RelativeLayout) findViewById(R.id.ic_title);
			mLeftIv = (ImageView) findViewById(R.id.iv_left);
			mLeftIv.setVisibility(View.VISIBLE);
			mTitleLine = findViewById(R.id.v_line);
			mTitleLine.setVisibility(View.GONE);
			mGameCoverSdv = (SimpleDraweeView) findViewById(R.id.sdv_game_cover);
			mGameDetailCoverSdv = (SimpleDraweeView) findViewById(R.id.sdv_game_detail_cover);
			mGameNameTv = (TextView) findViewById(R.id.tv_game_title);
			mGameType = (TextView) findViewById(R.id.tv_game_content);
			mGamePlayPeople = (TextView) findViewById(R.id.tv_game_play_people);
			mGameLabel = (BaseLabelledLayout) findViewById(R.id.layout_game_label);
			mGameLabel.setIsLineFeed(true);
			// Labels wrap within the screen width minus space_105. For example, a 1080 px screen
			// with space_105 resolving to 315 px wraps at 765 px.
			mGameLabel.setOccupyWidth(ManhuarenApplication.getScreenWidth() - (int) getResources().getDimension(R.dimen.space_105));
			mGameBtn = (Button) findViewById(R.id.btn_game_erection);
			mGameIb = (ImageButton) findViewById(R.id.ib_game_erection);
			mHeadGameDownloadRl = (RelativeLayout) findViewById(R.id.rl_game_download);
			mHeadGameProgress = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_game_progress);
			mHeadGameProgress.setTextVisible(true);
			mHeadDownloadState = (ImageView) findViewById(R.id.iv_download_state);
			mGameDownBtn = (ImageButton) findViewById(R.id.btn_game_fl_erection);
			mDownGameDownloadRl = (RelativeLayout) findViewById(R.id.rl_game_download_down);
			mDownGameProgress = (RoundProgressBarWidthNumber) findViewById(R.id.rpb_game_progress_down);
			mDownGameProgress.setTextVisible(true);
			mDownDownloadState = (ImageView) findViewById(R.id.iv_download_state_down);
			mDownDownLoadTv = (TextView) findViewById(R.id.tv_game_progress_down);
			mPlayingGamePeople = (PlayingGameView) findViewById(R.id.pgv_playing_people);
			mPlayingGamePeople.refreshWatchers();
			mGiftIsMoreView = findViewById(R.id.lv_game_item_bar);
			mGiftIsMoreViewTopLine = findViewById(R.id.v_line1);
			// The gift "more" bar starts hidden, and initGamePacket shows it only when there are
			// more than five packets.
			mGiftIsMoreView.setVisibility(View.GONE);
			mGiftIsMoreViewTopLine.setVisibility(View.GONE);
			mGiftIsMoreViewDownLine = findViewById(R.id.view_pack_down_line);
			mGiftIsMoreTv=(TextView) findViewById(R.id.tv_more);
			mGamePacksLl = (LinearLayout) findViewById(R.id.ll_packs);
			mGameRecommendHlv = (HorizontalListView) findViewById(R.id.hlv_cartoon_arr);
			mGameIntro = (TextView) findViewById(R.id.tv_intro);
			mGameIntroArrow = (ImageView) findViewById(R.id.iv_arrow_down);
			mGameChatLl=(LinearLayout) findViewById(R.id.ll_other);
			mGameQQChat=(LinearLayout) findViewById(R.id.ll_qq_chat);
			mGameQvotersChat=(LinearLayout) findViewById(R.id.ll_qvoters_chat);
			mGameCircles=(LinearLayout) findViewById(R.id.ll_game_circles);
			mGameCircleLl=(LinearLayout) findViewById(R.id.ll_game_circle);
			mCircleBar=(TextView) findViewById(R.id.tv_bar);
			mGameRecommendLl=(LinearLayout) findViewById(R.id.ll_game_recommend);
			
			initData();
			MHRDownloadFileManager.getInstance(this).addWatcher(mhrDownloadFileWatcher);	
			ClickRecordUtil.trackGameDetailEnter(GameDetailActivity.this, "进入", mGameName, mGameId);
		}

		/**
		 * Picks one of three layouts. The manager holding download info for the id means an active
		 * download; the gameDownloadPause extra equal to 1 or stored code "3" means paused;
		 * otherwise queryApkState decides between open and install. Only the last case writes the
		 * entity back to storage. In every case both rings end at the entity's saved progress.
		 */
		public void buttonStyleChange(GameDownloadEntity gameDownloadEntity) {
			if (MHRDownloadFileManager.getInstance(this).hasDownloadInfo(
					StringUtils.nonNull(gameDownloadEntity.getGameId()))) {
				gameDownloadEntity.setIsDownload(true);
				mGameBtn.setVisibility(View.INVISIBLE);
				mGameIb.setVisibility(View.INVISIBLE);
				mHeadGameDownloadRl.setVisibility(View.VISIBLE);
				mGameDownBtn.setVisibility(View.INVISIBLE);
				mDownGameDownloadRl.setVisibility(View.VISIBLE);
			} else {
				gameDownloadEntity.setIsDownload(false);
				// The intent extra lets a caller open the page directly in the paused layout even
				// when the stored code is not "3".
				if (getIntent().getIntExtra("gameDownloadPause", 0) == 1
						|| StringUtils.nonNull(gameDownloadEntity.getApkIsInstalled()).equals("3")) {
					mHeadGameDownloadRl.setVisibility(View.VISIBLE);
					mDownGameDownloadRl.setVisibility(View.VISIBLE);
					mGameBtn.setVisibility(View.INVISIBLE);
					mGameIb.setVisibility(View.INVISIBLE);
					mGameDownBtn.setVisibility(View.INVISIBLE);
					
					mHeadDownloadState.setVisibility(View.VISIBLE);
					mDownDownloadState.setVisibility(View.VISIBLE);
					mDownDownLoadTv.setVisibility(View.GONE);
					mHeadGameProgress.setTextVisible(false);
					mDownGameProgress.setTextVisible(false);
				} else {
					String stateFlag = apkErectionUtil.queryApkState(gameDownloadEntity.getPackageName(), gameDownloadEntity.getGameId());
					mGameIb.setVisibility(View.VISIBLE);
					mGameDownBtn.setVisibility(View.VISIBLE);
					mHeadGameDownloadRl.setVisibility(View.GONE);
					mDownGameDownloadRl.setVisibility(View.GONE);
					// A "0" result shows the open state and keeps "0" on the entity, which then
					// causes the APK files to be deleted below.
					if (stateFlag.equals("0")) {
						mGameIb.setImageResource(R.mipmap.icon_game_open);
						mGameBtn.setText(StringUtils.nonNull(getString(R.string.str_g_open)));
						mGameDownBtn.setImageResource(R.mipmap.icon_game_open_down);
						mGameBtn.setBackgroundColor(getResources().getColor(R.color.color_8));
						gameDownloadEntity.setApkIsInstalled("0");
					} else{
						// Not installed: code "6" records that the APK file is already on disk and
						// "1" that it is not. Both cases show the same install button.
						String apkPath = MHRDownloadFileManager.getInstance(GameDetailActivity.this).getApkPath(gameDownloadEntity.getDownPath());
						File file = new File(apkPath);
						if (file.exists()) {
							gameDownloadEntity.setApkIsInstalled("6");
						}else {
							gameDownloadEntity.setApkIsInstalled("1");
						}
						mGameIb.setImageResource(R.mipmap.icon_game_erection);
						mGameBtn.setText(StringUtils.nonNull(getString(R.string.str_g_erection)));
						mGameDownBtn.setImageResource(R.mipmap.icon_erection_down);
					}
					GameDownloadBean bean = GameDownloadController.convertToBean(gameDownloadEntity);
					// Once the app counts as installed, its downloaded APK files are deleted
					// before the record is saved.
					if ("0".equals(bean.getApkIsInstalled())) {
						apkErectionUtil.deleteApkFiles(bean, true);
					}
					GameDownloadController.updateDownload(bean);
				}
			}
			mHeadGameProgress.setProgress(gameDownloadEntity.getDownloadProgress());
			mDownGameProgress.setProgress(gameDownloadEntity.getDownloadProgress());
		}

		/**
		 * Acts on the state found by queryApkState. "0" launches the app, "1" starts a download
		 * when a download path exists, and any other value installs the APK file already on disk,
		 * unless the button already shows the installing text.
		 */
		public void erectionGame(final GameDownloadEntity gameDownloadEntity, String stateFlag) {
			if (gameDownloadEntity != null) {
				if (stateFlag.equals("0")) {
					apkErectionUtil.launchApp(gameDownloadEntity.getPackageName());
				}else if (stateFlag.equals("1")) {
					if(!StringUtils.isEmpty(gameDownloadEntity.getDownPath())){
						
						// A fallback name, so the download notification always has a title.
						if(StringUtils.isEmpty(gameDownloadEntity.getGameName())){
							gameDownloadEntity.setGameName("game");
						}
				
						// Puts the page into progress mode before the download starts. The watcher
						// applies progress only while mHeadGameDownloadRl is visible, so without
						// this step no progress events would show.
						mGameBtn.setVisibility(View.INVISIBLE);
						mGameIb.setVisibility(View.INVISIBLE);
						mHeadGameDownloadRl.setVisibility(View.VISIBLE);
						mGameDownBtn.setVisibility(View.INVISIBLE);
						mDownGameDownloadRl.setVisibility(View.VISIBLE);
						mDownDownLoadTv.setVisibility(View.VISIBLE);
						if (!mDownDownLoadTv.getText().toString().equals(StringUtils.nonNull(getString(R.string.str_game_download_ing)))) {
							Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_game_download_stop);
							drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),drawableLeft.getMinimumHeight());
							mDownDownLoadTv.setCompoundDrawables(drawableLeft, null,null, null);
							mDownDownLoadTv.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.space_5));
							mDownDownLoadTv.setText(StringUtils.nonNull(getString(R.string.str_game_download_ing)));
						}
						mHeadDownloadState.setVisibility(View.GONE);
						mDownDownloadState.setVisibility(View.GONE);
						mHeadGameProgress.setTextVisible(true);
						mDownGameProgress.setTextVisible(true);
					    // Code "4" and the download flag are saved before the download task
					    // starts.
					    gameDownloadEntity.setIsDownload(true);
					    gameDownloadEntity.setApkIsInstalled("4");
					    GameDownloadController.updateDownload(GameDownloadController.convertToBean(gameDownloadEntity));
						try {
							ClickRecordUtil.trackGameInstall(GameDetailActivity.this,"安装", StringUtils.nonNull(mGameNameTv.getText()));
						} catch (Exception e) {
						}
						
						//启动下载任务
						GameDownloadFactory.startApkDownloadWithBean(this,gameDownloadEntity.getGameId()
								,gameDownloadEntity.getDownPath()
								,new GameDownloadNotificationBean(gameDownloadEntity.getGameName()));
					
					}else{
						// Without a download path there is nothing to fetch, so the page stays on
						// the install button.
						mGameIb.setVisibility(View.VISIBLE);
						mGameIb.setImageResource(R.mipmap.icon_game_erection);
						mHeadGameDownloadRl.setVisibility(View.GONE);
						mGameDownBtn.setVisibility(View.VISIBLE);
						mDownGameDownloadRl.setVisibility(View.GONE);
						mGameBtn.setText(StringUtils.nonNull(getString(R.string.str_g_erection)));
						mGameDownBtn.setImageResource(R.mipmap.icon_erection_down);
					}
				} else {
					// Comparing against the installing text stops a second install from starting
					// while the first is still shown as running.
					if (!mGameBtn.getText().toString().equals(StringUtils.nonNull(getString(R.string.str_g_erection_ing)))) {
						String apkPath = MHRDownloadFileManager.getInstance(GameDetailActivity.this).getApkPath(gameDownloadEntity.getDownPath());
						File file = new File(apkPath);
						if (file.exists()) {
							mGameIb.setVisibility(View.VISIBLE);
							mGameDownBtn.setVisibility(View.VISIBLE);
							mGameBtn.setText(StringUtils.nonNull(getString(R.string.str_g_erection_ing)));
							mGameIb.setImageResource(R.mipmap.icon_game_installations);
							mGameDownBtn.setImageResource(R.mipmap.icon_installations_down);
							mGameBtn.setBackgroundColor(getResources().getColor(R.color.color_8));
							//启动安装
							MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installDownload(file.getPath());
						} else {
							Logger.logDebug("file is null!");
						}
					}
				}
			}
		}

		/**
		 * onPreExecute shows the spinner and each result path dismisses it. Both failure paths
		 * record a failed entry event, and only the success path with a non-null body records a
		 * successful one.
		 */
		private void getGameHome(String gameId) {
			MHRApiClient.getGameHome(gameId, new MHRCallbackListener<GameHomeBean>() {
						@Override
						public void onCustomException(String code, String errorMessage) {
							dismissCircularProgress();
							ToastUtils.showMessageToast(StringUtils.nonNull(errorMessage));
							ClickRecordUtil.trackGameDetailEnter(GameDetailActivity.this, "失败", mGameName, mGameId);
						}

						@Override
						public void onFailure(HttpException error) {
							dismissCircularProgress();
							if (error != null) {
								ToastUtils.showMessageToast(StringUtils.nonNull(error.getErrorMessage()));
							}
							ClickRecordUtil.trackGameDetailEnter(GameDetailActivity.this, "失败", mGameName, mGameId);
						}

						@Override
						public void onPreExecute() {
							showCircularProgress();
						}

						@Override
						public void onSuccess(GameHomeBean entity) {
							dismissCircularProgress();
							if(entity != null){
								// A positive gameDownloadProgress extra overrides the saved
								// progress, while 0 or a missing extra falls back to it. For
								// example, extra 42 with 10 saved shows 42, and extra 0 with 10
								// saved shows 10.
								int progress = getIntent().getIntExtra("gameDownloadProgress", 0);
								GameDetailEntity gameDetailEntity = new GameDetailEntity(entity);
								mGameQQChat.setTag(gameDetailEntity.getCustomerServiceQQ());
								mGameQvotersChat.setTag(gameDetailEntity.getGroupQQ());
								mGameCircles.setTag(gameDetailEntity.getClubId());
								mGameChatLl.setVisibility(View.VISIBLE);
								mCircleBar.setVisibility(View.VISIBLE);
								mGameCoverSdv.setImageURI(Uri.parse(gameDetailEntity.getGameConver()));
								mGameDetailCoverSdv.setImageURI(Uri.parse(gameDetailEntity.getGameHead()));
								mGameNameTv.setText(gameDetailEntity.getGameName());
								mGameNameTv.setSelected(true);
								mGameType.setText(gameDetailEntity.getGameIntroduction());
								mGamePlayPeople.setText(gameDetailEntity.getGameJoinNum()+ getResources().getString(R.string.str_g_playing_people));
							    
								GameDownloadEntity gameDownloadEntity = new GameDownloadEntity(gameDetailEntity);
								GameDownloadBean gameDownloadBean = GameDownloadController.getDownloadById(StringUtils.nonNull(gameDownloadEntity.getGameId()));
								// Without a saved record the entity keeps the values set by the
								// GameDownloadEntity constructor.
								if(gameDownloadBean != null){
									if(progress<=0){
										gameDownloadEntity.setDownloadProgress((int) gameDownloadBean.getProgress());
									}else{
										gameDownloadEntity.setDownloadProgress(progress);
									}
									gameDownloadEntity.setIsDownload(gameDownloadBean.getIsDownload());
									gameDownloadEntity.setIsDownloadStop(gameDownloadBean.getIsDownloadStop());
									gameDownloadEntity.setApkIsInstalled(gameDownloadBean.getApkIsInstalled());
								}
								// The tag has to be set before buttonStyleChange runs, because the
								// click handler, the watcher and the lifecycle methods all read
								// the entity from it.
								mGameBtn.setTag(gameDownloadEntity);
								buttonStyleChange(gameDownloadEntity);
								List<String> gameTypeList = gameDetailEntity.getGameTypeList();
								// Clearing the labels first stops a repeated success callback from
								// adding the same labels twice.
								mGameLabel.removeAllViews();
								for (int i = 0; i < gameTypeList.size(); i++){
									TextView gameType = (TextView) LayoutInflater.from(GameDetailActivity.this).inflate(R.layout.view_game_center_text, null);
									ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)gameType.getLayoutParams();
									// A view inflated with a null parent may have no layout
									// params, so margin params are created when needed. Every
									// label gets a right margin of space_5 to separate it from the
									// next.
									if(margin == null)
									{
										margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
									}
									margin.width = ViewGroup.LayoutParams.WRAP_CONTENT;
									margin.height = ViewGroup.LayoutParams.WRAP_CONTENT;
									margin.setMargins(0,0, (int)getResources().getDimension(R.dimen.space_5), 0);
									gameType.setLayoutParams(margin);
									gameType.setText(gameTypeList.get(i));
									mGameLabel.addView(gameType);
								}
								WatchersEntity watchersEntity = new WatchersEntity();
								List<WatcherEntity> watchers = gameDetailEntity.getWatcherList();
								initWatcherPeople(watchersEntity, watchers);
								
								List<GamePacketEntity> gamePacketEntit = gameDetailEntity.getGamePacketList();
								initGamePacket(gamePacketEntit);
								List<MangaRecommendEntity> mangaRecommendEntity = gameDetailEntity.getMangaRecommendList();
								initGameIntro(gameDetailEntity, mangaRecommendEntity);
								List<PostBeanEntity> gameCircleEntitys = gameDetailEntity.getGameCirclePost();
								initGameCircle(gameDetailEntity, gameCircleEntitys);
								List<GameRecommendEntity> gameRecommendEntitys = gameDetailEntity.getGameRecommendList();
								initGameRecommend(gameRecommendEntitys);
								ClickRecordUtil.trackGameDetailEnter(GameDetailActivity.this, "成功", mGameName, mGameId);
							} 
						}});
		}

		/**
		 * Shows at most three games in square cells whose side is the screen width divided by the
		 * number shown. For example, 5 entries on a 1080 px screen give three 360 px cells, and 2
		 * entries give two 540 px cells. An empty list hides both this section and mCircleBar.
		 */
		private void initGameRecommend(List<GameRecommendEntity> gameRecommendEntitys) {
			mGameRecommendLl.removeAllViews();
			if (StringUtils.isEmptyList(gameRecommendEntitys)) {
				mGameRecommendLl.setVisibility(View.GONE);
				mCircleBar.setVisibility(View.GONE);
				return;
			}
			mCircleBar.setVisibility(View.VISIBLE);
			mGameRecommendLl.setVisibility(View.VISIBLE);
			int size = gameRecommendEntitys.size() > 3 ? 3: gameRecommendEntitys.size();
			for (int i = 0; i < size; i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.view_game_recommend, null);
				SimpleDraweeView cartoonIv = (SimpleDraweeView) view.findViewById(R.id.sdv_game_recommend_cover);
				TextView cartoonName = (TextView) view.findViewById(R.id.tv_game_name);
				TextView cartoonType = (TextView) view.findViewById(R.id.tv_game_type);
				RelativeLayout cartoonRl = (RelativeLayout) view.findViewById(R.id.rl_game_recommend);
				View lineView = view.findViewById(R.id.line);
				final GameRecommendEntity recommend = gameRecommendEntitys.get(i);
					
					if (recommend != null) {
						// Every cell except the last draws a divider.
						if (i < size - 1) {
							lineView.setVisibility(View.VISIBLE);
						} else {
							lineView.setVisibility(View.INVISIBLE);
						}
						cartoonIv.setImageURI(Uri.parse(recommend.getGameHeadIcon()));
						cartoonName.setText(recommend.getGameName());
						// The playing-people value is read as an integer before formatNumber turns
						// it into display text.
						cartoonType.setText(recommend.getGameType() + " | "+ StringUtils.formatNumber(Integer.parseInt(recommend.getGamePalyingPeople()))+ getString(R.string.str_g_playing_people));
						cartoonRl.setLayoutParams(new RelativeLayout.LayoutParams(ManhuarenApplication.getScreenWidth()/ size, ManhuarenApplication.getScreenWidth()/ size));// 设置控件的高度等于控件的宽度 ;
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = null;
								// A jumpType of zero or less opens this same activity for the
								// other game. Any higher value opens the web activity with webType
								// 3 and the game's jump URL.
								if(recommend.getJumpType() <=0){
									//原生
									intent = new Intent(GameDetailActivity.this,GameDetailActivity.class);
									intent.putExtra("gameId", recommend.getGameId());
								} else {
									//H5
									intent = new Intent(GameDetailActivity.this,MHRWebActivity.class);
									intent.putExtra("webType",3);
									intent.putExtra("webAdUrl", recommend.getJumpUrl());
									intent.putExtra("webTitle",recommend.getGameName());
								}
								startActivity(intent);
								ClickRecordUtil.trackGameDetailRec(GameDetailActivity.this, recommend.getGameName());
							}
						});
						mGameRecommendLl.addView(view);
					}
			}
		}


		/**
		 * 初始化观看人
		 * 
		 * @param watchers
		 * @param watcherEntitys
		 */
		private void initWatcherPeople(WatchersEntity watchers,List<WatcherEntity> watcherEntitys) {
			
			// Only a non-empty list replaces the descriptor's watchers and resets its count to 0.
			// An empty list leaves the view as initView last refreshed it.
			if (!StringUtils.isEmptyList(watcherEntitys)) {
				watchers.setWatchers(watcherEntitys);
				LookingDetailViewDescriptor descriptor = mPlayingGamePeople.getDescriptor();
				descriptor.setWatchers(watchers);
				descriptor.setCount(0);
				mPlayingGamePeople.setDescriptor(descriptor);
				mPlayingGamePeople.refreshWatchers();
			}

		}

	/**
	 * 礼包中心
	 * 
	 * @param list
	 */
	private void initGamePacket(List<GamePacketEntity> list) {
		// Renders at most five packets. More than five shows the "more" bar, which opens the
		// packet center, and hides the bottom divider; five or fewer do the reverse. For example,
		// 7 packets give 5 rows plus the bar.
		mGamePacksLl.removeAllViews();
		if (!StringUtils.isEmptyList(list)) {
			mGamePacksLl.setVisibility(View.VISIBLE);
			int size = list.size();
			if (size > 5) {
				mGiftIsMoreView.setVisibility(View.VISIBLE);
				mGiftIsMoreTv.setVisibility(View.VISIBLE);
				mGiftIsMoreViewDownLine.setVisibility(View.GONE);
				size = 5;
			} else {
				mGiftIsMoreView.setVisibility(View.GONE);
				mGiftIsMoreTv.setVisibility(View.GONE);
				mGiftIsMoreViewDownLine.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < size; i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.lv_item_self, null);
				ImageView iconIv = (ImageView) view.findViewById(R.id.iv_icon);
				TextView redPointTv = (TextView) view
						.findViewById(R.id.tv_red_point);
				ImageView arrowIv = (ImageView) view
						.findViewById(R.id.iv_arrow);
				TextView contentTv = (TextView) view
						.findViewById(R.id.tv_content);
				TextView subContentTv = (TextView) view
						.findViewById(R.id.tv_sub_content);
				TextView rightTv = (TextView) view
						.findViewById(R.id.tv_context_right);
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_game_packs);
				View lineView = view.findViewById(R.id.line_space);
				RelativeLayout contentRl = (RelativeLayout) view.findViewById(R.id.ll_content);
				RelativeLayout rlSelf = (RelativeLayout) view.findViewById(R.id.rl_self);
				RelativeLayout rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
				
				final GamePacketEntity packet = list.get(i);
				if (packet != null) {
					iconIv.setVisibility(View.GONE);
					redPointTv.setVisibility(View.GONE);
					// This compares against the full list size, not the capped count. With 7
					// packets, rows 0 to 4 are all below 6, so every rendered row gets the
					// non-last padding.
					if (i < list.size() - 1) {
						lineView.setVisibility(View.GONE);
						rlSelf.setPadding((int)getResources().getDimension(R.dimen.space_10), 0, 0, 0);
						rlLayout.setPadding(0, 0, 0, 0);
					} else {
						lineView.setVisibility(View.VISIBLE);
						rlSelf.setPadding(0, 0, 0, 0);
						rlLayout.setPadding((int)getResources().getDimension(R.dimen.space_10), 0, 0, 0);
					}
					contentRl.setPadding(0,0,0,0);
					rightTv.setPadding(0,0,0,(int)getResources().getDimension(R.dimen.space_5));
					arrowIv.setVisibility(View.INVISIBLE);
					contentTv.setVisibility(View.VISIBLE);
					subContentTv.setVisibility(View.VISIBLE);
					rightTv.setVisibility(View.VISIBLE);
					contentTv.setText(list.get(i).getPacketName());
					contentTv.setTextColor(getResources().getColor(R.color.color_2));
					contentTv.setPadding(0,(int)getResources().getDimension(R.dimen.space_5),0,0);
					subContentTv.setText(list.get(i).getPacketContent());
					subContentTv.setPadding(0,0,0,(int)getResources().getDimension(R.dimen.space_5));
					
					progressBar.setVisibility(View.VISIBLE);
					// An intensity that contains the str_read_dialog_download_last text or a
					// percent sign is shown as given, with the bar fixed at 50. Otherwise it is
					// read as a whole number: "80" sets the bar to 80 and shows "80%".
					if( list.get(i).getPacketIntensity().contains(
						   	StringUtils.nonNull(getString(R.string.str_read_dialog_download_last)))
							|| list.get(i).getPacketIntensity().contains("%")){
						progressBar.setProgress(50);
						rightTv.setText(list.get(i).getPacketIntensity());
					}else{
						progressBar.setProgress(Integer
							.parseInt(list.get(i).getPacketIntensity()));
						rightTv.setText(list.get(i).getPacketIntensity()+"%");
					}
					rightTv.setTextColor(getResources().getColor(R.color.color_8));
					
					
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GameDetailActivity.this,GamePacketDetailActivity.class);
							intent.putExtra("giftId", packet.getPacketId());
							startActivity(intent);
							ClickRecordUtil.trackGameDetailGiftCenter(GameDetailActivity.this, packet.getPacketName());
						}
					});
					mGamePacksLl.addView(view);
				}
			}
		} else {
			mGamePacksLl.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Measures the text's pixel width with the TextView's own paint and compares it with the
	 * screen width minus getDpToPx(20). If that call gives 60 on a 1080 px screen, text wider than
	 * 1020 px counts as not fully shown. Only the width is checked, not line breaks.
	 */
	private boolean isNotShowAll(TextView tv, String content) {
		Rect bounds = new Rect();
		Paint paint;
		paint = tv.getPaint();
		paint.getTextBounds(content, 0, content.length(), bounds);
		int width = bounds.width();
		return width > (int) (ManhuarenApplication.getScreenWidth()-ManhuarenApplication.getDpToPx(20)) ;
	}

	/**
	 * 游戏介绍及推荐漫画
	 * 
	 * @param gameDetail
	 * @param list
	 */
	private void initGameIntro(GameDetailEntity gameDetail,List<MangaRecommendEntity> list) {
		// A new adapter is created on each call with a non-empty list, and the item-click handler
		// reads recommendations from that adapter.
		if (!StringUtils.isEmptyList(list)) {
			mGameRecommendHlv.setVisibility(View.VISIBLE);
			gameDetailRecommendAdapter=new GameDetailRecommendAdapter(this);
			mGameRecommendHlv.setAdapter(gameDetailRecommendAdapter);
			gameDetailRecommendAdapter.setItems(list);
		} else {
			mGameRecommendHlv.setVisibility(View.GONE);
		}
		String gameIntro = StringUtils.nonNull(gameDetail.getGameIntro()).replace("\n","");
		mGameIntro.setText(gameIntro);
		if (StringUtils.isEmpty(gameIntro)) {
			mGameIntroArrow.setVisibility(View.GONE);
		} else {
			mGameIntroArrow.setVisibility(View.VISIBLE);
		}
		// The overflow result is stored on the arrow's tag. The expand/collapse handler reads the
		// intro's own tag, not this one.
		boolean flag = isNotShowAll(mGameIntro, gameIntro);
		mGameIntroArrow.setTag(flag);
		// Tap-to-expand is switched on only when the text is wider than one line and also longer
		// than 40 characters. Otherwise both listeners are cleared so taps do nothing.
		if (flag) { // 介绍文字超过一行宽度
			// 超过40个字符时显示展开箭头
			if (mGameIntro.getText().length() > 40) {
				mGameIntroArrow.setVisibility(View.VISIBLE);
				mGameIntro.setOnClickListener(getOnClickListener());
				mGameIntroArrow.setOnClickListener(getOnClickListener());
			} else {
				mGameIntroArrow.setVisibility(View.INVISIBLE);
				mGameIntroArrow.setOnClickListener(null);
				mGameIntro.setOnClickListener(null);
			}
		} else {
			mGameIntroArrow.setVisibility(View.INVISIBLE);
			mGameIntroArrow.setOnClickListener(null);
			mGameIntro.setOnClickListener(null);
		}
	}
	
	//社群(圈子)
	private void initGameCircle(final GameDetailEntity game ,List<PostBeanEntity> list) {
		// Builds list.size()+1 rows: row 0 is the circle header with its name and added-people
		// count, and rows 1 to n show list[i-1]. For example, 3 posts give 4 rows, and row 3 gets
		// the last-row padding. An empty list hides the whole section.
		mGameCircleLl.removeAllViews();
		if(!StringUtils.isEmptyList(list)){
			mGameCircleLl.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size() + 1; i++) {
				final View view = LayoutInflater.from(this).inflate(R.layout.lv_item_self, null);
				ImageView iconIv = (ImageView) view.findViewById(R.id.iv_icon);
				TextView redPointTv = (TextView) view.findViewById(R.id.tv_red_point);
				ImageView arrowIv = (ImageView) view.findViewById(R.id.iv_arrow);
				final TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
				TextView rightTv = (TextView) view.findViewById(R.id.tv_context_right);
				View lineView = view.findViewById(R.id.line_space);
				View lineViewBottom = view.findViewById(R.id.line_bottom);
				ImageView lineIvView = (ImageView) view.findViewById(R.id.iv_line_space);
				RelativeLayout rlSelf = (RelativeLayout) view.findViewById(R.id.rl_self);
				RelativeLayout rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
				iconIv.setVisibility(View.GONE);
				redPointTv.setVisibility(View.GONE);
				lineView.setVisibility(View.GONE);
				
				nameTv.setVisibility(View.VISIBLE);
				nameTv.setPadding(0, 0, 0, 0);
				nameTv.setSingleLine(true);
				nameTv.setMaxLines(1);
				nameTv.setEllipsize(TextUtils.TruncateAt.END);
				nameTv.setPadding(0, 0, (int)getResources().getDimension(R.dimen.space_10), 0);
				if (i==0) {
					nameTv.setText(game.getGameCircleName());
					nameTv.setTextColor(getResources().getColor(R.color.color_2));
					
					//新增圈子人数
					rightTv.setVisibility(View.VISIBLE);
					rightTv.setText(StringUtils.formatNumber(game.getGameCircleAddedPeople()) + StringUtils.nonNull(getString(R.string.str_g_add_people)));
					rightTv.setTextColor(getResources().getColor(R.color.color_4));
					
					lineIvView.setVisibility(View.VISIBLE);
					lineViewBottom.setVisibility(View.GONE);
				} else {
					nameTv.setText(list.get(i-1).getContent());
					nameTv.setTag(list.get(i-1).getId());
					nameTv.setTextColor(getResources().getColor(R.color.color_3));
					rightTv.setVisibility(View.GONE);
					lineIvView.setVisibility(View.GONE);
					lineViewBottom.setVisibility(View.VISIBLE);
					if(i < list.size()){//不是最后一条
						rlSelf.setPadding((int)getResources().getDimension(R.dimen.space_10), 0, 0, 0);
						rlLayout.setPadding(0, 0, 0, 0);
					}else if(i == list.size()){
						rlSelf.setPadding(0, 0, 0, 0);
						rlLayout.setPadding((int)getResources().getDimension(R.dimen.space_10), 0, 0, 0);
					}
				}
				
				// The row index is stored on the row view. A click on row 0 opens the circle by
				// clubId; any other row opens the topic whose post id is stored on nameTv's tag.
				view.setTag(i);
				arrowIv.setVisibility(View.VISIBLE);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The cast unboxes the Integer index that was stored on this row's view.
						if((int)view.getTag()==0){
							 Intent intent = new Intent(GameDetailActivity.this, CircleContentsActivity.class);
							intent.putExtra("clubId", game.getClubId());
							startActivity(intent);
							ClickRecordUtil.trackGameDetailCircle(GameDetailActivity.this);
						}else{
							if(nameTv.getTag() != null){
								Intent intent = new Intent(GameDetailActivity.this, TopicDetailActivity.class);
								intent.putExtra("topicDetailAtyId",StringUtils.nonNull(nameTv.getTag().toString()));
								intent.putExtra("topicDetailAtyType", 1);
								intent.putExtra("topicDetailDelPost", 2);
								startActivity(intent);
								ClickRecordUtil.trackGameDetailTopic(GameDetailActivity.this);
							}
						}

					}
				});
				mGameCircleLl.addView(view);
			}
		}else{
			mGameCircleLl.setVisibility(View.GONE);
		}

	}
	
	/**
	 * 下载提醒弹出框
	 */
	private void showDownloadRemindDialog(){
		// Requires the loaded entity and a network connection. A network type of 1 or -1 goes
		// straight to erectionGame, and any other type asks for confirmation first.
		if(mGameBtn.getTag() != null){
			if (!AppUtil.isNetworkConnected(this)) {
				ToastUtils.showGoneToast(this, StringUtils.nonNull(getResources().getString(R.string.str_g_download_isnetwork_remind)));
				return;
			}
			
			final GameDownloadEntity gameDownloadEntity = (GameDownloadEntity) mGameBtn.getTag();		
			String apkPath = MHRDownloadFileManager.getInstance(GameDetailActivity.this).getApkPath(gameDownloadEntity.getDownPath());   
			// The state is computed before the dialog opens, so a confirmed tap acts on the state
			// as it was at that moment.
			final String stateFlag = apkErectionUtil.queryApkState(gameDownloadEntity.getPackageName(),apkPath);// 获取apk状态
			if (1 == AppUtil.getNetworkType(this)
		    		|| AppUtil.getNetworkType(this)==-1) {
				erectionGame(gameDownloadEntity, stateFlag);
		    } else {
				final SimpleDialog dialog = new SimpleDialog(this);
				dialog.setInfoTextFormatted(getString(R.string.str_g_download_remind));
				dialog.setLeftButton(getString(R.string.str_cancel),
						getResources().getColor(R.color.color_4),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
		    	dialog.setRightButton(getString(R.string.str_confirm),
		    			getResources().getColor(R.color.color_8),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							    erectionGame(gameDownloadEntity, stateFlag);
							}
						});
		    	dialog.show();
					
			}
		}
	}

}
