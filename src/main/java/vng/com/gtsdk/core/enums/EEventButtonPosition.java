/*
 * Deprecated enum of eight event-button screen positions, each carrying an int code from 1 to 8.
 * Its conversion method maps a constant to an EventButtonPosition through that code and throws a
 * PassException when no match comes back.
 */
package vng.com.gtsdk.core.enums;

import kotlin.ReplaceWith;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import vng.com.sdk.core.enums.EventButtonPosition;
import vng.com.sdk.internal.InitStage;
import vng.com.sdk.internal.PassException;

@kotlin.Deprecated(
        message = "EEventButtonPosition will be remove",
        replaceWith = @ReplaceWith(
                expression = "EventButtonPosition",
                imports = "vng.com.sdk.core.enums"
        ))
public enum EEventButtonPosition {
    TOP_LEFT(1),
    TOP_CENTER(2),
    TOP_RIGHT(3),
    RIGHT_CENTER(4),
    BOTTOM_RIGHT(5),
    BOTTOM_CENTER(6),
    BOTTOM_LEFT(7),
    LEFT_CENTER(8);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    EEventButtonPosition(int value) {
        this.value = value;
    }

    /**
     * For example, BOTTOM_RIGHT passes 5 to EventButtonPosition.Companion.create. If create
     * returns null, the exception is tagged with INTERNAL_CREATE_EVENT_BUTTON_POSITION_TYPE and
     * its text names the constant, here BOTTOM_RIGHT.
     */
    public final EventButtonPosition toEventButtonPosition$passsdk_passsdkvnLegacyLegacygoogleRelease() {
        EventButtonPosition create = EventButtonPosition.Companion.create(value);
        if (create != null) {
            return create;
        }
        throw PassException.Companion.create(
                InitStage.INTERNAL_CREATE_EVENT_BUTTON_POSITION_TYPE,
                "please define " + name() + " for EventButtonPosition", null);
    }

    public static EnumEntries<EEventButtonPosition> getEntries() {
        return $ENTRIES;
    }
}
