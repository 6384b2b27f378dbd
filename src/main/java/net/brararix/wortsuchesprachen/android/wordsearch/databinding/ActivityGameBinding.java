/*
 * Binds the activity_game layout, giving typed access to the board, the word list grid, the
 * chronometer, the selection text and the found and total counters. inflate inflates the layout
 * and delegates to bind. bind finds each required view by id, throws a NullPointerException naming
 * the first one absent, and otherwise builds the instance through the private constructor. Two
 * fields are not plain required lookups: checkmark may be null because its absence is tolerated,
 * and layWordsearch is the root view itself. The root must be a RelativeLayout.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brararix.wortsuchesprachen.android.wordsearch.R;
import net.brararix.wortsuchesprachen.android.wordsearch.game.WSLayout;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Nullable, so callers must check it before use; bind stores null when the layout has no
   * checkmark view.
   */
  @Nullable
  public final ImageView checkmark;

  @NonNull
  public final Chronometer chrono;

  @NonNull
  public final TextView finishedText;

  /**
   * Typed as WSLayout, so the view under game_board must be of that class, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final WSLayout gameBoard;

  @NonNull
  public final GridView grdWordList;

  @NonNull
  public final RelativeLayout header;

  /**
   * The same object as the root, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final RelativeLayout layWordsearch;

  @NonNull
  public final LinearLayout textSelLayout;

  @NonNull
  public final TextView textSelection;

  @NonNull
  public final TextView txtWordlistLabel;

  @NonNull
  public final RelativeLayout wordListLabelGroup;

  @NonNull
  public final TextView wordsfound;

  @NonNull
  public final TextView wordstotal;

  /**
   * Accepts null only for checkmark; bind has checked every other argument before calling.
   */
  private ActivityGameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @Nullable ImageView checkmark, @NonNull Chronometer chrono,
      @NonNull TextView finishedText, @NonNull WSLayout gameBoard, @NonNull GridView grdWordList,
      @NonNull RelativeLayout header, @NonNull RelativeLayout layWordsearch,
      @NonNull LinearLayout textSelLayout, @NonNull TextView textSelection,
      @NonNull TextView txtWordlistLabel, @NonNull RelativeLayout wordListLabelGroup,
      @NonNull TextView wordsfound, @NonNull TextView wordstotal) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.checkmark = checkmark;
    this.chrono = chrono;
    this.finishedText = finishedText;
    this.gameBoard = gameBoard;
    this.grdWordList = grdWordList;
    this.header = header;
    this.layWordsearch = layWordsearch;
    this.textSelLayout = textSelLayout;
    this.textSelection = textSelection;
    this.txtWordlistLabel = txtWordlistLabel;
    this.wordListLabelGroup = wordListLabelGroup;
    this.wordsfound = wordsfound;
    this.wordstotal = wordstotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only provides layout params; the root is added by hand afterwards, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ad_view_container first, then chrono, finished_text, game_board and the rest
   * alphabetically. If chrono and wordstotal were both missing, the message names chrono.
   */
  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Optional view, may be null.
      ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);

      // id still holds R.id.ad_view_container at this point, because the checkmark lookup passes
      // its id directly. It is overwritten at once, so a missing chrono is still reported under
      // its own name.
      id = R.id.chrono;
      Chronometer chrono = ViewBindings.findChildViewById(rootView, id);
      if (chrono == null) {
        break missingId;
      }

      id = R.id.finished_text;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.game_board;
      WSLayout gameBoard = ViewBindings.findChildViewById(rootView, id);
      if (gameBoard == null) {
        break missingId;
      }

      id = R.id.grd_word_list;
      GridView grdWordList = ViewBindings.findChildViewById(rootView, id);
      if (grdWordList == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken as the root without a lookup, so it never triggers the exception. The cast fails if
      // the root is not a RelativeLayout.
      RelativeLayout layWordsearch = (RelativeLayout) rootView;

      id = R.id.text_sel_layout;
      LinearLayout textSelLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSelLayout == null) {
        break missingId;
      }

      id = R.id.text_selection;
      TextView textSelection = ViewBindings.findChildViewById(rootView, id);
      if (textSelection == null) {
        break missingId;
      }

      id = R.id.txt_wordlist_label;
      TextView txtWordlistLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtWordlistLabel == null) {
        break missingId;
      }

      id = R.id.word_list_label_group;
      RelativeLayout wordListLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (wordListLabelGroup == null) {
        break missingId;
      }

      id = R.id.wordsfound;
      TextView wordsfound = ViewBindings.findChildViewById(rootView, id);
      if (wordsfound == null) {
        break missingId;
      }

      id = R.id.wordstotal;
      TextView wordstotal = ViewBindings.findChildViewById(rootView, id);
      if (wordstotal == null) {
        break missingId;
      }

      // Reached only when all twelve required lookups succeeded; checkmark may still be null here.
      return new ActivityGameBinding((RelativeLayout) rootView, adViewContainer, checkmark, chrono,
          finishedText, gameBoard, grdWordList, header, layWordsearch, textSelLayout, textSelection,
          txtWordlistLabel, wordListLabelGroup, wordsfound, wordstotal);
    }
    // Turns the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
