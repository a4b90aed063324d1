/*
 * Stand-in for the ZaloPay payment SDK (vn.zg.py.zmpsdk), an outside SDK that the package
 * registry does not serve. Plain: no ZaloPay app, store or server is reached; a payment is
 * answered as not paid (cancelled) and in-app billing as unavailable on the device.
 */
package vn.zg.py.zmpsdk.listener;

import vn.zg.py.zmpsdk.entity.ZPPtResult;

/** The end of a payment: paid, cancelled, paid by SMS (to be checked), or failed. */
public interface ZPPaymentListener {
    void onComplete(ZPPtResult result);

    void onCancel();

    void onSMSCallBack(String message);

    void onFail(String message);
}
