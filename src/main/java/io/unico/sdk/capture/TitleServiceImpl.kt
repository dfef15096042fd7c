package io.unico.sdk.capture

/** The [TitleService] that [TitleProvider] makes. */
class TitleServiceImpl : TitleService
