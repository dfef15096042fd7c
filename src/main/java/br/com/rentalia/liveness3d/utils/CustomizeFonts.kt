package br.com.rentalia.liveness3d.utils

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import br.com.rentalia.liveness3d.data.model.Liveness3DFontsKey

/**
 * Receives the font definitions for the flow and loads them as [Typeface]s.
 */
@Keep
class CustomizeFonts {

    /**
     * Null until a call finishes without an exception; a later failed call keeps the previous map.
     */
    private var fontsTypeFace: Map<Liveness3DFontsKey, Typeface>? = null
    var validateFonts = true

    /**
     * Loads each received font definition (font resource id or asset path) into the [Typeface] map.
     * [validateFonts] tells whether the last definition could be loaded.
     */
    fun <T> checkFonts(context: Context, fonts: Map<Liveness3DFontsKey, T>?): Map<Liveness3DFontsKey, Typeface>? {
        try {
            val fontsTypeFaceTemp = mutableMapOf<Liveness3DFontsKey, Typeface>()
            fonts?.onEach {
                // The explicit cast below is needed because Map.Entry.value is not smart-cast
                // after the `is Int` check.
                val typefaceLoad: Typeface? = when (it.value) {
                    is Int -> {
                        ResourcesCompat.getFont(context, it.value as Int)
                    }
                    else -> {
                        // Any non-Int value is turned into a string and used as a path under the
                        // app's assets.
                        Typeface.createFromAsset(context.assets, "${it.value}")
                    }
                }
                if (typefaceLoad != null){
                    fontsTypeFaceTemp[it.key] = typefaceLoad
                    validateFonts = true
                }else{
                    validateFonts = false
                }
            }
            fontsTypeFace = fontsTypeFaceTemp.toMap()
        } catch (ex: Exception) {
            validateFonts = false
        }
        return fontsTypeFace
    }

    fun validateFonts(): Boolean = validateFonts
}
