package com.common.util;

/**
 * Log settings of the common code, set once at startup through a Builder.
 */
public class LOG {
    private static boolean mLogSwitch = true;

    public static class Builder {
        public Builder setLogSwitch(boolean logSwitch) {
            // Writes the shared static field, so every Builder changes the same setting.
            mLogSwitch = logSwitch;
            return this;
        }
    }
}
