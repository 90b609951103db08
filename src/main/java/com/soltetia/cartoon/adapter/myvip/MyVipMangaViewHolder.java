/*
 * Binds one row of the membership screen: a title, a link that opens the VIP manga column, and a
 * horizontally scrolling strip of manga covers. Tapping a cover opens that manga's detail page.
 * Each bindView call builds a fresh MangaAdapter, which sizes every cover to a third of the usable
 * screen width. The strip's scroll offset is kept in the passed MyVipEntity. It is restored when
 * the row is bound and written back whenever scrolling stops, so the position survives the row
 * being recycled.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ColumnActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTopVipMangaBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.HorizontalListView;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.entity.MyVipEntity;

import java.util.ArrayList;

/**
 * 会员界面漫画列表
 */

public class MyVipMangaViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitle;
    private HorizontalListView mHlistView;
    private TextView mVipMangaTv;
    private MangaAdapter mAdapter;

    public MyVipMangaViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.tv_title);
        mHlistView = itemView.findViewById(R.id.hlv_manga_arr);
        mVipMangaTv = itemView.findViewById(R.id.tv_vip_mangas);
    }

    /**
     * The entity is dereferenced here and captured by the scroll listener, so it must not be null.
     */
    public void bindView(String title, ArrayList<GetTopVipMangaBean.Manga> list, MyVipEntity entity) {
        mTitle.setText(StringUtils.safeText(title));

        mVipMangaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built only when a context is available. The column screen gets the
                // isVipManga flag set to 1 and its title from a string resource.
                if (itemView == null || itemView.getContext() == null) return;
                Intent intent = new Intent(itemView.getContext(), ColumnActivity.class);
                intent.putExtra("isVipManga", 1);
                intent.putExtra("title", itemView.getContext().getString(R.string.str_my_vip_layout_vip_manga_title));
                itemView.getContext().startActivity(intent);
            }
        });
        // A new adapter is made on each bind, so no items from a previously bound list carry over.
        mAdapter = new MangaAdapter();
        mAdapter.setItems(list);
        mHlistView.setAdapter(mAdapter);
        mHlistView.setNeedDisallowFatherIntercept(true);
        // 恢复上次的横向滚动位置
        mHlistView.scrollToX(entity.getHlsCurrentX());
        mHlistView.setOnScrollStateChangedListener(new HorizontalListView.OnScrollStateChangedListener() {

            @Override
            public void onScrollStateChanged(HorizontalListView.OnScrollStateChangedListener.ScrollState scrollState) {
                // Only the idle state is saved, so the entity holds the offset where scrolling
                // last stopped rather than each intermediate position.
                if (HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE
                        .ordinal() == scrollState.ordinal()) {
                    entity.setHlsCurrentX(mHlistView.getCurrentX());
                }
            }
        });
        mHlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check drops clicks whose position falls outside the adapter's current
                // items. The manga id is the only extra the detail screen receives.
                if (mAdapter != null && position < mAdapter.getCount() && position >= 0) {
                    GetTopVipMangaBean.Manga bean = mAdapter.getItem(position);
                    if (itemView == null || itemView.getContext() == null) return;
                    Intent intent = new Intent(itemView.getContext(), DetailActivity.class);
                    intent.putExtra("mangaId", bean.getMangaId());
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    public class MangaAdapter extends AdapterBase<GetTopVipMangaBean.Manga> {
        public int itemWidth = 0, itemHeight = 0;

        public MangaAdapter() {
            int ScreenWidth = ManhuarenApplication.getScreenWidth();
            int marginWidth = (int) ManhuarenApplication.getInstance().getResources()
                    .getDimension(R.dimen.space_39);
            // Three covers fit across the screen after subtracting the space_39 margin, and the
            // height follows a 3:4 width-to-height ratio. For example, a 1080 px screen with a 120
            // px margin gives a width of 320 and a height of 426 after truncation.
            itemWidth = (ScreenWidth - marginWidth) / 3;
            itemHeight = (int) (itemWidth / 0.75F);
        }

        @Override
        public View getItemView(int position, View itemView, ViewGroup parent) {
            // A new view is inflated and tagged with its holder only when none is passed in;
            // otherwise the holder stored in the tag is reused.
            ViewHolder vh = null;
            if (itemView == null) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_column_item, null);
                vh = new ViewHolder(itemView);
                itemView.setTag(vh);
            } else {
                vh = (ViewHolder) itemView.getTag();
            }

            GetTopVipMangaBean.Manga bean = getItem(position);
            // The view's descriptor is refilled field by field and set back before bindData draws
            // it.
            VerticalMangaViewDescriptor mangaViewDescriptor = vh.getMangaView().getDescriptor();
            mangaViewDescriptor.setComicId(bean.getMangaId());
            mangaViewDescriptor.setTitle(bean.getMangaName());
            mangaViewDescriptor.setCoverUrl(bean.getMangaCoverimageUrl());
            // A value of 1 shows the finished label; any other value shows the update prefix
            // followed by the newest content text.
            if (bean.getMangaIsOver() == 1) {
                mangaViewDescriptor.setLabel(ManhuarenApplication.getInstance().getString(R.string.str_column_over));
            } else {
                mangaViewDescriptor.setLabel(ManhuarenApplication.getInstance().getString(R.string.str_b_update)
                        + bean.getMangaNewestContent());
            }
            mangaViewDescriptor.setHeight(itemHeight);
            mangaViewDescriptor.setWidth(itemWidth);
            mangaViewDescriptor.setLabelType(bean.getMangaLogoType());
            vh.getMangaView().setDescriptor(mangaViewDescriptor);
            vh.getMangaView().bindData();
            // The cast requires the manga view's parent in lv_column_item to be a RelativeLayout.
            // Both margin branches are set because a reused view may come from another position:
            // the first cover sits flush, and every later one gets a space_10 left gap.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vh.getMangaView().getLayoutParams();
            if (position == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            }
            vh.getMangaView().setLayoutParams(layoutParams);
            return itemView;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private VerticalMangaView mangaView;

            public ViewHolder(View itemView) {
                super(itemView);
                mangaView = itemView.findViewById(R.id.mangaview);
            }

            public VerticalMangaView getMangaView() {
                return mangaView;
            }
        }
    }
}
