/*
 * Binds the activity_info layout, whose two text views are both optional. bind has no missing-view
 * check, so it never throws for an absent child. It only casts the root to RelativeLayout, which
 * fails with ClassCastException for any other root type.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the layout lacks the about view; callers must check it, and appname as well.
   */
  @Nullable
  public final TextView about;

  @Nullable
  public final TextView appname;

  private ActivityInfoBinding(@NonNull RelativeLayout rootView, @Nullable TextView about,
      @Nullable TextView appname) {
    this.rootView = rootView;
    this.about = about;
    this.appname = appname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off and adds the root to the parent only when asked, which needs a
   * non-null parent in that case.
   */
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Both views are optional and may be null.
    TextView about = ViewBindings.findChildViewById(rootView, R.id.about);
    TextView appname = ViewBindings.findChildViewById(rootView, R.id.appname);
    // Builds the instance straight away, passing null for any view that was not found.
    return new ActivityInfoBinding((RelativeLayout) rootView, about, appname);
  }
}
