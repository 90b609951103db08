/*
 * Lets the user pick subcategories across several categories and then opens a manga list filtered
 * by them. The category list arrives in the intent and is passed to the ScreenClassifyView. The
 * view's listener keeps selectClassify current, rebuilds the summary text and turns the confirm
 * button on or off. On confirm, each selected position becomes one CategoryEntity, and the list is
 * serialized with FastJsonTools and sent as the screenMangaList extra to MangaListActivity.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.CategoryBean;
import com.soltetia.cartoon.bean.SubcategoryBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.ScreenClassifyView;
import com.soltetia.cartoon.common.view.ScreenClassifyViewDescriptor;
import com.soltetia.cartoon.entity.CategoryEntity;
import com.brinotor.http.util.FastJsonTools;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ScreenClassifyActivity extends BaseActivity {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private TextView mSelectScreenTv;

    private ScreenClassifyView classifyView;
    private Button mConfirmBtn;
    private ArrayList<CategoryBean.Category> categories;

    /**
     * Selections keyed by category position, in the order positions were first chosen. Values are
     * Subcategory arrays stored as Object and cast back when read. An empty map means nothing is
     * selected.
     */
    private LinkedHashMap<Integer, Object> selectClassify;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_classify;
    }

    public CategoryEntity getCategoryEntity(int category, ArrayList<Integer> subcategory) {
        CategoryEntity entity = new CategoryEntity();
        entity.setType(category);
        entity.setSubcategory(subcategory);
        return entity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        selectClassify = new LinkedHashMap<>();
        categories = (ArrayList<CategoryBean.Category>) getIntent().getSerializableExtra("classify_to_screen");
    }

    @Override
    public void initListener() {
        // The button starts unclickable with the inactive background; the selection listener
        // changes both once something is chosen.
        mConfirmBtn.setClickable(false);
        mConfirmBtn.setBackgroundResource(R.drawable.btn_confirm_select);
        mLeftIv.setOnClickListener(getOnClickListener());
        mConfirmBtn.setOnClickListener(getOnClickListener());
    }

    @NonNull
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_left) {
                    finish();
                } else if (id == R.id.btn_confirm) {
                    // Each selected position becomes one CategoryEntity. The category comes from
                    // the first subcategory that has skip params, and subcategories without skip
                    // params are left out; if none has them, the entity keeps category -1 and an
                    // empty list. Example: picks with skip params (3,10) and (3,12) give type 3
                    // and subcategories [10, 12].
                    if (selectClassify.size() != 0) {
                        ArrayList<CategoryEntity> entities = new ArrayList<>();
                        for (int categoryId : selectClassify.keySet()) {
                            SubcategoryBean.Subcategory[] obj = (SubcategoryBean.Subcategory[]) selectClassify.get(categoryId);
                            if(obj == null) continue;
                            ArrayList<Integer> subcategories = new ArrayList<>();
                            int category = -1;
                            for (SubcategoryBean.Subcategory subcategory:obj) {
                                if(subcategory.getSkipParam() != null) {
                                    subcategories.add(subcategory.getSkipParam().getSubcategory());
                                    if(category == -1) {
                                        category = subcategory.getSkipParam().getCategory();
                                    }
                                }
                            }
                            entities.add(getCategoryEntity(category, subcategories));
                        }
                        String screenMangaList = FastJsonTools.toJson(entities);
                        Intent intent = new Intent(ScreenClassifyActivity.this, MangaListActivity.class);
                        intent.putExtra("mangaListTitle", "漫画");
                        intent.putExtra("screenMangaList", screenMangaList);
                        startActivity(intent);
                    }
                }
            }
        };
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mSelectScreenTv = (TextView) findViewById(R.id.tv_select_screen);
        mConfirmBtn = (Button) findViewById(R.id.btn_confirm);
        classifyView = (ScreenClassifyView) findViewById(R.id.scv_screen);

        mTitleTv.setText(R.string.str_screen_classify);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);

        // The descriptor is fetched, given the intent's categories and set back before bindData,
        // so the view binds with that list.
        ScreenClassifyViewDescriptor descriptor = (ScreenClassifyViewDescriptor) classifyView.getDescriptor();
        descriptor.setCategories(categories);
        classifyView.setDescriptor(descriptor);
        classifyView.setScreenClassifyListener(getScreenClassifyListener());
        classifyView.bindData();
    }

    @NonNull
    private ScreenClassifyView.IScreenClassifyListener getScreenClassifyListener() {
        return new ScreenClassifyView.IScreenClassifyListener() {
            @Override
            public void onClassifySelected(int position, SubcategoryBean.Subcategory... subcategories) {
                // A null array clears that position's selection, and any other array replaces it.
                // The summary is then rebuilt from every stored array, with each name quoted and
                // joined by " + ", for example "A" + "B".
                if (subcategories == null) {
                    selectClassify.remove(position);
                } else {
                    selectClassify.put(position, subcategories);
                }
                if (selectClassify.size() > 0) {
                    mConfirmBtn.setClickable(true);
                    mSelectScreenTv.setVisibility(View.VISIBLE);
                    mConfirmBtn.setBackgroundResource(R.drawable.btn_confirm_drawable);
                    // Clearing the text first means the first name takes the branch that adds no
                    // leading separator.
                    mSelectScreenTv.setText("");
                    for (int categoryId: selectClassify.keySet()) {
                        subcategories = (SubcategoryBean.Subcategory[]) selectClassify.get(categoryId);

                        for (SubcategoryBean.Subcategory classify : subcategories) {
                            if(StringUtils.isEmpty(mSelectScreenTv.getText())) {
                                mSelectScreenTv.setText("\"" + classify.getSubcategoryName() + "\"");
                            }else {
                                mSelectScreenTv.setText(mSelectScreenTv.getText() + " + " + "\"" + classify.getSubcategoryName() + "\"");
                            }
                        }
                    }
                } else {
                    mConfirmBtn.setClickable(false);
                    mConfirmBtn.setBackgroundResource(R.drawable.btn_confirm_select);
                    mSelectScreenTv.setVisibility(View.GONE);
                }
            }
        };
    }
}
