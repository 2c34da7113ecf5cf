package com.telvelia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.Date;

import app.ui.databinding.VideoExportActivityBindingImpl;
import telvelia.ivewer.app.DeviceInfoList;
import telvelia.mvaas.app.LoginActivity;
import telvelia.vivocloudbi.app.R;

/**
 * The video export screen. Extras: "UID" (a device of the signed-in user's device list), "Time"
 * (the start in ms; 0 shows the saved export status), "NamePrefix", "Channel" and "Audio".
 */
public class VideoExportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        long time = intent.getLongExtra("Time", 0);
        VideoExportViewModel viewModel = new VideoExportViewModel(this, time,
                DeviceInfoList.load(this, AppConstants.DEVICE_LIST_ID + "@" + LoginActivity.getUserName(this)).find(intent.getStringExtra("UID")),
                intent.getStringExtra("NamePrefix"), intent.getIntExtra("Channel", 1), intent.getBooleanExtra("Audio", false));
        VideoExportActivityBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.video_export_activity);
        binding.setViewModel(viewModel);
        binding.timePicker.setTime(new Date(time));
        binding.timePicker.setTimePickerListener(viewModel.timePickerListener);
    }
}
