/*
 * Shows the user's private messages as a paged list and lets the user reply to one of them.
 * initView builds the list with a footer and loads the first page, and initListener wires
 * pull-to-refresh, bottom-reached paging, footer retry, the emoji panel and one shared click
 * handler. The footer's loading, no-more and failed states decide whether getUserMessages and
 * loadMore may send a request. Tapping a message's reply area stores that message as the send
 * button's tag. replyMsg then reads the tag and sends the reply through postReplyComment for manga
 * sources or newReply otherwise, with the button's text marking a send in progress.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.PrivateMsgAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.bean.GetUserMessagesBean;
import com.soltetia.cartoon.bean.GetUserMessagesResultBean;
import com.soltetia.cartoon.bean.SendCommentBean;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.factory.FacialDataFactory;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.AtTextWatcher;
import com.soltetia.cartoon.common.view.FacialView;
import com.soltetia.cartoon.common.view.FootView;
import com.soltetia.cartoon.entity.GetUserMessagesResultEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私信
 **/
public class PrivateMessageActivity extends BaseActivity {
	/**
	 * Footer appended to the list; its loading and no-more flags gate every page request, and its
	 * retry callback reissues the first page or the next page.
	 */
	private FootView mFootView;
	private ListView mListview;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private PrivateMsgAdapter mAdapter;
	private ImageView mLeftIv;
	private TextView mTitleTv;
	private ImageView mNoDataIv;
	private RelativeLayout mFacialRl;
	/**
	 * The tag holds the message being replied to, and while its text equals the sending string,
	 * replyMsg ignores further taps.
	 */
	private TextView mSendTv;
	/**
	 * Text typed here is sent as the reply; an optional map under tag_detail_at rewrites parts of
	 * it before sending.
	 */
	private EditText mSendContentEt;
	private FacialView mFacialFv;
	private ImageView mFacialIv;
	/**
	 * Built in initView with the sending text; the reply callbacks dismiss it only if it is
	 * showing.
	 */
	private LoadingDialog mLoadingDialog;


	@Override
	public int getLayoutId() {
		return R.layout.activity_at_me;
	}

	@Override
	public void init(Bundle savedInstanceState) {
	}

