package usecase

/**
 * Debug logging for the liveness sessions. The sessions hold one but log nothing through it.
 */
class DebugLogUseCase
