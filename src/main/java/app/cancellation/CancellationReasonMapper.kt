package app.cancellation

/**
 * The cancellation reason mapper, under the name its service callers use.
 */
typealias CancellationReasonMapper = ReasonCancellationMapper
