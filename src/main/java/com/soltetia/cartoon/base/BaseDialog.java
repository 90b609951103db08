package com.soltetia.cartoon.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the app's dialogs. The constructor inflates the layout the subclass names, makes it the
 * content view, and then runs the subclass's setup hooks, so the views are bound by the time the
 * subclass constructor body runs. The layout comes from getLayoutId(int), getLayoutResId(int) or
 * resolveLayout(int), whichever the subclass overrides; each is given the layout id passed to the
 * three-argument constructor (0 for the two-argument one).
 */
public abstract class BaseDialog extends Dialog {

    /** What a dialog is for; SimpleDialog downloads an app update when it is DOWNLOAD. */
    public enum DialogType {
        NORMAL,
        DOWNLOAD
    }

    public Context context;

    public Context mContext;

    /** The inflated layout, the child of the window's content frame. */
    public View contentView;

    /** The same view as contentView. */
    public View rootView;

    private DialogType dialogType = DialogType.NORMAL;

    public BaseDialog(Context context, int themeResId) {
        this(context, themeResId, 0);
    }

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.context = context;
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(getLayoutId(layoutResId), null);
        rootView = contentView;
        setContentView(contentView);
        setupContentLayout();
        initView();
        initViews();
        initData();
        initListener();
        initListeners();
        bindListeners();
        bindClickListeners();
        setListeners();
    }

    /**
     * The layout to inflate; layoutResId is the id given to the constructor.
     */
    public int getLayoutId(int layoutResId) {
        return getLayoutResId(layoutResId);
    }

    public int getLayoutResId(int layoutResId) {
        return resolveLayout(layoutResId);
    }

    public int resolveLayout(int layoutResId) {
        return layoutResId;
    }

    /** Adjusts the content view's layout params; runs right after setContentView. */
    public void setupContentLayout() {
    }

    /** Finds the views. */
    public void initView() {
    }

    /** Finds the views; runs after initView. */
    public void initViews() {
    }

    /** Fills the views; runs after initViews. */
    public void initData() {
    }

    /** Sets the listeners; initListener, initListeners, bindListeners, bindClickListeners and
     * setListeners run in that order, after initData. */
    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void bindClickListeners() {
    }

    public void setListeners() {
    }

    /**
     * Sizes the dialog to its content; runs after each show, once the content has been measured.
     */
    public void adjustSize() {
    }

    @Override
    public void show() {
        super.show();
        contentView.post(new Runnable() {
            @Override
            public void run() {
                adjustSize();
            }
        });
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }
}
