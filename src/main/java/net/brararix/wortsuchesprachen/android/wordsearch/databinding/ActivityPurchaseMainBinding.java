/*
 * Connects the views of the purchase screen layout to typed fields: its root LinearLayout, the
 * toolbar and the included content layout, which is bound as a ContentpurchasemainBinding of its
 * own. The inflate overloads build the view tree and hand its root to bind, which looks up each
 * required view below the root and throws when one is absent.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

/**
 * Binding for activity_purchase_main. The included layout is bound by its own class and reached
 * through contentpurchasemain.
 */
public final class ActivityPurchaseMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentpurchasemainBinding contentpurchasemain;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPurchaseMainBinding(@NonNull LinearLayout rootView,
      @NonNull ContentpurchasemainBinding contentpurchasemain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentpurchasemain = contentpurchasemain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params matching it; attaching is done
    // by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purchase_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseMainBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first one that was
    // missing.
    int id;
    missingId: {
      // The include carries this id, so the lookup finds the included layout's root.
      id = R.id.contentpurchasemain;
      View contentpurchasemain = ViewBindings.findChildViewById(rootView, id);
      if (contentpurchasemain == null) {
        break missingId;
      }
      // Failure inside the included layout is reported by that class's own bind, with the id of
      // its missing view.
      ContentpurchasemainBinding binding_contentpurchasemain = ContentpurchasemainBinding.bind(contentpurchasemain);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's root; any other view throws ClassCastException.
      return new ActivityPurchaseMainBinding((LinearLayout) rootView, binding_contentpurchasemain,
          toolbar);
    }
    // getResourceName turns the id into its readable resource name, e.g. the name of R.id.toolbar
    // when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
