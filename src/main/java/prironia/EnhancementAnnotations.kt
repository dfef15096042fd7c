/*
 * Holds two shared EnhancedAnnotation instances, each created once from an e0_2 field.
 */
package prironia

import z60.e0_2

object EnhancementAnnotations {
    val NULLABILITY_ANNOTATION =
        EnhancedAnnotation(e0_2.p)
    val MUTABILITY_ANNOTATION =
        EnhancedAnnotation(e0_2.q)
}
