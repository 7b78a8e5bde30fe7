// Stand-in for Firebase Remote Config (not served; no config server can be had here): serves the values of the
// JSON object in the file named by the system property "firebase.remoteconfig.file", and "" for a key the file
// doesn't hold or when no file is named, as the real client does before a fetch.
package com.google.firebase.remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static final String FILE_PROPERTY = "firebase.remoteconfig.file";

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null) return "";
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).optString(key, "");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("remote config file " + file + " can't be read", e);
        }
    }
}
