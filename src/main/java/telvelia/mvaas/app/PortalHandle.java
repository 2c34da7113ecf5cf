package telvelia.mvaas.app;

import android.content.Context;

/**
 * Binds the application to the portal service it registered with PortalFactory.
 */
public class PortalHandle {
    final Context context;
    PortalService service;

    PortalHandle(Context context) {
        this.context = context;
    }
}
