/*
 * Binds the activity_privacy layout: a LinearLayout root, a toolbar and a WebView. inflate builds
 * the tree and passes the root to bind, which finds the two children by id and fails with a
 * NullPointerException naming any that is missing. The background field needs no lookup, because
 * it is the root itself.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webviev;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull Toolbar toolbar, @NonNull WebView webviev) {
    this.rootView = rootView;
    this.background = background;
    this.toolbar = toolbar;
    this.webviev = webviev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind receives the root LinearLayout; attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as background. This cast comes before any lookup, so a root that is
      // not a LinearLayout throws ClassCastException before the child checks run.
      LinearLayout background = (LinearLayout) rootView;

      // The checks stop at the first missing id: without a toolbar, webviev is never looked up and
      // the message names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webviev;
      WebView webviev = ViewBindings.findChildViewById(rootView, id);
      if (webviev == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, background, toolbar, webviev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
