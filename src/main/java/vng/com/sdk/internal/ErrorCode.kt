package vng.com.sdk.internal

import androidx.annotation.StringRes
import vng.com.sdk.R

/**
 * The SDK's own error kinds. code is the constant's name; it goes into tracking params as
 * error_code and is what ErrorInfo reports when no server code is set. messageId is the text
 * ErrorInfo shows for it when no suggest text is given (0: none).
 */
enum class ErrorCode(@StringRes val messageId: Int = 0) {
    NOCODE,
    NETWORK_ERROR_CODE(R.string.networkErrorMessage),
    CANCEL_LOGIN_CODE,
    WRONG_SIG_APPLE_LOGIN_CODE,
    WRONG_DATA_CODE(R.string.dataErrorMessage),
    PAYMENT_CANCEL_CODE(R.string.purcharseCancelMessage),
    HAS_SUBSCRIPTION_CODE(R.string.itemHasSubcription),
    PRODUCT_IS_PENDING_CODE(R.string.productIsPending),
    PURCHASE_FAILED_WITH_BILLING_ERROR_CODE(R.string.purchase_failed),
    NOT_SIGN_IN_GOOGLE_PLAY_CODE(R.string.notSignInGooglePlay),
    NOT_REGISTER_ITEM_CODE(R.string.rewardPackageNotFound),
    ITEM_IS_VERIFYING_CODE(R.string.mess_process_verify_dont_success),
    ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE(R.string.productNotFoundMessage),
    ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE(R.string.productIsNotAvailabe),
    IN_APP_MESSAGE_GET_ENDPOINT_FAILED,
    IN_APP_MESSAGE_WS_CONNECTION_FAILED;

    val code: String get() = name
}
