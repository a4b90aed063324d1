/*
 * Injects a LogFlowRuid into a CreateOrderUseCaseBase through UseCaseMembersInjector, the same
 * helper the other use-case injectors here call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateOrderUseCaseBaseMembersInjector implements MembersInjector<CreateOrderUseCaseBase> {
  private final Provider<LogFlowRuid> provider;
  
  public CreateOrderUseCaseBaseMembersInjector(Provider<LogFlowRuid> logFlowRuidProvider) {
    this.provider = logFlowRuidProvider;
  }
  
  public static MembersInjector<CreateOrderUseCaseBase> create(Provider<LogFlowRuid> logFlowRuidProvider) {
    return new CreateOrderUseCaseBaseMembersInjector(logFlowRuidProvider);
  }
  
  /**
   * Reads the provider on each call instead of caching the value in this injector.
   */
  @Override
  public void injectMembers(CreateOrderUseCaseBase instance){
    UseCaseMembersInjector.injectLogFlowRuid(instance, this.provider.get());
  }
}
