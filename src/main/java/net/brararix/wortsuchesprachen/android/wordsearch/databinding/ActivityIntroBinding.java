/*
 * Binds the activity_intro layout, whose views include a difficulty spinner, a dark-mode switch,
 * settings and start buttons and a toolbar. inflate inflates the layout and calls bind. bind looks
 * up each required view by id in alphabetical order of field name and throws a
 * NullPointerException naming the first missing one. txtIntro is optional here and is stored as
 * null when absent, while every other field is guaranteed non-null. The root must be a
 * RelativeLayout.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import net.brararix.wortsuchesprachen.android.wordsearch.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final MaterialButton btnStartGame;

  @NonNull
  public final ScrollView scroll;

  /**
   * The spinner and its surrounding spinnerlayout are separate required views, and bind fails if
   * either is absent.
   */
  @NonNull
  public final Spinner spinnerdifficulties;

  @NonNull
  public final FrameLayout spinnerlayout;

  /**
   * Required like its container switchlayout; the layout must have both.
   */
  @NonNull
  public final SwitchMaterial switchdarkmode;

  @NonNull
  public final FrameLayout switchlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nullable here, whereas the difficulty binding requires a view with the same id.
   */
  @Nullable
  public final TextView txtIntro;

  /**
   * Only txtIntro may arrive as null; bind has already checked all the other arguments.
   */
  private ActivityIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbar, @NonNull ImageView banner,
      @NonNull MaterialButton btnSettings, @NonNull MaterialButton btnStartGame,
      @NonNull ScrollView scroll, @NonNull Spinner spinnerdifficulties,
      @NonNull FrameLayout spinnerlayout, @NonNull SwitchMaterial switchdarkmode,
      @NonNull FrameLayout switchlayout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @Nullable TextView txtIntro) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.banner = banner;
    this.btnSettings = btnSettings;
    this.btnStartGame = btnStartGame;
    this.scroll = scroll;
    this.spinnerdifficulties = spinnerdifficulties;
    this.spinnerlayout = spinnerlayout;
    this.switchdarkmode = switchdarkmode;
    this.switchlayout = switchlayout;
    this.title = title;
    this.toolbar = toolbar;
    this.txtIntro = txtIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params; the root is attached afterwards by addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first check is ad_view_container and the last is toolbar. If banner and spinnerlayout were
   * both missing, the exception names banner.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.btn_settings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_start_game;
      MaterialButton btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spinnerdifficulties;
      Spinner spinnerdifficulties = ViewBindings.findChildViewById(rootView, id);
      if (spinnerdifficulties == null) {
        break missingId;
      }

      id = R.id.spinnerlayout;
      FrameLayout spinnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerlayout == null) {
        break missingId;
      }

      id = R.id.switchdarkmode;
      SwitchMaterial switchdarkmode = ViewBindings.findChildViewById(rootView, id);
      if (switchdarkmode == null) {
        break missingId;
      }

      id = R.id.switchlayout;
      FrameLayout switchlayout = ViewBindings.findChildViewById(rootView, id);
      if (switchlayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last required lookup. txtIntro is fetched after it without touching id, so its
      // absence cannot change which view the exception reports.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional view, may be null.
      TextView txtIntro = ViewBindings.findChildViewById(rootView, R.id.txt_intro);

      return new ActivityIntroBinding((RelativeLayout) rootView, adViewContainer, appbar, banner,
          btnSettings, btnStartGame, scroll, spinnerdifficulties, spinnerlayout, switchdarkmode,
          switchlayout, title, toolbar, txtIntro);
    }
    // Resolves the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
