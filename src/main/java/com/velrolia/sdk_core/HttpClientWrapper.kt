package com.velrolia.sdk_core

// Wrapper around the HTTP client.
class HttpClientWrapper(val httpClient: HttpClient)
