/*
 * Final class with no members; it holds no state and has no behaviour.
 */
package com.velrolia.sdk_core;

public final class SdkHelper {
}
