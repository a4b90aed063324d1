package vng.com.sdk.internal

/**
 * The SDK's own error kinds. code is the constant's name; it goes into tracking params as
 * error_code and is what ErrorInfo reports when no server code is set.
 */
enum class ErrorCode {
    NOCODE,
    NETWORK_ERROR_CODE,
    CANCEL_LOGIN_CODE,
    WRONG_SIG_APPLE_LOGIN_CODE,
    WRONG_DATA_CODE,
    PAYMENT_CANCEL_CODE,
    HAS_SUBSCRIPTION_CODE,
    PRODUCT_IS_PENDING_CODE,
    PURCHASE_FAILED_WITH_BILLING_ERROR_CODE,
    NOT_SIGN_IN_GOOGLE_PLAY_CODE,
    NOT_REGISTER_ITEM_CODE,
    ITEM_IS_VERIFYING_CODE,
    ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE,
    ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE,
    IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
    IN_APP_MESSAGE_WS_CONNECTION_FAILED;

    val code: String get() = name
}
