package types.captured

import g80.i1_2
import g80.o1_2
import k80.c_2

/** Type constructor of a captured type; exposes the projection it was captured from. */
interface CapturedTypeConstructor : i1_2, c_2 {
    /**
     * captured() passes the same projection here as to the CapturedType it builds.
     */
    val projection: o1_2
}
