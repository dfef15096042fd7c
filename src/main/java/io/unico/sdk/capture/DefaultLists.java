/*
 * Supplies the Kotlin standard library's empty list, which cannot be modified, as a default value.
 */
package io.unico.sdk.capture;

import java.util.List;

import org.jetbrains.annotations.NotNull;


public final class DefaultLists {
    @NotNull
    public static List<Object> getDefault() {
        return kotlin.collections.CollectionsKt.emptyList();
    }
}
