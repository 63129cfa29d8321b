// Stand-in for the listener type of Huawei's install-referrer SDK, which no registry here serves.
// Branch's SDK names this type in a class it always loads; with no InstallReferrerClient present,
// Branch treats Huawei's store as absent, as on a device without it.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
