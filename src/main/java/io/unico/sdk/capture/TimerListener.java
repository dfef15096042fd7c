package io.unico.sdk.capture;

/**
 * Two callbacks: onTick receives a long millisecond value, and onFinish takes no arguments.
 */
public interface TimerListener {
    void onFinish();
    
    void onTick(long millis);
}
