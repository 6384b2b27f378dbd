/*
 * Binds the activity_premium_subscription_multi layout, whose RelativeLayout root holds seventeen
 * required child views. These are a shared bar, text block, button, price text and rating view,
 * plus card, header, button and price views that come in monthly, three-month and yearly sets.
 * inflate creates the tree and defers to bind, which finds each child by id in a fixed order and
 * passes them to the private constructor once all are found. If any child is absent, bind throws a
 * NullPointerException naming it. Callers must therefore keep this layout and bind in step when
 * adding or removing views.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

public final class ActivityPremiumSubscriptionMultiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttomlayout;

  /**
   * This field and the eleven below it form three sets of card, header, button and price views.
   * Their ids are spelled differently: cardviewthreemonths and premiumbuttonthreemonths end in
   * threemonths, while headerthreemonth and pricethreemonth end in threemonth. The layout must use
   * each spelling exactly or bind fails on that id.
   */
  @NonNull
  public final CardView cardviewmonthly;

  @NonNull
  public final CardView cardviewthreemonths;

  @NonNull
  public final CardView cardviewyearly;

  @NonNull
  public final LinearLayout headermonthly;

  @NonNull
  public final LinearLayout headerthreemonth;

  @NonNull
  public final LinearLayout headeryearly;

  @NonNull
  public final LinearLayout maintext;

  /**
   * Declared next to the per-plan buttons and looked up separately from them, so the layout needs
   * this button as well as the three plan buttons.
   */
  @NonNull
  public final MaterialButton premiumbutton;

  @NonNull
  public final MaterialButton premiumbuttonmonthly;

  @NonNull
  public final MaterialButton premiumbuttonthreemonths;

  @NonNull
  public final MaterialButton premiumbuttonyearly;

  @NonNull
  public final AppCompatTextView priceinfo;

  @NonNull
  public final AppCompatTextView pricemonthly;

  @NonNull
  public final AppCompatTextView pricethreemonth;

  @NonNull
  public final AppCompatTextView priceyearly;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Only bind calls this, after checking every argument for null, so the argument order here must
   * match the order of the return statement in bind.
   */
  private ActivityPremiumSubscriptionMultiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttomlayout, @NonNull CardView cardviewmonthly,
      @NonNull CardView cardviewthreemonths, @NonNull CardView cardviewyearly,
      @NonNull LinearLayout headermonthly, @NonNull LinearLayout headerthreemonth,
      @NonNull LinearLayout headeryearly, @NonNull LinearLayout maintext,
      @NonNull MaterialButton premiumbutton, @NonNull MaterialButton premiumbuttonmonthly,
      @NonNull MaterialButton premiumbuttonthreemonths, @NonNull MaterialButton premiumbuttonyearly,
      @NonNull AppCompatTextView priceinfo, @NonNull AppCompatTextView pricemonthly,
      @NonNull AppCompatTextView pricethreemonth, @NonNull AppCompatTextView priceyearly,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.buttomlayout = buttomlayout;
    this.cardviewmonthly = cardviewmonthly;
    this.cardviewthreemonths = cardviewthreemonths;
    this.cardviewyearly = cardviewyearly;
    this.headermonthly = headermonthly;
    this.headerthreemonth = headerthreemonth;
    this.headeryearly = headeryearly;
    this.maintext = maintext;
    this.premiumbutton = premiumbutton;
    this.premiumbuttonmonthly = premiumbuttonmonthly;
    this.premiumbuttonthreemonths = premiumbuttonthreemonths;
    this.premiumbuttonyearly = premiumbuttonyearly;
    this.priceinfo = priceinfo;
    this.pricemonthly = pricemonthly;
    this.pricethreemonth = pricethreemonth;
    this.priceyearly = priceyearly;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params from the resource are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that the root, not the parent, is what bind receives.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium_subscription_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in field order, and the first null breaks out with its id still in
    // id. For example, if cardviewyearly and priceyearly are both missing, the block gets past
    // cardviewmonthly and cardviewthreemonths, stops at cardviewyearly, and the message names
    // cardviewyearly only.
    missingId: {
      id = R.id.buttomlayout;
      LinearLayout buttomlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttomlayout == null) {
        break missingId;
      }

      id = R.id.cardviewmonthly;
      // findChildViewById searches the views under rootView. Its generic result is cast to
      // CardView on assignment, so a view of another class under this id throws ClassCastException
      // instead of returning null.
      CardView cardviewmonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardviewmonthly == null) {
        break missingId;
      }

      id = R.id.cardviewthreemonths;
      CardView cardviewthreemonths = ViewBindings.findChildViewById(rootView, id);
      if (cardviewthreemonths == null) {
        break missingId;
      }

      id = R.id.cardviewyearly;
      CardView cardviewyearly = ViewBindings.findChildViewById(rootView, id);
      if (cardviewyearly == null) {
        break missingId;
      }

      id = R.id.headermonthly;
      LinearLayout headermonthly = ViewBindings.findChildViewById(rootView, id);
      if (headermonthly == null) {
        break missingId;
      }

      id = R.id.headerthreemonth;
      LinearLayout headerthreemonth = ViewBindings.findChildViewById(rootView, id);
      if (headerthreemonth == null) {
        break missingId;
      }

      id = R.id.headeryearly;
      LinearLayout headeryearly = ViewBindings.findChildViewById(rootView, id);
      if (headeryearly == null) {
        break missingId;
      }

      id = R.id.maintext;
      LinearLayout maintext = ViewBindings.findChildViewById(rootView, id);
      if (maintext == null) {
        break missingId;
      }

      id = R.id.premiumbutton;
      MaterialButton premiumbutton = ViewBindings.findChildViewById(rootView, id);
      if (premiumbutton == null) {
        break missingId;
      }

      id = R.id.premiumbuttonmonthly;
      MaterialButton premiumbuttonmonthly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonmonthly == null) {
        break missingId;
      }

      id = R.id.premiumbuttonthreemonths;
      MaterialButton premiumbuttonthreemonths = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonthreemonths == null) {
        break missingId;
      }

      id = R.id.premiumbuttonyearly;
      MaterialButton premiumbuttonyearly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonyearly == null) {
        break missingId;
      }

      id = R.id.priceinfo;
      AppCompatTextView priceinfo = ViewBindings.findChildViewById(rootView, id);
      if (priceinfo == null) {
        break missingId;
      }

      id = R.id.pricemonthly;
      AppCompatTextView pricemonthly = ViewBindings.findChildViewById(rootView, id);
      if (pricemonthly == null) {
        break missingId;
      }

      id = R.id.pricethreemonth;
      AppCompatTextView pricethreemonth = ViewBindings.findChildViewById(rootView, id);
      if (pricethreemonth == null) {
        break missingId;
      }

      id = R.id.priceyearly;
      AppCompatTextView priceyearly = ViewBindings.findChildViewById(rootView, id);
      if (priceyearly == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only after all seventeen views were found. The root cast throws ClassCastException
      // if the layout's top view is not a RelativeLayout.
      return new ActivityPremiumSubscriptionMultiBinding((RelativeLayout) rootView, buttomlayout,
          cardviewmonthly, cardviewthreemonths, cardviewyearly, headermonthly, headerthreemonth,
          headeryearly, maintext, premiumbutton, premiumbuttonmonthly, premiumbuttonthreemonths,
          premiumbuttonyearly, priceinfo, pricemonthly, pricethreemonth, priceyearly, ratingBar);
    }
    // Turns the failing numeric id into its resource name, so the exception text identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
