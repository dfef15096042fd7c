/*
 * Holds the image request options a caller set explicitly, each one null when left unset, and
 * compares instances by value. equals checks all fifteen fields one by one, and hashCode folds the
 * same fields in the same order with the multiplier 31, mapping null to 0, so equal instances
 * always get equal hashes.
 */
package image.request

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.mvi.presenter.PresenterFactory
import kotlinx.coroutines.CoroutineDispatcher
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.SizeResolver

/**
 * Image request options whose values may be unset (`null`).
 */
internal class ImageRequestDefinedOptions internal constructor(
    val lifecycle: Lifecycle? = null,
    val sizeResolver: SizeResolver? = null,
    val precision: Precision? = null,
    val mainDispatcher: CoroutineDispatcher? = null,
    val fetcherDispatcher: CoroutineDispatcher? = null,
    val decoderDispatcher: CoroutineDispatcher? = null,
    val transformationDispatcher: CoroutineDispatcher? = null,
    val scale: PresenterFactory? = null,
    val cachePolicy: CachePolicy? = null,
    val bitmapConfig: Bitmap.Config? = null,
    val allowConversionToBitmap: Boolean? = null,
    val allowHardware: Boolean? = null,
    val memoryCachePolicy: CachePolicy? = null,
    val diskCachePolicy: CachePolicy? = null,
    val networkCachePolicy: CachePolicy? = null
) {

    /**
     * A same-reference check returns early; null and objects of any other type are unequal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is ImageRequestDefinedOptions -> {
            // Each == delegates to that field's own equals and treats two nulls as equal, so two
            // instances with every option unset are equal.
            lifecycle == other.lifecycle &&
                    sizeResolver == other.sizeResolver &&
                    precision == other.precision &&
                    mainDispatcher == other.mainDispatcher &&
                    fetcherDispatcher == other.fetcherDispatcher &&
                    decoderDispatcher == other.decoderDispatcher &&
                    transformationDispatcher == other.transformationDispatcher &&
                    scale == other.scale &&
                    cachePolicy == other.cachePolicy &&
                    bitmapConfig == other.bitmapConfig &&
                    allowConversionToBitmap == other.allowConversionToBitmap &&
                    allowHardware == other.allowHardware &&
                    memoryCachePolicy == other.memoryCachePolicy &&
                    diskCachePolicy == other.diskCachePolicy &&
                    networkCachePolicy == other.networkCachePolicy
        }
        else -> false
    }

    override fun hashCode(): Int {
        // The hash starts from the first field, or 0 if it is null; for example, with every field
        // null, each step computes 31 * 0 + 0 and the result stays 0.
        var result = lifecycle?.hashCode() ?: 0
        // Each step multiplies the running value by 31 and adds the next field's hash, so field
        // order matters: a lifecycle hash of 2 with a null sizeResolver gives 62 here.
        result = 31 * result + (sizeResolver?.hashCode() ?: 0)
        // This if/else form gives the same value as the ?: 0 form used on the other lines.
        result = 31 * result + if (precision != null) precision.hashCode() else 0
        result = 31 * result + (mainDispatcher?.hashCode() ?: 0)
        result = 31 * result + (fetcherDispatcher?.hashCode() ?: 0)
        result = 31 * result + (decoderDispatcher?.hashCode() ?: 0)
        result = 31 * result + (transformationDispatcher?.hashCode() ?: 0)
        result = 31 * result + (scale?.hashCode() ?: 0)
        result = 31 * result + if (cachePolicy != null) cachePolicy.hashCode() else 0
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        result = 31 * result + (allowConversionToBitmap?.hashCode() ?: 0)
        result = 31 * result + (allowHardware?.hashCode() ?: 0)
        result = 31 * result + if (memoryCachePolicy != null) memoryCachePolicy.hashCode() else 0
        result = 31 * result + if (diskCachePolicy != null) diskCachePolicy.hashCode() else 0
        // The last field is added without a further multiply, so a network policy hash of h raises
        // the total by exactly h.
        result = 31 * result + if (networkCachePolicy != null) networkCachePolicy.hashCode() else 0
        return result
    }

}
