/*
 * Stand-in for the ZaloPay payment SDK (vn.zg.py.zmpsdk), an outside SDK that the package
 * registry does not serve. Plain: no ZaloPay app, store or server is reached; a payment is
 * answered as not paid (cancelled) and in-app billing as unavailable on the device.
 */
package vn.zg.py.zmpsdk.entity;

import java.util.List;

/** A payment order: the app and its transaction, the buyer, the amount, the items and the mac. */
public class ZPPtInfo {
    public long appID;
    public String appTransID;
    public String appUser;
    public long appTime;
    public String accountID;
    public double amount;
    public String description;
    public String embedData;
    public String skuID;
    public String displayName;
    public String mac;
    public List<ZPPtItem> items;

    @Override
    public String toString() {
        return "ZPPtInfo{appID=" + appID + ", appTransID=" + appTransID + ", appUser=" + appUser
                + ", appTime=" + appTime + ", amount=" + amount + ", skuID=" + skuID
                + ", displayName=" + displayName + "}";
    }
}
