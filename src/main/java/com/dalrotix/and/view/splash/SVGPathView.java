/*
 * parse turns path text into a Path, tracking the current point and the subpath start as it walks
 * the tokens. fitPath maps that path into the view each time the data or the size changes, and
 * sums the length of all contours. startDrawing runs drawnFraction from 0 to 1, and onDraw cuts
 * that share of the total length out of the fitted contours in order. Nothing is drawn until both
 * a fitted path exists and the fraction is above 0.
 */
package com.dalrotix.and.view.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalrotix.and.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traces an SVG path (the commands M, L, H, V, C and Z, absolute or relative) as a red stroke,
 * scaled to fit the view. startDrawing animates the tracing from nothing to the whole path and
 * reports the states 1 (drawing) and 2 (finished) to the listener.
 */
public class SVGPathView extends View {

    private static final int STATE_DRAWING = 1;
    private static final int STATE_FINISHED = 2;
    private static final long DRAW_DURATION = 1500;
    /**
     * A token is either one command letter or a number with optional sign, decimal point and
     * exponent. Commas and spaces fall between matches and are skipped, so "10,-5.5e1" yields "10"
     * and "-5.5e1".
     */
    private static final Pattern TOKEN = Pattern.compile("[MmLlHhVvCcZz]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    private Path svgPath;
    private Path fittedPath;
    /**
     * The sum of the lengths of all contours of fittedPath in view pixels, recomputed on each fit.
     */
    private float totalLength;
    /**
     * Share of totalLength to draw, from 0 to 1. It stays 0 until startDrawing runs, so nothing
     * shows before that.
     */
    private float drawnFraction;
    private OnStateChangeListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVGPathView(Context context) {
        this(context, null);
    }

    public SVGPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.red));
    }

    public void setSvgPath(String pathData) {
        svgPath = parse(pathData);
        // When the view has no size yet, fitPath leaves fittedPath null. onSizeChanged repeats the
        // fit once a size is known.
        fitPath();
        invalidate();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void startDrawing() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DRAW_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawnFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // The listener gets 1 when the animator starts and 2 only after the fraction has been
        // pinned to 1.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                changeState(STATE_DRAWING);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fraction is forced to exactly 1, so the final frame shows the whole path
                // whatever the last update delivered.
                drawnFraction = 1f;
                invalidate();
                changeState(STATE_FINISHED);
            }
        });
        animator.start();
    }

    private void changeState(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPath();
    }

    /**
     * Scales the parsed path, keeping its proportions, into the view less a stroke width on each
     * side, and centres it.
     */
    private void fitPath() {
        fittedPath = null;
        // A null fittedPath is what onDraw treats as nothing to draw.
        if (svgPath == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF bounds = new RectF();
        svgPath.computeBounds(bounds, true);
        float inset = paint.getStrokeWidth();
        // The max with 1 keeps a flat path, such as a horizontal line of height 0, from dividing
        // by zero. For example, bounds of 100x50 in a 200x200 view with a 2px stroke give
        // min(196/100, 196/50) = 1.96.
        float scale = Math.min((getWidth() - 2 * inset) / Math.max(bounds.width(), 1f), (getHeight() - 2 * inset) / Math.max(bounds.height(), 1f));
        Matrix matrix = new Matrix();
        matrix.setTranslate(-bounds.left, -bounds.top);
        matrix.postScale(scale, scale);
        // Continuing the example, the scaled path is 196x98, so it is shifted by (200-196)/2 = 2
        // and (200-98)/2 = 51 to sit centred.
        matrix.postTranslate((getWidth() - bounds.width() * scale) / 2, (getHeight() - bounds.height() * scale) / 2);
        fittedPath = new Path();
        svgPath.transform(matrix, fittedPath);
        totalLength = 0;
        PathMeasure measure = new PathMeasure(fittedPath, false);
        // PathMeasure starts on the first contour, and nextContour moves on until none is left, so
        // every contour's length is counted.
        do {
            totalLength += measure.getLength();
        } while (measure.nextContour());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fittedPath == null || drawnFraction <= 0) {
            return;
        }
        // The contours are traced one after another until the drawn length is used up.
        Path drawn = new Path();
        // With contours of 100 and 50 and a fraction of 0.8, remaining is 120: the whole first
        // contour, then 20 of the second. The loop stops once remaining is not above 0.
        float remaining = totalLength * drawnFraction;
        PathMeasure measure = new PathMeasure(fittedPath, false);
        do {
            float length = measure.getLength();
            // Passing true starts each piece with its own moveTo, so contours are not joined to
            // each other by connecting lines.
            measure.getSegment(0, Math.min(length, remaining), drawn, true);
            remaining -= length;
        } while (remaining > 0 && measure.nextContour());
        canvas.drawPath(drawn, paint);
    }

    private static Path parse(String data) {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(data);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        Path path = new Path();
        char command = 'M';
        float x = 0, y = 0, startX = 0, startY = 0;
        // i walks the token list, and each command case consumes exactly its own count of numbers.
        int i = 0;
        while (i < tokens.size()) {
            // A letter sets the command. A number token leaves the last command in force and is
            // read as its next argument.
            if (Character.isLetter(tokens.get(i).charAt(0))) {
                command = tokens.get(i++).charAt(0);
                if (command == 'Z' || command == 'z') {
                    path.close();
                    // Closing returns the current point to the subpath start, so relative commands
                    // after Z are measured from there.
                    x = startX;
                    y = startY;
                    continue;
                }
            }
            // Numbers without a new letter repeat the last command (after M/m: L/l).
            float baseX = Character.isLowerCase(command) ? x : 0;
            float baseY = Character.isLowerCase(command) ? y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = baseX + number(tokens, i++);
                    y = baseY + number(tokens, i++);
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    // After a moveto, further numbers draw lines in the same case, so "M0 0 10 10"
                    // moves to (0,0) and then draws a line to (10,10).
                    command = command == 'm' ? 'l' : 'L';
                    break;
                case 'L':
                    x = baseX + number(tokens, i++);
                    y = baseY + number(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = baseX + number(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = baseY + number(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'C':
                    // Every point of a relative curve is offset from the point where the segment
                    // starts, because baseX and baseY were taken before x and y change.
                    float x1 = baseX + number(tokens, i++);
                    float y1 = baseY + number(tokens, i++);
                    float x2 = baseX + number(tokens, i++);
                    float y2 = baseY + number(tokens, i++);
                    x = baseX + number(tokens, i++);
                    y = baseY + number(tokens, i++);
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    break;
                default:
                    // A number after Z belongs to no command.
                    i++;
                    break;
            }
        }
        return path;
    }

    private static float number(List<String> tokens, int index) {
        return Float.parseFloat(tokens.get(index));
    }

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }
}
