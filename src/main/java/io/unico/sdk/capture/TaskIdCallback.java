/*
 * Fixes ResultCallback's types to TaskIdRequest and Boolean, adding no members.
 */
package io.unico.sdk.capture;

public interface TaskIdCallback extends ResultCallback<TaskIdRequest, Boolean> {
}
