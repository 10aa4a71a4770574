package com.ixsafen.blazesdk.data_source;

/**
 * Provides a string identifier for a data source.
 */
public interface DataSourceIdentifier {
    /**
     * Identifier string for this data source.
     */
    String getSourceId();
}
