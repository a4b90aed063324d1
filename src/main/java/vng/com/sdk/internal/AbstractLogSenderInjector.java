package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the shared base use-case dependency on an AbstractLogSender. It takes a value from the
 * provider on each call.
 */
public final class AbstractLogSenderInjector implements MembersInjector<AbstractLogSender> {
    private final Provider<UseCaseDependency> dependencyProvider;

    public AbstractLogSenderInjector(Provider<UseCaseDependency> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<AbstractLogSender> create(Provider<UseCaseDependency> dependencyProvider) {
        return new AbstractLogSenderInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(AbstractLogSender instance) {
        BaseUseCaseInjector.injectDependency(instance, dependencyProvider.get());
    }
}
