package vng.com.sdk.internal.core.data.models

/** Result of "EventButton.show" for the game and user. */
class EventButtonData : ModelInfoImpl()
