/*
 * Fixes ResultHandler's types to ReferrerRequest and Boolean, adding nothing else.
 */
package io.unico.sdk.capture;

public interface ReferrerCallback extends ResultHandler<ReferrerRequest, Boolean> {
}
