/*
 * Lists the sections of one manga under a header that shows its cover and name, filled from
 * MHRApiClient.getOffShelfMangaDetail for the manga id passed in the intent. intoActivity writes
 * the mangaId and bookId extras that initView reads back. initView builds the header and adapter,
 * hides the list and starts the request. The success callback fills the header, hands the sections
 * to the adapter and reveals the list. Tapping a row opens that section in a way that depends on
 * its type.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.HadPaySectionAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetOffShelfMangaDeatilBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.read.ReadPatternUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HadPaySectionActivity extends BaseActivity {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private TextView mTitleTv;
    private ImageView mLeftIv;
    private ListView mListView;
    private HadPaySectionAdapter mAdapter;
    private RecycledImageView mCoverIv;
    private TextView mNameTv;
    /**
     * Both ids default to -1, which is also the value returned when an intent extra is missing;
     * with a mangaId of -1 no detail request is made.
     */
    private int mMangaId = -1;
    private int mBookId = -1;

    /**
     * Results arrive only through the callback. A null bean, a failure or a custom error code
     * leaves the header empty and the list invisible, because those branches do nothing.
     */
    private void getOffShelfMangaDeatil(int mangaId) {
        MHRApiClient.getOffShelfMangaDetail(mangaId, new MHRCallbackListener<GetOffShelfMangaDeatilBean>() {
            @Override
            public void onSuccess(GetOffShelfMangaDeatilBean offShelfMangaDeatilBean) {
                if (offShelfMangaDeatilBean == null) {
                    return;
                }
                // The cover URL and the name pass through StringUtils.safeString before they reach
                // the image loader and the text view.
                imageLoader.displayImage(StringUtils.safeString(offShelfMangaDeatilBean.getMangaCoverimageUrl()), mCoverIv,DisplayImageOptionsFactory.unscaledOptions());
                mNameTv.setText(StringUtils.safeString(offShelfMangaDeatilBean.getMangaName()));
                if (mAdapter != null)
                    mAdapter.setItems(offShelfMangaDeatilBean.getMangaSections());
                mListView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(HttpException e) {
            }

            @Override
            public void onCustomException(String resultCode, String resultMessage) {
            }

            @Override
            public void onOver() {

            }
        });
    }

    /**
     * Does nothing for a null context. The extra keys must match the keys that initView reads.
     */
    public static void intoActivity(Context mContext, int mangaId, int bookId) {
        if (mContext == null)
            return;
        Intent intent = new Intent(mContext, HadPaySectionActivity.class);
        intent.putExtra("mangaId", mangaId);
        intent.putExtra("bookId", bookId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_had_pay_section;
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv.setVisibility(View.VISIBLE);
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_title_had_pay));
        mTitleTv.getPaint().setFakeBoldText(true);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mListView = (ListView) findViewById(R.id.listview);
        // The header is inflated without a parent and added before setAdapter, so it sits at list
        // position 0 and shifts every section row down by one.
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_had_pay_section, null);
        mCoverIv = (RecycledImageView) headView.findViewById(R.id.iv_cover);
        mNameTv = (TextView) headView.findViewById(R.id.tv_name);
        mListView.addHeaderView(headView);
        mAdapter = new HadPaySectionAdapter();
        mListView.setAdapter(mAdapter);
        // INVISIBLE hides the empty header and list until the detail request succeeds, while
        // keeping the list's layout space.
        mListView.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        mMangaId = intent.getIntExtra("mangaId", -1);
        mBookId = intent.getIntExtra("bookId", -1);
        if (mMangaId != -1)
            getOffShelfMangaDeatil(mMangaId);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has a header view at position 0
                int index = position - 1;
                // Skips rows for which the adapter returns null. A tap on position 3 gives index
                // 2, the third section; a tap on the header gives index -1.
                if (mAdapter != null && mAdapter.getItem(index) != null) {
                    GetOffShelfMangaDeatilBean.Section section = mAdapter.getItem(index);
                    // Types 0 and 1 open ReadActivity with the manga id and the section id. Type 4
                    // opens the section URL through the web helper, titled with the manga name
                    // shown in the header. Type 5 opens the URL as a URI. Any other type does
                    // nothing.
                    if (section.getSectionType() == 0 || section.getSectionType() == 1) {
                        Intent intent = new Intent(HadPaySectionActivity.this, ReadActivity.class);
                        intent.putExtra("mangaId", mMangaId);
                        intent.putExtra("sectionId", section.getSectionId());
                        startActivity(intent);
                    } else if (section.getSectionType() == 4) {
                        ReadPatternUtil.openWebOrFallback(HadPaySectionActivity.this, StringUtils.safeString(mNameTv.getText()), section.getSectionUrl(), false,"");
                    } else if (section.getSectionType() == 5) {
                        ReadPatternUtil.openUriOrFallback(HadPaySectionActivity.this, section.getSectionUrl(), false,"");
                    }
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
