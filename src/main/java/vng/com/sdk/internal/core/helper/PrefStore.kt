/*
 * Stores key-value data in SharedPreferences, using two stores: one opened by name from the
 * context, and an active one that is either injected or, when none is given, that same named
 * store. Every read first checks whether the two stores differ and the named store still holds the
 * key; if so it copies the value through put, which deletes it from the named store and writes it
 * to the active one, so keys move over one by one as they are read. Listeners are registered on
 * the active store, and remove can also call them directly.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.core.content.edit
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.ApiQualifier
import vng.com.sdk.internal.ApplicationContextQualifier
import vng.com.sdk.internal.NotifyListenersQualifier
import vng.com.sdk.internal.ProviderQualifier
import vng.com.sdk.internal.StringUtils
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Class dùng để lưu trữ dữ liệu kiểu key-value vào SharePreference
 */
@Singleton
class PrefStore @Inject constructor(
    @ApplicationContextQualifier context: Context,
    @ApiQualifier prefName: String,
    @ProviderQualifier preferences: SharedPreferences?,
    @NotifyListenersQualifier private val notifyListeners: Boolean
) {

    private val preferencesOrigin: SharedPreferences =
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    /**
     * When no store is injected, both fields point to the same object, so the migration checks in
     * every getter are skipped.
     */
    private val preferences: SharedPreferences = preferences ?: preferencesOrigin

    /**
     * Holds strong references to the listeners, which SharedPreferences itself does not keep, and
     * lets addListener skip duplicates.
     */
    private val listeners: MutableList<OnSharedPreferenceChangeListener> = mutableListOf()

    fun addListener(listener: OnSharedPreferenceChangeListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun removeListener(listener: OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Writes by runtime type: Double is narrowed to Float (0.1 is read back by getDouble as about
     * 0.10000000149), any other object is stored as Gson JSON, and null or a blank String removes
     * the key instead.
     */
    fun put(key: String, data: Any?) {
        SdkLogger.logVerbose(SdkLogger.Tag.preference(), "Saving: key=$key, data=$data")

        // dữ liệu đã chuyển sang preferences thì xóa ở preferencesOrigin
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            // Deletes from the named store before writing, so a migrated key is never read again
            // from the old place.
            preferencesOrigin.edit { remove(key) }
        }

        if (data != null && (data !is String || StringUtils.isBlank(data).not())) {
            when (data) {
                is Int -> preferences.edit { putInt(key, data) }
                is Long -> preferences.edit { putLong(key, data) }
                is Float -> preferences.edit { putFloat(key, data) }
                is Double -> preferences.edit { putFloat(key, data.toFloat()) }
                is String -> preferences.edit { putString(key, data) }
                is Boolean -> preferences.edit { putBoolean(key, data) }
                is Set<*> -> {
                    // An empty set keeps the flag true and is written as an empty string set.
                    var isStringSet = true
                    for (item in data) {
                        isStringSet = item is String
                    }
                    // When the check fails nothing is written and the key is not removed, so the
                    // old value stays.
                    if (isStringSet) {
                        @Suppress("UNCHECKED_CAST")
                        preferences.edit { putStringSet(key, data as Set<String>) }
                    }
                }

                else -> preferences.edit { putString(key, GsonUtils.toJson(data)) }
            }
            // Returning here skips the removal below, which only runs for null or blank String
            // input.
            return
        }
        preferences.edit { remove(key) }
    }

    /**
     * Unlike getInt, returns null when the key is absent instead of the default, so callers can
     * tell a stored 0 from no value.
     */
    fun getInteger(key: String, data: Int = 0): Int? {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            put(key, preferencesOrigin.getInt(key, data))
        }
        if (preferences.contains(key).not()) return null
        return preferences.getInt(key, data)
    }

    fun getInt(key: String, data: Int = 0): Int {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            put(key, preferencesOrigin.getInt(key, data))
        }
        return preferences.getInt(key, data)
    }

    fun getLong(key: String, data: Long = 0L): Long {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            put(key, preferencesOrigin.getLong(key, data))
        }
        return preferences.getLong(key, data)
    }

    fun getFloat(key: String, data: Float = 0f): Float {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            put(key, preferencesOrigin.getFloat(key, data))
        }
        return preferences.getFloat(key, data)
    }

    /**
     * Reads a Float, because put stores Double values as Float.
     */
    fun getDouble(key: String, data: Double = 0.0): Double {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            put(key, preferencesOrigin.getFloat(key, data.toFloat()))
        }
        return preferences.getFloat(key, data.toFloat()).toDouble()
    }

    fun getBoolean(key: String, data: Boolean = false): Boolean {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            put(key, preferencesOrigin.getBoolean(key, data))
        }
        return preferences.getBoolean(key, data)
    }

    fun getString(key: String, data: String? = null): String? {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            put(key, preferencesOrigin.getString(key, data))
        }
        return preferences.getString(key, data)
    }

    fun getStringSet(key: String, data: Set<String>? = null): Set<String>? {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            put(key, preferencesOrigin.getStringSet(key, data))
        }
        return preferences.getStringSet(key, data)
    }

    /** prefStore[key, default]: the String under [key] (getString). */
    operator fun get(key: String, data: String?): String? = getString(key, data)

    /**
     * Convert json that save at preference with key to object
     *
     * @param key key to get corresponding json
     * @param clazz class used to convert json
     * @return an object of requested class
     */
    fun <T> getObject(
        key: String,
        clazz: Class<T>
    ): T? {
        // The old JSON is parsed to an object and handed to put, which serializes it again with
        // Gson; if the stored string is null, put receives null and the key is removed.
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            val value = preferencesOrigin.getString(key, null)
            put(key, value?.let { GsonUtils.fromJson(it, clazz) })
        }
        return getString(key)?.let { json ->
            GsonUtils.fromJson(json, clazz)
        }
    }

    /** [getObject] with the class of the type asked for. */
    inline fun <reified T> getObject(key: String): T? = getObject(key, T::class.java)

    /**
     * Same as getObject but parses with a full Type, which keeps generic parameters such as List
     * element types that a Class cannot carry.
     */
    fun <T> getObjectByType(
        key: String,
        typeOfT: Type
    ): T? {
        if (preferences != preferencesOrigin && preferencesOrigin.contains(key)) {
            val value = preferencesOrigin.getString(key, null)
            put(key, value?.let { GsonUtils.fromJson(it, typeOfT) })
        }
        return getString(key)?.let { json ->
            GsonUtils.fromJson(json, typeOfT)
        }
    }

    /**
     * Remove an item at preference with requested key
     *
     * @param key key to remove object at preference
     */
    fun remove(key: String) {
        // Clears both stores so that a later read cannot migrate the key back from the named
        // store.
        preferencesOrigin.edit { remove(key) }
        preferences.edit { remove(key) }
        // When the flag is set, each registered listener is called directly with the active store,
        // whether or not the key existed before.
        if(notifyListeners) for (listener in listeners) {
            listener.onSharedPreferenceChanged(preferences, key)
        }
    }
}
