package vng.com.sdk.internal

/**
 * The domain of an SDK request that failed, carried in an ErrorParam so a caller can tell, for
 * example, a failed user creation from a failed update.
 */
enum class ErrorDomain {
    CreateUser,
    UpdateUser
}
