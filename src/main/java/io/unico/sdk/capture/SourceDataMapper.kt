/*
 * Wraps a SourceData's content() in a WrappedData, and Java callers see this as class
 * SourceDataMapper.
 */
@file:JvmName("SourceDataMapper")

package io.unico.sdk.capture

fun toWrappedData(source: SourceData): WrappedData {
    return WrappedData(source.content())
}
