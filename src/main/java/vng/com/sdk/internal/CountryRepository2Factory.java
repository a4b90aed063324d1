/*
 * Supplies a CountryRepository2 by calling ApiModule.provideCountryRepository2 through the static
 * provide method, which turns a null result into a NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryRepository2Factory implements Factory<CountryRepository2> {
  private final ApiModule module;

  public CountryRepository2Factory(ApiModule module) {
    this.module = module;
  }

  public static CountryRepository2 provideCountryRepository2(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideCountryRepository2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CountryRepository2 get() {
    // No instance is kept here, so any single-instance behavior must come from the module or from
    // whatever wraps this factory.
    return provideCountryRepository2(module);
  }

  public static CountryRepository2Factory create(ApiModule module) {
    return new CountryRepository2Factory(module);
  }
}
