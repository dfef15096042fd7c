package io.unico.sdk.capture

/** The [InferenceService] over its data source and mapper. */
class InferenceServiceImpl(
    private val dataSource: InferenceDataSource,
    private val mapper: InferenceMapper,
) : InferenceService
