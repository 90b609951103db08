/*
 * Shows a horizontal strip of picture tiles that can end with an add tile, plus a counter and an
 * add button. setDescriptor supplies the AddPicsViewDescriptor, whose picture list feeds MyAdapter
 * and whose outside count view mirrors the number of real pictures. refreshCount must run after
 * the list changes so the adapter, both counters and the scroll position stay in step. Delete
 * clicks edit the list and call refreshCount again. When no real picture is left, the strip is
 * hidden and a single add button takes its place.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.PublishTopicActivity;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.CAddPicsBean;
import com.soltetia.cartoon.common.image.ImagePipelineConfigFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;

/**
 * 最多拍照和添加多图的自定义控件
 * <p/>
 */

public class AddPicsView extends BaseCustomRlView {
    /**
     * Null until setDescriptor is called, and refreshCount does nothing while it is null.
     */
    public AddPicsViewDescriptor picDescriptor;
    public HorizontalListView picsList;
    public TextView countView;
    public MyAdapter adapter;

    public AddPicsView(Context context) {
        super(context);
    }

    public AddPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews(Context context) {
        picsList = (HorizontalListView) findViewById(R.id.hlv_add_pics);
        countView = (TextView) findViewById(R.id.tv_last_pic_count);
        adapter=new MyAdapter();
        picsList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_c_add_pics;
    }

    // 刷新图片列表和剩余数量
    @Override
    public boolean refreshCount() {
        int currentPicSize = 0;
        if (this.picDescriptor != null) {
            adapter.setItems(picDescriptor.getPics());
            if (adapter.getCount() > 0) {
                // Free slots out of nine: the list size is taken from nine, and one slot is given
                // back when the last item is the add tile. E.g. three photos plus the add tile
                // gives 9 - 4 + 1 = 6, so count below is 3, the number of real photos.
                currentPicSize = 9 - picDescriptor.getPics().size() + (picDescriptor.getPics().get(adapter.getCount() - 1).isAddPic() ? 1 : 0);
                int count = 9 - currentPicSize;
                // With no real photos, the strip is replaced by the single add button and the
                // outside counter is hidden.
                if (count <= 0) {
                    showAddButton();
                    picDescriptor.getCountView().setVisibility(View.GONE);
                } else {
                    // Clears the drawable and click handler that showAddButton may have set, so
                    // the counter is plain text again.
                    countView.setCompoundDrawables(null, null, null, null);
                    countView.setOnClickListener(null);
                    picsList.setVisibility(View.VISIBLE);
                    countView.setText(count + "/9");
                    picDescriptor.getCountView().setVisibility(View.VISIBLE);
                    picDescriptor.getCountView().setText(count + "");
                }
                final int finalCurrentPicSize = currentPicSize;
                // Posted so the selection runs after the list has taken its new items. 8 minus the
                // free slots is the index of the last real photo, e.g. 8 - 6 = 2 for three photos.
                picsList.post(new Runnable() {
                    @Override
                    public void run() {
                        picsList.requestFocusFromTouch();
                        picsList.setSelectionPosition(8 - finalCurrentPicSize);
                    }
                });
            } else {
                picDescriptor.getCountView().setVisibility(View.GONE);
                showAddButton();
                // Puts a default item back so the list is not left empty, then reloads the adapter
                // so it shows that item.
                picDescriptor.addPic(new CAddPicsBean());
                adapter.setItems(picDescriptor.getPics());
            }
        }

        // Always returns false.
        return false;
    }

