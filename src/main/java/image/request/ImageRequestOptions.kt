/*
 * Supplies the default value of each image request option: the immediate main dispatcher for
 * results, the IO dispatcher for fetching, decoding and transforming, and all three cache policies
 * enabled. Instances compare by value: equals checks all fifteen fields, and hashCode combines the
 * same fields in the same order with the multiplier 31.
 */
package image.request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.mvi.presenter.PresenterFactory
import bitmaps.BitmapConfigs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Default values for image request options.
 */
internal class ImageRequestOptions internal constructor(
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    val fetcherDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val decoderDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val transformationDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val scale: PresenterFactory = PresenterFactory.FACTORY,
    val precision: Precision = Precision.AUTOMATIC,
    val bitmapConfig: Bitmap.Config = BitmapConfigs.defaultConfig,
    val allowHardware: Boolean = true,
    val allowRgb565: Boolean = false,
    val placeholder: Drawable? = null,
    val error: Drawable? = null,
    val fallback: Drawable? = null,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
) {

    /**
     * A same-reference check returns early; null and objects of any other type are unequal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is ImageRequestOptions -> {
            // The placeholder, error and fallback drawables are compared with their own equals, so
            // whether two drawables match depends on the drawable class.
            mainDispatcher == other.mainDispatcher &&
                    fetcherDispatcher == other.fetcherDispatcher &&
                    decoderDispatcher == other.decoderDispatcher &&
                    transformationDispatcher == other.transformationDispatcher &&
                    scale == other.scale &&
                    precision == other.precision &&
                    bitmapConfig == other.bitmapConfig &&
                    allowHardware == other.allowHardware &&
                    allowRgb565 == other.allowRgb565 &&
                    placeholder == other.placeholder &&
                    error == other.error &&
                    fallback == other.fallback &&
                    memoryCachePolicy == other.memoryCachePolicy &&
                    diskCachePolicy == other.diskCachePolicy &&
                    networkCachePolicy == other.networkCachePolicy
        }
        else -> false
    }

    override fun hashCode(): Int {
        // Every field except the three drawables is non-null, so those fields are hashed directly
        // without a null check.
        var result = mainDispatcher.hashCode()
        result = 31 * result + fetcherDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false, so the default allowHardware of
        // true adds 1231 at this step.
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        // Only the nullable drawables map to 0 when missing; with all three unset, these three
        // steps just multiply the running value by 31 three times.
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (fallback?.hashCode() ?: 0)
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }

}
