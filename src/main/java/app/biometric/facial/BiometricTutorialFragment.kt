/*
 * Plays a bundled tutorial video with a seek bar, elapsed and total time labels, and overlay
 * controls that hide themselves. inflateBinding builds the binding by hand. onViewReady, which the
 * base onViewCreated runs, wires the listeners and starts playback. onPrepared then sizes the seek
 * bar in seconds and starts the once-a-second TutorialTimerTask loop on the shared main-thread
 * handler. Touching the video toggles the controls, and coroutine jobs on scope hide them again
 * while playing. onDestroyView cancels those jobs and all pending handler callbacks.
 */
package app.biometric.facial

import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import br.com.garnovel.base_feature.core.BaseViewBindingFragment
import br.com.garnovel.uikit.widgets.GarnovelBiometricToolbar
import com.artech.eaplic.garnovel.R
import databinding.FragmentFacialBiometricTutorialVideoBinding
import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.setStatusBarColor

abstract class BiometricTutorialFragment : BaseViewBindingFragment<FragmentFacialBiometricTutorialVideoBinding>(), SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnPreparedListener {

    /**
     * Runs on the main dispatcher so the hide jobs can touch views. Its jobs are cancelled in
     * onDestroyView.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    protected val viewModel: TutorialViewModel by viewModel()

    /**
     * Assigned only in onPrepared, and the mode-0 task reposts this field, so it must hold that
     * task before the task first runs.
     */
    lateinit var progressTask: TutorialTimerTask
    /**
     * Shared with TutorialTimerTask, which reposts itself through it; runs everything on the main
     * thread so views can be touched.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun inflateBinding(inflater: LayoutInflater): FragmentFacialBiometricTutorialVideoBinding {
        // The layout root must be a RelativeLayout, or the cast below throws ClassCastException.
        val view = inflater.inflate(R.layout.fragment_facial_biometric_tutorial_video, null, false)
        // Tracks the view being looked up so a missing one can be reported by its resource name
        var id = R.id.ivPlayPause
        val ivPlayPause = ViewBindings.findChildViewById<View>(view, R.id.ivPlayPause) as AppCompatImageView?
        if (ivPlayPause != null) {
            id = R.id.llSeekBar
            val llSeekBar = ViewBindings.findChildViewById<View>(view, R.id.llSeekBar) as LinearLayoutCompat?
            if (llSeekBar != null) {
                val root = view as RelativeLayout
                id = R.id.seekBar
                val seekBar = ViewBindings.findChildViewById<View>(view, R.id.seekBar) as AppCompatSeekBar?
                if (seekBar != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as GarnovelBiometricToolbar?
                    if (toolbar != null) {
                        id = R.id.tvCurrentTime
                        val tvCurrentTime = ViewBindings.findChildViewById<View>(view, R.id.tvCurrentTime) as AppCompatTextView?
                        if (tvCurrentTime != null) {
                            id = R.id.tvTimeTotal
                            val tvTimeTotal = ViewBindings.findChildViewById<View>(view, R.id.tvTimeTotal) as AppCompatTextView?
                            if (tvTimeTotal != null) {
                                id = R.id.videoView
                                val videoView = ViewBindings.findChildViewById<View>(view, R.id.videoView) as VideoView?
                                if (videoView != null) {
                                    return FragmentFacialBiometricTutorialVideoBinding(
                                        root, ivPlayPause, llSeekBar, seekBar, toolbar,
                                        tvCurrentTime, tvTimeTotal, videoView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; id then holds the first missing view, e.g.
        // R.id.seekBar when only the seek bar is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class's onViewCreated already runs onViewReady.
        super.onViewCreated(view, savedInstanceState)
        // A mode-1 task hides the toolbar, seek bar and play/pause button 2 s after view creation,
        // whether or not the video is playing.
        handler.postDelayed(TutorialTimerTask(this, 1), 2000)
    }

    override fun onViewReady() {
        context?.setStatusBarColor(R.color.brand_primary_dark)
        val viewBinding = binding as FragmentFacialBiometricTutorialVideoBinding
        viewBinding.run {
            seekBar.setOnSeekBarChangeListener(this@BiometricTutorialFragment)
            videoView.setOnPreparedListener(this@BiometricTutorialFragment)
            // Addresses the raw resource biometric_video inside the host app's own package.
            val uri = Uri.parse("android.resource://" + activity?.packageName + "/raw/biometric_video")
            videoView.setVideoURI(uri)
            videoView.requestFocus()
            videoView.start()
            videoView.setOnCompletionListener {
                // When the video ends, the screen goes back as if the user pressed back.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            // Runs for every touch event delivered to the video, not just once per tap.
            videoView.setOnTouchListener { v, _ ->
                v.performClick()

                toolbar.visibility =
                    if (toolbar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                llSeekBar.visibility =
                    if (llSeekBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Publishes the new toolbar visibility so the observers registered below can react
                // to it.
                viewModel.controlsVisible.value = toolbar.visibility == View.VISIBLE

                // The play/pause button is toggled only while playing; when paused, the check
                // below forces it visible instead.
                if (videoView.isPlaying) {
                    ivPlayPause.visibility =
                        if (ivPlayPause.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }

                // Hides all three controls after 3 s if the video is still playing; a pause click
                // or controlsVisible turning false cancels it first.
                val quickHidingJob = scope.launch {
                    delay(3000)
                    if (videoView.isPlaying) {
                        toolbar.hide()
                        llSeekBar.hide()
                        ivPlayPause.hide()
                    }
                }

                // The click listener is replaced on every touch, so it always cancels the most
                // recent quickHidingJob.
                ivPlayPause.setOnClickListener {
                    if (videoView.isPlaying) {
                        videoView.requestFocus()
                        ivPlayPause.setImageResource(R.drawable.ic_baseline_play_arrow)
                        videoView.pause()
                        quickHidingJob.cancel()
                    } else {
                        videoView.requestFocus()
                        ivPlayPause.setImageResource(R.drawable.ic_baseline_pause)
                        videoView.start()
                        // Resuming schedules its own 2 s hide, which is not tied to
                        // quickHidingJob, so only onDestroyView cancels it.
                        scope.launch {
                            delay(2000)
                            if (videoView.isPlaying) {
                                toolbar.hide()
                                llSeekBar.hide()
                                ivPlayPause.hide()
                            }
                        }
                    }
                }

                // Each touch adds another observer bound to the view lifecycle, and each one
                // cancels the job from its own touch when controls become hidden.
                viewModel.controlsVisible.observe(viewLifecycleOwner) { isVisible ->
                    if (!isVisible) {
                        quickHidingJob.cancel()
                    }
                }

                if (!videoView.isPlaying) {
                    ivPlayPause.show()
                }

                // Returning false leaves the event unconsumed, so the VideoView still handles it.
                return@setOnTouchListener false
            }

            toolbar.setNavigationOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cancelChildren stops the pending hide jobs but leaves scope itself active, so they never
        // touch views of a destroyed layout.
        scope.coroutineContext.cancelChildren()
        // A null token removes every callback and message on this handler, including the delayed
        // hide task and the progress loop.
        handler.removeCallbacksAndMessages(null)
        if (::progressTask.isInitialized) {
            handler.removeCallbacks(progressTask)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user seek; progress is in seconds, so 12 seeks to 12000 ms. Updates
        // from the timer task pass fromUser false, so they do not cause a seek.
        if (fromUser) {
            val viewBinding = binding as FragmentFacialBiometricTutorialVideoBinding
            viewBinding.videoView.seekTo(progress * 1000)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onPrepared(player: MediaPlayer?) {
        // Milliseconds become whole seconds, e.g. 95500 gives 95; a null player gives 0.
        val duration = ((player?.duration ?: DEFAULT_VALUE) / 1000)
        val viewBinding = binding as FragmentFacialBiometricTutorialVideoBinding
        viewBinding.run {
            seekBar.max = duration
            tvCurrentTime.text = getString(R.string.facial_biometric_video_initial_time)
            // A 95 s video shows "01:35".
            tvTimeTotal.text = formatTime(duration)
            progressTask = TutorialTimerTask(this@BiometricTutorialFragment, 0)
            // The first progress update runs one second after preparation.
            handler.postDelayed(progressTask, 1000)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Minutes are computed in total, so 3725 s gives 125 % 3600 / 60 = 2 plus 1 * 60 = 62,
         * printed as "62:05"; values of 100 minutes or more print three digits.
         */
        internal fun formatTime(currentTime: Int): String {
            return String.format(
                "%02d:%02d",
                (currentTime % 3600 / 60 + currentTime / 3600 * 60), currentTime % 60
            )
        }
    }
}
