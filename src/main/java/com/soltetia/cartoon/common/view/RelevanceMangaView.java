/*
 * A relative-layout custom view holding one picture that, when tapped, opens the search screen
 * with search type 2 and waits for its result. The click goes through the view's context, which
 * must be a PublishTopicActivity, so the result returns to that activity with request code 0. It
 * carries no descriptor: setting one is ignored and reading one yields null.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.PublishTopicActivity;
import com.soltetia.cartoon.activities.SearchActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;

/**
 * 关联漫画视图，点击跳转搜索页面
 */
public class RelevanceMangaView extends BaseCustomRlView {

    public ImageView picView;

    public RelevanceMangaView(Context context) {
        super(context);
    }

    public RelevanceMangaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelevanceMangaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both this and hostContextOf return the same context field, giving the anonymous click
     * listener access to it.
     */
    public static Context contextOf(RelevanceMangaView view) {
        return view.context;
    }

    public static Context hostContextOf(RelevanceMangaView view) {
        return view.context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_c_relevance_manga;
    }

    @Override
    public void initView(Context context) {
        picView = findViewById(R.id.iv_pic);
        picView.setOnClickListener(createClickListener());
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public boolean isDeferred() {
        return false;
    }

    /**
     * 跳转点击事件监听器
     */
    public final OnClickListener createClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contextOf(RelevanceMangaView.this), SearchActivity.class);
                // The cast on the next line throws ClassCastException if this view's context is
                // any other activity.
                intent.putExtra("searchType", 2);
                ((PublishTopicActivity) hostContextOf(RelevanceMangaView.this)).startActivityForResult(intent, 0);
            }
        };
    }
}
