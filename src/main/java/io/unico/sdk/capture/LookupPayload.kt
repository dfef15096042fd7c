package io.unico.sdk.capture

/** What a token lookup ([TokenLookupSource]) gives back. */
interface LookupPayload
