/*
 * Members injector that fills two fields on RequestExecutors: the latency tracking executor from a
 * LatencyTrackingApi provider and the config time executor from a BaseRequest provider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestExecutorsMembersInjector implements MembersInjector<RequestExecutors> {
    private final Provider<LatencyTrackingApi> latencyTrackingApiProvider;

    private final Provider<BaseRequest> baseRequestProvider;

    public RequestExecutorsMembersInjector(Provider<LatencyTrackingApi> latencyTrackingApiProvider,
                             Provider<BaseRequest> baseRequestProvider) {
        this.latencyTrackingApiProvider = latencyTrackingApiProvider;
        this.baseRequestProvider = baseRequestProvider;
    }

    public static MembersInjector<RequestExecutors> create(
            Provider<LatencyTrackingApi> latencyTrackingApiProvider, Provider<BaseRequest> baseRequestProvider) {
        return new RequestExecutorsMembersInjector(latencyTrackingApiProvider, baseRequestProvider);
    }

    @Override
    public void injectMembers(RequestExecutors instance) {
        // Latency tracking is set first; if the second provider throws, the instance is left with
        // only the first field set.
        injectLatencyTrackingExecutor(instance, latencyTrackingApiProvider.get());
        injectConfigTimeExecutor(instance, baseRequestProvider.get());
    }

    /**
     * Static and writes the field directly, so the field must stay visible in this package.
     */
    public static void injectLatencyTrackingExecutor(RequestExecutors instance, LatencyTrackingApi latencyTrackingApi) {
        instance.latencyTrackingExecutor = latencyTrackingApi;
    }

    /**
     * The BaseRequest value lands in configTimeExecutor, so that field's type must accept a
     * BaseRequest.
     */
    public static void injectConfigTimeExecutor(RequestExecutors instance, BaseRequest baseRequest) {
        instance.configTimeExecutor = baseRequest;
    }
}
