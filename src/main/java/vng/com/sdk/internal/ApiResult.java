package vng.com.sdk.internal;

import java.security.GeneralSecurityException;

import vng.com.sdk.internal.core.domain.remote.responses.ErrorResult;

public interface ApiResult<T> {
  boolean isSuccessful();

  int getCode();

  String getMessage();

  /**
   * Reading the data can throw GeneralSecurityException, so callers must handle it.
   */
  T getData() throws GeneralSecurityException;

  ErrorResult findResponse(ServerType server);
}
