/*
 * Selects between two loading-indicator styles, SPINNER and ACTIVITY_INDICATOR; neither entry
 * carries data.
 */
package br.com.rentalia.liveness3d.data.model

import androidx.annotation.Keep

@Keep
enum class LoadingType3D {
    SPINNER, ACTIVITY_INDICATOR
}
