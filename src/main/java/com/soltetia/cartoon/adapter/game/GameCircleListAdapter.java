/*
 * Binds a list of game-center entries to a ListView as three kinds of rows: a header bar with a
 * title and an optional more label, a game-circle row with icon, name, introduction and circle
 * count, and a blank placeholder for anything else. getItemViewType picks the kind from each
 * entry's type string. getView inflates or reuses a row of that kind and caches its child views in
 * a holder stored as the view's tag. The entry list is shared by reference with callers of the
 * list constructor, setItems and getItems, and addItems and setItems both refresh the list through
 * notifyDataSetChanged.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏圈
 */
public class GameCircleListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Row kinds returned by getItemViewType; they must stay in the range 0 to getViewTypeCount() -
     * 1, which is why they run consecutively from 0.
     */
    public static final int TYPE_BAR = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_EXTRA = 2;
    /**
     * Set to the kind of the row most recently bound in getView.
     */
    public int lastViewType;
    /**
     * Starts empty so getCount and addItems work before any list is supplied; the list constructor
     * and setItems replace it with the caller's own list object, not a copy.
     */
    public List<GameCenterErectionItemEntity> items = new ArrayList<>();

    public GameCircleListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public GameCircleListAdapter(Context context, List<GameCenterErectionItemEntity> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * 添加元素
     */
    public void addItems(List<GameCenterErectionItemEntity> items) {
        // Nothing is appended when the held list is null or the helper reports the input empty,
        // but the refresh below still runs. Appending changes the held list, which may be a list a
        // caller passed in.
        if (this.items != null && !StringUtils.isEmptyList(items)) {
            for (GameCenterErectionItemEntity item : items) {
                this.items.add(item);
            }
        }
        this.notifyDataSetChanged();
    }

    public List<GameCenterErectionItemEntity> getItems() {
        return items;
    }

    public void setItems(List<GameCenterErectionItemEntity> items) {
        if (this.items != null) {
            // Clearing before replacing empties the previous list object itself, so any caller
            // still holding that list sees it emptied.
            this.items.clear();
        }
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, possible after setItems(null), counts as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants so the list keeps a separate recycle pool per
        // row kind; a reused view handed to getView then comes from the same kind, and the holder
        // cast on its tag matches.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing from the literal keeps a null type from throwing. Type "0" is a header bar,
        // "2" is a circle row, and any other value or null gives TYPE_EXTRA.
        if ("0".equals(items.get(position).getType())) {
            return TYPE_BAR;
        } else if ("2".equals(items.get(position).getType())) {
            return TYPE_CIRCLE;
        }
        return TYPE_EXTRA;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GameCenterErectionItemEntity entity = items.get(position);
        // A null entry skips binding and returns convertView as received.
        if (entity != null) {
            int type = getItemViewType(position);
            lastViewType = type;
            switch (type) {
                case TYPE_BAR:
                    BarHolder holder = null;
                    if (convertView == null) {
                        holder = new BarHolder();
                        // Inflated without a parent; the two child views are looked up once and
                        // kept in the holder so later reuses skip findViewById.
                        convertView = inflater.inflate(R.layout.lv_game_item_bar, null);
                        holder.titleView = (TextView) convertView.findViewById(R.id.tv_hot_circle);
                        holder.moreView = (TextView) convertView.findViewById(R.id.tv_more);
                        convertView.setTag(holder);
                    } else {
                        holder = (BarHolder) convertView.getTag();
                    }
                    holder.titleView.setText(entity.getItemName());
                    // Set in both branches because a reused bar may still carry the visibility of
                    // the entry it last showed; INVISIBLE keeps the label's space in the layout.
                    if (entity.isItemMore()) {
                        holder.moreView.setVisibility(View.VISIBLE);
                    } else {
                        holder.moreView.setVisibility(View.INVISIBLE);
                    }
                    break;
                case TYPE_CIRCLE:
                    HotCircleHolder circleHolder = null;
                    if (convertView == null) {
                        circleHolder = new HotCircleHolder();
                        convertView = inflater.inflate(R.layout.lv_game_circle_item, null);
                        circleHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rl_game_circle);
                        circleHolder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_game_circle);
                        circleHolder.headIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_left_head);
                        circleHolder.titleView = (TextView) convertView.findViewById(R.id.tv_game_title);
                        circleHolder.contentView = (TextView) convertView.findViewById(R.id.tv_game_content);
                        circleHolder.circleNumView = (TextView) convertView.findViewById(R.id.tv_circle_num);
                        circleHolder.dividerView = convertView.findViewById(R.id.v_line);
                        convertView.setTag(circleHolder);
                    } else {
                        circleHolder = (HotCircleHolder) convertView.getTag();
                    }
                    // Every branch sets the divider and all three paddings, so a reused row keeps
                    // nothing from its previous entry. lineControl 1 shows the divider, indents
                    // the whole row on the left and puts the gap to the right of the icon; 2 hides
                    // the divider and moves the gap to the left of the icon and container; any
                    // other value pads like 2 but keeps the divider visible.
                    if (entity.getLineControl() == 1) {
                        circleHolder.dividerView.setVisibility(View.VISIBLE);
                        // getDimension returns pixels as a float; the cast truncates, so 10.5 px
                        // becomes 10.
                        circleHolder.rowLayout.setPadding((int) context.getResources().getDimension(R.dimen
                                .space_10), 0, 0, 0);
                        circleHolder.headIcon.setPadding(0, 0, (int) context.getResources()
                                .getDimension(R.dimen.space_10), 0);
                        circleHolder.containerLayout.setPadding(0, 0, 0, 0);
                    } else if (entity.getLineControl() == 2) {
                        circleHolder.dividerView.setVisibility(View.INVISIBLE);
                        circleHolder.rowLayout.setPadding(0, 0, 0, 0);
                        circleHolder.headIcon.setPadding((int) context.getResources().getDimension(R.dimen
                                .space_10), 0, 0, 0);
                        circleHolder.containerLayout.setPadding((int) context.getResources().getDimension(R.dimen
                                .space_10), 0, 0, 0);
                    } else {
                        circleHolder.dividerView.setVisibility(View.VISIBLE);
                        circleHolder.rowLayout.setPadding(0, 0, 0, 0);
                        circleHolder.headIcon.setPadding((int) context.getResources().getDimension(R.dimen
                                .space_10), 0, 0, 0);
                        circleHolder.containerLayout.setPadding((int) context.getResources()
                                .getDimension(R.dimen.space_10), 0, 0, 0);
                    }
                    circleHolder.headIcon.setImageURI(Uri.parse(entity.getGameHeadIcon()));
                    circleHolder.titleView.setText(entity.getGameName());
                    circleHolder.contentView.setText(entity.getGameIntroduction());
                    // Appending an empty string turns the count into text; if the getter returns
                    // an int, passing it alone would select setText(int), which reads the number
                    // as a string resource id.
                    circleHolder.circleNumView.setText(entity.getGameCircleNum() + "");
                    break;
                default:
                    // Any other row kind gets an empty View, created once and then reused as is.
                    if (convertView == null) {
                        convertView = new View(context);
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Cached child views of a bar row, stored as that row's tag.
     */
    public class BarHolder {
        public TextView titleView;
        public TextView moreView;
    }

    /**
     * Cached child views of a game-circle row, stored as that row's tag; the layouts and icon are
     * kept so their padding can be reset on each bind.
     */
    public class HotCircleHolder {
        public RelativeLayout rowLayout;
        public LinearLayout containerLayout;
        public SimpleDraweeView headIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView circleNumView;
        public View dividerView;

    }
}
