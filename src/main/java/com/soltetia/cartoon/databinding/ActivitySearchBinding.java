/*
 * Binds the twenty views of the activity_search layout into final fields that are looked up once.
 * They include three ListViews, a SearchAdWebView and a BaseLabelledLayout. inflate builds the
 * tree from the layout and passes its root to bind, and bind may also be called directly on an
 * existing tree. bind tries each id in turn: at the first missing one it throws with that id's
 * resource name, and otherwise it builds the binding from the RelativeLayout root and every found
 * view. Nothing is kept across calls, so each bind does a fresh full search.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.common.view.SearchAdWebView;

/**
 * 搜索页面
 */
public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as SearchAdWebView, so the layout must declare that class or a subclass under
     * ad_web_view, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SearchAdWebView adWebView;

    @NonNull
    public final EditText etOperatorName;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivEtCancel;

    @NonNull
    public final ImageView ivSearchIcon;

    @NonNull
    public final BaseLabelledLayout layoutSearchBabelle;

    /**
     * The three ListViews are separate fields of the same type. The constructor takes them in the
     * order history, content, searching, and that order must match the call in bind.
     */
    @NonNull
    public final ListView lvHistorySearch;

    @NonNull
    public final ListView lvSearchContent;

    @NonNull
    public final ListView lvSearching;

    @NonNull
    public final RelativeLayout rlAdContent;

    @NonNull
    public final RelativeLayout rlHistorySearch;

    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final RelativeLayout rlSearchLayout;

    @NonNull
    public final TextView tvChoice;

    @NonNull
    public final TextView tvCleanHistorySearch;

    @NonNull
    public final TextView tvHistorySearch;

    /**
     * Declared as plain View, not TextView, so only View methods are available without a cast.
     */
    @NonNull
    public final View tvHistorySearchLine;

    @NonNull
    public final TextView tvOperator;

    @NonNull
    public final TextView tvSearchTextPrompt;

    @NonNull
    public final View vLine;

    /**
     * Takes twenty views plus the root, and many of them share a type. The argument order in bind
     * is therefore the only thing tying each id to its field.
     */
    private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull SearchAdWebView adWebView,
            @NonNull EditText etOperatorName, @NonNull ImageView ivContent, @NonNull ImageView ivEtCancel,
            @NonNull ImageView ivSearchIcon, @NonNull BaseLabelledLayout layoutSearchBabelle,
            @NonNull ListView lvHistorySearch, @NonNull ListView lvSearchContent, @NonNull ListView lvSearching,
            @NonNull RelativeLayout rlAdContent, @NonNull RelativeLayout rlHistorySearch,
            @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout rlSearchLayout, @NonNull TextView tvChoice,
            @NonNull TextView tvCleanHistorySearch, @NonNull TextView tvHistorySearch,
            @NonNull View tvHistorySearchLine, @NonNull TextView tvOperator, @NonNull TextView tvSearchTextPrompt,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.adWebView = adWebView;
        this.etOperatorName = etOperatorName;
        this.ivContent = ivContent;
        this.ivEtCancel = ivEtCancel;
        this.ivSearchIcon = ivSearchIcon;
        this.layoutSearchBabelle = layoutSearchBabelle;
        this.lvHistorySearch = lvHistorySearch;
        this.lvSearchContent = lvSearchContent;
        this.lvSearching = lvSearching;
        this.rlAdContent = rlAdContent;
        this.rlHistorySearch = rlHistorySearch;
        this.rlLayout = rlLayout;
        this.rlSearchLayout = rlSearchLayout;
        this.tvChoice = tvChoice;
        this.tvCleanHistorySearch = tvCleanHistorySearch;
        this.tvHistorySearch = tvHistorySearch;
        this.tvHistorySearchLine = tvHistorySearchLine;
        this.tvOperator = tvOperator;
        this.tvSearchTextPrompt = tvSearchTextPrompt;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind cast and stored, typed narrower than
        // ViewBinding requires.
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not resolved against any container.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root rather than the parent.
        // parent is still passed so that layout params suited to it are generated.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so the exception can name a missing one.
        int id;
        missingId:
        {
            // With ad_web_view present and et_operator_name absent, the block is left at the
            // second check with id equal to R.id.et_operator_name.
            id = R.id.ad_web_view;
            // findChildViewById is generic, so a view of another class under this id surfaces as
            // ClassCastException at this assignment, not as the missing-view error.
            SearchAdWebView adWebView = ViewBindings.findChildViewById(rootView, id);
            if (adWebView == null) {
                break missingId;
            }

            id = R.id.et_operator_name;
            EditText etOperatorName = ViewBindings.findChildViewById(rootView, id);
            if (etOperatorName == null) {
                break missingId;
            }

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_et_cancel;
            ImageView ivEtCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivEtCancel == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.layout_search_babelle;
            // Uses the same generic lookup, typed to BaseLabelledLayout. The binding does not read
            // its contents; it only stores the reference.
            BaseLabelledLayout layoutSearchBabelle = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchBabelle == null) {
                break missingId;
            }

            id = R.id.lv_history_search;
            ListView lvHistorySearch = ViewBindings.findChildViewById(rootView, id);
            if (lvHistorySearch == null) {
                break missingId;
            }

            id = R.id.lv_search_content;
            ListView lvSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (lvSearchContent == null) {
                break missingId;
            }

            id = R.id.lv_searching;
            ListView lvSearching = ViewBindings.findChildViewById(rootView, id);
            if (lvSearching == null) {
                break missingId;
            }

            id = R.id.rl_ad_content;
            RelativeLayout rlAdContent = ViewBindings.findChildViewById(rootView, id);
            if (rlAdContent == null) {
                break missingId;
            }

            id = R.id.rl_history_search;
            RelativeLayout rlHistorySearch = ViewBindings.findChildViewById(rootView, id);
            if (rlHistorySearch == null) {
                break missingId;
            }

            id = R.id.rl_layout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.rl_search_layout;
            RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchLayout == null) {
                break missingId;
            }

            id = R.id.tv_choice;
            TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
            if (tvChoice == null) {
                break missingId;
            }

            id = R.id.tv_clean_history_search;
            TextView tvCleanHistorySearch = ViewBindings.findChildViewById(rootView, id);
            if (tvCleanHistorySearch == null) {
                break missingId;
            }

            id = R.id.tv_history_search;
            TextView tvHistorySearch = ViewBindings.findChildViewById(rootView, id);
            if (tvHistorySearch == null) {
                break missingId;
            }

            id = R.id.tv_history_search_line;
            // Looked up as plain View, so any view class under tv_history_search_line is accepted.
            View tvHistorySearchLine = ViewBindings.findChildViewById(rootView, id);
            if (tvHistorySearchLine == null) {
                break missingId;
            }

            id = R.id.tv_operator;
            TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
            if (tvOperator == null) {
                break missingId;
            }

            id = R.id.tv_search_text_prompt;
            TextView tvSearchTextPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTextPrompt == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeeded; the root cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new ActivitySearchBinding((RelativeLayout) rootView, adWebView, etOperatorName, ivContent,
                    ivEtCancel, ivSearchIcon, layoutSearchBabelle, lvHistorySearch, lvSearchContent, lvSearching,
                    rlAdContent, rlHistorySearch, rlLayout, rlSearchLayout, tvChoice, tvCleanHistorySearch,
                    tvHistorySearch, tvHistorySearchLine, tvOperator, tvSearchTextPrompt, vLine);
        }
        // Only reached through a break, so id always holds the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full package:type/entry resource name,
        // ending in id/et_operator_name for the case above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
