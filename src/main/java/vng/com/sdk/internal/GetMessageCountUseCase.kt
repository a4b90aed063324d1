package vng.com.sdk.internal

/**
 * The inbox message count use case (ServiceModule builds it as MessageCountUseCase), under the
 * name the inbox view model injects it by.
 */
typealias GetMessageCountUseCase = ApolloMessageCountUseCase2
