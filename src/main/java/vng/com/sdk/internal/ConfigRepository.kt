/*
 * Keeps one value of type T in an encrypted DataStore file, with the class acting as its own
 * Serializer. On write it turns the value into JSON with Gson and passes the bytes through the
 * `ByteCipher`. On read it reverses both steps. Subclasses supply `valueClass`, `fileName` and the
 * Serializer's `defaultValue`.
 */
package vng.com.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import vng.com.sdk.internal.core.helper.gson.GsonUtils

abstract class ConfigRepository<T>(
    private val context: Context,
    private val crypto: ByteCipher
) : Serializer<T> {

    abstract val valueClass: Class<T>
    abstract val fileName: String

    /**
     * Built on the first `getDataStore` call. Later calls return that same instance, so all of
     * them share one store per repository object.
     */
    private var dataStore: DataStore<T>? = null
    fun getDataStore(): DataStore<T> {
        if (dataStore == null) {
            dataStore = DataStoreFactory.create(
                serializer = this,
                produceFile = ::getStoreFile
            )
        }

        return dataStore!!
    }

    override suspend fun readFrom(input: InputStream): T {
        val decryptedData = crypto.decrypt(input).decodeToString()
        val fromJson = GsonUtils.fromJson(decryptedData, valueClass)
        // When Gson yields null for the decrypted text, readers get the subclass's `defaultValue`
        // instead.
        return fromJson ?: defaultValue
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        val encryptedData = GsonUtils.toJson(t).encodeToByteArray()
        crypto.encrypt(encryptedData, output)
    }

    private fun getStoreFile(): File {
        // The file sits under `noBackupFilesDir`/datastore, which keeps it out of Android auto
        // backup. Two subclasses with the same `fileName` would point at one file.
        return File(context.noBackupFilesDir, "datastore/$fileName")
    }
}

/** Earlier names of ConfigRepository that Kotlin callers still use. */
typealias EncryptedDataStoreSerializer<T> = ConfigRepository<T>
typealias ConfigStore<T> = ConfigRepository<T>
