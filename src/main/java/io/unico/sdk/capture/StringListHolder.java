/*
 * Holds a list of strings through a setter taking a non-null list and a getter.
 */
package io.unico.sdk.capture;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface StringListHolder {
    void setItems(@NotNull List<String> list);
    List<String> getItems();
}
