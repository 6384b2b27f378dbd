/*
 * Binds the activity_finish layout: inflate produces the root view, and bind turns it into an
 * instance whose six views are reachable as fields. bind looks up banner, gamestattext, mainmenu,
 * playagain and title by id and throws a NullPointerException naming the first one missing. The
 * root must be a FrameLayout.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

public final class ActivityFinishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * The root view itself rather than a child, so this field and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView gamestattext;

  @NonNull
  public final MaterialButton mainmenu;

  @NonNull
  public final MaterialButton playagain;

  @NonNull
  public final TextView title;

  private ActivityFinishBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner,
      @NonNull FrameLayout container, @NonNull TextView gamestattext,
      @NonNull MaterialButton mainmenu, @NonNull MaterialButton playagain, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
    this.gamestattext = gamestattext;
    this.mainmenu = mainmenu;
    this.playagain = playagain;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is added to it afterwards
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks banner first, then gamestattext, mainmenu, playagain and title. If mainmenu and title
   * were both absent, only mainmenu is named.
   */
  @NonNull
  public static ActivityFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no change to id, so it can never cause the
      // missing-view exception. The cast fails with ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.gamestattext;
      TextView gamestattext = ViewBindings.findChildViewById(rootView, id);
      if (gamestattext == null) {
        break missingId;
      }

      id = R.id.mainmenu;
      MaterialButton mainmenu = ViewBindings.findChildViewById(rootView, id);
      if (mainmenu == null) {
        break missingId;
      }

      id = R.id.playagain;
      MaterialButton playagain = ViewBindings.findChildViewById(rootView, id);
      if (playagain == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView fills two slots here, once as the root and once as container.
      return new ActivityFinishBinding((FrameLayout) rootView, banner, container, gamestattext,
          mainmenu, playagain, title);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
