package io.unico.sdk.capture

/** The service of the session's timeout, made by [TimeoutSessionFunction]. */
interface TimeoutSessionService
