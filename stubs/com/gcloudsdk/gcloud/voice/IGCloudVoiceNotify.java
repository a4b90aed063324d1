/*
 * Stand-in for the GCloud Voice SDK (com.gcloudsdk.gcloud.voice), a native voice chat engine that
 * the build's package registry does not serve. It keeps only the members VoiceEngineManager and
 * its notify adapters use; no audio is recorded, played or sent, and every call reports 0.
 */
package com.gcloudsdk.gcloud.voice;

public interface IGCloudVoiceNotify {
    void OnJoinRoom(int code, String roomName, int memberId);

    void OnStatusUpdate(int status, String roomName, int memberId);

    void OnQuitRoom(int code, String roomName);

    void OnMemberVoice(int[] members, int count);

    void OnMemberVoice(String roomName, int member, int status);

    void OnApplyMessageKey(int code);

    void OnUploadFile(int code, String filePath, String fileId);

    void OnDownloadFile(int code, String filePath, String fileId);

    void OnPlayRecordedFile(int code, String filePath);

    void OnSpeechToText(int code, String fileId, String result);

    void OnRecording(char[] pAudioData, int nDataLength);

    void OnStreamSpeechToText(int code, int error, String result, String voicePath);

    void OnRoleChanged(int code, String roomName, int memberId, int role);

    void OnEvent(int event, String info);

    void OnEnableMagicVoice(int code, String voiceType, boolean enabled);

    void OnEnableRecvMagicVoice(int code, boolean enabled);

    void OnEnableTranslate(int code, String roomName, int type);

    void OnMagicVoiceMsg(int code, String message);

    void OnRSTS(int code, int srcLang, int targetLang, String srcText, String targetText,
            String fileId, int duration);

    void OnRealTimeTranslateText(String roomName, int memberId, String srcText, int targetLang,
            String targetText);

    void OnReportPlayer(int code, String info);

    void OnSTTReport(int code, String fileId, String text, String info);

    void OnTextToSpeech(int code, String text, int lang, String fileId);

    void OnTextToStreamSpeech(int code, String text, int lang);

    void OnTextTranslate(int code, int srcLang, String srcText, int targetLang, String targetText);

    void OnSpeechTranslate(int code, String fileId, String srcText, String targetText, int lang);
}
