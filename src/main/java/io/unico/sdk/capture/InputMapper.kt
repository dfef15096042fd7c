/*
 * Adapts InputConverter to ValueMapper, where map casts its argument to MapperInput and returns
 * whatever the converter produces.
 */
package io.unico.sdk.capture

internal class InputMapper(
    private val converter: InputConverter,
) : ValueMapper {
    private fun mapFeature(feature: MapperInput) =
        converter.convert(feature)

    /**
     * An argument that is not a MapperInput makes the cast throw ClassCastException.
     */
    override fun map(feature: Any?): Any? =
        mapFeature(feature as MapperInput)
}
