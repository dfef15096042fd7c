package io.unico.sdk.capture

/** Maps what [InferenceDataSource] reads for [InferenceServiceImpl]. */
class InferenceMapper
