/*
 * A search screen that loads hot keywords from the server, shows each as a tappable label and lets
 * the user switch between a centred idle search box and an active, left-aligned search mode.
 * initView binds the views and calls initData, which starts the hot-key request and attaches an
 * empty RelevanceSearchAdapter to the result list. Tapping the input calls clickableSearch and
 * tapping the cancel text calls cancelSearch, and the two undo each other's visibility, gravity,
 * hint and padding changes. Hot keys reach the screen through getHotKey's callback, which caches
 * the response and fills mSearchBl and mHotKeyData, so any label or list-row tap copies a keyword
 * into the input.
 */
package com.soltetia.cartoon.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.RelevanceSearchAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.HotKeyBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.entity.HotKeyEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.brinotor.http.exception.HttpException;

import java.util.List;

/**
 * 搜索相关
 */
@Deprecated
public class RelevanceSearchActivity extends BaseActivity {

	private ImageView mLeftIv, mOperatorIv;
	private TextView mTitleTv, mOperatorTv, mSearchStyleTv, mPromptTv;
	private EditText mOperatorNameEt;
	private ListView mSearchContentLv;
	private RelevanceSearchAdapter adapter;
	private BaseLabelledLayout mSearchBl;
	/**
	 * mHotKeyData is null until the hot-key request succeeds, and it is replaced on each success.
	 */
	private List<String> mHotKeyData, mResultData;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void init(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_relevance_search;
	}

	@Override
	public void initView() {
		mLeftIv = findViewById(R.id.iv_left);
		mTitleTv = findViewById(R.id.tv_title);
		mOperatorNameEt = findViewById(R.id.et_operator_name);
		mOperatorTv = findViewById(R.id.tv_operator);
		mOperatorIv = findViewById(R.id.iv_operator);
		mSearchStyleTv = findViewById(R.id.style_search_tv);
		mSearchBl = findViewById(R.id.layout_search_babelle);
		mSearchContentLv = findViewById(R.id.lv_search_content);
		mPromptTv = findViewById(R.id.tv_search_text_prompt);
		mLeftIv.setVisibility(View.VISIBLE);
		mTitleTv.setVisibility(View.VISIBLE);
		mTitleTv.setText(StringUtils.nonNullString(getResources().getString(R.string.str_search_added)));
		mLeftIv.setImageResource(R.mipmap.icon_black_back);
		mOperatorNameEt.setHint(initEtHint());
		initData();
	}


