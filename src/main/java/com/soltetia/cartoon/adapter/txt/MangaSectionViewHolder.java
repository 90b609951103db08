/*
 * Binds one manga chapter tile in a list and routes taps on it. The constructor sizes the tile
 * from the screen width. bindView shows the chapter name, a lock icon when isPay reports the
 * chapter is not accessible, and a "new" badge. A tap on the "..." tile of type 4 goes to the
 * listener passed from the adapter. Any other tap builds a MangaSectionEntity and hands it to
 * MangaSectionClickController, which answers through sectionClickListener. onSectionReady runs
 * sectionClick, which may stop at the adult-content dialog, then opens the reader for section
 * types 0 and 1, a web page for 4 or a URI for 5.
 */
package com.soltetia.cartoon.adapter.txt;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.common.read.ReadPatternUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.entity.MangaDetailEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MangaSectionViewHolder extends RecyclerView.ViewHolder {
    private TextView mTvSection;
    private TextView mTvNew;
    private ImageView mImgLock;
    private RelativeLayout mMangaDetailSectionRootRl;
    private boolean isLoaclManga = false;
    /**
     * Set from detailEntity.getIndex() on each bind and -1 before the first bind; it keys the
     * purchase cache in isPay and is passed to the reader.
     */
    private int mangaId = -1;
    /**
     * The cast needs the item view to be inflated with an Activity context, otherwise the
     * constructor throws ClassCastException.
     */
    private Activity mContext;
    private int firstSectionId = -1;
    private long firstSectionTime = 0;
    private SparseArray<String> cacheSections = new SparseArray<>();
    private SparseArray<String> cacheHosts = new SparseArray<>();
    private boolean isNetShow = true;

    public MangaSectionViewHolder(final View itemView) {
        super(itemView);
        mContext = (Activity) itemView.getContext();
        mTvSection = itemView.findViewById(R.id.tv_section);
        mTvNew = itemView.findViewById(R.id.tv_new);
        mTvSection = itemView.findViewById(R.id.tv_section);
        mImgLock = itemView.findViewById(R.id.img_lock);
        mMangaDetailSectionRootRl = itemView.findViewById(R.id.rl_manga_detail_section_root);
        //漫画章节根布局
        int width_root = (ManhuarenApplication.getWidth() - 150) / 4;
        ViewGroup.LayoutParams layoutParams = mMangaDetailSectionRootRl.getLayoutParams();
        // Width is (screen width − 150) / 4 and the height below keeps 16:9 with integer division;
        // for example 1230 px gives 270 px wide and 270*9/16 = 151 px tall.
        layoutParams.width = width_root;
        layoutParams.height = (width_root * 9) / 16;
        mMangaDetailSectionRootRl.setLayoutParams(layoutParams);
    }

    private ArrayList<ReadMangaEntity> readMangaEntities;
    private ReadMangaEntity currentReadMangaEntity;
    private View.OnClickListener onClickListener;
    private MangaDetailEntity mEntity;
    /**
     * 漫画阅读进入方式
     */
    MangaSectionClickController.MangaSectionClickListener sectionClickListener = new MangaSectionClickController.MangaSectionClickListener() {
        @Override
        public void onSectionReady(MangaSectionEntity sectionEntity) {
            // Opens the chapter, then clears the controller's shared static clickInProgress flag;
            // onDismiss clears it too, so the flag is reset on both outcomes.
            sectionClick(sectionEntity);
            MangaSectionClickController.clickInProgress = false;
        }

        @Override
        public void onDismiss() {
            MangaSectionClickController.clickInProgress = false;
        }
    };


    /**
     * 绘制界面
     *
     * @param bean
     */
    public void bindView(final int type, final MangaSectionBean bean, final MangaDetailEntity detailEntity, View.OnClickListener onClickListener) {
        // Kept only for the "..." tile, whose tap skips the access check entirely.
        this.onClickListener = onClickListener;
        DrawViewUilt.setRoundedBackground(itemView, mContext.getResources().getColor(R.color.color_theme_bg), ScreenUtils.dp2px(2));
        mEntity = detailEntity;
        // mangaId must be set before isPay runs, because isPay looks up the purchase cache by it.
        mangaId = detailEntity.getIndex();
        String name = bean.getSectionName();

        mTvSection.setText(name);
        if (!isPay(bean)) {//判断是否需要购买
            mImgLock.setVisibility(View.VISIBLE);
        } else {
            mImgLock.setVisibility(View.GONE);
        }
        // A value of 0 hides the badge; any other value shows it.
        if (bean.getSectionIsNewest() == 0) {
            mTvNew.setVisibility(View.GONE);
        } else {
            mTvNew.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击项目
                if (type == 4 && bean.getSectionName().equals("...")) {
                    // Reached only when type is 4 and the name is exactly "..."; if no listener
                    // was passed, the tap does nothing.
                    if (getOnClickListener(MangaSectionViewHolder.this) != null) {
                        getOnClickListener(MangaSectionViewHolder.this).onClick(itemView);
                    }
                    return;
                } else {
                    int mangaProperty = detailEntity.getDetail().getMangaProperty();
                    // The manga property is copied onto the bean before the entity is built from
                    // it, so the entity carries it.
                    bean.setMangaProperty(mangaProperty);
                    MangaSectionEntity entity = new MangaSectionEntity(bean);
                    entity.setMangaName(detailEntity.getDetail().getMangaName());
                    // The result arrives asynchronously through sectionClickListener; the string
                    // argument is the toast text for the login prompt.
                    MangaSectionClickController.checkAccessDismissOnCancel(getActivity(MangaSectionViewHolder.this), getMangaId(MangaSectionViewHolder.this), entity, sectionClickListener, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
                }
            }
        });
    }

    /**
     * These static accessors expose a holder's private state; the click listener in bindView calls
     * them with MangaSectionViewHolder.this.
     */
    public static Activity getActivity(MangaSectionViewHolder holder) {
        return holder.mContext;
    }

    public static View.OnClickListener getOnClickListener(MangaSectionViewHolder holder) {
        return holder.onClickListener;
    }

    public static int getMangaId(MangaSectionViewHolder holder){
        return holder.mangaId;
    }

    /**
     * Runs sectionClick directly, without going through MangaSectionClickController's access
     * check.
     */
    public static void performSectionClick(MangaSectionViewHolder holder, MangaSectionEntity entity){
        holder.sectionClick(entity);
    }

    /**
     * 判断漫画某一集是否是要收费的
     *
     * @param section
     * @return false代表需要购买，true代表可以直接访问
     */
    private boolean isPay(MangaSectionBean section) {
        // The cache maps mangaId to a map keyed by the section id as a string; a value of 1 marks
        // the chapter as bought, and it is then accessible whatever its authority bits say.
        if (MangaSectionClickController.getUserPurchaseCache() != null) {
            HashMap sectionMap = (HashMap) MangaSectionClickController.getUserPurchaseCache().get(mangaId);
            if (sectionMap != null && sectionMap.get(section.getSectionId() + "") != null && 1 == (Integer) sectionMap.get(section.getSectionId() + "")) {
                return true;
            }
        }
        // Only the lowest authority bit marks a paid chapter; authority 3 gives 1 (paid),
        // authority 2 gives 0 (free).
        int isPay = section.getAuthority() & 1;
        if (isPay == 1) {
            // A logged-in user id of -1 means nobody is logged in, so a paid chapter stays locked.
            if (UserInfoController.getLoggedInUserId() == -1) {
                return false;
            }
            // For a logged-in user, a paid chapter counts as accessible only for section types 4
            // and 5, which sectionClick opens through ReadPatternUtil rather than the reader.
            if (section.getSectionType() == 4 || section.getSectionType() == 5 ) {
                return true;
            }
            return false;
        }
        return true;
    }


    /**
     * 给漫画章节设置点击事件
     *
     * @param sectionEntity
     */
    private void sectionClick(MangaSectionEntity sectionEntity) {
        // Applies only when the detail exists and is flagged vulgar (1); the dialog gets the manga
        // and section data, and a true result ends the click here.
        if (mEntity.getDetail() != null && mEntity.getDetail().getMangaIsVulgar() == 1 && ReadPatternUtil.showX18Dialog(mContext, mangaId, sectionEntity.getSectionId(), mEntity.getDetail().getMangaName(), mEntity.getDetail().getMangaSectionType(), sectionEntity.getSectionUrl(), 0, 0, mEntity.getDetail().getIsFrameApp() == 1 ? true : false, mEntity.getDetail().getFrameAppUrl(), mEntity.getDetail().getMangaIsOver(), mEntity.getDetail().getMangaVulgarDescription(), mEntity.getDetail().getMangaVulgarImage(), mEntity.getDetail().getMangaVulgarTitle(), mEntity.getDetail().getAppDiversion())) {
            return;
        }

        // Types 0 and 1 open ReadActivity with both page extras defaulting to 0; types other than
        // 0, 1, 4 and 5 do nothing.
        if (sectionEntity.getSectionType() == 0 || sectionEntity.getSectionType() == 1) {
            Intent intent = new Intent(mContext, ReadActivity.class);
            intent.putExtra("mangaId", mangaId);
            intent.putExtra("mangaName", mEntity.getDetail().getMangaName());
            intent.putExtra("appReadPage", 0);
            intent.putExtra("remoteReadPage", 0);
            intent.putExtra("sectionId", sectionEntity.getSectionId());
            // Saved pages are used only when getIsRead() is 0 and a history entry exists;
            // otherwise reading starts at page 0.
            if (sectionEntity.getIsRead() == 0) {
                if (sectionEntity.getReadHistoryEntity() != null) {
                    intent.putExtra("appReadPage", sectionEntity.getReadHistoryEntity().getSectionApppage());
                    intent.putExtra("remoteReadPage", sectionEntity.getReadHistoryEntity().getSectionPage());
                }
            }
            //判断漫画页是否提示必须购买
            int isMustPay = SkipReadActivityUtil.getDetailMustPay(mangaId);
            intent.putExtra("isMustPay", isMustPay);
            mContext.startActivity(intent);
            // Set on the shared detail entity after the reader is started.
            mEntity.getDetail().setGoToReadActivity(true);
        } else if (sectionEntity.getSectionType() == 4) {
            ReadPatternUtil.openWebOrFallback(mContext, mEntity.getDetail().getMangaName(), sectionEntity.getSectionUrl(), mEntity.getDetail().getIsFrameApp() == 1 ? true : false, mEntity.getDetail().getFrameAppUrl());
        } else if (sectionEntity.getSectionType() == 5) {
            ReadPatternUtil.openUriOrFallback(mContext, sectionEntity.getSectionUrl(), mEntity.getDetail().getIsFrameApp() == 1 ? true : false, mEntity.getDetail().getFrameAppUrl());
        }
    }

}
