package com.soltetia.cartoon.activities;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetAdStrategyBean;
import com.soltetia.cartoon.bean.GetMangaPromotionActivityBean;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.dialog.ComicSectionDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.ACGReadWebView;
import com.soltetia.cartoon.common.view.read.LeftRightReadView;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView;
import com.soltetia.cartoon.common.view.read.ReadBottomInfoModule;
import com.soltetia.cartoon.common.view.read.ReadBottomView;
import com.soltetia.cartoon.common.view.read.ReadLightBottomView;
import com.soltetia.cartoon.common.view.read.ReadSetupBottomView;
import com.soltetia.cartoon.common.view.read.ReadTipModule;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.manga.MangaSectionController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.OfflineMangaController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import java.util.ArrayList;
import java.util.HashMap;

public class ReadActivity extends BaseActivity {

    private SimpleDraweeView mBuyBook;//悬浮书籍
    private boolean isGone = false;
    private LeftRightReadView mLeftRightRv;
    private TextView mTitleTv;
    private View mReadTopView;
    private ReadLightBottomView mReadLightBottomView;
    private ReadBottomView mReadBottomView;
    private ReadSetupBottomView mReadSetupBottomView;
    private View mReadSetupBottomVi;
    private ReadAutomaticBottomView mReadAutomaticBottomView;
    private SimpleDialog mIsNetworkDialog;
    private ComicSectionDialog mDetailSectionDialog;
    // tip
    private ReadTipModule mReadTipModule;
    private ACGReadWebView mAcgReadWebView;
    private int mangaId = -1;
    private int previousId = 0, nextId = 0;
    private int mReadNextId = 0;
    private int realPreChapter, realNextChapter;
    // 最上侧，最下侧切片修复变量
    private int TOP_BOTTOM_INCISE_DISTANCE;
    /**
     * Always a quarter of TOP_BOTTOM_INCISE_DISTANCE; both are set by addCutTopDown.
     */
    private int TOP_BOTTOM_INCISE_RESTE;
    private int mangaType = -1;
    //打开漫画信息
    private ArrayList<ReadMangaEntity> readMangaEntities;
    private MangaSectionBean currentMangaSection;

    private boolean readPreIsWai;
    private boolean readNextIsWai;
    private boolean isLoadMangaSection;
    private boolean isStartBeginLoad;

    //用于判断是否阅读过
    private boolean isRecordRead=false;
    //用于判断是否点击不感兴趣
    private boolean isRecordDislike=false;

    private int interstitialRealPre;
    private int interstitialRealNext;

    private boolean interstitialPreIsWai;
    private boolean interstitialNextIsWai;
    private boolean isLoadTopDownInterstitial;//标记广告图是否展示
    private boolean isLoadLeftRightInterstitial;//标记广告图是否展示
    private boolean isNetShow;

    private int isVipRemoveAdRecommend;

    private int isVipRemoveAdAfterLastPage;

    private int interstitialPreviousId;
    private int interstitialNextId;

    private ProgressBar mBeginLoadPb;
    private View mBeginLoadVi, mBeginLoadIv;
    private ReadBottomInfoModule mReadBottomInfoModule;
    private RewardVideoManager mRewardVideoManager;

    private int mRotation;
    private GetAdStrategyBean mAdStrategyBean;
    private int showBottomState = 1;
    /*--------------------------------------------------------*/
    /*---------------------ACGRead API------------------------*/
    /*---------------------START------------------------------*/