	/**
	 * Each call builds a new listener and routes the click by view id, so the same routing serves
	 * the back icon, the input and the cancel text.
	 */
	private View.OnClickListener getOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.iv_left) {
					finish();
				} else if (id == R.id.et_operator_name) {
					clickableSearch(v);
				} else if (id == R.id.tv_operator) {
					cancelSearch(v);
				}
			}
		};
	}

	public SpannableString initEtHint() {
		// The leading '.' is the character the ImageSpan below draws over, and the space keeps the
		// icon apart from the hint words.
		String hintText = ". " + StringUtils.nonNullString(getResources().getString(R.string.str_input_cartoons));  //拼接一个.是占位的
		SpannableString spanString = new SpannableString(hintText);
		Drawable d = getResources().getDrawable(R.mipmap.icon_search_relevance_manga);
		// The icon is sized to space_13 on both sides; without bounds the drawable would have zero
		// size and the span would draw nothing.
		d.setBounds(0, 0, (int) getResources().getDimension(R.dimen.space_13), (int) getResources().getDimension(R.dimen.space_13));
		ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		// The span covers only index 0, the '.', so the hint reads as a search icon followed by
		// the prompt text.
		spanString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanString;
	}

	private void initData() {
		// 请求热词数据
		String searchKeyword = "11111111";

		// The request starts before the adapter is set, and its result is applied later on the
		// callback.
		getHotKey(searchKeyword);
		adapter = new RelevanceSearchAdapter();
		mSearchContentLv.setAdapter(adapter);
	}

	@Override
	public void initListener() {
		mLeftIv.setOnClickListener(getOnClickListener());
		mOperatorNameEt.setOnClickListener(getOnClickListener());
		mOperatorTv.setOnClickListener(getOnClickListener());
		mOperatorNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {

				// Only the Done action is consumed, by hiding the keyboard and logging the text;
				// returning false for other actions leaves their default handling in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					Log.d("TAG", mOperatorNameEt.getText().toString());
					return true;
				}
				return false;
			}
		});

		mOperatorNameEt.addTextChangedListener(new TextWatcher() {

			private CharSequence text;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// The CharSequence is kept so afterTextChanged can read its length, and
				// beforeTextChanged always runs first, so it is set by then.
				text = s;
			}

			@Override
			public void afterTextChanged(Editable s) {

				// With one or more characters the box behaves as an active field (left-aligned,
				// cursor shown); when it becomes empty it returns to the centred icon hint.
				if (text.length() >= 1) {
					mOperatorNameEt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					mOperatorNameEt.setCursorVisible(true);
				} else {
					mOperatorNameEt.setCursorVisible(false);
					mOperatorNameEt.setHint(initEtHint());
					mOperatorNameEt.setGravity(Gravity.CENTER);
				}
			}
		});

		//在ListView上设置每一个条目的点击监听
		mSearchContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped row position is used as an index into mHotKeyData, so row 2 fills the
				// input with the third hot key.
				if (mOperatorNameEt.getText() != null) {
					mOperatorNameEt.setText(mHotKeyData.get(position));
				}
			}
		});
	}

	/**
	 * Switches into active search mode: it shows the cancel controls and the result list, hides
	 * the prompt and the hot-word labels, and clears the hint so typing starts at the left.
	 */
	private void clickableSearch(View v) {
		mOperatorTv.setVisibility(View.VISIBLE);
		mOperatorIv.setVisibility(View.VISIBLE);

		mSearchContentLv.setVisibility(View.VISIBLE);
		mPromptTv.setVisibility(View.GONE);
		mSearchBl.setVisibility(View.GONE); //隐藏热词
		mOperatorNameEt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		mOperatorNameEt.setHint(null);
		mOperatorNameEt.setCursorVisible(true);
		// The left padding of space_30 leaves room for mOperatorIv, which is made visible above.
		mOperatorNameEt.setPadding((int) getResources().getDimension(R.dimen.space_30),0,0,0);
	}

	/**
	 * Returns the screen to its idle state, reversing each change made by clickableSearch.
	 */
	private void cancelSearch(View v) {
		mOperatorTv.setVisibility(View.GONE);
		mOperatorIv.setVisibility(View.GONE);
		mSearchContentLv.setVisibility(View.GONE);
		mPromptTv.setVisibility(View.VISIBLE);
		mSearchBl.setVisibility(View.VISIBLE);
		//隐藏键盘
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		mOperatorNameEt.setGravity(Gravity.CENTER);
		// Clearing the text also fires the watcher's empty branch, which recentres the box and
		// resets the hint before the lines below set them again.
		mOperatorNameEt.setText(null);
		mOperatorNameEt.setCursorVisible(false);
		mOperatorNameEt.setHint(initEtHint());
		mOperatorNameEt.setHintTextColor(getResources().getColor(R.color.color_4));
		mOperatorNameEt.setPadding(0,0,0,0);
	}

	/**
	 * 获取热词
	 */
	private void getHotKey(final String searchKeyword) {

		// The searchKeyword argument is passed straight through to the request.
		MHRApiClient.getHotKeys(searchKeyword, new MHRCallbackListener<HotKeyBean>() {

			@Override
			public void onCustomException(String errorCode, String errorMessage) {
				ToastUtils.showTypedMessageToast(StringUtils.nonNullString(errorMessage), ToastUtils.ToastPersonType.FAILURE);
			}

			@Override
			public void onFailure(HttpException e) {

				if (e != null) {
					ToastUtils.showTypedMessageToast(StringUtils.nonNullString(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
				}
			}

			@Override
			public HotKeyBean onAsyncPreRequest() {
				// Reads the object stored under the same cache key that onAsyncPreSuccess writes,
				// cast to HotKeyBean.
				return (HotKeyBean) SaveCacheController.readCacheObject("searchactivity_searchresult");
			}

			@Override
			public void onAsyncPreSuccess(HotKeyBean response) {

				if (response != null) {
					// A null response leaves the existing cache entry untouched.
					SaveCacheController.saveCacheObject(response, "searchactivity_searchresult");
				}
				super.onAsyncPreSuccess(response);
			}

			@Override
			public void onSuccess(HotKeyBean o) {

				if (o != null) {
					mSearchBl.removeAllViews();  //避免重复显示之前的数据
					final HotKeyEntity hotKeyEntity = new HotKeyEntity(o);

					mHotKeyData = hotKeyEntity.getHotkeys();

					if (!StringUtils.isListEmpty(mHotKeyData)) {

						for (int i = 0; i < mHotKeyData.size(); i++) {
							// The view is inflated with no parent, so getLayoutParams is normally
							// null and the branch below supplies MarginLayoutParams.
							mSearchStyleTv = (TextView) LayoutInflater.from(RelevanceSearchActivity.this).inflate(R.layout.view_search_text, null);

							ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSearchStyleTv.getLayoutParams();
							if (layoutParams == null) {
								layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
							}
							layoutParams.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
							layoutParams.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
							// Every label gets a space_8 margin on all four sides, so two
							// neighbouring labels sit 2 × space_8 apart.
							layoutParams.setMargins((int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_8), (int) getResources().getDimension(R.dimen.space_8));
							mSearchStyleTv.setLayoutParams(layoutParams);

							mSearchStyleTv.setText(mHotKeyData.get(i));

							mSearchBl.addView(mSearchStyleTv);

							// Copying the keyword into a final local gives each label's listener
							// its own word, so tapping the third label always enters
							// mHotKeyData.get(2).
							final String keyword = mHotKeyData.get(i);
							mSearchStyleTv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mOperatorNameEt.setText(keyword);
								}
							});
						}

					}

				}
			}
		});

	}

}
