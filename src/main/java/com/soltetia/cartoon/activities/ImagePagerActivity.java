/*
 * Shows images full screen in a pager, described by an ImagePagerBean passed as the Serializable
 * "imagePager" extra. A "current/total" indicator is kept, and the current image can be saved. A
 * page listener updates the indicator and writes the selected page back into the bean. The current
 * page is stored under STATE_POSITION when state is saved. initData reads the restored Bundle that
 * init keeps, so it relies on init running first. Saving takes the Bitmap held as the tag of the
 * adapter's primary page and writes it as a PNG named by the MD5 hex of that page's URL.
 */
package com.soltetia.cartoon.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ImagePagerAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.utils.FileUtilsKt;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.view.PipelineDrawablePager;

import java.io.Serializable;
import java.security.MessageDigest;

/**
 * 大图浏览
 */
public class ImagePagerActivity extends BaseActivity {
    /**
     * current position
     */
    private final String STATE_POSITION = "state_position";
    /**
     * The pager holds an ImagePagerAdapter; the save click and saveImage both cast its adapter to
     * that type.
     */
    private PipelineDrawablePager mImagePagerVp;
    private TextView mIndicatorTv;//内容
    private TextView mSaveTv;    //保存/存储
    private Bundle mSavedInstanceState;
    
    /**
     * get MD5
     *
     * @param string md5 源
     * @return result
     */
    public static String MD5(String string) {
        MessageDigest md5;
        try {
            // If no MD5 digest can be obtained, the error is printed and an empty string is
            // returned.
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        // Each char is cast to a byte, keeping only its low 8 bits, before hashing.
        char[] charArray = string.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        
        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();

        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff turns the signed byte into the range 0–255 before it is formatted
            // as hex.
            int val = ((int) md5Bytes[i]) & 0xff;
            // Single-digit values get a leading zero; for example, 0x0a becomes "0a". The 16
            // digest bytes therefore always give 32 hex characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }
    
    @Override
    public void init(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        setSwipeBackEnable(false);
    }
    
    @Override
    public void initListener() {
        mSaveTv.setOnClickListener(v -> {
            int which = mImagePagerVp.getCurrentItem();
            // The primary item is the page the adapter last marked as shown. Its tag is cast to
            // Bitmap, so nothing is saved until a tag is present.
            View primary = ((ImagePagerAdapter) mImagePagerVp.getAdapter()).getPrimaryItem();
            if (primary != null && primary.getTag() != null) {
                saveImage((Bitmap) primary.getTag(), which);
            }
        });
    }
    
    /**
     * 保存bitmap
     *
     * @param bitmap
     * @param position
     */
    private void saveImage(Bitmap bitmap, int position) {
        String http_url = ((ImagePagerAdapter) mImagePagerVp.getAdapter()).getUrl(position);
        // The same URL always maps to the same file name.
        String fileName = MD5(http_url) + ".png";
        FileUtilsKt.saveBitmap(this, bitmap, fileName, "image/png",
                Bitmap.CompressFormat.PNG);
    }
    
    @Override
    public void initView() {
        mImagePagerVp = (PipelineDrawablePager) findViewById(R.id.vp_image_pager);
        mIndicatorTv = (TextView) findViewById(R.id.tv_indicator);
        mSaveTv = (TextView) findViewById(R.id.tv_save);
        initData();
    }
    
    private void initData() {
        Serializable serializable = getIntent().getSerializableExtra("imagePager");
        // Without the extra, the method logs and returns, leaving the pager without an adapter or
        // indicator text.
        if (serializable == null) {
            Logger.logError("imagePagerBean is null!");
            return;
        }
        ImagePagerBean imagePagerBean = (ImagePagerBean) serializable;
        // Pages flagged as game pages hide the save action.
        if (imagePagerBean.isGamePage()) {
            mSaveTv.setVisibility(View.GONE);
        }
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, imagePagerBean);
        mImagePagerVp.setAdapter(imagePagerAdapter);
        // 添加OnPageChangeListener
        mIndicatorTv.setText(getString(R.string.str_viewpager_indicator, imagePagerBean.getP() + 1,
                mImagePagerVp.getAdapter().getCount()));
        mImagePagerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageSelected(int position) {
                String indicatorText = getString(R.string.str_viewpager_indicator, position + 1,
                        mImagePagerVp.getAdapter().getCount());
                mIndicatorTv.setText(indicatorText);
                // Keeps the bean's position in step with the page shown.
                imagePagerBean.setP(position);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
        // A restored position overrides the starting position the bean arrived with.
        if (mSavedInstanceState != null) {
            imagePagerBean.setP(mSavedInstanceState.getInt(STATE_POSITION));
        }
        
        mImagePagerVp.setCurrentItem(imagePagerBean.getP());
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSavedInstanceState != null) {
            mSavedInstanceState = null;
        }
    }
    
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown page so that initData can return to it after recreation.
        outState.putInt(STATE_POSITION, mImagePagerVp.getCurrentItem());
    }
}
