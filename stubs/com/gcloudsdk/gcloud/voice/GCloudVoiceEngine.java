/*
 * Stand-in for the GCloud Voice SDK (com.gcloudsdk.gcloud.voice), a native voice chat engine that
 * the build's package registry does not serve. It keeps only the members VoiceEngineManager and
 * its notify adapters use; no audio is recorded, played or sent, and every call reports 0.
 */
package com.gcloudsdk.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {
    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

    private GCloudVoiceEngine() {
    }

    public static GCloudVoiceEngine getInstance() {
        return INSTANCE;
    }

    public int init(Context context, Activity activity) {
        return 0;
    }

    public int SetAppInfo(String appId, String appKey, String openId) {
        return 0;
    }

    public int Init() {
        return 0;
    }

    public int SetNotify(IGCloudVoiceNotify notify) {
        return 0;
    }

    public int SetMode(int mode) {
        return 0;
    }

    public int Poll() {
        return 0;
    }

    public int JoinTeamRoom(String roomName, int msTimeout) {
        return 0;
    }

    public int QuitRoom(String roomName, int msTimeout) {
        return 0;
    }

    public int ApplyMessageKey(int msTimeout) {
        return 0;
    }

    public int OpenMic() {
        return 0;
    }

    public int CloseMic() {
        return 0;
    }

    public int OpenSpeaker() {
        return 0;
    }

    public int CloseSpeaker() {
        return 0;
    }

    public int StartRecording(String filePath) {
        return 0;
    }

    public int StopRecording() {
        return 0;
    }

    public int UploadRecordedFile(String filePath, int msTimeout) {
        return 0;
    }

    public int DownloadRecordedFile(String fileId, String downloadFilePath, int msTimeout) {
        return 0;
    }

    public int PlayRecordedFile(String downloadFilePath) {
        return 0;
    }

    public int StopPlayFile() {
        return 0;
    }
}
