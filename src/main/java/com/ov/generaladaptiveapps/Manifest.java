package com.ov.generaladaptiveapps;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission name for receiving push messages, scoped to this app's package.
     */
    public static final class permission {
        /** Permission to receive remote notifications from the push notification server.
          */
        public static final String C2D_MESSAGE = "com.ov.generaladaptiveapps.permission.C2D_MESSAGE";
    }
}
