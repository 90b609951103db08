/*
 * Shows a titled list backed by GameCenterAdapter and a back button that closes the screen.
 * initView sets the title and back icon, fills the adapter and attaches it. initListener then
 * wires the back button.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.GameCenterAdapter;
import com.soltetia.cartoon.base.BaseActivity;

import java.util.ArrayList;

/**
 * 描述：游戏中心
 */

public class GameCenterActivity extends BaseActivity {
    private ListView mGameLv;
    private ImageView mLeftIv;
    private TextView mTitleTv;
    private GameCenterAdapter mAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mGameLv = (ListView)findViewById(R.id.lv_game);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_game_title));
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mAdapter = new GameCenterAdapter();
        // The adapter receives exactly five entries, each of them null.
        ArrayList<Object> entities =new ArrayList<>();
        for(int i = 0; i < 5; i ++){
            entities.add(null);
        }
        mAdapter.setItems(entities);
        mGameLv.setAdapter(mAdapter);
    }

    private View.OnClickListener onClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the back button id is handled; clicks from any other view fall through and
                // do nothing.
                switch (view.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(onClick());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_center;
    }

}
