/*
 * Defers one of many small actions behind a single Runnable. The action is picked by an integer
 * tag, and two untyped captured values feed it. run() switches on tag, casts first and second to
 * the types that branch expects, and performs the action. The actions include releasing surfaces,
 * relaying camera, session and image callbacks, completing futures, binding scanner use cases,
 * delivering request-batch results and queuing app events. A tag paired with the wrong value types
 * fails with ClassCastException at the first cast. Any tag without its own branch, including 11,
 * 15 and anything above 28, falls through to the else branch, which treats the values as a View
 * and an InputObserver.
 */
package app.dispatch

import analysis.FrameAnalyzer
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.profileinstaller.ProfileInstallerInitializer
import appevents.AppTokenKey
import appevents.EventLogger
import appevents.EventQueue
import appevents.FlushMode
import appevents.FlushTrigger
import appevents.LoggedEvent
import callbacks.ValueSink
import camera2.CaptureSessionImpl
import camera2.SessionHandle
import camera2compat.DeviceCompat
import camera2compat.ManagerCompat
import cameracore.CameraLog
import cameracore.ImageReaderSource
import cameracore.LensSelector
import cameraimpl.AnalysisConfig
import cameraimpl.ImageProvider
import cameraimpl.ObservableState
import cameraimpl.OutputConfig
import cameraimpl.Payload
import cameraimpl.Receiver
import capture.PendingCapture
import com.privora.acessobio_android.onboarding.AcessoBioConfigDataSource
import com.privora.acessobio_android.onboarding.camera.CameraListener
import com.privora.acessobio_android.onboarding.camera.UnicoCheckCameraImpl
import com.privora.acessobio_android.onboarding.camera.`UnicoCheckCameraImpl$prepareCamera$1`
import com.privora.acessobio_android.onboarding.camera.`UnicoCheckCameraImpl$prepareDocumentCamera$3`
import com.privora.acessobio_android.onboarding.camera.`UnicoCheckCameraImpl$prepareSelfieCamera$1`
import com.privora.acessobio_android.onboarding.camera.document.DocumentCameraListener
import com.privora.acessobio_android.onboarding.camera.selfie.SelfieCameraListener
import concurrent.FutureAdapter
import futures.CallbackFuture
import graph.ApiRequest
import graph.ApiResponse
import graph.Refresher
import graph.RequestBatch
import java.util.Objects
import java.util.Random
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import safety.CrashGuard
import scanner.PreviewLayoutListener
import scanner.PreviewTouchListener
import scanner.ScannerCamera
import strictmode.PolicyViolation
import tasks.PendingTask
import viewtracking.InputObserver

