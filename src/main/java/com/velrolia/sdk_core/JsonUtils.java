/*
 * Reads a string property from a JSON object and returns null instead of throwing.
 */
package com.velrolia.sdk_core;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

public abstract class JsonUtils {

    public static final String getStringOrNull(JSONObject json, String property) {
        Object result;
        // Any Throwable, such as a missing key or a null json, becomes a Result.Failure and then
        // null. For {"a":"x"}, property "a" gives "x" and "b" gives null.
        try {
            result = json.getString(property);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }

        if (result instanceof Result.Failure) {
            result = null;
        }

        return (String) result;
    }
}
