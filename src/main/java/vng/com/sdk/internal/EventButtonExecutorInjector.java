/*
 * Dagger members injector for EventButtonExecutor: injectMembers takes a LogFlowRuid from its
 * provider and passes it with the executor to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventButtonExecutorInjector implements MembersInjector<EventButtonExecutor> {
    private final Provider<LogFlowRuid> dependencyProvider;

    public EventButtonExecutorInjector(Provider<LogFlowRuid> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<EventButtonExecutor> create(Provider<LogFlowRuid> dependencyProvider) {
        return new EventButtonExecutorInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(EventButtonExecutor eventButtonExecutor) {
        // The provider is read anew on each call, so whether executors share one LogFlowRuid
        // depends on how that provider is scoped.
        UseCaseMembersInjector.injectLogFlowRuid(eventButtonExecutor, dependencyProvider.get());
    }
}
