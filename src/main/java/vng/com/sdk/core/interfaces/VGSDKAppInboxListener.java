/*
 * Click callback that receives a message of some DataHolder type, content of some DataWrapper type
 * and a string-to-string map.
 */
package vng.com.sdk.core.interfaces;

import java.util.HashMap;

import vng.com.sdk.internal.DataHolder;
import vng.com.sdk.internal.DataWrapper;

public interface VGSDKAppInboxListener<Message extends DataHolder<?>, Content extends DataWrapper<?>> {
    void onItemClicked(Message message, Content content, HashMap<String, String> hashMap);
}
