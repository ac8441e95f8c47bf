/*
 * Text view that shows a percentage, sizes its text from its parent's width, and can fade itself
 * out.
 */
package com.solroria.themer.ui_elements.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public class PercentIndicatorView extends TextView {

  private final int parentWidth;

  public PercentIndicatorView(final Context context, final int parentWidth) {
    super(context);
    this.parentWidth = parentWidth;
    init();
  }

  private void init() {
    // Integer math scales the size to 35 per 700 of parent width: 700 gives 35, 300 gives 15.
    final int textSize = parentWidth * 35 / 700;
    setTextSize(textSize);
    setTextColor(Color.WHITE);
    setGravity(Gravity.CENTER);
    setAlpha(0.8f);
  }

  public void setPercent(final int percent) {
    setText(String.valueOf(percent) + "%");
  }

  public void startAlphaAnimation() {
    final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
    alphaAnimation.setDuration(700);
    // Fill after keeps the view hidden once the 700 ms fade ends.
    alphaAnimation.setFillAfter(true);
    startAnimation(alphaAnimation);
  }

}
