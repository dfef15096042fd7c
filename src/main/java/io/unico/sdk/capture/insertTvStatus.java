/*
 * Declares two overloads: one returns a string list, the other takes a non-null list and returns a
 * boolean.
 */
package io.unico.sdk.capture;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface insertTvStatus {
    List<String> AcessoBioListener();

    boolean AcessoBioListener(@NotNull List<String> list);
}
