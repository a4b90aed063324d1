package vn.zg.py.zmpsdk.entity.google;

/** A Google Play receipt kept until the payment server has verified it. */
public class DGoogleIabReceipt {
    public long appID;
    public String receipt;
    public String signature;
    public String zmpTransID;
    public String payload;
}