    private MangaSectionBean acgAppPay(String chapterId_string, String sectionId_string, boolean load, boolean touch_click) {
        String sectionId = sectionId_string;
        GetSectionsBean bean_temp = MangaSectionController.sectionsByManga.get(mangaId);
        if (bean_temp != null) {
            // Words, rolls and episodes are searched in that order, and the first match wins. Null
            // is returned when the manga's sections are not cached or none match.
            MangaSectionBean tmp = chapterIdToSectionsBean(sectionId, bean_temp.getMangaWords());
            if (tmp == null)
                tmp = chapterIdToSectionsBean(sectionId, bean_temp.getMangaRolls());
            if (tmp == null)
                tmp = chapterIdToSectionsBean(sectionId, bean_temp.getMangaEpisode());
            if (tmp == null) {
                return null;
            }

            // Only sections with the low authority bit set go through the purchase check; all
            // others are returned directly.
            if ((tmp.getAuthority() & 1) == 1) {
                int real_section_id = tmp.getSectionId();
                boolean paid = false;

                if (MangaSectionClickController.getUserPurchaseCache() != null){
                    // The purchase cache is keyed by manga id, and then by the section id as a
                    // string. A section counts as bought only when its value is Integer 1.
                    HashMap purchaseMap =(HashMap) MangaSectionClickController.getUserPurchaseCache().get(mangaId);
                    if (purchaseMap != null && purchaseMap.get(""+real_section_id) != null) {
                        if (1 == (Integer) purchaseMap.get(""+real_section_id)) {
                            paid = true;
                        }
                    }
                }

                // A bought section always becomes current and triggers the script call, whatever
                // the value of load.
                if (paid) {
                    currentMangaSection = tmp;
                    mAcgReadWebView.callJavascript();
                    return tmp;
                }
                // When the section is not bought, the payment flow is started and null is
                // returned, the same result as a lookup miss.
                payMangaSection(real_section_id,
                        tmp.getAuthority(),
                        StringUtils.nullToEmpty(tmp.getSectionName()),
                        StringUtils.nullToEmpty(tmp.getSectionTitle()),
                        true, tmp, touch_click);
            } else {
                // For free sections, load controls only whether this becomes the current section
                // and the script is called. The bean is returned either way.
                if (load){

                    currentMangaSection = tmp;
                    mAcgReadWebView.callJavascript();
                }
                return tmp;
            }
        }
        return null;
    }

    /**
     * A false result means the web view took the read (or payment was started, or the section was
     * not found). A true result means the native reader path was used.
     */
    private boolean acgRead(int comicId_, int section_id_, String tag) {
        boolean offline = false;
        // An id of -1 skips the offline check. A downloaded section takes precedence over any
        // given tag.
        if (comicId_ != -1 && section_id_ != -1) {
            offline = OfflineMangaController.isSectionOffline(comicId_, section_id_);
        }
        if (offline) {
            // If the web reader is showing, it is hidden and the native read state is reset before
            // the offline pages load.
            if (mAcgReadWebView.getWebVisibility() == View.VISIBLE) {
                mAcgReadWebView.setWebVisibility(View.INVISIBLE);
                showSimpleInfo();
                resetSection();
                clearReadManga();
            }

            getHttpRead(comicId_, section_id_, true);
            return true;
        }
        // A non-empty tag is loaded as a URL straight away, with no purchase check.
        if (!StringUtils.isEmpty(tag)) {
            acgReadLoadUrl(tag);
            return false;
        }
        MangaSectionBean tmp = null;
        GetSectionsBean bean_temp = MangaSectionController.sectionsByManga.get(comicId_);
        if (bean_temp != null) {
            tmp = sectionIdToSectionsBean(section_id_, bean_temp.getMangaWords());
            if (tmp == null)
                tmp = sectionIdToSectionsBean(section_id_, bean_temp.getMangaRolls());
            if (tmp == null)
                tmp = sectionIdToSectionsBean(section_id_, bean_temp.getMangaEpisode());
            if (tmp == null)
                return false;

            if ((tmp.getAuthority() & 1) == 1) {
                boolean paid = false;
                //添加下是否已经购买
                if (MangaSectionClickController.getUserPurchaseCache() != null){
                    HashMap purchaseMap = (HashMap) MangaSectionClickController.getUserPurchaseCache().get(comicId_);
                    if (purchaseMap != null && purchaseMap.get("" + section_id_) != null) {
                        if (1 == (Integer) purchaseMap.get("" + section_id_)) {
                            paid = true;
                        }
                    }
                }

                // An unbought paid section opens the payment flow and is not loaded.
                if (!paid) {
                    payMangaSection(section_id_,
                            tmp.getAuthority(),
                            StringUtils.nullToEmpty(tmp.getSectionName()),
                            StringUtils.nullToEmpty(tmp.getSectionTitle()),
                            true, tmp, true);
                    return false;
                }
            }
            // The section URL replaces the tag, and the title bar is updated before loading.
            tag = tmp.getSectionUrl();
            String section_name = StringUtils.nullToEmpty(tmp.getSectionName());
            String page_title = StringUtils.nullToEmpty(tmp.getSectionTitle());
            currentMangaSection = tmp;
            mTitleTv.setText(section_name + "  " + page_title);
        }
        if (!StringUtils.isEmpty(tag)) {
            acgReadLoadUrl(tag);
            return false;
        }
        //回调java获取url
        if (bean_temp == null){
            getSection(comicId_, section_id_);
        }
        return true;
    }

