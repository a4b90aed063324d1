/*
 * Dagger module that supplies singleton bindings for the IronSource asset file name, marked with
 * @ApiQualifier, and for the IronSourceInfo parsed from that asset.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.helper.gson.GsonUtils

@Module
internal class IronSourceModule {

  @Provides
  @Singleton
  @ApiQualifier
  fun provideConfigFileName(): String = "IronSourceConfig.json"

  @Provides
  @Singleton
  fun provideIronSourceInfo(
      @ApiQualifier assetFile: String
  ): IronSourceInfo? {
    // The second lambda gives null as the fallback value, so code injecting IronSourceInfo has to
    // accept a null config.
    return runOrElse({
      GsonUtils.fromJson(AssetLoader.readAsset(assetFile), IronSourceInfo::class.java)
    }, {
      null
    })
  }
}
