/*
 * Finds and deletes entries by a string key, and saves a StoredRecord, returning a boolean.
 */
package io.unico.sdk.capture;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RecordDataSource {
    List<Object> findByKey(@NotNull String key);

    void deleteByKey(@NotNull String key);

    boolean save(@NotNull StoredRecord record);
}
