/*
 * Copies portal and registration settings from shared preferences into static AppConstants fields,
 * then opens the login screen, so that screen sees the stored values. openLoginScreen is the
 * public entry point, and it re-reads every setting on each call. A missing portalDomain falls
 * back to DEFAULT_PORTAL_DOMAIN. Each other missing key keeps the current AppConstants value.
 */
package com.telvelia.app;

import android.content.Context;
import android.content.Intent;

import com.telvelia.util.prefs.SharedPrefs;

import telvelia.mvaas.app.LoginActivity;

public class PortalSettingsLauncher {
    private Context context;

    public final int settingsVersion = AppConstants.SETTINGS_VERSION;
	
	public PortalSettingsLauncher(Context context) {
		this.context = context;
	}
	
	private void loadPortalSettings() {
		// migrate a stored portal URL to the portal domain
		if(SharedPrefs.contains(context, AppConstants.PREFS_NAME, "portalURL")) {
			String urlVal = SharedPrefs.getString(context, AppConstants.PREFS_NAME, "portalURL", "https://portal.example/service");
			int subLength = urlVal.indexOf("/service");
			if(subLength > 0) {
				AppConstants.portalDomain = urlVal.substring(0, subLength);
				SharedPrefs.putString(context, AppConstants.PREFS_NAME, "portalDomain", AppConstants.portalDomain);
			}
			SharedPrefs.remove(context, AppConstants.PREFS_NAME, "portalURL");
		} else {
			AppConstants.portalDomain = SharedPrefs.getString(context, AppConstants.PREFS_NAME, "portalDomain", AppConstants.DEFAULT_PORTAL_DOMAIN);
		}
		
		AppConstants.portalPort = SharedPrefs.getInt(context, AppConstants.PREFS_NAME, "portalPort", AppConstants.portalPort);
		
		AppConstants.logServerUrl = SharedPrefs.getString(context, AppConstants.PREFS_NAME, "logServerUrl", AppConstants.logServerUrl);
		
		AppConstants.registerIp = SharedPrefs.getString(context, AppConstants.PREFS_NAME, "registerIP", AppConstants.registerIp);
		AppConstants.registerPort = SharedPrefs.getInt(context, AppConstants.PREFS_NAME, "registerPort", AppConstants.registerPort);
		
		AppConstants.registerV2Ip = SharedPrefs.getString(context, AppConstants.PREFS_NAME, "registerV2IP", AppConstants.registerV2Ip);
		AppConstants.registerV2Port = SharedPrefs.getInt(context, AppConstants.PREFS_NAME, "registerV2Port", AppConstants.registerV2Port);
		
		AppConstants.debugMode = SharedPrefs.getBoolean(context, AppConstants.PREFS_NAME, "debug", AppConstants.debugMode);
	}
	
    public void openLoginScreen()
    {
		loadPortalSettings();
		

		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);		
		context.startActivity(intent);
    }
}
