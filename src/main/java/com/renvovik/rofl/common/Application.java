package com.renvovik.rofl.common;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.File;

import io.branch.referral.Branch;

/**
 * Java, so Kotlin reaches the instance both as Application.instance (the field) and as
 * Application.getInstance().
 */
public class Application extends android.app.Application {
    public static Application instance;

    /**
     * The media cache shared by the players and VideoPreLoadingService.
     */
    public static SimpleCache simpleCache;

    /**
     * Null when analytics could not be set up, so callers use safe calls.
     */
    public MixpanelAPI mixpanelAPI;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Branch's API address: the setting rofl.branch.url (a system property, https only) where given,
        // else Branch's own host.
        Branch.setAPIUrl(System.getProperty("rofl.branch.url"));
        Branch.getAutoInstance(this);

        mixpanelAPI = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN", true);

        simpleCache = new SimpleCache(
                new File(getCacheDir(), "media"),
                new LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
                new StandaloneDatabaseProvider(this));
    }
}
