/*
 * Casts the incoming value to TaskStack and, when it is non-null, calls onDispatch on each
 * configured listener with the current target, then returns true; a null value yields null.
 */
package io.unico.sdk.capture

/**
 * Passes a task stack to every registered listener
 */
internal class TaskDescriptionHandler(private val configurations: ConfigurationHolder) :
  TaskHandler {

  override fun handle(value: Any?): Any? = dispatch(value as TaskStack?)

  private fun dispatch(rawDescription: TaskStack?) = rawDescription
    ?.let { description ->
        configurations.listeners().forEach { dialog ->
            dialog.onDispatch(
              target = CaptureActivity.SelfieXActivity.currentTarget(),
              description = description
            )
        }
      true
    }

}
