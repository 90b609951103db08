/*
 * Renders one chapter cell in a chapter grid: its name, a "new" badge, a download-state icon, a
 * lock or purchase icon, and a progress bar whose height follows the fraction curCount of count. A
 * caller sets a SectionViewNewDescriptor and then calls refreshData. That copies mode and style
 * from the descriptor, picks the drawable set for the style, redraws the status views and then the
 * progress bar. Clicks and long clicks on the text go to a SectionViewClick listener with the
 * descriptor's parent index and index; in download modes a click on a section that is neither
 * downloading nor downloaded flips its selection first. Resource ids for backgrounds, icons and
 * colours are static fields, so applying a style in one cell changes them for every cell.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;

import java.util.HashMap;

public class SectionViewNew extends BaseCustomRlView implements View.OnClickListener,
        View.OnLongClickListener {
    public SectionViewNewDescriptor descriptor;
    public SectionViewClick clickListener;
    public TextView sectionText;
    public TextView topImageView;
    public TextView newBadge;
    public ImageView statusIcon;
    public ImageView lockIconView;
    /**
     * The static resource ids here are overwritten by applyStyle and shared by all instances, so
     * these initial values hold only until the first refresh.
     */
    public static int selectedTextColor = R.color.color_white;
    public static int lockIcon = R.mipmap.d_icon_lock;
    public static int selectedLockIcon = R.mipmap.d_icon_lock;
    public static int limitFreeIcon = R.mipmap.d_icon_limt_free;
    public static int freeLockIcon = R.mipmap.d_free_suo;
    public static int freeLockSelectedIcon = R.mipmap.d_free_suo;
    /**
     * Copied from the descriptor on each refresh; onClick and updateStatusViews branch on these
     * fields, not on the descriptor.
     */
    public int style = 0;
    public int mode = 10;
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ALTERNATE = 1;
    /**
     * Modes 10 and 12 are reading modes and 11 and 13 are download modes; onClick groups them in
     * those pairs.
     */
    public static final int MODE_READ = 10;
    public static final int MODE_DOWNLOAD = 11;
    public static final int MODE_READ_ALTERNATE = 12;
    public static final int MODE_DOWNLOAD_ALTERNATE = 13;
    public static int downloadingBackground = R.drawable.bg_d_downloading;
    public static int downloadFinishBackground = R.drawable.bg_d_download_finish;
    public static int normalBackground = R.drawable.bg_d_normal;
    public static int normalTransparentBackground = R.drawable.bg_d_normal_transparency;
    public static int downloadingTransparentBackground = R.drawable.bg_d_downloading_transparency;
    public static int selectedBackground = R.drawable.bg_d_selected;
    public static int downloadFinishIcon = R.mipmap.icon_s_done_s;
    public static int loadingIcon = R.mipmap.icon_s_loading;
    public static int normalTextColor = R.color.color_3;

    public SectionViewNew( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dview_section_gird_item;
    }

    @Override
    public boolean refreshData() {
        refreshSection();
        return false;
    }

    private void refreshSection() {
        // Without a descriptor or section the view keeps whatever it showed before.
        if (null == descriptor || null == descriptor.getSection()) {
            return;
        }
        setSection(StringUtils.nonNull(descriptor.getSection().getSectionSubName()));
        // The badge is shown only for the newest section and never in the two download modes.
        if (descriptor.getSection().getSectionIsNewest() == 0) {
            newBadge.setVisibility(View.GONE);
        }else{
            if (descriptor.getMode() == MODE_DOWNLOAD || descriptor.getMode() == MODE_DOWNLOAD_ALTERNATE) {
                newBadge.setVisibility(View.GONE);
            }else{
                newBadge.setVisibility(View.VISIBLE);
            }
        }
        mode = descriptor.getMode();
        style = descriptor.getStyle();
        // Style must be applied before updateStatusViews, which reads the static ids it sets;
        // updateStatusViews also hides the bar, so updateTopImage has to run after it to show the
        // bar again.
        applyStyle();
        updateStatusViews();
        // MODE_READ_ALTERNATE gets no progress bar, so the bar stays hidden in that mode.
        if (mode == MODE_READ || mode == MODE_DOWNLOAD || mode == MODE_DOWNLOAD_ALTERNATE) {
            updateTopImage();
        }
    }

    /**
     * Scales the text view's height by curCount over count: a 120 px cell with 3 of 12 fetched
     * gives 30. The caller must make sure count is not zero.
     */
    private int computeProgressHeight(float sectionHeight, MangaSectionEntity sectionEntity){
        return (int) (sectionHeight * sectionEntity.getCurCount() / sectionEntity.getCount());
    }

    private void updateTopImage() {
        MangaSectionEntity sectionEntity = descriptor.getSection();
        int sectionHeight = 0;
        int downloadingHeight = 0;
        // The text view's tag caches its measured height from an earlier post; on a fresh view it
        // is null and the height stays 0.
        if(null != sectionText.getTag()){
            sectionHeight = (int)sectionText.getTag();
        }
        // With nothing fetched or no total, the bar is hidden and reset to -1, which is
        // LayoutParams.MATCH_PARENT.
        if (sectionEntity.getCount() == 0 || sectionEntity.getCurCount() == 0) {
            topImageView.setVisibility(View.INVISIBLE);
            topImageView.setBackgroundResource(normalBackground);
            setProgressImage(-1);
        }else{
            // State 6 is the finished state elsewhere in this class, so the bar is shown at full
            // height with the normal background instead of a partial fill.
            if (6 == sectionEntity.getOfflineState()) {
                topImageView.setVisibility(View.VISIBLE);
                topImageView.setBackgroundResource(normalBackground);
                setProgressImage(-1);
            }else {
                topImageView.setBackgroundResource(downloadingBackground);
                if(0 != sectionHeight) {
                    // The top view's tag holds the last height passed to setProgressImage; a
                    // different new height is applied and the method returns at once.
                    if(null != topImageView.getTag()){
                        downloadingHeight = (int)topImageView.getTag();
                        int progressHeight = computeProgressHeight(sectionHeight, sectionEntity);
                        if(progressHeight != downloadingHeight){
                            setProgressImage(progressHeight);
                            topImageView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // Reached when there is no cached bar height or it already equals the new
                    // value; the height is applied either way.
                    setProgressImage(computeProgressHeight(sectionHeight, sectionEntity));
                    topImageView.setVisibility(View.VISIBLE);
                }else {
                    // The height is unknown before layout, so measuring is deferred to a post on
                    // the text view; the runnable stores the height in the tag so later refreshes
                    // skip this step.
                    sectionText.post(new Runnable() {
                        @Override
                        public void run() {
                            // 获取某控件的高度
                            int sectionHeight = getSectionTextView(SectionViewNew.this).getHeight();
                            getSectionTextView(SectionViewNew.this).setTag(sectionHeight);
                            int progressHeight = calculateProgressHeight(SectionViewNew.this, sectionHeight, sectionEntity);
                            applyProgressImage(SectionViewNew.this, progressHeight);
                            getTopImageView(SectionViewNew.this).setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }

    /**
     * Static accessors used by the runnable posted in updateTopImage to reach this view's fields
     * and helpers.
     */
    public static TextView getSectionTextView(SectionViewNew sectionViewNew) {
        return sectionViewNew.sectionText;
    }

    public static TextView getTopImageView(SectionViewNew sectionViewNew) {
        return sectionViewNew.topImageView;
    }

    public static int calculateProgressHeight(SectionViewNew sectionViewNew, float sectionHeight, MangaSectionEntity sectionEntity) {
        return sectionViewNew.computeProgressHeight(sectionHeight, sectionEntity);
    }

    public static void applyProgressImage(SectionViewNew sectionViewNew, int progressHeight) {
        sectionViewNew.setProgressImage(progressHeight);
    }

    /**
     * Rewrites the shared static ids for the current style; a style other than 0 or 1 leaves the
     * previous values in place, and neither case changes limitFreeIcon.
     */
    private void applyStyle() {
        switch (style) {
            case STYLE_DEFAULT:
                downloadingBackground = R.drawable.bg_d_downloading;
                downloadFinishBackground = R.drawable.bg_d_download_finish;
                normalBackground = R.drawable.d_bg_d_normal;
                selectedBackground = R.drawable.d_bg_d_selected;
                normalTransparentBackground = R.drawable.bg_d_normal_transparency;
                downloadingTransparentBackground = R.drawable.bg_d_downloading_transparency;
                downloadFinishIcon = R.mipmap.d_icon_download_finish;
                loadingIcon = R.mipmap.d_icon_loading;
                normalTextColor = R.color.color_front1;
                selectedTextColor = R.color.color_front1;
                lockIcon = R.mipmap.d_icon_lock;
                selectedLockIcon =  R.mipmap.d_icon_lock;
                freeLockIcon = R.mipmap.d_free_suo;
                freeLockSelectedIcon = R.mipmap.d_free_suo;
                break;
            case STYLE_ALTERNATE:
                downloadingBackground = R.drawable.bg_r_downloading;
                downloadingTransparentBackground = R.drawable.bg_r_downloading_transparency;
                downloadFinishBackground = R.drawable.bg_r_download_finish;
                normalBackground = R.drawable.bg_r_normal;
                selectedBackground = R.drawable.bg_r_selected;
                downloadFinishIcon = R.mipmap.d_icon_download_finish;
                loadingIcon = R.mipmap.d_icon_loading;
                normalTextColor = R.color.color_white;
                selectedTextColor = R.color.color_front1;
                lockIcon = R.mipmap.d_icon_lock;
                selectedLockIcon =  R.mipmap.d_icon_lock;
                freeLockIcon = R.mipmap.d_free_suo;
                freeLockSelectedIcon = R.mipmap.d_free_suo;
                break;
        }
    }

    private void updateStatusViews() {
        // Starts with the bar and status icon hidden; the branches below and updateTopImage turn
        // them back on.
        topImageView.setVisibility(View.INVISIBLE);
        statusIcon.setVisibility(View.GONE);
        MangaSectionEntity sectionEntity = descriptor.getSection();
        // Offline states 3, 4 and 5 show the loading icon and clear the lock icon, but only in the
        // download modes and MODE_READ; in MODE_READ_ALTERNATE they fall through to the checks
        // below.
        if ((sectionEntity.getOfflineState() == 4 || sectionEntity.getOfflineState() == 5 || sectionEntity.getOfflineState() == 3)
                && (mode == MODE_DOWNLOAD_ALTERNATE || mode == MODE_DOWNLOAD || mode == MODE_READ)) {// 下载进度
            statusIcon.setVisibility(View.VISIBLE);
            sectionText.setTextColor(getContext().getResources().getColor(normalTextColor));
            sectionText.setBackgroundResource(downloadingTransparentBackground);
            statusIcon.setImageResource(loadingIcon);
            lockIconView.setImageBitmap(null);
        } else {
            // A finished section uses the finish background only in the modes that show the
            // progress bar.
            if (6 == sectionEntity.getOfflineState()) {// 缓存完成
                statusIcon.setVisibility(View.VISIBLE);
                if (mode == MODE_DOWNLOAD || mode == MODE_DOWNLOAD_ALTERNATE || mode == MODE_READ ) {
                    sectionText.setBackgroundResource(downloadFinishBackground);
                }else {
                    sectionText.setBackgroundResource(normalTransparentBackground);
                }
                statusIcon.setImageResource(downloadFinishIcon);
                sectionText.setTextColor(getContext().getResources().getColor(normalTextColor));
                lockIconView.setImageBitmap(null);
            }else {
                // Neither downloading nor downloaded: the normal look, replaced by the selected
                // look when the section is selected.
                sectionText.setBackgroundResource(normalBackground);
                sectionText.setTextColor(getContext().getResources().getColor(normalTextColor));
                if (sectionEntity.isSelect()) {
                    sectionText.setBackgroundResource(selectedBackground);
                    sectionText.setTextColor(getContext().getResources().getColor(selectedTextColor));
                }
                // Authority bit 1 or bit 2 means the section gets a lock icon; hasUnlockDate equal
                // to 1 swaps the lock for the limit-free icon.
                if ((sectionEntity.getAuthority() & 2) == 2 || (sectionEntity.getAuthority() & 1) == 1) {
                    // With no purchase cache the icon depends only on selection and unlock date.
                    // The returns end the method here, so the reading-mode highlight at the end is
                    // not applied to these sections.
                    if (null == MangaSectionClickController.getUserPurchaseCache()) {
                        if (sectionEntity.isSelect()) {
                            if (((MangaSectionEntity) sectionEntity).getHasUnlockDate() == 1) {
                                lockIconView.setImageResource(limitFreeIcon);
                                return;
                            }
                            lockIconView.setImageResource(selectedLockIcon);
                            return;
                        }
                        if (((MangaSectionEntity) sectionEntity).getHasUnlockDate() == 1) {
                            lockIconView.setImageResource(limitFreeIcon);
                            return;
                        }
                        lockIconView.setImageResource(lockIcon);
                        return;
                    }else{
                        // The cache maps a manga id to a map from section id, as a decimal string,
                        // to a flag, and a flag of 1 counts as bought; a null map or a missing key
                        // falls back to the lock icons.
                        HashMap<String, Integer> buyItem = (HashMap<String, Integer>) MangaSectionClickController.getUserPurchaseCache().get(descriptor.getMangaId());
                        if (buyItem != null && buyItem.get(sectionEntity.getSectionId() + "") != null
                                && 1 == buyItem.get(sectionEntity.getSectionId() + "")) {
                            // A bought section uses freeLockSelectedIcon when it is selected or
                            // its isRead is 0, and freeLockIcon otherwise.
                            if (sectionEntity.isSelect() || sectionEntity.getIsRead() == 0) {
                                lockIconView.setImageResource(freeLockSelectedIcon);
                            }else{
                                lockIconView.setImageResource(freeLockIcon);
                            }
                        } else {
                            if (sectionEntity.isSelect()) {
                                if (((MangaSectionEntity) sectionEntity).getHasUnlockDate() == 1) {
                                    lockIconView.setImageResource(limitFreeIcon);
                                } else {
                                    lockIconView.setImageResource(selectedLockIcon);
                                }
                            }else {
                                if (((MangaSectionEntity) sectionEntity).getHasUnlockDate() == 1) {
                                    lockIconView.setImageResource(limitFreeIcon);
                                } else {
                                    lockIconView.setImageResource(lockIcon);
                                }
                            }
                        }
                    }
                } else {
                    // A section without the lock bits shows the bought icon only when the cache
                    // flags it as bought, and no icon otherwise.
                    if (null != MangaSectionClickController.getUserPurchaseCache()) {
                        HashMap<String, Integer> buyItem = (HashMap<String, Integer>) MangaSectionClickController.getUserPurchaseCache().get(descriptor.getMangaId());
                        if (buyItem != null && buyItem.get(sectionEntity.getSectionId() + "") != null
                                && 1 == buyItem.get(sectionEntity.getSectionId() + "")) {
                            lockIconView.setImageResource(freeLockSelectedIcon);
                        } else {
                            lockIconView.setImageBitmap(null);
                        }
                    } else {
                        lockIconView.setImageBitmap(null);
                    }
                }
            }
        }
        // In the reading modes, a section whose isRead is 0 gets the highlighted background, the
        // selected text colour and the reading marker, overriding what the branches above set.
        if ((mode == MODE_READ || mode ==MODE_READ_ALTERNATE)
                && sectionEntity.getIsRead() == 0) {
            topImageView.setVisibility(View.INVISIBLE);
            statusIcon.setVisibility(View.GONE);
            sectionText.setBackgroundResource(R.drawable.bg_r_selected);
            sectionText.setTextColor(getContext().getResources().getColor(selectedTextColor));
            lockIconView.setImageResource(R.mipmap.d_readon_icon);
        }
    }

    /**
     * Sets the bar's layout height and records it in the tag that updateTopImage compares against;
     * the bar's layout params must be RelativeLayout params for the cast to work.
     */
    private void setProgressImage(int height){
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) topImageView.getLayoutParams();
        para.height = height;
        topImageView.setLayoutParams(para);
        topImageView.setTag(height);
    }

    /**
     * Leaves the previous text in place for an empty name. After trimming, drops the first
     * character when the name starts with removeStr and is longer than one character, and drops
     * the last when it ends with any of the three end markers.
     */
    private void setSection(String section) {
        if (StringUtils.isEmpty(section)) {
            return;
        }
        String removeStr = "";
        String endStr = "";
        String endStr2 = "";
        String endStr3 = "";
        section = section.trim();
        if(section.startsWith(removeStr) && section.length() > 1){
            section = section.substring(1, section.length());
        }
        if(section.endsWith(endStr) || section.endsWith(endStr2) || section.endsWith(endStr3)){
            section = section.substring(0, section.length() - 1);
        }
        sectionText.setText(section);
    }

    @Override
    public void initViews(Context context) {
        sectionText = findViewById(R.id.tv_section);
        topImageView = findViewById(R.id.tv_top_image);
        newBadge = findViewById(R.id.iv_new);
        statusIcon = findViewById(R.id.iv_status);
        lockIconView = findViewById(R.id.iv_lock);
        sectionText.setOnClickListener(this);
        sectionText.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (null != descriptor && null != descriptor.getSection()) {
            int offlineState = descriptor.getSection().getOfflineState();
            switch (mode){
                case MODE_READ:
                case MODE_READ_ALTERNATE:
                    if (null != clickListener) {
                        clickListener.onItemClick(descriptor.getSection(), descriptor.getParentIndex(), descriptor.getIndex());
                    }
                    break;
                case MODE_DOWNLOAD:
                case MODE_DOWNLOAD_ALTERNATE:
                    //判断缓存状态
                    if (offlineState != 4 && offlineState != 5 && offlineState != 6) {//既不是正在缓存也不是缓存完成时切换选中状态
                        if (null != clickListener) {
                            descriptor.getSection().setIsSelect(!descriptor.getSection().isSelect());
                            updateStatusViews();
                            clickListener.onItemClick(descriptor.getSection(), descriptor.getParentIndex(), descriptor.getIndex());
                        }
                    }else{
                        // Downloading and downloaded sections notify the listener without changing
                        // the selection.
                        if (offlineState == 6) {//缓存完成
                            if (null != clickListener) {
                                clickListener.onItemClick(descriptor.getSection(), descriptor.getParentIndex(), descriptor.getIndex());
                            }
                        }else if (offlineState == 4 || offlineState == 5){//正在缓存
                            if (null != clickListener) {
                                clickListener.onItemClick(descriptor.getSection(), descriptor.getParentIndex(), descriptor.getIndex());
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(null != clickListener && null != descriptor.getSection()){
            clickListener.onItemLongClick(descriptor.getSection(), descriptor.getParentIndex(), descriptor.getIndex());
            return true;
        }
        return false;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (SectionViewNewDescriptor) descriptor;
    }

    public void setSectionViewClick(SectionViewClick click){
        this.clickListener = click;
    }

    @Override
    public SectionViewNewDescriptor getDescriptor() {
        return descriptor == null ? new SectionViewNewDescriptor() : descriptor;
    }

    /**
     * Callbacks get the section plus the descriptor's parent index and index, so the receiver can
     * locate the cell in the grid.
     */
    public interface SectionViewClick{
        void onItemClick(MangaSectionEntity section, int parentIndex, int index);

        void onItemLongClick(MangaSectionEntity section, int parentIndex, int index);
    }

    public SectionViewNew( Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SectionViewNew( Context context) {
        super(context);
        initViews(context);
    }

}
