/*
 * Feeds an Android expandable list for a home screen, where each group is one theme from the
 * themes list and its type number picks a header layout. Manga and rank themes also get child
 * rows. Type numbers are matched against comma-wrapped filter strings, so a group of type 6 falls
 * in the manga set and type 5 in the rank set. getGroupView and getChildView follow the same
 * order: on first use they inflate a layout and store a holder in its tag, otherwise they take the
 * holder from the recycled view, then they bind the theme's data and fire one-time show tracking.
 * Manga themes show three cards per child row, while rank themes show one row per item, either a
 * ranked entry or an ad whose close callback removes it from the shared list and refreshes the
 * list.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.CartoonViewDescriptor;
import com.soltetia.cartoon.common.view.HomeActivityView;
import com.soltetia.cartoon.common.view.HomeActivityViewDescriptor;
import com.soltetia.cartoon.common.view.HomeCartoonView;
import com.soltetia.cartoon.common.view.HomeTopicView;
import com.soltetia.cartoon.common.view.HomeTopicViewDescriptor;
import com.soltetia.cartoon.common.view.HomeTypeView;
import com.soltetia.cartoon.common.view.HomeTypeViewDescriptor;
import com.soltetia.cartoon.common.view.adview.HomeRankAdView;
import com.soltetia.cartoon.common.view.adview.HomeRankAdViewDescriptor;
import com.soltetia.cartoon.entity.HomeMangaThemeEntity;
import com.soltetia.cartoon.entity.HomeRankThemeEntity;
import com.soltetia.cartoon.entity.HomeThemeEntity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Holds no copy of the data: the themes list passed to setThemes is read directly on every call,
 * so after any change to it the list must be told through notifyDataSetChanged, as the ad close
 * callback does.
 */
public class HomeAdapter extends BaseExpandableListAdapter {
    /**
     * Each set wraps its numbers in commas and callers search for ",N,", so type 6 matches here
     * while a number such as 16 or 61 cannot match part of a neighbouring entry.
     */
    public static final String MANGA_TYPE_FILTER = ",1,6,7,8,";
    public static final String TOPIC_TYPE_FILTER = ",2,";
    public static final String TYPE_TYPE_FILTER = ",3,";
    public static final String ACTIVITY_TYPE_FILTER = ",4,";
    public static final String RANK_TYPE_FILTER = ",5,";
    /**
     * For rank groups the child type comes from each rank item's style type: 0 binds a ranked
     * entry and 9 binds an ad row.
     */
    public static final int TYPE_RANK_ITEM = 0;//排行榜item
    public static final int TYPE_RANK_AD = 9;//排行榜广告

    /**
     * Shared list of themes; every adapter method indexes into it directly, and the rank ad close
     * callback removes items from it in place.
     */
    public ArrayList<HomeThemeEntity> themes;
    public HomeCartoonView.IPromoteViewClick promoteClickListener;
    public HomeCartoonView.OnCartoonViewClick cartoonClickListener;
    public IOnClickListener clickListener;
    /**
     * One animation instance shared by every manga card that animates; each bind sets its duration
     * again and restarts it, fading alpha from 0.1 to 1.
     */
    public Animation animation = new AlphaAnimation(0.1f, 1.0f);

    /**
     * Manga cards fade in only when this is at least 1 and the theme id is 1; a value of 0 turns
     * the fade off.
     */
    public int animLevel = 0;

    /**
     * The listener is read when a click happens, not when a row is bound, so setting it later
     * still reaches rows already on screen.
     */
    public void setClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takes effect on the next bind of each manga row; rows already drawn are not redrawn by this
     * call.
     */
    public void setAnimLevel(int level) {
        this.animLevel = level;
    }

    /**
     * Implemented by the host to handle the refresh control shown on the last row of a manga theme
     * that allows refresh.
     */
    public interface IOnClickListener {
        void onRefreshClick(HomeThemeEntity entity, ImageView icon);
    }

