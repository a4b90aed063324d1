/*
 * Owns the single GCloudVoiceEngine instance and exposes its room, microphone, recording and file
 * calls. initVoice configures the engine from the game's voice keys and the logged-in user's id.
 * setChatNotify or setMessageNotify then registers a listener adapter. After that, joinTeamRoom or
 * applyMessageKey starts a background timer that keeps calling the engine's Poll on the main
 * thread. setPollIntervalMs must be given a positive value before joinTeamRoom, because that
 * interval becomes the timer period.
 */
package vng.com.sdk.internal

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.interfaces.VoiceChatNotify
import vng.com.sdk.core.interfaces.VoiceMessageNotify
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.StringUtils.isValid

@Singleton
class VoiceEngineManager @Inject constructor(
    private val gameInfo: GameInfo,
    private val userConfigStore: EncryptedDataStoreSerializer<UserConfig>
) {
    /**
     * Distinct bit values passed to the engine's SetMode.
     */
    object VoiceModes {
        const val NONE = 0x0
        const val TEAM_ROOM = 0x1
        const val ROOM = 0x2
        const val MESSAGE = 0x4
    }

    /**
     * Zero until set. Timer.schedule throws IllegalArgumentException for a period of zero or less,
     * so joinTeamRoom fails while this is still 0.
     */
    private var pollIntervalMs: Long = 0
    private val voiceEngine = GCloudVoiceEngine.getInstance();
    private var teamRoomPollTimer: Timer? = null
    private var messagePollTimer: Timer? = null

    /**
     * Bound to the main looper, so every Poll runs on the main thread whichever timer thread
     * posted the message; the message's what is never checked.
     */
    private val pollHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            voiceEngine.Poll()
            super.handleMessage(msg)
        }
    }

    fun setPollIntervalMs(value: Long) {
        pollIntervalMs = value
    }

    fun initVoice(activity: Activity){
        // The engine is set up only when app id, key and user id are all present and valid;
        // otherwise result stays null and the callback throws PassException.
        userConfigStore.observeDataStore(DataObserver(onSuccess = { config: UserConfig ->
            val appId = gameInfo.voice?.getAppId()
            val appKey = gameInfo.voice?.getKey()
            val userId = config.lastLoginInfo?.userId
            var result: Int? = null
            if (appId != null && appKey != null && userId != null &&
                isValid(appId) && isValid(appKey) && isValid(userId)
            ) {
                voiceEngine.init(activity, activity)
                voiceEngine.SetAppInfo(appId, appKey, userId)
                // Any value from Init, including an error code, is non-null and so avoids the
                // throw below.
                result = voiceEngine.Init()
            }
            result ?: throw PassException.create(InitStage.INIT_VOICE, "haven't config voice key")
        }), false)
    }

    fun setChatNotify(handle: VoiceChatNotify){
        voiceEngine.SetNotify(ChatNotifyAdapter(handle))
    }
    fun setMessageNotify(handle: VoiceMessageNotify){
        voiceEngine.SetNotify(MessageNotifyAdapter(handle))
    }

    fun quitRoom(key: String, delayMs: Int) = voiceEngine.QuitRoom(key, delayMs)

    fun joinTeamRoom(roomKey: String, authBuffer: Int): Int {
        voiceEngine.SetMode(VoiceModes.NONE)

        val ret =  voiceEngine.JoinTeamRoom(roomKey, authBuffer)

        val timerTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                pollHandler.sendMessage(message)
            }
        }
        // Cancelling the previous timer keeps repeated joins from stacking pollers. For example,
        // with 200 ms the engine is polled five times a second after an initial 200 ms delay.
        teamRoomPollTimer?.cancel()
        teamRoomPollTimer = Timer(true).also { it.schedule(timerTask, pollIntervalMs, pollIntervalMs) }

        return ret
    }

    fun applyMessageKey(authBuffer: Int): Int {
        voiceEngine.SetMode(VoiceModes.TEAM_ROOM)

        val ret =  voiceEngine.ApplyMessageKey(authBuffer)

        val timerTask = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                pollHandler.sendMessage(message)
            }
        }
        messagePollTimer?.cancel()
        // Fixed 500 ms delay and period: the first poll comes after half a second, then two per
        // second, regardless of pollIntervalMs.
        messagePollTimer = Timer(true).also { it.schedule(timerTask, 500, 500) }

        return ret
    }
    fun openMic() = voiceEngine.OpenMic()
    fun openSpeaker() = voiceEngine.OpenSpeaker()
    fun closeMic() = voiceEngine.CloseMic()
    fun closeSpeaker() = voiceEngine.CloseSpeaker()
    fun stopRecording() = voiceEngine.StopRecording()
    fun stopPlayFile() = voiceEngine.StopPlayFile()

    fun startRecording(voiceKey: String): Int {
        // Any running recording is stopped before the new one is started.
        voiceEngine.StopRecording()
        return voiceEngine.StartRecording(voiceKey)
    }

    fun playRecordedFile(path: String) = voiceEngine.PlayRecordedFile(path)

    fun uploadRecordedFile(path: String, recordTime: Int) = voiceEngine.UploadRecordedFile(path, recordTime)
    fun downloadRecordedFile(fileId: String, savePath: String, moveFile: Int) = voiceEngine.DownloadRecordedFile(fileId, savePath, moveFile)

    companion object {
        init {
            // Runs in the class's static initializer, so the native library is loaded before the
            // voiceEngine field asks for the instance.
            System.loadLibrary("GCloudVoice")
        }
    }
}