    private void acgReadLoadUrl(String url) {
        // The web view is resumed before loading. Its visibility changes only from INVISIBLE,
        // which also hides the native bottom info.
        mAcgReadWebView.resume();
        if (mAcgReadWebView.getWebVisibility() == View.INVISIBLE) {
            mReadBottomInfoModule.hide();
            mAcgReadWebView.setWebVisibility(View.VISIBLE);
        }
        dismissBeginLoad();
        mAcgReadWebView.loadReadUrl(url);
    }

    private void acgReadNoButton() {
        showToast(R.string.str_read_acg_manga);
    }

    /**
     * Returns true while the web reader is visible, after telling the user the action is not
     * available there. Callers should then skip their native handling.
     */
    private boolean acgReadNoClick() {
        if (mAcgReadWebView != null && mAcgReadWebView.getWebVisibility() == View.VISIBLE) {
            acgReadNoButton();
            return true;
        }
        return false;
    }
    /*--------------------------------------------------------*/
    /*---------------------ACGRead API------------------------*/
    /*---------------------END--------------------------------*/

    private void addCutTopDown(ReadMangaEntity readMangaEntity, ArrayList<ReadMangaEntity> sliceTempList) {
        // Each slice is at most 4/3 of the clip width tall, so one long strip never fills a whole
        // screen. For example, on a 1080-wide screen with an 800-wide image, the step is 800*4/3 =
        // 1066 and the leftover threshold is 1066/4 = 266. A 2500-high image gives slices 0-1066,
        // 1066-2132 and 2132-2500. A 2300-high image gives 0-1066 and 1066-2300, because its 168
        // leftover is folded into the last slice.
        int tranferIntervalAdvance = 4;//以4 3为基础切，防止太长的横条占一整个屏幕
        int clipLength;
        int screenCliplength;
        ReadMangaEntity newReadMangaEntity = null;

        // 这边图片低于屏幕宽度的，用图片宽度做为剪切的宽
        int screenWidth = ManhuarenApplication.getWidth();
        int width = readMangaEntity.getWidth() > screenWidth ? screenWidth : readMangaEntity.getWidth();
        // 切图
        screenCliplength = width * tranferIntervalAdvance / 3;
        // These two fields are overwritten on every call, so they always describe the most
        // recently sliced image, not a fixed screen value.
        TOP_BOTTOM_INCISE_DISTANCE = screenCliplength;
        // 步长的 1/4
        TOP_BOTTOM_INCISE_RESTE = screenCliplength / tranferIntervalAdvance;
        int separate_num = readMangaEntity.getHeight() / screenCliplength;
        clipLength = separate_num;
        if (separate_num > 0) {
            for (int i = 0; i < separate_num; i++) {
                // Slices are clones that differ only in their top and bottom Y range; every one is
                // tagged TOP.
                newReadMangaEntity = (ReadMangaEntity) readMangaEntity.clone();
                newReadMangaEntity.setTopY(screenCliplength * i);
                newReadMangaEntity.setBottomY(screenCliplength * (i + 1));
                newReadMangaEntity.setPicLocation(ReadLocationType.TOP);
                sliceTempList.add(newReadMangaEntity);
            }

            // 还有剩余的，且比步长小，切给上一个
            int height = readMangaEntity.getHeight() % screenCliplength;
            if ((height > 0)) {
                // A leftover below a quarter of the step is merged into the previous slice instead
                // of becoming a sliver of its own.
                if (height < TOP_BOTTOM_INCISE_RESTE && newReadMangaEntity != null) {// 剩余的太小，给上一个增加高度
                    newReadMangaEntity.setBottomY(readMangaEntity.getHeight());
                } else// 剩余的比较大，不换新的图单独成一个
                {
                    if (clipLength != 0) {
                        newReadMangaEntity = (ReadMangaEntity) readMangaEntity.clone();
                        newReadMangaEntity.setTopY(screenCliplength * clipLength);
                        newReadMangaEntity.setBottomY(readMangaEntity.getHeight());
                        newReadMangaEntity.setPicLocation(ReadLocationType.TOP);
                        sliceTempList.add(newReadMangaEntity);
                    }
                }
            }
        } else {// 图片很短，不切分
            // An image shorter than one step (the division gives 0) becomes a single slice
            // covering its full height.
            ReadMangaEntity temp = (ReadMangaEntity) readMangaEntity.clone();
            temp.setTopY(0);
            temp.setBottomY(readMangaEntity.getHeight());
            temp.setPicLocation(ReadLocationType.TOP);
            sliceTempList.add(temp);
        }
    }

