/*
 * Specializes Transformer with TaskStackInfo and Boolean type arguments, adding no members.
 */
package io.unico.sdk.capture;

import io.unico.sdk.security.Transformer;

public interface TaskStackCallback extends Transformer<TaskStackInfo, Boolean> { }
