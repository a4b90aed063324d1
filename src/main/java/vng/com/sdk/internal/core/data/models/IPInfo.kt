package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The country of the device's IP, from "FilterIP.active" (CountryResponse); status is the
 * reply's return code as text.
 */
data class IPInfo(
    @SerializedName("country") val country: String = "",
    @SerializedName("countryLanguage") val countryLanguage: String = "",
    @SerializedName("defaultLang") val defaultLang: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("countryCode") val countryCode: String = "",
    @SerializedName("countryLogin") val countryLogin: String = ""
) : ModelInfoImpl() {

    /** The ISO code of the country, which is its country code. */
    val countryIso: String get() = countryCode

    fun country(): String = country

    fun countryCode(): String = countryCode

    fun countryLogin(): String = countryLogin

    fun loginCountry(): String = countryLogin
}
