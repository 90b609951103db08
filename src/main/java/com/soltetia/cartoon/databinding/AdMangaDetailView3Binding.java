/*
 * Binds the ad_manga_detail_view3 layout, a RelativeLayout holding an AdWebView, a tag image and a
 * close button, to typed final fields. Bind checks the three ids in that order and throws a
 * NullPointerException naming the first one missing. Inflate builds the layout and delegates to
 * bind.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class AdMangaDetailView3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Must be an AdWebView. A view with this id but another class makes bind throw
     * ClassCastException instead of reporting it as missing.
     */
    @NonNull
    public final AdWebView adwebview;

    @NonNull
    public final RecycledImageView ivAdTag;

    @NonNull
    public final ImageView ivClose;

    private AdMangaDetailView3Binding(@NonNull RelativeLayout rootView,
            @NonNull AdWebView adwebview, @NonNull RecycledImageView ivAdTag,
            @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.adwebview = adwebview;
        this.ivAdTag = ivAdTag;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdMangaDetailView3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdMangaDetailView3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root, not the parent. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ad_manga_detail_view3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdMangaDetailView3Binding bind(@NonNull View rootView) {
        // Breaks out to report the first required child view that is missing.
        int id;
        // Lookups run in field order and stop at the first null. With adwebview missing, id stays
        // R.id.adwebview and neither iv_ad_tag nor iv_close is searched.
        missingId: {
            id = R.id.adwebview;
            AdWebView adwebview = ViewBindings.findChildViewById(rootView, id);
            if (adwebview == null) {
                break missingId;
            }

            id = R.id.iv_ad_tag;
            RecycledImageView ivAdTag = ViewBindings.findChildViewById(rootView, id);
            if (ivAdTag == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Every lookup succeeded at this point, and the root is cast to RelativeLayout for
            // getRoot.
            return new AdMangaDetailView3Binding((RelativeLayout) rootView, adwebview, ivAdTag,
                    ivClose);
        }
        // The failing id is converted to its package:type/entry name so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
