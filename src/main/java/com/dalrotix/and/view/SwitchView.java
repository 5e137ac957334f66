/*
 * Draws a two-state toggle from the single opened flag: onMeasure picks the size, and onDraw
 * paints the track colour and the knob side from the flag. setOpened sets the state directly,
 * while performClick flips it and then lets the superclass run the click handling. Both paths call
 * invalidate, so the next draw shows the new state.
 */
package com.dalrotix.and.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renterio.library.utils.core.ScreenUtils;
import com.dalrotix.and.R;

/**
 * On/off toggle: a rounded track, red when on and grey when off, with a white knob at the right or
 * left end. A click flips the state.
 */
public class SwitchView extends View {

    private boolean opened;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF track = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * With an at-most spec, resolveSize returns the smaller of the default and the limit; with an
     * exact spec, it returns the given size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 50x30dp unless the layout fixes the size.
        setMeasuredDimension(resolveSize(ScreenUtils.dpToPxInt(getContext(), 50), widthMeasureSpec), resolveSize(ScreenUtils.dpToPxInt(getContext(), 30), heightMeasureSpec));
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so a click listener reading isOpened already
        // sees the new value.
        opened = !opened;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // Half the height, so both ends of the track are semicircles and the knob centre sits one
        // radius in from the chosen end.
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(opened ? getResources().getColor(R.color.red) : Color.parseColor("#e3e3e3"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = opened ? getWidth() - radius : radius;
        // The knob is slightly smaller than the track ends: at 30dp high the radius is 15dp and
        // the knob radius is 15 - 2 = 13dp, which leaves a 2dp rim of track colour.
        canvas.drawCircle(knobX, radius, radius - height / 15, paint);
    }
}
