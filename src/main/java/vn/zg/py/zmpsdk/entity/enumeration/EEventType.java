package vn.zg.py.zmpsdk.entity.enumeration;

/** The events tasks hand their adapter. */
public enum EEventType {
    ON_CREATE_ORDER_COMPLETED
}
