package telvelia.mvaas.app;

import android.content.Context;

/**
 * Keeps the one portal service of the process, so that every screen talks to the portal through
 * the same session.
 */
public class PortalFactory {
    private static PortalFactory instance;
    private PortalHandle handle;

    public static synchronized PortalFactory getInstance() {
        if (instance == null) {
            instance = new PortalFactory();
        }
        return instance;
    }

    public PortalHandle create(Context context) {
        return new PortalHandle();
    }

    public void register(PortalService service, PortalHandle handle) {
        handle.service = service;
        this.handle = handle;
    }

    /**
     * The registered service, or null before the application has registered one.
     */
    public PortalService getService() {
        return handle == null ? null : handle.service;
    }
}
