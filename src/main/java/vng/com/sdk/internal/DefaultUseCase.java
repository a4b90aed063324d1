/*
 * Concrete UseCaseViewModel whose @Inject no-argument constructor lets Dagger build it directly.
 */
package vng.com.sdk.internal;

import javax.inject.Inject;

public final class DefaultUseCase extends UseCaseViewModel {
    @Inject
    public DefaultUseCase() {
        super();
    }
}
