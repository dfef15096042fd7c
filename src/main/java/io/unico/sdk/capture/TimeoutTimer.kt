package io.unico.sdk.capture

/** The capture screens' timeout, for Java callers that hand in what runs when it ends. */
class TimeoutTimer(onTimeout: Runnable) : TimeoutCountdown({ onTimeout.run() })
