/*
 * Declares three boolean queries with no arguments for implementations to answer.
 */
package io.unico.sdk.capture;

public interface FeatureFlags {

    boolean isEnabled();

    boolean isActive();

    boolean isAvailable();

}
