package auth2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the verification SMS that the SMS Retriever delivers and hands the code in it (its
 * first run of 4 to 8 digits) to [listener]. A message without such a code gives null.
 */
class SmsReceiver : BroadcastReceiver() {

    fun interface SmsListener {
        fun onSmsCode(code: String?)
    }

    var listener: SmsListener? = null

    fun setOnOtpReceivedListener(listener: SmsListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
        listener?.onSmsCode(CODE_PATTERN.find(message)?.value)
    }

    private companion object {
        val CODE_PATTERN = Regex("\\d{4,8}")
    }
}
