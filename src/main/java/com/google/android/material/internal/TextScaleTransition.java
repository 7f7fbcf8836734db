/*
 * Animates a TextView's uniform scale between two scene states. The start and end captures record
 * only the scaleX of TextView targets, under one key. createAnimator compares the two values,
 * treating a missing one as 1.0. It returns a ValueAnimator that writes each frame's value to both
 * scaleX and scaleY of the end view, or null when there is nothing to animate.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public class TextScaleTransition extends Transition {

  /**
   * Key for the captured scaleX in TransitionValues.values; both capture passes and createAnimator
   * must use the same key.
   */
  private static final String PROPNAME_SCALE = "android:textscale:scale";

  /**
   * Stores scaleX under PROPNAME_SCALE, and only for TextView targets. Other views record nothing,
   * so createAnimator later falls back to 1.0.
   */
  private void captureValues(TransitionValues transitionValues) {
    View view = transitionValues.view;
    if (!(view instanceof TextView)) {
      return;
    }
    TextView textview = (TextView) view;
    transitionValues.values.put(PROPNAME_SCALE, textview.getScaleX());
  }

  @Override
  public void captureStartValues(TransitionValues transitionValues) {
    captureValues(transitionValues);
  }

  @Override
  public void captureEndValues(TransitionValues transitionValues) {
    captureValues(transitionValues);
  }

  @Override
  public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
    // A side is null when the view exists in only one scene, and then no animator is made.
    if (startValues == null || endValues == null) {
      return null;
    }

    // Both sides must be TextViews, since only they carry the scale key and the update listener
    // casts to TextView.
    if (!(startValues.view instanceof TextView) || !(endValues.view instanceof TextView)) {
      return null;
    }

    final TextView textview = (TextView) endValues.view;
    Map<String, Object> startSize = startValues.values;
    Map<String, Object> endSize = endValues.values;
    float first = 1.0f;
    // Only scaleX is captured, so the animation stays uniform. Example: a start of 1.0 and an end
    // of 1.5 animate both axes from 1.0 to 1.5.
    float start = startSize.get(PROPNAME_SCALE) != null ? (Float) startSize.get(PROPNAME_SCALE) : 1.0f;
    if (endSize.get(PROPNAME_SCALE) != null) {
      first = (Float) endSize.get(PROPNAME_SCALE);
    }

    // Equal values return null, so no animator runs that would change nothing.
    if (!(start != first)) {
      return null;
    }

    ValueAnimator animator = ValueAnimator.ofFloat(start, first);
    animator.addUpdateListener(
            new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                // The same value goes to both axes, which keeps the text's proportions while it
                // grows or shrinks.
                final float value = (float) animation.getAnimatedValue();
                textview.setScaleX(value);
                textview.setScaleY(value);
              }
            });
    return animator;
  }
}
