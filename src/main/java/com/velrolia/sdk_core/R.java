package com.velrolia.sdk_core;

public final class R {

    private R() {
    }
}
