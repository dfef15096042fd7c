/*
 * Holds the tutorial video screen's views: the play/pause image, the seek bar and its row, the
 * toolbar, the current and total time texts, and the video view. The constructor takes every view
 * ready-made and does no lookup itself.
 */
package databinding

import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import br.com.garnovel.uikit.widgets.GarnovelBiometricToolbar

/** The views of R.layout.fragment_facial_biometric_tutorial_video: the tutorial video and its controls. */
class FragmentFacialBiometricTutorialVideoBinding(
    private val rootView: RelativeLayout,
    val ivPlayPause: AppCompatImageView,
    val llSeekBar: LinearLayoutCompat,
    val seekBar: AppCompatSeekBar,
    val toolbar: GarnovelBiometricToolbar,
    val tvCurrentTime: AppCompatTextView,
    val tvTimeTotal: AppCompatTextView,
    val videoView: VideoView
) : ViewBinding {
    /**
     * Returns the relative layout given as rootView.
     */
    override fun getRoot(): RelativeLayout = rootView
}
