package app.home

/**
 * The profile screens name the field being updated FieldType; it is the same set of values as UpdateType.
 */
typealias FieldType = UpdateType
