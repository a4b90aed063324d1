package vng.com.sdk.internal

/**
 * Room DAO over the sdk_logs table. Each method is a suspend function; LogDaoImpl, in Java,
 * receives its result through the Continuation.
 */
interface LogDao {
    suspend fun insertLog(entity: SdkLogEntity): Long

    suspend fun insertLogs(list: List<SdkLogEntity>)

    suspend fun updateLog(entity: SdkLogEntity)

    suspend fun updateLogs(list: List<SdkLogEntity>)

    suspend fun deleteLogsByIds(ids: List<Long>)

    suspend fun getLogsByStatusAndType(statuses: List<RequestState>, type: AuthMethod): List<SdkLogEntity>

    suspend fun deleteLogs(status: RequestState, type: AuthMethod)
}
