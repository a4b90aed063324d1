/*
 * Chooses the UI language, sets it as the default Locale and on the SDK context's resources,
 * stores it in the game config, and returns a context configured for it. wrapContext and
 * wrapContextWithDefault resolve a language first and then call setLanguageContext, which saves it
 * and builds a configuration context. The resolved language is cached in a field. Once that field
 * is set, resolveLanguage returns it and ignores both the stored config and the value passed in.
 */
package vng.com.sdk.internal

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig

@Singleton
class LanguageManager @Inject constructor(
    private val gameConfig: ConfigRepository<GameConfig>
) {
    @Inject
    lateinit var iPlatform: UserRepository
    /**
     * Null until resolveLanguage or saveLanguage first sets it; after that it takes priority over
     * every other source.
     */
    private var language: String? = null

    private fun saveLanguage(language: String) {
        this.language = language
        // Storing it in the game config means a new instance's resolveLanguage picks it ahead of
        // the system language.
        gameConfig.updateDataStore({
            it.language = language
            it
        })
        iPlatform.setToken(language)
    }

    private fun applyLocale(context: Context, language: String): Context {
        val locale = toLocale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = resources.configuration
        config.locale = locale
        config.fontScale = 1f
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }

    fun wrapContext(context: Context): Context {
        val language = getSystemLanguage(context)
        val resolvedLanguage = resolveLanguage(language)
        return setLanguageContext(context, resolvedLanguage)
    }

    fun setLanguageContext(context: Context, language: String): Context {
        // The shared SDK context's resources are changed only when a different context is passed;
        // createConfigContext still builds the returned context either way.
        if (context != AppComponent.getInstance().contextSdk) {
            try {
                val locale = toLocale(language)
                Locale.setDefault(locale)
                val resources = AppComponent.getInstance().contextSdk.resources
                val config = resources.configuration
                config.locale = locale
                config.fontScale = 1f
                config.setLayoutDirection(locale)
                resources.updateConfiguration(config, resources.displayMetrics)
            } catch (e: Exception) {
                // A failure here is only logged, so the language is still saved and the returned
                // context still carries it.
                logThrowable(e)
            }
        }
        saveLanguage(language)
        return createConfigContext(context, language)
    }

    fun getSystemLanguage(context: Context): String {
        // Reads the device locale from the system resources, not from the passed context, and then
        // lets resolveLanguage replace it with a cached or stored choice.
        val language = Resources.getSystem().configuration.locale.language
        return resolveLanguage(language)
    }

    fun wrapContextWithDefault(context: Context, defaultLanguage: String): Context {
        val resolvedLanguage = resolveLanguage(defaultLanguage)
        return setLanguageContext(context, resolvedLanguage)
    }

    private fun toLocale(lang: String): Locale {
        // Example: "pt-BR" splits to [pt, BR] and gives Locale("pt", "BR"), while "vi" gives
        // Locale("vi"); any parts after the second are dropped.
        val split: List<String> = lang.split("-".toRegex())
        return if (split.size == 1) Locale(lang) else Locale(split[0], split[1])
    }

    private fun createConfigContext(context: Context, language: String): Context {
        val locale = toLocale(language)
        Locale.setDefault(locale)
        // Copies the configuration so that only the new context sees the locale, not the passed
        // context's own resources.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.fontScale = 1f
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }

    private fun resolveLanguage(language: String): String {
        // The order is cached field, then stored config language, then the argument, and the
        // winner is cached. For example, a stored "en" beats a passed "vi", and later calls return
        // "en" without reading the store.
        return this.language ?: (gameConfig.getDataStoreBlocking().language ?: language).also {
            this.language = it
        }
    }
}
