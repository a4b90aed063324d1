package vng.com.sdk.core.interfaces;

/**
 * Room events of voice chat, as the voice engine gives them: status, join, quit, and who is talking.
 */
public interface VoiceChatNotify {
    void OnStatusUpdate(int status, String id, int info);
    void OnJoinRoom(int status, String id, int role);
    void OnQuitRoom(int code, String id);
    void OnMemberVoice(int[] ids, int type);
}
