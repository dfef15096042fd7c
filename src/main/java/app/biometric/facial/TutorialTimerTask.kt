/*
 * Runnable posted on the fragment's handler; depending on mode, it either updates the elapsed-time
 * label and seek bar or hides the overlay controls.
 */
package app.biometric.facial

import databinding.FragmentFacialBiometricTutorialVideoBinding
import extensions.hide

// Mode 0 refreshes the playback position every second; any other mode hides the player controls.
class TutorialTimerTask(private val fragment: BiometricTutorialFragment, private val mode: Int) : Runnable {
    override fun run() {
        val viewBinding = fragment.binding as FragmentFacialBiometricTutorialVideoBinding
        when (mode) {
            0 -> {
                viewBinding.run {
                    val currentPosition = videoView.currentPosition
                    // Milliseconds are truncated to whole seconds, e.g. 4999 gives 4.
                    val currentTime = (currentPosition / 1000)
                    tvCurrentTime.text = BiometricTutorialFragment.formatTime(currentTime)
                    seekBar.progress = currentTime
                    // Reposts fragment.progressTask rather than this instance, so the loop depends
                    // on onPrepared having stored itself there; onDestroyView ends it.
                    fragment.handler.postDelayed(fragment.progressTask, 1000)
                }
            }
            else -> {
                viewBinding.run {
                    toolbar.hide()
                    llSeekBar.hide()
                    ivPlayPause.hide()
                }
            }
        }
    }
}
