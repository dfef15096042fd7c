/*
 * Extends DeclarationDescriptor with a default type, an erased type and an optional companion
 * object.
 */
package module.descriptors

interface ClassLikeDescriptor : DeclarationDescriptor {
    fun getDefaultType(): g80.q0_2
    fun getErasedType(): g80.q0_2
    fun getCompanionObject(): RootCheckResult?
}