    /**
     * Builds a listener tied to one theme and its refresh icon; getChildView creates a new one
     * each time a refreshable last row is bound, so the click reports the theme bound to that row.
     */
    public View.OnClickListener createRefreshListener(final HomeThemeEntity entity, final ImageView icon) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the refresh layout triggers the callback, and nothing happens while no
                // click listener is set.
                if (v.getId() == R.id.rl_refresh_layout) {
                    if (clickListener != null) {
                        clickListener.onRefreshClick(entity, icon);
                    }
                }
            }
        };
    }

    public HomeAdapter() {

    }

    public ArrayList<HomeThemeEntity> getThemes() {
        return themes;
    }

    /**
     * Stores the reference without copying; call notifyDataSetChanged afterwards so the list reads
     * counts and views again.
     */
    public void setThemes(ArrayList<HomeThemeEntity> themes) {
        this.themes = themes;
    }


    @Override
    public int getGroupCount() {
        // A null list gives zero groups instead of failing.
        if (themes == null) {
            return 0;
        }
        return themes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Manga groups pack three items per row, so the count is the item count divided by three,
        // rounded up: 7 items give 7/3 = 2 with remainder 1, so 3 rows, and 6 items give exactly
        // 2. Rank groups get one row per item. Topic, type, activity or unknown groups have no
        // children.
        if (this.themes != null && this.themes.size() != 0) {
            int groupType = this.themes.get(groupPosition).getType();
            if (MANGA_TYPE_FILTER.contains("," + groupType + ",")) {
                if (this.themes.get(groupPosition).getMangaTheme().getItems() != null && this.themes.get(groupPosition).getMangaTheme().getItems().size() != 0) {
                    int count = this.themes.get(groupPosition).getMangaTheme().getItems().size() / 3;
                    if (this.themes.get(groupPosition).getMangaTheme().getItems().size() % 3 == 0) {
                        return count;
                    }
                    // Pre-increment adds the partial last row before returning it.
                    return ++count;
                }
                return 0;
            } else if (RANK_TYPE_FILTER.contains("," + groupType + ",")) {
                if (this.themes.get(groupPosition).getRankTheme().getItems() != null
                        && this.themes.get(groupPosition).getRankTheme().getItems().size() != 0) {
                    return this.themes.get(groupPosition).getRankTheme().getItems().size();
                }
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for an empty or unset list instead of indexing into it.
        if (themes != null && themes.size() != 0) {
            return themes.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For both manga and rank groups the child position is used directly as an index into the
        // item list; groups of any other type, or with no items, give null.
        if (this.themes != null && this.themes.size() != 0) {
            int groupType = this.themes.get(groupPosition).getType();
            if (MANGA_TYPE_FILTER.contains("," + groupType + ",")) {
                if (this.themes.get(groupPosition).getMangaTheme().getItems() != null && this.themes.get(groupPosition).getMangaTheme().getItems().size() != 0) {
                    return this.themes.get(groupPosition).getMangaTheme().getItems().get(childPosition);
                } else {
                    return null;
                }
            } else if (RANK_TYPE_FILTER.contains("," + groupType + ",")) {
                if (this.themes.get(groupPosition).getRankTheme().getItems() != null
                        && this.themes.get(groupPosition).getRankTheme().getItems().size() != 0) {
                    return this.themes.get(groupPosition).getRankTheme().getItems().get(childPosition);
                } else {
                    return null;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Every group and child reports -1, and hasStableIds returns false, so the list does not rely
     * on these ids.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return -1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return -1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The recycled view's tag is cast to the holder class for the current type; this relies on the
     * list passing back only views of the same group type, which getGroupType and
     * getGroupTypeCount make possible.
     */
    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        int type = getGroupType(groupPosition);
        MangaViewTitleHolder mangaHolder = null;
        TopicViewHolder topicHolder = null;
        TypeViewHolder typeHolder = null;
        ActivityViewHolder activityHolder = null;
        RankViewHolder rankHolder = null;
        View v = convertView;
        // First use inflates the layout for the type and caches its looked-up child views in a
        // holder stored as the view's tag.
        if (convertView == null) {
            if (MANGA_TYPE_FILTER.contains("," + type + ",")) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lv_h_mangas_title, null);
                mangaHolder = new MangaViewTitleHolder(v);
                v.setTag(mangaHolder);
            } else if (TOPIC_TYPE_FILTER.contains("," + type + ",")) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lv_h_topic, null);
                topicHolder = new TopicViewHolder(v);
                v.setTag(topicHolder);
            } else if (TYPE_TYPE_FILTER.contains("," + type + ",")) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lv_h_type, null);
                typeHolder = new TypeViewHolder(v);
                v.setTag(typeHolder);
            } else if (ACTIVITY_TYPE_FILTER.contains("," + type + ",")) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lv_h_activity, null);
                activityHolder = new ActivityViewHolder(v);
                v.setTag(activityHolder);
            } else if (RANK_TYPE_FILTER.contains("," + type + ",")) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_home_rank_title, null);
                rankHolder = new RankViewHolder(v);
                v.setTag(rankHolder);
            }
        } else {
            // On reuse the holder saved at inflation avoids repeating findViewById for every bind.
            if (MANGA_TYPE_FILTER.contains("," + type + ",")) {
                mangaHolder = (MangaViewTitleHolder) v.getTag();
            } else if (TOPIC_TYPE_FILTER.contains("," + type + ",")) {
                topicHolder = (TopicViewHolder) v.getTag();
            } else if (TYPE_TYPE_FILTER.contains("," + type + ",")) {
                typeHolder = (TypeViewHolder) v.getTag();
            } else if (ACTIVITY_TYPE_FILTER.contains("," + type + ",")) {
                activityHolder = (ActivityViewHolder) v.getTag();
            } else if (RANK_TYPE_FILTER.contains("," + type + ",")) {
                rankHolder = (RankViewHolder) v.getTag();
            }
        }
        HomeThemeEntity entity = themes.get(groupPosition);
        if (MANGA_TYPE_FILTER.contains("," + type + ",")) {
            // Header fields are set only when the manga theme exists. The first group hides its
            // spacer and top line, and later groups show them again, because a recycled header may
            // have had them hidden.
            if (entity.getMangaTheme() != null) {
                MangaViewTitleHolder.getIconView(mangaHolder).setImageURI(Uri.parse(StringUtils.safeString(entity.getMangaTheme().getIcon())));
                MangaViewTitleHolder.getTitleView(mangaHolder).setText(StringUtils.safeString(entity.getMangaTheme().getTitle()));
                MangaViewTitleHolder.getSubtitleView(mangaHolder).setText(StringUtils.safeString(entity.getMangaTheme().getSubtitle()));
                MangaViewTitleHolder.getMoreIconView(mangaHolder).setImageURI(Uri.parse(StringUtils.safeString(entity.getMangaTheme().getMoreIcon())));
                if (groupPosition == 0) {
                    MangaViewTitleHolder.getSpaceView(mangaHolder).setVisibility(View.GONE);
                    MangaViewTitleHolder.getLine1View(mangaHolder).setVisibility(View.GONE);
                } else {
                    MangaViewTitleHolder.getSpaceView(mangaHolder).setVisibility(View.VISIBLE);
                    MangaViewTitleHolder.getLine1View(mangaHolder).setVisibility(View.VISIBLE);
                }
            }
            // The isShow flag on the entity makes the show event fire once per theme rather than
            // on every rebind while scrolling.
            if (!entity.isShow()) {
                ClickRecordUtil.trackMangaModelShow(viewGroup.getContext(), StringUtils.safeString(entity.getMangaTheme().getTitle()), "更多");
                entity.setIsShow(true);
            }
        } else if (TOPIC_TYPE_FILTER.contains("," + type + ",")) {
            // Topic, type and activity headers each get a new descriptor wrapping the theme data
            // before bindData draws it; the first group hides the loading area, spacer or divider
            // respectively.
            HomeTopicViewDescriptor descriptor = new HomeTopicViewDescriptor();
            descriptor.setEntity(entity.getTopicTheme());
            TopicViewHolder.getTopicView(topicHolder).setDescriptor(descriptor);
            TopicViewHolder.getTopicView(topicHolder).bindData();
            if (groupPosition == 0) {
                TopicViewHolder.getTopicView(topicHolder).setLoadingHidden(true);
            } else {
                TopicViewHolder.getTopicView(topicHolder).setLoadingHidden(false);
            }
        } else if (TYPE_TYPE_FILTER.contains("," + type + ",")) {
            HomeTypeViewDescriptor descriptor = new HomeTypeViewDescriptor();
            descriptor.setItems(entity.getTypeTheme().getItems());
            TypeViewHolder.getTypeView(typeHolder).setDescriptor(descriptor);
            TypeViewHolder.getTypeView(typeHolder).bindData();
            if (groupPosition == 0) {
                TypeViewHolder.getTypeView(typeHolder).setSpaceHidden(true);
            } else {
                TypeViewHolder.getTypeView(typeHolder).setSpaceHidden(false);
            }
        } else if (ACTIVITY_TYPE_FILTER.contains("," + type + ",")) {
            HomeActivityViewDescriptor descriptor = new HomeActivityViewDescriptor();
            descriptor.setEntity(entity.getActivityTheme());
            ActivityViewHolder.getActivityView(activityHolder).setDescriptor(descriptor);
            ActivityViewHolder.getActivityView(activityHolder).bindData();
            if (groupPosition == 0) {
                ActivityViewHolder.getActivityView(activityHolder).setDividerHidden(true);
            } else {
                ActivityViewHolder.getActivityView(activityHolder).setDividerHidden(false);
            }
        } else if (RANK_TYPE_FILTER.contains("," + type + ",")) {
            // Rank headers only set the icon; the spacer and line follow the same first-group rule
            // as manga headers, and tracking uses a fixed rank label.
            RankViewHolder.getIconView(rankHolder).setImageURI(Uri.parse(StringUtils.safeString(entity.getRankTheme().getIcon())));
            if (groupPosition == 0) {
                RankViewHolder.getSpaceView(rankHolder).setVisibility(View.GONE);
                RankViewHolder.getLineView(rankHolder).setVisibility(View.GONE);
            } else {
                RankViewHolder.getSpaceView(rankHolder).setVisibility(View.VISIBLE);
                RankViewHolder.getLineView(rankHolder).setVisibility(View.VISIBLE);
            }
            if (!entity.isShow()) {
                ClickRecordUtil.trackMangaModelShow(viewGroup.getContext(), "排行榜", "更多");
                entity.setIsShow(true);
            }
        }
        return v;
    }

    /**
     * Views are recycled by child type: manga rows report their group type and rank rows report
     * the item's style type, so ranked entries and ad rows are kept in separate recycle pools.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        final int groupType = getGroupType(groupPosition);
        final int type = getChildType(groupPosition, childPosition);
        MangaViewChildViewHolder mangaHolder = null;
        RankViewChildViewHolder rankHolder = null;
        RankAdViewHolder rankAdHolder = null;
        View v = convertView;
        if (convertView == null) {
            if (MANGA_TYPE_FILTER.contains("," + groupType + ",")) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_cartoons, null);
                mangaHolder = new MangaViewChildViewHolder(v);
                v.setTag(mangaHolder);
            } else if (RANK_TYPE_FILTER.contains("," + groupType + ",")) {
                if (type == TYPE_RANK_ITEM) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_item, null);
                    rankHolder = new RankViewChildViewHolder(v);
                    v.setTag(rankHolder);
                } else if (type == TYPE_RANK_AD) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_aditem, null);
                    rankAdHolder = new RankAdViewHolder(v);
                    v.setTag(rankAdHolder);
                }
            }
        } else {
            if (MANGA_TYPE_FILTER.contains("," + groupType + ",")) {
                mangaHolder = (MangaViewChildViewHolder) v.getTag();
            } else if (RANK_TYPE_FILTER.contains("," + groupType + ",")) {
                // If the recycled view's tag holds the other rank holder class, the cast throws
                // and the row is inflated again with the layout for this type instead of crashing.
                try {
                    if (type == TYPE_RANK_ITEM) {
                        rankHolder = (RankViewChildViewHolder) v.getTag();
                    } else if (type == TYPE_RANK_AD) {
                        rankAdHolder = (RankAdViewHolder) v.getTag();
                    }
                } catch (Exception e) {
                    if (type == TYPE_RANK_ITEM) {
                        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_item, null);
                        rankHolder = new RankViewChildViewHolder(v);
                        v.setTag(rankHolder);
                    } else if (type == TYPE_RANK_AD) {
                        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_rank_aditem, null);
                        rankAdHolder = new RankAdViewHolder(v);
                        v.setTag(rankAdHolder);
                    }
                }
            }
        }
        if (MANGA_TYPE_FILTER.contains("," + groupType + ",")) {
            // total is the last valid item index. Row r covers items 3r to 3r+2: with 7 items, row
            // 2 maps to positions 6, 7 and 8, so only slot 0 is filled, and slots 1 and 2 become
            // INVISIBLE rather than GONE, so they still take up layout space.
            int total = themes.get(groupPosition).getMangaTheme().getItems().size() - 1;
            int initPosition = childPosition * 3;
            for (int i = 0; i < 3; i++) {
                int position = initPosition + i;
                if (position <= total) {
                    HomeMangaThemeEntity.Item item = themes.get(groupPosition).getMangaTheme().getItems().get(position);
                    // mangaType holds the theme's id, not its type, and is only used to decide on
                    // the fade animation below.
                    int mangaType = themes.get(groupPosition).getId();
                    // Several setters receive promote data under other names: promote title goes
                    // into badge, skip type into rank, promote id into count and route params into
                    // author, so readers of the descriptor must use that mapping.
                    CartoonViewDescriptor descriptor = new CartoonViewDescriptor();
                    descriptor.setSection(StringUtils.safeString(item.getMangaAuthor()));
                    descriptor.setCartoonId(item.getMangaId());
                    descriptor.setCoverUrl(StringUtils.safeString(item.getMangaCover()));
                    descriptor.setName(StringUtils.safeString(item.getMangaName()));
                    descriptor.setContent(StringUtils.safeString(item.getMangaNewestContent()));
                    descriptor.setNote(StringUtils.safeString(themes.get(groupPosition).getMangaTheme().getTitle()));
                    descriptor.setTag(StringUtils.safeString(item.getPromoteLogo()));
                    descriptor.setBadge(StringUtils.safeString(item.getPromoteTitle()));
                    descriptor.setSubtitle(StringUtils.safeString(item.getPromoteImage()));
                    descriptor.setRank(item.getPromoteSkipType());
                    descriptor.setCount(item.getPromoteId());
                    descriptor.setLink(StringUtils.safeString(item.getPromoteRouteUrl()));
                    descriptor.setAuthor(StringUtils.safeString(item.getPromoteRouteParams()));
                    descriptor.setSortKey(item.getIsShowAdSign());
                    descriptor.setExtra(item.getAdSignUrl());
                    // Visibility is set back to VISIBLE on each bind because this card may have
                    // been hidden while it showed a short last row.
                    MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].setVisibility(View.VISIBLE);
                    MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].setPromoteViewClick(promoteClickListener);
                    MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].setOnCartoonViewClick(cartoonClickListener);
                    MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].setDescriptor(descriptor);
                    // Position is the item's index within the whole theme list, not the slot
                    // within the row, e.g. 6 for slot 0 of row 2.
                    descriptor.setPosition(position);
                    // setAnimation attaches the shared instance to this card and startNow restarts
                    // it from the beginning.
                    if (mangaType == 1 && animLevel >= 1) {
                        animation.setDuration(800);
                        MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].setAnimation(animation);
                        animation.startNow();
                    }
                    MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].bindData();
                    // The section line shows in two cases: for skip type 0 in a group of type 7,
                    // or for skip type 1 in any group when the newest content is not empty. Every
                    // other case hides it, which also clears state left on a recycled card.
                    if (groupType == 7 && item.getPromoteSkipType() == 0) {
                        MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].showSection();
                    } else if (item.getPromoteSkipType() == 1 && !StringUtils.isEmpty(item.getMangaNewestContent())) {
                        MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].showSection();
                    } else {
                        MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].hideSection();
                    }
                    // The per-item isShow flag makes each item's show event fire once, not on each
                    // rebind.
                    if (!item.isShow()) {
                        if (themes.get(groupPosition) != null && themes.get(groupPosition).getMangaTheme() != null) {
                            ClickRecordUtil.trackMangaModelShow(parent.getContext(), themes.get(groupPosition).getMangaTheme().getTitle(), item.getMangaName());
                            item.setIsShow(true);
                        }
                    }
                } else {
                    MangaViewChildViewHolder.getCartoonViews(mangaHolder)[i].setVisibility(View.INVISIBLE);
                }
            }
            // Refresh controls are hidden first on every bind because a recycled row may have
            // shown them; only the last row can turn them back on.
            MangaViewChildViewHolder.getRefreshText(mangaHolder).setVisibility(View.GONE);
            MangaViewChildViewHolder.getRefreshLayout(mangaHolder).setVisibility(View.GONE);
            MangaViewChildViewHolder.getRefreshIcon(mangaHolder).setVisibility(View.GONE);
            // With 3 rows, childPosition 2 is the last row. It gets the bottom line and, when the
            // theme's allowRefresh is 1, the refresh controls plus a new click listener tied to
            // this theme.
            if (getChildrenCount(groupPosition) == childPosition + 1) {
                MangaViewChildViewHolder.getLineView(mangaHolder).setVisibility(View.VISIBLE);
                HomeThemeEntity entity = themes.get(groupPosition);
                if (entity != null && entity.getAllowRefresh() == 1) {
                    MangaViewChildViewHolder.getRefreshText(mangaHolder).setVisibility(View.VISIBLE);
                    MangaViewChildViewHolder.getRefreshLayout(mangaHolder).setVisibility(View.VISIBLE);
                    MangaViewChildViewHolder.getRefreshIcon(mangaHolder).setVisibility(View.VISIBLE);
                    // The theme is also stored as the refresh text's tag, next to the listener
                    // that carries it.
                    MangaViewChildViewHolder.getRefreshText(mangaHolder).setTag(entity);
                    MangaViewChildViewHolder.getRefreshLayout(mangaHolder).setOnClickListener(createRefreshListener(entity, MangaViewChildViewHolder.getRefreshIcon(mangaHolder)));
                }
            } else {
                MangaViewChildViewHolder.getLineView(mangaHolder).setVisibility(View.GONE);
            }
        } else if (RANK_TYPE_FILTER.contains("," + groupType + ",")) {
            if (type == TYPE_RANK_ITEM) {
                // The number comes from the item's own position field, not the child index, so a
                // position of 0 is shown as 1.
                HomeRankThemeEntity.Item item = themes.get(groupPosition).getRankTheme().getItems().get(childPosition);
                RankViewChildViewHolder.getRankText(rankHolder).setText((item.getPosition() + 1) + "");
                // Positions 0 to 2 each get their own background; every other position shares one
                // background.
                if (item.getPosition() == 0) {
                    RankViewChildViewHolder.getRankText(rankHolder).setBackgroundResource(R.mipmap.icon_h_rank_1);
                } else if (item.getPosition() == 1) {
                    RankViewChildViewHolder.getRankText(rankHolder).setBackgroundResource(R.mipmap.icon_h_rank_2);
                } else if (item.getPosition() == 2) {
                    RankViewChildViewHolder.getRankText(rankHolder).setBackgroundResource(R.mipmap.icon_h_rank_3);
                } else {
                    RankViewChildViewHolder.getRankText(rankHolder).setBackgroundResource(R.mipmap.icon_h_rank_other);
                }
                // mangaChange 1, 2 or 3 picks an up, flat or down icon drawn to the right of the
                // name. setCompoundDrawables uses the drawable's own bounds, so they are set to
                // its minimum size first. Any other value clears the icon so a recycled row does
                // not keep an old one.
                if (item.getMangaChange() == 1) {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_up, parent.getContext().getTheme());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    RankViewChildViewHolder.getNameText(rankHolder).setCompoundDrawables(null, null, drawable, null);
                } else if (item.getMangaChange() == 2) {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_flat, parent.getContext().getTheme());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    RankViewChildViewHolder.getNameText(rankHolder).setCompoundDrawables(null, null, drawable, null);
                } else if (item.getMangaChange() == 3) {
                    Drawable drawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_h_top_down, parent.getContext().getTheme());
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    RankViewChildViewHolder.getNameText(rankHolder).setCompoundDrawables(null, null, drawable, null);
                } else {
                    RankViewChildViewHolder.getNameText(rankHolder).setCompoundDrawables(null, null, null, null);
                }
                loadImage(item.getMangaCover(), RankViewChildViewHolder.getCoverView(rankHolder));
                RankViewChildViewHolder.getNameText(rankHolder).setText(StringUtils.safeString(item.getMangaName()));
                // The update line is the localized prefix followed by the newest content, and the
                // hot count goes through formatCount.
                RankViewChildViewHolder.getUpdateText(rankHolder).setText(parent.getContext().getString(R.string.str_update_to) + StringUtils.safeString(item.getMangaNewestContent()));
                RankViewChildViewHolder.getNiceCountText(rankHolder).setText(StringUtils.formatCount(item.getMangaHot()));
                RankViewChildViewHolder.getContentText(rankHolder).setText(StringUtils.safeString(item.getMangaIntro()));
                // A score of 7.86 becomes 7.9 here, and the score suffix is then appended.
                NumberFormat decimalFormat = new DecimalFormat(".0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
                RankViewChildViewHolder.getGradeText(rankHolder).setText(decimalFormat.format(item.getMangaScore()) + "分");
                RankViewChildViewHolder.getGradeText(rankHolder).setVisibility(View.VISIBLE);
                // The visible flag plays the role isShow plays for manga items: one show event per
                // rank item.
                if (!item.isVisible()) {
                    ClickRecordUtil.trackMangaModelShow(parent.getContext(), "排行榜", item.getMangaName());
                    item.setVisible(true);
                }
            } else if (type == TYPE_RANK_AD) {
                // The ad row is bound only when the item, its ad data, the holder and the ad view
                // all exist; otherwise the view is returned without binding.
                HomeRankThemeEntity.Item item = themes.get(groupPosition).getRankTheme().getItems().get(childPosition);
                if (item != null && item.getAd() != null && rankAdHolder != null && RankAdViewHolder.getAdView(rankAdHolder) != null) {
                    // Updates the ad view's current descriptor with the ad id, ad list, this row
                    // index and the group index before refreshing the ad.
                    HomeRankAdViewDescriptor descriptor = RankAdViewHolder.getAdView(rankAdHolder).getDescriptor();
                    descriptor.setAdIndex(item.getAd().getAdId());
                    descriptor.setPosition(childPosition);
                    descriptor.setPageIndex(groupPosition);
                    descriptor.setAds(item.getAd().getAds());
                    RankAdViewHolder.getAdView(rankAdHolder).setDescriptor(descriptor);
                    RankAdViewHolder.getAdView(rankAdHolder).refreshAd();
                    // A new close callback is installed on each bind; it reads the adapter's
                    // current list at close time rather than the item captured by this bind.
                    RankAdViewHolder.getAdView(rankAdHolder).setCloseAdCallback(new HomeRankAdView.CloseAd() {

                        @Override
                        public void onCloseAd(int pageIndex, int position) {
                            // remove the closed ad item only if it is still an ad entry at that position
                            if (getThemeList(HomeAdapter.this) != null
                                    && pageIndex >= 0 && pageIndex < getThemeList(HomeAdapter.this).size()) {
                                // Both indexes are range-checked against the current lists first,
                                // so a position kept from an older bind cannot throw.
                                HomeRankThemeEntity rankTheme = ((HomeThemeEntity) getThemeList(HomeAdapter.this).get(pageIndex)).getRankTheme();
                                if (null != rankTheme && rankTheme.getItems() != null
                                        && position >= 0 && position < rankTheme.getItems().size()
                                        && TYPE_RANK_AD == ((HomeThemeEntity) getThemeList(HomeAdapter.this).get(pageIndex)).getRankTheme().getItems().get(position).getStyleType()) {
                                    ((HomeThemeEntity) getThemeList(HomeAdapter.this).get(pageIndex)).getRankTheme().getItems().remove(position);
                                    // Removing an item shifts later rank items up one index;
                                    // notifyDataSetChanged makes the list rebuild its rows so
                                    // counts and positions match again.
                                    HomeAdapter.this.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        }
        return v;
    }

    /**
     * Static accessors that the anonymous close callback uses to reach the adapter's fields;
     * getThemeList returns the list typed as a raw ArrayList.
     */
    public static ArrayList getThemeList(HomeAdapter adapter) {
        return adapter.themes;
    }

    public static IOnClickListener getClickListener(HomeAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Only children of rank groups are selectable; children of manga groups and of any other type
     * return false.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        int groupType = getGroupType(groupPosition);
        if (RANK_TYPE_FILTER.contains("," + groupType + ",")) {
            return true;
        }
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The group type is the theme's type number, or -1 for an empty list.
        if (this.themes != null && this.themes.size() != 0) {
            return this.themes.get(groupPosition).getType();
        } else {
            return -1;
        }
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Rank children take the item's style type so entries and ads use separate recycle pools;
        // all other children use their group's type.
        if (this.themes != null && this.themes.size() != 0) {
            int groupType = this.themes.get(groupPosition).getType();
            if (RANK_TYPE_FILTER.contains("," + groupType + ",")) {
                return this.themes.get(groupPosition).getRankTheme().getItems().get(childPosition).getStyleType();
            }
            return this.themes.get(groupPosition).getType();
        } else {
            return -1;
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 200;
    }

    @Override
    public int getChildTypeCount() {
        return 200;
    }

    /**
     * The stored listener is handed to every manga card at bind time, so a change reaches each row
     * on its next bind.
     */
    public void setCartoonClickListener(HomeCartoonView.OnCartoonViewClick cartoonClickListener) {
        this.cartoonClickListener = cartoonClickListener;
    }

    /**
     * Like the cartoon listener, this is passed to each manga card during getChildView, not when
     * it is set.
     */
    public void setPromoteClickListener(HomeCartoonView.IPromoteViewClick promoteClickListener) {
        this.promoteClickListener = promoteClickListener;
    }

    /**
     * Passes the URL through safeString before Uri.parse and hands the result to the drawee view
     * to load.
     */
    public final void loadImage(String url, SimpleDraweeView image) {
        image.setImageURI(Uri.parse(StringUtils.safeString(url)));
    }

    /**
     * Holds header views looked up once at inflation; the adapter reads them through the static
     * getters.
     */
    public static class MangaViewTitleHolder {
        public SimpleDraweeView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public SimpleDraweeView moreIconView;
        public View spaceView;
        public View line1View;


        public MangaViewTitleHolder(View baseView) {
            iconView = (SimpleDraweeView) baseView.findViewById(R.id.iv_theme);
            titleView = (TextView) baseView.findViewById(R.id.tv_theme);
            subtitleView = (TextView) baseView.findViewById(R.id.tv_theme_info);
            moreIconView = (SimpleDraweeView) baseView.findViewById(R.id.iv_theme_pic);
            spaceView = baseView.findViewById(R.id.space);
            line1View = baseView.findViewById(R.id.line1);
        }

        public static View getLine1View(MangaViewTitleHolder holder) {
            return holder.line1View;
        }

        public static TextView getSubtitleView(MangaViewTitleHolder holder) {
            return holder.subtitleView;
        }

        public static SimpleDraweeView getIconView(MangaViewTitleHolder holder) {
            return holder.iconView;
        }

        public static SimpleDraweeView getMoreIconView(MangaViewTitleHolder holder) {
            return holder.moreIconView;
        }

        public static TextView getTitleView(MangaViewTitleHolder holder) {
            return holder.titleView;
        }

        public static View getSpaceView(MangaViewTitleHolder holder) {
            return holder.spaceView;
        }
    }

    /**
     * Row holder for three manga card slots plus the refresh controls and bottom line; slot i
     * shows item 3 times the row index plus i.
     */
    public static class MangaViewChildViewHolder {
        /**
         * Exactly three slots, matching the three items per row used by getChildrenCount and
         * getChildView.
         */
        public HomeCartoonView[] cartoonViews = new HomeCartoonView[3];
        public RelativeLayout refreshLayout;
        public TextView refreshText;
        public ImageView refreshIcon;
        public View lineView;


        public MangaViewChildViewHolder(View baseView) {
            cartoonViews[0] = (HomeCartoonView) baseView.findViewById(R.id.position1);
            cartoonViews[1] = (HomeCartoonView) baseView.findViewById(R.id.position2);
            cartoonViews[2] = (HomeCartoonView) baseView.findViewById(R.id.position3);
            refreshLayout = (RelativeLayout) baseView.findViewById(R.id.rl_refresh_layout);
            refreshText = (TextView) baseView.findViewById(R.id.tv_refresh);
            refreshIcon = (ImageView) baseView.findViewById(R.id.iv_refresh);
            lineView = baseView.findViewById(R.id.line1);
        }

        public static View getLineView(MangaViewChildViewHolder holder) {
            return holder.lineView;
        }

        public static HomeCartoonView[] getCartoonViews(MangaViewChildViewHolder holder) {
            return holder.cartoonViews;
        }

        public static ImageView getRefreshIcon(MangaViewChildViewHolder holder) {
            return holder.refreshIcon;
        }

        public static RelativeLayout getRefreshLayout(MangaViewChildViewHolder holder) {
            return holder.refreshLayout;
        }

        public static TextView getRefreshText(MangaViewChildViewHolder holder) {
            return holder.refreshText;
        }
    }

    /**
     * Holder for one ad row; findViewById returns null when the id is missing, which getChildView
     * checks before binding.
     */
    public static class RankAdViewHolder {
        public HomeRankAdView adView;

        public RankAdViewHolder(View view) {
            adView = (HomeRankAdView) view.findViewById(R.id.rank_ad);
        }

        public static HomeRankAdView getAdView(RankAdViewHolder holder) {
            return holder.adView;
        }
    }

    /**
     * Wraps a single custom view that draws the whole topic header from a descriptor.
     */
    public static class TopicViewHolder {
        public HomeTopicView topicView;


        public TopicViewHolder(View baseView) {
            topicView = (HomeTopicView) baseView.findViewById(R.id.view_topic);
        }

        public static HomeTopicView getTopicView(TopicViewHolder holder) {
            return holder.topicView;
        }
    }

    /**
     * Wraps a single custom view that draws the whole type header from a descriptor.
     */
    public static class TypeViewHolder {
        public HomeTypeView typeView;


        public TypeViewHolder(View baseView) {
            typeView = (HomeTypeView) baseView.findViewById(R.id.view_type);
        }

        public static HomeTypeView getTypeView(TypeViewHolder holder) {
            return holder.typeView;
        }
    }

    /**
     * Wraps a single custom view that draws the whole activity header from a descriptor.
     */
    public static class ActivityViewHolder {
        public HomeActivityView activityView;


        public ActivityViewHolder(View baseView) {
            activityView = (HomeActivityView) baseView.findViewById(R.id.view_activity);
        }

        public static HomeActivityView getActivityView(ActivityViewHolder holder) {
            return holder.activityView;
        }
    }

    /**
     * Rank header holder; the adapter sets the icon and toggles the spacer and line by group
     * position.
     */
    public static class RankViewHolder {
        public SimpleDraweeView iconView;
        public TextView moreButton;
        public View spaceView;
        public View lineView;


        public RankViewHolder(View baseView) {
            iconView = (SimpleDraweeView) baseView.findViewById(R.id.iv_icon_rank);
            moreButton = (TextView) baseView.findViewById(R.id.tv_more_btn);
            spaceView = baseView.findViewById(R.id.space);
            lineView = baseView.findViewById(R.id.line);
        }

        public static View getLineView(RankViewHolder holder) {
            return holder.lineView;
        }

        public static SimpleDraweeView getIconView(RankViewHolder holder) {
            return holder.iconView;
        }

        public static View getSpaceView(RankViewHolder holder) {
            return holder.spaceView;
        }
    }

    /**
     * Rank entry holder with the number badge, cover, name, update, intro, hot count and grade
     * views, looked up once per inflated row.
     */
    public static class RankViewChildViewHolder {
        public TextView rankText;
        public SimpleDraweeView coverView;
        public TextView nameText;
        public TextView updateText;
        public TextView contentText;
        public TextView gradeText;
        public TextView niceCountText;
        public ImageView niceIcon;

        public RankViewChildViewHolder(View baseView) {
            rankText = (TextView) baseView.findViewById(R.id.tv_rank);
            coverView = (SimpleDraweeView) baseView.findViewById(R.id.iv_cartoon_conver);
            nameText = (TextView) baseView.findViewById(R.id.tv_cartoon_name);
            contentText = (TextView) baseView.findViewById(R.id.tv_cartoon_content);
            updateText = (TextView) baseView.findViewById(R.id.tv_cartoon_update);
            niceCountText = (TextView) baseView.findViewById(R.id.tv_nice_count);
            niceIcon = (ImageView) baseView.findViewById(R.id.iv_nice);
            gradeText = (TextView) baseView.findViewById(R.id.tv_grade);
        }

        public static TextView getContentText(RankViewChildViewHolder holder) {
            return holder.contentText;
        }

        public static SimpleDraweeView getCoverView(RankViewChildViewHolder holder) {
            return holder.coverView;
        }

        public static TextView getNameText(RankViewChildViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getNiceCountText(RankViewChildViewHolder holder) {
            return holder.niceCountText;
        }

        public static TextView getUpdateText(RankViewChildViewHolder holder) {
            return holder.updateText;
        }

        public static TextView getGradeText(RankViewChildViewHolder holder) {
            return holder.gradeText;
        }

        public static TextView getRankText(RankViewChildViewHolder holder) {
            return holder.rankText;
        }
    }
}
