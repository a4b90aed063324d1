/*
 * An empty UseCaseViewModel subtype whose no-argument constructor is marked for injection.
 */
package vng.com.sdk.internal;

import javax.inject.Inject;

public final class InjectableViewModel extends UseCaseViewModel {

	@Inject
	public InjectableViewModel() {
	}

}
