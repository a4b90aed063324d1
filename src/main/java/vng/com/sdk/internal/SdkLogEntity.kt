package vng.com.sdk.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity lưu log (params, trạng thái, loại).
 * One row of the sdk_logs table that LogDaoImpl reads and writes: an id of 0 lets SQLite assign
 * a new one on insert. The getter names are the ones LogDaoImpl calls.
 */
@Entity(tableName = "sdk_logs")
data class SdkLogEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") @get:JvmName("getLogId")
    val id: Long = 0L,
    @ColumnInfo(name = "params")
    val paramsText: String?,
    @ColumnInfo(name = "status") @get:JvmName("getStatusText")
    val status: RequestState,
    @ColumnInfo(name = "type") @get:JvmName("getTypeText")
    val type: AuthMethod
)
