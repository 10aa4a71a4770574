/*
 * Appends a string and then one character to the given builder and returns the builder's full
 * contents. For example, builder "ab" with "cd" and ';' returns "abcd;".
 */
package com.velrolia.sdk_core;

public abstract class StringBuilderUtils {

    public static String appendChars(StringBuilder builder, String string, char c) {
        builder.append(string);
        builder.append(c);
        return builder.toString();
    }
}
