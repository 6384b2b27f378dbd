/*
 * Gives typed access to the activity_premium_subscription layout: its RelativeLayout root and four
 * child views found by id. The two inflate overloads differ only in whether a parent is supplied,
 * and both end in bind. bind is where each child is resolved and checked, and the constructor is
 * reached only after all four lookups succeed. Because the fields are final and are set once, a
 * binding stays tied to the view tree it was built from; inflating again yields a separate
 * instance.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

public final class ActivityPremiumSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttomlayout;

  @NonNull
  public final MaterialButton premiumbutton;

  @NonNull
  public final AppCompatTextView priceinfo;

  @NonNull
  public final RatingBar ratingBar;

  private ActivityPremiumSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttomlayout, @NonNull MaterialButton premiumbutton,
      @NonNull AppCompatTextView priceinfo, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.buttomlayout = buttomlayout;
    this.premiumbutton = premiumbutton;
    this.priceinfo = priceinfo;
    this.ratingBar = ratingBar;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so the value passed to bind is always the inflated layout
    // root; when attachToParent is true, addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_premium_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // On a null result the break jumps past the return to the error code, with id still holding
    // the id that was just searched for; for example, a layout without rating_bar gets through
    // three checks and fails on the fourth.
    missingId: {
      id = R.id.buttomlayout;
      LinearLayout buttomlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttomlayout == null) {
        break missingId;
      }

      id = R.id.premiumbutton;
      MaterialButton premiumbutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumbutton == null) {
        break missingId;
      }

      id = R.id.priceinfo;
      AppCompatTextView priceinfo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfo == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast requires the root to be a
      // RelativeLayout and otherwise throws ClassCastException.
      return new ActivityPremiumSubscriptionBinding((RelativeLayout) rootView, buttomlayout,
          premiumbutton, priceinfo, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
