package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CircleDetailLabelledAdapter;
import com.soltetia.cartoon.base.BaseActivity;

/**
 * The label picker of the circle creation page: a grid of label tiles, each ticked on a tap. It
 * is opened with no extras; the tiles are the ones put in its adapter (none are supplied yet, as
 * the circle creation page's label step is retired along with the adapter).
 */
public class CircleDetailLabelledActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private GridView mLabelledGv;
    private CircleDetailLabelledAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_detail_labelled;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLabelledGv = (GridView) findViewById(R.id.gv_labelled);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.str_circle_labelled);
        mAdapter = new CircleDetailLabelledAdapter();
        mLabelledGv.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
