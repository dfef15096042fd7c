/*
 * JavaTypeQualifiers keyed by position; SignatureRegistry assigns keys from 0 in argument order.
 */
package prironia

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers

class IndexedQualifiers(
    val map: Map<Int, JavaTypeQualifiers>,
)
