/*
 * Scans each open Crashlytics session for an ANR exit that the system recorded after the session
 * began, turns that exit into an ANR event and deletes the session's folder when the serialized
 * event lacks the hard-coded package prefix. reportAnrEvents drives the flow: it pulls the
 * coordinator, persistence, data capture and worker objects out of the controller by reflection.
 * For each session it then calls findRelevantExitInfo, toAnrReport and attachLogAndMetadata, which
 * relies on toCustomAttributes for the key lists. The caller's runnable runs after the loop, or at
 * once when a reflected dependency is missing, and deleteRecursively removes a session directory
 * bottom-up.
 */
package com.google.firebase.crashlytics.internal.metadata

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportDataCapture
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.crashlytics.internal.persistence.PassFileStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import vng.com.sdk.internal.Reflection2
import vng.com.sdk.internal.core.helper.SdkLogger

object AnrUtils {
    /**
     * Size in bytes of each chunk read when copying an ANR trace stream into memory.
     */
    private const val BUFFER_SIZE = 8192

    /**
     * The full event is built here only so its JSON can be inspected; nothing is stored. The
     * controller must hold fields named reportingCoordinator and crashlyticsWorkers, and the
     * coordinator must hold reportPersistence and dataCapture.
     */
    fun reportAnrEvents(
        context: Context,
        fileStore: PassFileStore,
        controller: Any,
        runnable: Runnable
    ) {
        // Retrieve SessionReportingCoordinator
        val reportingCoordinator = Reflection2.getFieldValue(
            controller.javaClass,
            "reportingCoordinator",
            controller
        ) as SessionReportingCoordinator?

        var reportPersistence: CrashlyticsReportPersistence? = null
        var dataCapture: CrashlyticsReportDataCapture? = null

        // Persistence and data capture are looked up only when the coordinator exists; otherwise
        // they stay null and the guard below takes the fallback path.
        if (reportingCoordinator != null) {
            reportPersistence = Reflection2.getFieldValue(
                reportingCoordinator.javaClass,
                "reportPersistence",
                reportingCoordinator
            ) as CrashlyticsReportPersistence

            dataCapture = Reflection2.getFieldValue(
                reportingCoordinator.javaClass,
                "dataCapture",
                reportingCoordinator
            ) as CrashlyticsReportDataCapture
        }

        val crashlyticsWorkers = Reflection2.getFieldValue(
            controller.javaClass,
            "crashlyticsWorkers",
            controller
        ) as CrashlyticsWorkers?

        if (reportingCoordinator == null || reportPersistence == null || dataCapture == null || crashlyticsWorkers == null) {
            // With any dependency missing, no session is scanned and the caller's continuation
            // runs straight away.
            runnable.run()
            return
        }

        // Copied into a new list, so the loop walks a snapshot of the ids in the order the
        // coordinator returns them.
        val openSessionIds = ArrayList(reportingCoordinator.listSortedOpenSessionIds())
        SdkLogger.instance.debug(SdkLogger.LogCategory.crashlytics, "Processing " + openSessionIds.size + " open sessions")

        for (sessionId in openSessionIds) {
             SdkLogger.instance.debug(SdkLogger.LogCategory.crashlytics, "Processing session: $sessionId")
             val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

             // Get exit reasons
             val exitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 0)

             // Only an ANR exit no older than this session's start counts; without one the session
             // is skipped with a warning and left in place.
             val relevantExit = findRelevantExitInfo(sessionId, exitReasons, reportPersistence)

             if (relevantExit != null) {
                 SdkLogger.instance.debug(SdkLogger.LogCategory.crashlytics, "Found relevant ApplicationExitInfo for session: $sessionId")

                 // Create Event
                 val anrMetadata = toAnrReport(relevantExit)
                 val eventBuilder = dataCapture.captureAnrEventData(anrMetadata)

                 // Create LogFileManager pointing to existing session log
                 val logManager = LogFileManager(fileStore, sessionId)

                 // Load UserMetadata
                 val metadata = UserMetadata.loadFromExistingSession(
                     sessionId,
                     fileStore,
                     crashlyticsWorkers
                 )

                 if (eventBuilder != null) {
                     // Attach log and metadata
                     val finalEvent = attachLogAndMetadata(eventBuilder, logManager, metadata!!)
                     val eventJson = CrashlyticsReportJsonTransform().eventToJson(finalEvent)

                     if (eventJson != null) {
                         // The session is kept when the prefix appears anywhere in the JSON, for
                         // example in a trace frame or a key value; otherwise its whole directory
                         // is removed.
                         if (!eventJson.contains("vng.com.sdk")) {
                             SdkLogger.instance.warn(SdkLogger.LogCategory.crashlytics, "Session $sessionId not from PASSSDK, deleting folder")
                             try {
                                 // The session directory is taken as the parent of the userlog
                                 // path; the file itself does not have to exist.
                                 val sessionFile = fileStore.getSessionFile(sessionId, "userlog")
                                 val sessionDir = sessionFile.parentFile

                                 if (sessionDir != null) {
                                     val absolutePath = sessionDir.absolutePath
                                     val directory = File(absolutePath)

                                     if (directory.exists()) {
                                         deleteRecursively(directory)
                                     }
                                 }
                             } catch (e: Exception) {
                                 // A failure while deleting is only printed, and the loop moves on
                                 // to the next session.
                                 e.printStackTrace()
                             }
                         }
                     } else {
                         // Stop without running the runnable if the event can't be serialized
                         return
                     }
                 } else {
                     // Stop without running the runnable if no event was captured
                     return
                 }
             } else {
                 SdkLogger.instance.warn(SdkLogger.LogCategory.crashlytics, "No relevant ApplicationExitInfo for session: $sessionId")
             }
        }
        // Reached only after every session has been handled without an early return.
        runnable.run()
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete fails on a
     * non-empty directory. The results of delete are ignored, so an undeletable file silently
     * leaves its parents in place.
     */
    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            val children = file.listFiles()
            if (children != null) {
                for (child in children) {
                    deleteRecursively(child)
                }
            }
        }
        file.delete()
    }

    fun findRelevantExitInfo(
        sessionId: String,
        exitReasons: List<ApplicationExitInfo>,
        reportPersistence: CrashlyticsReportPersistence
    ): ApplicationExitInfo? {
        val sessionStartTimeMs = reportPersistence.getStartTimestampMillis(sessionId)

        // Assumes the list is newest first: the first entry older than the session start ends the
        // search. Example: with start 1000, entries 1500 (crash) and 1200 (ANR) return the 1200
        // entry, while 1500 (crash) and 900 (ANR) return null.
        for (event in exitReasons) {
            if (event.timestamp < sessionStartTimeMs) {
                SdkLogger.instance.debug(SdkLogger.LogCategory.crashlytics, "ApplicationExitInfo timestamp ${event.timestamp} is before session start time $sessionStartTimeMs")
                return null
            } else if (event.reason == ApplicationExitInfo.REASON_ANR) {
                return event
            }
        }
        return null
    }

    fun attachLogAndMetadata(
        eventBuilder: CrashlyticsReport.Session.Event,
        logManager: LogFileManager,
        metadata: UserMetadata
    ): CrashlyticsReport.Session.Event {
        // The input event is left as it is; a builder copy receives the log and the rebuilt app
        // section.
        val builder = eventBuilder.toBuilder()

        // Log
        val logString = logManager.getLogString()
        if (logString != null) {
            builder.setLog(CrashlyticsReport.Session.Event.Log.builder().setContent(logString).build())
        } else {
            // With no log text the event keeps whatever log it already had.
            SdkLogger.instance.debug(SdkLogger.LogCategory.crashlytics, "No log data to include with this event")
        }

        // Attributes
        val customAttributes = toCustomAttributes(metadata.getCustomKeys())
        val internalKeys = toCustomAttributes(metadata.getInternalKeys())

        SdkLogger.instance.debug(SdkLogger.LogCategory.crashlytics, "Custom attributes: $customAttributes, Internal keys: $internalKeys")

        // The app section is rebuilt only if at least one list has entries; then both lists are
        // set, even when one of them is empty.
        if (customAttributes.isNotEmpty() || internalKeys.isNotEmpty()) {
            val appBuilder = eventBuilder.app.toBuilder()

            // These setters are called by reflection on the builder copied from the event's
            // existing app section.
            Reflection2.callMethod(
                CrashlyticsReport.Session.Event.Application.Builder::class.java,
                "setCustomAttributes",
                appBuilder,
                customAttributes
            )

            Reflection2.callMethod(
                CrashlyticsReport.Session.Event.Application.Builder::class.java,
                "setInternalKeys",
                appBuilder,
                internalKeys
            )

            builder.setApp(appBuilder.build())
        }

        return builder.build()
    }

    /**
     * Turns a key-value map into attributes sorted by key; for example, {b=2, a=1} gives [a=1,
     * b=2], and an empty map gives an empty list.
     */
    fun toCustomAttributes(keys: Map<String, String>): ArrayList<CrashlyticsReport.CustomAttribute> {
        val attributes = ArrayList<CrashlyticsReport.CustomAttribute>()
        attributes.ensureCapacity(keys.size)
        for ((key, value) in keys) {
            attributes.add(CrashlyticsReport.CustomAttribute.builder().setKey(key).setValue(value).build())
        }
        // Sort by attribute key
        Collections.sort(attributes, Comparator.comparing<CrashlyticsReport.CustomAttribute, String> { it.key })
        return attributes
    }

    fun toAnrReport(exitInfo: ApplicationExitInfo): CrashlyticsReport.ApplicationExitInfo {
        var trace: String? = null
        try {
            // Traces are read only on API 30 and above; on lower versions the trace stays null.
            val traceStream = if (Build.VERSION.SDK_INT >= 30) {
                exitInfo.getTraceInputStream()
            } else {
                null
            }

            // use closes the stream even when a read throws.
            traceStream?.use { stream ->
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(BUFFER_SIZE)
                var bytesRead: Int
                // Copies chunk by chunk until read returns -1 at the end of the stream.
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
                // Bytes are decoded as UTF-8 only after the whole stream has been read, so the
                // trace is never partial.
                trace = byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())
            }
        } catch (e: IOException) {
            // On an I/O error the trace stays null and the report is still built without it.
            SdkLogger.instance.error(SdkLogger.LogCategory.crashlytics, "Failed to get trace file for ApplicationExitInfo: $exitInfo", e)
        }

        // Copies the system exit fields unchanged into the Crashlytics model, with a null trace
        // file when no trace was read.
        return CrashlyticsReport.ApplicationExitInfo.builder()
            .setImportance(exitInfo.importance)
            .setProcessName(exitInfo.processName)
            .setReasonCode(exitInfo.reason)
            .setTimestamp(exitInfo.timestamp)
            .setPid(exitInfo.pid)
            .setPss(exitInfo.pss)
            .setRss(exitInfo.rss)
            .setTraceFile(trace)
            .build()
    }
}
