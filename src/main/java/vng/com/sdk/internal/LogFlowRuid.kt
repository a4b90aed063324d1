package vng.com.sdk.internal

import java.util.UUID
import javax.inject.Inject
import vng.com.sdk.internal.AnalyticsConstants.FlowStep
import vng.com.sdk.internal.AnalyticsConstants.FlowType
import vng.com.sdk.internal.core.data.models.LoginMode

/**
 * The id ("ruid") that ties together the tracking events of one login flow. startFlow begins a
 * new flow under a new id; the params of every step carry the flow, the step and that id.
 */
class LogFlowRuid @Inject constructor() {
    private var ruid: String = UUID.randomUUID().toString()
    private var flowType: FlowType? = null

    /** The mode the current login runs in; null when none was set. */
    var loginMode: LoginMode? = null

    fun currentLoginMode(): LoginMode? = loginMode

    fun startFlow(type: FlowType) {
        flowType = type
        ruid = UUID.randomUUID().toString()
    }

    /** For example {"flow": "CreateUser", "step": "Start_3rd", "channel": "GOOGLE", "ruid": "…"}. */
    fun createParams(loginType: LoginType?, step: FlowStep?): HashMap<String, Any> {
        val params = hashMapOf<String, Any>(ParamKeys.RUID to ruid)
        flowType?.let { params[FlowType.FLOW_KEY] = it.label }
        step?.let { params[FlowStep.STEP_KEY] = it.label }
        loginType?.let { params[AnalyticsKeys.CHANNEL] = it.toString() }
        return params
    }

    fun createTrackingParams(loginType: LoginType?, step: FlowStep): HashMap<String, Any> =
        createParams(loginType, step)
}
