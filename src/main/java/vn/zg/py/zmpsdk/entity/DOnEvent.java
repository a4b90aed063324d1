package vn.zg.py.zmpsdk.entity;

import vn.zg.py.zmpsdk.entity.enumeration.EEventType;

/** An event a task hands its adapter: its type and the answer that goes with it. */
public class DOnEvent {
    public EEventType eventType;
    public Object eventData;

    public DOnEvent(EEventType eventType, Object eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }
}
