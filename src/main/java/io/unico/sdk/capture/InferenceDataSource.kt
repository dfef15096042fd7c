package io.unico.sdk.capture

/** Where [InferenceServiceImpl] reads the inference from. */
class InferenceDataSource
