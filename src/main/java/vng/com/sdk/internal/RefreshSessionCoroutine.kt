/*
 * Refreshing the session here only calls the in-app message store's tryEmitNextIfIdle.
 */
package vng.com.sdk.internal

internal class RefreshSessionCoroutine(
    private val appComponent: AppComponent
) {

    suspend fun refreshSession() {
        appComponent.inAppMessageStore.tryEmitNextIfIdle()
    }
}
