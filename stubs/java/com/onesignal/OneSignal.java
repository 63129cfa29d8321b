// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal), whose served artifact needs
// Firebase and a tree of AARs for the one call this app makes. Push is not set up here, so there
// is no device state.
package com.onesignal;

public class OneSignal {
    /**
     * A static field, so Kotlin reads it as OneSignal.deviceState. Null until push is set up.
     */
    public static OSDeviceState deviceState = null;

    public static class OSDeviceState {
        private final String userId;

        public OSDeviceState(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
