/*
 * Hosts the text reader: it takes a book id and a section id from the launching intent, builds a
 * ReadModelManger whose read view fills the widget frame, and fetches each section through
 * MHRApiClient.getBookRead. Every fetch first looks in the section cache and the saved copy, then
 * updates the page view through callback hooks. Section loads are held to one at a time by
 * isHttpLoading. A second, separate flag governs fetching the next section ahead into
 * preReadBeanList, which getNextHttpRead uses when the reader turns past a section's end. Sections
 * that are still locked after the purchase checks go through payBookSection, which reloads them
 * once access is granted. The bars and panels are toggled from ReadListener callbacks, clicks and
 * key presses, and the reading position is written to history on pause, on view rebuilds and
 * before leaving.
 */
package com.soltetia.cartoon.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.liuhai.NotchScreenManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.TxtReadhistoryInfoBean;
import com.soltetia.cartoon.common.dialog.OfflineTxtProgressDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BeginLoadView;
import com.soltetia.cartoon.common.view.TxtReadLoadView;
import com.soltetia.cartoon.common.view.VitualKeyRelativeLayout;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.dialog.SectionDailog;
import com.soltetia.cartoon.module.txtread.manager.BookLookUpManger;
import com.soltetia.cartoon.module.txtread.manager.ReadModelManger;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.manager.ThemeManager;
import com.soltetia.cartoon.module.txtread.readview.AutoReadView;
import com.soltetia.cartoon.module.txtread.readview.HttpReadStatus;
import com.soltetia.cartoon.module.txtread.readview.OnReadStateChangeListener;
import com.soltetia.cartoon.module.txtread.readview.SettingView;
import com.soltetia.cartoon.module.txtread.readview.TxtReadTipModule;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;
import com.brinotor.http.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;


public class TxtReadActivity extends BaseActivity{

	private ImageView mDownloadTitleIv;

	private ImageView mMoreTitleIv;

	private LinearLayout mTitleMoreLl;

	private TextView mReportTitleTv;

	private TextView mDetailTitleTv;

	private ImageView mBackIv;

	private TextView mTitleTv;

	private LinearLayout mTitleLl;

	private ImageView mReadProgressLeft;

	private ImageView mReadProgressRight;

	private SeekBar mReadSeekBar;

	private TextView mSectionTv;

	private TextView mReadModelTv;

	private TextView mSettingTv;

	private LinearLayout mBottomLl;

	private TextView mReadProgressTv;

	private TextView mCommentTv;
	
	private VitualKeyRelativeLayout mBookReadRootRl;
	
	private ReadModelManger mReadModelManger;
	
	private FrameLayout mTxtReadWidgetFl;
	
	private RelativeLayout mRootTitleRl;
	
	private SectionDailog mSectionDailog;

	private RelativeLayout mReadProgressRl;

	private LinearLayout mTitleRightLl;

	private SettingView mSettingView;

	private AutoReadView mAutoReadView;

	/**
	 * Registered in initView with the filter below and unregistered in onDestroy; it forwards
	 * battery, time-tick and power events to the current ReadModelManger.
	 */
	private Receiver receiver = new Receiver();
	private IntentFilter intentFilter = new IntentFilter();

	/**
	 * Theme index used when rebuilding the read view. It starts at 1, is overwritten from
	 * SettingManager in initSet, and setTxtTheme never stores a value of 0 or below.
	 */
	private int curTheme = 1;
	/**
	 * Text size in pixels. 0 means it has not been read yet; refresh, setFontSize and onResume
	 * then load it from SettingManager on first use.
	 */
	private int curTextSize = 0;

	
	/**
	 * These static accessors let the anonymous listeners and inner classes below read and write
	 * this activity's private state through an explicit activity argument. Each accessor only
	 * reads a field, writes a field or forwards to the matching private method.
	 */
	public static  ReadModelManger getReadModelManger(TxtReadActivity activity) {
        return activity.mReadModelManger;
    }

    public static  TextView getReadProgressTv(TxtReadActivity activity) {
        return activity.mReadProgressTv;
    }

    public static  SeekBar getReadSeekBar(TxtReadActivity activity) {
        return activity.mReadSeekBar;
    }

    public static  TxtReadTipModule getReadTipModule(TxtReadActivity activity) {
        return activity.mReadTipModule;
    }

    public static  LinearLayout getTitleMoreLl(TxtReadActivity activity) {
        return activity.mTitleMoreLl;
    }

    public static  TextView getTitleTv(TxtReadActivity activity) {
        return activity.mTitleTv;
    }

    /**
     * Returns the live prefetch map, not a copy. Callers that clear or fill it change what
     * getNextHttpRead will find.
     */
    public static  HashMap getPreReadBeanList(TxtReadActivity activity) {
        return activity.preReadBeanList;
    }

