package app.dispatch

/** The camera code hands its deferred work to [DispatchRunnable] under this name. */
typealias TaskRunnable = DispatchRunnable
