package com.velrolia.sdk_core

// Wrapper around the HTTP client.
internal class HttpClientWrapper(val httpClient: UrlHttpClient)
