package br.com.garnovel.app

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.util.Log
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * BaseApplication as Android starts it. Android creates the manifest's content providers before Application.onCreate;
 * Robolectric, the host here, does not (robolectric/robolectric#8461), so this creates the ones the app relies on, in
 * their init order, Firebase's init provider (BaseApplication's modules) and ML Kit's (the barcode scanners), first, and
 * then runs BaseApplication as it is. Robolectric also hands a
 * bound service's client no binder unless told one, so the manifest's Firebase sessions service is created and its
 * binder handed to those who bind it, as Android does. Android also gives every app process a default handler for
 * uncaught exceptions, which logs them as AndroidRuntime's FATAL EXCEPTION; on the JVM there is none, and Crashlytics'
 * handler then ends the whole test JVM (System.exit) instead of handing on, so this installs one that logs as Android does.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.artech.eaplic.garnovel.firebaseinitprovider")
        // With its default app, Firebase keeps Remote Config's defaults in memory from the class's last test: they are
        // cleared, so that a test reads defaults only once this start has set the app's own (AppTestBase.remoteFlagOn).
        val cleared = FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        while (!cleared.isComplete) Thread.sleep(5)
        // ML Kit keeps its context for the process, which is this JVM (each test of a class starts the app again), as
        // Firebase keeps its default app: its provider initializes it once.
        if (runCatching { MlKitContext.getInstance() }.isFailure) {
            Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.artech.eaplic.garnovel.mlkitinitprovider")
        }
        val sessions = ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService")
        val service = Robolectric.buildService(Class.forName(sessions.className).asSubclass(Service::class.java)).create().get()
        shadowOf(this).setComponentNameAndServiceForBindService(sessions, service.onBind(Intent().setComponent(sessions)))
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            Log.e("AndroidRuntime", "FATAL EXCEPTION: ${thread.name}", error)
        }
        super.onCreate()
    }
}
