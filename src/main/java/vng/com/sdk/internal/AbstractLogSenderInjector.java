/*
 * Dagger members injector for AbstractLogSender: each injectMembers call takes a LogFlowRuid from
 * the provider and hands it, with the instance, to UseCaseMembersInjector.injectLogFlowRuid.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractLogSenderInjector implements MembersInjector<AbstractLogSender> {
    private final Provider<LogFlowRuid> dependencyProvider;

    public AbstractLogSenderInjector(Provider<LogFlowRuid> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<AbstractLogSender> create(Provider<LogFlowRuid> dependencyProvider) {
        return new AbstractLogSenderInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(AbstractLogSender instance) {
        // The provider is asked again on every call, so whether instances share one LogFlowRuid
        // depends on the provider's scope.
        UseCaseMembersInjector.injectLogFlowRuid(instance, dependencyProvider.get());
    }
}
