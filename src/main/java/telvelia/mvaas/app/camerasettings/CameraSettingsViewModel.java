package telvelia.mvaas.app.camerasettings;

/**
 * View model of the camera settings layout (CameraSettingsBinding).
 */
public class CameraSettingsViewModel {
}
