package telvelia.mvaas.app;

import android.content.Context;

/**
 * Hands screens the portal service that the application registered with PortalFactory.
 */
public class MVaaSAdapter {
    private static MVaaSAdapter adapter;

    public static synchronized MVaaSAdapter getAdapter(Context context) {
        if (adapter == null) {
            adapter = new MVaaSAdapter();
        }
        return adapter;
    }

    public PortalService getPortalWrapper() {
        return PortalFactory.getInstance().getService();
    }
}
