/*
 * Shows the user's own posts, comments and likes as three pull-to-refresh list pages inside a
 * ClassifyView, each backed by its own CirclePostAdapter with a FootView footer. initView sets up
 * the header and calls initData, which inflates the pages, starts each first-page load and, only
 * when a network is present, attaches the listeners in initListener. Each getMy* method fetches
 * one page through MHRApiClient. An empty createAt means a first page that replaces the list;
 * otherwise the page is appended after a cursor built from the last item's time and getLastId. A
 * tab's FootView loading state blocks a second request for that tab, and like, unlike and delete
 * taps from HotTopicClickListener update the loaded entities in place.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.CirclePostAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.GetMyCommentBean;
import com.soltetia.cartoon.bean.MyPostsBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.ClassifyView;
import com.soltetia.cartoon.common.view.ClassifyViewDescriptor;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.HotTopicEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * readCacheObject, saveCacheObject, showCircularProgress, dismissCircularProgress and
 * setSwipeBackEnable are not declared here and come from BaseActivity or its ancestors.
 */
public class SelfDailyActivity extends BaseActivity {
	private ImageView mLeftIv;
	private TextView mTitleTv;
	private ClassifyView mClassifyView;

	/**
	 * Filled in tab order (0 posts, 1 comments, 2 likes), and mViews is filled in the same order,
	 * so index i of each list describes the same page; getCurSelect values throughout the class
	 * rely on this order.
	 */
	private ArrayList<String> mLabels;// 标签
	private ArrayList<View> mViews;// 布局
	private LayoutInflater mInflater;

	private View mRequestErrorView;
	private Button mAgainRequestBtn;

	//添加评论监听
	private FootView mCommentFootViews=null;
	private RelativeLayout mMyCommentPromptRl;
	private ImageView mMyCommentPromptIv;
	private ListView mMyCommentLv;
	/**
	 * Built with 5, while the posts and likes adapters get 4 and 6, the same numbers passed as
	 * topicDetailDelPost for those tabs.
	 */
	private CirclePostAdapter mMyCommentAdapter;
	private SwipeRefreshLayout mMyCommentSwipeLayout;

	//话题
	private FootView mPostFootViews=null;
	private RelativeLayout mMyPostPromptRl;
	private ImageView mMyPostPromptIv;
	private ListView mMyPostLv;
	private CirclePostAdapter mMyPostAdapter;
	private SwipeRefreshLayout mMyPostSwipeLayout;

	//点赞
	private FootView mLikeFootViews=null;
	private RelativeLayout mMyLikePromptRl;
	private ImageView mMyLikePromptIv;
	private ListView mMyLikeLv;
	private CirclePostAdapter mMyLikeAdapter;
	private SwipeRefreshLayout mMyLikeSwipeLayout;

	@Override
	public int getLayoutId() {
		return R.layout.activity_self_daily;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Turns off the inherited swipe-back gesture for this screen.
		setSwipeBackEnable(false);
	}

