/*
 * Wraps the text-reading screen's layout and exposes each required child view as a typed final
 * field, so callers reach views without looking them up each time. Callers either inflate, which
 * builds the layout and hands its root to bind, or call bind directly on a root that is already
 * built. Bind resolves every id in a fixed order and passes all of them to the private
 * constructor, so a returned instance never holds a null field. The first id that cannot be found
 * stops binding with a NullPointerException that names it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.BeginLoadView;
import com.soltetia.cartoon.common.view.TxtReadLoadView;
import com.soltetia.cartoon.common.view.VitualKeyRelativeLayout;
import com.soltetia.cartoon.module.txtread.readview.AutoReadView;
import com.soltetia.cartoon.module.txtread.readview.SettingView;

public final class ActivityTxtReadBinding implements ViewBinding {
    /**
     * Root of the bound layout, returned by getRoot. Bind casts the view it is given to this type,
     * so a root of any other class fails with ClassCastException.
     */
    @NonNull
    private final VitualKeyRelativeLayout rootView;

    @NonNull
    public final AutoReadView autoReadView;

    @NonNull
    public final BeginLoadView beginLoadView;

    @NonNull
    public final FrameLayout flReadWidget;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivReadProgressLeft;

    @NonNull
    public final ImageView ivReadProgressRight;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout llTitleMore;

    @NonNull
    public final LinearLayout llTitleRight;

    @NonNull
    public final TxtReadLoadView loadView;

    @NonNull
    public final SeekBar readSeekBar;

    /**
     * This field is not looked up by id. Bind assigns the root view itself here, so this field and
     * getRoot refer to the same object.
     */
    @NonNull
    public final VitualKeyRelativeLayout rlBookReadRoot;

    @NonNull
    public final RelativeLayout rlReadProgress;

    @NonNull
    public final RelativeLayout rlRootTitle;

    @NonNull
    public final SettingView settingView;

    @NonNull
    public final TextView tvBookDetail;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvReadModel;

    @NonNull
    public final TextView tvReadProgress;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvSection;

    @NonNull
    public final TextView tvSetting;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after every required view has been found.
     * Arguments are stored as given, in the same order as the fields.
     */
    private ActivityTxtReadBinding(@NonNull VitualKeyRelativeLayout rootView,
            @NonNull AutoReadView autoReadView, @NonNull BeginLoadView beginLoadView,
            @NonNull FrameLayout flReadWidget, @NonNull ImageView ivBack,
            @NonNull ImageView ivDownload, @NonNull ImageView ivMore,
            @NonNull ImageView ivReadProgressLeft, @NonNull ImageView ivReadProgressRight,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llTitle,
            @NonNull LinearLayout llTitleMore, @NonNull LinearLayout llTitleRight,
            @NonNull TxtReadLoadView loadView, @NonNull SeekBar readSeekBar,
            @NonNull VitualKeyRelativeLayout rlBookReadRoot,
            @NonNull RelativeLayout rlReadProgress, @NonNull RelativeLayout rlRootTitle,
            @NonNull SettingView settingView, @NonNull TextView tvBookDetail,
            @NonNull TextView tvComment, @NonNull TextView tvReadModel,
            @NonNull TextView tvReadProgress, @NonNull TextView tvReport,
            @NonNull TextView tvSection, @NonNull TextView tvSetting, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.autoReadView = autoReadView;
        this.beginLoadView = beginLoadView;
        this.flReadWidget = flReadWidget;
        this.ivBack = ivBack;
        this.ivDownload = ivDownload;
        this.ivMore = ivMore;
        this.ivReadProgressLeft = ivReadProgressLeft;
        this.ivReadProgressRight = ivReadProgressRight;
        this.llBottom = llBottom;
        this.llTitle = llTitle;
        this.llTitleMore = llTitleMore;
        this.llTitleRight = llTitleRight;
        this.loadView = loadView;
        this.readSeekBar = readSeekBar;
        this.rlBookReadRoot = rlBookReadRoot;
        this.rlReadProgress = rlReadProgress;
        this.rlRootTitle = rlRootTitle;
        this.settingView = settingView;
        this.tvBookDetail = tvBookDetail;
        this.tvComment = tvComment;
        this.tvReadModel = tvReadModel;
        this.tvReadProgress = tvReadProgress;
        this.tvReport = tvReport;
        this.tvSection = tvSection;
        this.tvSetting = tvSetting;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the interface's return type to the layout's actual root class, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public VitualKeyRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached until
     * the caller attaches it.
     */
    @NonNull
    public static ActivityTxtReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because it is then
     * dereferenced directly.
     */
    @NonNull
    public static ActivityTxtReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a parent supply layout params, but it makes the call
        // return the layout's own root rather than the parent, and that root is the view bind
        // needs.
        View root = inflater.inflate(R.layout.activity_txt_read, parent, false);
        // Attaching by hand after inflation keeps root pointing at the inflated layout. With
        // attachToParent false, the caller is responsible for adding it later.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout. Each lookup searches rootView's descendants,
     * and the generic result is cast to the declared type. A view that carries the right id but
     * has a different class therefore raises ClassCastException instead of being skipped.
     */
    @NonNull
    public static ActivityTxtReadBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required child view that is missing.
        int id;
        // id is overwritten just before each lookup, so when a null result breaks out of the
        // block, id still holds the id that failed and later ids are never checked. For example,
        // if auto_read_view and begin_load_view are present but fl_read_widget is absent, the
        // third check breaks with id equal to R.id.fl_read_widget and the remaining lookups are
        // skipped.
        missingId: {
            id = R.id.auto_read_view;
            AutoReadView autoReadView = ViewBindings.findChildViewById(rootView, id);
            if (autoReadView == null) {
                break missingId;
            }

            id = R.id.begin_load_view;
            BeginLoadView beginLoadView = ViewBindings.findChildViewById(rootView, id);
            if (beginLoadView == null) {
                break missingId;
            }

            id = R.id.fl_read_widget;
            FrameLayout flReadWidget = ViewBindings.findChildViewById(rootView, id);
            if (flReadWidget == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_read_progress_left;
            ImageView ivReadProgressLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivReadProgressLeft == null) {
                break missingId;
            }

            id = R.id.iv_read_progress_right;
            ImageView ivReadProgressRight = ViewBindings.findChildViewById(rootView, id);
            if (ivReadProgressRight == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.ll_title_more;
            LinearLayout llTitleMore = ViewBindings.findChildViewById(rootView, id);
            if (llTitleMore == null) {
                break missingId;
            }

            id = R.id.ll_title_right;
            LinearLayout llTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (llTitleRight == null) {
                break missingId;
            }

            id = R.id.load_view;
            TxtReadLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.read_seek_bar;
            SeekBar readSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (readSeekBar == null) {
                break missingId;
            }

            // The root is cast here, between the seek bar and progress lookups. A wrong root type
            // therefore surfaces as ClassCastException only after the fourteen earlier ids have
            // all been found.
            VitualKeyRelativeLayout rlBookReadRoot = (VitualKeyRelativeLayout) rootView;

            id = R.id.rl_read_progress;
            RelativeLayout rlReadProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlReadProgress == null) {
                break missingId;
            }

            id = R.id.rl_root_title;
            RelativeLayout rlRootTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlRootTitle == null) {
                break missingId;
            }

            id = R.id.setting_view;
            SettingView settingView = ViewBindings.findChildViewById(rootView, id);
            if (settingView == null) {
                break missingId;
            }

            id = R.id.tv_book_detail;
            TextView tvBookDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_read_model;
            TextView tvReadModel = ViewBindings.findChildViewById(rootView, id);
            if (tvReadModel == null) {
                break missingId;
            }

            id = R.id.tv_read_progress;
            TextView tvReadProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvReadProgress == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_section;
            TextView tvSection = ViewBindings.findChildViewById(rootView, id);
            if (tvSection == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again for the rootView
            // argument, which gives the same object as rlBookReadRoot.
            return new ActivityTxtReadBinding((VitualKeyRelativeLayout) rootView, autoReadView,
                    beginLoadView, flReadWidget, ivBack, ivDownload, ivMore, ivReadProgressLeft,
                    ivReadProgressRight, llBottom, llTitle, llTitleMore, llTitleRight, loadView,
                    readSeekBar, rlBookReadRoot, rlReadProgress, rlRootTitle, settingView,
                    tvBookDetail, tvComment, tvReadModel, tvReadProgress, tvReport, tvSection,
                    tvSetting, tvTitle);
        }
        // Converts the numeric id into its resource name in package:type/entry form, for example
        // one ending in id/fl_read_widget, so the message names the missing view instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Each bind reports at most one missing view, the first in lookup order, even when several
        // are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
