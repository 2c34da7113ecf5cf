package com.telvelia.app;

/**
 * View model of passcode_activity (PasscodeBinding).
 */
public class PasscodeViewModel {
}
