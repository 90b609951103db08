/*
 * Binds the single ListView of the activity_self_wallet layout to a final field, with a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind throws with the
 * resource name of lv_content if that view is absent, and the root cast fails if the layout root
 * is not a LinearLayout.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;

/**
 * 个人钱包
 */
public final class ActivitySelfWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvContent;

    private ActivitySelfWalletBinding(@NonNull LinearLayout rootView, @NonNull ListView lvContent) {
        this.rootView = rootView;
        this.lvContent = lvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelfWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelfWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as this layout's root; a non-null parent is
        // needed when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_self_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelfWalletBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so the exception can name a missing one.
        int id;
        missingId:
        {
            id = R.id.lv_content;
            ListView lvContent = ViewBindings.findChildViewById(rootView, id);
            if (lvContent == null) {
                break missingId;
            }

            return new ActivitySelfWalletBinding((LinearLayout) rootView, lvContent);
        }
        // Only reached when lv_content was not found, so the message always names lv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