    /**
     * 保存漫画
     */
    private synchronized void addReadMangaEntities(ArrayList<ReadMangaEntity> readMangaEntities_, boolean safe_) {
        // Entities from the incoming list are updated in place and then inserted, not copied.
        // appReadCount is the batch size and appCurRead is the 1-based position within the batch.
        ArrayList<ReadMangaEntity> dest = new ArrayList<>();
        int pre_size = readMangaEntities.size();
        int newEntitieSize = readMangaEntities_.size();
        for (int index = 0; index < newEntitieSize; index++) {
            ReadMangaEntity entity = readMangaEntities_.get(index);
            entity.setAppReadCount(newEntitieSize);
            entity.setAppCurRead(index + 1);
            // Appending (safe_ true) continues numbering after the existing entries. With 10
            // already held, new items get seeReadLen 10 and progress 10, 11 and so on.
            if (safe_) {
                entity.setSeeReadLen(pre_size);
                entity.setCurReadProgress(index + pre_size);
            } else {
                entity.setSeeReadLen(0);
                entity.setCurReadProgress(index);
            }
            dest.add(entity);
        }

        // Prepending inserts the new batch at index 0, so every existing entry is shifted by the
        // batch size. This keeps curReadProgress equal to the list index: with 10 held and 5
        // prepended, the old entries move from 0-9 to 5-14.
        if (!safe_) {
            for (int i = 0; i < readMangaEntities.size(); i++) {
                readMangaEntities.get(i).setSeeReadLen(readMangaEntities.get(i).getSeeReadLen() + newEntitieSize);
                readMangaEntities.get(i).setCurReadProgress(readMangaEntities.get(i).getCurReadProgress() + newEntitieSize);
            }
            readMangaEntities.addAll(0, dest);
        } else {
            readMangaEntities.addAll(dest);
        }
    }

