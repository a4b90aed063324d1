package vng.com.sdk.core.enums

/**
 * Where the event button sits on screen, numbered 1 to 8 clockwise from the top left.
 */
enum class EventButtonPosition(val value: Int) {
    TOP_LEFT(1),
    TOP_CENTER(2),
    TOP_RIGHT(3),
    RIGHT_CENTER(4),
    BOTTOM_RIGHT(5),
    BOTTOM_CENTER(6),
    BOTTOM_LEFT(7),
    LEFT_CENTER(8);

    companion object {
        /** The position with that number, or null when none has it. */
        fun create(value: Int): EventButtonPosition? = values().firstOrNull { it.value == value }
    }
}
