/*
 * Keeps a single shared instance. Its init asks Firebase Remote Config for fresh values and
 * activates them only after a fetch succeeds, so a failed fetch keeps the values already active.
 */
package com.bralerix.plugin.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseRemoteConfigManager {
    /**
     * Values fetched within the last 3600 seconds, one hour, are served from the cache and not
     * from the server.
     */
    private static final long CACHE_EXPIRATION_SECONDS = 3600;

    private static final FirebaseRemoteConfigManager INSTANCE = new FirebaseRemoteConfigManager();

    public static FirebaseRemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the remote config and activates it once the fetch succeeds.
     */
    public void init() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch(CACHE_EXPIRATION_SECONDS).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // This runs asynchronously, after init has already returned.
                    remoteConfig.activateFetched();
                }
            }
        });
    }
}
