/*
 * Declares no methods; implementing it only marks a class with this type.
 */
package com.velrolia.sdk_core;

public interface AdCallback {
}
