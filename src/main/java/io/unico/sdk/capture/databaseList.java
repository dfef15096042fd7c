/*
 * Declares a single method that supplies a non-null moveDatabaseFrom instance.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface databaseList {

    @NotNull
    moveDatabaseFrom onUserClosedCameraManually();
}
