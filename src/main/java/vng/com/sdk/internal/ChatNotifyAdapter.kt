/*
 * Adapts GCloud voice callbacks for room chat to a VoiceChatNotify. Status updates, room joins,
 * the array form of member voice and room quits go to the listener with their arguments unchanged,
 * and every other callback is ignored. VoiceEngineManager.setChatNotify wraps a listener in this
 * adapter and registers it with the engine.
 */
package vng.com.sdk.internal

import com.gcloudsdk.gcloud.voice.IGCloudVoiceNotify
import vng.com.sdk.core.interfaces.VoiceChatNotify

internal class ChatNotifyAdapter(private val listener: VoiceChatNotify) :
    IGCloudVoiceNotify {

    /**
     * The single-member overload is ignored, so member voice reaches the listener only through the
     * IntArray overload below.
     */
    override fun OnMemberVoice(id: String, memberId: Int, status: Int) {
        // not used
    }

    /**
     * Arguments keep the engine's order: status first, then id, then info.
     */
    override fun OnStatusUpdate(status: Int, id: String, info: Int) {
        listener.OnStatusUpdate(status, id,info)
    }

    override fun OnJoinRoom(status: Int, id: String, role: Int) {
        listener.OnJoinRoom(status, id,role)
    }

    /**
     * Forwarded with ids and type as received; this is the listener's only source of member voice
     * events.
     */
    override fun OnMemberVoice(ids: IntArray, type: Int) {
        listener.OnMemberVoice(ids, type)
    }

    /**
     * The message-key, file transfer, playback, recording and speech-to-text callbacks left empty
     * here are the ones MessageNotifyAdapter forwards.
     */
    override fun OnApplyMessageKey(code: Int) {
        // not used
    }

    override fun OnDownloadFile(errorCode: Int, filePath: String, fileId: String) {
        // not used
    }

    override fun OnUploadFile(errorCode: Int, filePath: String, fileId: String) {
        // not used
    }

    /**
     * Magic voice and translation callbacks are ignored by both adapters.
     */
    override fun OnEnableMagicVoice(code: Int, voiceType: String?, enabled: Boolean) {
        // not used
    }

    override fun OnEnableRecvMagicVoice(code: Int, enabled: Boolean) {
        // not used
    }

    override fun OnEnableTranslate(code: Int, id: String?, type: Int) {
        // not used
    }

    override fun OnEvent(event: Int, info: String) {
        // not used
    }

    override fun OnMagicVoiceMsg(code: Int, message: String?) {
        // not used
    }

    override fun OnPlayRecordedFile(errorCode: Int, filePath: String) {
        // not used
    }

    /**
     * Besides join, this is the only room-lifecycle event forwarded; code and id are passed
     * through in the same order.
     */
    override fun OnQuitRoom(code: Int, id: String) {
        listener.OnQuitRoom(code,id)
    }

    override fun OnRSTS(
        code: Int,
        sourceLanguage: Int,
        targetLanguage: Int,
        sourceText: String?,
        targetText: String?,
        fileId: String?,
        duration: Int
    ) {
        // not used
    }

    override fun OnRealTimeTranslateText(id: String?, memberId: Int, sourceText: String?, language: Int, translatedText: String?) {
        // not used
    }

    override fun OnRecording(buffer: CharArray, length: Int) {
        // not used
    }

    override fun OnReportPlayer(code: Int, info: String?) {
        // not used
    }

    /**
     * Role changes are not forwarded, so a listener learns a role only from OnJoinRoom.
     */
    override fun OnRoleChanged(status: Int, id: String, OldRole: Int, NewRole: Int) {
        // not used
    }

    override fun OnSTTReport(code: Int, id: String?, text: String?, info: String?) {
        // not used
    }

    override fun OnSpeechToText(errorCode: Int, filePath: String, result: String) {
        // not used
    }

    override fun OnTextToSpeech(code: Int, text: String?, language: Int, fileId: String?) {
        // not used
    }

    override fun OnTextToStreamSpeech(code: Int, text: String?, language: Int) {
        // not used
    }

    override fun OnTextTranslate(code: Int, sourceLanguage: Int, sourceText: String?, targetLanguage: Int, targetText: String?) {
        // not used
    }

    override fun OnStreamSpeechToText(code: Int, type: Int, text: String, filePath: String) {
        // not used
    }

    override fun OnSpeechTranslate(code: Int, fileId: String, sourceText: String, targetText: String, language: Int) {
        // not used
    }
}
