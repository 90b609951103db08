/*
 * Lists manga sections in a dialog, building each holder from item_comic_section. setData stores
 * the shared GetSectionsEntity and its promotion map, then replaces the list with the words, rolls
 * or episode list its type argument picks. It must run before any bind, since both fields start
 * null. Each bind writes mangaId, skin, a type code, sectionType and position into that one shared
 * entity. It then passes the entity, the section's promotion and the click callback to the holder,
 * so the entity holds the last bound item's values.
 */
package com.soltetia.cartoon.adapter.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.entity.GetSectionsEntity;
import com.soltetia.cartoon.entity.MangaSectionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ComicSectionAdapter extends RecyclerView.Adapter<ComicSectionViewHolder> {

    //当前列表的类型
    public static final int SECTION_SELECT = 0;
    public static final int SECTION_DOWNLOAD = 1;

    /**
     * Read at bind time together with CUR_DIALOG_TYPE to pick the type code, so a change shows
     * only after items are rebound.
     */
    public int CUR_SECTION_TYPE = SECTION_SELECT;

    //当前显示的弹窗类型
    public static final int DIALOG_DETAIL = 0;
    public static final int DIALOG_READ = 1;

    public int CUR_DIALOG_TYPE = DIALOG_DETAIL;

    private GetSectionsEntity mSectionsEntity;

    private HashMap<Integer, PromotionBean> promotionList;

    private int sectionType = 0;

    private int mangaId = -1;

    //Please change with setType().
    private int showListType;
    private int mPageType;

    //Please change with setSectionViewClick().
    private ComicSectionViewHolder.SectionViewClick mSectionViewClick;

    private List<MangaSectionEntity> mEntities = new ArrayList<MangaSectionEntity>();

    public ComicSectionAdapter(int pageType, int mangaId) {
        mPageType = pageType;

        this.mangaId = mangaId;
    }

    private void append(List<MangaSectionEntity> entities) {

        // Null input keeps the current list; any other input replaces the list rather than
        // extending it.
        if (entities == null) return;


        mEntities.clear();
        mEntities.addAll(entities);

        notifyDataSetChanged();

    }

    public void clear() {
        // Does not notify the adapter, so shown views stay until a later notify call.
        mEntities.clear();
    }


    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    public List<MangaSectionEntity> getList() {

        // Returns the adapter's own list, so edits made through it change what is shown.
        return mEntities;
    }

    public void reverse() {

        if (mEntities == null) return;

        // The list is reversed in place, so positions passed to holders afterwards follow the
        // reversed order.
        Collections.reverse(mEntities);

        notifyDataSetChanged();
    }


    @Override
    public ComicSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_section, parent, false);

        ComicSectionViewHolder viewHolder = new ComicSectionViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        //每个位置使用独立的视图类型
        return position;
    }

    @Override
    public void onBindViewHolder(ComicSectionViewHolder holder, int position) {

        //obtain MangaSectionEntity
        MangaSectionEntity entity = mEntities.get(position);

        mSectionsEntity.setMangaId(mangaId);

        //set skin type, 0 by default.
        mSectionsEntity.setSkin(0);

        int type;
        // The detail dialog gives 10 for select and 11 otherwise; the read dialog gives 12 and 13.
        if (CUR_DIALOG_TYPE == DIALOG_DETAIL) {
            //show dialog which in detail page.
            if (CUR_SECTION_TYPE == SECTION_SELECT) {
                type = 10;
            } else {
                type = 11;
            }
        } else {
            //show dialog which in read page.
            if (CUR_SECTION_TYPE == SECTION_SELECT) {
                type = 12;
            } else {
                type = 13;
            }
        }

        //set type
        mSectionsEntity.setType(type);

        //set section type
        mSectionsEntity.setSectionType(sectionType);

        //mark the position.
        mSectionsEntity.setPosition(position);


        //invoke bindView to refresh item view.
        holder.bindView(mPageType, showListType, promotionList.get(entity.getSectionId()), mSectionsEntity, entity, mSectionViewClick);


    }

    public void setData(GetSectionsEntity sectionsEntity, int type) {

        if (sectionsEntity == null) return;

        mSectionsEntity = sectionsEntity;
        promotionList = sectionsEntity.getPromotionList();

        // 0 picks the words list, 1 the rolls list, and any other value the episode list.
        switch (type) {
            case 0:
                append(sectionsEntity.getMangaWords());
                break;
            case 1:
                append(sectionsEntity.getMangaRolls());
                break;
            default:
                append(sectionsEntity.getMangaEpisode());
                break;
        }

    }

    public void setType(int type) {
        showListType = type;
    }

    public void setSectionViewClick(ComicSectionViewHolder.SectionViewClick sectionViewClick) {
        this.mSectionViewClick = sectionViewClick;
    }


}
