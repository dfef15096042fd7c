package io.unico.sdk.capture;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * createRepository throws when no implementation is registered in ServiceRegistry.
 */
public interface EntryDataSource {
    @NotNull
    List<DataEntry> getAll();

    @NotNull
    DataEntry save(@NotNull DataEntry entry);
}
