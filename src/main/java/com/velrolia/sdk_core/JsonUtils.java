package com.velrolia.sdk_core;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * Returns null instead of throwing when the property is missing or not readable as a string.
     */
    public static final String getStringOrNull(JSONObject json, String property) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(json.getString(property));
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }

        if (Result.isFailure_impl(result)) {
            result = null;
        }

        return (String) result;
    }
}
