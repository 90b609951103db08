/*
 * Bottom control bar for automatic reading. A SeekBar sets the auto speed, which is stored in
 * ReadConfig and reported to ReadAutoOnClickListener, and a quit button reports AUTOMATIC_QUIT.
 * initLayout inflates the layout by hand and adds it as a child. applyOrientation places the bar
 * at the bottom in portrait, or centred at a fixed width in landscape.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.view.read.ReadAutomaticBottomView.ReadAutoOnClickListener.ReadAutoMode;

public class ReadAutomaticBottomView extends BaseCustomLlView {

	public interface ReadAutoOnClickListener {
		public enum ReadAutoMode {
			AUTOMATIC_PROGRESS, // 调节速度
			AUTOMATIC_QUIT; // 退出自动

			public static ReadAutoMode[] allModes() {
				return new ReadAutoMode[] { AUTOMATIC_PROGRESS, AUTOMATIC_QUIT };
			}
		}

		/**
		 * progress carries the speed level for AUTOMATIC_PROGRESS and 0 for AUTOMATIC_QUIT.
		 */
		public void onAutoAction(ReadAutoMode mode, int progress);
	}

	public ReadAutoOnClickListener autoOnClickListener;
	// 自动调节
	private View layoutView;
	private TextView progressText;
	private SeekBar progressBar;
	private DrawableTextView quitView;  // 退出自动
	public ReadAutomaticBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReadAutomaticBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReadAutomaticBottomView(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		// initLayout inflates view_read_automatic_bottom itself.
		return -1;
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {


	}

	@Override
	public BaseDescriptor getDescriptor() {
		return null;
	}

	@Override
	public void initLayout(Context context) {
		// Passing null still marks the bar clickable, so taps on it are consumed instead of
		// reaching views beneath it.
		setOnClickListener(null);
		layoutView = LayoutInflater.from(context).inflate(R.layout.view_read_automatic_bottom, null);
		progressText = (TextView) layoutView.findViewById(R.id.tv_progress);
		((ImageView)layoutView.findViewById(R.id.iv_read_section_left)).setImageResource(R.mipmap.read_slow);
		((ImageView)layoutView.findViewById(R.id.iv_read_section_right)).setImageResource(R.mipmap.read_fast);
		progressBar = (SeekBar) layoutView.findViewById(R.id.sb_progress);
		// Starts from the saved speed; the listener is attached afterwards, so this setProgress
		// fires no callback and the label is set here directly. A saved 0 is labelled as speed 1,
		// and other values as themselves.
		progressBar.setProgress(ReadConfig.getAutoTime());
		if (ReadConfig.getAutoTime() == 0) {
			progressText.setText("速度" + (ReadConfig.getAutoTime() + 1));
		} else {
			progressText.setText("速度　" + ReadConfig.getAutoTime());
		}
		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			private boolean isTouchMove = false;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Maps progress to the listener's level in steps of 20, with a minimum of 1: 0
				// gives 1, 20 gives 1, 21 gives 2, 45 gives 3.
				int completion = (int) Math.ceil(progress / 20.0);
				if (completion == 0) {
					completion = 1;
				}
				if (progress == 0) {
					progressText.setText("速度" + (progress + 1));
				} else {
					progressText.setText("速度　" + progress);
				}
				// While the thumb is being dragged only the label follows; saving and notifying
				// wait for onStopTrackingTouch, so a drag sends one update instead of one per
				// step.
				if (!isTouchMove) {
					ReadConfig.setAutoTime(progress);
					if (autoOnClickListener != null) {
						autoOnClickListener.onAutoAction(ReadAutoMode.AUTOMATIC_PROGRESS, completion);
					}
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				isTouchMove = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Commits the final position using the same level mapping as onProgressChanged.
				isTouchMove = false;
				int progress = seekBar.getProgress();
				int completion = (int) Math.ceil(progress / 20.0);
				if (completion == 0) {
					completion = 1;
				}
				ReadConfig.setAutoTime(progress);
				if (autoOnClickListener != null) {
					autoOnClickListener.onAutoAction(ReadAutoMode.AUTOMATIC_PROGRESS, completion);
				}
			}
		});

		quitView = (DrawableTextView)layoutView.findViewById(R.id.tv_b_s_automatic_quit);
		quitView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (autoOnClickListener != null) {
					autoOnClickListener.onAutoAction(ReadAutoMode.AUTOMATIC_QUIT, 0);
				}
			}
		});

		addView(layoutView);
	}

	@Override
	public boolean isInterceptingTouch() {
		return false;
	}

	/**
	 * Portrait gives a vertical, full-width bar aligned to the parent's bottom with margins;
	 * landscape gives a horizontal bar centred in the parent.
	 */
	public void applyOrientation(boolean useLandscape) {
		if (!useLandscape) {
			setPadding(0, (int)context.getResources().getDimension(R.dimen.space_20), 0, 0);
			setOrientation(VERTICAL);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			params.topMargin = (int) context.getResources().getDimension(R.dimen.space_15);
			params.bottomMargin = (int) context.getResources().getDimension(R.dimen.space_23);
			params.leftMargin = (int) context.getResources().getDimension(R.dimen.space_15);
			params.rightMargin = (int) context.getResources().getDimension(R.dimen.space_15);
			setLayoutParams(params);
		} else {
			setOrientation(HORIZONTAL);
			setPadding(0, 0, 0, 0);
			// Landscape width is ManhuarenApplication.getHeight() scaled by 707/1334; e.g. 1334
			// gives 707, and 1080 gives 572 after integer division.
			int width = ManhuarenApplication.getHeight() * 707 / 1334;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, (int) context.getResources().getDimension(R.dimen.space_50), 0, 0);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			setLayoutParams(params);
		}
	}

	/**
	 * Returns the raw SeekBar value plus one, so 0 reads as 1; it also returns 1 before initLayout
	 * has created the bar.
	 */
	public int getReadAutoProgress() {
		if (progressBar != null) {
			return progressBar.getProgress() + 1;
		}
		return 1;
	}

	public void setAutoOnClickListener(ReadAutoOnClickListener autoOnClickListener) {
		this.autoOnClickListener = autoOnClickListener;
	}
}
