package app.card.datasource

/**
 * The key-value preferences source, under the name its callers here use.
 */
typealias CardDataSource = app.data.source.CardDataSource
