package br.com.rentalia.liveness3d.common.ui.validator

import android.app.Activity
import android.view.View
import androidx.annotation.Keep

@Keep
class ActivityValidator {
    
    /**
     * The [checkStringIsNullOrEmpty] checks if a string is null or empty.
     * If it is, it returns true. Otherwise, it returns false.
     */
    fun checkStringIsNullOrEmpty(string: String?): Boolean {
        // Whitespace-only strings count as non-empty.
        return string == null || string == ""
    }
    
    /**
     * The [findInLayout] checks if an element exists inside the layout's screen.
     * If it does, it returns true. Otherwise, it returns false.
     */
    fun findInLayout(activity: Activity, component: Int): Boolean {
        // Searches the content view, so it returns false before setContentView.
        return activity.findViewById<View?>(component) != null
    }
}
