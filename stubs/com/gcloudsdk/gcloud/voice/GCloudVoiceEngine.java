/*
 * Stand-in for the GCloud Voice SDK (com.gcloudsdk.gcloud.voice), a native voice chat engine that
 * the build's package registry does not serve. It keeps only the members VoiceEngineManager and
 * its notify adapters use. No audio is recorded, played or sent: a recording is an empty file, an
 * upload keeps the file's bytes here under a new file id, a download writes them back. Each call
 * that has an outcome answers through the notify given to SetNotify, on the next Poll, as the
 * engine's callbacks come; every call returns 0.
 */
package com.gcloudsdk.gcloud.voice;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GCloudVoiceEngine {
    /** The code of a callback whose call succeeded; FAILED when the room or file is unknown. */
    public static final int SUCCEEDED = 0;
    public static final int FAILED = 1;

    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

    private volatile IGCloudVoiceNotify notify;
    private final List<Callback> pending = new ArrayList<>();
    private final Set<String> rooms = new HashSet<>();
    private final Map<String, byte[]> uploaded = new HashMap<>();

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
        this.notify = notify;
        return 0;
    }

    public int SetMode(int mode) {
        return 0;
    }

    /** Delivers the callbacks of the calls made since the last poll to the notify now set. */
    public int Poll() {
        List<Callback> due;
        synchronized (this) {
            due = new ArrayList<>(pending);
            pending.clear();
        }
        IGCloudVoiceNotify current = notify;
        for (Callback callback : due) {
            if (current != null) {
                callback.to(current);
            }
        }
        return 0;
    }

    private synchronized void answer(Callback callback) {
        pending.add(callback);
    }

    private interface Callback {
        void to(IGCloudVoiceNotify notify);
    }

    public synchronized int JoinTeamRoom(String roomName, int msTimeout) {
        rooms.add(roomName);
        answer(n -> n.OnJoinRoom(SUCCEEDED, roomName, 0));
        return 0;
    }

    public synchronized int QuitRoom(String roomName, int msTimeout) {
        int code = rooms.remove(roomName) ? SUCCEEDED : FAILED;
        answer(n -> n.OnQuitRoom(code, roomName));
        return 0;
    }

    public int ApplyMessageKey(int msTimeout) {
        answer(n -> n.OnApplyMessageKey(SUCCEEDED));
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
        try {
            new File(filePath).createNewFile();
        } catch (IOException e) {
            return FAILED;
        }
        return 0;
    }

    public int StopRecording() {
        return 0;
    }

    public synchronized int UploadRecordedFile(String filePath, int msTimeout) {
        String fileId;
        try {
            byte[] data = Files.readAllBytes(new File(filePath).toPath());
            fileId = "voice-" + (uploaded.size() + 1);
            uploaded.put(fileId, data);
        } catch (IOException e) {
            fileId = "";
        }
        String id = fileId;
        answer(n -> n.OnUploadFile(id.isEmpty() ? FAILED : SUCCEEDED, filePath, id));
        return 0;
    }

    public synchronized int DownloadRecordedFile(String fileId, String downloadFilePath, int msTimeout) {
        byte[] data = uploaded.get(fileId);
        int code = FAILED;
        if (data != null) {
            try {
                Files.write(new File(downloadFilePath).toPath(), data);
                code = SUCCEEDED;
            } catch (IOException ignored) {
                // FAILED is reported.
            }
        }
        int result = code;
        answer(n -> n.OnDownloadFile(result, downloadFilePath, fileId));
        return 0;
    }

    public int PlayRecordedFile(String downloadFilePath) {
        int code = new File(downloadFilePath).isFile() ? SUCCEEDED : FAILED;
        answer(n -> n.OnPlayRecordedFile(code, downloadFilePath));
        return 0;
    }

    public int StopPlayFile() {
        return 0;
    }
}
