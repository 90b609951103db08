/*
 * Shows a text book's chapter list in a list view with an ad header row, driven by a
 * TxtDSectionViewDescriptor that holds the detail entity, sort order, last read section and
 * listeners. initViews builds the list, header and adapter. initData then flags the last read
 * chapter and refreshes: the chapter list may be reversed once for descending order, bound to the
 * adapter, and scrolled to the first flagged row. Each row's lock, free-for-now, purchased,
 * download and promotion marks come from the chapter bean, BookSectionClickController's purchase
 * cache and the entity's promotion map. A tap goes through the controller's access check, whose
 * listener opens the reader, or else to the descriptor's callback.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.TxtReadActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.SkipReadActivityUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TxtDSectionView extends BaseCustomRlView {
	public TxtDSectionViewDescriptor descriptor;
	public MyAdapter adapter;
	public MyListView listView;
	/**
	 * selectFirstUnread does nothing unless this is turned on through setNeedSelectHadRead and
	 * isFindOfCurBook is also true.
	 */
	public boolean needSelectHadRead = false;
	/**
	 * Written by markReadSection: true only when the requested section id was found in the chapter
	 * list.
	 */
	public boolean isFindOfCurBook = false;
	public View headerView;
	public MangaDetailAdView headerAdView;

	public TxtDSectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TxtDSectionView(Context context) {
		super(context);
	}

	public TxtDSectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public int getLayoutId() {
		return R.layout.txt_dview_section;
	}

	@Override
	public void initViews(Context context) {
		listView=(MyListView) findViewById(R.id.listview);
		// The header becomes list position 0, so adapter item i sits at list position i + 1.
		headerView = LayoutInflater.from(context).inflate(R.layout.dview_head_ad, null);
		headerAdView = (MangaDetailAdView) headerView.findViewById(R.id.adview);
		listView.addHeaderView(headerView);
		adapter=new MyAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		this.descriptor = (TxtDSectionViewDescriptor) descriptor;
	}

	@Override
	public TxtDSectionViewDescriptor getDescriptor() {
		// Never returns null. When no descriptor is set, a fresh one with a null detail entity is
		// returned, which makes every guard below return early. Changes made to that fresh object
		// are lost.
		return descriptor == null ? new TxtDSectionViewDescriptor() : descriptor;
	}

	/**
	 * Marking runs first so the read flag is already on the beans when refreshSections binds them
	 * and looks for that row. Always returns false.
	 */
	public boolean initData() {
		markLastReadSection();
		refreshSections();
		return false;
	}

	/**
	 * 标记为已读
	 */
	public final void markLastReadSection() {
		if (getDescriptor().getDetailEntity() == null
				|| StringUtils.isListEmpty(getDescriptor().getDetailEntity()
						.getBookWords()))
			return;

		// A readSectionId of -1, the descriptor default, makes markReadSection return false
		// without touching the list.
		markReadSection(getDescriptor().getDetailEntity().getBookWords(),
				getDescriptor().getReadSectionId());
	}
	/**
	 * 排序
	 */
	public void reverseSections(int scrollPosition) {
		// Reverses the entity's list in place and rebinds it. The parameter is stored as the sort
		// order even when the list is empty.
		if (getDescriptor().getDetailEntity() == null || adapter == null)
			return;

		if (!StringUtils.isListEmpty(getDescriptor().getDetailEntity().getBookWords())) {
			Collections.reverse(getDescriptor().getDetailEntity().getBookWords());
			adapter.setItems(getDescriptor().getDetailEntity().getBookWords());
			selectFirstUnread();
		}
		getDescriptor().setSortOrder(scrollPosition);
	}
	/**
	 * 刷新章节
	 */
	public void refreshSections() {
		if (getDescriptor().getDetailEntity() == null
				|| StringUtils.isListEmpty(getDescriptor().getDetailEntity()
						.getBookWords()))
			return;
		// Order 1 (the default) reverses the list only once per entity, tracked by the entity's
		// flag, so repeated refreshes do not flip it back and forth.
		if (getDescriptor().getSortOrder() == 1
				&& !getDescriptor().getDetailEntity().isBookWordFirstReverse()) {
			Collections
					.reverse(getDescriptor().getDetailEntity().getBookWords());
			getDescriptor().getDetailEntity().setBookWordFirstReverse(true);
		}
		if (adapter != null) {
			adapter.setItems(getDescriptor().getDetailEntity().getBookWords());
			selectFirstUnread();
		}
		// The ad loads only when scrollToUnread and loadHeaderAd are both set. The entity's book
		// id is used as its page index.
		if (headerAdView != null && getDescriptor().isScrollToUnread() && getDescriptor().isLoadHeaderAd()) {
			headerAdView.getDescriptor().setPageIndex(
					getDescriptor().getDetailEntity().getBookId());
			headerAdView.refreshAd();
		}
		listView.setmIOnTopListener(getDescriptor().getOnTopListener());
	}

	/**
	 * 进章节
	 */
	public final void openSection(TxtBookWordBean section) {
		// Only section types 0 and 1 open the reader. Other types are ignored here.
		final int type=section.getSectionType();
		if (type==0||type==1){
			Intent intent = new Intent(mContext, TxtReadActivity.class);
			intent.putExtra("bookId", getDescriptor().getDetailEntity().getBookId());
			intent.putExtra("bookSectionId", section.getSectionId());
			// A resume location is passed only for a section carrying the flag value 0, which
			// markReadSection writes, with a history entity attached.
			if (section.getIsRead() == 0 && section.getReadhistoryInfoEntity() != null) {
				intent.putExtra("bookSectionLocation", section.getReadhistoryInfoEntity().getSectionLocation());
			}
			intent.putExtra("isMustPay", SkipReadActivityUtil.getTxtDetailMustPay(getDescriptor().getDetailEntity().getBookId()));
			mContext.startActivity(intent);
			getDescriptor().getDetailEntity().setGoToTxtReadActivity(true);
		}
	}

	/**
	 * Scans in the current display order, so after a reversal it finds the flagged row nearest the
	 * other end. Example: flags [1, 0, 1] match index 1, which is list position 2 because of the
	 * header. Callers check that the entity exists before calling.
	 */
	public final void selectFirstUnread() {
		if (!needSelectHadRead || !isFindOfCurBook || listView == null)
			return;
		for (int i = 0; i < getDescriptor().getDetailEntity().getBookWords()
				.size(); i++) {
			if (getDescriptor().getDetailEntity().getBookWords().get(i)
					.getIsRead() == 0) {
				// 列表有一个头部，位置需要加一
				listView.setSelection(i + 1);
				break;
			}
		}
	}

	/**
	 * Stops at the first matching id, so only the first of any duplicates is flagged. An empty
	 * list or -1 returns false and leaves isFindOfCurBook as it was.
	 */
	public final boolean markReadSection(ArrayList<TxtBookWordBean> chapters,
			long sectionId) {
		if (StringUtils.isListEmpty(chapters) || sectionId == -1)
			return false;
		// 标记章节为已读
		isFindOfCurBook = false;
		for (int i = 0; i < chapters.size(); i++) {
			if (chapters.get(i).getSectionId() == sectionId) {
				chapters.get(i).setIsRead(0);
				// Attaches the descriptor's read history, which openSection reads for the resume
				// location.
				chapters.get(i).setReadhistoryInfoEntity(
						getDescriptor().getReadHistory());
				isFindOfCurBook = true;
				break;
			}
		}
		return isFindOfCurBook;
	}

	/**
	 * Rebuilds the chapter list with a title-only bean before each run of chapters whose
	 * volumeSort changes. Beans that already have a title are dropped, so a second call does not
	 * double the headers. Example: volume sorts [1, 1, 2] become [T1, a, b, T2, c]. A first
	 * chapter with volumeSort -1 gets no title.
	 */
	public final void insertVolumeHeaders() {
		if (getDescriptor().getDetailEntity() == null
				|| StringUtils.isListEmpty(getDescriptor().getDetailEntity()
						.getBookWords()))
			return;
		ArrayList<TxtBookWordBean> temp = new ArrayList<>();
		int curVolumeSort = -1;
		for (int i = 0; i < getDescriptor().getDetailEntity().getBookWords()
				.size(); i++) {
			TxtBookWordBean data = getDescriptor().getDetailEntity()
					.getBookWords().get(i);
			if (!StringUtils.isEmpty(data.getTitleName()))
				continue;
			if (curVolumeSort != data.getVolumeSort()) {// 新的一卷，插入卷标题
				TxtBookWordBean section = new TxtBookWordBean();
				section.setTitleName(StringUtils.defaultIfEmpty(data.getVolumeName(), "正文卷"));
				curVolumeSort = data.getVolumeSort();
				temp.add(section);
			}
			temp.add(data);
		}
		// Replaces the entity's list with a new object. The adapter keeps showing the old one
		// until refreshSections or reverseSections calls setItems.
		getDescriptor().getDetailEntity().setBookWords(temp);
	}

	public void setScrollViewCanScrolling(boolean canScroll) {
		if (listView != null) {
			listView.setCanScroll(canScroll);
		}
		if(canScroll){
			// With scrolling turned on and at most 4 adapter items, the descriptor's top listener
			// is fired at once.
			if (adapter!=null&&adapter.getCount()<=4) {
				getDescriptor().getOnTopListener().onTop();
			}
		}
	}

	public void setNeedSelectHadRead(boolean needSelectHadRead) {
		this.needSelectHadRead = needSelectHadRead;
	}

	/**
	 * Called on a row tap when the view's context is not a BaseActivity.
	 */
	public interface Callback {
		 void onSectionClick(int bookId,TxtBookWordBean sectionBean);
	}

	/**
	 * 章节购买
	 */
	public BookSectionClickController.BookSectionClickListener bookSectionClickListener = new BookSectionClickController.BookSectionClickListener() {
		@Override
		public void onSectionReady(TxtBookWordBean section) {
			forwardOpenSection(TxtDSectionView.this, section);
			BookSectionClickController.processing = false;
		}

		@Override
		public void onDismiss() {
			BookSectionClickController.processing = false;
		}
	};
	public class MyAdapter extends AdapterBase<TxtBookWordBean> {

		@Override
		public View getItemView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder ;
			// Rows are recycled, so the lines below reset the cost layout, lock icon and promotion
			// text to GONE before each branch decides what to show.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_txt_section, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final TxtBookWordBean bean=getItem(position);


			ViewHolder.getSectionText(viewHolder).setText(StringUtils.nullToEmpty(bean.getSectionName()));
			ViewHolder.getTimeText(viewHolder).setText(StringUtils.nullToEmpty(bean.getReleaseTime()));

            ViewHolder.getCostLayout(viewHolder).setVisibility(View.GONE);
            ViewHolder.getLockIcon(viewHolder).setVisibility(View.GONE);
			// A newest flag of 1 shows the label on a red rounded background with a 4 dp radius.
			if (bean.getSectionIsNewest() == 1) {
				ViewHolder.getNewText(viewHolder).setVisibility(View.VISIBLE);
				DrawViewUilt.setRoundedBackground(ViewHolder.getNewText(viewHolder), listContext(TxtDSectionView.this).getResources().getColor(R.color.color_txt_red), ScreenUtils.dpToPx(4.0F));
			} else {
				ViewHolder.getNewText(viewHolder).setVisibility(View.GONE);
			}
            ViewHolder.getPromotionText(viewHolder).setVisibility(View.GONE);

			/** 1.防止被下载显示锁标记*/
			if (bean.getOfflineState() !=4 && bean.getOfflineState() !=5&&bean.getOfflineState() !=3&&bean.getOfflineState() !=6) {

				// If either of the two low authority bits is set, the paid branch runs; for
				// example, authority 1, 2 or 3 enters it, while 0 or 4 goes to the else.
				if((bean.getAuthority() & 0x2) == 2 || (bean.getAuthority() & 0x1) == 1){
					// Without a purchase cache, a hasUnlockDate of 1 shows the free-for-now icon,
					// and any other value shows the lock.
					if (BookSectionClickController.getUserPurchasedCache() == null) { //如果数据为空
						//章节限免，展示限免
						if (bean.getHasUnlockDate() == 1) {
							ViewHolder.getLockIcon(viewHolder).setVisibility(View.VISIBLE);
							ViewHolder.getLockIcon(viewHolder).setImageResource(R.mipmap.d_icon_limt_free);
							if (!StringUtils.isEmpty(bean.getBeFreeSince())) {
								ViewHolder.getPromotionText(viewHolder).setVisibility(View.VISIBLE);
								// The text is the duration formatted from beFreeSince followed by
								// a localized suffix string.
								ViewHolder.getPromotionText(viewHolder).setText(TimerUtil.formatDurationFromString(bean.getBeFreeSince())+ManhuarenApplication.getInstance().getString(R.string.str_d_befreeSince));
							}
						} else {
							//展示为锁
							ViewHolder.getLockIcon(viewHolder).setVisibility(View.VISIBLE);
							ViewHolder.getLockIcon(viewHolder).setImageResource(R.mipmap.d_icon_lock);
						}
					} else {
						HashMap<String, Integer> list = null;
						try {
							// Looks up by the descriptor's bookId, not the entity's. Any
							// exception, such as a failed cast, ends as null and is treated as not
							// purchased.
							list = (HashMap) BookSectionClickController.getUserPurchasedCache().get(getDescriptor().getBookId());
						} catch (Exception e) {
							list = null;
						}
						//该章节已购买，展示已解锁
						if (list != null && list.get(bean.getSectionId() + "") != null && 1 == list.get(bean.getSectionId() + "")) {
							ViewHolder.getLockIcon(viewHolder).setVisibility(View.VISIBLE);
							ViewHolder.getLockIcon(viewHolder).setImageResource(R.mipmap.d_free_suo);
						}
						else{
							//章节限免则展示限免，否则展示为锁
							if (bean.getHasUnlockDate() == 1) {
								ViewHolder.getLockIcon(viewHolder).setVisibility(View.VISIBLE);
								ViewHolder.getLockIcon(viewHolder).setImageResource(R.mipmap.d_icon_limt_free);
								if(!StringUtils.isEmpty(bean.getBeFreeSince())) {
									ViewHolder.getPromotionText(viewHolder).setVisibility(View.VISIBLE);
									ViewHolder.getPromotionText(viewHolder).setText(TimerUtil.formatDurationFromString(bean.getBeFreeSince())+ManhuarenApplication.getInstance().getString(R.string.str_d_befreeSince));
								}
							}
							else {
								//展示为锁
								ViewHolder.getLockIcon(viewHolder).setVisibility(View.VISIBLE);
								ViewHolder.getLockIcon(viewHolder).setImageResource(R.mipmap.d_icon_lock);
							}
						}
					}
				}
				else{
					// Chapters with neither authority bit never show the lock, only the purchased
					// icon. A null cache throws inside the try and ends as null.
					HashMap<String, Integer> list = null;
					try {
						list = (HashMap) BookSectionClickController.getUserPurchasedCache().get(getDescriptor().getBookId());
					} catch (Exception e) {
						list = null;
					}
					//该章节已购买，展示已解锁
					if (list != null && list.get(bean.getSectionId() + "") != null && 1 == list.get(bean.getSectionId() + "")) {
						ViewHolder.getLockIcon(viewHolder).setVisibility(View.VISIBLE);
						ViewHolder.getLockIcon(viewHolder).setImageResource(R.mipmap.d_free_suo);
					}
				}
			}
			// Download-state icons override whatever lock icon was set above, even for paid
			// chapters.
			if (bean.getOfflineState()==4) {
				ViewHolder.getLockIcon(viewHolder).setVisibility(View.VISIBLE);
				ViewHolder.getLockIcon(viewHolder).setImageResource(R.mipmap.d_icon_loading);
			}
			else if(bean.getOfflineState()==6){
				ViewHolder.getLockIcon(viewHolder).setVisibility(View.VISIBLE);
				ViewHolder.getLockIcon(viewHolder).setImageResource(R.mipmap.d_icon_download_finish);

			}

			// A flag of 0 shows the had-read icon. Any other value may show promotion pricing from
			// the entity's map keyed by section id.
			if (bean.getIsRead() == 0) {
				ViewHolder.getHadReadIcon(viewHolder).setVisibility(View.VISIBLE);
			} else {
				ViewHolder.getHadReadIcon(viewHolder).setVisibility(View.GONE);
				if (getDescriptor().getDetailEntity() != null && getDescriptor().getDetailEntity().getPromotionList() != null && getDescriptor().getDetailEntity().getPromotionList().containsKey(bean.getSectionId()) && getDescriptor().getDetailEntity().getPromotionList().get(bean.getSectionId()) != null) {
					ViewHolder.getSectionText(viewHolder).setVisibility(View.VISIBLE);

					// A current price of 0 coins shows "免费"; any other value shows the coin count.
					if (getDescriptor().getDetailEntity().getPromotionList().get(bean.getSectionId()).getMangaCoin() == 0) {
						ViewHolder.getCurCostText(viewHolder).setText("免费");
					} else {
						ViewHolder.getCurCostText(viewHolder).setText(getDescriptor().getDetailEntity().getPromotionList().get(bean.getSectionId()).getMangaCoin() + "");
					}
					ViewHolder.getOriginalCostText(viewHolder).setText(getDescriptor().getDetailEntity().getPromotionList().get(bean.getSectionId()).getOriginalMangaCoin() + "");
					// 原价加删除线
					ViewHolder.getOriginalCostText(viewHolder).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

					// The price block appears only with a non-empty promotion description, since
					// it was reset to GONE at the top.
					if (!StringUtils.isEmpty(getDescriptor().getDetailEntity().getPromotionList().get(bean.getSectionId()).getPromotionDescription())) {
						ViewHolder.getCostLayout(viewHolder).setVisibility(View.VISIBLE);
					}
				}
			}

			HashMap<String, Integer> list = null;
			try {
				list = (HashMap<String, Integer>) BookSectionClickController.getUserPurchasedCache().get(getDescriptor().getBookId());
			} catch (Exception e) {
				list = null;
			}

			//该章节已购买，不显示促销标签
			if (list != null && list.get(bean.getSectionId() + "") != null && 1 == list.get(bean.getSectionId() + "")) {
				ViewHolder.getCostLayout(viewHolder).setVisibility(View.GONE);
				ViewHolder.getPromotionText(viewHolder).setVisibility(View.GONE);
			}

			RelativeLayout.LayoutParams lineViewParams=(RelativeLayout.LayoutParams) ViewHolder.getLineView(viewHolder).getLayoutParams();
			// The top margin is always space_15. The right margin is space_20 only when
			// useRightPadding is on, which is the default.
			if (getDescriptor().isUseRightPadding()) {
				lineViewParams.setMargins(0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_20), 0);
			}else {
				lineViewParams.setMargins(0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), 0, 0);
			}
			ViewHolder.getLineView(viewHolder).setLayoutParams(lineViewParams);

			// A new listener is attached on every bind, so it always captures the bean for the
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An Activity is also a ContextThemeWrapper, so a BaseActivity always takes
					// the access-check path. Other wrappers use the callback, and any other
					// context does nothing.
					if(clickContext(TxtDSectionView.this) instanceof BaseActivity){
						BookSectionClickController.checkSectionAccess((BaseActivity) payContext(TxtDSectionView.this), descriptorOf(TxtDSectionView.this).getBookId(), bean, bookSectionClickListener,ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
					}else if(themeContext(TxtDSectionView.this) instanceof ContextThemeWrapper){
						if(getDescriptor().getCallback()!=null){
							getDescriptor().getCallback().onSectionClick(descriptorOf(TxtDSectionView.this).getBookId(),bean);
						}
					}

				}
			});

			return convertView;
		}

		public class ViewHolder{
			public  TextView sectionText;
			public  TextView timeText;
			public  TextView newText;
			public  TextView promotionText;
			public  ImageView hadReadIcon;
			public  View costLayout;
			public  TextView originalCostText;
			public  TextView curCostText;
			public ImageView lockIcon;
			public  View lineView;

			public ViewHolder(View view) {
				sectionText = (TextView) view.findViewById(R.id.tv_section);
				timeText = (TextView) view.findViewById(R.id.tv_time);
				// The time text is hidden once here and never shown again, though its text is
				// still set on every bind.
				timeText.setVisibility(View.GONE);
				hadReadIcon = (ImageView) view.findViewById(R.id.tv_hadread);
				costLayout = view.findViewById(R.id.v_cost_layout);
				curCostText = (TextView) view.findViewById(R.id.tv_cur_cost);
				originalCostText = (TextView) view.findViewById(R.id.tv_original_cost);
				lockIcon =  (ImageView) view.findViewById(R.id.ic_icon1);
				newText = (TextView) view.findViewById(R.id.tv_new);
				promotionText = (TextView) view.findViewById(R.id.tv_promotionDescription);
				lineView=view.findViewById(R.id.line);
			}

			public static TextView getSectionText(ViewHolder mViewHolder){
				return mViewHolder.sectionText;
			}
			public static TextView getTimeText(ViewHolder mViewHolder){
				return mViewHolder.timeText;
			}
			public static TextView getNewText(ViewHolder mViewHolder){
				return mViewHolder.newText;
			}
			public static TextView getPromotionText(ViewHolder mViewHolder){
				return mViewHolder.promotionText;
			}
			public static ImageView getHadReadIcon(ViewHolder mViewHolder){
				return mViewHolder.hadReadIcon;
			}
			public static View getCostLayout(ViewHolder mViewHolder){
				return mViewHolder.costLayout;
			}
			public static TextView getOriginalCostText(ViewHolder mViewHolder){
				return mViewHolder.originalCostText;
			}
			public static TextView getCurCostText(ViewHolder mViewHolder){
				return mViewHolder.curCostText;
			}
			public static ImageView getLockIcon(ViewHolder mViewHolder){
				return mViewHolder.lockIcon;
			}
			public static View getLineView(ViewHolder mViewHolder){
				return mViewHolder.lineView;
			}
		}
	}
	/**
	 * Returns the raw field, which may be null, unlike getDescriptor.
	 */
	public static TxtDSectionViewDescriptor descriptorOf(TxtDSectionView txtDSectionView){
		return txtDSectionView.descriptor;
	}
	/**
	 * All four context helpers return the same mContext.
	 */
	public static Context themeContext(TxtDSectionView txtDSectionView){
		return txtDSectionView.mContext;
	}
	public static Context clickContext(TxtDSectionView txtDSectionView){
		return txtDSectionView.mContext;
	}
	public static Context payContext(TxtDSectionView txtDSectionView){
		return txtDSectionView.mContext;
	}
	public static Context listContext(TxtDSectionView txtDSectionView){
		return txtDSectionView.mContext;
	}

	public static void forwardOpenSection(TxtDSectionView listView,TxtBookWordBean section){
		listView.openSection(section);
	}
}
