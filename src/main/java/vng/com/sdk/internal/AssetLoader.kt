/*
 * Gives SDK code one access point to the SDK preference store and to the app's asset files. Both
 * go through SdkCore.getInstance(), so SdkCore must be set up before any call. readAsset returns
 * an asset's whole text decoded as UTF-8 and reports read failures as a PassException.
 */
package vng.com.sdk.internal

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

internal object AssetLoader {

    fun putValue(value : String, key : String) {
        SdkCore.getInstance().prefHelper.put(key, value)
    }

    fun getValue(key: String) : String? {
        return SdkCore.getInstance().prefHelper[key, null]
    }

    fun readAsset(filename : String) : String {
        return try {
            SdkCore.getInstance().contextSdk.assets.open(filename).use { input: InputStream ->
                val buffer = ByteArray(input.available())
                val isRead = input.read(buffer)
                if(isRead == -1) throw PassException.create(InitStage.FILE_NOT_FOUND, "$filename not found")
                // byte buffer into a string
                val result = String(buffer, Charset.forName("UTF-8"))
                result
            }
        } catch (e: IOException) {
            throw PassException.create(InitStage.READ_ASSET_FILE, throwable = e)
        }
    }
}
