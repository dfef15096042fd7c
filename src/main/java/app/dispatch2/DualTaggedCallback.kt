/*
 * Bundles several unrelated callback interfaces into one class that keeps two captured values,
 * target and second. Each override casts them to whatever types it expects, so the instance must
 * be built with values that match the interface it will be called through. A mismatch fails with a
 * ClassCastException only when that method runs. Only e() reads tag; every other override ignores
 * it. Most overrides pass both captured values, plus the callback argument, straight to a static
 * helper.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import br.com.garnovel.feature_card_authentication.card_register.request_sent.RequestSentFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.sentry.ITransaction
import io.sentry.TransactionFinishedCallback
import io.sentry.android.core.ActivityLifecycleIntegration
import java.util.concurrent.atomic.AtomicReference
import requestsent.RequestFailureBlock

/** Shared callback with two captured values; the behaviour is chosen by [tag]. */
@Suppress("UNCHECKED_CAST")
class DualTaggedCallback(@JvmField val target: Any?, @JvmField val second: Any?, @JvmField val tag: Int) :
    n3.b_2.c_2<Void>, h00.b_2, yu.f_2.a_2, jv.a0_2.a_2, qw.b_2.a_2<Any?>, pw.m_2.a_2<Any?, Any?>,
    b20.a_2.a_3<Any?>, OnCompleteListener<Any?>, Continuation<Any?, Any?>, TransactionFinishedCallback {

    override fun a(o: Any?): Any? {
        val store = target as pw.m_2
        val transportContext = second as iw.s_2
        val database = o as SQLiteDatabase
        // A null id from this lookup returns false straight away, and the events table is not
        // queried.
        val contextId = pw.m_2.n(database, transportContext)
        return if (contextId == null) {
            false
        } else {
            // The LIMIT 1 query only tests whether a row exists. pw.m_2.w applies the v.d0_2(17)
            // function to the cursor, and its result is cast to Boolean, so that function must
            // produce a Boolean.
            pw.m_2.w(
                store.j().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())),
                v.d0_2(17)
            ) as Boolean
        }
    }

    override fun b() {
        val settings = target as jv.p_2?
        val appId = second as String?
        if (!ov.a_2.b(yu.b_2::class.java)) {
            // Each nested block is skipped when ov.a_2.b returns true for its owner. Any throwable
            // inside is passed to ov.a_2.a with that same owner, so none is rethrown from b().
            try {
                var enabled = false
                // Starting needs both the settings flag h and the enabled value read below. Null
                // settings count as not starting.
                val shouldStart = settings != null && settings.h
                // uu.l0_2.a.e() runs before the flag is read from uu.l0_2.h. If either call
                // throws, enabled stays false.
                if (!ov.a_2.b(uu.l0_2::class.java)) {
                    try {
                        uu.l0_2.a.e()
                        enabled = uu.l0_2.h.a()
                    } catch (e: Throwable) {
                        ov.a_2.a(e, uu.l0_2::class.java)
                    }
                }
                if (shouldStart && enabled) {
                    val manager = yu.b_2.a
                    if (!ov.a_2.b(manager)) {
                        try {
                            // Only start once per process.
                            if (!yu.b_2.h) {
                                // The flag is set before the task is handed to the executor, so
                                // later calls skip this block even if execute throws.
                                yu.b_2.h = true
                                uu.r_2.c().execute(androidx.activity.b_2(appId, 17))
                            }
                        } catch (e: Throwable) {
                            ov.a_2.a(e, manager)
                        }
                    }
                }
            } catch (e: Throwable) {
                ov.a_2.a(e, yu.b_2::class.java)
            }
        }
    }

    override fun c(provider: b20.b_2<Any?>) {
        val first = target as b20.a_2.a_3<Any?>
        val next = second as b20.a_2.a_3<Any?>
        // Gives the same provider to both captured handlers, first and then second. An exception
        // from the first means the second is never called.
        first.c(provider)
        next.c(provider)
    }

    override fun e(completer: n3.b_2.a_2<Void>): Any? {
        when (tag) {
            0 -> {
                // With tag 0, a wrapper around the completer is handed to the builder, and the
                // fixed label is returned without waiting.
                val builder = second as d0.e0_2.a_2
                builder.b(v.k0_2(completer))
                return "submitStillCapture"
            }
            else -> {
                // With any other tag, the completer is published through the shared reference so
                // whoever holds it can reach it. The label comes from name: "upload" gives
                // "upload-cancellation", and a null name gives "null-cancellation".
                val reference = target as AtomicReference<Any?>
                val name = second as String?
                reference.set(completer)
                return "$name-cancellation"
            }
        }
    }

    override fun execute(transaction: ITransaction) {
        ActivityLifecycleIntegration.c(target as ActivityLifecycleIntegration, second as Activity, transaction)
    }

    override fun onComplete(task: Task<Any?>) {
        com.google.firebase.messaging.h_2.a(target as com.google.firebase.messaging.h_2, second as Intent, task)
    }

    override fun onFailure(e: Exception) {
        val fragment = target as RequestSentFragment
        val buttonName = second as String
        // Builds a RequestFailureBlock from the button name and fragment, with null as the third
        // argument. It is passed to b on the object that androidx.lifecycle.t_2.a returns for the
        // fragment.
        androidx.lifecycle.t_2.a(fragment).b(RequestFailureBlock(buttonName, fragment, null))
    }

    override fun then(task: Task<Any?>): Any? {
        val context = target as Context
        val intent = second as Intent
        // The follow-up runs only when kx.h_2.a() is true and the task's result equals 402;
        // otherwise the original task is returned unchanged. Reading task.result throws if the
        // task failed, and a non-Int result fails the cast.
        return if (kx.h_2.a() && (task.result as Int) == 402) {
            com.google.firebase.messaging.i_2.a(context, intent).continueWith(p5.c_2(2), v.j0_2(20))
        } else {
            task
        }
    }

    override fun execute(): Any? {
        val uploader = target as ow.h_2
        val failures = second as Map<*, *>
        // Each entry must pair a String key with an Int value. The value is widened to Long and
        // reported with INVALID_PAYLOD, once per entry; an empty map makes no calls.
        for ((key, value) in failures) {
            val code = (value as Int).toLong()
            uploader.i.c(code, lw.c_2.a_2.INVALID_PAYLOD, key as String)
        }
        return null
    }
}
