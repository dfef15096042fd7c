package app.liveness.di

/**
 * Base URL of the liveness service. The capture screen sets it from the environment before any of the
 * liveness APIs is first resolved.
 */
object LivenessEndpoint {
    var baseUrl: String? = null
}
