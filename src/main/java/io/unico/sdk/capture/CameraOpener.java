/*
 * Fixes ValueListener's type argument to Boolean and adds no members.
 */
package io.unico.sdk.capture;

public interface CameraOpener extends ValueListener<Boolean> {
}