    private void applyWindowInsetsListener() {
        // The insets listener is registered only on API 35 and later; older versions get no
        // handling here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rl_root),
                    this::handleWindowInsets);
        }
    }

    private void backCollectRead() {
        // A manga that is already collected closes the reader without asking.
        if (CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mangaId)) {
            finish();
            return;
        }
        SimpleDialog dialog = new SimpleDialog(this);
        dialog.setInfoTextFormatted(getString(R.string.str_r_finish));
        // Cancel closes the reader without saving.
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
                // Confirm saves the collect entry only when a current entity exists, using the
                // sync clock as its update time. It closes the reader in either case.
                if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                    CollectInfoBean collectInfoBean = new CollectInfoBean();
                    collectInfoBean.setMangaId(StringUtils.intToString(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaId()));
                    collectInfoBean.setMangaName(StringUtils.nullToEmpty(ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName()));
                    collectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentSyncTime()));
                    CollectController.saveCollectInfo(UserInfoController.getUserIdOrAnonymous(), collectInfoBean);
                }
                finish();
                dialog.dismiss();
            }
        });
        // The dialog is not shown while the activity is finishing, since showing a window for a
        // finishing activity can throw.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @NonNull
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_left) {
                    // 关闭界面
                    callFinishRead(ReadActivity.this);
                    ClickRecordUtil.trackReadBack(ReadActivity.this);
                } else if (id == R.id.iv_buy_book) {
                    // The route is opened only when the view's tag holds a promotion activity.
                    if (view.getTag() != null && view.getTag() != null && view.getTag() instanceof GetMangaPromotionActivityBean.MangaActivity) {
                        GetMangaPromotionActivityBean.MangaActivity mangaActivity = (GetMangaPromotionActivityBean.MangaActivity) view.getTag();
                        RouterUtil.openRoute(ReadActivity.this, mangaActivity.getRouteUrl(), mangaActivity.getRouteParams());
                    }
                } else if (id == R.id.iv_right) {
                    //根据目录切换位置找到漫画
                    int section_id = 0;
                    String section_name = "";
                    String title = "";
                    // For the report, the id and name come from the current entity when there is
                    // one, or else from the current section. The id is -1 when neither exists, and
                    // the title is set only from an entity.
                    if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) == null) {
                        if (ReadActivity.getCurrentMangaSection(ReadActivity.this) != null) {
                            section_id = ReadActivity.getCurrentMangaSection(ReadActivity.this).getSectionId();
                            section_name = ReadActivity.getCurrentMangaSection(ReadActivity.this).getSectionName();
                        } else {
                            section_id = -1;
                        }
                    } else {
                        section_id = ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getSectionId();
                        section_name = ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getSectionName();
                        title = ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName();
                    }
                    ReportUtil.reportContent(ReadActivity.this, 0, ReadActivity.getMangaId(ReadActivity.this), section_id, title, section_name);
                } else if (id == R.id.iv_right2) {
                    Intent intent = new Intent(ReadActivity.this, DownloadActivity.class);
                    intent.putExtra("mangaId", ReadActivity.getMangaId(ReadActivity.this));
                    // The download screen is opened with an empty cover; the title is added only
                    // when a current entity exists.
                    intent.putExtra("mangaCover", "");
                    if (ReadActivity.getCurrentReadMangaEntity(ReadActivity.this) != null) {
                        intent.putExtra("mangaTitle", ReadActivity.getCurrentReadMangaEntity(ReadActivity.this).getMangaName());
                    }
                    startActivity(intent);
                    ClickRecordUtil.trackReadDownloadClick(ReadActivity.this);
                }
            }
        };
    }

    // 供回调和监听器访问的静态方法

    public static GetAdStrategyBean getAdStrategyBean(ReadActivity activity) {
        // These static accessors let callbacks and listeners reach this activity's private state.
        // The activity passed in must not be null. Setters only assign the field; they do not
        // refresh any view.
        return activity.mAdStrategyBean;
    }


    public static View getBeginLoadIv(ReadActivity activity) {
        return activity.mBeginLoadIv;
    }


    public static ProgressBar getBeginLoadPb(ReadActivity activity) {
        return activity.mBeginLoadPb;
    }


    public static View getBeginLoadVi(ReadActivity activity) {
        return activity.mBeginLoadVi;
    }

    public static SimpleDraweeView getBuyBook(ReadActivity activity) {
        return activity.mBuyBook;
    }

    public static ComicSectionDialog getDetailSectionDialog(ReadActivity activity) {
        return activity.mDetailSectionDialog;
    }

    public static SimpleDialog getIsNetworkDialog(ReadActivity activity) {
        return activity.mIsNetworkDialog;
    }

    public static LeftRightReadView getLeftRightRv(ReadActivity activity) {
        return activity.mLeftRightRv;
    }

    public static ReadAutomaticBottomView getReadAutomaticBottomView(ReadActivity activity) {
        return activity.mReadAutomaticBottomView;
    }

    public static ReadBottomView getReadBottomView(ReadActivity activity) {
        return activity.mReadBottomView;
    }

    public static ReadLightBottomView getReadLightBottomView(ReadActivity activity) {
        return activity.mReadLightBottomView;
    }

    public static int getReadNextId(ReadActivity activity) {
        return activity.mReadNextId;
    }


    public static View getReadSetupBottomVi(ReadActivity activity) {
        return activity.mReadSetupBottomVi;
    }


    public static ReadSetupBottomView getReadSetupBottomView(ReadActivity activity) {
        return activity.mReadSetupBottomView;
    }


    public static ReadTipModule getReadTipModule(ReadActivity activity) {
        return activity.mReadTipModule;
    }


    public static View getReadTopView(ReadActivity activity) {
        return activity.mReadTopView;
    }


    public static RewardVideoManager getRewardVideoManager(ReadActivity activity) {
        return activity.mRewardVideoManager;
    }


    public static boolean getInterstitialNextIsWai(ReadActivity activity) {
        return activity.interstitialNextIsWai;
    }

    public static boolean getInterstitialPreIsWai(ReadActivity activity) {
        return activity.interstitialPreIsWai;
    }

    public static int getInterstitialNextId(ReadActivity activity) {
        return activity.interstitialNextId;
    }

    public static int getInterstitialPreviousId(ReadActivity activity) {
        return activity.interstitialPreviousId;
    }

    public static int getInterstitialRealNext(ReadActivity activity) {
        return activity.interstitialRealNext;
    }

    public static int getInterstitialRealPre(ReadActivity activity) {
        return activity.interstitialRealPre;
    }

    public static boolean getIsGone(ReadActivity activity) {
        return activity.isGone;
    }

    public static boolean getIsLoadLeftRightInterstitial(ReadActivity activity) {
        return activity.isLoadLeftRightInterstitial;
    }

    public static boolean getIsLoadMangaSection(ReadActivity activity) {
        return activity.isLoadMangaSection;
    }

    public static boolean getIsLoadTopDownInterstitial(ReadActivity activity) {
        return activity.isLoadTopDownInterstitial;
    }

    public static boolean getIsNetShow(ReadActivity activity) {
        return activity.isNetShow;
    }

    public static boolean getIsStartBeginLoad(ReadActivity activity) {
        return activity.isStartBeginLoad;
    }

    public static ACGReadWebView getAcgReadWebView(ReadActivity activity) {
        return activity.mAcgReadWebView;
    }

    public static void setRealNextChapter(ReadActivity activity, int realNextChapter) {
        activity.realNextChapter = realNextChapter;
    }

    public static void setRealPreChapter(ReadActivity activity, int realPreChapter) {
        activity.realPreChapter = realPreChapter;
    }

    public static void setMangaId(ReadActivity activity, int mangaId) {
        activity.mangaId = mangaId;
    }

    public static void setMangaType(ReadActivity activity, int mangaType) {
        activity.mangaType = mangaType;
    }

    public static void setNextId(ReadActivity activity, int nextId) {
        activity.nextId = nextId;
    }

    public static void setPreviousId(ReadActivity activity, int previousId) {
        activity.previousId = previousId;
    }

    public static void setReadNextId(ReadActivity activity, int mReadNextId) {
        activity.mReadNextId = mReadNextId;
    }

    public static void setReadNextIsWai(ReadActivity activity, boolean readNextIsWai) {
        activity.readNextIsWai = readNextIsWai;
    }

    public static void setReadPreIsWai(ReadActivity activity, boolean readPreIsWai) {
        activity.readPreIsWai = readPreIsWai;
    }

    public static void setRotation(ReadActivity activity, int mRotation) {
        activity.mRotation = mRotation;
    }

    public static void setAdStrategyBean(ReadActivity activity, GetAdStrategyBean adStrategyBean) {
        activity.mAdStrategyBean = adStrategyBean;
    }

    public static void setShowBottomState(ReadActivity activity, int showBottomState) {
        activity.showBottomState = showBottomState;
    }

    public static void setIsRecordRead(ReadActivity activity, boolean isRecordRead) {
        activity.isRecordRead = isRecordRead;
    }


    public static void setIsRecordDislike(ReadActivity activity, boolean isRecordDislike) {
        activity.isRecordDislike = isRecordDislike;
    }

    public static void setIsVipRemoveAdRecommend(ReadActivity activity, int isVipRemoveAdRecommend) {
        activity.isVipRemoveAdRecommend = isVipRemoveAdRecommend;
    }

    public static void setIsVipRemoveAdAfterLastPage(ReadActivity activity, int isVipRemoveAdAfterLastPage) {
        activity.isVipRemoveAdAfterLastPage = isVipRemoveAdAfterLastPage;
    }

    public static void callShowBottom(ReadActivity activity) {
        activity.showBottom();
    }

    public static void callShowChargeDialog(ReadActivity activity, String message) {
        activity.showChargeDialog(message);
    }

    public static void callShowReadAd(ReadActivity activity) {
        activity.showReadAd();
    }

    public static void callShowSectionDialog(ReadActivity activity) {
        activity.showSectionDialog();
    }

    public static void callSliceNotify(ReadActivity activity, ArrayList entities, boolean append) {
        activity.sliceNotify(entities, append);
    }

    public static void callStartBeginLoad(ReadActivity activity) {
        activity.startBeginLoad();
    }

    public static void callTopDownNotify(ReadActivity activity, ArrayList entities, boolean append, boolean keepProgress) {
        activity.topDownNotify(entities, append, keepProgress);
    }

    public static MangaSectionBean callAcgAppPay(ReadActivity activity, String chapterId, String sectionId, boolean load, boolean touchClick) {
        return activity.acgAppPay(chapterId, sectionId, load, touchClick);
    }

    public static boolean callAcgRead(ReadActivity activity, int comicId, int sectionId, String tag) {
        return activity.acgRead(comicId, sectionId, tag);
    }

    public static void callAcgReadLoadUrl(ReadActivity activity, String url) {
        activity.acgReadLoadUrl(url);
    }

    public static boolean callAcgReadNoClick(ReadActivity activity) {
        return activity.acgReadNoClick();
    }

    public static void callChangeReadScreen(ReadActivity activity) {
        activity.changeReadScreen();
    }

    public static void callClearReadManga(ReadActivity activity) {
        activity.clearReadManga();
    }

    public static void callDismissBeginLoad(ReadActivity activity) {
        activity.dismissBeginLoad();
    }

    public static void callFinishRead(ReadActivity activity) {
        activity.finishRead();
    }

    public static void callGetDefaultAds(ReadActivity activity, ArrayList ads, int pageIndex) {
        activity.getDefaultAds(ads, pageIndex);
    }

    public static int callGetHistoryPage(ReadActivity activity, ArrayList entities, int currentIndex, int targetIndex) {
        return activity.getHistoryPage(entities, currentIndex, targetIndex);
    }

    public static void callGetHttpRead(ReadActivity activity, int mangaId, int sectionId, boolean isReload) {
        activity.getHttpRead(mangaId, sectionId, isReload);
    }

    public static void callGetHttpRead(ReadActivity activity, int mangaId, int sectionId, boolean isReload, boolean flag) {
        activity.getHttpRead(mangaId, sectionId, isReload, flag);
    }

    public static void callGetHttpRead(ReadActivity activity, boolean useCache, int mangaId, int sectionId, boolean isReload,
            int startPage, int endPage, int totalPages, boolean forceRefresh) {
        activity.getHttpRead(useCache, mangaId, sectionId, isReload, startPage, endPage, totalPages, forceRefresh);
    }
}
