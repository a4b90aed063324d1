package vn.zg.py.zmpsdk.entity;

/** The answer of /zmpapi/getstatus: whether the payment is still processing, and its value. */
public class DResponseGetStatus extends DResponse {
    public boolean isProcessing;
    public long ppValue;
}
