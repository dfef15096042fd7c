package image.request

import android.graphics.drawable.Drawable

/**
 * The result of an image request that failed.
 */
internal class ErrorResult internal constructor(
    /**
     * The image drawable.
     */
    override val drawable: Drawable?,

    /**
     * The [ImageRequest] this result belongs to.
     */
    override val request: ImageRequest,

    /**
     * The throwable that caused the request to fail.
     */
    val throwable: Throwable
) : ImageResult() {

    /**
     * Throwable does not override equals, so two failures match only when they share the same
     * exception instance, even if their messages are identical.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        return drawable == other.drawable &&
                request == other.request &&
                throwable == other.throwable
    }

    /**
     * Must combine the same three properties that equals compares.
     */
    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }

}
