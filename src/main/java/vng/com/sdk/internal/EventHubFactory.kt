/*
 * Builds an EventHub from the SDK singleton's context, throwing NullPointerException naming
 * expressionName when that context is null.
 */
package vng.com.sdk.internal

object EventHubFactory {
    @JvmStatic
    fun createFromContext(injectionComponentBuilder: SdkCore.Companion, expressionName: String, createInstance: ReceiverRegistry.Companion): EventHub {
        val context = injectionComponentBuilder.getInstance().contextSdk
            ?: throw NullPointerException("$expressionName must not be null")
        return createInstance.initialize(context)
    }
}
