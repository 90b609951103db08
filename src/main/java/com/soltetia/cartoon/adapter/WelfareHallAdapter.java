/*
 * Feeds a RecyclerView from a flat list of entities, drawing each one as a head, title or content
 * row according to the item type the entity reports. getItemViewType turns that type into its enum
 * ordinal, onCreateViewHolder inflates the matching layout for that ordinal, and onBindViewHolder
 * fills the holder from the entity at the same position. append adds rows without notifying the
 * RecyclerView, so the caller must call a notify method afterwards. Clicks on content rows go to
 * the single registered ItemClickListener: a tap on the row passes the entity id, and a tap on its
 * right-hand button passes the adapter position.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.WelfareHallEntity;

import java.util.ArrayList;
import java.util.List;

public class WelfareHallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds whose ordinals (0, 1, 2) serve as the RecyclerView view types; getItemViewType and
     * onCreateViewHolder both go through ordinal, so they stay in step if constants are reordered.
     */
    public enum ITEM_TYPE {
        TYPE_HEAD,//头部
        TYPE_TITLE,//标题
        TYPE_CONTENT;//内容

        /**
         * Returns a new array on each call, with the three kinds in declaration order.
         */
        public static ITEM_TYPE[] getTypes() {
            return new ITEM_TYPE[]{TYPE_HEAD, TYPE_TITLE, TYPE_CONTENT};
        }
    }

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Created once in the constructor and handed out live by getList; indexes into it are adapter
     * positions.
     */
    private ArrayList<WelfareHallEntity> welfareHallEntities;

    /**
     * Optional; each click handler checks it for null at click time, so it can be set or cleared
     * after rows are bound.
     */
    private ItemClickListener itemClickListener;

    public WelfareHallAdapter(Context context) {
        this.welfareHallEntities = new ArrayList<>();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Null input is ignored. New rows are added to the end with no notify call, so they only
     * appear after the caller notifies the RecyclerView.
     */
    public void append(List<WelfareHallEntity> list) {
        if (list == null) {
            return;
        }
        welfareHallEntities.addAll(list);
    }

    @Override
    public int getItemCount() {
        return welfareHallEntities == null ? 0 : welfareHallEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A negative position falls back to the content type, and so does a null entry below; such
        // a null row gets a ContentViewHolder that onBindViewHolder leaves unbound.
        if (welfareHallEntities == null || position < 0) {
            return ITEM_TYPE.TYPE_CONTENT.ordinal();
        }
        return welfareHallEntities.get(position) == null ? ITEM_TYPE.TYPE_CONTENT.ordinal() : welfareHallEntities.get(position).getItemType().ordinal();
    }

    //holder类型
    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        TextView contentTv;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // The head background is set once when the holder is created, not on each bind.
            itemView.setBackgroundResource(R.color.color_title_bg);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        View spaceVi;
        TextView titleTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            spaceVi = itemView.findViewById(R.id.v_space);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        View itemVi;
        ImageView iconIv;
        TextView rightTv;
        TextView contentTv;
        TextView subContentTv;
        View lineVi;

        public ContentViewHolder(View itemView) {
            super(itemView);
            this.itemVi = itemView;
            iconIv = (ImageView) itemView.findViewById(R.id.iv_icon);
            rightTv = (TextView) itemView.findViewById(R.id.tv_right);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            subContentTv = (TextView) itemView.findViewById(R.id.tv_sub_content);
            lineVi = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Returns the backing list itself, so edits made through it also need a notify call.
     */
    public List<WelfareHallEntity> getList() {
        return this.welfareHallEntities;
    }

    //数据绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry returns early, so the recycled holder keeps whatever it showed before.
        final WelfareHallEntity entity = welfareHallEntities.get(position);
        if (entity == null) {
            return;
        }
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Content is parsed as HTML; when StringUtils.isEmpty reports it empty, the text view
            // keeps its earlier text.
            if (!StringUtils.isEmpty(entity.getContent())) {
                headViewHolder.contentTv.setText(Html.fromHtml(entity.getContent()));
            }
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // Only the title at adapter position 1 hides its spacer. Both branches set visibility
            // because a recycled holder may still carry the other state.
            if (position == 1) {
                titleViewHolder.spaceVi.setVisibility(View.GONE);
            } else {
                titleViewHolder.spaceVi.setVisibility(View.VISIBLE);
            }
            titleViewHolder.titleTv.setText(StringUtils.nullToEmpty(entity.getTitle()));
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // A new listener is attached on each bind and captures this entity, so a tap reports
            // the id of the entity currently shown.
            contentViewHolder.itemVi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(entity.getId());
                    }
                }
            });
            // With no icon URL a bundled default image is used; otherwise the app-wide image
            // loader fetches the URL into the view.
            if (StringUtils.isEmpty(entity.getIcon())) {
                contentViewHolder.iconIv.setImageResource(R.mipmap.icon_w_open_app);
            } else {
                ManhuarenApplication.getInstance().imageLoader.displayImage(
                        StringUtils.nullToEmpty(entity.getIcon()),
                        contentViewHolder.iconIv,
                        DisplayImageOptionsFactory.unscaledOptions()
                );
            }
            contentViewHolder.contentTv.setText(StringUtils.nullToEmpty(entity.getContent()));
            contentViewHolder.subContentTv.setText(StringUtils.nullToEmpty(entity.getSubContent()));
            // The background and text colour are reset before the status checks because holders
            // are recycled. Status 4 changes both values, while 5, 6 and 8 change only the
            // background.
            contentViewHolder.rightTv.setBackgroundResource(R.drawable.bg_w_item_not);
            contentViewHolder.rightTv.setTextColor(mContext.getResources().getColor(R.color.color_front1));
            // Maps the status code to the button label. For example, status 1 shows the entity's
            // own right text when it is non-empty and the fixed download label otherwise; 0, 7 and
            // any unlisted code share one label.
            if (entity.getWelfareAppStatus() == 0) {
                contentViewHolder.rightTv.setText("领取任务");
            } else if (entity.getWelfareAppStatus() == 1) {
                if (!StringUtils.isEmpty(entity.getRightContent())) {
                    contentViewHolder.rightTv.setText(StringUtils.nullToEmpty(entity.getRightContent()));
                } else {
                    contentViewHolder.rightTv.setText("下载应用");
                }
            } else if (entity.getWelfareAppStatus() == 2) {
                contentViewHolder.rightTv.setText("安装应用");
            } else if (entity.getWelfareAppStatus() == 3) {
                contentViewHolder.rightTv.setText("打开应用");
            } else if (entity.getWelfareAppStatus() == 4) {
                contentViewHolder.rightTv.setText("领取奖励");
                contentViewHolder.rightTv.setTextColor(mContext.getResources().getColor(R.color.color_white));
                contentViewHolder.rightTv.setBackgroundResource(R.drawable.bg_w_item_done);
            } else if (entity.getWelfareAppStatus() == 5) {
                contentViewHolder.rightTv.setText("名额已满");
                contentViewHolder.rightTv.setBackgroundResource(R.drawable.bg_w_item_over);
            } else if (entity.getWelfareAppStatus() == 6) {
                contentViewHolder.rightTv.setText("  已过期  ");
                contentViewHolder.rightTv.setBackgroundResource(R.drawable.bg_w_item_over);
            } else if (entity.getWelfareAppStatus() == 7) {
                contentViewHolder.rightTv.setText("领取任务");
            } else if (entity.getWelfareAppStatus() == 8) {
                contentViewHolder.rightTv.setText("  已完成  ");
                contentViewHolder.rightTv.setBackgroundResource(R.drawable.bg_w_item_over);
            } else {
                contentViewHolder.rightTv.setText("领取任务");
            }

            // Reports the position captured when this row was bound; the listener is replaced on
            // every bind.
            contentViewHolder.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemButtonClick(position);
                    }
                }
            });
        }
    }

    //holder创建
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is picked by comparing the view type with each ordinal; a type that matches
        // none returns null.
        if (viewType == ITEM_TYPE.TYPE_HEAD.ordinal()) {
            return new HeadViewHolder(mLayoutInflater.inflate(R.layout.item_welfare_head, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_TITLE.ordinal()) {
            return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_welfare_title, parent, false));
        } else if (viewType == ITEM_TYPE.TYPE_CONTENT.ordinal()) {
            return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_welfare_content, parent, false));
        }

        return null;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks for content rows: onItemClick gets the entity id from a row tap, and
     * onItemButtonClick gets the adapter position from a right-button tap.
     */
    public interface ItemClickListener {
        void onItemClick(String id);

        void onItemButtonClick(int position);
    }
}
