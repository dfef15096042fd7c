package io.unico.sdk.capture

/** A record that RecordDataSource and RecordRepository save. */
class StoredRecord
