package com.soltetia.cartoon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltetia.cartoon.module.log.FireBaseEvent;

/**
 * Base of the home tabs and the other layout-id fragments. onCreate calls init(), onCreateView
 * inflates getLayoutId(), onViewCreated calls initView(view) then initListeners(). The host
 * (HomeActivity) switches tabs through onScreenHide, onScreenEveryVisiable and
 * onScreenFirstVisiable.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity, set on attach; null when the host is not a BaseActivity. */
    public BaseActivity activity;

    /** The root view inflated from getLayoutId(). */
    public View view;

    private boolean hide;

    private boolean visited;

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void initView(View view);

    public abstract void initListeners();

    /**
     * 当前页面名：用以自动打点统计
     */
    public String currentScreenName() {
        return "";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initView(view);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hide) {
            FireBaseEvent.trackScreen(getActivity(), currentScreenName());
        }
    }

    /**
     * The host hides (true) or shows (false) this tab.
     */
    public void onScreenHide(boolean hide) {
        this.hide = hide;
    }

    /**
     * Whether the host has this tab hidden.
     */
    public boolean isHide() {
        return hide;
    }

    /**
     * Called each time the host shows this tab.
     */
    public void onScreenEveryVisiable() {
        FireBaseEvent.trackScreen(getActivity(), currentScreenName());
    }

    /**
     * Called each time the host shows this tab, after onScreenEveryVisiable. Returns false on the
     * first call and true on every later one, so an override can do its first-show work once.
     */
    public boolean onScreenFirstVisiable() {
        boolean visitedBefore = visited;
        visited = true;
        return visitedBefore;
    }
}
