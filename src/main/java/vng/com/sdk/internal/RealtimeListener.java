/*
 * Callback for realtime events: one method receives in-app messages, and the other receives
 * Centrifuge error events.
 */
package vng.com.sdk.internal;

import io.github.centrifugal.centrifuge.ErrorEvent;

import vng.com.sdk.internal.core.data.models.InAppMessageModel;

public interface RealtimeListener {

    void onInAppMessage(InAppMessageModel message);

    void onError(ErrorEvent event);
}
