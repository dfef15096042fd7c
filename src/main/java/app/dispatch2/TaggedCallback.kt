/*
 * Gathers many unrelated callback interfaces into one class that holds a single captured target
 * and a tag. The methods a, e, execute() and onFailure switch on tag, and any value not listed
 * falls into their else branch without complaint; the other overrides ignore tag. Every branch
 * casts target to the type it needs, so tag and target must be paired correctly when the object is
 * built, or a ClassCastException follows. e returns label strings, a always returns null, and
 * execute() returns either a helper's value or null.
 */
package app.dispatch2

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.garnovel.feature_my_account.my_profile.CropProfilePictureFragment
import callbacks.ForwardingFailureHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.config.RemoteConfigManager
import com.theartofdev.edmodo.cropper.CropImageView
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.TimeUnit

/** Shared callback whose behaviour is chosen by [tag]; [target] is the object it works on. */
@Suppress("UNCHECKED_CAST")
class TaggedCallback(@JvmField val target: Any?, @JvmField val tag: Int) :
    n3.b_2.c_2<Void>, r.a_2<Any?, Any?>, androidx.camera.core.h_2.h_3.b_2, p4.g_2, SwipeRefreshLayout.j_2,
    CropImageView.i_2, OnFailureListener, qw.b_2.a_2<Any?>, pw.m_2.a_2<Any?, Any?>, b20.a_2.a_3<Any?>,
    OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * Used by tag 5 of e. The completer is written to l.i while holding the monitor of l.b.
     */
    private fun setPendingState(completer: n3.b_2.a_2<Void>) {
        val l: h0.l_2 = target as h0.l_2
        synchronized(l.b) { l.i = completer }
    }

    override fun a(o: Any?): Any? {
        when (tag) {
            3 -> {
                val session = target as v.z1_2
                val captureSession = session.d
                val state = session.h
                // The session state must be 2 at this point. It becomes 3 only after the processor
                // surfaces are handed over and session.a.g() has run.
                l4.h_2.b("Invalid state state:" + a2.j0_2.m(state), state == 2)
                val surfaces = session.g.b()
                val processorSurfaces = ArrayList<d0.q1_2>()
                // Every surface must be a d0.q1_2. Each one is cast and added in the order given
                // by session.g.b(), so the list passed to v.n0_2 keeps that order.
                for (surface in surfaces) {
                    l4.h_2.b("Surface must be SessionProcessorSurface", surface is d0.q1_2)
                    processorSurfaces.add(surface as d0.q1_2)
                }
                v.n0_2(captureSession, processorSurfaces)
                session.a.g()
                // The state changes to 3 before the stored session config and the queued request
                // are applied.
                session.h = 3
                val sessionConfig = session.f
                if (sessionConfig != null) {
                    session.g(sessionConfig)
                }
                if (session.i != null) {
                    // Issue the capture request that was queued before the session opened.
                    val pending = Arrays.asList(session.i)
                    // The field is cleared before e runs, so a later pass through this branch
                    // finds no queued request.
                    session.i = null
                    session.e(pending)
                }
                return null
            }
            16 -> {
                val map = target as MutableMap<Long, MutableSet<pw.m_2.b_2>>
                val cursor = o as Cursor
                // Groups rows by the long in column 0. The first row for an id creates its
                // HashSet, and later rows with that id add to the same set. For example, rows
                // (7,a,b) and (7,c,d) give map[7] = {b_2(a,b), b_2(c,d)}. The cursor is not closed
                // here.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    val first = cursor.getString(1)
                    val second = cursor.getString(2)
                    set.add(pw.m_2.b_2(first, second))
                }
                return null
            }
            else -> {
                val m: pw.m_2 = target as pw.m_2
                val cursor = o as Cursor
                // Each row gives an int id and a name, which are reported to m.c with
                // MAX_RETRIES_REACHED. An empty cursor reports nothing.
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val name = cursor.getString(1)
                    m.c(id, lw.c_2.a_2.MAX_RETRIES_REACHED, name)
                }
                return null
            }
        }
    }

    override fun b(e: Exception) {
        val fragment = target as CropProfilePictureFragment
        // The exception is not inspected; any failure still saves the picture the fragment holds.
        CropProfilePictureFragment.saveCroppedPicture(fragment, fragment.picture)
    }

    override fun c(provider: b20.b_2<Any?>) {
        val deferred = target as d10.a_2
        val logger = a00.w1_2.d
        logger.j("AnalyticsConnector now available.")
        val connector = provider.get() as y00.a_2
        val eventLogger = f10.e_2(connector)
        val listener = d10.b_2()
        // Registration is tried first under the "clx" origin and, if that returns null, under
        // "crash". Only a non-null handle counts as registered.
        var handle: y00.b_2? = connector.c("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            handle = connector.c("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.j("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = f10.d_2()
            val blockingLogger = f10.c_2(eventLogger, TimeUnit.MILLISECONDS)
            // Under deferred's lock, every item already held in deferred.c is replayed into the
            // new breadcrumb receiver. Only then are the receiver and logger installed on both the
            // listener and deferred.
            synchronized(deferred) {
                for (item in deferred.c as ArrayList<g10.a_2>) {
                    breadcrumbReceiver.c(item)
                }
                listener.b = breadcrumbReceiver
                listener.a = blockingLogger
                deferred.b = breadcrumbReceiver
                deferred.a = blockingLogger
            }
        } else {
            // Reached only when both origins returned a null handle.
            logger.q("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun e(completer: n3.b_2.a_2<Void>): Any? {
        when (tag) {
            0 -> {
                // Tag 0 passes the completer to a task that runs on camera.c's executor, and
                // returns the label without waiting.
                val camera = target as v.p_2
                camera.c.execute(v.n_2(camera, completer, 0))
                return "updateSessionConfigAsync"
            }
            1 -> {
                (target as e0_2.f_2).a.j.a(completer, true)
                return "TorchOn"
            }
            2 -> {
                val session = target as v.c1_2
                synchronized(session.a) {
                    // A second release while one is still pending fails this check, because n must
                    // still be null. The completer is stored and the label is built under
                    // session.a's lock.
                    l4.h_2.g("Release completer expected to be null", session.n == null)
                    session.n = completer
                    return "Release[session=$session]"
                }
            }
            5 -> {
                setPendingState(completer)
                return "YuvToJpegProcessor-close"
            }
            else -> {
                (target as androidx.camera.view.h_2).k.set(completer)
                // Any tag other than 0, 1, 2 and 5 ends here, after the completer is stored in the
                // view's k reference.
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun execute(): Any? {
        return when (tag) {
            // Tags 12 and 14 return whatever their helper returns. Tag 13 and the else branch
            // return null.
            12 -> (target as pw.d_2).l()
            13 -> {
                (target as ow.h_2).i.f()
                null
            }
            14 -> (target as pw.c_2).g()
            else -> {
                val initializer = target as ow.j_2
                // Calls initializer.c.a with the value 1 for every context that initializer.b.C()
                // yields.
                for (context in initializer.b.C()) {
                    initializer.c.a(context, 1)
                }
                null
            }
        }
    }

    override fun f(inputContentInfo: p4.h_2, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // On API 25 and above, when bit 1 is set in flags, permission is requested before the
        // content is used. If that throws, false is returned and nothing is delivered.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.a.b()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContentInfo.a.d() as InputContentInfo?
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val contentInfo: p4.h_2.c_2 = inputContentInfo.a
        val clip = ClipData(contentInfo.description, ClipData.Item(contentInfo.a()))
        // API 31 and above use one builder class and older levels the other. Both receive the clip
        // and the same value, 2.
        val builder: m4.f_2.b_2 = if (sdkInt >= 31) {
            m4.f_2.a_2(clip, 2)
        } else {
            m4.f_2.c_2(clip, 2)
        }
        builder.a(contentInfo.c())
        builder.setExtras(extras)
        // performReceiveContent returns the part of the content the view did not consume. So true
        // means everything was consumed, and any remainder gives false.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * The task's outcome is not examined; every completion sets a null result on b.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as com.google.firebase.messaging.h0_2.a_2).b.trySetResult(null)
    }

    override fun onFailure(exception: Exception) {
        when (tag) {
            // Tag 11 forwards the exception to the handler's listener, and drops it when the
            // listener is null. Every other tag passes it to RemoteConfigManager.b.
            11 -> {
                val handler = target as ForwardingFailureHandler
                handler.listener?.onError(exception)
            }
            else -> RemoteConfigManager.b(target as RemoteConfigManager, exception)
        }
    }

    override fun then(o: Any?): Task<Any?> {
        val connection: URLConnection = target as HttpURLConnection
        val tokenResult = o as c20.g_2
        // Adds the token from the result as the auth header. It then returns a task that has
        // already completed with null, so the chain goes on at once.
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.a())
        return Tasks.forResult(null)
    }
}
