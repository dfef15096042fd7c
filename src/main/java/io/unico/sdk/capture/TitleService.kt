package io.unico.sdk.capture

/** The title service that [TitleProvider] makes. */
interface TitleService
