/*
 * Abstract repository over ApiService that takes a PassLogRequest and works with String data
 * wrapped in ApiResult.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.requests.PassLogRequest;

public abstract class PassLogRepository extends BaseRepository<ApiService, String, ApiResult<String>, PassLogRequest> {
}
