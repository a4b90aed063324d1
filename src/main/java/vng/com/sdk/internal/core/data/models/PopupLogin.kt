package vng.com.sdk.internal.core.data.models

/** Result of reporting the login popup of a user to the server ("PopupLogin"). */
class PopupLogin : ModelInfoImpl()
