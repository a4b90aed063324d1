package vng.com.sdk.internal

/**
 * Entity lưu log (params, trạng thái, loại).
 */
data class SDKLogEntity(
    val id: Long = 0L,
    val params: String,
    val status: RequestState,
    val type: AuthMethod
)
