/*
 * Binds the activity_setting layout under a RelativeLayout root: an included title, wrapped in its
 * own LayoutTitleBinding, and a ListView. inflate builds the tree and passes its root to bind.
 * bind either returns with both fields set or throws naming the first missing id.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 设置页面
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the nested title binding built from the view under ic_title, not that view itself.
     */
    @NonNull
    public final LayoutTitleBinding icTitle;

    @NonNull
    public final ListView lvSetting;

    private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull LayoutTitleBinding icTitle,
            @NonNull ListView lvSetting) {
        this.rootView = rootView;
        this.icTitle = icTitle;
        this.lvSetting = lvSetting;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Adding to parent happens after inflating, so bind always receives the layout root.
        // attachToParent set to true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so the exception can name a missing one.
        int id;
        missingId:
        {
            id = R.id.ic_title;
            View icTitle = ViewBindings.findChildViewById(rootView, id);
            if (icTitle == null) {
                break missingId;
            }
            // Built before lv_setting is looked up, so a missing lv_setting still throws after the
            // title binding was created.
            LayoutTitleBinding binding_icTitle = LayoutTitleBinding.bind(icTitle);

            id = R.id.lv_setting;
            ListView lvSetting = ViewBindings.findChildViewById(rootView, id);
            if (lvSetting == null) {
                break missingId;
            }

            return new ActivitySettingBinding((RelativeLayout) rootView, binding_icTitle, lvSetting);
        }
        // Names ic_title if it was absent, and lv_setting otherwise, since lookups stop at the
        // first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
