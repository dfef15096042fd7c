/*
 * Names the two environments a Liveness3DUser can select.
 */
package br.com.rentalia.liveness3d.data.model

import androidx.annotation.Keep

@Keep
enum class ENVIRONMENT3D {
    HML, PRD
}
