/*
 * Draws a red stroked outline that travels through six points one straight segment at a time, and
 * reports once when the whole outline has been drawn. startAnimation picks one of two point sets,
 * builds an x and a y animator for each of the five segments and chains them so that each segment
 * starts when the previous segment's x animator ends. The update callbacks write the moving end
 * point into currentX and currentY and request a redraw, while the end callbacks advance stage;
 * onDraw reads both to rebuild the path. Nothing is drawn until startAnimation has set started.
 */
package com.renterio.library.widget.keyboard;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class LogoView extends View {

    private Context context;
    private Paint paint;

    /**
     * Set through setListener and called from onDraw once the fifth segment has finished.
     */
    public interface DoneListener {
        public abstract void done();
    }

    private DoneListener listener;

    /**
     * The six vertices in drawing order. They are replaced on every startAnimation and are null
     * before the first call, which is why onDraw checks started first.
     */
    private Point2[] points;
    private AnimatorSet animatorSet;
    private float currentX;
    private float currentY;
    private Path path;
    /**
     * Number of finished segments, from 0 to 5, written by the animators' end callbacks and read
     * by onDraw to choose how many fixed vertices to draw before the moving end point.
     */
    private int stage;
    private boolean started;
    private boolean doneNotified;

    /**
     * Mutable coordinate pair in pixels; it is an inner class, so each instance holds a reference
     * to the LogoView that created it.
     */
    public class Point2 {
        public float posX;
        public float posY;

        public Point2(float x, float y) {
            this.posX = x;
            this.posY = y;
        }
    }

    public LogoView(Context context) {
        this(context, null);
    }

    public LogoView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setColor(0xFFFF0000);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new CornerPathEffect(3));

        points = new Point2[6];
        animatorSet = new AnimatorSet();
        path = new Path();
    }

    public void setListener(DoneListener listener) {
        this.listener = listener;
    }

    /**
     * isLarge chooses between two fixed vertex sets that both lie within 120 by 104 dp before
     * halving, so the drawing spans at most 60 by 52 dp.
     */
    public void startAnimation(boolean isLarge) {
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        // Cancelling the old set can fire its animators' end callbacks, which write stage, so
        // stage is reset only after the cancel.
        stage = 0;
        doneNotified = false;
        if (isLarge) {
            // Each coordinate is converted to pixels and then halved: at density 2.0, (52, 29) dp
            // becomes (104, 58) px and then (52, 29) px.
            points[0] = new Point2(dpToPx(52) / 2, dpToPx(29) / 2);
            points[1] = new Point2(dpToPx(64) / 2, dpToPx(56) / 2);
            points[2] = new Point2(dpToPx(97) / 2, dpToPx(0) / 2);
            points[3] = new Point2(dpToPx(0) / 2, dpToPx(0) / 2);
            points[4] = new Point2(dpToPx(60) / 2, dpToPx(104) / 2);
            points[5] = new Point2(dpToPx(120) / 2, dpToPx(0) / 2);
        } else {
            points[0] = new Point2(dpToPx(34) / 2, dpToPx(86) / 2);
            points[1] = new Point2(dpToPx(90) / 2, dpToPx(0) / 2);
            points[2] = new Point2(dpToPx(120) / 2, dpToPx(104) / 2);
            points[3] = new Point2(dpToPx(0) / 2, dpToPx(104) / 2);
            points[4] = new Point2(dpToPx(30) / 2, dpToPx(0) / 2);
            points[5] = new Point2(dpToPx(86) / 2, dpToPx(86) / 2);
        }

        // Segment n runs from points[n-1] to points[n] and records n as the stage when it ends.
        ValueAnimator[] seg1 = createSegmentAnimators(points[0], points[1], 1);
        ValueAnimator[] seg2 = createSegmentAnimators(points[1], points[2], 2);
        ValueAnimator[] seg3 = createSegmentAnimators(points[2], points[3], 3);
        ValueAnimator[] seg4 = createSegmentAnimators(points[3], points[4], 4);
        ValueAnimator[] seg5 = createSegmentAnimators(points[4], points[5], 5);

        // Only the x animators are chained with after. Each y animator starts with its x partner
        // and has the same 150 ms duration, so the five segments take about 750 ms in total.
        animatorSet.play(seg1[0]).with(seg1[1]);
        animatorSet.play(seg2[0]).after(seg1[0]);
        animatorSet.play(seg2[0]).with(seg2[1]);
        animatorSet.play(seg3[0]).after(seg2[0]);
        animatorSet.play(seg3[0]).with(seg3[1]);
        animatorSet.play(seg4[0]).after(seg3[0]);
        animatorSet.play(seg4[0]).with(seg4[1]);
        animatorSet.play(seg5[0]).after(seg4[0]);
        animatorSet.play(seg5[0]).with(seg5[1]);
        animatorSet.start();

        started = true;
    }

    /**
     * Returns the segment's x and y animators in that order; startAnimation chains by index 0. The
     * stage parameter shadows the field, which is why the callbacks write LogoView.this.stage.
     */
    public ValueAnimator[] createSegmentAnimators(final Point2 start, final Point2 end, final int stage) {
        ValueAnimator xAnimator = ObjectAnimator.ofFloat(start, "x", start.posX, end.posX);
        xAnimator.setDuration(150);
        xAnimator.setInterpolator(new DecelerateInterpolator());
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value moves from start.posX to end.posX, so currentX is the moving end of
                // the line drawn after the last fixed vertex.
                currentX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        xAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both animators of a segment write the same stage, so whichever ends first
                // advances it.
                LogoView.this.stage = stage;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        ValueAnimator yAnimator = ObjectAnimator.ofFloat(start, "y", start.posY, end.posY);
        yAnimator.setDuration(150);
        yAnimator.setInterpolator(new DecelerateInterpolator());
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        yAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogoView.this.stage = stage;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return new ValueAnimator[]{xAnimator, yAnimator};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (started) {
            // Shifts the drawing 3 px right and down, so a stroke centred on a zero coordinate,
            // such as a point at y 0, is not half clipped by the view bounds.
            canvas.translate(3, 3);
            path.reset();
            path.moveTo(points[0].posX, points[0].posY);
            // Stage n draws points[0] through points[n] and then a line to the moving point. While
            // segment 1 runs, stage is still 0 and the default branch draws nothing. During
            // segment 2, stage 1 shows the finished first segment plus the part of the second
            // reached so far.
            switch (stage) {
                case 1:
                    path.lineTo(points[1].posX, points[1].posY);
                    path.lineTo(currentX, currentY);
                    canvas.drawPath(path, paint);
                    break;
                case 2:
                    path.lineTo(points[1].posX, points[1].posY);
                    path.lineTo(points[2].posX, points[2].posY);
                    path.lineTo(currentX, currentY);
                    canvas.drawPath(path, paint);
                    break;
                case 3:
                    path.lineTo(points[1].posX, points[1].posY);
                    path.lineTo(points[2].posX, points[2].posY);
                    path.lineTo(points[3].posX, points[3].posY);
                    path.lineTo(currentX, currentY);
                    canvas.drawPath(path, paint);
                    break;
                case 4:
                    path.lineTo(points[1].posX, points[1].posY);
                    path.lineTo(points[2].posX, points[2].posY);
                    path.lineTo(points[3].posX, points[3].posY);
                    path.lineTo(points[4].posX, points[4].posY);
                    path.lineTo(currentX, currentY);
                    canvas.drawPath(path, paint);
                    break;
                case 5:
                    path.lineTo(points[1].posX, points[1].posY);
                    path.lineTo(points[2].posX, points[2].posY);
                    path.lineTo(points[3].posX, points[3].posY);
                    path.lineTo(points[4].posX, points[4].posY);
                    path.lineTo(points[5].posX, points[5].posY);
                    path.lineTo(currentX, currentY);
                    canvas.drawPath(path, paint);
                    if (listener != null) {
                        // Called only once per run, the first time the finished drawing is shown.
                        if (!doneNotified) {
                            doneNotified = true;
                            listener.done();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired 65 dp exceeds the at most 60 by 52 dp drawing plus the 3 px shift.
        final int desiredWidth = dpToPxRounded(65);
        final int desiredHeight = dpToPxRounded(65);

        final int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY keeps the given size, AT_MOST caps the 65 dp wish at the limit (a 50 px limit
        // gives 50), and UNSPECIFIED uses the wish as it is.
        if (modeWidth == View.MeasureSpec.EXACTLY) {
            // Nothing to do
        } else if (modeWidth == View.MeasureSpec.AT_MOST) {
            widthSize = Math.min(desiredWidth, widthSize);
        } else
            widthSize = desiredWidth;

        if (modeHeight == View.MeasureSpec.EXACTLY) {
            // Nothing to do
        } else if (modeHeight == View.MeasureSpec.AT_MOST) {
            heightSize = Math.min(desiredHeight, heightSize);
        } else
            heightSize = desiredHeight;

        setMeasuredDimension(widthSize, heightSize);
    }

    public float dpToPx(float dp) {
        if (context == null) {
            // Returns -1 without a context. Every
            // size derived from it is then negative.
            return -1;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public int dpToPxRounded(float dp) {
        // Adds 0.5 and then truncates, which rounds positive values to the nearest integer: at
        // density 2.625, 65 dp is 170.625 px and becomes 171. The -1 returned without a context
        // gives -0.5, which truncates to 0.
        return (int) (dpToPx(dp) + 0.5f);
    }
}
