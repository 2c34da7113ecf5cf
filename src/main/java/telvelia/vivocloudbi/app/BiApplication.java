/*
 * Start-up work for the application process. It records the launch mode in the app's shared
 * preferences and registers a receiver for connectivity changes. It then loads the saved portal
 * domain from the same preferences, using the default when none is stored. Last, it registers the
 * report manager's portal service with a handle created by PortalFactory.
 */
package telvelia.vivocloudbi.app;

import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.telvelia.app.AppConstants;
import com.telvelia.app.AppContext;
import com.telvelia.util.TabletUtils;

import telvelia.mvaas.app.PortalService;
import telvelia.mvaas.app.PortalFactory;
import telvelia.mvaas.app.PortalHandle;

public class BiApplication extends AppContext {

    /**
     * The receiver learns whether the device is online through this checker, which asks
     * TabletUtils about network availability for this application.
     */
    AppContext.ConnectivityReceiver networkReceiver = new AppContext.ConnectivityReceiver(new AppContext.ConnectionChecker() {
        @Override
        public boolean isConnected() {
            return TabletUtils.isNetworkAvailable(BiApplication.this);
        }
    });

    @Override // com.telvelia.app.AppContext
    public void onCreate() {
        super.onCreate();

        SharedPreferences pref = getSharedPreferences(AppConstants.PREFS_NAME, 0);
        pref.edit().putInt("launch_mode", AppConstants.LAUNCH_MODE_VALUE).apply();

        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // A static shared by later code. It is read from preferences on each process start, so a
        // saved domain wins over DEFAULT_PORTAL_DOMAIN.
        AppConstants.portalDomain = this
                .getSharedPreferences(AppConstants.PREFS_NAME, 0)
                .getString("portalDomain", AppConstants.DEFAULT_PORTAL_DOMAIN);

        PortalService portalService = ReportManager.getInstance(this).getRepository();
        PortalHandle portalHandle = PortalFactory.getInstance().create(this);
        PortalFactory.getInstance().register(portalService, portalHandle);
    }
}
