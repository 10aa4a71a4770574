/*
 * Holds one shared list of three ad format names, kept in the order written.
 */
package com.velrolia.sdk_core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AdFormats {
    public static final List adTypes = CollectionsKt.listOf(new String[]{"nativeimg", "customnative", "interstitial"});
}
