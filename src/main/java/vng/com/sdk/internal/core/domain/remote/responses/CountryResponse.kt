/*
 * Maps a country body into an IPInfo and replaces each missing string with an empty one.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.IPInfo

data class CountryResponse(
    @SerializedName(value = "country")
    val country: String? = null,
    @SerializedName(value = "country_code")
    val countryCode: String? = null,
    @SerializedName(value = "country_language")
    val countryLanguage: String? = null,
    @SerializedName(value = "country_login")
    val countryLogin: String? = null,
    @SerializedName(value = "country_name")
    val countryName: String? = null,
    @SerializedName(value = "default_lang")
    val defaultLang: String? = null
) : BaseResponse<IPInfo>() {

    override fun getData(): IPInfo {
        // status carries returnCode as text, so 1 becomes "1". countryName is parsed but not
        // copied, and success still comes from the inherited returnCode > 0 check.
        return IPInfo(
            country = country ?: "",
            countryLanguage = countryLanguage ?: "",
            defaultLang = defaultLang ?: "",
            status = "$returnCode",
            countryCode = countryCode ?: "",
            countryLogin = countryLogin ?: ""
        )
    }
}
