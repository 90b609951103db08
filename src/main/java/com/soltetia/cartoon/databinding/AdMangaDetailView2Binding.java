/*
 * Binds the ad_manga_detail_view2 layout to typed final fields: head, tag, close and iv_gdt views
 * under a RelativeLayout root. Bind checks the four ids in that order and throws a
 * NullPointerException naming the first one absent. Inflate only creates the layout and delegates
 * to bind.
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
import com.soltetia.cartoon.common.view.ClickXYSimpleDraweeView;
import com.soltetia.cartoon.common.view.RecycledImageView;

public final class AdMangaDetailView2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as ClickXYSimpleDraweeView, so the view with this id must be of that class.
     * Otherwise the typed lookup in bind fails with ClassCastException rather than returning null.
     */
    @NonNull
    public final ClickXYSimpleDraweeView ivAdHead;

    @NonNull
    public final RecycledImageView ivAdTag;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGdt;

    private AdMangaDetailView2Binding(@NonNull RelativeLayout rootView,
            @NonNull ClickXYSimpleDraweeView ivAdHead, @NonNull RecycledImageView ivAdTag,
            @NonNull ImageView ivClose, @NonNull ImageView ivGdt) {
        this.rootView = rootView;
        this.ivAdHead = ivAdHead;
        this.ivAdTag = ivAdTag;
        this.ivClose = ivClose;
        this.ivGdt = ivGdt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdMangaDetailView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdMangaDetailView2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root rather than the parent. That root is
        // then added by hand only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.ad_manga_detail_view2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdMangaDetailView2Binding bind(@NonNull View rootView) {
        // Breaks out to report the first required child view that is missing.
        int id;
        // id is updated before every lookup. If iv_gdt alone is missing, the first three checks
        // pass and the fourth breaks with id equal to R.id.iv_gdt.
        missingId: {
            id = R.id.iv_ad_head;
            ClickXYSimpleDraweeView ivAdHead = ViewBindings.findChildViewById(rootView, id);
            if (ivAdHead == null) {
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

            id = R.id.iv_gdt;
            ImageView ivGdt = ViewBindings.findChildViewById(rootView, id);
            if (ivGdt == null) {
                break missingId;
            }

            // Reached only when all four views were found. The root must be a RelativeLayout, or
            // the cast throws.
            return new AdMangaDetailView2Binding((RelativeLayout) rootView, ivAdHead, ivAdTag,
                    ivClose, ivGdt);
        }
        // Turns the failing id into its resource name so the exception identifies the missing view
        // by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
