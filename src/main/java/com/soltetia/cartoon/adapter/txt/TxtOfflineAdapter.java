/*
 * Lists one book's sections in volume blocks. Only the first item of each run of equal volumeId
 * shows the volume header. Each TxtOfflineEntity carries its row's UI state: select for the
 * section checkbox, tagSelect for the header checkbox, and gone for a collapsed volume. Click
 * listeners change these flags on neighbouring items and then call notifyDataSetChanged. editMode
 * and each entity's downloadState decide which rows can be selected. deleteSelected drops checked
 * items and passes their section ids for bookId to the download and storage modules. refreshItemAt
 * redraws one visible row without a full refresh.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.TxtOfflineActivity;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.TxtOfflineEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.save.TxtSectionController;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说离线缓存adapter
 */
@Deprecated
public class TxtOfflineAdapter extends CommonAdapter<TxtOfflineEntity> {
    /**
     * This book is passed to both removeSections calls and to the opened activity.
     */
    public int bookId;
    /**
     * When false, both checkbox icons are hidden. Outside edit mode, a row whose downloadState is
     * not -1 still shows its download status icon.
     */
    public boolean showSelectIcons = true;

    public TxtOfflineAdapter(int bookId) {
        this.bookId = bookId;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_txt_offline_item_old;
    }

    @Override
    public void bindView(ViewHolder holder, TxtOfflineEntity entity, int position) {
        // bindItem is final and shared with refreshItemAt, so a single-row refresh draws exactly
        // like a full bind.
        bindItem(holder, entity, position);
    }

    /**
     * Only stores the flag. Rows switch between checkbox and download icons only when rebound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void deleteSelected() {
        List<Long> sectionIds = new ArrayList<>();
        // i-- after remove makes the next pass check the item that shifted into slot i. E.g. with
        // items 2 and 3 selected, removing 2 moves the old item 3 to slot 2, which is then checked
        // and removed too.
        for (int i = 0; i < items.size(); i++) {
            TxtOfflineEntity entity = items.get(i);
            if (entity.isSelect()) {
                sectionIds.add(entity.getSectionId());
                items.remove(i);
                i--;
            }
        }
        // The storage modules are called only when something was selected, but the list is redrawn
        // either way.
        if (sectionIds.size() > 0) {
            // The List<Long> is unboxed into the long[] that both removeSections calls take.
            long[] deleteIds = new long[sectionIds.size()];
            for (int i = 0; i < sectionIds.size(); i++) {
                deleteIds[i] = sectionIds.get(i);
            }
            DownloadBookChanger.getInstance().removeSections(bookId, deleteIds);
            TxtSectionController.removeSections(bookId, deleteIds);
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean isSelect) {
        for (TxtOfflineEntity entity : items) {
            // Outside edit mode, rows whose downloadState is not -1 keep their flags and only rows
            // with -1 change. There is no notify here, so the caller must redraw.
            if (!editMode && entity.getDownloadState() != -1) continue;
            entity.setTagSelect(isSelect);
            entity.setSelect(isSelect);
        }

    }

    public void setShowSelectIcons(boolean showSelectIcons) {
        this.showSelectIcons = showSelectIcons;
    }

    /**
     * Read on every call by bindItem, selectAll and the content and header click listeners.
     */
    public boolean editMode = false;

    public void refreshItemAt(ListView lv, int position, TxtOfflineEntity entity) {
        // 第一个可见的位置
        int firstVisiblePosition = lv.getFirstVisiblePosition();
        // Adapter positions map to ListView child indexes relative to the first visible row. E.g.
        // first visible 5 and position 7 give child 2.
        int wantedChild = position - firstVisiblePosition;
        // 如果item没有显示在界面上，就不用刷新
        if (wantedChild < 0 || wantedChild >= lv.getChildCount()) {
            return;
        }
        View view = lv.getChildAt(wantedChild);
        if (view == null) return;
        // Relies on the row view's tag holding its ViewHolder.
        ViewHolder holder = (ViewHolder) view.getTag();
        bindItem(holder, entity, position);
    }

