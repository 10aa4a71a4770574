/*
 * Callback interface with two methods, each given a URL string.
 */
package com.velrolia.sdk_core;

public interface PageEventListener {

    public abstract void onPageFinished(String url);

    public abstract void onTap(String url);

}
