package io.unico.sdk.capture

/** An entry that EntryDataSource lists and saves and DataEntryMapper maps. */
class DataEntry
