package vng.com.sdk.internal;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the sdk_logs table. Each method is a Kotlin suspend function seen from Java, so
 * its result arrives through the Continuation.
 */
public interface LogDao {
    Object insertLog(SdkLogEntity entity, Continuation<? super Long> continuation);

    Object insertLogs(List<SdkLogEntity> list, Continuation<? super Unit> continuation);

    Object updateLog(SdkLogEntity entity, Continuation<? super Unit> continuation);

    Object updateLogs(List<SdkLogEntity> list, Continuation<? super Unit> continuation);

    Object deleteLogsByIds(List<Long> list, Continuation<? super Unit> continuation);

    Object getLogsByStatusAndType(List<? extends RequestState> list, AuthMethod authMethod, Continuation<? super List<SdkLogEntity>> continuation);

    Object deleteLogs(RequestState requestState, AuthMethod authMethod, Continuation<? super Unit> continuation);
}
