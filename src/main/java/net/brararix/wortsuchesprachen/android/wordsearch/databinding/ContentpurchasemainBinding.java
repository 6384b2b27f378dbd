/*
 * Connects the views of the purchase content layout to typed fields: its root RelativeLayout, the
 * ad container and two MaterialButtons. It is used on its own through inflate, or through bind on
 * the included view that ActivityPurchaseMainBinding finds. bind checks the required views in a
 * fixed order, ad container, then monthlysubscription, then ontimepurchase, and throws for the
 * first one it cannot find, so the exception names only one missing id even when several are
 * absent.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

/**
 * Binding for contentpurchasemain, the layout included by activity_purchase_main: the banner
 * container and the two buttons that lead to the subscription and one-time purchase screens.
 */
public final class ContentpurchasemainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaterialButton monthlysubscription;

  @NonNull
  public final MaterialButton ontimepurchase;

  private ContentpurchasemainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull MaterialButton monthlysubscription,
      @NonNull MaterialButton ontimepurchase) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.monthlysubscription = monthlysubscription;
    this.ontimepurchase = ontimepurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentpurchasemainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root carries no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentpurchasemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.contentpurchasemain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentpurchasemainBinding bind(@NonNull View rootView) {
    // Records which lookup is running, so the exception after a break names that view's id.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches below rootView, not rootView itself.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.monthlysubscription;
      MaterialButton monthlysubscription = ViewBindings.findChildViewById(rootView, id);
      if (monthlysubscription == null) {
        break missingId;
      }

      id = R.id.ontimepurchase;
      MaterialButton ontimepurchase = ViewBindings.findChildViewById(rootView, id);
      if (ontimepurchase == null) {
        break missingId;
      }

      // bind expects the layout's RelativeLayout root; a view of another type throws
      // ClassCastException at this cast.
      return new ContentpurchasemainBinding((RelativeLayout) rootView, adViewContainer,
          monthlysubscription, ontimepurchase);
    }
    // Resolves the id to its resource name for the message, e.g. the name of R.id.ontimepurchase
    // when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
