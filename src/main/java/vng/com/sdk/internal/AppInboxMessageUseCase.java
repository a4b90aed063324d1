/*
 * Abstract suspending entry point that turns an ApolloAppInboxMessageRequest into a Result2
 * holding ApolloAppInboxMessageData; subclasses implement the fetch.
 */
package vng.com.sdk.internal;

import kotlin.coroutines.Continuation;

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData;
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest;

public abstract class AppInboxMessageUseCase extends LifecycleBoundComponent {

  /**
   * Kotlin suspend signature: the returned Object is either the finished result or the coroutine
   * suspension marker.
   */
  public abstract Object fetchAppInboxMessages(ApolloAppInboxMessageRequest
      apolloAppInboxMessageRequest,
      Continuation<? super Result2<ApolloAppInboxMessageData>> $completion);
}
