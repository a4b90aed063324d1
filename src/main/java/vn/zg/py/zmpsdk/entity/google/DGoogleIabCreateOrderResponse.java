package vn.zg.py.zmpsdk.entity.google;

import vn.zg.py.zmpsdk.entity.DResponse;

/** The answer of /zmpapi/createorder: the payment's transaction id. */
public class DGoogleIabCreateOrderResponse extends DResponse {
    public String zmpTransID;
}
