package com.telvelia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The scrolling time picker of the video export screen (video_export_activity): dragging it
 * sideways moves the shown time, one second per pixel, and the time picked on release goes to
 * the listener.
 */
public class ScrollTimePickerDelegate2 extends View {

    public interface TimePickerListener {
        void onTimeSelected(Date date);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimePickerListener listener;
    private long time = System.currentTimeMillis();
    private float lastX;

    public ScrollTimePickerDelegate2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
    }

    /** Shows the time without reporting it. */
    public void setTime(Date date) {
        time = date.getTime();
        invalidate();
    }

    /** Shows the time and reports it, as a drag that ends there does. */
    public void selectTime(Date date) {
        setTime(date);
        if (listener != null) {
            listener.onTimeSelected(date);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTime(new Date(time - (long) (event.getX() - lastX) * 1000));
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                selectTime(new Date(time));
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(time));
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
    }
}
