package vng.com.sdk.core.interfaces;

/**
 * Voice message events, as the voice engine gives them: the message key, upload, download, playback, the recording buffer and speech to text.
 */
public interface VoiceMessageNotify {
    void OnApplyMessageKey(int code);
    void OnUploadFile(int errorCode, String filePath, String fileId);
    void OnDownloadFile(int errorCode, String filePath, String fileId);
    void OnPlayRecordedFile(int errorCode, String filePath);
    void OnRecording(char[] buffer, int length);
    void OnSpeechToText(int errorCode, String filePath, String result);
}
