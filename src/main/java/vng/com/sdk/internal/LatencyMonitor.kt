/*
 * Runs a repeating latency probe. start() launches a config fetch, and ConfigFlowCollector handles
 * each result. On success it starts one loop for each PingInfo with mode 1. Each loop runs the
 * system ping command, parses the output into a PingParserInfo, sends it through the tracking use
 * case, waits the interval and repeats. After the config's delay, or five seconds after any
 * non-success result, the collector restarts everything with stop() then start(). Every coroutine
 * is a child of the one SupervisorJob, so stop() ends all ping loops together with both use cases.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCaseParam
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogCategory

internal class LatencyMonitor @Inject constructor(
    private val latencyConfigUseCase: LatencyConfigTask,
    private val latencyTrackingUseCase: RepositoryUseCase,
    private val gameInfo: GameInfo
) {
    /**
     * Makes a second start() a no-op while running; only stop() clears it.
     */
    private var started = false
    /**
     * A SupervisorJob keeps one failing ping loop from cancelling the others, and cancelChildren
     * leaves it usable so start() can launch again.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    fun start() {
        if (started) return
        stop()
        started = true
        scope.launch { loadConfig() }
    }

    @Synchronized
    fun stop() {
        started = false
        latencyConfigUseCase.cancel()
        latencyTrackingUseCase.cancel()
        job.cancelChildren()
    }

    private suspend fun loadConfig() {
        val param = LatencyConfigUseCaseParam(gameInfo)
        latencyConfigUseCase.execute(param).collect(ConfigFlowCollector())
    }

    private tailrec suspend fun runPing(
        scope: CoroutineScope,
        ping: PingInfo) {
        val p1 = "-c ${ping.count} -s ${ping.packetSize} -W 100"
        val p2 = ping.host
        // The host is checked before it is joined into a command string; an invalid host ends this
        // loop for good, since it returns without scheduling another ping.
        if (!isValidHost(p2)) {
            SdkLogger.warn(LogCategory.LATENCY, "Invalid ping host: $p2")
            return
        }
        val command = "ping $p1 $p2"
        val pingResult = StringUtils.runCommand(command)
        SdkLogger.debug(LogCategory.LATENCY, "Ping result:\n$pingResult")
        var host = "unknown"
        var ipHost = "unknown"
        var latency = "unknown"
        var isAvailable = false
        var lost = "unknown"
        var min = "unknown"
        var max = "unknown"
        var avg = "unknown"
        var mdev = "unknown"
        val latencys = arrayListOf<String>()
        var indx = 0
        // The line after the "---" separator holds the packet loss, the next one min/avg/max/mdev
        var indxSepDash = ping.count + 3
        for (line in pingResult.lineSequence()) {
            val i = indx++
            if (line.contains("---")) {
                indxSepDash = i + 1
            }
            if (i == 0) {
                var rs = line.split(" ")
                var j = 0
                rs.forEach {
                    if (j == 1) host = it
                    else if (j == 2) ipHost = it.substring(1, it.length - 1)
                    j++
                }
            } else if (i == indxSepDash) {
                // Takes the first number that follows a space and precedes "%", so "4 received, 0%
                // packet loss" gives "0".
                val m = Pattern.compile(" ([\\d.]+)%").matcher(line)
                if (m.find()) {
                    lost = runOrElse({ m.group(1) ?: "unknown" }, { "unknown" })
                }
            } else if (i == indxSepDash + 1) {
                val ms = arrayListOf<String>()
                // Collects every number on the line in order, so "min/avg/max/mdev =
                // 10.1/12.3/15.0/1.2 ms" fills all four fields; missing positions stay "unknown".
                val m = Pattern.compile("([0-9.]+)").matcher(line)
                while (m.find()) {
                    ms.add(runOrElse({ m.group(1) ?: "unknown" }, { "unknown" }))
                }
                min = ms.getOrNull(0) ?: "unknown"
                avg = ms.getOrNull(1) ?: "unknown"
                max = ms.getOrNull(2) ?: "unknown"
                mdev = ms.getOrNull(3) ?: "unknown"
            } else {
                // Any other line, including blank ones, adds at most one value, the first number
                // before optional spaces and "ms", so "time=12.3 ms" adds "12.3"; latency keeps
                // the first reply.
                val m = Pattern.compile("([0-9.]+)[ ]*ms").matcher(line)
                if (m.find()) {
                    latencys.add(runOrElse({ m.group(1) ?: "unknown" }, { "unknown" }))
                }
                isAvailable = latencys.size > 0
                if (latencys.isNotEmpty()) {
                    latency = latencys[0]
                }
            }
        }

        val pingParserInfo = PingParserInfo(
            host, ipHost, isAvailable, pingResult, latency, latencys, min, max, avg, mdev, lost
        )
        // The parsed result is sent now; after every interval the host is pinged and sent again.
        if (!scope.isActive) return
        latencyTrackingUseCase.execute(LatencyTrackingUseCaseParam(gameInfo, pingParserInfo, ping))
            .collect()
        SdkLogger.debug(LogCategory.LATENCY, "Ping delay: ${ping.intervalSeconds * 1000L} ms")
        // intervalSeconds of 30 waits 30000 ms; delay throws when the coroutine is cancelled,
        // which ends the loop.
        delay(ping.intervalSeconds * 1000L)
        if (!scope.isActive) return
        // tailrec turns this self-call into a loop, so repeated pings do not grow the stack.
        runPing(scope, ping)
    }

    private fun isValidHost(host: String?): Boolean =
        host != null && Pattern.matches("[A-Za-z0-9._:%][A-Za-z0-9._:%-]*", host)

    private inner class ConfigFlowCollector : FlowCollector<Result2<ConfigTimeResponse>> {
        override suspend fun emit(value: Result2<ConfigTimeResponse>) {
            handleConfigResult(value)
        }

        private suspend fun handleConfigResult(result: Result2<ConfigTimeResponse>) {
            when (result) {
                is Result2.Success -> {
                    // Built on the shared job, so every launched ping loop is a child that stop()
                    // cancels.
                    val scope = CoroutineScope(Dispatchers.IO + job)
                    result.payload.pings?.forEach {
                        // A null pings list launches nothing; entries with other modes are
                        // skipped.
                        if (it.mode == 1) {
                            scope.launch {
                                runPing(scope = scope, ping = it)
                            }
                        }
                    }
                    // A null delay restarts at once; 60 waits 60000 ms before restarting.
                    val delayTime = result.payload.delaySeconds ?: 0L
                    SdkLogger.debug(LogCategory.LATENCY, "Config delay: $delayTime seconds")
                    delay(delayTime * 1000L)
                    // stop() also cancels this coroutine, but neither stop() nor start() suspends,
                    // so start() still runs and launches a fresh config fetch.
                    stop()
                    start()
                }
                is Result2.Failure -> {
                    SdkLogger.warn(LogCategory.LATENCY, "Failed to get config: ${result.detail}")
                    // Waits five seconds before retrying the whole config fetch.
                    delay(5000L)
                    stop()
                    start()
                }
                is Result2.Loading -> {
                    SdkLogger.warn(LogCategory.LATENCY, "No internet connection for config")
                    delay(5000L)
                    stop()
                    start()
                }
                is Result2.Denied, is Result2.Unavailable -> {
                    SdkLogger.warn(LogCategory.LATENCY, "Config unavailable")
                    delay(5000L)
                    stop()
                    start()
                }
                else -> {}
            }
        }
    }
}
