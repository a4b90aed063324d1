package vng.com.sdk.internal

/**
 * The app inbox category use case (ServiceModule builds it as ApolloAppInboxCategoryUseCase3), under
 * the name the inbox view model injects it by.
 */
typealias GetUserMessageCategoryUseCase = SActivity
