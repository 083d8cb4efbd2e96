/*
 * Binds the layout once: inflate builds the tree without a parent, the constructor resolves each
 * of the 29 child ids into a final field through find, and getRoot returns the root to the caller.
 * A binding therefore either holds every view or fails in its constructor, so callers can use the
 * fields without null checks.
 */
package app.core.lib.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.yykd.R;

/**
 * Holds the views of R.layout.activity_ccy that CCYAdActivity uses, with a RelativeLayout root.
 */
public final class ActivityCcyBinding implements ViewBinding {
  /**
   * The inflated root itself; every lookup in the constructor searches under it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final FrameLayout adContainer3;

  @NonNull
  public final TextView answerTile0;

  @NonNull
  public final TextView answerTile1;

  @NonNull
  public final TextView answerTile2;

  @NonNull
  public final TextView answerTile3;

  @NonNull
  public final TextView answerTile4;

  @NonNull
  public final TextView answerTile5;

  @NonNull
  public final TextView answerTile6;

  @NonNull
  public final TextView answerTile7;

  @NonNull
  public final RecyclerView answerGrid;

  @NonNull
  public final TextView todayHitsText;

  @NonNull
  public final TextView redPacketText;

  @NonNull
  public final TextView explainWord;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView sourceText;

  /**
   * Typed as TextView while the other buttons are plain View, so its text can be set through the
   * binding without a cast.
   */
  @NonNull
  public final TextView countdownButton;

  @NonNull
  public final View showExplainButton;

  @NonNull
  public final View hideExplainButton;

  @NonNull
  public final View nextButton;

  @NonNull
  public final View showFirstExplainButton;

  @NonNull
  public final View showSecondExplainButton;

  @NonNull
  public final View hidePanelButton;

  @NonNull
  public final View skipButton;

  @NonNull
  public final View redPacketLayout;

  @NonNull
  public final View answerPanel;

  @NonNull
  public final View resultPanel;

  @NonNull
  public final View explanationPanel;

  @NonNull
  public final View backButton;

  /**
   * Lookups run in field order and the first missing id throws, so a layout that drops any of
   * these views fails here rather than at first use.
   */
  public ActivityCcyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.headerContainer = find(rootView, R.id.header_container);
    this.adContainer3 = find(rootView, R.id.ad_container3);
    this.answerTile0 = find(rootView, R.id.answer_tile0);
    this.answerTile1 = find(rootView, R.id.answer_tile1);
    this.answerTile2 = find(rootView, R.id.answer_tile2);
    this.answerTile3 = find(rootView, R.id.answer_tile3);
    this.answerTile4 = find(rootView, R.id.answer_tile4);
    this.answerTile5 = find(rootView, R.id.answer_tile5);
    this.answerTile6 = find(rootView, R.id.answer_tile6);
    this.answerTile7 = find(rootView, R.id.answer_tile7);
    this.answerGrid = find(rootView, R.id.answer_grid);
    this.todayHitsText = find(rootView, R.id.today_hits_text);
    this.redPacketText = find(rootView, R.id.red_packet_text);
    this.explainWord = find(rootView, R.id.explain_word);
    this.explainText = find(rootView, R.id.explain_text);
    this.sourceText = find(rootView, R.id.source_text);
    this.countdownButton = find(rootView, R.id.countdown_button);
    this.showExplainButton = find(rootView, R.id.show_explain_button);
    this.hideExplainButton = find(rootView, R.id.hide_explain_button);
    this.nextButton = find(rootView, R.id.next_button);
    this.showFirstExplainButton = find(rootView, R.id.show_first_explain_button);
    this.showSecondExplainButton = find(rootView, R.id.show_second_explain_button);
    this.hidePanelButton = find(rootView, R.id.hide_panel_button);
    this.skipButton = find(rootView, R.id.skip_button);
    this.redPacketLayout = find(rootView, R.id.red_packet_layout);
    this.answerPanel = find(rootView, R.id.answer_panel);
    this.resultPanel = find(rootView, R.id.result_panel);
    this.explanationPanel = find(rootView, R.id.explanation_panel);
    this.backButton = find(rootView, R.id.back_button);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout and returns the same object on each
    // call.
    return rootView;
  }

  @NonNull
  public static ActivityCcyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root's layout_ attributes unapplied until
    // it is added to a parent; the cast throws ClassCastException if the layout's root element is
    // not a RelativeLayout.
    return new ActivityCcyBinding((RelativeLayout) inflater.inflate(R.layout.activity_ccy, null, false));
  }

  // As in the other bindings, a missing view fails at once with its id's name.
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the assigned field, so a view of another class passes here and fails with
    // ClassCastException at the assignment in the constructor.
    T view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName gives package:type/name, e.g. com.my.yykd:id/answer_grid when the grid is
      // absent.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
