package types.captured

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker

/** Type constructor of a captured type; exposes the projection it was captured from. */
interface CapturedTypeConstructor : TypeConstructor, CapturedTypeConstructorMarker {
    /**
     * captured() passes the same projection here as to the CapturedType it builds.
     */
    val projection: TypeProjection
}
