/*
 * Gson model for an order number under the JSON key orderNumber.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

data class CreateOrderNumber(@SerializedName("orderNumber") val orderNumber: Long? = null)
