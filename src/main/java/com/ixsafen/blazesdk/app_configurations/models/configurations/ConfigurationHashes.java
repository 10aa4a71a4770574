/*
 * Folds a boolean into a running hash: combineHash(true, 0, 31) is (1231 + 0) * 31 = 38161.
 */
package com.ixsafen.blazesdk.app_configurations.models.configurations;

/**
 * Helper for combining hash codes.
 */
public abstract class ConfigurationHashes {
    public static int combineHash(boolean value, int accumulator, int factor) {
        return (Boolean.hashCode(value) + accumulator) * factor;
    }
}
