/*
 * Feeds an expandable list of one book's volumes (groups) and their chapters (children) for an
 * offline screen, and tracks which chapters are picked for download or deletion. Groups live in
 * groups by position, and children live in childMap under that same position, so the two must stay
 * aligned; deleteSelected renumbers map keys after removing a group. Row listeners toggle select
 * flags, keep selectedEntities in step, apply a 50-chapter cap for non-free books and refuse
 * chapters that isDownloadBlocked rejects. They then report the new count to selectListener and
 * refresh the list. Callers fill groups and childMap directly and set freeBook and selectMode,
 * which change how rows draw and react to taps.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.TxtOfflineActivity;
import com.soltetia.cartoon.activities.TxtReadActivity;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.TxtOfflineEntity;
import com.soltetia.cartoon.entity.TxtOfflineGroupEntity;
import com.soltetia.cartoon.module.download.DownloadBookChanger;
import com.soltetia.cartoon.module.save.OfflineBookController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TxtOfflineExpandableListAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * Starts true, so rows show selection icons and toggle on tap until setSelectMode(false) makes
     * chapter taps open the reader instead.
     */
    public boolean selectMode = true;
    /**
     * When true, the 50 cap is lifted, download-state icons are not drawn, finished chapters stay
     * selectable, and the first group may show the more-downloads row.
     */
    public boolean freeBook;
    public ArrayList<TxtOfflineGroupEntity> groups = new ArrayList<>();
    /**
     * Children per group, keyed by the group's index in groups rather than by any entity id;
     * getChildrenCount treats a missing key as zero children.
     */
    public HashMap<Integer, ArrayList<TxtOfflineEntity>> childMap = new HashMap<>();
    /**
     * Chapters currently picked, in tap order; the click listeners keep it in step with each
     * entity's select flag, and its size is what selectListener receives.
     */
    public ArrayList<TxtOfflineEntity> selectedEntities = new ArrayList<>();
    public SelectItemListener selectListener;
    public int bookId;
    /**
     * R.dimen.space_20 truncated to whole pixels by the int cast.
     */
    public int space;

    public TxtOfflineExpandableListAdapter(Context context, int bookId) {
        this.context = context;
        this.bookId = bookId;
        space = (int) context.getResources().getDimension(R.dimen.space_20);
    }

    /**
     * Returns null here, and the id methods return 0; rows read groups and childMap directly, and
     * hasStableIds is false, so the list does not depend on these ids.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, R.layout.lv_txt_offline_item);
        RelativeLayout rlContent = (RelativeLayout) holder.findView(R.id.rl_content);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        ImageView ivSelect = (ImageView) holder.findView(R.id.iv_content_select);
        View vLine = holder.findView(R.id.v_line);
        ImageView icIcon = (ImageView) holder.findView(R.id.ic_icon);

        vLine.setVisibility(View.VISIBLE);

        // Requires childMap to hold a list for this group position.
        final TxtOfflineEntity entity = childMap.get(groupPosition).get(childPosition);
        // 按权限位显示锁图标
        if ((entity.getAuthority() & 2) == 2 || (entity.getAuthority() & 1) == 1) {
            icIcon.setVisibility(View.VISIBLE);
            icIcon.setImageResource(R.mipmap.d_icon_lock);
            HashMap<String, Integer> temp = null;
            // Any exception from the purchased-cache lookup is swallowed, which leaves temp null
            // and the plain lock icon shown.
            try {
                temp = BookSectionClickController.getUserPurchasedCache().get(bookId);
            } catch (Exception ignored) {

            }
            // A purchased mark, the value 1 under the section id as a string, swaps the lock for
            // the free-lock icon.
            if (temp != null && temp.get(entity.getSectionId() + "") != null && 1 == temp.get(entity.getSectionId() + "")) {
                icIcon.setImageResource(R.mipmap.d_free_suo);
            }
        } else {
            icIcon.setVisibility(View.GONE);
        }
        if (selectMode) {
            ivSelect.setVisibility(View.VISIBLE);
            if (entity.isSelect()) {
                ivSelect.setImageResource(R.mipmap.icon_selected);
            } else {
                ivSelect.setImageResource(R.mipmap.icon_unselect);
            }
            // Each bind makes a fresh listener that captures this entity and group position, so a
            // recycled view acts on the row it last showed.
            rlContent.setOnClickListener(createChildSelectListener(entity, groupPosition));
        } else {
            ivSelect.setVisibility(View.GONE);
            // Outside select mode, a tap opens the reader at this chapter of bookId.
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TxtReadActivity.intoActivity(context, bookId, entity.getSectionId());
                }
            });
        }
        // Runs after the selection block, so for non-free books any download state other than -1
        // replaces the select icon. State 6 gets the finish icon and every other state the loading
        // icon, and the view is forced visible even outside select mode.
        if (!freeBook && entity.getDownloadState() != -1) {
            ivSelect.setVisibility(View.VISIBLE);
            if (entity.getDownloadState() == 6) {
                ivSelect.setImageResource(R.mipmap.d_icon_download_finish);
            } else {
                ivSelect.setImageResource(R.mipmap.d_icon_loading);
            }
        }
        tvContent.setText(StringUtils.nonNull(entity.getSectionName()));
        return holder.getConvertView();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (childMap == null || childMap.get(groupPosition) == null) {
            return 0;
        } else {
            return childMap.get(groupPosition).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Groups inflate the same layout as chapters; this method turns on the group-only parts
        // (arrow icon and group line), while the child view turns on v_line.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.lv_txt_offline_item);
        RelativeLayout rlMore = (RelativeLayout) holder.findView(R.id.rl_offline_more);
        RelativeLayout rlContent = (RelativeLayout) holder.findView(R.id.rl_content);
        TextView tvMoreDetail = (TextView) holder.findView(R.id.tv_offline_more);
        TextView tvContent = (TextView) holder.findView(R.id.tv_content);
        ImageView ivIcon = (ImageView) holder.findView(R.id.iv_content);
        ImageView ivSelect = (ImageView) holder.findView(R.id.iv_content_select);
        View vSelect = holder.findView(R.id.v_select);
        View groupLine = holder.findView(R.id.v_groupline);

        groupLine.setVisibility(View.VISIBLE);
        ivIcon.setVisibility(View.VISIBLE);

        if (isExpanded) {
            ivIcon.setImageResource(R.mipmap.icon_more_up);
        } else {
            ivIcon.setImageResource(R.mipmap.icon_more_down);
        }
        // The more-downloads row appears only on the first group of a free book, and only when the
        // global config exists and its novelDownloadShow is 1. It opens TxtOfflineActivity for
        // this book with downDetail false.
        if (freeBook && groupPosition == 0) {
            if (ManhuarenApplication.getInstance().sGlobalConfigBean != null && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig()
                    != null && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig().getNovelDownloadShow() == 1) {

                rlMore.setVisibility(View.VISIBLE);
                tvMoreDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TxtOfflineActivity.class);
                        intent.putExtra("downDetail", false);
                        intent.putExtra("bookId", bookId);
                        context.startActivity(intent);
                    }
                });
            } else {
                rlMore.setVisibility(View.GONE);
            }
        } else {
            rlMore.setVisibility(View.GONE);
        }
        final TxtOfflineGroupEntity entity = groups.get(groupPosition);
        if (selectMode) {
            if (entity.isSelect()) {
                ivSelect.setImageResource(R.mipmap.icon_selected);
            } else {
                ivSelect.setImageResource(R.mipmap.icon_unselect);
            }
            // The wide v_select area and the icon each get their own listener instance, and either
            // one toggles the whole group.
            vSelect.setOnClickListener(createGroupSelectListener(groupPosition, entity));
            ivSelect.setOnClickListener(createGroupSelectListener(groupPosition, entity));
            vSelect.setVisibility(View.VISIBLE);
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
            vSelect.setVisibility(View.GONE);
        }
        // Same rule as for chapters: for non-free books a download state other than -1 overrides
        // the select icon and forces it visible.
        if (!freeBook && entity.getDownloadState() != -1) {
            ivSelect.setVisibility(View.VISIBLE);
            if (entity.getDownloadState() == 6) {
                ivSelect.setImageResource(R.mipmap.d_icon_download_finish);
            } else {
                ivSelect.setImageResource(R.mipmap.d_icon_loading);
            }
        }
        // An empty title falls back to the default volume name 正文卷. The title "-1" marks the
        // placeholder group that deleteSelected adds, and that group's content row is hidden.
        tvContent.setText(StringUtils.emptyToDefault(entity.getTitle(), "正文卷"));
        if (StringUtils.equalsString(entity.getTitle(), "-1")) {
            rlContent.setVisibility(View.GONE);
        } else {
            rlContent.setVisibility(View.VISIBLE);
        }
        return holder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Chapter taps are handled by the listener on rl_content, not by the list's child-click
        // path.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Empties all three collections without notifying the list; call notifyDataSetChanged
     * afterwards to redraw.
     */
    public void clearAll() {
        groups.clear();
        childMap.clear();
        selectedEntities.clear();
    }

    public void deleteSelected() {
        final ArrayList<Long> ids = new ArrayList<>();
        // Only entries are removed from the inner lists here, never map keys, so iterating keySet
        // stays valid. The i-- re-checks the index that the next element shifted into.
        for (Integer volumeNum : childMap.keySet()) {
            for (int i = 0; i < childMap.get(volumeNum).size(); i++) {
                TxtOfflineEntity entity = childMap.get(volumeNum).get(i);
                if (entity.isSelect()) {
                    ids.add(childMap.get(volumeNum).get(i).getSectionId());
                    selectedEntities.remove(entity);
                    childMap.get(volumeNum).remove(i);
                    i--;
                }
            }
        }

        // Removing a group shifts every later group down one position, so each later childMap key
        // moves down too. Example: with groups 0, 1, 2 and group 1 selected, key 1 is dropped, key
        // 2's list moves to key 1, and key 2 disappears.
        for (int i = 0; i < groups.size(); i++) {
            TxtOfflineGroupEntity groupEntity = groups.get(i);
            if (groupEntity.isSelect()) {
                groups.remove(i);
                childMap.remove(i);
                for (int j = i; j < groups.size(); j++) {
                    childMap.put(j, childMap.remove(j + 1));
                }
                i--;
            }
        }
        // Storage is touched only when at least one chapter was selected.
        if (ids.size() > 0) {
            final long[] idsArr = new long[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                idsArr[i] = ids.get(i);
            }
            // The download module is told on the calling thread. The stored section records and
            // each section's directory are removed on the io scheduler, and no result or error is
            // handled.
            DownloadBookChanger.getInstance().removeSections(bookId, idsArr);
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    TxtSectionController.removeSections(bookId, idsArr);
                    for (long id : idsArr) {
                        DataCleanManager.deleteFile(new File(DownloadBookChanger.getInstance().getSectionDir(context, bookId, id)));
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
        if (StringUtils.isListEmpty(groups)) {
            // 全部删除后放入占位分组并移除该书
            TxtOfflineGroupEntity groupEntity = new TxtOfflineGroupEntity();
            // The placeholder keeps one group in the list, and getGroupView hides its content row
            // because of this title.
            groupEntity.setTitle("-1");
            groups.add(groupEntity);
            OfflineBookController.mainThreadRemoveBooks(new ArrayList<Integer>() {{
                add(bookId);
            }});
        }
        this.notifyDataSetChanged();
    }

    /**
     * These getters return the live collections, so changes a caller makes show up in the adapter
     * on the next redraw.
     */
    public ArrayList<TxtOfflineEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public HashMap<Integer, ArrayList<TxtOfflineEntity>> getChildMap() {
        return childMap;
    }

    public ArrayList<TxtOfflineGroupEntity> getGroups() {
        return groups;
    }

    /**
     * Non-free books cap selection at 50. With 49 selected the next pick passes; with 50 the
     * method shows the limit toast and returns false. The listeners check before each add, so they
     * never push the list past 50.
     */
    public final boolean checkSelectLimit() {
        if (freeBook) {
            return true;
        }
        if (selectedEntities.size() >= 50) {
            ToastUtils.showToastById(R.string.str_limit_offline_size);
            return false;
        }
        return true;
    }

    /**
     * 是否下载被限制
     *
     * @return 被拦截返回true，或者可以返回false
     */
    public final boolean isDownloadBlocked(TxtOfflineEntity entity) {
        // A null entity counts as not blocked.
        if (entity == null) {
            return false;
        }
        // 缓存为空时以章节返回值为准
        if (BookSectionClickController.getUserPurchasedCache() == null) {
            return entity.getIsNoAllowDownload() == 1;
        }
        // A purchased mark (value 1 under the section id string) overrides the section's
        // no-download flag; otherwise isNoAllowDownload equal to 1 blocks it.
        HashMap<String, Integer> temp = BookSectionClickController.getUserPurchasedCache().get(bookId);
        long id = entity.getSectionId();
        if (temp != null && temp.get(id + "") != null && 1 == temp.get(id + "")) {
            return false;
        }
        return entity.getIsNoAllowDownload() == 1;
    }

    @NonNull
    public final View.OnClickListener createGroupSelectListener(final int groupPosition, final TxtOfflineGroupEntity group) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an attempt to select is capped; deselecting always goes ahead.
                if (!group.isSelect()) {
                    if (!checkSelectLimit()) {
                        return;
                    }
                }
                if (group.isSelect()) {
                    group.setSelect(false);
                } else {
                    group.setSelect(true);
                }
                boolean completedAll = true;
                boolean allowDownloadAll = true;
                boolean downloadTip = false;
                // Walks the group's children with the new group state. When selecting, non-free
                // finished chapters (state 6) and blocked chapters are skipped, the blocked toast
                // shows at most once per tap, and reaching the cap stops the walk, leaving later
                // children untouched. When deselecting, every child is cleared and removed from
                // selectedEntities.
                ArrayList<TxtOfflineEntity> children = childMap.get(groupPosition);
                for (TxtOfflineEntity childEntity : children) {
                    // 选中所有
                    if (group.isSelect()) {
                        if (!freeBook && childEntity.getDownloadState() == 6) {
                            continue;
                        }
                        if (isDownloadBlocked(childEntity)) {
                            if (!downloadTip) {
                                showNoDownloadToast();
                                downloadTip = true;
                            }
                            allowDownloadAll = false;
                            continue;
                        }
                        if (!childEntity.isSelect()) {
                            if (!checkSelectLimit()) {
                                completedAll = false;
                                break;
                            }
                            selectedEntities.add(childEntity);
                        }
                    } else {
                        // 取消全选
                        selectedEntities.remove(childEntity);
                    }
                    // Reached only for children not skipped above, so skipped ones keep their
                    // previous flag.
                    childEntity.setSelect(group.isSelect());
                }
                // 达到上限，或者有无法下载
                if (group.isSelect() && (!completedAll || !allowDownloadAll)) {
                    group.setSelect(false);
                }
                if (selectListener != null) {
                    selectListener.onSelectCountChanged(selectedEntities.size());
                }
                TxtOfflineExpandableListAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @NonNull
    public final View.OnClickListener createChildSelectListener(final TxtOfflineEntity entity, final int groupPosition) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finished chapters in a non-free book ignore taps, and blocked ones only show the
                // toast.
                if (!freeBook && entity.getDownloadState() == 6) {
                    return;
                }
                if (isDownloadBlocked(entity)) {
                    showNoDownloadToast();
                    return;
                }
                TxtOfflineGroupEntity groupEntity = groups.get(groupPosition);
                if (!entity.isSelect()) {
                    if (!checkSelectLimit()) {
                        return;
                    }
                    entity.setSelect(true);
                    selectedEntities.add(entity);
                    ArrayList<TxtOfflineEntity> children = childMap.get(groupPosition);
                    // The group becomes selected only if every child, including finished or
                    // blocked ones that cannot be picked, is now selected.
                    boolean allSelect = true;
                    for (TxtOfflineEntity child : children) {
                        if (!child.isSelect()) {
                            allSelect = false;
                            break;
                        }
                    }
                    groupEntity.setSelect(allSelect);
                } else {
                    // 取消任一章节时分组也取消选中
                    groupEntity.setSelect(false);

                    entity.setSelect(false);
                    selectedEntities.remove(entity);
                }
                if (selectListener != null) {
                    selectListener.onSelectCountChanged(selectedEntities.size());
                }
                TxtOfflineExpandableListAdapter.this.notifyDataSetChanged();
            }
        };
    }

    public void selectAll(boolean select) {
        // Deselecting empties the whole list, while selecting appends each eligible child not yet
        // selected, without checking the 50 cap. This method neither notifies the list nor calls
        // selectListener.
        if (!select) {
            selectedEntities.clear();
        }
        for (Integer volumeId : childMap.keySet()) {
            ArrayList<TxtOfflineEntity> takeEntities = childMap.get(volumeId);
            for (TxtOfflineEntity entity : takeEntities) {
                // Eligible means a free book or a chapter whose download state is -1. Other
                // chapters keep their flag, although deselecting has already emptied
                // selectedEntities of everything.
                if (freeBook || entity.getDownloadState() == -1) {
                    if (select && !entity.isSelect()) {
                        selectedEntities.add(entity);
                    }
                    entity.setSelect(select);
                }
            }
        }
        // Groups follow the same eligibility rule, using their own download state.
        for (TxtOfflineGroupEntity groupEntity : groups) {
            if (freeBook || groupEntity.getDownloadState() == -1) {
                groupEntity.setSelect(select);
            }
        }
    }

    /**
     * The setters below only store the value; rows reflect it on the next notifyDataSetChanged or
     * rebind.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setFreeBook(boolean freeBook) {
        this.freeBook = freeBook;
    }

    public void setSelectListener(SelectItemListener selectListener) {
        this.selectListener = selectListener;
    }

    public final void showNoDownloadToast() {
        // Shows a fixed short toast saying the work is in a limited free period and cannot be
        // downloaded.
        ToastUtils.displayToastCompat("作品限免中,不支持下载", Toast.LENGTH_SHORT);
    }

    /**
     * Called after each tap-driven change with the current size of selectedEntities.
     */
    public interface SelectItemListener {
        public void onSelectCountChanged(int count);
    }
}
