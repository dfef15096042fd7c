package auth2

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

fun FragmentActivity.getContentView(): View = requireViewById<View>(android.R.id.content)

// The keyboard counts as open when it hides more than 100dp of the content view.
fun FragmentActivity.isKeyboardVisible(): Boolean {
    val rect = Rect()
    getContentView().getWindowVisibleDisplayFrame(rect)
    return getContentView().height - rect.height() > dpToPx(100f).roundToInt()
}
