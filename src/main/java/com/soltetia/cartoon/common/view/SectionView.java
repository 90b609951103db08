/*
 * Draws one chapter cell from a SectionViewDescriptor: a label for the chapter name, an optional
 * new-chapter dot, a progress bar, a status icon and a lock icon. The holder assigns a descriptor
 * with setDescriptor and then calls refresh, which runs updateContent. updateContent copies mode
 * and theme from the descriptor, picks the drawable set with applyTheme and styles the views with
 * updateStateViews. Outside history mode it then sizes the progress bar with updateProgressImage.
 * Taps arrive on sectionText and are passed to the SectionViewClick listener according to the
 * mode.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaSectionEntity;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;

import java.util.HashMap;

public class SectionView extends BaseCustomRlView implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * The colour and drawable ids below are static, so applyTheme in any one instance changes them
	 * for every SectionView until the next applyTheme call.
	 */
	public static int selectedTextColor = R.color.color_white;

	public static int lockIcon = R.mipmap.icon_section_lock;
	public static int selectedLockIcon = R.mipmap.icon_section_lock_white;
	public static int unlockIcon = R.mipmap.icon_section_unlock_red;
	public static int selectedUnlockIcon = R.mipmap.icon_section_unlock_white;

	/**
	 * A theme outside these two leaves the drawable set unchanged; a mode outside these four makes
	 * onClick do nothing.
	 */
	public static final int THEME_NORMAL = 0;
	public static final int THEME_READ = 1;

	public static final int MODE_NORMAL = 10;
	public static final int MODE_DOWNLOAD = 11;
	public static final int MODE_HISTORY = 12;
	public static final int MODE_BATCH = 13;

	public static int downloadingBackground = R.drawable.bg_d_downloading;
	public static int downloadFinishBackground = R.drawable.bg_d_download_finish;
	public static int normalBackground = R.drawable.bg_d_normal;
	public static int normalTransparentBackground = R.drawable.bg_d_normal_transparency;
	public static int downloadingTransparentBackground = R.drawable.bg_d_downloading_transparency;
	public static int selectedBackground = R.drawable.bg_d_selected;
	public static int doneIcon = R.mipmap.icon_s_done_s;
	public static int loadingIcon = R.mipmap.icon_s_loading;
	public static int textColor = R.color.color_3;

	/**
	 * topImage is a TextView used only as the coloured bar behind the label. Its tag holds the
	 * last height set by setProgressImage, and sectionText's tag caches the measured label height.
	 */
	public TextView sectionText, topImage;
	public ImageView pointIcon, statusIcon, lockView;

	/**
	 * 该控件的逻辑都是根据descriptor相关的数据进行处理的
	 */
	public SectionViewDescriptor descriptor;
	public SectionViewClick clickListener;

	public int themeType = THEME_NORMAL;
	public int mode = MODE_NORMAL;

	public SectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public SectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SectionView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Returns without touching any view when no descriptor or entity is set. The new dot shows
	 * only for a newest chapter outside download and batch modes.
	 */
	private void updateContent() {
		if (descriptor == null || descriptor.getEntity() == null) {
			return;
		}

		setSection(StringUtils.nonNull(descriptor.getEntity().getSectionSubName()));

		if (descriptor.getEntity().getSectionIsNewest() == 0) {
			pointIcon.setVisibility(View.GONE);
		} else {
			if (descriptor.getMode() == MODE_DOWNLOAD || descriptor.getMode() == MODE_BATCH) {
				pointIcon.setVisibility(View.GONE);
			} else {
				pointIcon.setVisibility(View.VISIBLE);
			}
		}

		// Mode and theme must be copied before applyTheme and updateStateViews, because those
		// methods read these fields rather than the descriptor.
		mode = descriptor.getMode();
		themeType = descriptor.getThemeType();
		applyTheme();

		// 所有视图的点击事件都由sectionText接收
		updateStateViews();

		// updateStateViews has just hidden topImage, so only these modes get the progress bar
		// back; in history mode it stays hidden.
		if (mode == MODE_NORMAL || mode == MODE_DOWNLOAD || mode == MODE_BATCH) {
			updateProgressImage();
		}

	}

	/** 设置下载进度条，只控制图片的高度 */
	private void setProgressImage(int height) {
		// A height of -1 equals LayoutParams.MATCH_PARENT, so the bar fills the cell. The tag is
		// written so updateProgressImage can compare against the last height.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
		params.height = height;
		topImage.setLayoutParams(params);

		topImage.setTag(height);
	}

	/**
	 * 设置章节，去掉开头的“第”和结尾的“话”“卷”“回”
	 */
	private void setSection(String section) {
		// Empty names return early, so the label keeps whatever text it already had.
		if (StringUtils.isEmpty(section)) {
			return;
		}
		// Example: " 第12话 " is trimmed to "第12话", loses the leading 第 to give "12话", then the
		// trailing 话 to give "12". At most one character is stripped at each end, and a lone "第"
		// is kept because of the length check.
		String newSection = section.trim();
		// 去掉开头的“第”
		if (newSection.startsWith("第") && newSection.length() > 1) {
			newSection = newSection.substring(1, newSection.length());
		}

		if (newSection.endsWith("话") || newSection.endsWith("卷") || newSection.endsWith("回")) {
			newSection = newSection.substring(0, newSection.length() - 1);
		}

		sectionText.setText(newSection);
	}

	@Override
	public void initViews(Context context) {
		// Only sectionText gets the click and long-click listeners; the other child views get none
		// here.
		sectionText = (TextView) findViewById(R.id.tv_section);
		topImage = (TextView) findViewById(R.id.tv_top_image);
		pointIcon = (ImageView) findViewById(R.id.iv_point);
		statusIcon = (ImageView) findViewById(R.id.iv_status);
		lockView = (ImageView) findViewById(R.id.iv_lock);

		sectionText.setOnClickListener(this);
		sectionText.setOnLongClickListener(this);
	}

	/** 主动刷新 */
	@Override
	public boolean refresh() {
		// Always returns false after redrawing from the current descriptor.
		updateContent();
		return false;
	}

	/**
	 * Scales height by curCount/count and truncates: height 90, curCount 3 and count 10 give 27.
	 * Callers here reach it only after checking that count is nonzero.
	 */
	public final int computeProgress(float height, MangaSectionEntity entity) {
		return (int) (entity.getCurCount() * height / entity.getCount());
	}

	/** 更新下载进度条 */
	public final void updateProgressImage() {
		final MangaSectionEntity entity = descriptor.getEntity();

		// 动态获取所属item的高度
		int textHeight = 0;
		// Zero means the label has not been measured yet in this view.
		if (sectionText.getTag() != null) {
			textHeight = (int) sectionText.getTag();
		}

		// With no count or nothing downloaded, the bar is hidden and reset to full height (-1).
		if (entity.getCount() == 0 || entity.getCurCount() == 0) {
			topImage.setVisibility(View.INVISIBLE);
			topImage.setBackgroundResource(normalBackground);
			setProgressImage(-1);

		} else {
			// State 6 gets a full-height bar in the normal background instead of a partial one.
			if (6 == entity.getOfflineState()) {
				topImage.setVisibility(View.VISIBLE);
				topImage.setBackgroundResource(normalBackground);
				setProgressImage(-1);
				return;
			}

			topImage.setBackgroundResource(downloadingBackground);

			// 按章节文字的高度计算进度条高度
			if (textHeight != 0) {
				int progressHeight = textHeight;
				// Both paths end with the bar at computeProgress(textHeight); the tag comparison
				// only decides which call sets it.
				if (topImage.getTag() != null) {
					int lastProgressHeight = (int) topImage.getTag();
					progressHeight = computeProgress(progressHeight, entity);
					if (progressHeight != lastProgressHeight) {
						setProgressImage(progressHeight);
						topImage.setVisibility(View.VISIBLE);
						return;
					}
				}
				setProgressImage(computeProgress(textHeight, entity));
				topImage.setVisibility(View.VISIBLE);
			} else {
				// Before the first layout the label height is unknown, so it is measured in a
				// posted runnable and cached in the tag for later calls. The bar is skipped if the
				// view has since been bound to another entity.
				sectionText.post(new Runnable() {
					public void run() {
						int height = sectionText.getHeight();
						sectionText.setTag(height);
						if (descriptor == null || descriptor.getEntity() != entity) {
							return;
						}
						int progressHeight = computeProgress(height, entity);
						setProgressImage(progressHeight);
						topImage.setVisibility(View.VISIBLE);
					}
				});

			}
		}
	}

	public final void applyTheme() {

		// Both branches set the lock icons to the same ids. The read theme keeps the current value
		// of normalTransparentBackground.
		if (themeType == THEME_NORMAL) {
			downloadingBackground = R.drawable.bg_d_downloading;
			downloadFinishBackground = R.drawable.bg_d_download_finish;
			normalBackground = R.drawable.bg_d_normal;
			selectedBackground = R.drawable.bg_d_selected;
			normalTransparentBackground = R.drawable.bg_d_normal_transparency;
			downloadingTransparentBackground = R.drawable.bg_d_downloading_transparency;
			doneIcon = R.mipmap.icon_s_done_s;
			loadingIcon = R.mipmap.icon_s_loading;
			textColor = R.color.color_3;
			selectedTextColor = R.color.color_white;

			lockIcon = R.mipmap.icon_section_lock;
			selectedLockIcon = R.mipmap.icon_section_lock_white;
			unlockIcon = R.mipmap.icon_section_unlock_red;
			selectedUnlockIcon = R.mipmap.icon_section_unlock_white;

		} else if (themeType == THEME_READ) {
			downloadingBackground = R.drawable.bg_r_downloading;
			downloadingTransparentBackground = R.drawable.bg_r_downloading_transparency;
			downloadFinishBackground = R.drawable.bg_r_download_finish;
			normalBackground = R.drawable.bg_r_normal;
			selectedBackground = R.drawable.bg_r_selected;
			doneIcon = R.mipmap.icon_s_done_read;
			loadingIcon = R.mipmap.icon_s_loading_read;
			textColor = R.color.color_white;

			selectedTextColor = R.color.color_black;

			lockIcon = R.mipmap.icon_section_lock;
			selectedLockIcon = R.mipmap.icon_section_lock_white;
			unlockIcon = R.mipmap.icon_section_unlock_red;
			selectedUnlockIcon = R.mipmap.icon_section_unlock_white;
		}
	}

	/**
	 * 根据不同的状态更新各个view
	 */
	public final void updateStateViews() {
		// The bar and status icon start hidden, and only the first two branches show the status
		// icon. showLock becomes true only in the final else branch.
		boolean showLock = false;

		topImage.setVisibility(View.INVISIBLE);
		statusIcon.setVisibility(View.GONE);

		MangaSectionEntity entity = descriptor.getEntity();

		// States 3, 4 and 5 get the loading icon only in normal, download and batch modes; in
		// history mode they fall through to the last branch.
		if ((entity.getOfflineState() == 4 || entity.getOfflineState() == 5
				|| entity.getOfflineState() == 3)
				&& (mode == MODE_BATCH || mode == MODE_DOWNLOAD || mode == MODE_NORMAL)) {
			statusIcon.setVisibility(View.VISIBLE);

			// 文字颜色恒定
			sectionText.setTextColor(getContext().getResources().getColor(textColor));

			// 加载中的状态
			sectionText.setBackgroundResource(downloadingTransparentBackground);
			statusIcon.setImageResource(loadingIcon);

		} else if (entity.getOfflineState() == 6) {
			// 下载完成
			statusIcon.setVisibility(View.VISIBLE);

			if (mode == MODE_BATCH || mode == MODE_DOWNLOAD || mode == MODE_NORMAL) {
				sectionText.setBackgroundResource(downloadFinishBackground);
			} else {
				sectionText.setBackgroundResource(normalTransparentBackground);
			}
			
			statusIcon.setImageResource(doneIcon);
			sectionText.setTextColor(getContext().getResources().getColor(textColor));

		} else {
			// 未下载
			sectionText.setBackgroundResource(normalBackground);
			sectionText.setTextColor(getContext().getResources().getColor(textColor));

			if (entity.isSelect()) {
				sectionText.setBackgroundResource(selectedBackground);
				sectionText.setTextColor(getContext().getResources().getColor(selectedTextColor));

			}

			showLock = true;
		}

		// 未读章节使用选中样式
		if (mode == MODE_NORMAL || mode == MODE_HISTORY) {
			// An unread section overrides the styling set by the branches above: it takes the
			// selected look and hides the bar and status icon. In normal mode, updateContent may
			// show the bar again afterwards.
			if (entity.getIsRead() == 0) {
				topImage.setVisibility(View.INVISIBLE);
				statusIcon.setVisibility(View.GONE);
				sectionText.setBackgroundResource(selectedBackground);
				sectionText.setTextColor(getContext().getResources().getColor(selectedTextColor));

			}
		}

		// A lock is drawn when authority has bit 1 or bit 2 set. With no purchase cache, every
		// such section shows a lock. With a cache, the map for this comic id is looked up by the
		// section id as a string, and a value of 1 shows the unlock icon.
		if (showLock && (((entity.getAuthority() & 2) == 2)
				|| ((entity.getAuthority() & 1) == 1))) {
			if (MangaSectionClickController.getUserPurchaseCache() == null) {
				if (entity.isSelect()) {
					// The lock-date icon is used when hasUnlockDate is 1; selected sections get
					// the white icons.
					if (entity.getHasUnlockDate() == 1) {
						lockView.setImageResource(R.mipmap.icon_section_lockdate_white);
					} else {
						lockView.setImageResource(selectedLockIcon);
					}
				} else {
					if (entity.getHasUnlockDate() == 1) {
						lockView.setImageResource(R.mipmap.icon_section_lockdate);
					} else {
						lockView.setImageResource(lockIcon);
					}
				}
			} else {
				HashMap<String, Integer> itemMap = MangaSectionClickController.getUserPurchaseCache().get(descriptor.getComicId());
				// 已解锁的章节显示解锁图标
				if (itemMap != null && itemMap.get(entity.getSectionId() + "") != null && 1 == itemMap.get(entity.getSectionId() + "")) {
					// Unread sections also get the white unlock icon, matching the selected look
					// applied to them above.
					if (entity.isSelect() || entity.getIsRead() == 0) {
						lockView.setImageResource(selectedUnlockIcon);
					} else {
						lockView.setImageResource(unlockIcon);
					}
				} else {
					if (entity.isSelect()) {
						if (entity.getHasUnlockDate() == 1) {
							lockView.setImageResource(R.mipmap.icon_section_lockdate_white);
						} else {
							lockView.setImageResource(selectedLockIcon);
						}
					} else {
						if (entity.getHasUnlockDate() == 1) {
							lockView.setImageResource(R.mipmap.icon_section_lockdate);
						} else {
							lockView.setImageResource(lockIcon);
						}
					}
				}
			}
		} else {
			// Clears any lock icon set by an earlier binding.
			lockView.setImageBitmap(null);
		}

	}

	@Override
	public void onClick(View v) {
		if (descriptor == null || descriptor.getEntity() == null) {
			return;
		}
		int offlineState = descriptor.getEntity().getOfflineState();

		// In batch and download modes, any state other than 4, 5 or 6 toggles selection and
		// redraws before notifying; the toggle is skipped entirely when no listener is set. States
		// 4, 5 and 6 only notify.
		if (mode == MODE_BATCH || mode == MODE_DOWNLOAD) {
			if (offlineState != 4 && offlineState != 5 && offlineState != 6) {
				// 未下载的章节切换选中状态
				if (clickListener != null) {
					descriptor.getEntity().setIsSelect(!descriptor.getEntity().isSelect());
					updateStateViews();
					clickListener.onSectionClick(descriptor.getEntity(), descriptor.getIndex(), descriptor.getPosition());
				}

			} else {
				// 已经下载完成或者正在下载中
				if (offlineState == 6) {
					if (clickListener != null) {
						clickListener.onSectionClick(descriptor.getEntity(), descriptor.getIndex(), descriptor.getPosition());
					}

				} else if (offlineState == 4 || offlineState == 5) {

					if (clickListener != null) {
						clickListener.onSectionClick(descriptor.getEntity(), descriptor.getIndex(), descriptor.getPosition());
					}

				}
			}

		} else if (mode == MODE_NORMAL || mode == MODE_HISTORY) {
			if (clickListener != null) {
				clickListener.onSectionClick(descriptor.getEntity(), descriptor.getIndex(), descriptor.getPosition());
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so Android does not also deliver onClick.
		if (clickListener != null && descriptor.getEntity() != null) {
			clickListener.onSectionLongClick(descriptor.getEntity(), descriptor.getIndex(), descriptor.getPosition());
			return true;
		}
		return false;
	}

	public static interface SectionViewClick {
		void onSectionClick(MangaSectionEntity entity, int index, int position);

		void onSectionLongClick(MangaSectionEntity entity, int index, int position);
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// Only stores the descriptor, which must be a SectionViewDescriptor; the views change only
		// on the next refresh.
		this.descriptor = (SectionViewDescriptor) descriptor;
	}

	public void setSectionViewClick(SectionViewClick listener) {
		clickListener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_d_section;
	}

	@Override
	public SectionViewDescriptor getDescriptor() {
		// With no descriptor, each call returns a new empty one that is not stored, so changes to
		// it do not reach this view.
		return descriptor == null ? new SectionViewDescriptor() : descriptor;
	}
}
