package vng.com.sdk.internal

/**
 * The Apollo discovery use case under the name the login success handler injects it by.
 */
typealias ApolloDiscoveryUseCaseInterface = ApolloDiscoveryBaseUseCase
