/*
 * Home feed row of topic banners in a horizontal list, where each banner opens its topic's target
 * when tapped. initView sizes the list and attaches the adapter, which is created on first use.
 * updateView copies the descriptor's item list into the adapter when that list is non-empty, and
 * refreshView asks the adapter to redraw. A click uses the router when the item has a route URL
 * and otherwise uses the skip fields.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeTopicThemeEntity;

public class HomeTopicView extends BaseCustomLlView implements AdapterView.OnItemClickListener {
    public HomeTopicViewDescriptor descriptor;
    public MyAdapter adapter;
    public HorizontalListView listView;

    public HomeTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeTopicView(Context context) {
        super(context);
    }

    /**
     * Gives the inner adapter access to the context field that the view holds.
     */
    public static Context getViewContext(HomeTopicView view) {
        return view.context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_topic;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        getAdp().notifyDataSetChanged();
    }

    @Override
    public void initView(Context context) {
        listView = (HorizontalListView) findViewById(R.id.view_hlv);
        int pageWidth = ManhuarenApplication.getScreenWidth() - (int) context.getResources().getDimension(R.dimen.space_20);
        // pageWidth / 3 is integer division and happens before the float multiply; a pageWidth of
        // 1000 gives 333, then 248.49, which truncates to 248 px of height.
        int pageHeight = (int) (pageWidth / 3 * 0.7462121f);
        // The cast requires the layout to place the list inside a RelativeLayout; the list then
        // spans the full screen width rather than pageWidth.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        lp.height = pageHeight;
        lp.width = ManhuarenApplication.getScreenWidth();
        listView.setLayoutParams(lp);
        listView.setAdapter(getAdp());
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean updateView() {
        updateAdapterData();
        // Returns false whether or not any items were set.
        return false;
    }

    @Override
    public void release() {
        super.release();
    }

    private void updateAdapterData() {
        // A null or empty list leaves the adapter's previous items in place.
        if (descriptor != null
                && descriptor.getEntity() != null
                && descriptor.getEntity().getItems() != null
                && !descriptor.getEntity().getItems().isEmpty()) {
            getAdp().setItems(descriptor.getEntity().getItems());
        }
    }

    /**
     * Creates the adapter on first use so that initView and refreshView share one instance.
     */
    private MyAdapter getAdp() {
        if (adapter == null) {
            adapter = new MyAdapter();
        }
        return adapter;
    }


    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (HomeTopicViewDescriptor) descriptor;
    }

    /**
     * Empty body; the hidden flag has no effect.
     */
    public void setLoadingHidden(boolean hidden) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks that come before the adapter exists or that land on a position with no
        // item.
        if (adapter == null || adapter.getItem(position) == null) {
            return;
        }
        HomeTopicThemeEntity.Item entity = adapter.getItem(position);
        // Unlike the activity card, only the route URL is checked here, so routing can go ahead
        // with empty params.
        if (StringUtils.isEmpty(entity.getRouteUrl())){
            HomeSkipUtil.openDetailTarget(context, entity.getSkipType(), ManhuarenApplication.getInstance().getString(R.string.str_h_topic), entity.getSkipId(), entity.getSkipUrl());
        }else{
            RouterUtil.openRoute(context, entity.getRouteUrl(), entity.getRouteParams());
        }
    }


    public class MyAdapter extends AdapterBase<HomeTopicThemeEntity.Item> {

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the item root's layout params are not
                // applied; the ViewHolder is stored in the tag so reused rows skip findViewById.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_home_topic_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HomeTopicThemeEntity.Item entity = getItem(position);
            holder.getPic().setImageURI(Uri.parse(StringUtils.safeString(entity.getImageUrl())));
            // Tags the image with the topic id.
            holder.getPic().setTag(entity.getTopicId());
            // Each banner is space_155 wide, with the height at a fixed ratio of the width; a
            // width of 310 px gives a height of 159 px.
            int width = (int) getViewContext(HomeTopicView.this).getResources().getDimension(R.dimen.space_155);
            RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(holder.getPic().getLayoutParams());
            rlParam.width = width;
            rlParam.height = (int) (width * 0.5129032f);
            holder.getPic().setLayoutParams(rlParam);
            return convertView;
        }

        /**
         * Caches the banner image view of one row.
         */
        public class ViewHolder {
            public SimpleDraweeView pic;

            public SimpleDraweeView getPic() {
                return pic;
            }

            public ViewHolder(View view) {
                pic = (SimpleDraweeView) view.findViewById(R.id.iv_topic_pic);
            }
        }
    }
}
