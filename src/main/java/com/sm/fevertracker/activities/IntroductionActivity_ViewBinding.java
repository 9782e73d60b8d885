/*
 * Binds the views of an IntroductionActivity. The constructor looks up every annotated view by id
 * and assigns it to the matching field, and it gives cvNext and ivEnd debouncing click listeners
 * that call onViewClicked. unbind clears all those fields and detaches both listeners, and it can
 * run only once per binding. Every lookup is required, so a missing id or a view of the wrong type
 * fails while the binding is built.
 */
package com.sm.fevertracker.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class IntroductionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private IntroductionActivity target;

  /**
   * The clickable views are kept here as well as in the target so that unbind can detach their
   * listeners after the target fields are nulled.
   */
  private View cvNextView;

  private View ivEndView;

  /**
   * Takes the activity to fill and the root view to search. The quoted strings only describe the
   * field and method in the error that is thrown when a required view is missing.
   */
  public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cvNext, "field 'cvNext' and method 'onViewClicked'");
    // castView checks that the found view has the declared type and throws if it does not.
    target.cvNext = Utils.castView(view, R.id.cvNext, "field 'cvNext'", NeumorphCardView.class);
    cvNextView = view;
    // The debouncing listener ignores further clicks that arrive before the previous one has been
    // handled, so a double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    // ivEnd is bound the same way as cvNext, with its own view reference and listener, because
    // both call onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.lottieAnimationWelcome = Utils.findRequiredViewAsType(source, R.id.lottieAnimationWelcome, "field 'lottieAnimationWelcome'", AppCompatTextView.class);
    target.tvStartDscrp = Utils.findRequiredViewAsType(source, R.id.tvStartDscrp, "field 'tvStartDscrp'", AppCompatTextView.class);
    target.lottieAnimationImage = Utils.findRequiredViewAsType(source, R.id.lottieAnimationImage, "field 'lottieAnimationImage'", LottieAnimationView.class);
    target.tvRedingsDscrp = Utils.findRequiredViewAsType(source, R.id.tvRedingsDscrp, "field 'tvRedingsDscrp'", AppCompatTextView.class);
    target.tvContentDscrp = Utils.findRequiredViewAsType(source, R.id.tvContentDscrp, "field 'tvContentDscrp'", AppCompatTextView.class);
    target.tvBodyTempTitle = Utils.findRequiredViewAsType(source, R.id.tvBodyTempTitle, "field 'tvBodyTempTitle'", AppCompatTextView.class);
    target.tvBodyTempDescrp = Utils.findRequiredViewAsType(source, R.id.tvBodyTempDescrp, "field 'tvBodyTempDescrp'", AppCompatTextView.class);
    target.tvFeverTitle = Utils.findRequiredViewAsType(source, R.id.tvFeverTitle, "field 'tvFeverTitle'", AppCompatTextView.class);
    target.tvFeverDescrp = Utils.findRequiredViewAsType(source, R.id.tvFeverDescrp, "field 'tvFeverDescrp'", AppCompatTextView.class);
    target.tvHypothermiaTitle = Utils.findRequiredViewAsType(source, R.id.tvHypothermiaTitle, "field 'tvHypothermiaTitle'", AppCompatTextView.class);
    target.tvHypothermiaDescrp = Utils.findRequiredViewAsType(source, R.id.tvHypothermiaDescrp, "field 'tvHypothermiaDescrp'", AppCompatTextView.class);
    target.tvNotFix = Utils.findRequiredViewAsType(source, R.id.tvNotFix, "field 'tvNotFix'", AppCompatTextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    IntroductionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views.
    target.cvNext = null;
    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.lottieAnimationWelcome = null;
    target.tvStartDscrp = null;
    target.lottieAnimationImage = null;
    target.tvRedingsDscrp = null;
    target.tvContentDscrp = null;
    target.tvBodyTempTitle = null;
    target.tvBodyTempDescrp = null;
    target.tvFeverTitle = null;
    target.tvFeverDescrp = null;
    target.tvHypothermiaTitle = null;
    target.tvHypothermiaDescrp = null;
    target.tvNotFix = null;
    target.tvNext = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous listener classes.
    cvNextView.setOnClickListener(null);
    cvNextView = null;
    ivEndView.setOnClickListener(null);
    ivEndView = null;
  }
}
