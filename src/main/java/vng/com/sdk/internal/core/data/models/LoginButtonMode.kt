package vng.com.sdk.internal.core.data.models

/**
 * How a login button is drawn, from how many buttons share its row: LONG alone, SHORT two in a
 * row (SHORT_WITHOUT_TEXT for Apple), DIM the lone guest button of the last row.
 */
enum class LoginButtonMode {
    LONG,
    SHORT,
    SHORT_WITHOUT_TEXT,
    DIM
}
