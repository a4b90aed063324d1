/*
 * Stand-in for the ZaloPay payment SDK (vn.zg.py.zmpsdk), an outside SDK that the package
 * registry does not serve. Plain: no ZaloPay app, store or server is reached; a payment is
 * answered as not paid (cancelled) and in-app billing as unavailable on the device.
 */
package vn.zg.py.zmpsdk.entity;

import vn.zg.py.zmpsdk.helper.google.Purchase;

/** A completed payment: the store purchase and the payment channel. */
public class ZPPtResult {
    public Purchase purchase;
    public int channelID;
}
