package vn.zg.py.zmpsdk.entity.enumeration;

/** Where a receipt being verified comes from: a stored receipt retried from the database. */
public enum EVerifyReceiptMode {
    RETRY_FROM_DATABASE
}
