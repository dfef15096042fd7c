/*
 * Android helpers for capitalizing words, copying text to the clipboard with a toast, building a
 * readable device name from Build fields, and opening this app's system settings page;
 * getDeviceName reuses capitalizeWords.
 */
package app.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

object SystemUtils {
    @JvmStatic
    fun capitalizeWords(str: String?): String? {
        // Null or empty input is returned as is, which the !! below relies on.
        if (TextUtils.isEmpty(str)) return str

        val arr = str!!.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()

        for (c in arr) {
            when {
                // Only a letter at the start or right after whitespace is upper-cased; other
                // characters keep their case, and digits leave the flag set, so 'hello 2x' becomes
                // 'Hello 2X'.
                capitalizeNext && Character.isLetter(c) -> {
                    phrase.append(Character.toUpperCase(c))
                    capitalizeNext = false
                }
                Character.isWhitespace(c) -> {
                    capitalizeNext = true
                    phrase.append(c)
                }
                else -> phrase.append(c)
            }
        }

        return phrase.toString()
    }

    @JvmStatic
    fun copyToClipboard(context: Context, label: String?, text: String?, successMessage: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText(label, text)
        // The toast is shown whether or not a clipboard manager was returned.
        clipboardManager?.setPrimaryClip(clipData)
        Toast.makeText(context, successMessage, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()

        // An empty manufacturer also matches; otherwise, e.g. 'foo' and 'bar 2' give 'Foo bar 2',
        // with the model left uncapitalized.
        return if (model.startsWith(manufacturer)) {
            capitalizeWords(model)!!
        } else {
            "${capitalizeWords(manufacturer)} $model"
        }
    }

    @JvmStatic
    fun openAppSettings(activity: FragmentActivity?) {
        // A null activity does nothing.
        activity?.let {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.parse("package:${it.packageName}")
            intent.data = uri
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            it.startActivity(intent)
        }
    }
}
