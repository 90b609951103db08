/*
 * Binds one chapter row of a comic's chapter list, used on the detail page or in the reader,
 * either for listing chapters or for picking downloads. bindView fills in the title, number,
 * cover, borrowing countdown, prices, "new" badge, uploader avatar and read-history highlight, and
 * stores the entities and click callback in fields. It then calls setSkin and setStatus to choose
 * the lock and status icons. The row's click listener reaches clickItem through handleItemClick,
 * and clickItem reads those same stored fields, so bindView must have completed on a holder before
 * any click on it is handled. The icon resource ids are static, so all holders share the values
 * from the most recent setSkin call.
 */
package com.soltetia.cartoon.adapter.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.PayMangaSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 漫画详情 - 章节 漫画 - 适配器
 */
public class ComicSectionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view in the constructor and used only to resolve colors.
     */
    private Context mContext;

    /**
     * Shown only by setStatus for a gated, unpurchased section whose sectionSign is 1. Every other
     * branch that touches it hides it.
     */
    private RelativeLayout mAdLockRl;//切割券掉单处理
    private TextView mReadCodeData;//借阅倒计时
    private RelativeLayout mLlSection;
    public SimpleDraweeView mImgView;//封面
    public TextView mSectionTv;//章节编号：第1话
    public TextView mTvNameRi;//章节名称，没有封面时候显示
    public TextView mTvName;//章节名称，有封面时候显示
    public TextView mTvTime;//章节发布时间
    public TextView mTvCoin;//章节购买漫币
    public TextView mTvOriginal;//章节原价购买漫币
    public TextView mNewIv;//章节是否是最新的一话更新标志
    public SimpleDraweeView mUploadUser;//章节上传用户
    private View mViewLine;
    private ImageView mLockIv;//章节锁定状态
    private ImageView mStatusIv;//右上角状态显示
    /**
     * Replaced on each bind by sectionInfoBean.getSkin() and read by setSkin. A value other than 0
     * or 1 leaves the shared icon ids as they were.
     */
    public int CUR_SKIN = 0;//0 正常皮肤，1 护眼皮肤
    private SectionViewClick mSectionViewClick;
    private MangaSectionEntity mangaSection;
    /**
     * Replaced on each bind by sectionInfoBean.getType(). clickItem ignores clicks for values
     * outside 10 to 13.
     */
    public int CUR_TYPE = TYPE_DETAIL_SECTION;

    /**
     * Kept for clicks and status drawing: it supplies the manga id for the purchase cache, plus
     * the position and section type passed to the callbacks.
     */
    private GetSectionsEntity mGetSections;
    private ArrayList<UploadUsers> uploadUsers;

    //漫画详情-章节列表
    public static final int TYPE_DETAIL_SECTION = 10;
    //详情下载
    public static final int TYPE_DETAIL_DOWNLOAD = 11;
    //阅读-章节列表
    public static final int TYPE_READ_SECTION = 12;
    //阅读-下载
    public static final int TYPE_READ_DOWNLOAD = 13;

    /**
     * These are compared only with the skin argument of bindView, not with CUR_SKIN.
     */
    public static final int SKIN_DETAIL = 0;
    public static final int SKIN_READ = 1;

    /**
     * These are static, so one bind's setSkin changes the icons that later setStatus calls use in
     * every holder.
     */
    private static int SECTION_LOCK;
    private static int SECTION_UNLOCK_NORAML;
    private static int SECTION_UNLOCK_SELECT;
    private static int SECTION_LIMT_FREE;
    private static int SECTION_LOCK_SELECT;
    private static int TOP_DOWNLOAD_FINISH_IMG;

    static {
        // setSkin overwrites this initial value whenever CUR_SKIN is 0 or 1.
        TOP_DOWNLOAD_FINISH_IMG = R.mipmap.icon_s_done_s;
    }

    static {
        SECTION_LIMT_FREE = R.mipmap.d_icon_limt_free;
        SECTION_LOCK = R.mipmap.d_icon_lock;
        SECTION_LOCK_SELECT = R.mipmap.d_icon_lock;
        SECTION_UNLOCK_NORAML = R.mipmap.d_free_suo;
        SECTION_UNLOCK_SELECT = R.mipmap.d_free_suo;
    }

    /**
     * Looks up each child view once per holder. findViewById returns null for an id that is
     * missing from the inflated layout.
     */
    public ComicSectionViewHolder(View view) {
        super(view);
        mContext = view.getContext();

        mAdLockRl = view.findViewById(R.id.rl_ad_lock);//切割券掉单处理
        mLlSection = view.findViewById(R.id.ll_section);
        mImgView = view.findViewById(R.id.img_icon);
        mUploadUser = view.findViewById(R.id.sdv_upload_user);
        mSectionTv = view.findViewById(R.id.tv_section);//章节编号：第1话
        mTvNameRi = view.findViewById(R.id.tv_right_name);//章节名称，没有封面时候显示
        mTvName = view.findViewById(R.id.tv_name);//章节名称，有封面时候显示
        mTvCoin = view.findViewById(R.id.tv_coin);//章节购买漫币
        mTvOriginal = view.findViewById(R.id.tv_original_coin);//章节原价购买漫币
        mTvTime = view.findViewById(R.id.tv_time);//章节发布时间
        mReadCodeData = view.findViewById(R.id.tv_readcode_data);//借阅剩余时间
        mNewIv = view.findViewById(R.id.iv_new);//章节是否是最新更新标志
        // The view with id iv_status goes to mLockIv and the one with id iv_lock to mStatusIv.
        // setStatus draws lock icons on mLockIv and the download-finished icon on mStatusIv.
        mLockIv = view.findViewById(R.id.iv_status);//章节锁定状态
        mStatusIv = view.findViewById(R.id.iv_lock);//右上角状态显示
        mViewLine = view.findViewById(R.id.view_line);//底部横线

    }

    /**
     * Static entry point that lets the anonymous listener in bindView reach the private clickItem.
     */
    public static void handleItemClick(ComicSectionViewHolder holder) {
        holder.clickItem();
    }

    /**
     * onSectionAction is called for the two section-list types and onSectionClick for the two
     * download types. Both receive the bound entity plus the position and section type stored in
     * GetSectionsEntity.
     */
    public interface SectionViewClick {
        void onSectionAction(MangaSectionEntity mangaSection, int position, int sectionType);

        void onSectionClick(MangaSectionEntity mangaSection, int position, int sectionType);
    }
    /**
     *
     * @param skin skin - 0 白天模式，1 护眼模式
     * @param sectionType 布局1,2
     * @param mangaDetailPromotion 活动
     * @param sectionInfoBean 漫画章节列表数据
     * @param sectionEntity 漫画章节实体数据
     * @param viewClick 点击
     */
    public void bindView(int skin, int sectionType, PromotionBean mangaDetailPromotion,
                         GetSectionsEntity sectionInfoBean,
                         MangaSectionEntity sectionEntity,
                         SectionViewClick viewClick) {
        // If either argument is null, nothing is bound or stored, so a recycled row keeps its
        // previous content and click target.
        if (sectionInfoBean == null || sectionEntity == null) {
            return;
        }
        this.mGetSections = sectionInfoBean;
        this.mangaSection = sectionEntity;
        this.mSectionViewClick = viewClick;
        this.uploadUsers = sectionInfoBean.getUploadUsers();

        //借阅数据展示
        Map<Integer, PayMangaSectionBean> payMangaSections = sectionInfoBean.getPayMangaSections();
        // The countdown appears only when the map holds a non-null entry for this section id and
        // its isBorrowReading is 1. Every other case clears the text, so a recycled row never
        // shows a stale countdown.
        if (payMangaSections != null && payMangaSections.containsKey(sectionEntity.getSectionId()) && payMangaSections.get(sectionEntity.getSectionId()) != null) {
            //payMangaSectionBean不为null
            if (payMangaSections.get(sectionEntity.getSectionId()).getIsBorrowReading() == 1) {
                mReadCodeData.setText("借阅剩余" + TimerUtil.formatDurationFromString(payMangaSections.get(sectionEntity.getSectionId()).getBorrowReadingTime()));
            } else {
                mReadCodeData.setText("");
            }
        } else {
            mReadCodeData.setText("");
        }
        //跟据布局类型布局可见性
        if (sectionType < 2) {//无封面章节
            mImgView.setVisibility(View.GONE);
            mTvNameRi.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(sectionEntity.getSectionTitle())) {
                mTvNameRi.setText("："+sectionEntity.getSectionTitle());
            } else {
                mTvNameRi.setVisibility(View.GONE);
            }


            // setPadding takes pixels in the order left, top, right, bottom, so this row gets top
            // 8 and right 5. The cover branch sets no padding.
            mLlSection.setPadding(0, 8, 5, 0);//padding上8下0左0右5
            mTvTime.setPadding(0, 5, 0, 12);//padding上5下12左0右0
        } else {
            mImgView.setVisibility(View.VISIBLE);
            mTvNameRi.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(sectionEntity.getSectionTitle())) {
                mTvName.setText(sectionEntity.getSectionTitle());//有封面章节名称
            } else {
                // INVISIBLE, unlike GONE, keeps the title's space in the layout when there is no
                // title.
                mTvName.setVisibility(View.INVISIBLE);//有封面章节名称隐藏
            }
        }

        //布局展示
        if (skin ==SKIN_READ) {//0 正常皮肤，1 护眼皮肤
            //阅读
            mTvName.setTextColor(mContext.getResources().getColor(R.color.color_white_bcbbbd));
            mTvNameRi.setTextColor(mContext.getResources().getColor(R.color.color_white_bcbbbd));
            mSectionTv.setTextColor(mContext.getResources().getColor(R.color.color_front2));
            // The divider color is set only for the read skin.
            mViewLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_line_373737));
        } else {
            //详情
            mTvName.setTextColor(mContext.getResources().getColor(R.color.color_front1));
            mTvNameRi.setTextColor(mContext.getResources().getColor(R.color.color_front1));
            mSectionTv.setTextColor(mContext.getResources().getColor(R.color.color_front2));
        }


        String tempChapterName = sectionEntity.getSectionName();

        // History is looked up by the user id (or anonymous id) and manga id. A row whose section
        // name equals the stored one is recoloured in the theme color. This runs after the skin
        // colors so that it overrides them.
        ReadhistoryInfoEntity historyInfo = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), sectionInfoBean.getMangaId());
        if (historyInfo != null && historyInfo.getSectionName().equals(tempChapterName)) {
            mSectionTv.setTextColor(mContext.getResources().getColor(R.color.color_txt_theme));
            mTvName.setTextColor(mContext.getResources().getColor(R.color.color_txt_theme));
            mTvNameRi.setTextColor(mContext.getResources().getColor(R.color.color_txt_theme));
        }
        // Any non-zero newest flag shows the badge with a red rounded background.
        if (sectionEntity.getSectionIsNewest() == 0) {
            mNewIv.setVisibility(View.GONE);//是否为最新话更新
        } else {
            mNewIv.setVisibility(View.VISIBLE);//是否为最新话更新标志
            DrawViewUilt.setRoundedBackground(mNewIv, mContext.getResources().getColor(R.color.color_txt_red), ScreenUtils.dpToPx(20.0F));
        }
        // The cover URL is loaded even in the coverless layout, where the view is GONE.
        mImgView.setImageURI(Uri.parse(sectionEntity.getImageUrl()));//章节封面图
        mTvTime.setText(sectionEntity.getReleaseTime());//发布时间
        //章节编号：如第1话
        if (StringUtils.isEmpty(tempChapterName)) {
            // Hidden when there is no name; the else branch shows it again for a reused row.
            mSectionTv.setVisibility(View.GONE);
        } else {
            mSectionTv.setVisibility(View.VISIBLE);
            mSectionTv.setText(tempChapterName);
        }


        //章节购买漫币，以及原价
        if (mangaDetailPromotion == null) {
            //隐藏
            mTvCoin.setVisibility(View.GONE);
            // Without a promotion, both prices are hidden. With one, the current price and the
            // struck-through original price are shown.
            mTvOriginal.setVisibility(View.GONE);
        } else {
            //显示，漫币以及原价，销售价以及原价
            mTvCoin.setVisibility(View.VISIBLE);
            mTvOriginal.setVisibility(View.VISIBLE);
            mTvCoin.setText(StringUtils.toSafeString(mangaDetailPromotion.getMangaCoin()));
            mTvOriginal.setText(StringUtils.toSafeString(mangaDetailPromotion.getOriginalMangaCoin()));
            mTvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //item类型：10详情章节，11详情下载，12阅读章节，13阅读下载
        CUR_TYPE = sectionInfoBean.getType();
        CUR_SKIN = sectionInfoBean.getSkin();
        setSkin();//设置章节状态图标
        setStatus();
        if (!StringUtils.isEmptyList(uploadUsers)) {
            // Entries that don't match hide the avatar until a match shows it and stops the loop.
            // Example: users [A, B] with upload id B: A hides it, then B shows it. If nothing
            // matches, it stays hidden.
            for (UploadUsers users : uploadUsers) {
                if (users.getUserId() == sectionEntity.getUploadUserId()) {
                    mUploadUser.setImageURI(Uri.parse(StringUtils.toSafeString(users.getUserHead())));
                    mUploadUser.setVisibility(View.VISIBLE);
                    break;
                }else {
                    mUploadUser.setVisibility(View.GONE);
                }
            }
        } else {
            mUploadUser.setVisibility(View.GONE);
        }

        //监听
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(ComicSectionViewHolder.this);
            }
        });
    }

    /**
     * Download types with offline state 4, 5 or 6 only forward the click. Other offline states
     * toggle selection first. Section-list types hand every click on as onSectionAction. Types outside 10 to 13
     * do nothing.
     */
    private void clickItem() {
        // With no callback, clicks are ignored. mangaSection and mGetSections are non-null only
        // after a successful bindView.
        if (mSectionViewClick != null) {
            int status = mangaSection.getOfflineState();//漫画是否下载的信息
            if (TYPE_READ_DOWNLOAD == CUR_TYPE || TYPE_DETAIL_DOWNLOAD == CUR_TYPE) {
                if (status == 4
                        || status == 5
                        || status == 6) {
                    if (status == 6) {
                        mSectionViewClick.onSectionClick(mangaSection, mGetSections.getPosition(),
                                mGetSections.getSectionType());
                        return;
                    }
                    if (status == 4 || status == 5) {
                        mSectionViewClick.onSectionClick(mangaSection, mGetSections.getPosition(),
                                mGetSections.getSectionType());
                    }
                } else {
                    // Selection is flipped and the icons are redrawn before the callback, so the
                    // callback sees the new isSelect value.
                    mangaSection.setIsSelect(!mangaSection.isSelect());
                    setStatus();
                    mSectionViewClick.onSectionClick(mangaSection, mGetSections.getPosition(),
                            mGetSections.getSectionType());
                }
            } else if (TYPE_DETAIL_SECTION == CUR_TYPE || TYPE_READ_SECTION == CUR_TYPE) {
                mSectionViewClick.onSectionAction(mangaSection, mGetSections.getPosition(),
                        mGetSections.getSectionType());
            }
        }
    }

    /**
     * Skins 0 and 1 set the same lock icons and differ only in the download-finished icon.
     */
    private void setSkin() {
        if (CUR_SKIN == 0) {
            TOP_DOWNLOAD_FINISH_IMG = R.mipmap.d_icon_download_finish;
            SECTION_LOCK = R.mipmap.d_icon_lock;
            SECTION_LOCK_SELECT = R.mipmap.d_icon_lock;
            SECTION_UNLOCK_NORAML = R.mipmap.d_free_suo;
            SECTION_UNLOCK_SELECT = R.mipmap.d_free_suo;
        } else if (CUR_SKIN == 1) {
            TOP_DOWNLOAD_FINISH_IMG = R.mipmap.d_icon_loading;
            SECTION_LOCK = R.mipmap.d_icon_lock;
            SECTION_LOCK_SELECT = R.mipmap.d_icon_lock;
            SECTION_UNLOCK_NORAML = R.mipmap.d_free_suo;
            SECTION_UNLOCK_SELECT = R.mipmap.d_free_suo;
        }
    }

    /**
     * 设置话各个状态
     */
    private void setStatus() {
        // The status icon is hidden first, so only the offline-state-6 branch leaves it visible.
        mStatusIv.setVisibility(View.GONE);//右上角下载状态图标隐藏

        // Offline states 3, 4 and 5 clear the lock icon only for the download types and the
        // detail-section type. Example: state 4 with CUR_TYPE 12 falls through to the authority
        // checks below.
        if (((mangaSection.getOfflineState() == 4
                || mangaSection.getOfflineState() == 5
                || mangaSection.getOfflineState() == 3))
                && (TYPE_READ_DOWNLOAD == CUR_TYPE || TYPE_DETAIL_DOWNLOAD == CUR_TYPE
                || TYPE_DETAIL_SECTION == CUR_TYPE)) {
            mLockIv.setImageBitmap(null);
            mAdLockRl.setVisibility(View.GONE);

        } else if (mangaSection.getOfflineState() == 6) {
            mStatusIv.setVisibility(View.VISIBLE);
            mStatusIv.setImageResource(TOP_DOWNLOAD_FINISH_IMG);//下载完成图标
            mLockIv.setImageBitmap(null);
            mAdLockRl.setVisibility(View.GONE);
        } else {
            // A section enters lock handling when bit 0 or bit 1 of its authority is set. Example:
            // authority 3 enters, while authority 4 reaches the else branch and clears the icon.
            if((mangaSection.getAuthority() & 2) == 2 || (mangaSection.getAuthority() & 1) == 1){
                if (MangaSectionClickController.getUserPurchaseCache() != null) {
                    // 用户购买记录
                    HashMap purchaseBeans = (HashMap) MangaSectionClickController.getUserPurchaseCache().get(mGetSections.getMangaId());
                    // The purchase cache maps the manga id to a map keyed by the section id as a
                    // string. An Integer value of 1 counts as purchased.
                    if (purchaseBeans != null && purchaseBeans.get("" + mangaSection.getSectionId() ) != null
                            && 1 == ((Integer) purchaseBeans.get("" + mangaSection.getSectionId())).intValue()) {
                        //已购买-状态
                        if (!mangaSection.isSelect() && mangaSection.getIsRead() != 0) {
                            // For a purchased section, an unselected, already-read row gets the
                            // normal unlock icon and any other row gets the select variant.
                            // setSkin gives both the same resource.
                            mLockIv.setImageResource(SECTION_UNLOCK_NORAML);
                        } else {
                            mLockIv.setImageResource(SECTION_UNLOCK_SELECT);
                        }
                    }else {
                        // 未购买或是免费状态判断
                        if (mangaSection.getSectionSign() == 1) {
                            //切割券状态
                            mAdLockRl.setVisibility(View.VISIBLE);
                            mLockIv.setImageBitmap(null);
                        } else {
                            //非免费状态
                            mAdLockRl.setVisibility(View.GONE);
                            // A hasUnlockDate of 1 shows the limited-free icon whether or not the
                            // row is selected. Otherwise the selected or plain lock icon is used.
                            if (mangaSection.isSelect()) {
                                if (mangaSection.getHasUnlockDate() == 1) {
                                    mLockIv.setImageResource(SECTION_LIMT_FREE);
                                } else {
                                    mLockIv.setImageResource(SECTION_LOCK_SELECT);//正常状态
                                }
                            } else {
                                if (mangaSection.getHasUnlockDate() == 1) {
                                    mLockIv.setImageResource(SECTION_LIMT_FREE);
                                } else {
                                    mLockIv.setImageResource(SECTION_LOCK);//正常状态
                                }
                            }
                        }
                    }
                }else {
                    // 未购买或是免费状态判断
                    if (mangaSection.getSectionSign() == 1) {
                        //切割券状态
                        mAdLockRl.setVisibility(View.VISIBLE);
                        // With no purchase cache at all, every gated section gets the unpurchased
                        // logic, because nothing can mark it as bought.
                        mLockIv.setImageBitmap(null);
                    } else {
                        //非免费状态
                        mAdLockRl.setVisibility(View.GONE);
                        if (mangaSection.isSelect()) {
                            if (mangaSection.getHasUnlockDate() == 1) {
                                mLockIv.setImageResource(SECTION_LIMT_FREE);//限免状态
                            } else {
                                mLockIv.setImageResource(SECTION_LOCK_SELECT);//正常状态
                            }
                        } else {
                            if (mangaSection.getHasUnlockDate() == 1) {
                                mLockIv.setImageResource(SECTION_LIMT_FREE);//限免状态
                            } else {
                                mLockIv.setImageResource(SECTION_LOCK);//正常状态
                            }
                        }


                    }
                    // 无购买记录时直接返回，不显示已读图标
                    return;
                }
            }else {
                // When neither authority bit is set, the section is treated as open: the lock icon
                // and the ad-lock panel are cleared.
                mLockIv.setImageBitmap(null);
                mAdLockRl.setVisibility(View.GONE);
            }

        }

        // For the two section-list types, an unread section (isRead 0) swaps whatever icon was
        // chosen above for the read-on icon and hides the status icon. Example: state 6 with type
        // 10 and isRead 0 first shows the finished icon, then ends here with only the read-on
        // icon.
        if ((TYPE_DETAIL_SECTION == CUR_TYPE || TYPE_READ_SECTION == CUR_TYPE) && mangaSection.getIsRead() == 0) {
            mStatusIv.setVisibility(View.GONE);
            mLockIv.setImageResource(R.mipmap.d_readon_icon);
        }

    }
}
