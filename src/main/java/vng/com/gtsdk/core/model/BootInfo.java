package vng.com.gtsdk.core.model;

import org.json.JSONObject;

/**
 * The login settings from the server's bootstrap answer. protectAccountCounter is the number of
 * guest logins after which the protect-guest step is offered; -1 until known.
 */
public class BootInfo {
    public static BootInfo shared = new BootInfo();

    public int protectAccountCounter = -1;

    /** Takes the values the bootstrap answer carries; a missing value keeps the current one. */
    public void update(JSONObject json) {
        protectAccountCounter = json.optInt("protectAccountCounter", protectAccountCounter);
    }
}
