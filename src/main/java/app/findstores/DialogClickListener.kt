/*
 * Handles a dialog button press in one of two ways chosen by kind. With 0, target is run as a
 * no-argument function. With any other value, target is treated as a ProfileFragment: its dialog
 * content is rebuilt and any pending state is applied again.
 */
package app.findstores

import android.content.DialogInterface
import profile.ProfileFragment

// One listener class serves two dialogs; kind selects which one.
class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        when (kind) {
            0 -> {
                (target as Function0<*>).invoke()
            }
            else -> {
                val fragment = target as ProfileFragment
                val view = fragment.createContentView(false)
                fragment.dialog?.setContentView(view)
                val pendingState = fragment.pendingState
                if (pendingState != null) {
                    fragment.applyState(pendingState)
                }
            }
        }
    }
}
