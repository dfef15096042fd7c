package io.unico.sdk.capture

/** A use case of the capture SDK taking a [P] and answering an [R]. */
interface UseCase<P, R>