	@Override
	public void initListener() {
		// Selecting a tab asks for that tab's first page without the progress dialog; if the tab
		// is already loading, the FootView guard in the getMy* method drops the call.
		mClassifyView.setOnPageSelectedListener(new ClassifyView.IOnPageSelectedListener() {
			@Override
			public void onPageSelected(int position) {
				if(position==0){
					getMyPosts("","",false);
				}else if(position==1){
					getMyComments("","",false);
				}else if(position==2){
					getMyLikes("","",false);
				}
			}
		});
		//点击返回按钮
		mLeftIv.setOnClickListener(getOnClickListener());
		//打开APP没有网络时---点击重新加载事件
		mAgainRequestBtn.setOnClickListener(getOnClickListener());
		//进入滑动到底部加载更多我的评论监听
		mMyCommentAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
			@Override
			public void onReached(int position) {
				// Pages only when the reached position is above 0; the cursor is the last loaded
				// item's reply time, and no request is sent if that time is empty.
				if (position > 0) {
					if(mMyCommentAdapter!=null) {
						String postTime = StringUtils.nullToEmpty(mMyCommentAdapter.getItem(mMyCommentAdapter.getCount() - 1).getReplyTime());
						if (!StringUtils.isEmpty(postTime)) {
							getMyComments(postTime, getLastId(mMyCommentAdapter, HTTP_MYCOMMENT), false);
						}
					}
				}
			}
		});
		//进入滑动到底部加载更多我的点赞监听
		mMyLikeAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
			@Override
			public void onReached(int position) {
				if (position > 0) {
					if(mMyLikeAdapter!=null) {
						// Likes page by the time the like was made, the same field the HTTP_MYLIKE
						// branch of getLastId reads, so the cursor time and the id list agree.
						String postTime = StringUtils.nullToEmpty(mMyLikeAdapter.getItem(mMyLikeAdapter.getCount() - 1).getPostLikeTime());
						if (!StringUtils.isEmpty(postTime)) {
							getMyLikes(postTime, getLastId(mMyLikeAdapter, HTTP_MYLIKE), false);
						}
					}
				}
			}
		});
		//进入滑动到底部加载更多我的发布
		mMyPostAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
			@Override
			public void onReached(int position) {
				if (position > 0) {
					if(mMyPostAdapter!=null) {
						// Posts page by post time, matching the HTTP_OTHER branch of getLastId.
						String postTime = StringUtils.nullToEmpty(mMyPostAdapter.getItem(mMyPostAdapter.getCount() - 1).getPostTime());
						if (!StringUtils.isEmpty(postTime)) {
							getMyPosts(postTime, getLastId(mMyPostAdapter, HTTP_OTHER), false);
						}
					}
				}
			}
		});
		// parent.getAdapter() is the footer-wrapping adapter that ListView builds, so a tap on the
		// footer yields a null item and the null check skips it.
		mMyPostLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TopicEntity postEntity = (TopicEntity) parent.getAdapter()
						.getItem(position);
				if (postEntity != null) {
					Intent intent = new Intent(SelfDailyActivity.this, TopicDetailActivity.class);
					intent.putExtra("topicDetailAtyId", StringUtils.nullToEmpty(postEntity.getId()));
					intent.putExtra("topicDetailAtyType", 1);
					// 4 is passed for taps in the posts list; the likes list passes 6.
					intent.putExtra("topicDetailDelPost", 4);
					startActivity(intent);
					mMyPostLv.setTag(R.id.tag_post_reload, 1);// 标记
				}
			}
		});
		mMyLikeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TopicEntity postEntity = (TopicEntity) parent.getAdapter()
						.getItem(position);
				if (postEntity != null) {
					Intent intent = new Intent(SelfDailyActivity.this, TopicDetailActivity.class);
					intent.putExtra("topicDetailAtyId", StringUtils.nullToEmpty(postEntity.getId()));
					intent.putExtra("topicDetailAtyType", 1);
					intent.putExtra("topicDetailDelPost", 6);
					startActivity(intent);
					// Marks the posts list, as every path here that opens a topic detail does,
					// even though this tap came from the likes list.
					mMyPostLv.setTag(R.id.tag_post_reload, 1);// 标记
				}
			}
		});

			// Pull-to-refresh reloads the first page. Comments and likes pass true, while posts
			// pass false, so a posts refresh neither shows the progress dialog nor touches the
			// posts cache, which getMyPosts keys on isShowProgress.
			mMyCommentSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					getMyComments("","",true);
				}
			});
			mMyPostSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					getMyPosts("","",false);
				}
			});
			mMyLikeSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					getMyLikes("","",true);
				}
			});

		//添加加载更多监听
		if(mPostFootViews!=null) {
			mPostFootViews.setFootClickCallback(new FootView.FootClickCallback() {
				@Override
				public void onRetry() {
					// Asks for the next page only when the adapter already holds items, using the
					// last item's post time and the ids sharing it; with no items, tapping the
					// footer sends nothing.
					if(mMyPostAdapter!=null && !StringUtils.isListEmpty(mMyPostAdapter.getItems2())){
						if(mMyPostAdapter.getItems2().size()<=0){
							getMyPosts("","",false);
						}else{
							String createAt=StringUtils.nullToEmpty(mMyPostAdapter.getItem(mMyPostAdapter.getCount() - 1).getPostTime());
							if(!StringUtils.isEmpty(createAt)){
								getMyPosts(createAt,getLastId(mMyPostAdapter,HTTP_OTHER),false);
							}
						}
					}
				}
			});
		}
		if(mCommentFootViews!=null) {
			mCommentFootViews.setFootClickCallback(new FootView.FootClickCallback() {
				@Override
				public void onRetry() {
					// Same retry rule for comments, using reply time as the cursor.
					if(mMyCommentAdapter!=null && !StringUtils.isListEmpty(mMyCommentAdapter.getItems2())){
						if(mMyCommentAdapter.getItems2().size()<=0){
							getMyComments("","",true);
						}else{
							String createAt=StringUtils.nullToEmpty(mMyCommentAdapter.getItem(mMyCommentAdapter.getCount() - 1).getReplyTime());
							if(!StringUtils.isEmpty(createAt)){
								getMyComments(createAt,getLastId(mMyCommentAdapter,HTTP_MYCOMMENT),false);
							}
						}
					}
				}
			});
		}
		if(mLikeFootViews!=null) {
			mLikeFootViews.setFootClickCallback(new FootView.FootClickCallback() {
				@Override
				public void onRetry() {
					// Same retry rule for likes, using like time as the cursor.
					if(mMyLikeAdapter!=null && !StringUtils.isListEmpty(mMyLikeAdapter.getItems2())){
						if(mMyLikeAdapter.getItems2().size()<=0){
							getMyLikes("","",true);
						}else{
							String createAt=StringUtils.nullToEmpty(mMyLikeAdapter.getItem(mMyLikeAdapter.getCount() - 1).getPostLikeTime());
							if(!StringUtils.isEmpty(createAt)){
								getMyLikes(createAt,getLastId(mMyLikeAdapter,HTTP_MYLIKE),false);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * One listener serves both the back icon and the retry button, telling them apart by view id.
	 */
	private View.OnClickListener getOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i = v.getId();
				if (i == R.id.iv_left) {
					// Finishes first, then records the back tap with the activity as context.
					finish();
					//"返回"---发现页我的动漫页面
					ClickRecordUtil.trackSelfDailyBack(SelfDailyActivity.this);

				} else if (i == R.id.btn_again_request) {
					// Rebuilds all three pages, adapters and footers from scratch and starts their
					// first-page loads again.
					initData();

				}
			}
		};
	}

	@Override
	public void initView() {
		// mInflater, mClassifyView and mRequestErrorView must be set before initData runs, because
		// initData inflates pages with mInflater, fills mClassifyView and toggles
		// mRequestErrorView.
		mInflater = LayoutInflater.from(this);
		mLeftIv = (ImageView) findViewById(R.id.iv_left);
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mClassifyView = (ClassifyView) findViewById(R.id.cfv_self_daily);
		mLeftIv.setVisibility(View.VISIBLE);
		mTitleTv.setVisibility(View.VISIBLE);
		//标题--我的日常
		mTitleTv.setText(getResources().getString(R.string.str_self_daily));
		//返回按钮
		mLeftIv.setImageResource(R.mipmap.icon_black_back);


		//打开APP没有网络时
		mRequestErrorView = findViewById(R.id.view_request_error);
		mRequestErrorView.setVisibility(View.GONE);
		mAgainRequestBtn = (Button) findViewById(R.id.btn_again_request);

		initData();
	}

	/**
	 * Rebuilds the three tab pages and hands them to mClassifyView; every call replaces the
	 * previous lists, adapters and footers with new objects.
	 */
	private void initData() {
		mLabels = new ArrayList<String>();
		mViews = new ArrayList<View>();
		View commentView=null;
		// The descriptor is fetched, filled with views and titles, then set back before populate,
		// so populate sees all three pages.
		ClassifyViewDescriptor mClassifyViewDescriptor = mClassifyView.getDescriptor();
		mLabels.add(StringUtils.nullToEmpty(getResources().getString(R.string.str_self_daily_post)));// 我的发布
		mLabels.add(StringUtils.nullToEmpty(getResources().getString(R.string.str_self_daily_commentary)));// 我的评论
		mLabels.add(StringUtils.nullToEmpty(getResources().getString(R.string.str_self_daily_praise)));// 我的点赞

		for (int i = 0; i < mLabels.size(); i++) {
			if (i==0) {
				mPostFootViews =new FootView(this);
				// All three pages inflate the same layout, and ids are looked up on each inflated
				// page, so each tab gets its own list, swipe layout and empty-state prompt.
				commentView = mInflater.inflate(R.layout.view_circles_hot, null);
				mMyPostLv = (ListView) commentView.findViewById(R.id.lv_content);
				mMyPostSwipeLayout = (SwipeRefreshLayout) commentView.findViewById(R.id.srl_content);
				mMyPostSwipeLayout.setColorSchemeResources(R.color.color_8);
				mMyPostPromptRl = (RelativeLayout) commentView.findViewById(R.id.rl_login_prompt);
				mMyPostPromptIv = (ImageView) commentView.findViewById(R.id.iv_login_prompt);
				mMyPostPromptIv.setImageResource(R.mipmap.str_not_posts);
				mMyPostAdapter = new CirclePostAdapter(SelfDailyActivity.this, 4);
				HotTopicClickListener hotTopicClickListener = new HotTopicClickListener(i);
				mMyPostAdapter.setTopicClickListener(hotTopicClickListener);
				// Sent before the adapter is attached; only mPostFootViews, created just above,
				// must exist for the loading guard to let the request through.
				getMyPosts("","",true);
				// Footer is added before setAdapter because older ListView versions only accept
				// footers added before the adapter is set.
				mMyPostLv.addFooterView(mPostFootViews);
				mMyPostLv.setAdapter(mMyPostAdapter);
			} else if (i==1) {
				mCommentFootViews =new FootView(this);
				commentView = mInflater.inflate(R.layout.view_circles_hot, null);
				mMyCommentLv = (ListView) commentView.findViewById(R.id.lv_content);
				mMyCommentSwipeLayout = (SwipeRefreshLayout) commentView.findViewById(R.id.srl_content);
				mMyCommentSwipeLayout.setColorSchemeResources(R.color.color_8);
				mMyCommentPromptRl = (RelativeLayout) commentView.findViewById(R.id.rl_login_prompt);
				mMyCommentPromptIv = (ImageView) commentView.findViewById(R.id.iv_login_prompt);
				mMyCommentPromptIv.setImageResource(R.mipmap.str_not_comments);
				mMyCommentAdapter = new CirclePostAdapter(SelfDailyActivity.this, 5);
				HotTopicClickListener hotTopicClickListener = new HotTopicClickListener(i);
				mMyCommentAdapter.setTopicClickListener(hotTopicClickListener);
				getMyComments("","",true);
				mMyCommentLv.addFooterView(mCommentFootViews);
				mMyCommentLv.setAdapter(mMyCommentAdapter);
			} else if (i==2) {
				mLikeFootViews =new FootView(this);
				commentView = mInflater.inflate(R.layout.view_circles_hot, null);
				mMyLikeLv = (ListView) commentView.findViewById(R.id.lv_content);
				mMyLikeSwipeLayout = (SwipeRefreshLayout) commentView.findViewById(R.id.srl_content);
				mMyLikeSwipeLayout.setColorSchemeResources(R.color.color_8);
				mMyLikePromptRl = (RelativeLayout) commentView.findViewById(R.id.rl_login_prompt);
				mMyLikePromptIv = (ImageView) commentView.findViewById(R.id.iv_login_prompt);
				mMyLikePromptIv.setImageResource(R.mipmap.str_not_likes);
				mMyLikeAdapter = new CirclePostAdapter(SelfDailyActivity.this, 6);
				HotTopicClickListener hotTopicClickListener = new HotTopicClickListener(i);
				mMyLikeAdapter.setTopicClickListener(hotTopicClickListener);
				getMyLikes("","",true);
				mMyLikeLv.addFooterView(mLikeFootViews);
				mMyLikeLv.setAdapter(mMyLikeAdapter);
			}
			// commentView holds the page just inflated for index i, keeping mViews in the same
			// order as mLabels.
			mViews.add(commentView);
		}

		mClassifyViewDescriptor.setViews(mViews);
		mClassifyViewDescriptor.setTitles(mLabels);
		mClassifyView.setDescriptor(mClassifyViewDescriptor);
		mClassifyView.populate();
		//判断有没有网络
		if (!AppUtil.isNetworkConnected(SelfDailyActivity.this)) {
			mRequestErrorView.setVisibility(View.VISIBLE);
			return;
		} else {
			mRequestErrorView.setVisibility(View.GONE);
		}
		// Runs last because initListener dereferences the adapters, lists, swipe layouts and
		// footers created above; after a retry it binds to the new objects.
		initListener();
	}

	/**
	 * Stops a tab's refresh spinner; runOnUiThread runs the Runnable at once on the UI thread or
	 * posts it there from any other thread.
	 */
	private void onRefreshComplete(final SwipeRefreshLayout swipeRefreshLayout) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Only the posts (0) and likes (2) tabs reload their first page with progress; the
		// comments tab is left as it is.
		if (mClassifyView.getCurSelect()==0) {
			//我的发布
			getMyPosts("","",true);
		} else if(mClassifyView.getCurSelect()==2){
			//我点赞的话题
			getMyLikes("","",true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * 获取上一页最后item的id
	 * @param adapter
	 */
	private String getLastId(CirclePostAdapter adapter, int tag){
		// Walks the adapter from its last item backwards and collects the quoted ids of the
		// trailing items whose time equals the last item's time, stopping at the first different
		// time. tag picks the time field, with the else branch covering HTTP_MYLIKE and any other
		// value. Example: items (id1, 10:00), (id2, 10:05), (id3, 10:05) give createAt 10:05 from
		// id3, add id2, stop at id1, and return ["id3", "id2"]. An empty adapter returns []. Items
		// with an empty time at the end are also collected until a non-empty time is found.
		String createAt = "";// 时间相同
		ArrayList<String> list = new ArrayList<String>();
		for (int i = adapter.getItems2().size() - 1; i >= 0; i--) {
			if (StringUtils.isEmpty(createAt)){
				if(tag==HTTP_OTHER){
					createAt = adapter.getItem(i).getPostTime();
				}else if(tag==HTTP_MYCOMMENT){
					createAt = adapter.getItem(i).getReplyTime();
				}else{
					createAt = adapter.getItem(i).getPostLikeTime();
				}
				// Each id is wrapped in double quotes, so ArrayList.toString yields an
				// array-shaped string such as ["a", "b"].
				list.add("\""+ adapter.getItem(i).getId() + "\"");
			} else {
				String createAtTmp = "";// 时间相同
				if(tag==HTTP_OTHER){
					createAtTmp = adapter.getItem(i).getPostTime();
				}else if(tag==HTTP_MYCOMMENT){
					createAtTmp = adapter.getItem(i).getReplyTime();
				}else{
					createAtTmp = adapter.getItem(i).getPostLikeTime();
				}
				// A compareDateTime result of 0 counts as the same time; any other result ends the
				// run of matching items.
				if (TimerUtil.compareDateTime(createAt, createAtTmp) == 0) {
					list.add("\""+ adapter.getItem(i).getId() + "\"");
				} else {
					break;
				}
			}
		}
		return list.toString();
	}
	/**
	 * Select which time field getLastId reads; the values are only compared with one another.
	 */
	private final int	HTTP_OTHER			= 0;	// 话题
	private final int	HTTP_MYLIKE			= 1;	// 点赞
	private final int	HTTP_MYCOMMENT		= 2;	// 评论

	/**
	 * 获取点赞列表
	 *
	 * @param createAt
	 * @param lastId
	 */
	private void getMyLikes(final String createAt, String lastId, final boolean isShowProgress) {
		// When the footer is missing or already loading, no request is sent and only the refresh
		// spinner is stopped; isShowProgress is not read anywhere in this method.
		if (mLikeFootViews != null && !mLikeFootViews.isLoading()) {
			// Marks the likes request as in flight until a callback calls setFailed, setNoMore or
			// setSuccess.
			mLikeFootViews.setLoading();
			MHRApiClient.getLikes(createAt, lastId, new MHRCallbackListener<MyPostsBean>() {
				@Override
				public void onCustomException(String errorCode, String message) {
					// The toast is suppressed while the offline error view is showing.
					if (mRequestErrorView.getVisibility() == View.GONE) {
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
					}
					if (mLikeFootViews != null) {
						mLikeFootViews.setFailed();
					}
					if (null != mMyLikeLv){
						onRefreshComplete(mMyLikeSwipeLayout);
					}
				}

				@Override
				public void onFailure(HttpException error) {
					if (mLikeFootViews != null) {
						mLikeFootViews.setFailed();
					}
					if (null != error && mRequestErrorView.getVisibility() == View.GONE) {
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
					}
					if (null != mMyLikeLv) {
						onRefreshComplete(mMyLikeSwipeLayout);
					}
				}

				@Override
				public MyPostsBean onAsyncPreRequest() {
					// The cache is read only for a first page and keyed by user id, or by the
					// anonymous id, so different accounts never share cached likes.
					if (StringUtils.isEmpty(createAt)) {
						return (MyPostsBean) readCacheObject("selfDailyActivity_getMyLikes_" + UserInfoController.getUserIdOrAnonymous());
					}
					return null;
				}

				@Override
				public void onAsyncPreSuccess(MyPostsBean result) {
					// Saves first-page results under the same per-user key that onAsyncPreRequest
					// reads.
					if (StringUtils.isEmpty(createAt)) {
						saveCacheObject(result, "selfDailyActivity_getMyLikes_" + UserInfoController.getUserIdOrAnonymous());
					}
				}

				@Override
				public void onSuccess(MyPostsBean bean) {
					if (null != mMyLikeLv) {
						onRefreshComplete(mMyLikeSwipeLayout);
					}

					if (bean != null) {
						// An empty page sets the footer to no more; on a first page it also clears
						// the list, so a like list that became empty shows no stale rows.
						if (bean.getResult().size() <= 0) {
							if (mLikeFootViews != null) {
								mLikeFootViews.setNoMore();
							}
							if (StringUtils.isEmpty(createAt)){
								mMyLikeAdapter.clearItems();
							}
						} else {
							// HotTopicEntity converts the bean's results into the adapter's items;
							// a first page replaces the list and later pages append to it.
							HotTopicEntity result =  new HotTopicEntity(bean);
							if (StringUtils.isEmpty(createAt)) {
								mMyLikeAdapter.setItems(result.getResult());
							} else {
								mMyLikeAdapter.appendItems(result.getResult());
							}
							mLikeFootViews.setSuccess();
						}
					}
				}

				@Override
				public void onOver() {
					// Shows the empty-state prompt instead of the list whenever the adapter holds
					// no items, and the list otherwise.
					if (mMyLikeAdapter != null) {
						if (mMyLikeAdapter.getItems2().size() <= 0) {
							mMyLikePromptRl.setVisibility(View.VISIBLE);
							mMyLikeLv.setVisibility(View.GONE);
						} else {
							mMyLikePromptRl.setVisibility(View.GONE);
							mMyLikeLv.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		} else {
			if (null != mMyLikeLv) {
				onRefreshComplete(mMyLikeSwipeLayout);
			}
		}
	}

	/**
	 * 获取我的评论
	 *
	 * @param createAt
	 * @param lastId
	 */
	private void getMyComments(final String createAt, String lastId, final boolean isShowProgress) {
		// Same guard as getMyLikes, using the comments footer; isShowProgress is not read here
		// either.
		if (mCommentFootViews != null && !mCommentFootViews.isLoading()) {
			mCommentFootViews.setLoading();
			MHRApiClient.getMyComments(createAt, lastId, new MHRCallbackListener<GetMyCommentBean>() {
				@Override
				public void onCustomException(String code, String message) {
					// Toast appears only while the offline error view is hidden.
					if (mRequestErrorView.getVisibility() == View.GONE) {
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
					}
					if (mCommentFootViews != null) {
						mCommentFootViews.setFailed();
					}
					if (null != mMyCommentLv) {
						onRefreshComplete(mMyCommentSwipeLayout);
					}
				}

				@Override
				public void onFailure(HttpException e) {
					if (mCommentFootViews != null) {
						mCommentFootViews.setFailed();
					}
					if (null != e && mRequestErrorView.getVisibility() == View.GONE) {
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
					}
					if (null != mMyCommentLv) {
						onRefreshComplete(mMyCommentSwipeLayout);
					}
				}

				@Override
				public GetMyCommentBean onAsyncPreRequest() {
					// A first-page cache read, keyed per user like the likes cache but under its
					// own prefix.
					if (StringUtils.isEmpty(createAt)) {
						return (GetMyCommentBean) readCacheObject("selfDailyActivity_getMyComments_" + UserInfoController.getUserIdOrAnonymous());
					}
					return null;
				}

				@Override
				public void onAsyncPreSuccess(GetMyCommentBean result) {
					if (StringUtils.isEmpty(createAt)) {
						saveCacheObject(result, "selfDailyActivity_getMyComments_" + UserInfoController.getUserIdOrAnonymous());
					}
				}

				@Override
				public void onSuccess(GetMyCommentBean bean) {
					if (null != mMyCommentLv){
						onRefreshComplete(mMyCommentSwipeLayout);
					}
					if (bean != null) {
						// An empty page marks no more; on a first page it clears existing
						// comments.
						if (bean.getResult().size() <= 0) {
							if (mCommentFootViews != null) {
								mCommentFootViews.setNoMore();
							}
							if (StringUtils.isEmpty(createAt)){
								mMyCommentAdapter.clearItems();
							}
						} else {
							// GetMyCommentBean is also wrapped by HotTopicEntity before reaching
							// the adapter, so all three tabs hold the same item type.
							HotTopicEntity result =  new HotTopicEntity(bean);
							if (StringUtils.isEmpty(createAt)) {
								mMyCommentAdapter.setItems(result.getResult());
							} else {
								mMyCommentAdapter.appendItems(result.getResult());
							}
							mCommentFootViews.setSuccess();
						}
					}
				}

				@Override
				public void onOver() {
					// Toggles the comments prompt and list by the adapter's item count.
					if (mMyCommentAdapter != null) {
						if (mMyCommentAdapter.getItems2().size() <= 0) {
							mMyCommentPromptRl.setVisibility(View.VISIBLE);
							mMyCommentLv.setVisibility(View.GONE);
						} else {
							mMyCommentPromptRl.setVisibility(View.GONE);
							mMyCommentLv.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		} else {
			if (null != mMyCommentLv) {
				onRefreshComplete(mMyCommentSwipeLayout);
			}
		}
	}

	/**
	 * 获取我的发布
	 *
	 * @param createAt
	 * @param lastId
	 */
	private void getMyPosts(final String createAt, String lastId, final boolean isShowProgress) {
		// Same loading guard as the other tabs. Here the footer is hidden for a first page and
		// shown for later pages, so only paging shows the loading footer.
		if (mPostFootViews != null && !mPostFootViews.isLoading()) {
			mPostFootViews.setLoading();
			if(StringUtils.isEmpty(createAt)) {
				mPostFootViews.setVisibility(View.GONE);
			}else{
				mPostFootViews.setVisibility(View.VISIBLE);
			}
			MHRApiClient.getMyPosts(createAt, lastId, new MHRCallbackListener<MyPostsBean>() {
				@Override
				public void onPreExecute() {
					// The progress dialog appears only for a first page requested with
					// isShowProgress true, as initData and onNewIntent do.
					if (StringUtils.isEmpty(createAt) && isShowProgress) {
						showCircularProgress();
					}
				}

				@Override
				public void onCustomException(String code, String message) {
					// Every outcome dismisses the progress dialog, even when it was never shown.
					dismissCircularProgress();
					if (mPostFootViews != null) {
						mPostFootViews.setFailed();
					}
					if (null != mMyPostLv) {
						onRefreshComplete(mMyPostSwipeLayout);
					}

					if(mRequestErrorView.getVisibility() == View.GONE){
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
					}
				}

				@Override
				public void onFailure(HttpException e) {
					dismissCircularProgress();
					if (mPostFootViews != null) {
						mPostFootViews.setFailed();
					}

					if(null!=e && mRequestErrorView.getVisibility() == View.GONE){
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
					}

					if(null != mMyPostLv){
						onRefreshComplete(mMyPostSwipeLayout);
					}

				}

				@Override
				public MyPostsBean onAsyncPreRequest() {
					// This cache depends on isShowProgress rather than createAt: calls passing
					// true read and write it, while tab switches and pull-to-refresh pass false
					// and bypass it.
					if(isShowProgress) {
						return (MyPostsBean) readCacheObject("selfDailyActivity_getMyPosts_" + UserInfoController.getUserIdOrAnonymous());
					}else{
						return null;
					}
				}

				@Override
				public void onAsyncPreSuccess(MyPostsBean result) {
					if(isShowProgress) {
						saveCacheObject(result, "selfDailyActivity_getMyPosts_" + UserInfoController.getUserIdOrAnonymous());
					}
				}

				@Override
				public void onSuccess(MyPostsBean bean) {
					dismissCircularProgress();

					if (null != mMyPostLv){
						onRefreshComplete(mMyPostSwipeLayout);
					}

					if (bean != null) {
						// An empty page makes the footer visible with no more, even on a first
						// page where it was hidden before the request.
						if (bean.getResult().size() <= 0) {
							if (mPostFootViews != null) {
								mPostFootViews.setNoMore();
								mPostFootViews.setVisibility(View.VISIBLE);
							}
							if (StringUtils.isEmpty(createAt)){
								mMyPostAdapter.clearItems();
							}
						} else {
							// A first page replaces the posts, and a later page appends after the
							// cursor.
							HotTopicEntity result =  new HotTopicEntity(bean);
							if (StringUtils.isEmpty(createAt)) {
								mMyPostAdapter.setItems(result.getResult());
							} else {
								mMyPostAdapter.appendItems(result.getResult());
							}
							mPostFootViews.setSuccess();
						}
					}
				}

				@Override
				public void onOver() {
					// Toggles the posts prompt and list by the adapter's item count.
					if (mMyPostAdapter != null) {
						if (mMyPostAdapter.getItems2().size() <= 0) {
							mMyPostPromptRl.setVisibility(View.VISIBLE);
							mMyPostLv.setVisibility(View.GONE);
						} else {
							mMyPostPromptRl.setVisibility(View.GONE);
							mMyPostLv.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		} else {
			if (null != mMyPostLv) {
				onRefreshComplete(mMyPostSwipeLayout);
			}
		}
	}
	//点赞
	private void getClubLike(final TopicEntity _postEntity, final String postId, final RelativeLayout mPraiseRl) {
		// Does nothing for an empty id. On success the entity is marked liked and its count rises
		// by one; the posts tab redraws only the visible row for postId, and the likes tab redraws
		// the whole list.
		if (StringUtils.isEmpty(postId)) {
			return;
		}
		MHRApiClient.likePost(postId, new MHRCallbackListener<HashMap<String, String>>() {

			@Override
			public void onCustomException(String code, String message) {
				// The praise view, disabled by the click handler, is re-enabled here so the user
				// can try again.
				mPraiseRl.setEnabled(true);
				ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException error) {
				mPraiseRl.setEnabled(true);
				if(null != error) {
					ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onSuccess(HashMap<String, String> bean) {
				if(null != bean) {
					mPraiseRl.setEnabled(true);
					_postEntity.setAlreadyLiked(true);
					_postEntity.setZanTotal(_postEntity.getZanTotal() + 1);

					if(mClassifyView!=null){
						if(mClassifyView.getCurSelect()==0){
							updateMyPost(mMyPostLv, postId, mMyPostAdapter);
						}else if(mClassifyView.getCurSelect()==2){
							if(mMyLikeAdapter!=null) {
								mMyLikeAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		});
	}
	//取消点赞
	private void getClubUnLike(final TopicEntity _postEntity, final String postId, final RelativeLayout mPraiseRl) {
		// On success the entity is marked unliked and its count drops by one. On the likes tab the
		// row at the entity's stored position is removed, because it no longer belongs in the list
		// of liked topics.
		if (StringUtils.isEmpty(postId)) {
			return;
		}
		MHRApiClient.unlikePost(postId, new MHRCallbackListener<HashMap<String, String>>() {

			@Override
			public void onCustomException(String code, String message) {
				mPraiseRl.setEnabled(true);
				ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException error) {
				mPraiseRl.setEnabled(true);

				if(null != error) {
					ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public void onOver() {
				// Always updates the likes prompt, whatever tab is selected, since removing an
				// item can leave the likes list empty.
				if(mMyLikeAdapter!=null){
					if(mMyLikeAdapter.getItems2().size()<=0){
						mMyLikePromptRl.setVisibility(View.VISIBLE);
						mMyLikeLv.setVisibility(View.GONE);
					}else{
						mMyLikePromptRl.setVisibility(View.GONE);
						mMyLikeLv.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onSuccess(HashMap<String, String> bean) {
				mPraiseRl.setEnabled(true);
				if(bean != null) {
					_postEntity.setAlreadyLiked(false);
					_postEntity.setZanTotal(_postEntity.getZanTotal() - 1);

					if(mClassifyView!=null){
						if(mClassifyView.getCurSelect()==0){
							updateMyPost(mMyPostLv, postId, mMyPostAdapter);

						}else if(mClassifyView.getCurSelect()==2){
							if(mMyLikeAdapter!=null) {
								mMyLikeAdapter.removeItemAt(_postEntity.getPosition());
								mMyLikeAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		});
	}
	//删除话题
	private void postDeletePost(String _postId, final int position) {
		// The progress dialog stays up until a callback dismisses it. On success the server's
		// message value is toasted and the row at position is removed from the comments adapter,
		// whichever tab raised the delete.
		showCircularProgress();
		MHRApiClient.deletePost(_postId, new MHRCallbackListener<HashMap<String, String>>() {

			@Override
			public void onCustomException(String code, String message) {
				dismissCircularProgress();
				ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException error) {
				dismissCircularProgress();

				if(null != error) {
					ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}
			@Override
			public void onSuccess(HashMap<String, String> bean) {
				dismissCircularProgress();
				if(bean == null) {
					return;
				}
				ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(bean.get("message")), ToastUtils.ToastPersonType.SUCCEED);
				if (null != mMyCommentAdapter){
					mMyCommentAdapter.removeItemAt(position);
				}
				mMyCommentAdapter.notifyDataSetChanged();
			}

			@Override
			public void onOver() {
				// Shows the comments empty prompt if the deletion left no items.
				if(mMyCommentAdapter!=null){
					if(mMyCommentAdapter.getItems2().size()<=0){
						mMyCommentPromptRl.setVisibility(View.VISIBLE);
						mMyCommentLv.setVisibility(View.GONE);
					}else{
						mMyCommentPromptRl.setVisibility(View.GONE);
						mMyCommentLv.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	private void updateMyPost(ListView _lv, String _commentId, CirclePostAdapter adapter) {
		// Redraws in place only the row on screen whose item id equals _commentId, by handing its
		// current child view back to adapter.getView so the row is rebound without a full refresh.
		// Child index is list position minus first visible position: first visible 5 and a match
		// at 7 give child 2. Positions with no item, such as the footer, are skipped, and
		// off-screen items are left as they are.
		if (_lv == null) {
			return;
		}
		int firstVisitPost = _lv.getFirstVisiblePosition();
		int lastVisitPost = _lv.getLastVisiblePosition();

		for (int i = firstVisitPost; i <= lastVisitPost; i++) {
			if (_lv.getItemAtPosition(i) == null) {
				continue;
			} else if (_commentId.equals(((TopicEntity) _lv.getItemAtPosition(i)).getId())) {
				// 该Item在当前页中
				View needToRefresh = _lv.getChildAt(i - firstVisitPost);

				if (adapter != null) {
					adapter.getView(i, needToRefresh, _lv);
				}
				break;
			}
		}
	}


	/**
	 * One instance per tab, created in initData with the loop index; tabType only chooses which
	 * click is recorded, while detail-screen extras read getCurSelect instead.
	 */
	public class HotTopicClickListener implements CirclePostAdapter.OnTopicClickListener {
		public int tabType;// 点击类型( 0：动态,1:评论,2:点赞)

		public HotTopicClickListener(int _tabType) {
			tabType = _tabType;
		}

		@Override
		public void onRightFromCircleClick(final TopicEntity entity, final int _position) {
			if(entity != null) {
				//弹窗删除话题(登录后的话题)
				final SimpleDialog dialog = new SimpleDialog(SelfDailyActivity.this);
				dialog.setInfoTextFormatted(getString(R.string.str_comment_delete));
				dialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setRightButtonDefaultColor(getString(R.string.str_confirm_d), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						postDeletePost(entity.getId(), _position);
					}
				});
				// Shows the dialog only if it is not already showing.
				if (!dialog.isShowing()) {
					dialog.show();
				}
			}
		}

		//点赞的按钮处理方法
		@Override
		public void onPraiseClick(TopicEntity entity, RelativeLayout praiseRl) {
			// Disables the praise view until the request ends, so repeated taps do not send
			// duplicate likes. Tabs 0 and 2 record a click, and tab 1 records none.
			if(entity!=null){
				praiseRl.setEnabled(false);
				getClubLike(entity,entity.getId(),praiseRl);

				//我的发布页--点赞
				if(tabType==0){
					ClickRecordUtil.trackMyTopicLike(SelfDailyActivity.this);
				}

				//我的点赞页--点赞
				if(tabType==2){
					ClickRecordUtil.trackMyLikeLike(SelfDailyActivity.this);
				}
			}
		}

		@Override
		public void onCancelPraiseClick(TopicEntity entity, RelativeLayout praiseRl) {
			// Records the same events as onPraiseClick, so an unlike is recorded as a like on
			// these tabs.
			if(entity!=null){
				praiseRl.setEnabled(false);
				getClubUnLike(entity,entity.getId(),praiseRl);
				//我的发布页--点赞
				if(tabType==0){
					ClickRecordUtil.trackMyTopicLike(SelfDailyActivity.this);
				}

				//我的点赞页--点赞
				if(tabType==2){
					ClickRecordUtil.trackMyLikeLike(SelfDailyActivity.this);
				}
			}
		}

		@Override
		public void onCommentClick(TopicEntity postEntity) {
			if (postEntity != null) {
				//区分漫画
				if(postEntity.getSourceClubBean()!=null) {
					if(postEntity.getSourceClubBean().isManga()){
						Intent intent = new Intent(SelfDailyActivity.this,DetailActivity.class);
						intent.putExtra("mangaId",postEntity.getSourceClubBean().getIntMangaId());
						startActivity(intent);

					}else {
						//评论漫画
						Intent i = new Intent(SelfDailyActivity.this, TopicDetailActivity.class);

						//判断没有通过讨论发表的评论
						if(StringUtils.isEmpty(StringUtils.nullToEmpty(postEntity.getSourceClubBean().getPostId()))){
							i.putExtra("topicDetailAtyId", postEntity.getId());
						}else {
							i.putExtra("topicDetailAtyId", postEntity.getSourceClubBean().getPostId());
						}
						//判断点击的是我的发布页
						if (mClassifyView.getCurSelect() == 0) {
							i.putExtra("topicDetailDelPost", 4);

						} else if (mClassifyView.getCurSelect() == 2) {
							//判断点击的是我的点赞页
							i.putExtra("topicDetailDelPost", 6);
						}
						startActivity(i);
						mMyPostLv.setTag(R.id.tag_post_reload, 1);// 标记
					}

				}else {
					//评论话题
					Intent i = new Intent(SelfDailyActivity.this, TopicDetailActivity.class);
					// 话题和评论
					i.putExtra("topicDetailAtyType", 2);
					i.putExtra("topicDetailAtyId", StringUtils.nullToEmpty(postEntity.getId()));

					//判断点击的是我的发布页
					if (mClassifyView.getCurSelect() == 0) {
						i.putExtra("topicDetailDelPost", 4);

					} else if (mClassifyView.getCurSelect() == 2) {
						//判断点击的是我的点赞页
						i.putExtra("topicDetailDelPost", 6);
					}
					startActivity(i);
					mMyPostLv.setTag(R.id.tag_post_reload, 1);// 标记
				}

				//我的发布页--评论
				if(tabType==0){
					ClickRecordUtil.trackMyTopicComment(SelfDailyActivity.this);
				}

				//我的点赞页--评论
				if(tabType==2){
					ClickRecordUtil.trackMyLikeComment(SelfDailyActivity.this);
				}
			}
		}
	}
}
