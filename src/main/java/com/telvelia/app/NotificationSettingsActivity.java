package com.telvelia.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.databinding.NotificationSettingsActivityBinding;
import telvelia.vivocloudbi.app.R;

/**
 * The notification settings: the mute toggle and the link to the mute options.
 */
public class NotificationSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationSettingsActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.notification_settings_activity);
        binding.setViewModel(new NotificationMuteViewModel(this));
    }
}
