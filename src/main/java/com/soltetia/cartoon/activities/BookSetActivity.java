/*
 * Pages book lists from MHRApiClient into a grid. loadBookLists(start) is the only loader. The
 * first call in initView and a tap on the no-data view ask for offset 0, and the scroll listener
 * asks for the next offset whenever the grid's end is visible. Two fields gate it: loading keeps
 * one request in flight, and hasMore stops paging after a short page. Each answer resets loading,
 * then sets the items for offset 0 or appends them otherwise.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.BookSetAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetBookListBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.GridViewWithHeaderAndFooter;
import com.soltetia.cartoon.entity.BookSetEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;

/**
 * A two-column grid of book lists, opened from the home page. The "id" extra is the section whose
 * lists are shown, unless "intType" is 1: then the id is only the home entry's type code and every
 * list is shown. "title" is the page title. Lists load a page at a time as the grid is scrolled to
 * its end; a tap opens the list's detail page.
 */
public class BookSetActivity extends BaseActivity {

    /**
     * A page with fewer items than this is taken as the last: 20 items keep paging on, 13 end it.
     */
    private static final int PAGE_SIZE = 20;

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private GridViewWithHeaderAndFooter mGridView;
    private View mProgressView;
    private View mNoDataView;
    private BookSetAdapter mAdapter;
    /**
     * Stays -1 when intType is 1 or the intent has no id; the value goes to the request unchanged.
     */
    private int sectionId = -1;
    /**
     * onScroll fires many times while the end is in view; this flag turns all but the first into
     * no-ops until the answer arrives.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_set;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.my_gridview);
        mProgressView = findViewById(R.id.ll_progress);
        mNoDataView = findViewById(R.id.ll_no_data);
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.mipmap.icon_black_back);
        mTitleTv.setVisibility(View.VISIBLE);
        mGridView.setNumColumns(2);
        mAdapter = new BookSetAdapter();
        mGridView.setAdapter(mAdapter);

        Intent intent = getIntent();
        mTitleTv.setText(StringUtils.nullToEmpty(intent.getStringExtra("title")));
        if (intent.getIntExtra("intType", 0) != 1) {
            sectionId = intent.getIntExtra("id", -1);
        }
        loadBookLists(0);
    }

    @Override
    public void initListener() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNoDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBookLists(0);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps outside the adapter's items are ignored.
                if (position < 0 || position >= mAdapter.getCount()) {
                    return;
                }
                BookSetEntity book = mAdapter.getItem(position);
                Intent intent = new Intent(BookSetActivity.this, BookChannelActivity.class);
                intent.putExtra("id", book.getId());
                intent.putExtra("channelTitle", book.getTitle());
                startActivity(intent);
            }
        });
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Triggers once the last item is visible; for example, a first visible item of 12
                // plus 8 visible reaches a total of 20. An empty grid never triggers it.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // The offset is the number of items already shown, for example 40 after two
                    // full pages.
                    loadBookLists(mAdapter.getCount());
                }
            }
        });
    }

    private void loadBookLists(final int start) {
        // Offset 0 is a reload and ignores hasMore; later offsets need the last page to have been
        // full.
        if (loading || (start > 0 && !hasMore)) {
            return;
        }
        loading = true;
        // Only the first page shows the spinner and hides the no-data view; later pages load
        // without either.
        if (start == 0) {
            mProgressView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }
        MHRApiClient.getMangaBookList(sectionId, start, PAGE_SIZE, new MHRCallbackListener<GetBookListBean>() {
            @Override
            public void onSuccess(GetBookListBean data) {
                loading = false;
                mProgressView.setVisibility(View.GONE);
                ArrayList<BookSetEntity> books = new ArrayList<>();
                if (data != null && data.getBookLists() != null) {
                    for (GetBookListBean.Book book : data.getBookLists()) {
                        books.add(new BookSetEntity(book));
                    }
                }
                hasMore = books.size() >= PAGE_SIZE;
                // Offset 0 goes to setItems, so a retry starts the list over instead of adding to
                // it.
                if (start == 0) {
                    mAdapter.setItems(books);
                } else {
                    mAdapter.appendItems(books);
                }
                // Shown only when nothing at all is listed, as after an empty first page.
                mNoDataView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCustomException(String code, String message) {
                onLoadFailed(start);
                showToast(StringUtils.nullToEmpty(message));
            }

            @Override
            public void onFailure(HttpException e) {
                onLoadFailed(start);
            }
        });
    }

    /**
     * Clears loading so a later scroll or tap can retry, and hasMore keeps its last value. A
     * failed later page leaves the items on screen; the no-data view appears only for a failed
     * first load with an empty grid.
     */
    private void onLoadFailed(int start) {
        loading = false;
        mProgressView.setVisibility(View.GONE);
        if (start == 0 && mAdapter.getCount() == 0) {
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
