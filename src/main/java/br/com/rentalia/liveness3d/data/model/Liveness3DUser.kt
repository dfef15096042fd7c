/*
 * Bundles an app key, an environment and an optional theme. The environment is HML only when the
 * argument is omitted, and an explicit null is accepted. The class is Serializable so it can
 * travel in an Intent extra, but only if the theme is serializable too.
 */
package br.com.rentalia.liveness3d.data.model

import androidx.annotation.Keep
import br.com.rentalia.liveness3d.theme.Liveness3DTheme
import java.io.Serializable

@Keep
data class Liveness3DUser(
    val appKey: String,
    val environment: ENVIRONMENT3D? = ENVIRONMENT3D.HML,
    val liveness3DTheme: Liveness3DTheme? = null
) : Serializable
