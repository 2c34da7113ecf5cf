package telvelia.mvaas.app;

/**
 * Binds the application to the portal service it registered with PortalFactory.
 */
public class PortalHandle {
    PortalService service;
}
