/*
 * Shows the about screen by inflating the about layout through data binding, then filling the
 * title with the installed app's label and the text view with its version name, formatted through
 * the Version_x string.
 */
package com.telvelia.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.ui.databinding.AboutBinding;

import telvelia.vivocloudbi.app.R;

/**
 * The about screen: the app's name and version, as the installed package gives them.
 */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutBinding binding = DataBindingUtil.setContentView(this, R.layout.about);
        binding.title.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.text.setText(getString(R.string.Version_x, version));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version line is left empty instead of showing a
            // formatted string.
            binding.text.setText(null);
        }
    }
}
