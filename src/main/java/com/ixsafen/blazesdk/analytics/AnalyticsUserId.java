/*
 * Provides a user id that persists across launches. The id is stored as JSON text in shared
 * preferences, in a file that depends on whether the SDK runs in prod, and a random UUID is
 * created and saved when none is found. userIdLazy works it out once per process. Read and write
 * failures go to the SDK's global throwable catcher instead of being thrown.
 */
package com.ixsafen.blazesdk.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.ixsafen.blazesdk.utils.managers.AppContextHolder;
import com.google.gson.Gson;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public abstract class AnalyticsUserId {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still run
     * getOrCreateUserId only once.
     */
    public static final Lazy userIdLazy = LazyKt.lazy(AnalyticsUserId::getOrCreateUserId);

    // Reads the generated user id from shared preferences; creates and stores a new one when missing or blank.
    public static final String getOrCreateUserId() {
        String emptyJson = "";
        String writePreferencesName = "blaze_shared_preferences";
        Object storedUserId;
        try {
            String readPreferencesName = BlazeSDK.INSTANCE.isProd$blazesdk_release() ? "blaze_shared_preferences"
                    : "blaze_uat_shared_preferences";
            Context context = AppContextHolder.context;
            SharedPreferences sharedPreferences;
            if (context != null) {
                sharedPreferences = context.getSharedPreferences(readPreferencesName, 0);
            } else {
                sharedPreferences = null;
            }
            // Without a context, json stays null, Gson returns null for it, and a new id is made
            // below.
            String json = sharedPreferences != null
                    ? sharedPreferences.getString("shared_preferences_generated_user_id", "") : null;
            // The stored value is JSON-encoded, so it is decoded back to the plain id here.
            // Malformed JSON throws, and the catch treats the id as absent.
            storedUserId = new Gson().fromJson(json, String.class);
        } catch (Throwable th) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(th, null);
            storedUserId = null;
        }
        String userId = (String) storedUserId;
        if (userId == null || StringsKt.isBlank(userId)) {
            // The new id is returned even if saving it fails. Without a context, every call would
            // make a different id, and only userIdLazy keeps it fixed for the process.
            userId = UUID.randomUUID().toString();
            try {
                if (!BlazeSDK.INSTANCE.isProd$blazesdk_release()) {
                    writePreferencesName = "blaze_uat_shared_preferences";
                }
                Context context = AppContextHolder.context;
                SharedPreferences sharedPreferences;
                if (context != null) {
                    sharedPreferences = context.getSharedPreferences(writePreferencesName, 0);
                } else {
                    sharedPreferences = null;
                }
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (editor != null) {
                        // Encoded with Gson to match the fromJson decode on read. For example, the
                        // id abc is stored as the quoted text "abc".
                        String json = new Gson().toJson(userId);
                        SharedPreferences.Editor updatedEditor = editor.putString("shared_preferences_generated_user_id",
                                json != null ? json : emptyJson);
                        if (updatedEditor != null) {
                            // apply writes in the background, so this method returns before the
                            // value reaches disk.
                            updatedEditor.apply();
                        }
                    }
                }
            } catch (Throwable th2) {
                BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(th2, null);
            }
        }
        return userId;
    }
}
