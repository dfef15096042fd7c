package repository

import usecase.DebugLogUseCase

/** What the liveness screen hands to its session in the place of [DebugLogUseCase]. */
typealias Liveness3DConfig = DebugLogUseCase
