/*
 * Builds the analytics settings once, in a static initializer that runs when the class is first
 * used, and exposes them as shared constants. Both DAOs come from the shared database instance and
 * stay null if no instance exists at that moment. The retry, batch and flush limits are parsed
 * from the analytics section of the app configuration held at that moment. Because the fields are
 * final, later changes to that configuration are not seen by this class.
 */
package com.ixsafen.blazesdk.analytics;

import com.ixsafen.blazesdk.app_configurations.AppConfigHolder;
import com.ixsafen.blazesdk.app_configurations.models.AppConfigs;
import com.ixsafen.blazesdk.app_configurations.models.configurations.AnalyticsConfigurationsDto;
import com.ixsafen.blazesdk.database.BlazeDatabase;

import kotlin.text.StringsKt;

public abstract class AnalyticsConfig {
    public static final AnalyticsTrackDao analyticsTrackDao;
    public static final AnalyticsDoNotTrackDao analyticsDoNotTrackDao;
    public static final AnalyticsSender trackingPolicy;
    public static final int maxRetries;
    public static final int maxBatchSize;
    public static final int flushIntervalSeconds;
    public static final LaunchScheduler defaultHandler;

    static {
        BlazeDatabase.Companion companion = BlazeDatabase.Companion;
        BlazeDatabase trackDatabase = companion.instance();
        // instance() is called again for each DAO, so each one is null on its own if no database
        // exists yet.
        analyticsTrackDao = trackDatabase != null ? trackDatabase.getAnalyticsTrackDao() : null;
        BlazeDatabase doNotTrackDatabase = companion.instance();
        analyticsDoNotTrackDao = doNotTrackDatabase != null ? doNotTrackDatabase.getAnalyticsDoNotTrackDao() : null;
        trackingPolicy = AnalyticsSender.INSTANCE;

        // Each value is read from the current app configuration, falling back to a default
        // when the configuration is missing or the value is not a number.
        AppConfigs retriesAppConfigs = AppConfigHolder.appConfigs;
        AnalyticsConfigurationsDto retriesConfigurations = retriesAppConfigs != null ? retriesAppConfigs.analyticsConfigurations : null;
        String retriesText;
        Integer parsedRetries;
        // toIntOrNull makes a bad value fall back to the default instead of throwing: "6" gives 6,
        // while "6x", an empty string or a missing field gives 4.
        if (retriesConfigurations != null && (retriesText = retriesConfigurations.maxRetries) != null
                && (parsedRetries = StringsKt.toIntOrNull(retriesText)) != null) {
            maxRetries = parsedRetries;
        } else {
            maxRetries = 4;
        }

        AppConfigs batchAppConfigs = AppConfigHolder.appConfigs;
        AnalyticsConfigurationsDto batchConfigurations = batchAppConfigs != null ? batchAppConfigs.analyticsConfigurations : null;
        String batchText;
        Integer parsedBatch;
        // A configured "40" gives 40; anything that does not parse as an int gives 80.
        if (batchConfigurations != null && (batchText = batchConfigurations.maxBatchSize) != null
                && (parsedBatch = StringsKt.toIntOrNull(batchText)) != null) {
            maxBatchSize = parsedBatch;
        } else {
            maxBatchSize = 80;
        }

        AppConfigs intervalAppConfigs = AppConfigHolder.appConfigs;
        AnalyticsConfigurationsDto intervalConfigurations = intervalAppConfigs != null ? intervalAppConfigs.analyticsConfigurations : null;
        String intervalText;
        Integer parsedInterval;
        // Seconds, per the field name; "30" gives 30 and an unparseable or missing value gives 15.
        if (intervalConfigurations != null && (intervalText = intervalConfigurations.flushIntervalSeconds) != null
                && (parsedInterval = StringsKt.toIntOrNull(intervalText)) != null) {
            flushIntervalSeconds = parsedInterval;
        } else {
            flushIntervalSeconds = 15;
        }

        defaultHandler = new LaunchScheduler(null);
    }
}
