/*
 * Builds a tabbed picker: a row of label items, one per Facial in the descriptor, and for each
 * Facial that has beans a paged grid of up to twelve beans per page, stacked in a shared content
 * area. populate() builds all labels and pages in one pass and links each label to its page set
 * through the view tag. Clicking a label shows its set and hides the others. Tapping a grid cell
 * passes that bean to the descriptor's IFacialListener, and the indicator dots under each pager
 * are recolored as pages change. Each populate() call appends new children rather than replacing
 * existing ones.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.FacialAdapter;
import com.soltetia.cartoon.adapter.MyPageAdapter;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.FacialBean;

import java.util.ArrayList;

public class FacialView extends BaseCustomRlView{

    public LayoutInflater inflater;
    public FacialViewDescriptor descriptor;
    public LinearLayout labelLayout;
    public RelativeLayout contentLayout;

    public FacialView(Context context) {
        super(context);
    }

    public FacialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_facial;
    }

    @Override
    public void initViews(Context context) {
        // populate() uses the inflater and both containers set here.
        inflater = LayoutInflater.from(context);
        labelLayout = (LinearLayout) findViewById(R.id.ll_label);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
    }

    @Override
    public boolean populate() {
        // Returns false without building anything when no descriptor or no facial list is set.
        if (descriptor == null || descriptor.getFacials() == null){
            return false;
        }
        context.getResources().getDimensionPixelOffset(R.dimen.space_10);
        // Every label shares this one weighted params object, so each label gets weight 1 and the
        // labels split the row width equally.
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams contentLayoutParams  = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //计算内容高度
        final int contentHeight = ((int) getResources().getDimension(R.dimen.space_35)) * 5;

        // The pager and its container both get a fixed height of five times the space_35
        // dimension, truncated to whole pixels before multiplying; for example, 35.5 px becomes
        // 35, giving 175.
        contentParams.height = contentHeight;
        contentLayoutParams.gravity = Gravity.CENTER;
        contentLayoutParams.height = contentHeight;

        labelLayoutParams.weight = 1.0F;
        labelLayoutParams.gravity = Gravity.CENTER;

        for (FacialViewDescriptor.Facial facial : descriptor.getFacials()) {
            final View itemView = inflater.inflate(R.layout.ll_facial_item, null);
            final TextView textView = (TextView) itemView.findViewById(R.id.tv_label);
            textView.setText(facial.getLabel());
            // -1 is the Facial default for no icon; in that case the icon view keeps the
            // visibility set in its layout.
            if (facial.getIconRes() != -1){
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_label);
                imageView.setImageResource(facial.getIconRes());
                imageView.setVisibility(VISIBLE);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds this label's page set and is set further down only when the
                    // Facial has beans; a label without beans has no tag, so clicking it does
                    // nothing.
                    View contentParent = (View) itemView.getTag();
                    if (contentParent == null){
                        return;
                    }else{
                        // Hides every other page set in the shared content area before showing
                        // this one, so only one set is visible at a time.
                        for (int i = 0; i < contentLayout.getChildCount(); i++) {
                            View view = contentLayout.getChildAt(i);
                            if (view != null && !view.equals(contentParent)){
                                view.setVisibility(GONE);
                            }
                        }
                    }
                    contentParent.setVisibility(VISIBLE);
                }
            });
            labelLayout.addView(itemView, labelLayoutParams);
            // The label row is set to GONE on each pass, so the labels are built and have click
            // handlers but are not shown.
            labelLayout.setVisibility(View.GONE);
            // A Facial with no bean list gets a label but no page set and no tag.
            if (facial.getFacialBeans() == null){
                continue;
            }
            View contentParent = inflater.inflate(R.layout.view_viewpager, null);
            final LinearLayout pageIndicator = (LinearLayout) contentParent.findViewById(R.id.ll_page);
            final MyViewPager pager = (MyViewPager) contentParent.findViewById(R.id.vp_content);
            pager.setLayoutParams(contentParams);
            //计算分页数量
            int count = 0;
            // Ceiling division by twelve: 25 beans give 25 / 12 + 1 = 3 pages, 24 beans give
            // exactly 2, and an empty list gives 0 pages and an empty pager.
            if(facial.getFacialBeans().size() % 12 == 0){
                count = facial.getFacialBeans().size() / 12;
            }else{
                count = (facial.getFacialBeans().size() / 12) + 1;
            }
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                //动态生成每个页面的显示内容
                GridView gridView = (GridView) inflater.inflate(R.layout.view_gridview, null);
                final FacialAdapter adapter = new FacialAdapter();
                // Each page takes items from i*12 up to (i+1)*12, and the last page takes the
                // remainder; for 25 beans the pages hold items 0–12, 12–24 and 24–25.
                adapter.appendItems(facial.getFacialBeans().subList(i * 12, i < count - 1? (1 + i) * 12: facial.getFacialBeans().size()));
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The listener is read at click time, so a listener set on the descriptor
                        // after populate() still receives selections.
                        if (descriptor.getListener() != null){
                            descriptor.getListener().onFacialSelected(adapter.getItem(position));
                        }
                    }
                });
                views.add(gridView);
                // With a single page the indicator is hidden. Otherwise one dot per page is added,
                // 18 by 8 pixels with 5-pixel side margins, and the first dot starts in the
                // selected color.
                if (count == 1) {
                    pageIndicator.setVisibility(GONE);
                } else {
                    //加入圆圈
                    View point = new View(context);
                    LinearLayout.LayoutParams pointSize = new LinearLayout.LayoutParams(18, 8);
                    pointSize.leftMargin = 5;
                    pointSize.rightMargin = 5;
                    point.setLayoutParams(pointSize);
                    if (i == 0) {
                        point.setBackgroundResource(R.color.color_9);
                    } else {
                        point.setBackgroundResource(R.color.color_10);
                    }
                    pageIndicator.addView(point);
                }
            }
            pager.setAdapter(new MyPageAdapter(views));
            //显示的内容视图与标签形成隐射
            itemView.setTag(contentParent);
            // Resets every dot to the unselected color and then marks the current page's dot. This
            // is skipped when the indicator is hidden or has no dot at that position.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (pageIndicator.getVisibility() == View.VISIBLE && pageIndicator.getChildCount() > position) {
                        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
                            pageIndicator.getChildAt(i).setBackgroundResource(R.color.color_10);
                        }
                        pageIndicator.getChildAt(position).setBackgroundResource(R.color.color_9);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Page sets are added in Facial order, and all of them are visible until a label is
            // clicked.
            contentLayout.addView(contentParent);

        }
        return true;
    }

    @Override
    public FacialViewDescriptor getDescriptor() {
        if (descriptor == null){
            descriptor = new FacialViewDescriptor();
        }
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // A null argument is ignored and any existing descriptor is kept; a descriptor of any
        // other type fails the cast with ClassCastException.
        if (descriptor != null){
            this.descriptor = (FacialViewDescriptor) descriptor;
        }
    }

    public interface IFacialListener{
        void onFacialSelected(FacialBean facialBean);
    }
}
