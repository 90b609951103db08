package com.soltetia.cartoon.config;

import android.app.Activity;

import com.brinotor.http.util.FastJsonTools;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.common.dialog.PaySectionDialog;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.incentivelog.RewardLogBean;
import com.soltetia.cartoon.module.incentivelog.RewardRequestLog;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.rewardvideo.AmRewardVideo;
import com.soltetia.cartoon.rewardvideo.BaseRewardVideo;
import com.soltetia.cartoon.rewardvideo.GdtRewardVideo;
import com.soltetia.cartoon.rewardvideo.TTRewardVideo;
import com.soltetia.cartoon.rewardvideo.YouTuiRewardVideo;

import java.util.Calendar;

/**
 * One screen's rewarded video: picks the vendor's BaseRewardVideo for the ad the server chose,
 * preloads it, plays it on a tap, and tells the screen through RewardVideoCallback once the video
 * has been watched. Whether a reward is granted is only ever decided by the server's answer inside
 * BaseRewardVideo.
 *
 * For the reader it also keeps the reading-ad state across launches: how many reward dialogs were
 * shown today (-1 once the user hid them for today), the chapters read since, the last strategy
 * the server sent, and until when ads are removed after a watched video.
 */
public class RewardVideoManager {

    /** Told when a video was watched to its end. */
    public interface RewardVideoCallback {
        void onVideoComplete();
    }

    private static final String KEY_SHOW_AD_COUNT = "reward_read_show_ad_count";
    private static final String KEY_SHOW_AD_TIME = "reward_read_show_ad_time";
    private static final String KEY_PLAY_AD_TIME = "reward_read_play_ad_time";
    private static final String KEY_SECTION_COUNT = "reward_read_section_count";
    private static final String KEY_AD_STRATEGY = "reward_read_ad_strategy";

    /** Ad vendor ids as the server sends them. */
    private static final int VENDOR_GDT = 4;
    private static final int VENDOR_GDT_SDK = 16;
    private static final int VENDOR_TOUTIAO = 46;
    private static final int VENDOR_AM = 78;
    private static final int VENDOR_YOUTUI = 79;

    private Activity activity;
    private int bookId;
    private int chapterId;
    private BaseRewardVideo rewardVideo;
    private RewardVideoCallback rewardVideoCallback;
    private MangaSectionClickController.MangaSectionClickListener sectionClickListener;
    /** Set once the user asked to play, so closing the pay dialog does not drop the playing ad. */
    private boolean showRequested;

    public RewardVideoManager(Activity activity) {
        this(activity, 0, 0);
    }

