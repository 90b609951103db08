/*
 * Wraps an inflated lv_head_self_recharge layout in an object whose final fields hold each
 * required view, so callers read views from fields instead of searching the tree. Both inflate
 * overloads end in bind. bind finds each child by id, wraps the included wallet section in its own
 * LvHeadSelfRechargeWalletBinding, and calls the private constructor only after every lookup has
 * succeeded. A layout missing any required id fails inside bind with a NullPointerException naming
 * that id, so the layout XML and this class have to change together.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;

/**
 * The constructor is private, so instances come only from bind. Each field is assigned once and
 * never reassigned, which ties a binding to the single view tree it was built from.
 */
public final class LvHeadSelfRechargeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts it to RelativeLayout, so a layout
     * whose top element has another type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etAdsHost;

    @NonNull
    public final EditText etClubHost;

    @NonNull
    public final EditText etIpHost;

    @NonNull
    public final EditText etMangaHost;

    @NonNull
    public final EditText etPayHost;

    @NonNull
    public final EditText etSubAccountHost;

    @NonNull
    public final EditText etVerHost;

    /**
     * Binding for the included wallet section, built by LvHeadSelfRechargeWalletBinding.bind on
     * the view found under ic_wallet. That section's child views are reached through this object,
     * not through fields of this class.
     */
    @NonNull
    public final LvHeadSelfRechargeWalletBinding icWallet;

    @NonNull
    public final ImageView imgEdit;

    @NonNull
    public final View lineSpace;

    @NonNull
    public final LinearLayout llHost;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llVipState;

    @NonNull
    public final RelativeLayout rlHead;

    /**
     * Same object as rootView. It is taken from the root itself rather than looked up by id.
     */
    @NonNull
    public final RelativeLayout rlHeadSelf;

    @NonNull
    public final RelativeLayout rlLogin;

    @NonNull
    public final SimpleDraweeView sdvHead;

    @NonNull
    public final TextView tvAdsHost;

    @NonNull
    public final TextView tvClubHost;

    @NonNull
    public final TextView tvIpHost;

    @NonNull
    public final TextView tvLoginReg;

    @NonNull
    public final TextView tvMangaHost;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPayHost;

    @NonNull
    public final TextView tvSubAccountHost;

    @NonNull
    public final TextView tvVerHost;

    /**
     * Arguments are positional and many share a type, so the call in bind must list them in
     * exactly this order. Swapping two EditText or TextView arguments would still compile but
     * would put the wrong view in a field.
     */
    private LvHeadSelfRechargeBinding(@NonNull RelativeLayout rootView, @NonNull EditText etAdsHost,
            @NonNull EditText etClubHost, @NonNull EditText etIpHost, @NonNull EditText etMangaHost,
            @NonNull EditText etPayHost, @NonNull EditText etSubAccountHost, @NonNull EditText etVerHost,
            @NonNull LvHeadSelfRechargeWalletBinding icWallet, @NonNull ImageView imgEdit, @NonNull View lineSpace,
            @NonNull LinearLayout llHost, @NonNull LinearLayout llName, @NonNull LinearLayout llVipState,
            @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlHeadSelf, @NonNull RelativeLayout rlLogin,
            @NonNull SimpleDraweeView sdvHead, @NonNull TextView tvAdsHost, @NonNull TextView tvClubHost,
            @NonNull TextView tvIpHost, @NonNull TextView tvLoginReg, @NonNull TextView tvMangaHost,
            @NonNull TextView tvName, @NonNull TextView tvPayHost, @NonNull TextView tvSubAccountHost,
            @NonNull TextView tvVerHost) {
        this.rootView = rootView;
        this.etAdsHost = etAdsHost;
        this.etClubHost = etClubHost;
        this.etIpHost = etIpHost;
        this.etMangaHost = etMangaHost;
        this.etPayHost = etPayHost;
        this.etSubAccountHost = etSubAccountHost;
        this.etVerHost = etVerHost;
        this.icWallet = icWallet;
        this.imgEdit = imgEdit;
        this.lineSpace = lineSpace;
        this.llHost = llHost;
        this.llName = llName;
        this.llVipState = llVipState;
        this.rlHead = rlHead;
        this.rlHeadSelf = rlHeadSelf;
        this.rlLogin = rlLogin;
        this.sdvHead = sdvHead;
        this.tvAdsHost = tvAdsHost;
        this.tvClubHost = tvClubHost;
        this.tvIpHost = tvIpHost;
        this.tvLoginReg = tvLoginReg;
        this.tvMangaHost = tvMangaHost;
        this.tvName = tvName;
        this.tvPayHost = tvPayHost;
        this.tvSubAccountHost = tvSubAccountHost;
        this.tvVerHost = tvVerHost;
    }

    /**
     * Returns the RelativeLayout type rather than plain View, so callers get the narrower type
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached. The caller has to add it to a hierarchy itself.
     */
    @NonNull
    public static LvHeadSelfRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvHeadSelfRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. parent only supplies layout
        // params here, and the view is added by hand below. With attachToRoot true, inflate would
        // return parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.lv_head_self_recharge, parent, false);
        // parent must be non-null whenever attachToParent is true, because it is dereferenced
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvHeadSelfRechargeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.et_ads_host;
            // The lookup searches below rootView, so the root's own id is never matched. That is
            // why rlHeadSelf is taken directly from rootView further down.
            EditText etAdsHost = ViewBindings.findChildViewById(rootView, id);
            if (etAdsHost == null) {
                break missingId;
            }

            id = R.id.et_club_host;
            EditText etClubHost = ViewBindings.findChildViewById(rootView, id);
            if (etClubHost == null) {
                break missingId;
            }

            id = R.id.et_ip_host;
            EditText etIpHost = ViewBindings.findChildViewById(rootView, id);
            if (etIpHost == null) {
                break missingId;
            }

            id = R.id.et_manga_host;
            EditText etMangaHost = ViewBindings.findChildViewById(rootView, id);
            if (etMangaHost == null) {
                break missingId;
            }

            id = R.id.et_pay_host;
            EditText etPayHost = ViewBindings.findChildViewById(rootView, id);
            if (etPayHost == null) {
                break missingId;
            }

            id = R.id.et_sub_account_host;
            EditText etSubAccountHost = ViewBindings.findChildViewById(rootView, id);
            if (etSubAccountHost == null) {
                break missingId;
            }

            id = R.id.et_ver_host;
            EditText etVerHost = ViewBindings.findChildViewById(rootView, id);
            if (etVerHost == null) {
                break missingId;
            }

            id = R.id.ic_wallet;
            View icWallet = ViewBindings.findChildViewById(rootView, id);
            if (icWallet == null) {
                break missingId;
            }
            // Binding the wallet here means a child missing inside that section throws from the
            // wallet's own bind, with that child's id, before any later id in this method is
            // checked. For example, an absent tv_coin is reported even if tv_name is also absent.
            LvHeadSelfRechargeWalletBinding binding_icWallet = LvHeadSelfRechargeWalletBinding.bind(icWallet);

            id = R.id.img_edit;
            ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.line_space;
            View lineSpace = ViewBindings.findChildViewById(rootView, id);
            if (lineSpace == null) {
                break missingId;
            }

            id = R.id.ll_host;
            LinearLayout llHost = ViewBindings.findChildViewById(rootView, id);
            if (llHost == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.ll_vip_state;
            LinearLayout llVipState = ViewBindings.findChildViewById(rootView, id);
            if (llVipState == null) {
                break missingId;
            }

            id = R.id.rl_head;
            RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            // No lookup or null check is needed because rootView is the method's argument. This
            // cast throws ClassCastException before rl_login and the later ids are checked if the
            // root is not a RelativeLayout.
            RelativeLayout rlHeadSelf = (RelativeLayout) rootView;

            id = R.id.rl_login;
            RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
            if (rlLogin == null) {
                break missingId;
            }

            id = R.id.sdv_head;
            SimpleDraweeView sdvHead = ViewBindings.findChildViewById(rootView, id);
            if (sdvHead == null) {
                break missingId;
            }

            id = R.id.tv_ads_host;
            TextView tvAdsHost = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsHost == null) {
                break missingId;
            }

            id = R.id.tv_club_host;
            TextView tvClubHost = ViewBindings.findChildViewById(rootView, id);
            if (tvClubHost == null) {
                break missingId;
            }

            id = R.id.tv_ip_host;
            TextView tvIpHost = ViewBindings.findChildViewById(rootView, id);
            if (tvIpHost == null) {
                break missingId;
            }

            id = R.id.tv_login_reg;
            TextView tvLoginReg = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginReg == null) {
                break missingId;
            }

            id = R.id.tv_manga_host;
            TextView tvMangaHost = ViewBindings.findChildViewById(rootView, id);
            if (tvMangaHost == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_pay_host;
            TextView tvPayHost = ViewBindings.findChildViewById(rootView, id);
            if (tvPayHost == null) {
                break missingId;
            }

            id = R.id.tv_sub_account_host;
            TextView tvSubAccountHost = ViewBindings.findChildViewById(rootView, id);
            if (tvSubAccountHost == null) {
                break missingId;
            }

            id = R.id.tv_ver_host;
            TextView tvVerHost = ViewBindings.findChildViewById(rootView, id);
            if (tvVerHost == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. rootView and rlHeadSelf are
            // passed in as the same object.
            return new LvHeadSelfRechargeBinding((RelativeLayout) rootView, etAdsHost, etClubHost, etIpHost,
                    etMangaHost, etPayHost, etSubAccountHost, etVerHost, binding_icWallet, imgEdit, lineSpace, llHost,
                    llName, llVipState, rlHead, rlHeadSelf, rlLogin, sdvHead, tvAdsHost, tvClubHost, tvIpHost,
                    tvLoginReg, tvMangaHost, tvName, tvPayHost, tvSubAccountHost, tvVerHost);
        }
        // id still holds the value set just before the failed lookup. For example, if et_ip_host
        // and tv_name are both absent, the block exits at et_ip_host and the message ends in its
        // full resource name, of the form package:id/et_ip_host.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
