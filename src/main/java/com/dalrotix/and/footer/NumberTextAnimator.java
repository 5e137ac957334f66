/*
 * Animates a TextView's number from one BigDecimal to another and can restart itself forever with
 * the same step. animateNumber builds an ObjectAnimator on an empty holder and gets its values
 * from a linear BigDecimal evaluator. Only the update listener writes the text. The start and end
 * listeners toggle the shared busyFlag and a shake animation on the view. While looping is true,
 * the end listener chains the next run.
 */
package com.dalrotix.and.footer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.renterio.library.utils.core.StringUtils;
import com.dalrotix.and.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberTextAnimator {

    /**
     * Keeps only the most recently started animator. A new animateNumber call, including each loop
     * restart, replaces it without cancelling the old one.
     */
    private ObjectAnimator animator;
    private final Animation shakeAnimation;
    public boolean looping;
    /**
     * Set to false when each run starts and to true only when a non-looping run ends. When the
     * flag is null, the shake animation is skipped as well.
     */
    private ObservableBoolean busyFlag;
    private EmptyHolder target;

    public NumberTextAnimator(Context context, boolean looping, ObservableBoolean busyFlag) {
        this.looping = looping;
        this.busyFlag = busyFlag;
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        target = new EmptyHolder();
    }

    public void animateNumber(final TextView view, final boolean formatted, final BigDecimal from, final BigDecimal to, final int duration) {
        animator = ObjectAnimator.ofObject(target, "number", new TypeEvaluator<BigDecimal>() {
            @Override
            public BigDecimal evaluate(float fraction, BigDecimal startValue, BigDecimal
                    endValue) {
                return interpolate(fraction, startValue, endValue);
            }

            public BigDecimal interpolate(float fraction, BigDecimal startValue, BigDecimal endValue) {
                // Linear blend: going from 100 to 110, fraction 0.3 gives 100 + 0.3 × 10 = 103.
                // The BigDecimal is built from the float and keeps its full binary expansion, so
                // the result carries many digits until it is formatted.
                return startValue.add(new BigDecimal(fraction).multiply(((endValue).subtract
                        (startValue))));
            }
        }, from, to);

        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (formatted) {
                    view.setText(StringUtils.formatTextSize((BigDecimal) animation.getAnimatedValue(), "#,###,###,##0.0000000", 32, 14));
                } else {
                    // In plain mode the value gets two decimals and a plus sign, so 1.2 shows as
                    // +1.20.
                    view.setText("+" + new DecimalFormat("0.00").format(animation.getAnimatedValue()));
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (busyFlag != null) {
                    busyFlag.set(false);
                    view.startAnimation(shakeAnimation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (looping) {
                    //循环时从上次终值继续按相同增量递增
                    animateNumber(view, formatted, to, to.add(to.subtract(from)), duration);
                } else if (busyFlag != null) {
                    busyFlag.set(true);
                    view.clearAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    class EmptyHolder {
    }
}