    public RewardVideoManager(Activity activity, int bookId, int chapterId) {
        this.activity = activity;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void setRewardVideoCallback(RewardVideoCallback callback) {
        this.rewardVideoCallback = callback;
        if (rewardVideo != null) {
            rewardVideo.setCallback(callback);
        }
    }

    /** The listener the retry dialog reports to when it closes. */
    public void setSectionClickListener(MangaSectionClickController.MangaSectionClickListener listener) {
        this.sectionClickListener = listener;
        if (rewardVideo != null) {
            rewardVideo.setSectionListener(listener);
        }
    }

    /** Preloads the ad offered in the pay dialog; a reward granted for it unlocks the chapter there. */
    public void loadPayDialogReward(PaySectionDialog dialog, GetIncentiveVideoAdBean bean) {
        BaseRewardVideo video = createRewardVideo(bean);
        if (video != null) {
            video.startAd(dialog, bean);
        }
    }

    /** Preloads the ad a web page (sign-in, task centre) asked for. */
    public void loadRewardVideo(GetIncentiveVideoAdBean bean) {
        BaseRewardVideo video = createRewardVideo(bean);
        if (video != null) {
            video.initAdData(bean);
        }
    }

    /** Preloads the reader's ad for the given manga and the chapter that comes next. */
    public void setRewardAdData(GetIncentiveVideoAdBean bean, int mangaId, int nextChapterId) {
        this.bookId = mangaId;
        this.chapterId = nextChapterId;
        loadRewardVideo(bean);
    }

    /** Plays the preloaded ad (or waits for it to finish loading and plays it then). */
    public void showRewardAd() {
        if (rewardVideo == null) {
            Logger.logError("RewardVideoManager showRewardAd: no ad loaded");
            return;
        }
        showRequested = true;
        rewardVideo.handleAdClick();
        rewardVideo.showAd();
    }

    /**
     * Records what the user did with a reward offer: type 1 is the reader's dialog (action 0 play,
     * 1 cancel, 2 hide for today), type 0 a sign-in page button (action is its id).
     */
    public void handleAdAction(int type, int action) {
        RewardLogBean log = new RewardLogBean();
        log.setAdPosition(type);
        log.setAdDesc(String.valueOf(action));
        log.setDate(String.valueOf(System.currentTimeMillis()));
        RewardRequestLog.sendRewardLog("reward_dialog_action", log);
    }

    /** Called when the pay dialog closes: an ad not asked to play is dropped with it. */
    public void release() {
        if (!showRequested) {
            releaseRewardVideo();
        }
    }

    /** Drops the ad and every reference to the screen. */
    public void releaseRewardVideo() {
        if (rewardVideo != null) {
            rewardVideo.setCallback(null);
            if (rewardVideo instanceof YouTuiRewardVideo) {
                ((YouTuiRewardVideo) rewardVideo).destroyAd();
            }
            rewardVideo = null;
        }
        showRequested = false;
    }

    private BaseRewardVideo createRewardVideo(GetIncentiveVideoAdBean bean) {
        releaseRewardVideo();
        if (bean == null || activity == null) {
            return null;
        }
        BaseRewardVideo video;
        switch (bean.getAdVendorId()) {
            case VENDOR_GDT:
            case VENDOR_GDT_SDK:
                video = new GdtRewardVideo(activity, bookId, chapterId);
                break;
            case VENDOR_TOUTIAO:
                video = new TTRewardVideo(activity, bookId, chapterId);
                break;
            case VENDOR_AM:
                video = new AmRewardVideo(activity, bookId, chapterId);
                break;
            case VENDOR_YOUTUI:
                video = new YouTuiRewardVideo(activity, bookId, chapterId);
                break;
            default:
                Logger.logError("RewardVideoManager: no reward video for vendor " + bean.getAdVendorId());
                return null;
        }
        video.setCallback(rewardVideoCallback);
        if (sectionClickListener != null) {
            video.setSectionListener(sectionClickListener);
        }
        rewardVideo = video;
        return video;
    }

    /************************************ reader state ***************************************/

    /** Reward dialogs shown today; -1 once the user hid them for today. */
    public int getShowAdCount() {
        return SharedPreferencesController.getInt(KEY_SHOW_AD_COUNT, 0);
    }

    public void setShowAdCount(int count) {
        SharedPreferencesController.putInt(KEY_SHOW_AD_COUNT, count);
        SharedPreferencesController.putLong(KEY_SHOW_AD_TIME, System.currentTimeMillis());
    }

    /** When the shown count last changed (0 when never); the reader starts a new day after it. */
    public long getShowAdTime() {
        return SharedPreferencesController.getLong(KEY_SHOW_AD_TIME, 0L);
    }

    /** A reward dialog was shown. */
    public void onAdShown() {
        setShowAdCount(Math.max(0, getShowAdCount()) + 1);
    }

    /** Chapters read since the count was last cleared. */
    public int getSectionCount() {
        return SharedPreferencesController.getInt(KEY_SECTION_COUNT, 0);
    }

    public void addReadSectionCount(int count) {
        SharedPreferencesController.putInt(KEY_SECTION_COUNT, getSectionCount() + count);
    }

    /** Until when ads stay removed after a watched video (0 when they are not). */
    public long getPlayAdTime() {
        return SharedPreferencesController.getLong(KEY_PLAY_AD_TIME, 0L);
    }

    /** A video was watched: ads stay removed for the rest of the day. */
    public void saveRemoveAdTime() {
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(Calendar.MINUTE, 59);
        endOfDay.set(Calendar.SECOND, 59);
        endOfDay.set(Calendar.MILLISECOND, 999);
        SharedPreferencesController.putLong(KEY_PLAY_AD_TIME, endOfDay.getTimeInMillis());
    }

    /** A new day: the shown count, the chapter count and the removal are cleared. */
    public void clearAdState() {
        SharedPreferencesController.putInt(KEY_SHOW_AD_COUNT, 0);
        SharedPreferencesController.putLong(KEY_SHOW_AD_TIME, 0L);
        SharedPreferencesController.putInt(KEY_SECTION_COUNT, 0);
        SharedPreferencesController.putLong(KEY_PLAY_AD_TIME, 0L);
    }

    /** The last strategy the server sent, or null when none was kept. */
    public GetAdStrategyBean.AdShowStrategy getAdStrategy() {
        String json = SharedPreferencesController.getString(KEY_AD_STRATEGY, "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return FastJsonTools.parseObject(json, GetAdStrategyBean.AdShowStrategy.class);
    }

    public void saveAdStrategy(GetAdStrategyBean.AdShowStrategy strategy) {
        if (strategy != null) {
            SharedPreferencesController.putString(KEY_AD_STRATEGY, FastJsonTools.toJson(strategy));
        }
    }
}