    /**
     * position is only read by the delete branch; the add button passes 0.
     */
    public final View.OnClickListener createClickListener(final int position) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button asks the host to pick several pictures. The context is cast to
                // PublishTopicActivity, so this view must live in that activity or the cast
                // throws.
                if (v.getId() == R.id.tv_last_pic_count) {
                    ((PublishTopicActivity) context).selectManyPic();
                    ClickRecordUtil.trackPublishTopicAddPic(v.getContext());
                    return;
                }
                if (v.getId() == R.id.iv_del) {
                    if (adapter != null && !StringUtils.isListEmpty(adapter.getItems2())) {
                        // When the add tile is last, removing the photo is enough.
                        if (adapter.getItems2().get(adapter.getItems2().size() - 1).isAddPic()) {
                            adapter.getItems2().remove(position);
                            refreshCount();
                        }else{
                            // Here the list had no add tile, so after the photo is removed a new
                            // add tile is appended to let the user add again.
                            adapter.getItems2().remove(position);
                            CAddPicsBean pic = new CAddPicsBean();
                            pic.setIsAddPic(true);
                            adapter.getItems2().add(pic);
                            refreshCount();
                        }
                    }
                    ClickRecordUtil.trackPublishTopicDelPic(v.getContext());
                }
            }
        };
    }

    public final void showAddButton() {
        countView.setText(this.getResources().getString(R.string.str_c_publish_max_pics));
        Drawable drawable = this.getResources().getDrawable(R.mipmap.img_add_pics);
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        countView.setCompoundDrawables(null, drawable, null, null);
        countView.setCompoundDrawablePadding((int) this.getResources().getDimension(R.dimen.space_10));
        // The 0 is never read, because the add-button branch returns before position is used.
        countView.setOnClickListener(createClickListener(0));
        picsList.setVisibility(View.GONE);
    }

    @Override
    public AddPicsViewDescriptor getDescriptor() {
        // Without a descriptor, a new empty one is returned but not kept, so changes made to it
        // are lost.
        if (picDescriptor == null) {
            return new AddPicsViewDescriptor();
        }

        return picDescriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor baseDescriptor) {
        this.picDescriptor = (AddPicsViewDescriptor) baseDescriptor;
        // Seeds an empty list with one default item so the view starts with at least one entry.
        if (this.picDescriptor.getPics().size() == 0) {
            this.picDescriptor.addPic(new CAddPicsBean());
        }
    }

    public void setHlvOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        picsList.setOnItemClickListener(onItemClickListener);
    }

    public class MyAdapter extends CommonAdapter<CAddPicsBean> {

        @Override
        public int getItemLayoutId() {
            return R.layout.lv_c_add_pics_item;
        }

        @Override
        public void bindView(ViewHolder holder, CAddPicsBean item, int position) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.findView(R.id.iv_pic);
            ImageView ivDel = (ImageView) holder.findView(R.id.iv_del);
            if (item != null) {
                // A new hierarchy is built on each bind because a reused row can switch between
                // the add tile and a photo, and they use different scale types.
                GenericDraweeHierarchyBuilder builder =
                        new GenericDraweeHierarchyBuilder(AddPicsView.this.context.getResources());
                GenericDraweeHierarchy hierarchy = builder.build();
                if (item.isAddPic()) {
                    // INVISIBLE hides the delete icon but keeps its space in the layout.
                    ivDel.setVisibility(View.INVISIBLE);
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    simpleDraweeView.setHierarchy(hierarchy);
                    simpleDraweeView.setImageURI(Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX + R.mipmap.img_add_one));
                } else {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    simpleDraweeView.setHierarchy(hierarchy);
                    // Photos load from their local file path, and a placeholder drawable is shown
                    // when there is no path.
                    if (!StringUtils.isEmpty(item.getBitmapPath())) {
                        Logger.logDebug("路径====================" + "file://" + item.getBitmapPath());
                        simpleDraweeView.setImageURI(Uri.parse("file://" + item.getBitmapPath()));
                    } else {
                        simpleDraweeView.setImageURI(Uri.parse(ImagePipelineConfigFactory.RES_URI_PREFIX + R.drawable.generic_link));
                    }
                    ivDel.setVisibility(View.VISIBLE);
                }
                // Set again on every bind so a reused row deletes its current position, not the
                // one it was first built for.
                ivDel.setOnClickListener(createClickListener(position));
            }
        }
    }
}
