/*
 * Adapts many unrelated callback interfaces onto one class. Each override casts the untyped fields
 * `first` and `second` to the types it expects, then forwards to the matching call. Only
 * `attachCompleter` and `then` read `mode` to pick a body; every other override ignores it. The
 * creator must therefore pair `first`, `second` and `mode` with the interface method that will
 * actually be invoked, or the casts fail when that method runs.
 */
package app.camera

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.i_2
import androidx.camera.core.j_2
import androidx.camera.core.m_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.t_2
import br.com.garnovel.feature_card_authentication.card_register.request_sent.RequestSentFragment
import cameraimpl.AccountUseCase
import cameraimpl.CaptureStage
import cameraimpl.ClassNames
import cameraimpl.DeferrableSurface
import camerainit.ProviderInitStep
import camerax.CameraLog
import camerax.CameraRuntime
import camerax.CaptureBundles
import camerax.CompleterCallback
import camerax.InitRunnable
import capture.RequestListener
import com.privora.acessobio_android.activities.SelfieXActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import concurrent.PendingResult
import configfetch.FetchLimitException
import events.ButtonEvent
import events.ButtonEventListener
import executors.CameraExecutors
import fetch.FileLoader
import futures.FutureAdapter
import futureutil.FutureCallbacks
import futureutil.FutureChain
import futureutil.ImmediateFuture
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.SentryTracer
import io.sentry.TransactionFinishedCallback
import io.sentry.android.core.ActivityLifecycleIntegration
import quirks.CaptureQuirk
import quirks.DeviceQuirks
import requestsent.ButtonClickJob
import scheduling.Uploader
import surface.SettableSurface
import sync.SyncGuard
import transfer.TransferQueue
import transfer.TransferSource
import transport.Destination
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * A wrong pairing of fields and invoked method surfaces as a ClassCastException at call time, not
 * at construction.
 */
class CallbackDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    // Selects which of the merged callback bodies this instance runs.
    @JvmField val mode: Int,
) :
    FutureAdapter.Resolver<Any?>,
    ButtonEventListener,
    OnSuccessListener<Any?>,
    FileLoader.Callback,
    SyncGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    Scope.IWithTransaction,
    TransactionFinishedCallback {

    /**
     * Holds the monitor of `provider.a` while chaining `provider.c` through
     * `ProviderInitStep(runtime, 2)`. It then registers a callback built from the runtime and the
     * completer, with both steps on the main executor.
     */
    private fun bindCamera(remaining: FutureAdapter.Completer<Any?>) {
        val provider = first as ProcessCameraProvider
        val runtime = second as CameraRuntime?
        synchronized(provider.a) {
            FutureCallbacks.addCallback(
                FutureChain.from(provider.c).transform(ProviderInitStep(runtime, 2), CameraExecutors.mainExecutor()),
                androidx.camera.lifecycle.b_2(runtime, remaining),
                CameraExecutors.mainExecutor(),
            )
        }
    }

    /**
     * A successful task stores status -1 and the fetch time from `second`. A FetchLimitException
     * routes to `g()`, and any other exception routes to `f()`. A failed task whose exception is
     * null changes nothing.
     */
    private fun applyFetchResult(completed: Task<Any?>) {
        val store = first as com.google.firebase.remoteconfig.internal.b_2
        val time = second as Date
        if (completed.isSuccessful) {
            val metadata = store.g
            // Both keys are written in one edit chain while holding `metadata.b`. Other code
            // locking the same object sees either both values or neither change in progress.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", time.time).apply()
            }
            return
        }

        val error = completed.exception
        if (error != null) {
            if (error is FetchLimitException) {
                store.g.g()
            } else {
                store.g.f()
            }
        }
    }

    /**
     * The button name and the fragment go into one ButtonClickJob, which is handed to the object
     * that `t_2.a` returns for this fragment.
     */
    override fun onEvent(input: ButtonEvent) {
        val fragment = first as RequestSentFragment
        val buttonName = second as String
        t_2.a(fragment).b(ButtonClickJob(buttonName, fragment, null))
    }

    override fun accept(run: ITransaction?) {
        SentryTracer.b(first as SentryTracer?, second as Scope?, run)
    }

    /**
     * `source` and `file` are assigned before `onReady` runs, so the callback sees both. A null
     * `onReady` just leaves the worker updated.
     */
    override fun onFileReady(payload: File) {
        val upload = first as TransferQueue.Worker
        upload.source = second as TransferSource?
        upload.file = payload
        upload.onReady?.run()
    }

    /**
     * The returned string only labels the completer. Modes 1 to 4 have their own bodies, and any
     * other value, including 0, initializes the camera provider.
     */
    override fun attachCompleter(remaining: FutureAdapter.Completer<Any?>): String {
        when (mode) {
            1 -> {
                val camera = first as CameraRuntime
                val od = second as Context?
                val camera2: Executor = camera.executor
                // The timestamp is taken on the calling thread before the task is queued, and it
                // travels with the InitRunnable.
                val absoluteTimeMillis = SystemClock.elapsedRealtime()
                camera2.execute(InitRunnable(camera, od, camera2, remaining, absoluteTimeMillis))
                return "CameraX initInternal"
            }
            2 -> {
                val capture = first as ImageCapture
                val request = second as ImageCapture.g_2
                // The completer callback is registered on `capture.z` with a direct executor
                // before the capture is issued.
                capture.z.h(CompleterCallback(remaining, 0), CameraExecutors.directExecutor())
                capture.F()
                CameraLog.debug("ImageCapture", "issueTakePicture")
                val configs = ArrayList<ClassNames>()
                // Builds one capture config per stage, or ends early with a failed future.
                val future: PendingResult<*> = run build@{
                    val bundle: AccountUseCase
                    val tag: String?
                    if (capture.A != null) {
                        bundle = capture.z(CaptureBundles.defaultBundle())
                        val stages: List<CaptureStage>? = (bundle as CaptureBundles.DefaultBundle).stages
                        if (stages == null) {
                            val error = IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages")
                            return@build ImmediateFuture.Failed<Any?>(error)
                        }
                        // For example, with `w` null and 2 stages, the build ends here with a
                        // failed future, and no configs are sent.
                        if (capture.w == null && stages.size > 1) {
                            val error = IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages.")
                            return@build ImmediateFuture.Failed<Any?>(error)
                        }
                        // For example, `v` = 2 and 3 stages fail here even when a processor
                        // exists.
                        if (stages.size > capture.v) {
                            val error = IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size")
                            return@build ImmediateFuture.Failed<Any?>(error)
                        }
                        capture.A.m(bundle)
                        val reader: m_2 = capture.A
                        val executor = CameraExecutors.mainExecutor()
                        val listener = RequestListener(request, 8)
                        // Executor and listener are assigned together under the reader's lock, so
                        // code locking `reader.a` never sees one without the other.
                        synchronized(reader.a) {
                            reader.u = executor
                            reader.t = listener
                        }
                        // This tag is later put on every config with the stage id as its value. In
                        // the branch without `capture.A` it stays null, and no tags are added.
                        tag = capture.A.p
                    } else {
                        bundle = capture.z(CaptureBundles.defaultBundle())
                        val stages: List<CaptureStage>? = (bundle as CaptureBundles.DefaultBundle).stages
                        if (stages == null) {
                            val error = IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages")
                            return@build ImmediateFuture.Failed<Any?>(error)
                        }
                        if (stages.size > 1) {
                            val error = IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1.")
                            return@build ImmediateFuture.Failed<Any?>(error)
                        }
                        tag = null
                    }
                    // One config is built per stage, each sharing the base template, base options,
                    // callbacks and the surface `capture.D`.
                    for (stage in (bundle as CaptureBundles.DefaultBundle).stages) {
                        val builder = ClassNames.Builder()
                        val base = capture.t
                        builder.template = base.template
                        builder.addOptions(base.options)
                        builder.addCallbacks(Collections.unmodifiableList(capture.y.f))
                        val deferrable: DeferrableSurface = capture.D
                        builder.surfaces.add(deferrable)
                        // Rotation and quality options are added only when `capture.e()` returns
                        // 256.
                        if (capture.e() == 256) {
                            // Rotation is skipped whenever DeviceQuirks holds a CaptureQuirk
                            // entry.
                            val applyRotation: Int = if (DeviceQuirks.all.get(CaptureQuirk::class.java) != null) 0 else 1
                            if (applyRotation != 0) {
                                val rotationOption = ClassNames.ROTATION_OPTION
                                builder.options.insert(rotationOption, request.a)
                            }
                            val qualityOption = ClassNames.QUALITY_OPTION
                            builder.options.insert(qualityOption, request.b)
                        }
                        // The stage's own options are added after the shared ones, so each config
                        // carries both.
                        builder.addOptions(stage.captureConfig().options)
                        if (tag != null) {
                            builder.tags.put(tag, stage.id)
                        }
                        builder.addCallback(capture.C)
                        configs.add(builder.build())
                    }
                    // The future returned by `capture.G` for the whole list becomes the result of
                    // the build block.
                    capture.G(configs)
                }
                // The outcome of the capture future is delivered to a callback holding the capture
                // and the completer, on executor `capture.s`.
                FutureCallbacks.addCallback(future, i_2(capture, remaining), capture.s)
                val cancelTask = androidx.activity.h_2(future, 7)
                val mainExecutor = CameraExecutors.mainExecutor()
                val completion = remaining.cancellationFuture
                // When the completer exposes a cancellation future, its completion runs a task
                // built from the capture future on the main executor. A null cancellation future
                // adds no listener.
                if (completion != null) {
                    completion.addListener(cancelTask, mainExecutor)
                }
                return "takePictureInternal"
            }
            3 -> {
                (first as AtomicReference<Any?>).set(remaining)
                return (second as String?) + "-Surface"
            }
            4 -> {
                val settable = first as SettableSurface
                val size = second as Size?
                settable.completer = remaining
                return "SettableFuture size: $size hashCode: ${settable.hashCode()}"
            }
            else -> {
                bindCamera(remaining)
                return "ProcessCameraProvider-initializeCameraX"
            }
        }
    }

    override fun execute(run: ITransaction) {
        ActivityLifecycleIntegration.f(first as ActivityLifecycleIntegration?, second as Activity?, run)
    }

    /**
     * The success result must be a List or null, otherwise the cast throws.
     */
    override fun onSuccess(result: Any?) {
        SelfieXActivity.j(first as SelfieXActivity?, second as j_2?, result as List<*>?)
    }

    /**
     * Mode 10 removes the key under the map owner's lock and passes the original task through.
     * Mode 11 delegates with 0L and the map in `second`. Any other mode records the fetch outcome
     * and also returns the task unchanged.
     */
    override fun then(completed: Task<Any?>): Any? {
        when (mode) {
            10 -> {
                val requests = first as com.google.firebase.messaging.u_2
                val key = second as String?
                synchronized(requests) {
                    requests.b.remove(key)
                }
                return completed
            }
            11 -> {
                val handler = first as com.google.firebase.remoteconfig.internal.b_2
                return handler.b(0L, completed, second as Map<*, *>?)
            }
            else -> {
                applyFetchResult(completed)
                return completed
            }
        }
    }

    /**
     * Returns the pending entries the uploader's event store holds for the given destination.
     */
    override fun execute(): Any? {
        val uploader = first as Uploader
        val destination = second as Destination?
        return uploader.eventStore.loadPending(destination)
    }
}
