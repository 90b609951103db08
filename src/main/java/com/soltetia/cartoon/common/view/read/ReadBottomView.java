/*
 * Builds the reader's bottom control bar and stacks three children in this LinearLayout: a
 * page-progress strip with chapter arrows, an auto-read speed strip that starts hidden, and a row
 * of section, brightness, setup and comment buttons. Taps on the buttons and arrows reach an
 * IReadBottomListener as ReadBottomMode values. Releasing the page thumb reports a read-length
 * offset and the bar position to an IReadProgressListener. The page bar keeps that offset in its
 * view tags, written by setProgress or updateProgress, and the getters combine it with the bar
 * position. The auto-read speed is saved through ReadConfig, and setLandscapeLayout moves both
 * strips between this view and the button row.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.impl.IAutomaticReadListener;
import com.soltetia.cartoon.common.manager.TeenModeManager;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ReadMangaEntity;

public class ReadBottomView extends BaseCustomLlView {
    /**
     * Snapshot written by updateProgress. slicePage is the app or server current page, depending
     * on orientation. sliceY and sliceClipPage are the caller's values, and sliceServerPage and
     * sliceSection come from the entity.
     */
    public int slicePage = 0;
    public int sliceY = 0;
    public int sliceClipPage = 0;
    public int sliceServerPage = 0;
    public int sliceSection = 0;
    public TextView progressText;
    public View sectionProgressView;
    public SeekBar sectionSeekBar;
    public ImageView sectionLeftImage;
    public ImageView sectionRightImage;
    //自动阅读
    public View automaticView;
    public ImageView automaticAddButton;
    public ImageView automaticMinusButton;
    public SeekBar automaticSeekBar;
    public RelativeLayout sectionRoot;
    public RelativeLayout brightnessRoot;
    public RelativeLayout setupRoot;
    public RelativeLayout commentRoot;
    public IReadBottomListener readBottomListener;
    public IReadProgressListener progressListener;
    public IAutomaticReadListener automaticReadListener;
    public LinearLayout bottomLayout;

    public ReadBottomView(Context context) {
        super(context);
    }

    public ReadBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public boolean isInterceptTouch() {
        return false;
    }

    public int getAutomatic() {
        // The bar position is zero-based and the speed is one-based, so position 0 means speed 1,
        // matching the minus-one conversion in initAutomaticView.
        return automaticSeekBar.getProgress() + 1;
    }

    /**
     * 获取当前进度, -1表示无数据
     */
    public int getProgress() {
        // The default tag holds the read-length offset set by setProgress or updateProgress; until
        // one of them runs, there is no tag and the result is -1.
        if (sectionSeekBar != null && sectionSeekBar.getTag() != null) {
            int current = StringUtils.toInt(sectionSeekBar.getTag());
            // A positive original-length tag replaces the offset. For example, offset 30 with
            // progress 4 gives 34, but an original length of 50 gives 54. updateProgress in
            // portrait leaves this tag as the last setProgress stored it.
            if (sectionSeekBar.getTag(R.id.tag_read_original) != null) {
                int other = StringUtils.toInt(sectionSeekBar.getTag(R.id.tag_read_original));
                if (other > 0) {
                    current = other;
                }
            }
            return current + sectionSeekBar.getProgress();
        }
        return -1;
    }

    /**
     * 获取章节进度文本, 无数据时返回空字符串
     */
    public String getSectionProgress() {
        if (progressText == null) {
            return "";
        }
        return progressText.getText().toString();
    }

    /**
     * 获取显示的最大值, -1表示无数据
     */
    public int getShowMax() {
        // Max is the page count minus one, so a 20-page chapter reports 19.
        if (sectionSeekBar != null && sectionSeekBar.getTag() != null) {
            return sectionSeekBar.getMax();
        }
        return -1;
    }

    /**
     * 获取含偏移的最大进度, -1表示无数据
     */
    public int getShowMaxProgress() {
        if (sectionSeekBar != null && sectionSeekBar.getTag() != null) {
            // Offset plus max, for example 30 + 19 = 49. Unlike getProgress, it ignores the
            // original-length tag.
            return StringUtils.toInt(sectionSeekBar.getTag()) + sectionSeekBar.getMax();
        }
        return -1;
    }

    /**
     * 获取显示的进度, -1表示无数据
     */
    public int getShowProgress() {
        if (sectionSeekBar != null && sectionSeekBar.getTag() != null) {
            return sectionSeekBar.getProgress();
        }
        return -1;
    }

    public int getSliceClipPage() {
        return sliceClipPage;
    }

    public int getSlicePage() {
        return slicePage;
    }

    public int getSliceSection() {
        return sliceSection;
    }

    public int getSliceServerPage() {
        return sliceServerPage;
    }

    public int getSliceY() {
        return sliceY;
    }

    /**
     * Empty here. initView calls onModeChanged(false) only after all children exist, so an
     * override can touch them.
     */
    public void onModeChanged(boolean beforeLand) {
    }

    public void onSliceChanged(boolean beforeLand, int afterLand) {
    }

    /**
     * After initView there are three children. In landscape only bottomLayout remains, so fewer
     * than two children marks the landscape state and more than one marks portrait. This makes a
     * repeated call with the same flag do nothing.
     */
    public void setLandscapeLayout(boolean isEnable) {
        if (!isEnable) {
            // 阅读“底部进度”显示在下方
            if (getChildCount() < 2) {
                // A view can have only one parent, and addView throws if it still has one, so each
                // strip is detached from bottomLayout first.
                bottomLayout.removeView(sectionProgressView);
                bottomLayout.removeView(automaticView);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                sectionProgressView.setLayoutParams(params);
                automaticView.setLayoutParams(params);

                // Both strips are inserted at index 0, so automaticView ends up above
                // sectionProgressView, with bottomLayout last.
                addView(sectionProgressView, 0);
                // Adds 60 px under the button row in portrait; the landscape branch resets it to
                // 0.
                bottomLayout.setPadding(0, 0, 0, 60);
                //自动阅读
                addView(automaticView, 0);
            }
        } else {
            if (getChildCount() > 1) {
                removeView(sectionProgressView);
                removeView(automaticView);
                // Uses the longer screen side and takes 564/1334 of it with integer division. A
                // 1334 side gives 564 px and a 2400 side gives 1014 px. Both strips share the same
                // params and therefore the same width.
                int sHeight = ManhuarenApplication.getScreenWidth() > ManhuarenApplication.getScreenHeight() ? ManhuarenApplication.getScreenWidth() : ManhuarenApplication.getScreenHeight();
                int width = sHeight * 564 / 1334;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                sectionProgressView.setLayoutParams(params);
                // Inserted at the front of the button row, and the automatic strip is later also
                // put at index 0, so it sits left of the progress strip.
                bottomLayout.addView(sectionProgressView, 0);
                //自动阅读
                automaticView.setLayoutParams(params);
                bottomLayout.setPadding(0, 0, 0, 0);
                //自动阅读
                bottomLayout.addView(automaticView, 0);
            }
        }
    }

    @Override
    public void initView(Context context) {
        setBackgroundColor(getResources().getColor(R.color.color_read_bg));
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so addView supplies default layout params.
        sectionProgressView = inflater.inflate(R.layout.view_read_section_progress, null);
        sectionSeekBar = (SeekBar) sectionProgressView.findViewById(R.id.sb_progress);
        progressText = (TextView) sectionProgressView.findViewById(R.id.tv_progress);
        sectionLeftImage = (ImageView) sectionProgressView.findViewById(R.id.iv_read_section_left);
        sectionRightImage = (ImageView) sectionProgressView.findViewById(R.id.iv_read_section_right);
        addView(sectionProgressView);
        //自动阅读
        automaticView = inflater.inflate(R.layout.view_read_bottom_automatic, null);
        // Hidden until a caller makes the auto-read strip visible.
        automaticView.setVisibility(View.GONE);
        // Must follow the inflation above, because it looks up children inside automaticView.
        initAutomaticView();
        addView(automaticView);

        bottomLayout = (LinearLayout) inflater.inflate(R.layout.view_read_bottom, null);
        sectionRoot = (RelativeLayout) bottomLayout.findViewById(R.id.rl_section_root);
        brightnessRoot = (RelativeLayout) bottomLayout.findViewById(R.id.rl_brightness_root);
        setupRoot = (RelativeLayout) bottomLayout.findViewById(R.id.rl_setup_root);
        commentRoot = (RelativeLayout) bottomLayout.findViewById(R.id.rl_comment_root);
        // The comment button's visibility is decided once, at creation, from teen mode.
        if (TeenModeManager.getTeenModeActive()) {
            commentRoot.setVisibility(GONE);
        } else {
            commentRoot.setVisibility(VISIBLE);
        }
        addView(bottomLayout);
        onModeChanged(false);
        // Must run last, because it attaches to the seek bars and root views found above.
        initListeners();
    }

    @NonNull
    private OnClickListener getOnClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_automatic_add_btn) {
                    automaticSeekBar.setProgress(automaticSeekBar.getProgress() + 1);
                    ClickRecordUtil.trackReadAutoAdd(v.getContext());
                } else if (v.getId() == R.id.iv_automatic_minus_btn) {
                    automaticSeekBar.setProgress(automaticSeekBar.getProgress() - 1);
                    ClickRecordUtil.trackReadAutoMinus(v.getContext());
                }
            }
        };
    }

    public final void setButtonDrawable(Button btn, int drawable) {
        setButtonDrawableAndText(btn, drawable, -1);
    }

    /**
     * Sets the drawable as the button's top compound drawable at its minimum size;
     * setCompoundDrawables needs the bounds set first. A resId of -1, which is what
     * setButtonDrawable passes, leaves the text unchanged.
     */
    public final void setButtonDrawableAndText(Button btn, int drawable, int resId) {
        Drawable d = mContext.getResources().getDrawable(drawable);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        btn.setCompoundDrawables(null, d, null, null);
        if (-1 != resId) {
            btn.setText(resId);
        }
    }

    public final void applyConfigStyle() {
        applyStyle(ReadConfig.getReadMode());
    }

    public final void applyStyle(int readMode) {
    }

    public final void initAutomaticView() {
        automaticAddButton = (ImageView) automaticView.findViewById(R.id.iv_automatic_add_btn);
        automaticMinusButton = (ImageView) automaticView.findViewById(R.id.iv_automatic_minus_btn);
        automaticSeekBar = (SeekBar) automaticView.findViewById(R.id.sb_automatic_progress);
        // Restores the saved speed as a zero-based position, so a saved 3 becomes position 2. The
        // change listener is attached later in initListeners, so this does not write back to
        // ReadConfig.
        automaticSeekBar.setProgress(ReadConfig.getAutoTime() - 1);
        automaticAddButton.setOnClickListener(getOnClickListener());
        automaticMinusButton.setOnClickListener(getOnClickListener());
    }

    public final void initListeners() {
        // Changes made while the user drags are ignored, and the value is saved and announced once
        // on release. Changes from the add and minus buttons happen outside a drag, so they are
        // saved immediately.
        automaticSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public boolean isTracking = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!isTracking) {
                    int value = progress + 1;
                    ReadConfig.setAutoTime(value);
                    if (automaticReadListener != null) {
                        automaticReadListener.onAutoTimeChanged(value);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                ReadConfig.setAutoTime(seekBar.getProgress() + 1);
                if (automaticReadListener != null) {
                    automaticReadListener.onAutoTimeChanged(seekBar.getProgress() + 1);
                }
            }
        });
        // 进度
        sectionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public boolean isTracking = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows one-based page of total; progress 4 with max 19 shows 5/20.
                progressText.setText((progress + 1) + "/" + (seekBar.getMax() + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // Without a tag, setProgress or updateProgress has never run, so nothing is
                // reported. The offset and the raw zero-based position are passed as-is.
                if (progressListener != null && seekBar.getTag() != null) {
                    progressListener.onProgressChanged(StringUtils.toInt(seekBar.getTag()), seekBar.getProgress());
                }
            }
        });

        sectionRoot.setOnClickListener(createModeClickListener(ReadBottomMode.SECTION));
        commentRoot.setOnClickListener(createModeClickListener(ReadBottomMode.COMMENT));
        setupRoot.setOnClickListener(createModeClickListener(ReadBottomMode.SETUP));
        brightnessRoot.setOnClickListener(createModeClickListener(ReadBottomMode.LIGHT));
        sectionLeftImage.setOnClickListener(createModeClickListener(ReadBottomMode.LEFT_SECTION));
        sectionRightImage.setOnClickListener(createModeClickListener(ReadBottomMode.RIGHT_SECTION));
    }

    @NonNull
    public final View.OnClickListener createModeClickListener(final ReadBottomMode mode) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readBottomListener != null) {
                    readBottomListener.onModeClick(mode);
                }
            }
        };
    }

    public void setAutomaticReadListener(IAutomaticReadListener automaticListener) {
        this.automaticReadListener = automaticListener;
    }

    /**
     * Stores the original length and read length as tags, and maps pages 1..count to bar positions
     * 0..count-1. For example, appReadCount 20 and appCurRead 5 give max 19, progress 4 and the
     * text 5/20. A null entity changes nothing.
     */
    public void setProgress(ReadMangaEntity entity) {
        if (entity == null) {
            return;
        }
        sectionSeekBar.setTag(R.id.tag_read_original, entity.getSeeOriginalReadLen());
        sectionSeekBar.setTag(entity.getSeeReadLen());
        sectionSeekBar.setMax(entity.getAppReadCount() - 1);
        sectionSeekBar.setProgress(entity.getAppCurRead() - 1);
        progressText.setText(entity.getAppCurRead() + "/" + entity.getAppReadCount());
    }

    public void setReadBottomListener(IReadBottomListener listener) {
        readBottomListener = listener;
    }

    public void setReadProgressListener(IReadProgressListener listener) {
        progressListener = listener;
    }

    public void setSecondaryProgress(int secondaryProgress) {
        if (sectionSeekBar != null) {
            sectionSeekBar.setSecondaryProgress(secondaryProgress);
        }
    }

    /**
     * Landscape takes the app-side page values through setProgress. Portrait sets only the offset
     * tag, the max from the server page count minus one, and the position from the server current
     * page. Either way the slice fields are then refreshed for the getters.
     */
    public void updateProgress(boolean isLandscape, ReadMangaEntity entity, int sliceY, int clipPage) {
        if (entity == null) {
            return;
        }
        if (isLandscape) {
            setProgress(entity);
            slicePage = entity.getAppCurRead();
        } else {
            this.sectionSeekBar.setTag(entity.getSeeReadLen());
            slicePage = entity.getServerCurRead();
            this.sectionSeekBar.setMax(entity.getServerReadCount() - 1);
            this.sectionSeekBar.setProgress(entity.getServerCurRead());
        }
        this.sliceY = sliceY;
        this.sliceClipPage = clipPage;
        this.sliceServerPage = entity.getServerCurRead();
        this.sliceSection = entity.getSectionId();
    }

    public interface IReadBottomListener {
        void onModeClick(ReadBottomMode mode);
    }

    public interface IReadProgressListener {
        /**
         * readLen is the bar's offset tag, and progress is the zero-based bar position.
         */
        void onProgressChanged(int readLen, int progress);
    }

    public enum ReadBottomMode {
        SECTION,
        LIGHT,
        COMMENT,
        SETUP,
        LEFT_SECTION,
        RIGHT_SECTION;

        ReadBottomMode() {
        }

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static ReadBottomMode[] getAllModes() {
            return new ReadBottomMode[]{SECTION, LIGHT, COMMENT, SETUP, LEFT_SECTION, RIGHT_SECTION};
        }
    }
}
