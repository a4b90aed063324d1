/*
 * Dagger module whose one binding builds a new default OkHttpClient each time it is called.
 */
package vng.com.sdk.internal;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public final class NetworkModule {

  @Provides
  public final OkHttpClient provideOkHttpClient() {
    return new OkHttpClient();
  }
}
