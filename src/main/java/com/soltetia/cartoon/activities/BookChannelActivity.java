/*
 * Loads a book channel's title, header cover, description and manga list page by page from the API
 * into a ListView. initView builds the header and footer, reads the channel id and title from the
 * launching intent, requests the first page of ten and shows the loading overlay.
 * getBookListDetail is the single entry for every request, and the FootView state (loading,
 * failed, no more) decides whether it may start one. The adapter's bottom listener, the footer
 * retry and the no-data retry all feed back into it. Static accessors give the anonymous callbacks
 * access to this activity's private members.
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
import com.soltetia.cartoon.adapter.BookChannelAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetBookListDetailBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.common.view.FootViewDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BookChannelActivity extends BaseActivity {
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
	 * Created lazily by getAdp, so initView and every accessor share the same instance.
	 */
	private BookChannelAdapter mAdpater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Channel id from the intent's "id" extra; it stays -1 when the extra is missing and is then
	 * sent unchanged in every request.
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
		// The cover spans the screen width with height width*470/1080 in integer math, e.g. a 720
		// px width gives 338400/1080 = 313 px.
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mChannelCover.getLayoutParams();
		params.width = ManhuarenApplication.getWidth();
		params.height = ManhuarenApplication.getWidth() * 470 / 1080;
		mChannelCover.setLayoutParams(params);
		
		mFootView= new FootView(this);
		FootViewDescriptor descriptor = mFootView.getDescriptor();
		descriptor.setNoMoreText("我是底线");
		mFootView.setDescriptor(descriptor);
		
		// The header takes list position 0, so every adapter item sits one position later in the
		// ListView.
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
		getBookListDetail(id, 0, 10);
		// The overlay shown here stays until the first page succeeds (finishFirstLoading) or fails
		// (showNoData).
		firstHttpLoading();
	}

	@Override
	public void initListener() {
		mLeftIv.setOnClickListener(btnOnClickListener());
		// mAdpater is only created by getAdp, which initView calls, so this needs initView to have
		// run first.
		mAdpater.setOnBottomListener(new AdapterBase.OnBottomListener() {
			@Override
			public void onReached(int start) {
				// start is supplied by the adapter and is passed straight through as the request
				// offset.
				getBookListDetail(id, start, 10);
			}
		});
		mFootView.setFootClickCallback(new FootView.FootClickCallback() {
			@Override
			public void onRetry() {
				// Retries only from the failed state, resuming at the current item count, e.g. 20
				// loaded items request items from 20.
				if (mFootView.isFailed()) {
					getBookListDetail(id, getAdapter(BookChannelActivity.this).getCount(), 10);
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts the header, so position 1 maps to item 0; the footer's position
				// equals the count plus one and fails the upper bound.
				if(position-1>=0&&position-1<getAdapter(BookChannelActivity.this).getCount()){
					Intent intent=new Intent(BookChannelActivity.this, DetailActivity.class);
					intent.putExtra("mangaId", getAdapter(BookChannelActivity.this).getItem(position-1).getMangaId());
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
	 * A request starts only when the footer is neither loading nor at the end, so overlapping
	 * calls are dropped and nothing is fetched after an empty page; setLoading is set before the
	 * call to block duplicates.
	 */
	private void getBookListDetail(int id, final int start, final int offset) {
		if (mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
			mFootView.setLoading();
			MHRApiClient.getBookListDetail(id, start, offset, new MHRCallbackListener<GetBookListDetailBean>() {
				@Override
				public void onCustomException(String code, String error) {
					if (getFootView(BookChannelActivity.this) != null) {
						getFootView(BookChannelActivity.this).setFailed();
					}
					// Only a failed first page replaces the overlay with the no-data view; later
					// pages just leave the footer in its failed state for retry.
					if (start == 0) {
						showNoData(BookChannelActivity.this);
					}
				}

				@Override
				public void onFailure(HttpException e) {
					if (getFootView(BookChannelActivity.this) != null) {
						getFootView(BookChannelActivity.this).setFailed();
					}
					if (start == 0) {
						showNoData(BookChannelActivity.this);
					}
				}

				@Override
				public void onAsyncPreSuccess(GetBookListDetailBean result) {
					// Marks each manga as collected or not for the current user (or anonymous) so
					// the entities built in onSuccess carry that flag.
					if (null != result && !StringUtils.isEmpty(result.getMangas())) {
						for (GetBookListDetailBean.Manga manga : result.getMangas()) {
							manga.set_isCollect(CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), manga.getMangaId()));
						}
					}
				}

				@Override
				public void onSuccess(GetBookListDetailBean result, boolean isCache) {
					// The first page hides the overlay and fills the header; later pages only
					// append rows.
					if (start == 0) {
						finishFirstLoading(BookChannelActivity.this);
					}
					if (getFootView(BookChannelActivity.this) != null) {
						getFootView(BookChannelActivity.this).setSuccess();
					}
					if (null != result) {
						if (start == 0) {
							getImageLoader(BookChannelActivity.this).displayImage(StringUtils.filterTxt(result.getImageUrl()),
									getChannelCover(BookChannelActivity.this), DisplayImageOptionsFactory.defaultOptions());
							getChannelContent(BookChannelActivity.this).setText(StringUtils.filterTxt(result.getContent()));
						}
						if (!StringUtils.isEmpty(result.getMangas())) {
							ArrayList<BookListMangaEntity> list = new ArrayList<BookListMangaEntity>();
							for (GetBookListDetailBean.Manga manga : result.getMangas()) {
								list.add(new BookListMangaEntity(manga));
							}
							getAdapter(BookChannelActivity.this).appendItems(list);
						} else {
							if (getFootView(BookChannelActivity.this) != null) {
								getFootView(BookChannelActivity.this).setNoMore();
							}
						}
					}
				}
			});
		}
	}
	
	private void firstHttpLoading() {
		mLoadDataVi.setVisibility(View.VISIBLE);
		mNoData.setVisibility(View.GONE);
		mProgress.setVisibility(View.VISIBLE);
	}

	private void noData() {
		// Turns the overlay into the no-data view; its retry button goes back to the progress view
		// and requests the first page again.
		mNoData.setVisibility(View.VISIBLE);
		mProgress.setVisibility(View.GONE);
		mErrorRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getNoData(BookChannelActivity.this).setVisibility(View.GONE);
				getProgress(BookChannelActivity.this).setVisibility(View.VISIBLE);
				getBookListDetail(id, 0, 10);
			}
		});
	}

	private void firstLoadingSuccess() {
		mLoadDataVi.setVisibility(View.GONE);
	}

	private BookChannelAdapter getAdp() {
		if (mAdpater == null) {
			mAdpater = new BookChannelAdapter();
		}
		return mAdpater;
	}
	public static View getNoData(BookChannelActivity activity){
		return activity.mNoData;
	}
	public static View getProgress(BookChannelActivity activity){
		return activity.mProgress;
	}
	public static void showNoData(BookChannelActivity activity){
		activity.noData();
	}
	public static void finishFirstLoading(BookChannelActivity activity){
		activity.firstLoadingSuccess();
	}
	public static void fetchBookListDetail(BookChannelActivity activity,int id ,int start, int offset){
		activity.getBookListDetail(id, start, offset);
	}
	public static FootView getFootView(BookChannelActivity activity){
		return activity.mFootView;
	}
	public static int getId(BookChannelActivity activity){
		return activity.id;
	}
	public static BookChannelAdapter getAdapter(BookChannelActivity activity){
		return activity.getAdp();
	}
	public static ImageLoader getImageLoader(BookChannelActivity activity){
		return activity.imageLoader;
	}
	public static RecycledImageView getChannelCover(BookChannelActivity activity){
		return activity.mChannelCover;
	}
	public static TextView getChannelContent(BookChannelActivity activity){
		return activity.mChannelContent;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Redraws the list rows every time the activity returns to the foreground.
		getAdp().notifyDataSetChanged();
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_book_channel;
	}
}
