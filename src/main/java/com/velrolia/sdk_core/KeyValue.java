/*
 * Describes an entry that exposes a string key and a string value.
 */
package com.velrolia.sdk_core;

public interface KeyValue {
    String getKey();

    String getValue();
}
