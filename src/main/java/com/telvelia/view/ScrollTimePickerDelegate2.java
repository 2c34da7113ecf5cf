package com.telvelia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;

/**
 * The scrolling time picker of the video export screen (video_export_activity).
 */
public class ScrollTimePickerDelegate2 extends View {

    public interface TimePickerListener {
        void onTimeSelected(Date date);
    }

    public ScrollTimePickerDelegate2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
