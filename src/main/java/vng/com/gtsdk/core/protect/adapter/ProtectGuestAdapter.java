package vng.com.gtsdk.core.protect.adapter;

/**
 * The protect-guest step of a login kit, made by class name (GTLoginManager
 * .initAdapterProtectAccount); a kit subclasses it, this default adds nothing.
 */
public class ProtectGuestAdapter {
}
