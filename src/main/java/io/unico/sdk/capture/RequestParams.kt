package io.unico.sdk.capture

/** The parameters of a fetch ([TextFetcher], [PayloadFetcher]). */
interface RequestParams
