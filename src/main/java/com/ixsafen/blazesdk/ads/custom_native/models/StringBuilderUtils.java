/*
 * Appends a string and then a character, and returns the builder's whole text, including anything
 * it held before.
 */
package com.ixsafen.blazesdk.ads.custom_native.models;

public abstract class StringBuilderUtils {
    public static String appendToString(StringBuilder builder, String str, char c) {
        builder.append(str);
        builder.append(c);
        return builder.toString();
    }
}
