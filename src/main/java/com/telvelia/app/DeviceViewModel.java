package com.telvelia.app;

import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

/**
 * View model of activity_alarm_management (DeviceListBinding). titleCount is the count shown in the title.
 */
public class DeviceViewModel {
    public ObservableInt deviceCount = new ObservableInt(View.GONE);
    public ObservableInt listCount = new ObservableInt(View.GONE);
    public ObservableInt stateCount = new ObservableInt(View.GONE);
    public ObservableInt onlineCount = new ObservableInt(View.GONE);
    public ObservableInt titleCount = new ObservableInt();
    public ObservableBoolean emptyVisible = new ObservableBoolean(false);
    public DeviceClickHandler clickHandler = new DeviceClickHandler();

    public class DeviceClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    /** The bound overlays take every touch, so nothing under them receives it. */
    public static void bindViewModel(View view, DeviceViewModel viewModel) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
}
