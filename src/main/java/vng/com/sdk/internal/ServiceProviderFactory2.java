/*
 * Dagger factory that yields a CountryRepositoryHolder. get takes a CountryRepository2 from its
 * provider and passes it with the ServiceModule to provideService, which calls
 * module.provideCountryUseCase.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory2 implements Factory<CountryRepositoryHolder > {
    private final ServiceModule module;
    private final Provider<CountryRepository2> countryRepository2Provider;

    public ServiceProviderFactory2(ServiceModule module, Provider<CountryRepository2> countryRepository2Provider) {
        this.module = module;
        this.countryRepository2Provider = countryRepository2Provider;
    }

    @Override
    public CountryRepositoryHolder get() {
        // Nothing is cached; every get call builds the holder through the module again.
        return provideService(module, countryRepository2Provider.get());
    }

    public static ServiceProviderFactory2 create(ServiceModule module, Provider<CountryRepository2> countryRepository2Provider) {
        return new ServiceProviderFactory2(module, countryRepository2Provider);
    }

    public static CountryRepositoryHolder provideService(ServiceModule module, CountryRepository2 countryRepository) {
        // checkNotNull makes a null from the module fail at this point with a NullPointerException
        // carrying that message, instead of the null reaching consumers.
        return Preconditions.checkNotNull(module.provideCountryUseCase(countryRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
