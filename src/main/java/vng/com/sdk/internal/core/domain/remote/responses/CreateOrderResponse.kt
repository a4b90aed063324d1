/*
 * Wraps a created order number as a Long result.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.CreateOrderNumber

data class CreateOrderResponse(
    @SerializedName(value = "data")
    private val data: CreateOrderNumber? = null
) : BaseResponse<Long>() {

    /**
     * Returns -1 when data or orderNumber is missing.
     */
    override fun getData(): Long = data?.orderNumber ?: -1L

    /**
     * Ignores returnCode: success needs only a non-null orderNumber, the same case in which
     * getData does not fall back to -1.
     */
    override fun isSuccessful(): Boolean = data?.orderNumber != null
}
