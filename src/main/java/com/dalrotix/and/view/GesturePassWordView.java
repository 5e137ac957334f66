/*
 * Keeps the pattern as an ordered list of cell indices. Touch events add the cell under each
 * sampled point, onDraw paints rings, dots and joining lines from that list, and lifting the
 * finger turns the list into the string for the listener. Cell centres and the hit radius come
 * from onSizeChanged, so any touch before the first layout misses every cell. setPassword fills
 * the same list from a string, to show a pattern without a gesture.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrotix.and.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. Cells are numbered 0..8 row by row. The finger goes down on a cell and moves
 * through others; each cell joins once. On lifting, the password is the joined cells as
 * comma-separated indices, e.g. "0,1,2,5": onComplete for 4 or more cells, onError for fewer.
 * The pattern stays drawn until clearPassword.
 */
public class GesturePassWordView extends View {

    private OnCompleteListener listener;
    /**
     * Cells in the order they were joined; that order is the password.
     */
    private List<Integer> selected = new ArrayList<>();
    private float[] centerX = new float[9];
    private float[] centerY = new float[9];
    /**
     * Both the ring size and the hit area. At 0.3 of a cell, neighbouring circles never overlap,
     * so a point hits at most one cell.
     */
    private float radius;
    /**
     * Last touch point, where the line from the last joined cell ends while drawing.
     */
    private float fingerX;
    private float fingerY;
    /**
     * True from finger down until lift or cancel; the line to the finger is drawn only then.
     */
    private boolean drawing;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GesturePassWordView(Context context) {
        this(context, null);
    }

    public GesturePassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke of 3dp converted to pixels by the display density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        selected.clear();
        drawing = false;
        invalidate();
    }

    /**
     * Shows the given pattern ("0,1,2,5") as if drawn.
     */
    public void setPassword(String password) {
        // Each entry must parse as an integer; a non-numeric one throws NumberFormatException.
        selected.clear();
        for (String cell : password.split(",")) {
            selected.add(Integer.parseInt(cell.trim()));
        }
        drawing = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is the centred square of the view, each cell a third of its side.
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            centerX[i] = left + cell * (i % 3 + 0.5f);
            centerY[i] = top + cell * (i / 3 + 0.5f);
        }
        radius = cell * 0.3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch replaces the pattern left on screen.
                selected.clear();
                drawing = true;
                selectCellUnderFinger();
                break;
            case MotionEvent.ACTION_MOVE:
                selectCellUnderFinger();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A touch that never reached a cell reports nothing. Example: cells 0, 4, 8 give
                // "0,4,8" to onError, while 0, 1, 2, 5 give "0,1,2,5" to onComplete.
                if (listener != null && !selected.isEmpty()) {
                    String password = getPassword();
                    if (selected.size() < 4) {
                        listener.onError(password);
                    } else {
                        listener.onComplete(password);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPassword();
                break;
        }
        invalidate();
        // Returning true keeps the view receiving the moves and the lift of this touch.
        return true;
    }

    private void selectCellUnderFinger() {
        for (int i = 0; i < 9; i++) {
            float dx = fingerX - centerX[i];
            float dy = fingerY - centerY[i];
            // Only the sampled point is tested, so a cell the finger crosses between two samples
            // is not added; contains keeps any cell from joining twice.
            if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
                selected.add(i);
            }
        }
    }

    private String getPassword() {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            if (i > 0) {
                password.append(",");
            }
            password.append(selected.get(i));
        }
        return password.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int red = getResources().getColor(R.color.red);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 9; i++) {
            // Joined cells get red rings and the rest grey.
            paint.setColor(selected.contains(i) ? red : Color.parseColor("#bbbbbb"));
            canvas.drawCircle(centerX[i], centerY[i], radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(red);
        for (int i = 0; i < selected.size(); i++) {
            int cell = selected.get(i);
            // Dots are a third of the ring radius. A line joins each cell to the one before it in
            // selection order, drawn with the fill paint at the stroke width.
            canvas.drawCircle(centerX[cell], centerY[cell], radius / 3, paint);
            if (i > 0) {
                int previous = selected.get(i - 1);
                canvas.drawLine(centerX[previous], centerY[previous], centerX[cell], centerY[cell], paint);
            }
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX[last], centerY[last], fingerX, fingerY, paint);
        }
    }

    public interface OnCompleteListener {
        void onComplete(String password);

        void onError(String password);
    }
}
