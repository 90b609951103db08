/*
 * Displays one collected comic as a card: the cover, update time, a marker dot, name and
 * read/latest chapter text, all taken from a CollectDescriptor. initView sizes the cover so three
 * cards plus their margins fit across the screen. bindData copies the descriptor into the child
 * views, and setDescriptor must come before it. onBind and setScroll both lead into bindData, and
 * setScroll skips the rebind while the scrolling flag is set.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;

public class CollectView extends BaseCustomRlView {
    public SimpleDraweeView picView;
    public ImageView pointView;
    public TextView timeView;
    public TextView nameView;
    public TextView sectionView;
    public CollectDescriptor collectDescriptor;
    public boolean scrolling=false;
    public CollectView(Context context) {
        super(context);
    }

    public CollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_collect;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        // When no descriptor has been set, a new empty one is returned each time and is not
        // stored.
        return collectDescriptor==null?new CollectDescriptor():collectDescriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // The cast throws ClassCastException if a descriptor of another type is passed.
        collectDescriptor=(CollectDescriptor)descriptor;
    }

    @Override
    public void initView(Context context) {
        picView=(SimpleDraweeView)findViewById(R.id.iv_pic);
        timeView=(TextView) findViewById(R.id.tv_time);
        pointView=(ImageView) findViewById(R.id.iv_point);
        nameView=(TextView) findViewById(R.id.tv_manga_name);
        sectionView=(TextView) findViewById(R.id.tv_manga_section);
        // 四个10dp边距加三个3dp间隔，屏幕宽度减去后三等分
        int space= (int) (ManhuarenApplication.getDpToPx(10)*4.0F) + (int) (ManhuarenApplication.getDpToPx(3)*3.0F);
        // Each dp term is truncated to int separately. If 10dp is 30px and 3dp is 9px, space is
        // 120+27=147, and a 1080px screen gives (1080-147)/3 = 311.
        int width=(ManhuarenApplication.getScreenWidth()-space)/3;
        // Keeps a 270:220 width-to-height ratio in integer math, e.g. 311*220/270 = 68420/270 =
        // 253.
        int height=width*220/270;
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) picView.getLayoutParams();
        params.width=width;
        params.height=height;
        picView.setLayoutParams(params);
    }

    @Override
    public boolean onBind() {
        bindData();
        // Returns false even when bindData succeeds.
        return false;
    }

    public final boolean bindData(){
        // With no descriptor nothing is bound and the views keep their previous content.
        if(null==collectDescriptor)return false;
        picView.setImageURI(Uri.parse(StringUtils.nullToEmpty(collectDescriptor.getCoverUrl())));
        timeView.setText(TimerUtil.formatTimestampAsDate(collectDescriptor.getUpdateTime()));
        // The marker dot shows only when the collect state is exactly 1.
        pointView.setVisibility(collectDescriptor.getCollectState()==1?VISIBLE:GONE);
        nameView.setText(StringUtils.nullToEmpty(collectDescriptor.getComicName()));
        if(TextUtils.isEmpty(collectDescriptor.getReadSection())){
            // An empty read section is replaced by the "not read" string and written back into the
            // descriptor, so later binds find it already filled.
            collectDescriptor.setReadSection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
        }
        // Renders as "readSection/lastChapter". A null part becomes empty text, so the slash
        // always appears.
        sectionView.setText(StringUtils.nullToEmpty(collectDescriptor.getReadSection())+"/"+ StringUtils.nullToEmpty(collectDescriptor.getLastChapter()));
        return true;
    }

    public void setScroll(boolean b){
        this.scrolling=b;
        // While scrolling, binding is deferred. Setting false rebinds at once to catch up.
        if(b)
            return;
        bindData();
    }
}
