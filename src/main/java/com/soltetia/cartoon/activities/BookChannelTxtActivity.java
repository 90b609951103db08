/*
 * Shows the same channel screen as BookChannelActivity, with a header cover, description, footer
 * and list, but fills the list locally instead of requesting it. initView reads the title and id
 * from the intent, sets a default cover image, appends ten default-constructed BookListMangaEntity
 * rows through getBookListDetail and hides the loading overlay at once. Item clicks open
 * DetailActivity with the tapped row's manga id, offset by the header row.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.BookChannelTxtAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.FootViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BookChannelTxtActivity extends BaseActivity {
	private View mLoadDataVi;
	private View mProgress;
	private View mNoData;
	private View mErrorRefresh;
	
	private TextView mTitleTv;
	private ImageView mLeftIv;
	private ListView mListView;
	private RecycledImageView mChannelCover;
	private TextView mChannelContent;
	private FootView mFootView;
	/**
	 * Created lazily by getAdp and shared by initView, the listeners and the static accessors.
	 */
	private BookChannelTxtAdapter mAdpater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Read from the intent's "id" extra, defaulting to -1; no code in this class sends it
	 * anywhere.
	 */
	private int id = -1;

	@Override
	public void init(Bundle savedInstanceState) {
		
	}

	@Override
	public void initView() {
		mLoadDataVi =  findViewById(R.id.ll_load_data);
		mProgress =  findViewById(R.id.ll_progress);
		mNoData =  findViewById(R.id.ll_no_data);
		mErrorRefresh =  findViewById(R.id.iv_error_refresh);
		mLeftIv = (ImageView) findViewById(R.id.iv_left);
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mTitleTv.setVisibility(View.VISIBLE);
		mLeftIv.setImageResource(R.mipmap.icon_black_back);
		mLeftIv.setVisibility(View.VISIBLE);
		mListView = (ListView) findViewById(R.id.listview);

		View headerView = LayoutInflater.from(this).inflate(R.layout.view_channel_headview, null);
		mChannelCover = (RecycledImageView) headerView.findViewById(R.id.iv_conver);
		mChannelContent = (TextView) headerView.findViewById(R.id.tv_content);
		mChannelContent.setText("1111111111111111111111111111111111");
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mChannelCover.getLayoutParams();
		// The cover gets the default image up front because no URL is ever loaded into it here.
		mChannelCover.setImageResource(R.mipmap.mhr_ic_default);
		params.width = ManhuarenApplication.getWidth();
		// Height is width*470/1080 with integer division, e.g. a 1080 px width gives exactly 470
		// px.
		params.height = ManhuarenApplication.getWidth() * 470 / 1080;
		mChannelCover.setLayoutParams(params);
		
		mFootView= new FootView(this);
		FootViewDescriptor descriptor = mFootView.getDescriptor();
		descriptor.setNoMoreText("我是底线");
		mFootView.setDescriptor(descriptor);
		
		// Adding the header shifts each adapter item down one ListView position, which the click
		// handler undoes.
		mListView.addHeaderView(headerView);
		mListView.addFooterView(mFootView);
		mListView.setAdapter(getAdp());
		
		Intent intent = getIntent();
		if (intent != null) {
			id = intent.getIntExtra("id", -1);
			String channelTitle = intent.getStringExtra("channelTitle");
			mTitleTv.setText(StringUtils.filterTxt(channelTitle));
		}
		//获取数据
		getBookListDetail();
		// Since the rows are filled synchronously just above, the overlay can be hidden
		// immediately.
		firstLoadingSuccess();
	}

	@Override
	public void initListener() {
		mLeftIv.setOnClickListener(btnOnClickListener());
		// mAdpater is set only inside getAdp, so initView must already have run.
		mAdpater.setOnBottomListener(new AdapterBase.OnBottomListener() {
			@Override
			public void onReached(int start) {
			}
		});
		mFootView.setFootClickCallback(new FootView.FootClickCallback() {
			@Override
			public void onRetry() {
				getFootView(BookChannelTxtActivity.this).isFailed();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracts one for the header: position 1 opens item 0, and the footer position
				// fails the upper bound.
				if(position-1>=0&&position-1<getAdapter(BookChannelTxtActivity.this).getCount()){
					Intent intent=new Intent(BookChannelTxtActivity.this, DetailActivity.class);
					intent.putExtra("mangaId", getAdapter(BookChannelTxtActivity.this).getItem(position-1).getMangaId());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 按钮点击监听
	 * */
	private View.OnClickListener btnOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_left:
					finish();
					break;

				}
			}
		};
	}

	/**
	 * Every call appends another ten empty entities, so calling it twice leaves twenty rows.
	 */
	private void getBookListDetail() {
			ArrayList<BookListMangaEntity> list=new ArrayList<BookListMangaEntity>();
			for (int i = 0; i < 10; i++) {
				list.add(new BookListMangaEntity());
			}
			getAdp().appendItems(list);
	}
	
	private void firstHttpLoading() {
		mLoadDataVi.setVisibility(View.VISIBLE);
		mNoData.setVisibility(View.GONE);
		mProgress.setVisibility(View.VISIBLE);
	}

	private void noData() {
		mNoData.setVisibility(View.VISIBLE);
		mProgress.setVisibility(View.GONE);
		// The retry click only swaps the no-data view back to the progress view; nothing is
		// reloaded here.
		mErrorRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getNoData(BookChannelTxtActivity.this).setVisibility(View.GONE);
				getProgress(BookChannelTxtActivity.this).setVisibility(View.VISIBLE);
			}
		});
	}

	private void firstLoadingSuccess() {
		mLoadDataVi.setVisibility(View.GONE);
	}

	/**
	 * Builds the adapter on first use so it exists before setAdapter and initListener use it.
	 */
	private BookChannelTxtAdapter getAdp() {
		if (mAdpater == null) {
			mAdpater = new BookChannelTxtAdapter();
		}
		return mAdpater;
	}
	/**
	 * Static accessors let the anonymous listeners reach this activity's private fields.
	 */
	public static View getNoData(BookChannelTxtActivity activity){
		return activity.mNoData;
	}
	public static View getProgress(BookChannelTxtActivity activity){
		return activity.mProgress;
	}
	public static FootView getFootView(BookChannelTxtActivity activity){
		return activity.mFootView;
	}
	public static BookChannelTxtAdapter getAdapter(BookChannelTxtActivity activity){
		return activity.getAdp();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows each time the activity returns to the foreground.
		getAdp().notifyDataSetChanged();
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_book_channel_txt;
	}
}
