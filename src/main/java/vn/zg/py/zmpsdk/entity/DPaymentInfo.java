package vn.zg.py.zmpsdk.entity;

/** The payment in progress as the SDK's tasks send it (amount as text, updated by the status). */
public class DPaymentInfo {
    public long appID;
    public String appTransID;
    public String appUser;
    public long appTime;
    public String amount;
    public String description;
    public String embedData;
    public String skuID;
    public String mac;
}
