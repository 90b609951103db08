/*
 * Binds downloaded manga rows for a list that has a selectable edit mode. bindView fills each row
 * from a MangaDownloadBean and switches between a progress bar and a read-history link by download
 * state. It also wires that link to open either ReadActivity or TxtReadActivity. Callers toggle
 * editMode and call setAllSelected to show the selection icons and mark every item; both only
 * change state, so rows reflect them only when they are bound again. getStatusText maps a status
 * code to a string resource.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.activities.TxtReadActivity;
import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 下载选中的数据适配器
 */
public class DownloadAdapter extends CommonAdapter<MangaDownloadBean> {
    /**
     * Stored and returned only by setSelectAll and isSelectAll; setAllSelected does not read or
     * change it.
     */
    public boolean selectAll;
    /**
     * Read by bindView to choose between showing the selection icon and showing the read-history
     * link.
     */
    public boolean editMode = false;

    public boolean isEditMode() {
        return editMode;
    }


    /**
     * Writes the selection flag on each item, which bindView then shows as radio_select or
     * radio_normal.
     */
    public void setAllSelected(boolean selected) {
        for (MangaDownloadBean bean : getItems2()) {
            bean.setSelectDelect(selected);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_download_item;
    }

    @Override
    public void bindView(ViewHolder holder, final MangaDownloadBean bean, int position) {
        // A null holder or item leaves the row untouched.
        if (holder == null || bean == null) {
            return;
        }
        View vEnd = holder.findView(R.id.v_end);
        View vMiddel = holder.findView(R.id.v_middle);
        View vStart = holder.findView(R.id.v_start);

        View vStartSpace = holder.findView(R.id.v_start_space);
        ImageView ivSelectDelete = (ImageView) holder.findView(R.id.iv_select_item);
        ProgressBar pbProgress = (ProgressBar) holder.findView(R.id.pb_progress);
        TextView tvName = (TextView) holder.findView(R.id.tv_manga_name);
        TextView tvReadHistory = (TextView) holder.findView(R.id.tv_goon_read);
        TextView tvProgressState = (TextView) holder.findView(R.id.tv_down_manga_progress);
        TextView tvFileSize = (TextView) holder.findView(R.id.tv_down_manga_file_size);
        SimpleDraweeView ivCover = (SimpleDraweeView) holder.findView(R.id.iv_manga_cover);

        ImageView iv_is_over = (ImageView) holder.findView(R.id.iv_is_over);
        ImageView ivTxt = (ImageView) holder.findView(R.id.iv_txt_tag);
        //txt漫画离线标签
        ivTxt.setVisibility(bean.getOfflineType() == 0 ? View.GONE : View.VISIBLE);

        // With no read-history section the link shows str_md_read; otherwise it shows str_bh_goon
        // followed by the section name.
        String strReadHistory = "";
        if (StringUtils.isEmpty(bean.getReadHistorySection())) {
            strReadHistory = holder.getContext().getString(R.string.str_md_read);
        } else {
            strReadHistory = holder.getContext().getString(R.string.str_bh_goon) + StringUtils.nullToEmpty(bean.getReadHistorySection());
        }
        tvReadHistory.setText(strReadHistory);
        tvReadHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getOfflineType() == 0) {
                    Intent intent = new Intent(holder.getContext(), ReadActivity.class);
                    intent.putExtra("mangaId", bean.getMangaId());
                    intent.putExtra("mangaType", bean.getMangaType());//类型
                    intent.putExtra("mangaName", StringUtils.nullToEmpty(bean.getMangaName()));
                    intent.putExtra("sectionId", StringUtils.toInt(bean.getReadHistorySectionId(), -1));
                    intent.putExtra("appReadPage", StringUtils.toInt(bean.getReadHistorySectionAppPage(), 0));
                    intent.putExtra("remoteReadPage", StringUtils.toInt(bean.getReadHistorySectionPage(), 0));
                    intent.putExtra("clipPage", StringUtils.toInt(bean.getClipPage(), 0));
                    intent.putExtra("isMustPay", SkipReadActivityUtil.getDetailMustPay(bean.getMangaId()));//是否是必须购买
                    holder.getContext().startActivity(intent);
                } else if (bean.getOfflineType() == 1) {
                    TxtReadActivity.intoActivity(holder.getContext(), bean.getMangaId(), bean.getReadHistorySectionId());
                }
            }
        });

        if (!StringUtils.isEmpty(bean.getMangaPic())) {
            ivCover.setController(DrawableHierarchyFactory.buildUriController(bean.getMangaPic()));
        } else {
            ivCover.setImageResource(R.mipmap.mhr_ic_default);
        }

        tvName.setText(StringUtils.nullToEmpty(bean.getMangaName()));
        // The bar's maximum is the sum of downCount and downComplete; for example, 3 and 7 give a
        // max of 10 with progress 7.
        int max = bean.getDownCount() + bean.getDownComplete();
        int downComplete = bean.getDownComplete();
        tvProgressState.setText("已下载" + downComplete + "话");
        // State 6 or offline type 1 shows the file size instead of the progress bar; INVISIBLE in
        // the other branch keeps the size text's space in the layout.
        if (bean.getDownState() == 6 || bean.getOfflineType() == 1) {
            tvReadHistory.setVisibility(View.VISIBLE);
            pbProgress.setVisibility(View.GONE);
            tvFileSize.setVisibility(View.VISIBLE);
            tvFileSize.setText("占用" + StringUtils.nullToEmpty(bean.getDownFileSize()));
        } else {
            tvReadHistory.setVisibility(View.GONE);
            pbProgress.setVisibility(View.VISIBLE);
            pbProgress.setMax(max);
            pbProgress.setProgress(downComplete);
            tvFileSize.setVisibility(View.INVISIBLE);
        }
        // This runs after the state branch, so the read-history visibility set here is what the
        // row ends up with.
        if (editMode) {
            tvReadHistory.setVisibility(View.GONE);
            ivSelectDelete.setVisibility(View.VISIBLE);
        } else {
            tvReadHistory.setVisibility(View.VISIBLE);
            ivSelectDelete.setVisibility(View.GONE);
        }

        if (bean.isSelectDelect()) {
            ivSelectDelete.setImageResource(R.mipmap.radio_select);
        } else {
            ivSelectDelete.setImageResource(R.mipmap.radio_normal);
        }
        // The first row shows the start markers and the last row shows the end marker. With one
        // row, position 0 is also the last, and the first branch wins, so the end marker stays
        // hidden. For example, with 4 rows, positions 1 and 2 show only the middle view.
        if (position == 0) {
            vStart.setVisibility(View.VISIBLE);
            vStartSpace.setVisibility(View.VISIBLE);
            vMiddel.setVisibility(View.VISIBLE);
            vEnd.setVisibility(View.GONE);
        } else if (position == getCount() - 1) {
            vStart.setVisibility(View.GONE);
            vStartSpace.setVisibility(View.GONE);
            vMiddel.setVisibility(View.GONE);
            vEnd.setVisibility(View.VISIBLE);
        } else {
            vStart.setVisibility(View.GONE);
            vStartSpace.setVisibility(View.GONE);
            vMiddel.setVisibility(View.VISIBLE);
            vEnd.setVisibility(View.GONE);
        }
        iv_is_over.setVisibility(bean.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Code 3 maps to the pause text, codes 4 and 5 to the loading text, and every other code to
     * the done text.
     */
    public final int getStatusText(int status) {
        switch (status) {
            case 3:
                return R.string.str_download_pause;
            case 4:
                return R.string.str_download_loading;
            case 5:
                return R.string.str_download_loading;
        }
        return R.string.str_download_done;
    }

    public boolean isSelectAll() {
        return selectAll;
    }
}
