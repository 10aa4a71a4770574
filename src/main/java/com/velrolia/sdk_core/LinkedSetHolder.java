/*
 * Wraps one mutable LinkedHashSet, which keeps insertion order and drops duplicates.
 */
package com.velrolia.sdk_core;

import java.util.LinkedHashSet;

public final class LinkedSetHolder {

    public final LinkedHashSet items = new LinkedHashSet();
}