	@Override
	public void initView() {
		mListview = (ListView) findViewById(R.id.listview);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_content);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.color_8);
		mLeftIv = (ImageView) findViewById(R.id.iv_left);
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mTitleTv.setVisibility(View.VISIBLE);
		mTitleTv.setText(getString(R.string.str_no_at_me_title));
		mLeftIv.setImageResource(R.mipmap.icon_black_back);
		mNoDataIv = (ImageView) findViewById(R.id.iv_no_data);
		mNoDataIv.setImageResource(R.mipmap.icon_no_at);
		mNoDataIv.setVisibility(View.GONE);
		mFacialRl = (RelativeLayout) findViewById(R.id.rl_facial);
		mSendContentEt = (EditText) findViewById(R.id.et_send);
		mSendTv = (TextView) findViewById(R.id.tv_send);
		mFacialFv = (FacialView) findViewById(R.id.fv_facial);
		mFacialIv = (ImageView) findViewById(R.id.iv_facial);
		mFootView = new FootView(PrivateMessageActivity.this);
		mAdapter = new PrivateMsgAdapter();
		// The footer is added before setAdapter, which older Android ListView versions require for
		// footers to appear.
		mListview.addFooterView(mFootView);
		mListview.setAdapter(mAdapter);
		// First page: empty lastTime and lastIds, with isShowProgress true, so the cached page is
		// read and the progress circle is shown.
		getUserMessages("", "", true);
		// Fills the emoji descriptor here, before initListener sets its listener and calls
		// populate.
		FacialDataFactory.initFacialData(mFacialFv.getDescriptor());
		mLoadingDialog = new LoadingDialog(PrivateMessageActivity.this);
		mLoadingDialog.setLoadingText(StringUtils.nullToEmpty(getString(R.string.str_send_ing)));
	}

	@Override
	public void initListener() {
		mLeftIv.setOnClickListener(btnOnClickListener());
		mAdapter.setOnBottomListener(new AdapterBase.OnBottomListener() {
			@Override
			public void onReached(int lastItemPosition) {
				// Position 0 never triggers paging, and nothing is requested while the footer is
				// loading or already reports no more data.
				if (lastItemPosition > 0 && mFootView != null && !mFootView.isLoading() && !mFootView.isNoMore()) {
					loadMore();
				}
			}
		});
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull reloads the first page with isShowProgress false, which also skips the
				// cache read and write tied to that flag.
				getUserMessages("", "", false);
				ClickRecordUtil.trackPersonMsgRefresh(PrivateMessageActivity.this);
			}
		});
		// Any touch on the list hides the emoji panel and the keyboard; returning the hide result
		// consumes the touch only when a keyboard was actually hidden.
		try {
			mListview.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mFacialFv.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			});
		} catch (Exception e) {
		}

		mSendTv.setOnClickListener(btnOnClickListener());
		mAdapter.setClickListener(btnOnClickListener());
		mSendContentEt.addTextChangedListener(new AtTextWatcher(mSendContentEt,this));
		mFootView.setFootClickCallback(new FootView.FootClickCallback() {
			@Override
			public void onRetry() {
				// Retry reloads the first page when the list is empty; otherwise it fetches the
				// page after the last item.
				if (mAdapter == null) {
					return;
				}
				if (mAdapter.getItems2().size() <= 0) {
					getUserMessages("", "", false);
				} else {
					loadMore();
				}
			}
		});
		mFacialFv.getDescriptor().setListener(new FacialView.IFacialListener() {
			@Override
			public void onFacialSelected(FacialBean facial) {
				// Inserts at the cursor. A picture emoji becomes the text "[name]" covered by a
				// 50×50 image span, so the field shows the picture while the sent text carries the
				// bracketed name.
				Editable editable = mSendContentEt.getText();
				int start = mSendContentEt.getSelectionStart();
				if (facial.isPic()) {
					String replaceStr = "[" + facial.getName() + "]";
					SpannableStringBuilder spannableString = new SpannableStringBuilder(replaceStr);
					Drawable drawable = getResources().getDrawable(facial.getId());
					drawable.setBounds(0, 0, 50, 50);
					ImageSpan span = new ImageSpan(drawable);
					spannableString.setSpan(span, 0, replaceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					editable.insert(start, spannableString);
				} else {
					editable.insert(start, facial.getName());
				}
			}
		});
		mFacialFv.populate();
		mFacialIv.setOnClickListener(btnOnClickListener());
	}

	/**
	 * Each call builds a new listener that dispatches on the clicked view's id; the adapter's rows
	 * use it too through setClickListener.
	 */
	private View.OnClickListener btnOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.iv_left) {
					finish();
					ClickRecordUtil.trackPersonMsgBack(PrivateMessageActivity.this);
				} else if (id == R.id.ll_related_content_layout) {
					directionalActivity(v);
				} else if (id == R.id.rl_bottom_commentary) {
					// The row's message is stored on the send button so replyMsg knows the target;
					// replyOnClick runs only when the message has a source.
					if (v.getTag(R.id.tag_private_msg_reply) != null) {
						// 查看回复评论内容
						GetUserMessagesResultEntity entity = (GetUserMessagesResultEntity) v.getTag(R.id.tag_private_msg_reply);
						if (entity != null) {
							mSendTv.setTag(entity);
							if (entity.getSource() != null) {
								if (entity.getSource().isManga()) {
									replyOnClick(entity);
								} else {
									replyOnClick(entity);
								}
							}
						}
					}
				} else if (id == R.id.tv_send) {
					mFacialFv.setVisibility(View.GONE);
					replyMsg();
					ClickRecordUtil.trackPersonMsgPublish(PrivateMessageActivity.this);
				} else if (id == R.id.tv_center) {
					directionalActivity(v);
				} else if (id == R.id.iv_facial) {
					// The emoji panel toggles only after the real-name check passes.
					if (RealNameUtil.checkRealNameVerified(PrivateMessageActivity.this)) {
						initFacial();
						ClickRecordUtil.trackPersonMsgExpress(PrivateMessageActivity.this);
					}
				}
			}
		};
	}

	/**
	 * 初始化表情视图
	 */
	private void initFacial() {
		try {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Toggles between the emoji panel and the keyboard. A visible panel is hidden and the
			// keyboard forced open; otherwise the keyboard is hidden and the panel shown, with the
			// icon switched to match.
			if (mFacialFv.getVisibility() == View.VISIBLE) {
				mFacialIv.setImageResource(R.mipmap.icon_c_expression_normal);
				mFacialFv.setVisibility(View.GONE);
				im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				mFacialIv.setImageResource(R.mipmap.icon_c_keyboard_normal);
				im.hideSoftInputFromWindow(mSendContentEt.getWindowToken(), 0);
				mFacialFv.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获取私信列表
	 *
	 * @param lastTime 已加载的最后一条的时间，首页传“”
	 * @param lastIds  与该时间相同的id列表，首页传“”
	 */
	private void getUserMessages(final String lastTime, String lastIds, final boolean isShowProgress) {
		// While the footer is loading, or is in the no-more state and a further page is asked
		// for, the call returns here. The spinner is stopped first so it does not hang.
		if (mFootView == null || mFootView.isLoading() || (mFootView.isNoMore() && !StringUtils.isEmpty(lastTime))) {
			if (mListview != null) {
				onRefreshComplete();
			}
			return;
		}
		else {
			// Setting loading before the request blocks overlapping calls; the callbacks later
			// move the footer to success, no-more or failed.
			mFootView.setLoading();
		}
		// A first-page load hides the footer; a further page shows it so its loading state is
		// visible.
		if (StringUtils.isEmpty(lastTime)) {
			mFootView.setVisibility(View.GONE);
		} else {
			mFootView.setVisibility(View.VISIBLE);
		}
		MHRApiClient.getUserMessages(lastTime, lastIds, new MHRCallbackListener<GetUserMessagesBean>() {
			@Override
			public void onPreExecute() {
				if (StringUtils.isEmpty(lastTime)) {
					if (isShowProgress) {
						showCircularProgress();
					}
				}
			}

			@Override
			public GetUserMessagesBean onAsyncPreRequest() {
				GetUserMessagesBean bean = null;
				if (isShowProgress) {
					// The cache key is per user, so a cached first page can be shown before the
					// network answers; only the isShowProgress path uses it.
					bean = (GetUserMessagesBean) readCacheObject("privateMessageActivity_" + UserInfoController.getUserIdOrAnonymous());
				}
				return bean;
			}

			@Override
			public void onAsyncPreSuccess(GetUserMessagesBean response) {
				if (isShowProgress) {
					// Only the progress-showing first-page load refreshes the cache.
					saveCacheObject(response, "privateMessageActivity_" + UserInfoController.getUserIdOrAnonymous());
				}
			}

			@Override
			public void onSuccess(GetUserMessagesBean response, boolean isNetWork) {
				dismissCircularProgress();
				// The refresh indicator is stopped only for a network delivery; a delivery with
				// isNetWork false leaves it as it is.
				if (isNetWork) {
					if (mListview != null) {
						onRefreshComplete();
					}
				}
				if (response != null) {
					// An empty result marks the footer no-more and shows it, leaving the list
					// unchanged; on a first-page load the old items stay.
					if (mAdapter == null
							|| StringUtils.isListEmpty(response.getResult())) {
						if (mFootView != null) {
							mFootView.setNoMore();
							mFootView.setVisibility(View.VISIBLE);
						}
						return;
					}
					ArrayList<GetUserMessagesResultEntity> entities = new ArrayList<>();
					for (GetUserMessagesResultBean bean : response.getResult()) {
						entities.add(new GetUserMessagesResultEntity(bean));
					}
					// A first page replaces all items and then asks the server to clear the
					// messages; later pages are appended.
					if (StringUtils.isEmpty(lastTime)) {
						mAdapter.setItems(entities);
						clearUserMessage();
					} else {
						mAdapter.appendItems(entities);
					}
					if (mFootView != null) {
						mFootView.setSuccess();
					}
				}
			}

			@Override
			public void onCustomException(String code, String message) {
				if (mFootView != null) {
					mFootView.setFailed();
				}
				if (mListview != null) {
					onRefreshComplete();
				}
				dismissCircularProgress();
			}

			@Override
			public void onFailure(HttpException error) {
				if (mFootView != null) {
					mFootView.setFailed();
				}
				if (mListview != null) {
					onRefreshComplete();
				}
				dismissCircularProgress();
			}
		});
	}

	private void clearUserMessage() {
		// The result is ignored in every case; the list is not changed by this call.
		MHRApiClient.clearUserMessages(
				new MHRCallbackListener<String>() {
					@Override
					public void onSuccess(String response) {}

					@Override
					public void onCustomException(String code, String message) {}

					@Override
					public void onFailure(HttpException error) {}
				});
	}
	/**
	 * 刷新完成
	 */
	private void onRefreshComplete() {
		// Posted to the UI thread so any caller, including network callbacks, can stop the refresh
		// indicator.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * Walks back from the last item and collects the ids of all trailing items that share its
	 * time. For example, if the last three items have times 10:00, 10:05 and 10:05 with ids 7, 8
	 * and 9, this gives lastTime 10:05 and ids ["9", "8"].
	 */
	private void loadMore() {
		int i = mAdapter.getCount() - 1;
		String lastTime = "";
		ArrayList<String> arrLastId = new ArrayList<>();
		for (; i >= 0; i--) {
			GetUserMessagesResultEntity entity = mAdapter.getItem(i);
			// A null item anywhere in the walk cancels the whole page request.
			if (entity == null) {
				return;
			}
			if (StringUtils.isEmpty(lastTime)) {
				lastTime = entity.getTime();
				arrLastId.add("\"" + entity.getId() + "\"");
			} else {
				if (TimerUtil.compareDateTime(lastTime, entity.getTime()) == 0) {
					arrLastId.add("\"" + entity.getId() + "\"");
				} else {
					break;
				}
				
			}
		}
		if (!StringUtils.isEmpty(lastTime)) {
			// arrLastId.toString() joins the quoted ids as ["9", "8"]. This string and the shared
			// time let the server continue after those items.
			getUserMessages(lastTime, arrLastId.toString(), false);
			// Each page request also sets a touch listener on the input. It runs the real-name
			// check and returns false, so normal focus and typing still happen.
			mSendContentEt.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					RealNameUtil.checkRealNameVerified(PrivateMessageActivity.this);
					return false;
				}
			});
		}
	}

	/**
	 * 回复评论
	 */
	private void replyMsg() {
		// A button reading the sending string means a reply is already in flight.
		if (mSendTv.getText().toString().equals(StringUtils.nullToEmpty(getString(R.string.str_d_send_ing)))) {
			return;
		}
		if (StringUtils.isEmpty(mSendContentEt.getText().toString())) {
			ToastUtils.showTypedMessageToast(getResources().getString(R.string.str_send_post_content_error), ToastUtils.ToastPersonType.NONE);
			return;
		}
		String content = mSendContentEt.getText().toString();
		// Without a tapped message on the send button there is no reply target, so an error toast
		// is shown.
		if (mSendTv.getTag() == null) {
			ToastUtils.showToastByIdWithType(R.string.str_comment_error, ToastUtils.ToastPersonType.FAILURE);
			return;
		}
		GetUserMessagesResultEntity msg = (GetUserMessagesResultEntity) mSendTv.getTag();
		if (mSendContentEt.getTag(R.id.tag_detail_at) != null) {
			// Each key found in the content is replaced by its mapped value before the reply is
			// sent.
			HashMap<String, String> values = (HashMap<String, String>) mSendContentEt.getTag(R.id.tag_detail_at);
			Object[] keys = values.keySet().toArray();
			for (Object key : keys) {
				content = content.replace(key.toString(), values.get(key));
			}
		}
		// A logged-in id of -1 gets the login toast and nothing is sent.
		if (UserInfoController.getLoggedInUserId() == -1) {
			ToastUtils.showToastByIdWithType(R.string.str_login_before, ToastUtils.ToastPersonType.NONE);
		} else {
			// A message without a subject is ignored without any feedback.
			if (msg.getSubject() != null) {
				mSendTv.setText(getString(R.string.str_d_send_ing));
				closeSoftKeyword(mSendContentEt);
				// A manga source with a subject user is sent through postReplyComment with type 1,
				// passing 1 as toInt's fallback. A manga source without a user only resets the
				// button, and every other source goes to newReply.
				if (msg.getSource() != null && msg.getSource().isManga()) {
					if (msg.getSubject().getUser() != null) {
						postReplyComment(msg.getSource().getMangaId(), 1,
								StringUtils.toInt(msg.getSubject().getReplyId(), 1), StringUtils.nullToEmpty(UserInfoController.getNickName()),
								StringUtils.nullToEmpty(msg.getSubject().getUser().getId()), StringUtils.nullToEmpty(msg.getSubject().getUser().getNickName()), content);
					} else {
						mSendTv.setText(getString(R.string.str_d_send));
					}
				} else {
					newReply(StringUtils.nullToEmpty(msg.getSubject().getReplyId()), content);
				}
			}
		}
	}

	/**
	 * 新版评论回复
	 *
	 * @param content
	 */
	private void newReply(String replyId, String content) {
		// An empty content and an empty reply id both produce the same no-content toast.
		if (StringUtils.isEmpty(content)) {
			ToastUtils.showTypedMessageToast(getString(R.string.str_topic_comment_no_content), ToastUtils.ToastPersonType.NONE);
		} else if (StringUtils.isEmpty(replyId)) {
			ToastUtils.showTypedMessageToast(getString(R.string.str_topic_comment_no_content), ToastUtils.ToastPersonType.NONE);
		} else {
			// If the real-name check fails, the button text is restored and the send is abandoned.
			if (!RealNameUtil.checkRealNameVerified(this)) {
				mSendTv.setText(getString(R.string.str_d_send));
				if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
					mLoadingDialog.dismiss();
				}
				return;
			}
			MHRApiClient.postReply(replyId,
					content,
					new MHRCallbackListener<HashMap<String, String>>() {
						@Override
						public void onSuccess(HashMap<String, String> result) {
							// The button is reset first. The server's "message" toast, keyboard
							// close and panel hide happen only when a result map arrives.
							mSendTv.setText(getString(R.string.str_d_send));
							if (result != null) {
								if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
									mLoadingDialog.dismiss();
								}
								ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(result.get("message")), ToastUtils.ToastPersonType.SUCCEED);
								closeSoftKeyword(mSendContentEt);
								mFacialRl.setVisibility(View.GONE);
							}
						}

						@Override
						public void onCustomException(String code, String message) {
							if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
								mLoadingDialog.dismiss();
							}
							ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
							mFacialRl.setVisibility(View.GONE);
							mSendTv.setText(getString(R.string.str_d_send));
						}

						@Override
						public void onFailure(HttpException error) {
							if (error != null) {
								if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
									mLoadingDialog.dismiss();
								}
								ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
								closeSoftKeyword(mSendContentEt);
								mFacialRl.setVisibility(View.GONE);
							}
							// The button is reset even when the error object is null.
							mSendTv.setText(getString(R.string.str_d_send));
						}
					});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, matching MembersActivity.requestCode, and turns the picked
		// member into a mention span inserted into the input. A missing intent gives member id 0
		// and leaves the name unset.
		switch (resultCode) {
		case MembersActivity.requestCode:
			ContentParserBean bean = new ContentParserBean();
			bean.setType("mention");
			int memberId = 0;
			if (data != null) {
				memberId = data.getIntExtra("memberId", 0);
			}
			bean.setIgnoreAtSymbol(0);
			bean.setUserId(memberId);
			if (data != null) {
				bean.setUserName(StringUtils.nullToEmpty(data.getStringExtra("memberName")));
			}
			ContentParser.insertContentSpan(mSendContentEt, bean);
			break;
		default:
			break;
		}
	}

	/**
	 * 回复评论
	 *
	 * @param subjectId
	 * @param type
	 * @param replyId
	 * @param commentFrom
	 * @param commentTo
	 * @param commentToNick
	 * @param content
	 */
	public void postReplyComment(final int subjectId, int type, int replyId,
	                             String commentFrom, String commentTo,
	                             String commentToNick, String content) {
		// A failed real-name check resets the button so later sends are not blocked.
		if (!RealNameUtil.checkRealNameVerified(this)) {
			mSendTv.setText(getString(R.string.str_d_send));
			return;
		}
		MHRApiClient.replyMangaComment(subjectId, type, replyId, commentFrom, commentTo, commentToNick, content,
				new MHRCallbackListener<SendCommentBean>() {
					@Override
					public void onAsyncPreOriginal(String jsonString) {
						Logger.logDebug(jsonString);
					}

					@Override
					public void onSuccess(SendCommentBean result) {
						// The button is reset for every success call; a null result only logs.
						mSendTv.setText(getString(R.string.str_d_send));
						if (result != null) {
							if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
								mLoadingDialog.dismiss();
							}
							ToastUtils.showTypedMessageToast(result.getMessage(), ToastUtils.ToastPersonType.SUCCEED);
							mFacialRl.setVisibility(View.GONE);
						} else {
							Logger.logDebug("result is null");
						}
					}

					@Override
					public void onCustomException(String code, String message) {
						if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
							mLoadingDialog.dismiss();
						}
						ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(message), ToastUtils.ToastPersonType.FAILURE);
						mSendTv.setText(getString(R.string.str_d_send));
					}

					@Override
					public void onFailure(HttpException error) {
						if (error != null) {
							if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
								mLoadingDialog.dismiss();
							}
							ToastUtils.showTypedMessageToast(StringUtils.nullToEmpty(error.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
						}
						mSendTv.setText(getString(R.string.str_d_send));
					}
				});
	}

	/**
	 * 跳转
	 */
	private void directionalActivity(View v) {
		// The view's tag is the message source. A manga opens its detail page by mangaId;
		// otherwise a non-empty post id opens the topic page. An empty post id returns before the
		// click is tracked.
		if (v.getTag() != null) {
			GetUserMessagesResultEntity.Source mSource = (GetUserMessagesResultEntity.Source) v.getTag();
			if (mSource.isManga()) {
				Intent intent = new Intent(PrivateMessageActivity.this, DetailActivity.class);
				intent.putExtra("mangaId", mSource.getMangaId());
				startActivity(intent);
			} else {
				if (StringUtils.isEmpty(mSource.getPostId())) {
					return;
				}
				Intent intent = new Intent(PrivateMessageActivity.this, TopicDetailActivity.class);
				intent.putExtra("topicDetailAtyId", mSource.getPostId());
				startActivity(intent);
			}
			ClickRecordUtil.trackPersonMsgSkipClick(PrivateMessageActivity.this);
		}
	}

	/**
	 * 点击回复
	 *
	 * @param entity
	 */
	private void replyOnClick(GetUserMessagesResultEntity entity) {
		// Shows the input bar, focuses the field and opens the keyboard. When the target has a
		// nickname, it clears the field, sets a reply hint with that name and stores the name
		// under tag_detail_comment. Tracking happens only after the real-name check passes and the
		// message is non-null.
		if (!RealNameUtil.checkRealNameVerified(this)) {
			return;
		}
		if (entity != null) {
			mFacialRl.setVisibility(View.VISIBLE);
			mSendContentEt.setFocusable(true);
			mSendContentEt.setFocusableInTouchMode(true);
			mSendContentEt.requestFocus();
			openSoftKeyword(mSendContentEt);
			if (entity.getSubject() != null) {
				if (entity.getSubject().getUser() != null) {
					String name = StringUtils.nullToEmpty(entity.getSubject().getUser().getNickName());
					if (!StringUtils.isEmpty(name)) {
						mSendContentEt.setText(null);
						mSendContentEt.setHint(getResources().getString(R.string.str_reply) + ":" + name);
						mSendContentEt.setTag(R.id.tag_detail_comment, name);
					}
				}
			}
			ClickRecordUtil.trackPersonMsgReply(this);
		}
	}
}
