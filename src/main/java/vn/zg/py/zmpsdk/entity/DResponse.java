package vn.zg.py.zmpsdk.entity;

/** The common part of the payment API's answers: returnCode (> 0 is success) and its message. */
public class DResponse {
    public int returnCode;
    public String returnMessage;
}
