package module.descriptors

import org.jetbrains.kotlin.name.Name

/**
 * Representation of an inline class: the name and type of its underlying property.
 */
class InlineClassRepresentation<Type : k80.i_2>(
    val underlyingPropertyName: Name,
    val underlyingType: Type
) : ClassRepresentation<Type>() {
    /**
     * There is exactly one underlying property, so this list always holds a single pair.
     */
    override fun underlyingPropertyAndTypes(): List<Pair<Name, Type>> =
        listOf(Pair(underlyingPropertyName, underlyingType))

    /**
     * The text names both fields, so two instances print alike only when both match.
     */
    override fun toString(): String {
        return "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
    }
}
