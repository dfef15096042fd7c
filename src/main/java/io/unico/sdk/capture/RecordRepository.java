/*
 * A repository with the same three operations as RecordDataSource: find and delete by key, and
 * save a StoredRecord.
 */
package io.unico.sdk.capture;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RecordRepository {
    List<Object> findByKey(@NotNull String key);

    void deleteByKey(@NotNull String key);

    boolean save(@NotNull StoredRecord record);
}
