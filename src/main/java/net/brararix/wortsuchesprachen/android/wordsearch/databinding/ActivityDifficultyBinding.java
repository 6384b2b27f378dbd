/*
 * Holds typed references to the views of the activity_difficulty layout, so callers reach them as
 * fields instead of looking each one up. A caller gets an instance from inflate, which inflates
 * the layout and hands the root to bind, or calls bind directly on a root that is already
 * inflated. bind looks up each required child by id and fails with a NullPointerException naming
 * the first one it cannot find. Otherwise it passes them all to the private constructor, so every
 * field of a returned instance is non-null. The root must be a RelativeLayout, because bind casts
 * it.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

public final class ActivityDifficultyBinding implements ViewBinding {
  /**
   * The view bind received, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView banner;

  /**
   * This field and the other button fields are public final, so callers can read them but never
   * replace them after construction.
   */
  @NonNull
  public final MaterialButton difficult;

  @NonNull
  public final MaterialButton easy;

  @NonNull
  public final MaterialButton extremedifficult;

  @NonNull
  public final MaterialButton highestdifficult;

  @NonNull
  public final MaterialButton middle;

  /**
   * Found by its own id inside the root, unlike rootView, which is the view handed to bind.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final MaterialButton superdifficult;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton totaldifficult;

  @NonNull
  public final MaterialButton totaldifficulttwo;

  /**
   * Required here, unlike the txtIntro field of the intro binding, so a layout without txt_intro
   * makes bind throw.
   */
  @NonNull
  public final TextView txtIntro;

  @NonNull
  public final MaterialButton verydifficult;

  @NonNull
  public final MaterialButton veryeasy;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private ActivityDifficultyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar, @NonNull ImageView banner,
      @NonNull MaterialButton difficult, @NonNull MaterialButton easy,
      @NonNull MaterialButton extremedifficult, @NonNull MaterialButton highestdifficult,
      @NonNull MaterialButton middle, @NonNull RelativeLayout relative,
      @NonNull ScrollView scrollview, @NonNull MaterialButton superdifficult,
      @NonNull Toolbar toolbar, @NonNull MaterialButton totaldifficult,
      @NonNull MaterialButton totaldifficulttwo, @NonNull TextView txtIntro,
      @NonNull MaterialButton verydifficult, @NonNull MaterialButton veryeasy) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.banner = banner;
    this.difficult = difficult;
    this.easy = easy;
    this.extremedifficult = extremedifficult;
    this.highestdifficult = highestdifficult;
    this.middle = middle;
    this.relative = relative;
    this.scrollview = scrollview;
    this.superdifficult = superdifficult;
    this.toolbar = toolbar;
    this.totaldifficult = totaldifficult;
    this.totaldifficulttwo = totaldifficulttwo;
    this.txtIntro = txtIntro;
    this.verydifficult = verydifficult;
    this.veryeasy = veryeasy;
  }

  /**
   * Returns the same object bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment fixed to false, so the parent only supplies layout params, and then
   * adds the root to the parent itself when asked. Because bind runs after addView, a missing view
   * is reported only after the root is already attached. A true attachToParent needs a non-null
   * parent, since addView is called on it.
   */
  @NonNull
  public static ActivityDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_difficulty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in alphabetical order of field name. For example, if both banner and easy were
   * missing, id would hold R.id.banner when the block is left, and the message would name banner
   * only.
   */
  @NonNull
  public static ActivityDifficultyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break carries the id of the view just found
    // missing. Swapping those two lines would report the previous view instead.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.difficult;
      MaterialButton difficult = ViewBindings.findChildViewById(rootView, id);
      if (difficult == null) {
        break missingId;
      }

      id = R.id.easy;
      MaterialButton easy = ViewBindings.findChildViewById(rootView, id);
      if (easy == null) {
        break missingId;
      }

      id = R.id.extremedifficult;
      MaterialButton extremedifficult = ViewBindings.findChildViewById(rootView, id);
      if (extremedifficult == null) {
        break missingId;
      }

      id = R.id.highestdifficult;
      MaterialButton highestdifficult = ViewBindings.findChildViewById(rootView, id);
      if (highestdifficult == null) {
        break missingId;
      }

      id = R.id.middle;
      MaterialButton middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.superdifficult;
      MaterialButton superdifficult = ViewBindings.findChildViewById(rootView, id);
      if (superdifficult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totaldifficult;
      MaterialButton totaldifficult = ViewBindings.findChildViewById(rootView, id);
      if (totaldifficult == null) {
        break missingId;
      }

      id = R.id.totaldifficulttwo;
      MaterialButton totaldifficulttwo = ViewBindings.findChildViewById(rootView, id);
      if (totaldifficulttwo == null) {
        break missingId;
      }

      id = R.id.txt_intro;
      TextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = R.id.verydifficult;
      MaterialButton verydifficult = ViewBindings.findChildViewById(rootView, id);
      if (verydifficult == null) {
        break missingId;
      }

      id = R.id.veryeasy;
      MaterialButton veryeasy = ViewBindings.findChildViewById(rootView, id);
      if (veryeasy == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityDifficultyBinding((RelativeLayout) rootView, adViewContainer, appbar,
          banner, difficult, easy, extremedifficult, highestdifficult, middle, relative, scrollview,
          superdifficult, toolbar, totaldifficult, totaldifficulttwo, txtIntro, verydifficult,
          veryeasy);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it works
    // here because every id reaching this point is one of the R.id constants used above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so callers of inflate and bind need no try block, and the message
    // ends with the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