    public static  OfflineTxtProgressDialog getProgressDialog(TxtReadActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Together with setFirstSectionTime, this marks the first section parsed in this session;
     * finishRead compares both with the section shown when leaving.
     */
    public static  void setFirstSectionId(TxtReadActivity activity, long firstSectionId) {
        activity.firstSectionId = firstSectionId;
    }

    public static  void setFirstSectionTime(TxtReadActivity activity, long firstSectionTime) {
        activity.firstSectionTime = firstSectionTime;
    }

    public static  void setHttpLoading(TxtReadActivity activity, boolean isHttpLoading) {
        activity.isHttpLoading = isHttpLoading;
    }

    public static  void setPreHttpLoading(TxtReadActivity activity, boolean isPreHttpLoading) {
        activity.isPreHttpLoading = isPreHttpLoading;
    }

    public static  void setBatteryLevel(TxtReadActivity activity, int batteryLevel) {
        activity.mBatteyLevel = batteryLevel;
    }

    public static  void setBookId(TxtReadActivity activity, int bookId) {
        activity.mBookId = bookId;
    }

    public static  void setCurBookSectionId(TxtReadActivity activity, long bookSectionId) {
        activity.mCurBookSectionId = bookSectionId;
    }

    public static  void setCurPage(TxtReadActivity activity, PageInfoBean pageInfoBean) {
        activity.mCurPage = pageInfoBean;
    }

    public static  void setTxtReadBean(TxtReadActivity activity, GetTxtReadBean getTxtReadBean) {
        activity.mGetTxtReadBean = getTxtReadBean;
    }

    public static  void setPreReadBeanList(TxtReadActivity activity, HashMap hashMap) {
        activity.preReadBeanList = hashMap;
    }

    public static  void setProgressDialog(TxtReadActivity activity, OfflineTxtProgressDialog offlineTxtProgressDialog) {
        activity.progressDialog = offlineTxtProgressDialog;
    }

    public static  void setReadScreenHeight(TxtReadActivity activity, int readScreenHeight) {
        activity.readScreenHeight = readScreenHeight;
    }

    /**
     * Forwards to autoModelSwitch, which rebuilds the read view in the given model type and
     * restarts auto reading.
     */
    public static  void switchAutoModel(TxtReadActivity activity, int modelType) {
        activity.autoModelSwitch(modelType);
    }

    public static  void exitAutoMode(TxtReadActivity activity) {
        activity.exitAutoAnim();
    }

    public static  void finishReading(TxtReadActivity activity) {
        activity.finishRead();
    }

    /**
     * Loads with no switch-animation flag (-1), so auto reading is not resumed afterwards.
     */
    public static  void loadHttpRead(TxtReadActivity activity, int bookId, long bookSectionId, int loadState, boolean isNeedReset) {
        activity.getHttpRead(bookId, bookSectionId, loadState, isNeedReset);
    }

    public static  void loadHttpReadWithState(TxtReadActivity activity, int bookId, long bookSectionId, int loadState, boolean isNeedReset, int isSwichAnim) {
        activity.getHttpRead(bookId, bookSectionId, loadState, isNeedReset, isSwichAnim);
    }

    /**
     * Shows the begin-load view; the actual request starts only when that view reports it has
     * finished.
     */
    public static  void loadInitHttpRead(TxtReadActivity activity) {
        activity.getInitHttpRead();
    }

    public static  void loadNextHttpRead(TxtReadActivity activity, int bookId, long bookSectionId, int loadState, boolean isNeedReset) {
        activity.getNextHttpRead(bookId, bookSectionId, loadState, isNeedReset);
    }

    public static  void loadPreHttpRead(TxtReadActivity activity, int bookId, long bookSectionId) {
        activity.getPreHttpRead(bookId, bookSectionId);
    }

    /**
     * Reloads mCurBookSectionId with page reset and a progress dialog shown when there is no local
     * copy.
     */
    public static  void loadProgressHttpRead(TxtReadActivity activity) {
        activity.getPregressHttpRead();
    }

    public static  void dismissAutoView(TxtReadActivity activity) {
        activity.hideAutoView();
    }

    public static  void dismissReadBar(TxtReadActivity activity) {
        activity.hideReadBar();
    }

    public static  void dismissSettingView(TxtReadActivity activity) {
        activity.hideSettingView();
    }

    public static  void decreaseFontSize(TxtReadActivity activity) {
        activity.minusFontSize();
    }

    /**
     * Starts the access check for a locked section; on success it reloads that section with the
     * given load state and animation flag.
     */
    public static  void payForSection(TxtReadActivity activity, long bookSectionId, int authority, String bookSectionName, String bookSectionTitle, int loadState, int isSwitchAnim) {
        activity.payBookSection(bookSectionId, authority, bookSectionName, bookSectionTitle, loadState, isSwitchAnim);
    }

    public static  void increaseFontSize(TxtReadActivity activity) {
        activity.plusFontSize();
    }

    public static  void applyTxtTheme(TxtReadActivity activity, boolean isNightMode, int theme) {
        activity.setTxtTheme(isNightMode, theme);
    }

    public static  void displayAutoView(TxtReadActivity activity) {
        activity.showAutoView();
    }

    public static  void displayChapter(TxtReadActivity activity, GetTxtReadBean getTxtReadBean, int loadState) {
        activity.showChapterRead(getTxtReadBean, loadState);
    }

    public static  void displayProgressDialog(TxtReadActivity activity) {
        activity.showProgressDialog();
    }

    public static  void displaySectionDialog(TxtReadActivity activity) {
        activity.showSectionDialog();
    }

    public static  void displaySettingView(TxtReadActivity activity) {
        activity.showSettingView();
    }

    public static  int getCurTheme(TxtReadActivity activity) {
        return activity.curTheme;
    }

    public static  void refreshView(TxtReadActivity activity, int modelType) {
        activity.refresh(modelType);
    }

    public static  long getFirstSectionId(TxtReadActivity activity) {
        return activity.firstSectionId;
    }

    public static  void switchReadBar(TxtReadActivity activity) {
        activity.toggleReadBar();
    }

    public static  void saveHistory(TxtReadActivity activity) {
        activity.saveReadHistory();
    }

    public static  boolean isAutoPayOf(TxtReadActivity activity) {
        return activity.isAutoPay;
    }

    public static  void adjustTitleOffset(TxtReadActivity activity) {
        activity.titleOffset();
    }

    public static  BeginLoadView getBeginLoadView(TxtReadActivity activity) {
        return activity.mBeginLoadView;
    }

    public static  int getBookId2(TxtReadActivity activity) {
        return activity.mBookId;
    }

    public static  long getCurBookSectionId(TxtReadActivity activity) {
        return activity.mCurBookSectionId;
    }

    public static  PageInfoBean getCurPage(TxtReadActivity activity) {
        return activity.mCurPage;
    }

    public static  GetTxtReadBean getTxtReadBean(TxtReadActivity activity) {
        return activity.mGetTxtReadBean;
    }

    public static  TxtReadLoadView getReadLoadView(TxtReadActivity activity) {
        return activity.mReadLoadView;
    }

	/**
	 * Created last in initView, so onResume checks it for null before showing tips.
	 */
	private TxtReadTipModule  mReadTipModule;

	/**
	 * getNextHttpRead starts a chained prefetch only while the map holds fewer entries than this,
	 * which allows one section ahead.
	 */
	private static final int MAX_PRE_NUM = 1;

	/**
	 * Section currently shown. It is null until the first readable section arrives, and the
	 * failure hooks close the activity while it is still null because there is nothing to show.
	 */
	private GetTxtReadBean mGetTxtReadBean;

	/**
	 * Replaced by the intent extra (default -1) in initView and then by each page selection. The
	 * previous and next buttons also set it before reloading.
	 */
	private long mCurBookSectionId = 1;

	/**
	 * Lets onResume skip its rebuild checks on the first resume, since initView has just built the
	 * read view.
	 */
	private boolean isFitstOnResume = true;
	private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	/**
	 * Stays -1 until the first battery broadcast. It is passed to each new ReadModelManger only
	 * when that manager is built.
	 */
	private int mBatteyLevel = -1;
	/**
	 * -1 means no book is known yet; the detail and comment buttons refuse to act on it.
	 */
	private int mBookId = -1;
	/**
	 * Last page reported by onPageSelected. History saving, the section buttons, download and the
	 * section dialog all read it and do nothing while it is null.
	 */
	private PageInfoBean mCurPage;
	/**
	 * Sticky battery intent returned by registerReceiver; initPagerWidget reads the charging
	 * status from it.
	 */
	private Intent batteryStatusIntent;
	private BeginLoadView mBeginLoadView;
	private TxtReadLoadView mReadLoadView;
	/**
	 * Set from outside through setAutoPay and passed to the settings screen as the "iaAuto" extra.
	 */
	private boolean isAutoPay = false;
	/**
	 * This and isShowStateBar hold the config values in force when the read view was last built,
	 * so onResume can tell whether the settings screen changed them.
	 */
	private boolean isShowBottomInfo = true;
	private boolean isShowStateBar = false;

	/**
	 * True only when the global config's novel-download value is 1; it controls whether the
	 * download icon is visible.
	 */
	private boolean isNovelDownloadShow = false;
	/**
	 * Reader height in pixels. 0 means not yet known; getRealScreenHeight then falls back to the
	 * application height. The virtual-key layout callback replaces it.
	 */
	private int readScreenHeight = 0;

	/**
	 * Prefetched sections keyed by section id. Entries are consumed and removed by
	 * getNextHttpRead, and the map is cleared whenever a section is loaded in any state other than
	 * PRE_SECTION_LOADING.
	 */
	private HashMap<Long, GetTxtReadBean> preReadBeanList = new HashMap();
	/**
	 * Stays -1 until the first section is parsed in getReadCallBackListener, which also stamps
	 * firstSectionTime in milliseconds.
	 */
	private long firstSectionId = -1;
	private long firstSectionTime = 0;
	/**
	 * 1000 × 60 × 3 = 180,000 ms, the reading time after which finishRead may offer to collect the
	 * book.
	 */
	private long COLLECT_TIME = 1000 * 60 * 3;
	/**
	 * Guards the main section request; it is set before each request and cleared by the success,
	 * over, failure and custom-exception hooks. isPreHttpLoading plays the same role for the
	 * prefetch request.
	 */
	private boolean isHttpLoading = false;
	private boolean isPreHttpLoading = false;
	/**
	 * Created lazily by showProgressDialog and reused; the read callbacks dismiss it when a load
	 * ends or fails.
	 */
	private OfflineTxtProgressDialog progressDialog = null;

	/**
	 * A null context is ignored. The two extras are read back in initView under the same keys.
	 */
	public static void intoActivity(Context context, int bookId, long bookSectionId) {
		if (context == null)
			return;

		Intent intent = new Intent(context, TxtReadActivity.class);
		intent.putExtra("bookId", bookId);
		intent.putExtra("bookSectionId", bookSectionId);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_txt_read;
	}

	@Override
	public boolean isDarkTheme() {
		return false;
	}
	
	/**
	 * On ACTION_BATTERY_CHANGED it records EXTRA_LEVEL (0 if absent). Every received intent,
	 * battery or otherwise, is then forwarded to the manager's onSystemEvent.
	 */
	public class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				setBatteryLevel(TxtReadActivity.this, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));

			}
			if (getReadModelManger(TxtReadActivity.this) != null)
				getReadModelManger(TxtReadActivity.this).onSystemEvent(context, intent);
		}

	}

	/**
	 * Loads the saved theme and applies it. setTxtTheme writes the index back and returns early
	 * for 0 or below, in which case curTheme keeps the saved value. The text size is also cached
	 * here.
	 */
	private void initSet() {
		curTheme = SettingManager.getThemeIndex();
		this.setTxtTheme(SettingManager.isNightMode(), curTheme);
		curTextSize = SettingManager.getTextSize();
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Swipe-back is turned off, presumably so that horizontal swipes are left for page
		// turning.
		this.setSwipeBackEnable(false);
	}

	/**
	 * The order of the steps matters. The receiver is registered before initPagerWidget so the
	 * sticky battery intent is available for the charging flag. The extras are read before
	 * getInitHttpRead uses them. initSet runs after the manager exists so the theme reaches the
	 * read view.
	 */
	@Override
	public void initView() {
		if (ManhuarenApplication.getInstance().sGlobalConfigBean != null
				&& ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig() != null)
			isNovelDownloadShow = ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig()
					.getNovelDownloadShow() == 1;
		mBeginLoadView = (BeginLoadView) findViewById(R.id.begin_load_view);
		mReadLoadView = (TxtReadLoadView) findViewById(R.id.load_view);

		mRootTitleRl = (RelativeLayout)findViewById(R.id.rl_root_title);
		mBookReadRootRl = (VitualKeyRelativeLayout) findViewById(R.id.rl_book_read_root);
		mTxtReadWidgetFl = (FrameLayout)findViewById(R.id.fl_read_widget);
		mTitleLl = (LinearLayout) findViewById(R.id.ll_title);
		mBackIv = (ImageView) findViewById(R.id.iv_back);
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mTitleRightLl = (LinearLayout) findViewById(R.id.ll_title_right);

		mDownloadTitleIv = (ImageView) findViewById(R.id.iv_download);
		// INVISIBLE rather than GONE, so the title row keeps its layout whether or not downloads
		// are offered.
		mDownloadTitleIv.setVisibility(isNovelDownloadShow ? View.VISIBLE : View.INVISIBLE);

		mMoreTitleIv = (ImageView) findViewById(R.id.iv_more);

		mTitleMoreLl = (LinearLayout) findViewById(R.id.ll_title_more);
		mReportTitleTv = (TextView) findViewById(R.id.tv_report);
		mDetailTitleTv = (TextView) findViewById(R.id.tv_book_detail);

		mReadProgressTv = (TextView) findViewById(R.id.tv_read_progress);

		mReadProgressRl = (RelativeLayout) findViewById(R.id.rl_read_progress);

		mReadProgressLeft = (ImageView) findViewById(R.id.iv_read_progress_left);
		mReadSeekBar = (SeekBar) findViewById(R.id.read_seek_bar);
		mReadProgressRight = (ImageView) findViewById(R.id.iv_read_progress_right);

		mBottomLl = (LinearLayout) findViewById(R.id.ll_bottom);
		// The bottom bar, settings panel and auto-read panel are all padded by the navigation bar
		// height so their controls sit above the navigation bar.
		int mNavigationBarHeight = ScreenUtils.getNavigationBarHeight(TxtReadActivity.this);
		mBottomLl.setPadding(0, 0, 0, mNavigationBarHeight);
		Logger.logWarning("navigationHeight = " + mNavigationBarHeight);
		mSectionTv = (TextView) findViewById(R.id.tv_section);
		mReadModelTv = (TextView) findViewById(R.id.tv_read_model);
		mSettingTv = (TextView) findViewById(R.id.tv_setting);

		mCommentTv = (TextView) findViewById(R.id.tv_comment);

		mSettingView = (SettingView) findViewById(R.id.setting_view);
		mSettingView.setPadding(0, 0, 0, mNavigationBarHeight);
		mSettingView.setVisibility(View.GONE);

		mAutoReadView = (AutoReadView) findViewById(R.id.auto_read_view);
		mAutoReadView.setPadding(0, 0, 0, mNavigationBarHeight);
		mAutoReadView.setVisibility(View.GONE);


		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
		intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		// For ACTION_BATTERY_CHANGED, registerReceiver returns the current sticky battery intent,
		// so the charging state is known before any broadcast arrives.
		batteryStatusIntent = registerReceiver(receiver, intentFilter);

		Intent intent = getIntent();
		if (intent != null) {
			mBookId = intent.getIntExtra("bookId", -1);
			mCurBookSectionId = intent.getLongExtra("bookSectionId", -1);
		}
		// Model type 1 is used unless the left-and-right page model is configured, in which case
		// it is 0. onKeyChanged, exitAutoAnim and onResume all repeat this mapping.
		initPagerWidget(!TxtReadConfigUtil.isLeftAndRightModel() ? 1 : 0);
		initSet();
		isShowBottomInfo = TxtReadConfigUtil.isShowBottomInfo();
		isShowStateBar = TxtReadConfigUtil.isShowStartBarConfig();
		getInitHttpRead();

		readModel();
		
		mReadTipModule = new TxtReadTipModule(this, findViewById(R.id.v_read_tip));
	}


	/**
	 * Builds a new ReadModelManger each time and replaces the view in the widget frame. Callers
	 * therefore reapply the background with setTxtBg and show mGetTxtReadBean again afterwards.
	 * Charging counts as true only for status CHARGING or FULL, and as false when there is no
	 * sticky intent.
	 */
	private void initPagerWidget(int modelType) {
		boolean charging = false;
		if (batteryStatusIntent != null) {
			final int status = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
		}
		mReadModelManger = new ReadModelManger(this, new ReadListener(), modelType, mBatteyLevel, getRealScreenHeight(), charging);
		mTxtReadWidgetFl.removeAllViews();
		mTxtReadWidgetFl.addView(mReadModelManger.getReadView());
	}

	/**
	 * Caches the application height on first use, so a height set by the virtual-key callback
	 * takes precedence over it.
	 */
	private int getRealScreenHeight() {
		if (readScreenHeight == 0) {
			readScreenHeight = ManhuarenApplication.getHeight();
		}
		return readScreenHeight;

	}

	@Override
	public void initListener() {
		// Every button gets its own listener instance, but all of them dispatch on the view id in
		// btnOnClickListener.
		mDownloadTitleIv.setOnClickListener(btnOnClickListener());
		mMoreTitleIv.setOnClickListener(btnOnClickListener());

		mReportTitleTv.setOnClickListener(btnOnClickListener());
		mDetailTitleTv.setOnClickListener(btnOnClickListener());

		mBackIv.setOnClickListener(btnOnClickListener());
		mReadProgressLeft.setOnClickListener(btnOnClickListener());
		mReadProgressRight.setOnClickListener(btnOnClickListener());
		mSectionTv.setOnClickListener(btnOnClickListener());
		mReadModelTv.setOnClickListener(btnOnClickListener());
		mSettingTv.setOnClickListener(btnOnClickListener());
		mCommentTv.setOnClickListener(btnOnClickListener());


		// The bar's progress is the page index counted from 0 and its max is the last index, so
		// the label shows progress+1 of max+1. lastProgress is -1 while no drag is in progress, so
		// onStopTrackingTouch seeks only after at least one accepted change. For example, with max
		// 9, dragging to 4 shows "-5/10" and seeks to page index 4 on release.
		mReadSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public int lastProgress = -1;

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Logger.logWarning("progress=" + progress);
				// The progress is accepted only while it is within the current max.
				if (getReadSeekBar(TxtReadActivity.this) != null
						&& getReadSeekBar(TxtReadActivity.this).getMax() >= progress) {
					getReadProgressTv(TxtReadActivity.this)
							.setText("-" + (progress + 1) + "/" + (getReadSeekBar(TxtReadActivity.this).getMax() + 1));
					lastProgress = progress;
					adjustTitleOffset(TxtReadActivity.this);
				}
				// Pairs with the forced single-page state: in a one-page section, any drag snaps
				// back to the end and the page to seek to is fixed at 0.
				if (getReadSeekBar(TxtReadActivity.this) != null)
					if (getReadSeekBar(TxtReadActivity.this).getMax() == 1 && getCurPage(TxtReadActivity.this) != null
							&& getCurPage(TxtReadActivity.this).getTotalPageNum() == 1) {
						lastProgress = 0;
						getReadSeekBar(TxtReadActivity.this).setProgress(1);
					}

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				lastProgress = -1;
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				if (lastProgress != -1) {
					if (getReadModelManger(TxtReadActivity.this) != null)
						getReadModelManger(TxtReadActivity.this).seekTo(lastProgress, getCurBookSectionId(TxtReadActivity.this));
				}
			}
		});

		// Settings-panel callbacks; each forwards to the manager or the activity and tolerates a
		// null manager.
		mSettingView.setCallback(new SettingView.Callback() {
			@Override
			public void onBgChanged(int mTheme) {
				// Picking a background always leaves night mode.
				SettingManager.setNightMode(false);
				applyTxtTheme(TxtReadActivity.this, false, mTheme);
                readModel();
			}

			@Override
			public void onSizePlus() {
				increaseFontSize(TxtReadActivity.this);
			}

			@Override
			public void onSizeMinus() {
				decreaseFontSize(TxtReadActivity.this);
			}

			// Closes the panel before opening the full settings screen; onResume applies any
			// changed options on return.
			@Override
			public void onMore() {
				dismissSettingView(TxtReadActivity.this);
				Intent intent = new Intent(TxtReadActivity.this, SettingTxtReadActivity.class);
				intent.putExtra("iaAuto", isAutoPayOf(TxtReadActivity.this));
				intent.putExtra("bookId", getBookId2(TxtReadActivity.this));
				startActivity(intent);
			}

			@Override
			public void onTypefaceChanged(boolean useTypeface) {
				if (getReadModelManger(TxtReadActivity.this) != null)
					getReadModelManger(TxtReadActivity.this).setTypeface(useTypeface);
			}

			// The panel is closed first so that auto reading starts on an unobstructed page.
			@Override
			public void onAutoRead() {
                dismissSettingView(TxtReadActivity.this);
				if (getReadModelManger(TxtReadActivity.this) != null)
					getReadModelManger(TxtReadActivity.this).setAutoReading(true);

			}

			@Override
            public void onLeftRightModelChanged(boolean isLeftRightModel) {
                if (getReadModelManger(TxtReadActivity.this) != null)
                    getReadModelManger(TxtReadActivity.this).setLeftRightMode(isLeftRightModel);

				if (getReadTipModule(TxtReadActivity.this) != null) {
					getReadTipModule(TxtReadActivity.this).showHorizontalTip(!isLeftRightModel);
				}
            }

		});

		// Auto-read panel callbacks. Picking the model already in use returns early; otherwise
		// autoModelSwitch rebuilds the view in model 1 (roll) or model 0 (overlapped).
		mAutoReadView.setCallback(new AutoReadView.Callback() {

			@Override
			public void onSpeedChanged(int value) {
				if (getReadModelManger(TxtReadActivity.this) != null)
					getReadModelManger(TxtReadActivity.this).setAutoSpeed(value);

			}

			@Override
			public void onRollSelected() {

				if (getReadModelManger(TxtReadActivity.this) != null && getReadModelManger(TxtReadActivity.this).getModelType() == 1)
					return;
				switchAutoModel(TxtReadActivity.this, 1);
			}

			@Override
			public void onOverlappedSelected() {

				if (getReadModelManger(TxtReadActivity.this) != null && getReadModelManger(TxtReadActivity.this).getModelType() == 0)
					return;
				switchAutoModel(TxtReadActivity.this, 0);
			}

			@Override
			public void onBackClicked() {
				exitAutoMode(TxtReadActivity.this);
			}
		});

		// When the virtual-key area changes the usable height, the new height is stored and the
		// position saved before refresh rebuilds the read view at that size.
		mBookReadRootRl.setOnLayoutKeyChange(new VitualKeyRelativeLayout.OnLayoutKeyChange() {
			@Override
			public void onKeyChanged(int keyHeight) {
				setReadScreenHeight(TxtReadActivity.this, keyHeight);
				saveHistory(TxtReadActivity.this);
				int modelType = !TxtReadConfigUtil.isLeftAndRightModel() ? 1 : 0;
				refreshView(TxtReadActivity.this, modelType);
			}
		});
	}

	/**
	 * Click dispatch by view id for the title bar and the bottom bar.
	 */
	private View.OnClickListener btnOnClickListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.iv_back) {
					finishReading(TxtReadActivity.this);

				} else if (id == R.id.iv_read_progress_left) {

					// Both section buttons do nothing until a page has been shown. They then move
					// mCurBookSectionId and reload it through the progress-dialog path.
					if (getCurPage(TxtReadActivity.this) == null)
						return;
					// a previous id of -1 means there is no previous section
					if (getCurPage(TxtReadActivity.this).getPreviousId() != -1) {
						setCurBookSectionId(TxtReadActivity.this, getCurPage(TxtReadActivity.this).getPreviousId());
						loadProgressHttpRead(TxtReadActivity.this);
					} else {
						if (getReadLoadView(TxtReadActivity.this) != null)
							getReadLoadView(TxtReadActivity.this).showNoPrevChapter();
					}

				} else if (id == R.id.iv_read_progress_right) {

					if (getCurPage(TxtReadActivity.this) == null)
						return;
					// a next id of -2 means there is no next section
					if (getCurPage(TxtReadActivity.this).getNextId() != -2) {
						setCurBookSectionId(TxtReadActivity.this, getCurPage(TxtReadActivity.this).getNextId());
						loadProgressHttpRead(TxtReadActivity.this);
					} else {
						if (getReadLoadView(TxtReadActivity.this) != null)
							getReadLoadView(TxtReadActivity.this).showNoNextChapter();
					}
				} else if (id == R.id.iv_download) {

					if (getCurPage(TxtReadActivity.this) == null)
						return;
					// Opens the offline screen for the current book using the book name from the
					// current page.
					TxtOfflineActivity.intoActivity(TxtReadActivity.this, false, getBookId2(TxtReadActivity.this), getCurPage(TxtReadActivity.this).getBookName());
				} else if (id == R.id.iv_more) {

					// Toggles the small "more" menu holding the report and detail entries.
					if (getTitleMoreLl(TxtReadActivity.this) != null) {
						if (getTitleMoreLl(TxtReadActivity.this).getVisibility() == View.VISIBLE) {
							getTitleMoreLl(TxtReadActivity.this).setVisibility(View.GONE);
						} else {
							getTitleMoreLl(TxtReadActivity.this).setVisibility(View.VISIBLE);
						}

					}

				} else if (id == R.id.tv_book_detail) {

					// With no known book id (-1) there is no detail page to open; otherwise the
					// more menu is closed after opening it.
					if (getBookId2(TxtReadActivity.this) == -1)
						return;
					TxtDetailActivity.intoActivity(TxtReadActivity.this, getBookId2(TxtReadActivity.this));
					getTitleMoreLl(TxtReadActivity.this).setVisibility(View.GONE);

				} else if (id == R.id.tv_report) {

					// Reporting needs a loaded section for its section id and names.
					if (getTxtReadBean(TxtReadActivity.this) == null)
						return;
					ReportUtil.reportContent(TxtReadActivity.this, 1, getBookId2(TxtReadActivity.this), getTxtReadBean(TxtReadActivity.this).getBookSectionId(),
							getTxtReadBean(TxtReadActivity.this).getBookName(), getTxtReadBean(TxtReadActivity.this).getBookSectionName());
				} else if (id == R.id.tv_section) {
					displaySectionDialog(TxtReadActivity.this);

				} else if (id == R.id.tv_read_model) {
					// Flips day or night mode, reapplies the current theme and applies the saved
					// brightness again.
					boolean newNightMode = !SettingManager.isNightMode();
					SettingManager.setNightMode(newNightMode);
					applyTxtTheme(TxtReadActivity.this, newNightMode, getCurTheme(TxtReadActivity.this));
					readModel();
					SettingManager.setBrightness(TxtReadActivity.this, SettingManager.getBrightness());

				} else if (id == R.id.tv_setting) {
					dismissReadBar(TxtReadActivity.this);
					displaySettingView(TxtReadActivity.this);

				} else if (id == R.id.tv_comment) {

					// Comments need both a book id and a section id; if either is -1, a toast is
					// shown instead.
					if (getBookId2(TxtReadActivity.this) == -1 || getCurBookSectionId(TxtReadActivity.this) == -1) {
						showToast(R.string.str_section_comment);
						return;
					}
					Intent intent = new Intent(TxtReadActivity.this, CommentTxtActivity.class);
					intent.putExtra("bookId", getBookId2(TxtReadActivity.this));
					intent.putExtra("bookSectionId", getCurBookSectionId(TxtReadActivity.this));
					TxtReadActivity.this.startActivity(intent);

				}
			}
		};
	}


	/**
	 * The first load waits for the begin-load animation to finish, then loads the current ids with
	 * state NOTHING, pages reset and no animation flag. With no begin-load view, nothing is
	 * loaded.
	 */
	private void getInitHttpRead() {
		if (mBeginLoadView != null) {
			mBeginLoadView.setCallback(new BeginLoadView.Callback() {
				@Override
				public void onFinished() {
					loadHttpReadWithState(TxtReadActivity.this, getBookId2(TxtReadActivity.this), getCurBookSectionId(TxtReadActivity.this),
							HttpReadStatus.NOTHING.ordinal(), true, -1);
				}
			});
			mBeginLoadView.show();
		}
	}

	/**
	 * Overloads that default the animation flag to -1 and the progress dialog to off.
	 */
	private void getHttpRead(int bookId, long bookSectionId, int loadState, boolean isNeedReset) {
		getHttpRead(bookId, bookSectionId, loadState, isNeedReset, -1);
	}

	private void getHttpRead(int bookId, long bookSectionId, int loadState, boolean isNeedReset, int isSwichAnim) {
		getHttpRead(bookId, bookSectionId, loadState, isNeedReset, isSwichAnim, false);
	}

	/**
	 * A call made while another main load is pending is dropped silently. The flag is cleared by
	 * whichever callback hook ends the request.
	 */
	private void getHttpRead(int bookId, long bookSectionId, int loadState, boolean isNeedReset, int isSwichAnim, boolean isShowProgressDialog) {
		if (isHttpLoading)
			return;
		isHttpLoading = true;
		MHRApiClient.getBookRead(bookId, bookSectionId, getReadCallBackListener(loadState, isNeedReset, bookId, bookSectionId, isSwichAnim, isShowProgressDialog));
	}

	// Shows the pre-loaded section if there is one, otherwise requests it
	private void getNextHttpRead(int bookId, long bookSectionId, int loadState, boolean isNeedReset) {
		// The prefetched bean is used only once a section has already been shown and the map holds
		// a non-null entry for the requested id.
		if (mGetTxtReadBean != null && preReadBeanList.containsKey(bookSectionId) && preReadBeanList.get(bookSectionId) != null) {
			mGetTxtReadBean = preReadBeanList.get(bookSectionId);
			showChapterRead(mGetTxtReadBean, HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal());
			// Removed after display so each prefetched section is shown only once; the next one
			// can then take its place.
			preReadBeanList.remove(bookSectionId);
			// Chains the next prefetch only when the following section is not marked paid
			// (getNextIsPay is not 1) and exists (next id is not -2).
			if (mGetTxtReadBean.getNextIsPay() != 1 && mGetTxtReadBean.getNextId() != -2 && preReadBeanList.size() < MAX_PRE_NUM) {
				getPreHttpRead(mGetTxtReadBean.getBookId(), mGetTxtReadBean.getNextId());
			}
		} else if (!isHttpLoading) {
			// Without a prefetched copy, the manager shows its loading state while the section is
			// requested. If a main load is already pending, nothing happens.
			isHttpLoading = true;
			if (mReadModelManger != null)
				mReadModelManger.startLoading();
			MHRApiClient.getBookRead(bookId, bookSectionId, getReadCallBackListener(loadState, isNeedReset, bookId, bookSectionId, -1, false));
		}
	}

	/**
	 * Listener for the look-ahead request. It only caches and stores the section; it never changes
	 * what is shown.
	 */
	private MHRCallbackListener<GetTxtReadBean> getPreReadCallBackListener(final int bookId, final long bookSectionId) {
		return new MHRCallbackListener<GetTxtReadBean>() {
			boolean isLocalHaveData = false;
			// Starts empty and is sent as the "version" parameter, then replaced by the version of
			// the bean returned.
			String version = "";

			@Override
			public Map<String, Object> onAsyncPreParams() {
				Map<String, Object> params = super.onAsyncPreParams();
				params.put("version", version);
				return params;
			}

			@Override
			public GetTxtReadBean onAsyncPreRequest() {
				GetTxtReadBean localBean = null;
				if (BookLookUpManger.hasCachedSection(bookId, bookSectionId))
					localBean = BookLookUpManger.getCachedSection(bookId, bookSectionId);

				if (localBean == null) {
					localBean = SaveObjectController.getTxtReadBook(bookId, bookSectionId);
				}
				if (localBean != null) {
					isLocalHaveData = true;
				} else {
					isLocalHaveData = false;
				}
				return localBean;
			}

			@Override
			public void onCustomException(String errorCode, String errorInfo) {
				isPreHttpLoading = false;
			}

			@Override
			public void onAsyncPreSuccess(GetTxtReadBean getTxtReadBean) {
				// Only sections with non-blank content are put in the in-memory cache.
				if (getTxtReadBean != null && !StringUtils.isBlank(getTxtReadBean.getBookSectionContent())) {

					BookLookUpManger.cacheSection(getTxtReadBean, getTxtReadBean.getBookId(), getTxtReadBean.getBookSectionId());
				}
			}

			@Override
			public void onSuccess(GetTxtReadBean getTxtReadBean, boolean isLoadedInBg) {
				isPreHttpLoading = false;
			}

			@Override
			public void onFailure(HttpException e) {
				isPreHttpLoading = false;
			}

			@Override
			public void onOver() {
				isPreHttpLoading = false;
			}

			@Override
			public Object onAsyncCustomData(GetTxtReadBean getTxtReadBean, boolean is_parse) {
				if (getTxtReadBean != null) {
					if (is_parse && version.equals(getTxtReadBean.getVersion()) && isLocalHaveData) {
						return null;
					}
					int isNowPay = 1;
					boolean review = false;
					if (is_parse && !version.equals(getTxtReadBean.getVersion()) && isLocalHaveData) {
						review = true;
					}
					version = StringUtils.nullToEmpty(getTxtReadBean.getVersion());
					if (getTxtReadBean.getHasPayed() == 0 && ((getTxtReadBean.getAuthority() & 1) == 1)) {
						if (BookSectionClickController.getUserPurchasedCache() != null) {
							HashMap<String, Integer> map = BookSectionClickController.getUserPurchasedCache()
									.get(getTxtReadBean.getBookId());
							if (map != null && map.get("" + getTxtReadBean.getBookSectionId()) != null
									&& 1 == map.get("" + getTxtReadBean.getBookSectionId())) {
								isNowPay = 0;
							}
						}

					} else {
						isNowPay = 0;
					}

					// Only readable sections are handed to the manager as the cached next chapter.
					if (isNowPay == 0 && getReadModelManger(TxtReadActivity.this) != null) {
						getReadModelManger(TxtReadActivity.this).cacheNextChapter(getTxtReadBean);
					}
					// The three keys are read back in onCustomData; key_review is stored as 1 or
					// 0.
					HashMap map = new HashMap();
					map.put("key_isNowPay", isNowPay);
					map.put("key_getTxtReadBean", getTxtReadBean);
					map.put("key_review", review ? 1 : 0);
					return map;
				}

				return null;
			}

			@Override
			public void onCustomData(Object obj, boolean isLoadedInBg) {
				if (obj != null) {
					HashMap map = (HashMap) obj;
					if (map.get("key_getTxtReadBean") != null) {
						GetTxtReadBean getTxtReadBean = (GetTxtReadBean) map.get("key_getTxtReadBean");
						boolean isReview = StringUtils.toIntOrDefault(map.get("key_review"), 0) == 1;
						if (isReview && (getPreReadBeanList(TxtReadActivity.this).containsKey(getTxtReadBean.getBookSectionId()))) {
							getPreReadBeanList(TxtReadActivity.this).remove(getTxtReadBean.getBookSectionId());
						}
						getPreReadBeanList(TxtReadActivity.this).put(getTxtReadBean.getBookSectionId(), getTxtReadBean);

					}
				}
			}
		};
	}

	/**
	 * Listener for the main section load. loadState, isNeedReset and isSwichAnim decide how the
	 * result is shown, and isShowProgressDialog adds a dialog when no local copy exists.
	 */
	private MHRCallbackListener<GetTxtReadBean> getReadCallBackListener(final int loadState, final boolean isNeedReset, final int bookId,
			final long bookSectionId, final int isSwichAnim, final boolean isShowProgressDialog) {
		return new MHRCallbackListener<GetTxtReadBean>() {
			boolean isLocalHaveData = false;
			String version = "";

			@Override
			public Map<String, Object> onAsyncPreParams() {
				Map<String, Object> params = super.onAsyncPreParams();
				params.put("version", version);
				return params;
			}

			@Override
			public GetTxtReadBean onAsyncPreRequest() {
				GetTxtReadBean localBean = null;
				if (BookLookUpManger.hasCachedSection(bookId, bookSectionId))
					localBean = BookLookUpManger.getCachedSection(bookId, bookSectionId);

				if (localBean == null) {
					localBean = SaveObjectController.getTxtReadBook(bookId, bookSectionId);
				}

				// The dialog appears only when no local copy exists, since a local copy can be
				// shown at once. showProgressDialog posts its work through runOnUiThread, so it
				// can be called from this hook.
				if (localBean != null) {
					isLocalHaveData = true;
				} else {
					isLocalHaveData = false;
					if (isShowProgressDialog)
						displayProgressDialog(TxtReadActivity.this);
				}

				return localBean;
			}

			@Override
			public void onCustomException(String errorCode, String errorInfo) {
				// Error code "00002" skips all the messages and loading changes, but the loading
				// flag is still cleared below.
				if (!"00002".equals(errorCode)) {
					if (getReadLoadView(TxtReadActivity.this) != null)
						getReadLoadView(TxtReadActivity.this).showMessage("加载失败，请重试");
					// With no section shown yet there is nothing to fall back on, so the screen
					// closes after a toast.
					if (getTxtReadBean(TxtReadActivity.this) == null && !isFinishing()) {
					    ToastUtils.showMessageToast("加载失败，请重试");
						finish();
					}

					if (getReadModelManger(TxtReadActivity.this) != null)
						getReadModelManger(TxtReadActivity.this).stopLoading();
				}
				isHttpLoading = false;
			}

			@Override
			public void onAsyncPreSuccess(GetTxtReadBean getTxtReadBean) {
				if (getTxtReadBean != null ) {
					// A response may fill in the book id when the screen was opened without one
					// (-1); only positive ids are stored.
					if (getTxtReadBean.getBookId()>0)
						setBookId(TxtReadActivity.this, getTxtReadBean.getBookId());
					if (!StringUtils.isBlank(getTxtReadBean.getBookSectionContent()))
						BookLookUpManger.cacheSection(getTxtReadBean, getTxtReadBean.getBookId(), getTxtReadBean.getBookSectionId());
				}
			}

			@Override
			public void onSuccess(GetTxtReadBean getTxtReadBean, boolean isLoadedInBg) {
				isHttpLoading = false;
			}

			@Override
			public void onFailure(HttpException e) {
				if (getBeginLoadView(TxtReadActivity.this) != null) {
					getBeginLoadView(TxtReadActivity.this).hideWithAnimation();
				}
				if (getProgressDialog(TxtReadActivity.this) != null) {
					getProgressDialog(TxtReadActivity.this).dismiss();
				}

				if (e == null) {
					if (AppUtil.isNetworkConnected(ManhuarenApplication.getInstance()) && !isLocalHaveData) {
						showToast(R.string.str_apperr);
						if (getReadLoadView(TxtReadActivity.this) != null)
							getReadLoadView(TxtReadActivity.this).showMessage("加载失败，请重试");

					}
				} else {
					if (!isLocalHaveData) {
						showToast(StringUtils.nullToEmpty(e.getErrorMessage()));
						if (getReadLoadView(TxtReadActivity.this) != null)
							getReadLoadView(TxtReadActivity.this).showMessage("加载失败，请重试");

					}
				}
				if (getReadModelManger(TxtReadActivity.this) != null)
					getReadModelManger(TxtReadActivity.this).stopLoading();
				if (getTxtReadBean(TxtReadActivity.this) == null && !isFinishing()) {
					finish();
				}

				isHttpLoading = false;
			}

			@Override
			public void onOver() {
				if (getBeginLoadView(TxtReadActivity.this) != null) {
					getBeginLoadView(TxtReadActivity.this).hideWithAnimation();
				}
				if (getReadLoadView(TxtReadActivity.this) != null)
					getReadLoadView(TxtReadActivity.this).scheduleHide();
				if (getProgressDialog(TxtReadActivity.this) != null) {
					getProgressDialog(TxtReadActivity.this).dismiss();
				}

				if (getReadModelManger(TxtReadActivity.this) != null)
					getReadModelManger(TxtReadActivity.this).stopLoading();
				isHttpLoading = false;
			}

			@Override
			public Object onAsyncCustomData(GetTxtReadBean getTxtReadBean, boolean is_parse) {
				if (getTxtReadBean != null) {
					if (is_parse && version.equals(getTxtReadBean.getVersion()) && isLocalHaveData) {
						return null;
					}
					
					int isNowPay = 1;
					boolean review = false;
					if (is_parse && !version.equals(getTxtReadBean.getVersion()) && isLocalHaveData) {
						review = true;

					}
					version = StringUtils.nullToEmpty(getTxtReadBean.getVersion());

					if (getTxtReadBean.getHasPayed() == 0 && ((getTxtReadBean.getAuthority() & 1) == 1)) {
						if (BookSectionClickController.getUserPurchasedCache() != null) {
							HashMap<String, Integer> map = BookSectionClickController.getUserPurchasedCache()
									.get(getTxtReadBean.getBookId());
							if (map != null && map.get("" + getTxtReadBean.getBookSectionId()) != null
									&& 1 == map.get("" + getTxtReadBean.getBookSectionId())) {
								isNowPay = 0;
							}
						}

					} else {
						isNowPay = 0;
					}
					
					
					
					if (isNowPay == 0 && getReadModelManger(TxtReadActivity.this) != null) {
						getReadModelManger(TxtReadActivity.this).updateCurrentChapter(getTxtReadBean);
					}
					
					HashMap map = new HashMap();
					map.put("key_isNowPay", isNowPay);
					map.put("key_getTxtReadBean", getTxtReadBean);
					map.put("key_review", review ? 1 : 0);
					if (getFirstSectionId(TxtReadActivity.this) == -1) {
						setFirstSectionId(TxtReadActivity.this,getTxtReadBean.getBookSectionId());
						setFirstSectionTime(TxtReadActivity.this,System.currentTimeMillis());
					}
					return map;
				}

				return null;
			}

			@Override
			public void onCustomData(Object obj, boolean isLoadedInBg) {

				if (obj != null) {
					HashMap map = (HashMap) obj;
					int isNowPay = StringUtils.toIntOrDefault(map.get("key_isNowPay"), 0);
					if (map.get("key_getTxtReadBean") != null) {
						GetTxtReadBean getTxtReadBean = (GetTxtReadBean) map.get("key_getTxtReadBean");
						if (isNowPay == 1) {

							boolean isAutoRead = false;
							if (getReadModelManger(TxtReadActivity.this) != null) {
								isAutoRead = getReadModelManger(TxtReadActivity.this).isAutoReading();
								getReadModelManger(TxtReadActivity.this).setAutoReading(false);
							}
							payBookSection(getTxtReadBean.getBookSectionId(), getTxtReadBean.getAuthority(), getTxtReadBean.getBookSectionName(), "",
									loadState, isAutoRead ? 1 : -1);
						} else {

							boolean isReview = StringUtils.toIntOrDefault(map.get("key_review"), 0) == 1;
							// Runs before setTxtReadBean, so getTxtReadBean still returns the
							// previous bean, and its page list is handed to the manager before the
							// new bean is shown.
							if (isReview && getReadModelManger(TxtReadActivity.this) != null && getTxtReadBean(TxtReadActivity.this) != null) {
								getReadModelManger(TxtReadActivity.this).setPageInfoBeans(getTxtReadBean(TxtReadActivity.this).getPageInfoBeans());
							}
							setTxtReadBean(TxtReadActivity.this, getTxtReadBean);

							if (isNeedReset && getReadModelManger(TxtReadActivity.this) != null) {
								getReadModelManger(TxtReadActivity.this).resetPages();
							}

							displayChapter(TxtReadActivity.this, getTxtReadBean, loadState);
							// resume auto reading after a paid section was loaded
							if (getReadModelManger(TxtReadActivity.this) != null && isSwichAnim == 1) {
								getReadModelManger(TxtReadActivity.this).setAutoReading(true);
							}

							// Tells the user the section was redrawn because the server version
							// differed from the local copy.
							if (isReview ) {
								SimpleDialog dialog = new SimpleDialog(TxtReadActivity.this);
								dialog.setTitle(StringUtils.nullToEmpty(getTxtReadBean.getBookName()));
								dialog.setInfoTextFormatted(getString(R.string.str_txt_read_redraw, StringUtils.defaultIfEmpty(getTxtReadBean.getBookSectionName(), "")));
								dialog.setRightButtonDefaultColor(getString(R.string.str_confirm), new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

								if (!isFinishing())
									dialog.show();
							}

							// Loads in PRE_SECTION_LOADING state go backwards, so the prefetch of
							// the following section is kept. Every other load clears the map and
							// fetches the section after the new one, unless that section is marked
							// paid.
							if (loadState != HttpReadStatus.PRE_SECTION_LOADING.ordinal()) {
								if (getPreReadBeanList(TxtReadActivity.this) == null) {
									setPreReadBeanList(TxtReadActivity.this, new HashMap<Long, GetTxtReadBean>());
								}
								getPreReadBeanList(TxtReadActivity.this).clear();

								if (getTxtReadBean(TxtReadActivity.this) == null || getTxtReadBean(TxtReadActivity.this).getNextIsPay() != 1)
									loadPreHttpRead(TxtReadActivity.this, getTxtReadBean.getBookId(), getTxtReadBean.getNextId());
							}

						}

					}
				}
			}
		};
	}

	/**
	 * Shows the section with state NOTHING. A null bean or a missing manager means nothing
	 * happens.
	 */
	private void showChapterRead(final GetTxtReadBean getTxtReadBean) {
		showChapterRead(getTxtReadBean, HttpReadStatus.NOTHING.ordinal());
	}

	private void showChapterRead(final GetTxtReadBean getTxtReadBean, final int loadState) {
		if (getTxtReadBean != null) {
			if (mReadModelManger != null) {
				mReadModelManger.showChapter(curTheme, getTxtReadBean, loadState);
			}
		}
	}

	/**
	 * The dialog is built once with its message and reused on later calls.
	 */
	private void showProgressDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getProgressDialog(TxtReadActivity.this) == null) {
					setProgressDialog(TxtReadActivity.this, new OfflineTxtProgressDialog(TxtReadActivity.this));
					getProgressDialog(TxtReadActivity.this).setContent("正在读取内容，请稍等…");
				}
				getProgressDialog(TxtReadActivity.this).show();
			}
		});
	}

	/**
	 * Stops auto reading and saves the position before the rebuild replaces the manager. It then
	 * reapplies the background and shows the current section in the chosen model. Auto reading
	 * restarts only when a section is loaded.
	 */
	private void autoModelSwitch(int modelType) {
		if (getReadModelManger(TxtReadActivity.this) != null)
			getReadModelManger(TxtReadActivity.this).setAutoReading(false);

		saveReadHistory();
		initPagerWidget(modelType);
		setTxtBg(curTheme);
		if (mGetTxtReadBean != null) {
			showChapterRead(mGetTxtReadBean);
			if (getReadModelManger(TxtReadActivity.this) != null)
				getReadModelManger(TxtReadActivity.this).setAutoReading(true);
		}
		hideAutoView();
	}

	/**
	 * Rebuilds the read view like autoModelSwitch and reapplies the text size to both the shown
	 * section and the prefetched ones, so pages measured at the new height stay consistent.
	 */
	private void refresh(int modelType) {
		initPagerWidget(modelType);
		setTxtBg(curTheme);
		if (mGetTxtReadBean != null) {
			showChapterRead(mGetTxtReadBean);
			if (curTextSize == 0)
				curTextSize = SettingManager.getTextSize();
			if (mReadModelManger != null)
				mReadModelManger.setTextSize(curTextSize, preReadBeanList);
		}
	}

	/**
	 * One step is the text_size_3 dimension in pixels, subtracted here and added in plusFontSize.
	 */
	private void minusFontSize() {
		setFontSize(-(int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_3));
	}

	private void plusFontSize() {
		setFontSize((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_3));
	}

	/**
	 * The result is clamped between the text_size_12 and text_size_36 dimensions, and a step that
	 * pushes past a limit already reached is ignored. For example, if the minimum were 24 px with
	 * a step of 6, size 27 minus 6 gives 21, which is clamped to 24; a further minus step then
	 * returns early.
	 */
	private void setFontSize(int change) {
		if (curTextSize == 0)
			curTextSize = SettingManager.getTextSize();
		int minSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_12);
		int maxSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_36);
		if ((curTextSize == minSize && change < 0) || (curTextSize == maxSize && change > 0)) {
			return;
		}

		curTextSize += change;

		if (curTextSize <= minSize) {
			curTextSize = minSize;
		} else if (curTextSize >= maxSize) {
			curTextSize = maxSize;
		}

		if (getReadModelManger(TxtReadActivity.this) != null)
			getReadModelManger(TxtReadActivity.this).setTextSize(curTextSize, preReadBeanList);
	}

	/**
	 * Each menu tap closes only the topmost open layer, checked in this order: title bar, settings
	 * panel, auto-read panel. The bar opens only when none of them is showing.
	 */
	private synchronized void toggleReadBar() {

		if (mTitleLl.getVisibility() == View.VISIBLE) {
			hideReadBar();
		} else if (mSettingView.getVisibility() == View.VISIBLE) {
			hideSettingView();
		} else if (mAutoReadView.getVisibility() == View.VISIBLE) {
			hideAutoView();
		} else {
			showReadBar();
		}

	}

	/**
	 * The view is set GONE first and then animated, so a second call sees GONE and does nothing.
	 */
	private synchronized void hideAutoView() {
		if (mAutoReadView == null)
			return;
		if (mAutoReadView.getVisibility() == View.VISIBLE) {
			gone(mAutoReadView);
			Animation slideOut = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_out);
			mAutoReadView.startAnimation(slideOut);
		}

	}

	private synchronized void hideSettingView() {
		if (mSettingView == null)
			return;
		if (mSettingView.getVisibility() == View.VISIBLE) {
			gone(mSettingView);
			Animation slideOut = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_out);
			mSettingView.startAnimation(slideOut);
		}

	}

	/**
	 * Preselects the manager's current model in the panel before sliding it in.
	 */
	private synchronized void showAutoView() {
		if (mAutoReadView == null)
			return;
		if (mAutoReadView.getVisibility() == View.GONE) {

			if (getReadModelManger(TxtReadActivity.this) != null)
				mAutoReadView.setCurSelectModel(getReadModelManger(TxtReadActivity.this).getModelType());
			visible(mAutoReadView);
			Animation slideOut = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_in);
			mAutoReadView.startAnimation(slideOut);

		}
	}

	/**
	 * Tells the manager false when the bars appear and true when they hide, shows the progress row
	 * and right-side title buttons, and slides both title layers and the bottom bar into view.
	 */
	private synchronized void showReadBar() {
		if (mTitleLl == null)
			return;
		if (mTitleLl.getVisibility() == View.GONE) {
			mReadModelManger.setBarVisible(false);
			visible(mReadProgressRl, mTitleRightLl);
			ReadUtil.handleNavigationOnFocus(this, true);
			ReadAnimUtil.slideIn(mTitleLl, ReadAnimUtil.AnimLocation.TOP);
			ReadAnimUtil.slideIn(mRootTitleRl, ReadAnimUtil.AnimLocation.TOP);
			ReadAnimUtil.slideIn(mBottomLl, ReadAnimUtil.AnimLocation.BOTTOM);
		}
	}

	private synchronized void hideReadBar() {
		hideReadBar(true);
	}

	/**
	 * The more menu is hidden along with the bars. onBackPressed passes false so the navigation
	 * handling is left unchanged on back.
	 */
	private synchronized void hideReadBar(boolean resumeNavigation) {
		if (mTitleLl == null)
			return;
		if (mTitleLl.getVisibility() == View.VISIBLE) {
			mReadModelManger.setBarVisible(true);
			gone(mReadProgressRl, mTitleRightLl, mTitleMoreLl);

			ReadAnimUtil.slideOutAndHide(mRootTitleRl, ReadAnimUtil.AnimLocation.TOP);
			ReadAnimUtil.slideOutAndHide(mTitleLl, ReadAnimUtil.AnimLocation.TOP);
			ReadAnimUtil.slideOutAndHide(mBottomLl, ReadAnimUtil.AnimLocation.BOTTOM);

			if (resumeNavigation) {
				ReadUtil.handleNavigationOnFocus(this, false);
			}
		}
	}

	/**
	 * The dialog is built once. Choosing the section already on screen does nothing; any other
	 * choice sets the section id and repeats the begin-load flow. The dialog opens only once a
	 * page has been shown.
	 */
	private void showSectionDialog() {
		if (mSectionDailog == null) {
			mSectionDailog = new SectionDailog(this);
			mSectionDailog.setCallback(new SectionDailog.Callback() {

				@Override
				public void onSectionSelected(TxtBookWordBean selectedBean) {
					if (selectedBean == null || ((getCurPage(TxtReadActivity.this) != null && getCurPage(TxtReadActivity.this).getBookSectionId() == selectedBean.getSectionId())))
						return;
					setCurBookSectionId(TxtReadActivity.this, selectedBean.getSectionId());

					loadInitHttpRead(TxtReadActivity.this);

				}
			});
		}
		if (mCurPage != null) {
			mSectionDailog.showForBook(mCurPage.getBookId(), mCurPage.getBookSectionId(), mCurPage.getBookName());
		}

	}

	private synchronized void showSettingView() {
		if (mSettingView == null)
			return;
		if (mSettingView.getVisibility() == View.GONE) {
			visible(mSettingView);
			Animation slideOut = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_in);
			mSettingView.startAnimation(slideOut);

		}
	}

	/**
	 * Applies the background to the read view only; the night-mode flag comes from SettingManager.
	 * This is used after the read view is rebuilt, when the root view and buttons are already
	 * themed.
	 */
	private void setTxtBg(int theme) {
		boolean isNightMode = SettingManager.isNightMode();
		if (getReadModelManger(TxtReadActivity.this) != null)
			getReadModelManger(TxtReadActivity.this).applyTheme(this, isNightMode, theme);
	}

	/**
	 * Theme indexes of 0 or below are ignored and nothing changes. In night mode the root view is
	 * themed with 5 whatever theme is selected; the reader is given the mode and the index and
	 * picks 5 itself.
	 */
	private void setTxtTheme(boolean isNightMode, int theme) {
		if (theme <= 0)
			return;
		curTheme = theme;
		SettingManager.setThemeIndex(theme);

		if (getReadModelManger(TxtReadActivity.this) != null)
			getReadModelManger(TxtReadActivity.this).applyTheme(this, isNightMode, theme);


		ThemeManager.applyTheme(isNightMode ? 5 : theme, mBookReadRootRl);

		// The button offers the opposite mode: in night mode it shows the daytime label and icon.
		mReadModelTv.setText(getString(isNightMode ? R.string.str_txt_read_daytime : R.string.str_txt_read_night));

		Drawable drawableleft = ContextCompat.getDrawable(this, isNightMode ? R.mipmap.icon_txt_read_daytime : R.mipmap.icon_txt_read_night);

		// setCompoundDrawables draws nothing for a drawable without bounds, so its minimum size is
		// set first; it sits above the label.
		drawableleft.setBounds(0, 0, drawableleft.getMinimumWidth(), drawableleft.getMinimumHeight());

		mReadModelTv.setCompoundDrawables(null, drawableleft, null, null);

	}

	/**
	 * Only one look-ahead request runs at a time; any hook that ends it clears the flag.
	 */
	private void getPreHttpRead(int bookId, long bookSectionId) {
		if (isPreHttpLoading)
			return;
		isPreHttpLoading = true;
		MHRApiClient.getBookRead(bookId, bookSectionId, getPreReadCallBackListener(bookId, bookSectionId));
	}

	/**
	 * Reloads mCurBookSectionId with state NOTHING, pages reset, no animation flag and the
	 * progress dialog enabled.
	 */
	private void getPregressHttpRead() {
		getHttpRead(mBookId, mCurBookSectionId, HttpReadStatus.NOTHING.ordinal(), true, -1, true);

	}

	/**
	 * Wraps the section in a TxtBookWordBean for the access check. On success the section is
	 * reloaded without resetting pages; isSwitchAnim 1 restarts auto reading. On dismissal, auto
	 * reading is stopped and the manager is told the page-down was abandoned. Both paths clear the
	 * controller's processing flag.
	 */
	private void payBookSection(final long bookSectionId, int authority, String bookSectionName,
			String bookSectionTitle, final int loadState, final int isSwitchAnim) {
		TxtBookWordBean bean = new TxtBookWordBean();
		bean.setSectionId(bookSectionId);
		bean.setAuthority(authority);
		bean.setSectionName(bookSectionName);
		bean.setSectionTitle(bookSectionTitle);
		BookSectionClickController.checkSectionAccess(this, mBookId, bean, new BookSectionClickController.BookSectionClickListener() {
			@Override
			public void onSectionReady(TxtBookWordBean bean) {
				loadHttpReadWithState(TxtReadActivity.this, getBookId2(TxtReadActivity.this), bookSectionId, loadState, false, isSwitchAnim);
				BookSectionClickController.processing = false;
			}

			@Override
			public void onDismiss() {
				BookSectionClickController.processing = false;
				if (getReadModelManger(TxtReadActivity.this) != null && getReadModelManger(TxtReadActivity.this).isAutoReading())
					exitAutoMode(TxtReadActivity.this);

				if (getReadModelManger(TxtReadActivity.this) != null)
					getReadModelManger(TxtReadActivity.this).pageDownDismiss();
			}
		}, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
	}

	/**
	 * Saves nothing before the first page is shown. The saved location is the begin position of
	 * the current page, and the record is stored under the user id or the anonymous id before a
	 * sync job is scheduled.
	 */
	private void saveReadHistory() {

		if (mCurPage == null)
			return;
		TxtReadhistoryInfoBean readHistoryBeanTemp = new TxtReadhistoryInfoBean();
		readHistoryBeanTemp.setBookId(mCurPage.getBookId());
		readHistoryBeanTemp.setSectionId(mCurPage.getBookSectionId());
		readHistoryBeanTemp.setBookName(mCurPage.getBookName());
		readHistoryBeanTemp.setSectionName(mCurPage.getBookSectionName());
		readHistoryBeanTemp.setSectionLocation(mCurPage.getBeginPos());
		readHistoryBeanTemp.setLastUpdateTimestamp(String.valueOf((SyncTimeUtil.currentSyncTime())));
		TxtReadHisotryController.saveTxtHistoryInfo(UserInfoController.getUserIdOrAnonymous(), readHistoryBeanTemp);
		JobSchedulerUtil.scheduleJobSix(this);

	}

	/**
	 * Volume keys turn pages only when that option is on, and they are then always consumed.
	 * Within a section the seek bar steps by one; at its end, or in a one-page section whose max
	 * is forced to 1, the manager pages across the section boundary. For example, with max 9 and
	 * progress 9, volume-down calls pageDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (TxtReadConfigUtil.isVolumePageConfig()) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				if (mReadSeekBar == null)
					return true;
				if (mReadSeekBar.getMax() > mReadSeekBar.getProgress() && mReadSeekBar.getMax() > 1) {
					mReadSeekBar.setProgress(mReadSeekBar.getProgress() + 1);

					mReadModelManger.seekTo(mReadSeekBar.getProgress(), mCurBookSectionId);

				} else {
					if (mReadModelManger != null)
						mReadModelManger.pageDown();
				}
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				if (mReadSeekBar == null)
					return true;
				if (mReadSeekBar.getProgress() > 0 && mReadSeekBar.getMax() > 1) {
					mReadSeekBar.setProgress(mReadSeekBar.getProgress() - 1);
					mReadModelManger.seekTo(mReadSeekBar.getProgress(), mCurBookSectionId);

				} else {
					if (mReadModelManger != null)
						mReadModelManger.pageUp();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		boolean bottomMenuVisible = (mSettingView != null && mSettingView.getVisibility() == View.VISIBLE)
				|| (mAutoReadView != null && mAutoReadView.getVisibility() == View.VISIBLE);
		boolean autoReading = mReadModelManger != null && mReadModelManger.isAutoReading();
		boolean menuVisible = mTitleLl != null && mTitleLl.getVisibility() == View.VISIBLE;

		if (bottomMenuVisible || menuVisible || autoReading) {
			hideAutoView();
			hideSettingView();
			hideReadBar(false);
			if (mReadModelManger != null && mReadModelManger.isAutoReading())
				exitAutoAnim();
		} else {
			finishRead();
		}
	}

	/**
	 * The view is rebuilt only when the auto-read model differs from the configured one, but the
	 * current section is always shown again so the page is redrawn in normal mode.
	 */
	private void exitAutoAnim() {
		if (getReadModelManger(TxtReadActivity.this) != null)
			getReadModelManger(TxtReadActivity.this).setAutoReading(false);
		hideAutoView();
		saveReadHistory();

		int modelType = !TxtReadConfigUtil.isLeftAndRightModel() ? 1 : 0;
		if (getReadModelManger(TxtReadActivity.this) != null
				&& getReadModelManger(TxtReadActivity.this).getModelType() != modelType) {
			initPagerWidget(modelType);
			setTxtBg(curTheme);
		}

		if (mGetTxtReadBean != null) {
			showChapterRead(mGetTxtReadBean);
		}

		ToastUtils.showMessageToast("退出自动阅读");
	}

	/**
	 * The collect prompt needs a loaded section, more than COLLECT_TIME elapsed since the first
	 * section was parsed, and a section different from that first one. For example, first section
	 * 10 and four minutes later on section 12 brings up the prompt; still on section 10 closes the
	 * screen directly.
	 */
	private void finishRead() {
		if (mGetTxtReadBean != null && firstSectionTime > 0 && (System.currentTimeMillis() - firstSectionTime > COLLECT_TIME)
				&& firstSectionId != mGetTxtReadBean.getBookSectionId()) {
			backCollectRead();
		} else {
			finish();
		}
	}

	/**
	 * A book already collected closes the screen directly. Otherwise, both buttons close the
	 * screen, and confirm first saves the collect record built from the current section.
	 */
	private void backCollectRead() {
		if (!TxtCollectController.isTxtCollected(UserInfoController.getUserIdOrAnonymous(), mBookId)) {
			final SimpleDialog dialog = new SimpleDialog(this);
			dialog.setInfoTextFormatted(getString(R.string.str_txt_r_finish));

			dialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
					dialog.dismiss();
				}
			});
			dialog.setRightButtonDefaultColor(getString(R.string.str_confirm), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (getTxtReadBean(TxtReadActivity.this) != null) {
						TxtCollectInfoBean lastReadAnimeInfoBean = new TxtCollectInfoBean();

						lastReadAnimeInfoBean.setBookId(getTxtReadBean(TxtReadActivity.this).getBookId());

						lastReadAnimeInfoBean.setBookHideReason(StringUtils.nullToEmpty(getTxtReadBean(TxtReadActivity.this).getBookHideReason()));
						lastReadAnimeInfoBean.setBookName(StringUtils.nullToEmpty((getTxtReadBean(TxtReadActivity.this).getBookName())));
						lastReadAnimeInfoBean.setLastUpdateTimestamp(String.valueOf((SyncTimeUtil.currentSyncTime())));
						TxtCollectController.saveTxtCollectInfo(UserInfoController.getUserIdOrAnonymous(), lastReadAnimeInfoBean);
					}
					finish();
					dialog.dismiss();
				}
			});
			if (!isFinishing())
				dialog.show();
		} else {
			finish();
		}

	}

	@Override
	public void onPause() {
		if (mReadModelManger != null)
			mReadModelManger.onPauseReading();
		super.onPause();
		saveReadHistory();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs before the first-resume early return so the saved brightness is applied on every
		// resume.
		SettingManager.setBrightness(TxtReadActivity.this, SettingManager.getBrightness());
		if (mReadTipModule != null) {
			if (TxtReadConfigUtil.isLeftAndRightModel()) {
				mReadTipModule.showVerticalSideTip(!SettingManager.isLeftModel());
			} else {
				mReadTipModule.showConditionalTip(false);
			}
		}
		// The loading view and the title bar are moved below the status bar on every resume,
		// whether the status bar is shown or hidden.
		int statusBarHeight = ScreenUtils.getStatusBarHeight(this);

		mReadLoadView.setPadding(0, statusBarHeight, 0, 0);
		mRootTitleRl.setPadding(0, statusBarHeight, 0, 0);

		if (TxtReadConfigUtil.isShowStartBarConfig()) {
			ReadUtil.showStatusBar(this);
		} else {
			ReadUtil.hideStatusBar(this);
		}

		// The first resume follows initView, which has just built everything, so the rebuild
		// checks are skipped.
		if (isFitstOnResume) {
			isFitstOnResume = false;
			return;
		}
		boolean newShowBottom = TxtReadConfigUtil.isShowBottomInfo();
		boolean isShowStatusBar = TxtReadConfigUtil.isShowStartBarConfig();
		int modelType = !TxtReadConfigUtil.isLeftAndRightModel() ? 1 : 0;

		// The view is rebuilt when the page model changed (unless auto reading, which may use the
		// other model) or when the bottom-info or status-bar settings changed. Without a loaded
		// section it falls back to the begin-load flow.
		if (((mReadModelManger != null && mReadModelManger.getModelType() != modelType && !mReadModelManger.isAutoReading()) || isShowBottomInfo != newShowBottom
				|| isShowStateBar != isShowStatusBar)) {

			isShowBottomInfo = newShowBottom;
			isShowStateBar = isShowStatusBar;

			initPagerWidget(modelType);
			setTxtBg(curTheme);
			if (mGetTxtReadBean == null) {
				getInitHttpRead();
				return;
			}
			showChapterRead(mGetTxtReadBean);

			if (curTextSize == 0)
				curTextSize = SettingManager.getTextSize();

			if (getReadModelManger(TxtReadActivity.this) != null)
				getReadModelManger(TxtReadActivity.this).setTextSize(curTextSize, preReadBeanList);

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the layout extend into the notch area and sets a dark status bar style before the
		// content is built.
		new NotchScreenManager().setDisplayInNotch(this);
		ReadUtil.setDarkStatusBar(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws when the receiver is not registered, so that case is only
		// logged.
		try {
			unregisterReceiver(receiver);
		} catch (Exception ex) {
			Logger.logError("Receiver not registered");
		}

	}

	@Override
	public String currentScreenName() {
		return "小说阅读页";
	}

	/**
	 * Receives the reader's events and turns them into loads, bar updates and panel changes.
	 */
	public class ReadListener implements OnReadStateChangeListener {

		public ReadListener() {
		}

		@Override
		public void onChapterChanged(final long last_bookSectionId) {

			dismissReadBar(TxtReadActivity.this);
			dismissSettingView(TxtReadActivity.this);
			dismissAutoView(TxtReadActivity.this);

			if (last_bookSectionId == -2) {
				if (getReadLoadView(TxtReadActivity.this) != null)
					getReadLoadView(TxtReadActivity.this).showNoNextChapter();
                if (getReadModelManger(TxtReadActivity.this) != null && getReadModelManger(TxtReadActivity.this).isAutoReading()) {
                    exitAutoMode(TxtReadActivity.this);
                }

				return;
			}
			loadNextHttpRead(TxtReadActivity.this, getBookId2(TxtReadActivity.this), last_bookSectionId, HttpReadStatus.NEXT_SECTION_LOADING.ordinal(), false);

		}

		@Override
		public void onShadeToggled(boolean isAutoReading) {
			if (isAutoReading) {
				displayAutoView(TxtReadActivity.this);
			} else {
				dismissAutoView(TxtReadActivity.this);
			}
		}

		@Override
		public void onLoadStatusChanged(int status) {
			Logger.logWarning("onLoadChapterFailure:" + status);
		}

		@Override
		public void onPageTurnStart() {
			dismissReadBar(TxtReadActivity.this);
			dismissSettingView(TxtReadActivity.this);
			dismissAutoView(TxtReadActivity.this);
		}

		@Override
		public void onMenuClicked() {
			switchReadBar(TxtReadActivity.this);

		}

		@Override
		public void onPageSelected(PageInfoBean pageInfoBean) {

			if (pageInfoBean != null && getReadSeekBar(TxtReadActivity.this) != null && pageInfoBean.getTotalPageNum() > 0) {
				Logger.logWarning("onPageChanged:bookSectionId=" + pageInfoBean.getBookSectionId() + "-" + pageInfoBean.getPageNum());
				setCurPage(TxtReadActivity.this, pageInfoBean);
				setCurBookSectionId(TxtReadActivity.this, pageInfoBean.getBookSectionId());
				getTitleTv(TxtReadActivity.this).setText(StringUtils.nullToEmpty(pageInfoBean.getBookSectionName()));
				getReadSeekBar(TxtReadActivity.this).setMax(pageInfoBean.getTotalPageNum() - 1);
				if (getReadSeekBar(TxtReadActivity.this).getMax() >= (pageInfoBean.getPageNum() - 1)) {
					getReadSeekBar(TxtReadActivity.this).setProgress(pageInfoBean.getPageNum() - 1);
					getReadProgressTv(TxtReadActivity.this).setText("-" + pageInfoBean.getPageNum() + "/" + (getReadSeekBar(TxtReadActivity.this).getMax() + 1));
					adjustTitleOffset(TxtReadActivity.this);
				}

				if (pageInfoBean.getTotalPageNum() == 1) {
					getReadSeekBar(TxtReadActivity.this).setMax(1);
					getReadSeekBar(TxtReadActivity.this).setProgress(1);
					getReadProgressTv(TxtReadActivity.this).setText("-1/1");
					adjustTitleOffset(TxtReadActivity.this);
				}
			}
		}

		@Override
		public void onChapterLoaded(long new_bookSectionId) {
			dismissReadBar(TxtReadActivity.this);
			dismissSettingView(TxtReadActivity.this);
			dismissAutoView(TxtReadActivity.this);
			if (new_bookSectionId == -1) {
				if (getReadLoadView(TxtReadActivity.this) != null)
					getReadLoadView(TxtReadActivity.this).showNoPrevChapter();
				return;
			}

			if (getReadModelManger(TxtReadActivity.this) != null)
				getReadModelManger(TxtReadActivity.this).startLoading();

			loadHttpRead(TxtReadActivity.this, getBookId2(TxtReadActivity.this), new_bookSectionId, HttpReadStatus.PRE_SECTION_LOADING.ordinal(), false);

		}

		@Override
		public void onProgressChanged2(int total_num, int cur_num) {
			Logger.logWarning("onChapterTotalPagesChanged==" + total_num + " curPage=" + cur_num);
			if (total_num > 0 && total_num >= cur_num && cur_num > 0) {
				getReadSeekBar(TxtReadActivity.this).setMax(total_num - 1);
				getReadSeekBar(TxtReadActivity.this).setProgress(cur_num - 1);
				if (total_num == 1) {
					getReadSeekBar(TxtReadActivity.this).setMax(1);
					getReadSeekBar(TxtReadActivity.this).setProgress(1);
				}

				getReadProgressTv(TxtReadActivity.this).setText("-" + cur_num + "/" + total_num);
			}
		}

	}

	/**
	 * Stored for the settings screen, which receives it as the "iaAuto" extra.
	 */
	public void setAutoPay(boolean isAutoPay) {
		this.isAutoPay = isAutoPay;
	}

	// Shifts the title left by the width of the page counter so both stay centred together
	private void titleOffset() {
		// The counter text width plus the space_5 dimension becomes the title's right margin and
		// the counter's negative left margin. For example, 40 px of text plus 10 px gives margins
		// of 50 and -50. Both views must have LinearLayout parameters for the casts to hold.
		if (mReadProgressTv == null || mTitleTv == null)
			return;
		String readProgressTvStr = StringUtils.nullToEmpty(mReadProgressTv.getText());
		Rect bounds = new Rect();
		mReadProgressTv.getPaint().getTextBounds(readProgressTvStr, 0, readProgressTvStr.length(), bounds);
		int boundW = bounds.width() + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);

		ViewGroup.MarginLayoutParams ll = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
		ll.setMargins(0, 0, boundW, 0);
		mTitleTv.setLayoutParams(ll);

		ViewGroup.MarginLayoutParams ll2 = (LinearLayout.LayoutParams) mReadProgressTv.getLayoutParams();
		ll2.setMargins(-boundW, 0, 0, 0);
		mReadProgressTv.setLayoutParams(ll2);
	}
}
