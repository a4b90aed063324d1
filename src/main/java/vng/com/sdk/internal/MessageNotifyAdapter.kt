/*
 * Adapts GCloud voice callbacks for voice messages to a VoiceMessageNotify. Message-key, download,
 * upload, playback, recording and speech-to-text events are forwarded with their arguments
 * unchanged, and all room and translation callbacks are ignored.
 * VoiceEngineManager.setMessageNotify wraps a listener in this adapter and registers it with the
 * engine. Its room-chat counterpart, ChatNotifyAdapter, forwards a set of callbacks that does not
 * overlap with this one.
 */
package vng.com.sdk.internal

import com.gcloudsdk.gcloud.voice.IGCloudVoiceNotify
import vng.com.sdk.core.interfaces.VoiceMessageNotify

internal class MessageNotifyAdapter(private val listener: VoiceMessageNotify) :
    IGCloudVoiceNotify {

    /**
     * Room callbacks from here through the IntArray OnMemberVoice are left to ChatNotifyAdapter.
     */
    override fun OnMemberVoice(id: String, memberId: Int, status: Int) {
        // not used
    }

    override fun OnStatusUpdate(status: Int, id: String, info: Int) {
        // not used
    }

    override fun OnJoinRoom(status: Int, id: String, role: Int) {
        // not used
    }

    override fun OnMemberVoice(ids: IntArray, type: Int) {
        // not used
    }

    /**
     * The parameter is named id here, unlike code in ChatNotifyAdapter, but it is passed on
     * unchanged.
     */
    override fun OnApplyMessageKey(id: Int) {
       listener.OnApplyMessageKey(id)
    }

    /**
     * Download and upload results keep the engine's argument order: error code, file path, file
     * id.
     */
    override fun OnDownloadFile(errorCode: Int, filePath: String, fileId: String) {
        listener.OnDownloadFile(errorCode, filePath, fileId)
    }

    override fun OnUploadFile(errorCode: Int, filePath: String, fileId: String) {
        listener.OnUploadFile(errorCode, filePath, fileId)
    }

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

    /**
     * Passed through with its error code and path, while OnQuitRoom below stays with the chat
     * adapter.
     */
    override fun OnPlayRecordedFile(errorCode: Int, filePath: String) {
        listener.OnPlayRecordedFile(errorCode, filePath)
    }

    override fun OnQuitRoom(code: Int, id: String) {
        // not used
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

    /**
     * The buffer and length are handed on as received; this adapter neither reads nor trims the
     * buffer.
     */
    override fun OnRecording(buffer: CharArray, length: Int) {
        listener.OnRecording(buffer, length)
    }

    override fun OnReportPlayer(code: Int, info: String?) {
        // not used
    }

    override fun OnRoleChanged(status: Int, id: String, OldRole: Int, NewRole: Int) {
        // not used
    }

    override fun OnSTTReport(code: Int, id: String?, text: String?, info: String?) {
        // not used
    }

    /**
     * Speech-to-text from a file is forwarded, while the stream variant OnStreamSpeechToText
     * further down is dropped.
     */
    override fun OnSpeechToText(errorCode: Int, filePath: String, result: String) {
        listener.OnSpeechToText(errorCode, filePath, result)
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
