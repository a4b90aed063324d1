/*
 * Obtains a VerifyReceiptRequestBase from ExecutorModule.provideVerifyReceiptRequestBase. That
 * method takes no arguments, so the factory keeps only the module and needs no providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyReceiptRequestBaseFactory implements Factory<VerifyReceiptRequestBase> {
  private final ExecutorModule module;

  public VerifyReceiptRequestBaseFactory(ExecutorModule module) {
    this.module = module;
  }

  public static VerifyReceiptRequestBase provideVerifyReceiptRequestBase(ExecutorModule instance) {
    // A null from the module is turned into a NullPointerException with this message instead of
    // being returned to the caller of get().
    return Preconditions.checkNotNull(instance.provideVerifyReceiptRequestBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VerifyReceiptRequestBase get() {
    return provideVerifyReceiptRequestBase(module);
  }

  public static VerifyReceiptRequestBaseFactory create(ExecutorModule module) {
    return new VerifyReceiptRequestBaseFactory(module);
  }
}
