package io.unico.sdk.capture

/** The result of a payload's submission ([PayloadSubmitter]). */
interface SubmitResult
