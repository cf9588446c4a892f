// Stand-in for Firebase Remote Config: a fetch always succeeds and brings nothing new, so
// activating it changes no value.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The cache expiry is ignored here; the real fetch serves cached values while they are younger
     * than it.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<>(true);
    }

    public boolean activateFetched() {
        return false;
    }
}