    public final void bindItem(ViewHolder holder, TxtOfflineEntity entity, int position) {
        RelativeLayout rl_offline_more = holder.findView(R.id.rl_offline_more);
        TextView tv_offline_more = holder.findView(R.id.tv_offline_more);
        View v_space = holder.findView(R.id.v_space);
        RelativeLayout rl_tag = holder.findView(R.id.rl_tag);
        RelativeLayout rl_content = holder.findView(R.id.rl_content);
        View v_line = holder.findView(R.id.v_line);
        ImageView iv_tag = holder.findView(R.id.iv_tag);
        ImageView iv_tag_select = holder.findView(R.id.iv_tag_select);
        ImageView iv_content_select = holder.findView(R.id.iv_content_select);
        TextView tv_tag = holder.findView(R.id.tv_tag);
        TextView tv_content = holder.findView(R.id.tv_content);
        // The bar that opens the full offline screen appears only above the first row, and only in
        // edit mode.
        if (position == 0 && editMode) {
            rl_offline_more.setVisibility(View.VISIBLE);
            tv_offline_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(holder.getContext(), TxtOfflineActivity.class);
                    intent1.putExtra("downDetail", false);
                    intent1.putExtra("bookId", bookId);
                    holder.getContext().startActivity(intent1);
                }
            });
        } else {
            rl_offline_more.setVisibility(View.GONE);
        }
        // The toggle listener sets gone on every item of a volume, so each row hides its own
        // content.
        if (entity.isGone()) {
            iv_tag.setImageResource(R.mipmap.icon_more_down);
            rl_content.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        } else {
            iv_tag.setImageResource(R.mipmap.icon_more_up);
            rl_content.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        }
        // An item shows the volume header only when its volumeId differs from the previous item's,
        // so each volume's items must be contiguous. The space above a header is skipped for the
        // first row.
        if (position == 0) {
            rl_tag.setVisibility(View.VISIBLE);
            v_space.setVisibility(View.GONE);
        } else {
            boolean tag_gone = entity.getVolumeId() == items.get(position - 1).getVolumeId();
            if (tag_gone) {
                v_space.setVisibility(View.GONE);
                rl_tag.setVisibility(View.GONE);
            } else {
                rl_tag.setVisibility(View.VISIBLE);
                v_space.setVisibility(View.VISIBLE);
            }
        }
        if (entity.isSelect()) {
            iv_content_select.setImageResource(R.mipmap.icon_selected);
        } else {
            iv_content_select.setImageResource(R.mipmap.icon_unselect);
        }
        if (entity.isTagSelect()) {
            iv_tag_select.setImageResource(R.mipmap.icon_selected);
        } else {
            iv_tag_select.setImageResource(R.mipmap.icon_unselect);
        }
        if (showSelectIcons) {
            iv_content_select.setVisibility(View.VISIBLE);
            iv_tag_select.setVisibility(View.VISIBLE);
        } else {
            iv_content_select.setVisibility(View.GONE);
            iv_tag_select.setVisibility(View.GONE);
        }
        // This runs after the checkbox choice and overrides it. Outside edit mode, a row with
        // downloadState other than -1 shows its download status icon instead.
        if (!editMode && entity.getDownloadState() != -1) {
            iv_content_select.setVisibility(View.VISIBLE);
            //下载完成
            if (entity.getDownloadState() == 6) {
                iv_content_select.setImageResource(R.mipmap.d_icon_download_finish);
            } else {
                iv_content_select.setImageResource(R.mipmap.d_icon_loading);
            }
        }
        tv_tag.setText(StringUtils.nonNull(entity.getVolumeName()));
        tv_content.setText(StringUtils.nonNull(entity.getSectionName()));
        // Listeners are reassigned on every bind so they capture the current entity and position
        // of this recycled view.
        tv_tag.setOnClickListener(createTagToggleListener(entity, position));
        iv_tag.setOnClickListener(createTagToggleListener(entity, position));
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑模式下或下载状态为 -1 时可以点
                if (editMode || entity.getDownloadState() == -1) {
                    if (!entity.isSelect()) {
                        entity.setSelect(true);
                    } else {
                        entity.setSelect(false);
                    }
                    //内容点击item选中，向上查找，改变tag
                    if (!entity.isSelect()) {
                        //向上查找
                        for (int j = position; j >= 0; j--) {
                            if (entity.getVolumeId() == items.get(j).getVolumeId()) {
                                if (j == 0) {
                                    items.get(j).setTagSelect(false);
                                }
                                continue;
                            }
                            if (StringUtils.isIndexInRange(j + 1, items.size())) {
                                if (items.get(j + 1).getVolumeId() == entity.getVolumeId()) {
                                    items.get(j + 1).setTagSelect(false);
                                }
                            }
                            break;
                        }
                    } else {
                        //向下查找是否全部被选中
                        boolean selectAll = true;
                        for (int j = position; j < items.size(); j++) {
                            if (entity.getVolumeId() == items.get(j).getVolumeId()) {
                                if (!items.get(j).isSelect()) {
                                    selectAll = false;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        //向上查找，改变tag
                        for (int j = position; j >= 0; j--) {
                            if (entity.getVolumeId() == items.get(j).getVolumeId()) {
                                if (!items.get(j).isSelect()) {
                                    selectAll = false;
                                }
                                if (j == 0) {
                                    items.get(j).setTagSelect(selectAll);
                                }
                            } else {
                                if (StringUtils.isIndexInRange(j + 1, items.size())) {
                                    if (items.get(j + 1).getVolumeId() == entity.getVolumeId()) {
                                        items.get(j + 1).setTagSelect(selectAll);
                                    }
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
        // Only the first item of a volume shows rl_tag, so entity here is that first item.
        // Toggling it copies the header state to each following item of the same volume that is
        // selectable.
        rl_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entity.isTagSelect()) {
                    entity.setTagSelect(true);
                } else {
                    entity.setTagSelect(false);
                }
                //向下查找条目
                for (int j = position; j < items.size(); j++) {
                    if (entity.getVolumeId() == items.get(j).getVolumeId()) {
                        //编辑模式下或下载状态为 -1 时可以点
                        if (editMode || items.get(j).getDownloadState() == -1) {
                            items.get(j).setSelect(entity.isTagSelect());
                        }
                    } else {
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    public final View.OnClickListener createTagToggleListener(TxtOfflineEntity entity, int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entity.isGone()) {
                    entity.setGone(true);
                } else {
                    entity.setGone(false);
                }
                //向下查找条目
                for (int j = position; j < items.size(); j++) {
                    if (entity.getVolumeId() == items.get(j).getVolumeId()) {
                        items.get(j).setGone(entity.isGone());
                    } else {
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        };
    }
}
