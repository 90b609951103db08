/*
 * Holds typed references to the views of the frg_book layout. inflate builds the view tree from
 * R.layout.frg_book and passes its root to bind. bind finds each required child by id and wraps
 * the error area in its own ViewRequestErrorBinding. All public fields are final and set once in
 * the private constructor, so a binding object exists only when every view was found. The root
 * must be a RelativeLayout because bind casts it.
 */
package com.soltetia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.view.BookClassifyView2;

public final class FrgBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookClassifyView2 cfvBook;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRight;

  /**
   * Nested binding built from the child with id view_request_error; the raw view itself is not
   * kept as a field.
   */
  @NonNull
  public final ViewRequestErrorBinding viewRequestError;

  private FrgBookBinding(@NonNull RelativeLayout rootView, @NonNull BookClassifyView2 cfvBook,
      @NonNull Toolbar toolbar, @NonNull TextView tvRight,
      @NonNull ViewRequestErrorBinding viewRequestError) {
    this.rootView = rootView;
    this.cfvBook = cfvBook;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
    this.viewRequestError = viewRequestError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without parent layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind always receives the layout root rather than the
    // parent. When attachToParent is true the root is added through addView, which needs a
    // non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.frg_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if cfv_book is found but toolbar is not, the exception carries the
    // resource name of R.id.toolbar and later ids are never searched.
    missingId: {
      id = R.id.cfv_book;
      BookClassifyView2 cfvBook = ViewBindings.findChildViewById(rootView, id);
      if (cfvBook == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_request_error;
      View viewRequestError = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestError == null) {
        break missingId;
      }
      ViewRequestErrorBinding binding_viewRequestError = ViewRequestErrorBinding.bind(viewRequestError);

      return new FrgBookBinding((RelativeLayout) rootView, cfvBook, toolbar, tvRight,
          binding_viewRequestError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
