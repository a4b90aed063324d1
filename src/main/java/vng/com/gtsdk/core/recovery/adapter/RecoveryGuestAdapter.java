package vng.com.gtsdk.core.recovery.adapter;

/**
 * The recover-guest step of a login kit, made by class name (GTLoginManager
 * .initAdapterRecoverAccount); a kit subclasses it, this default adds nothing.
 */
public class RecoveryGuestAdapter {
}