/**
 * Runnable that performs one of several deferred actions, chosen by [tag],
 * on the two captured values [first] and [second].
 */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val tag: Int
) : Runnable {

    /**
     * Queues one logged event under its token key, then either flushes at once or makes sure a
     * delayed flush is pending.
     */
    private fun addAppEvent() {
        val accessTokenAppId = first as AppTokenKey
        val appEvent = second as LoggedEvent
        // When CrashGuard has disabled EventQueue, the event is dropped without being stored or
        // flushed.
        if (!CrashGuard.isDisabled(EventQueue::class.java)) {
            try {
                val store = EventQueue.eventStore
                // The store is locked only around the append. If getEvents returns null for this
                // key, the event is dropped.
                synchronized(store) {
                    val events = store.getEvents(accessTokenAppId)
                    events?.add(appEvent)
                }
                // The count is read after the lock is released. With maxQueueSize 100, the 101st
                // stored event triggers an immediate flush unless the flush behavior is
                // EXPLICIT_ONLY.
                if (EventLogger.Settings.getFlushBehavior() != FlushMode.EXPLICIT_ONLY &&
                    EventQueue.eventStore.count() > EventQueue.maxQueueSize
                ) {
                    EventQueue.flush(FlushTrigger.EVENT_THRESHOLD)
                } else if (EventQueue.scheduledFlush == null) {
                    // A second delayed flush is never scheduled while scheduledFlush is non-null.
                    // Under EXPLICIT_ONLY this path still schedules the 15-second flush.
                    EventQueue.scheduledFlush =
                        EventQueue.scheduler.schedule(EventQueue.flushTask, 15L, TimeUnit.SECONDS)
                }
            } catch (th: Throwable) {
                // Any Throwable from storing, counting, flushing or scheduling is passed to
                // CrashGuard rather than thrown out of run().
                CrashGuard.handle(th, EventQueue::class.java)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads first and second only through its own casts, so the tag and value
        // types must be set together by whoever builds this runnable.
        when (tag) {
            0 -> {
                val executor = first as androidx.appcompat.app.f_2.a_2
                val runnable = second as Runnable
                // The finally block runs executor.a() even when the wrapped runnable throws, and
                // the exception still propagates afterwards.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }

            1 -> {
                (first as Receiver).receive(second as Payload)
            }

            // The Surface is released before the SurfaceTexture that backs it.
            2 -> {
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                surface.release()
                surfaceTexture.release()
            }

            3 -> {
                val session = first as CaptureSessionImpl
                val closedSession = second as SessionHandle
                val repository = session.repository
                // Both collections are changed under the repository lock, so the session leaves
                // the active and pending sets together.
                synchronized(repository.lock) {
                    repository.sessions.remove(session)
                    repository.pendingSessions.remove(session)
                }
                // The session is finished before onClosed fires. requireNonNull throws
                // NullPointerException if stateCallback is null, and then onClosed is never
                // called.
                session.finishSession(closedSession)
                Objects.requireNonNull(session.stateCallback)
                session.stateCallback.onClosed(closedSession)
            }

            4 -> {
                val wrapper = first as DeviceCompat.CallbackWrapper
                val cameraDevice = second as CameraDevice
                wrapper.callback.onDisconnected(cameraDevice)
            }

            5 -> {
                val wrapper = first as ManagerCompat.AvailabilityWrapper
                val cameraId = second as String
                wrapper.callback.onCameraAvailable(cameraId)
            }

            6 -> {
                val task = first as PendingTask
                val resolver = second as FutureAdapter.Resolver<Void?>
                task.attach(resolver)
            }

            7 -> {
                val source = first as ImageReaderSource
                val listener = second as ImageProvider.Listener
                listener.onImageAvailable(source)
            }

            // The resolver may be null. When present it completes with null only after target.d()
            // returns, so a throw from d() leaves it uncompleted.
            8 -> {
                val target = first as androidx.camera.core.m_2
                val resolver = second as FutureAdapter.Resolver<Void?>?
                target.d()
                resolver?.complete(null)
            }

            9 -> {
                val listener = first as androidx.camera.core.q_2.e_2
                val info = second as androidx.camera.core.q_2.d_2
                listener.b(info)
            }

            10 -> {
                val sink = first as ValueSink<Any?>
                val surface = second as Surface
                sink.accept(androidx.camera.core.b_2(4, surface))
            }

            // Both callbacks are null-checked before callback.b() runs. A null from
            // captureCallback() throws NullPointerException and skips the call.
            12 -> {
                val pending = first as PendingCapture
                val capturedCallback = second as androidx.camera.core.h_2.k_2
                val callback = pending.captureCallback()
                Objects.requireNonNull(callback)
                Objects.requireNonNull(capturedCallback)
                callback.b()
            }

            13 -> {
                val state = first as ObservableState
                val wrapper = second as ObservableState.ObserverWrapper
                state.source.detach(wrapper)
            }

            // The request and its resolution are stored on the callback, with d reset to false,
            // before b() is consulted.
            14 -> {
                val surfaceView = first as androidx.camera.view.f_2
                val request = second as androidx.camera.core.q_2
                val requestCallback = surfaceView.f
                requestCallback.a()
                requestCallback.b = request
                val resolution = request.b
                requestCallback.a = resolution
                requestCallback.d = false
                // When b() returns false, the holder is sized to the requested resolution, for
                // example 1280 by 720, and the new surface is awaited.
                if (!requestCallback.b()) {
                    CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                    surfaceView.e.holder.setFixedSize(resolution.width, resolution.height)
                }
            }

            16 -> {
                val transition = first as androidx.constraintlayout.motion.widget.c_2
                val views = second as Array<View>
                // A tag id of -1 means no id is configured, so that loop is skipped. Otherwise
                // every view gets the current nanoTime under p.
                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                // Under q the tag is cleared to null on every view, again only when q is not -1.
                if (transition.q != -1) {
                    for (view in views) {
                        view.setTag(transition.q, null)
                    }
                }
            }

            17 -> {
                val fragmentName = first as String
                val violation = second as PolicyViolation
                // The violation is logged and then rethrown, so it escapes run() and reaches
                // whatever thread executes this runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }

            18 -> {
                val queue = first as androidx.lifecycle.f_2
                val runnable = second as Runnable
                // If offer returns false, check throws IllegalStateException and queue.a() is not
                // reached.
                check(queue.d.offer(runnable)) { "cannot enqueue any more runnables" }
                queue.a()
            }

            // Only second is used here. The main-looper Handler comes from the helper on API 28
            // and above and is constructed directly below that.
            19 -> {
                val context = second as Context
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // max(1000, 1) is 1000, so nextInt yields 0 to 999, and the post lands between
                // 5000 and 5999 ms later.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextRunnable(context, 1), (delay + 5000).toLong())
            }

            20 -> {
                val scannerCamera = first as ScannerCamera
                val cameraProviderFuture: Future<*> = second as CallbackFuture<*>
                // get() blocks until the provider future completes. It sits outside the try, so a
                // failed future throws out of run() before any use case is built.
                scannerCamera.cameraProvider = cameraProviderFuture.get() as androidx.camera.lifecycle.c_2
                scannerCamera.preview = androidx.camera.core.l_2.b_2().e()

                val analysisBuilder = androidx.camera.core.e_2.c_2()
                // The analysis strategy option is set to 0 before build, and frames go to
                // FrameAnalyzer on cameraExecutor.
                analysisBuilder.a.putOption(AnalysisConfig.STRATEGY_OPTION, 0)
                val imageAnalysis = analysisBuilder.e()
                imageAnalysis.z(scannerCamera.cameraExecutor, FrameAnalyzer(scannerCamera.frameListener))
                scannerCamera.imageAnalysis = imageAnalysis

                val selectorBuilder = LensSelector.Builder()
                selectorBuilder.requireLens(scannerCamera.lensFacing)
                val selector = LensSelector(selectorBuilder.filters)

                val metrics = DisplayMetrics()
                val previewView = scannerCamera.previewView
                // The display is null when the preview view is not attached. The metrics then stay
                // as constructed, and the capture resolution below is taken from them.
                val display = previewView.display
                display?.getRealMetrics(metrics)
                scannerCamera.metrics = metrics

                val captureBuilder = androidx.camera.core.h_2.e_2()
                val displayMetrics = scannerCamera.metrics
                val size = Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
                captureBuilder.a.putOption(OutputConfig.RESOLUTION_OPTION, size)
                scannerCamera.imageCapture = captureBuilder.e()

                val cameraProvider = scannerCamera.cameraProvider
                try {
                    // boundCamera is null when no provider is present. Preview, capture and
                    // analysis are bound together to the lifecycle owner and selected lens.
                    cameraProvider?.c()
                    scannerCamera.boundCamera = if (cameraProvider != null) {
                        val owner = scannerCamera.lifecycleOwner
                        val useCases = arrayOf<androidx.camera.core.r_2?>(
                            scannerCamera.preview,
                            scannerCamera.imageCapture,
                            scannerCamera.imageAnalysis
                        )
                        cameraProvider.a(owner, selector, *useCases)
                    } else {
                        null
                    }
                    // The surface provider is attached only when binding did not throw.
                    scannerCamera.preview?.z(previewView.surfaceProvider)
                } catch (e: Exception) {
                    // binding failures are logged; the listeners below are still installed
                    Log.e("ScannerCamera", "Use case binding failed", e)
                }
                previewView.setOnTouchListener(PreviewTouchListener(scannerCamera))
                previewView.viewTreeObserver.addOnGlobalLayoutListener(PreviewLayoutListener(previewView, scannerCamera))
            }

            // Tags 21 through 25 only forward both values to static helpers, and the casts fix
            // which listener or source each tag carries.
            21 -> {
                UnicoCheckCameraImpl.e(first as UnicoCheckCameraImpl, second as String)
            }

            22 -> {
                UnicoCheckCameraImpl.a(first as UnicoCheckCameraImpl, second as AcessoBioConfigDataSource)
            }

            23 -> {
                `UnicoCheckCameraImpl$prepareCamera$1`.b(
                    first as CameraListener,
                    second as com.privora.acessobio_android.services.dto.Error
                )
            }

            24 -> {
                `UnicoCheckCameraImpl$prepareDocumentCamera$3`.b(
                    first as DocumentCameraListener,
                    second as com.privora.acessobio_android.services.dto.Error
                )
            }

            25 -> {
                `UnicoCheckCameraImpl$prepareSelfieCamera$1`.b(
                    first as SelfieCameraListener,
                    second as UnicoCheckCameraImpl
                )
            }

            26 -> {
                val refresher = first as Refresher
                android.support.v4.media.a_2.l(second)
                refresher.refresh()
            }

            27 -> {
                // Each pair holds a request callback and its response. Per-request callbacks run
                // in list order, and batch-level callbacks run only after all of them.
                val callbacks = first as ArrayList<Pair<*, *>>
                val requests = second as RequestBatch
                for (pair in callbacks) {
                    val callback = pair.first as ApiRequest.Callback
                    callback.onCompleted(pair.second as ApiResponse)
                }
                for (batchCallback in requests.callbacks) {
                    batchCallback.onBatchCompleted(requests)
                }
            }

            28 -> {
                addAppEvent()
            }

            else -> {
                val view = first as View
                val observer = second as InputObserver
                // Only EditText views are processed, and other View types are ignored. Throwables
                // from processing go to CrashGuard.
                if (!CrashGuard.isDisabled(InputObserver::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.process(view)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handle(th, InputObserver::class.java)
                    }
                }
            }
        }
    }
}
