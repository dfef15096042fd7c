package br.com.garnovel.app

import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * BaseApplication as Android starts it. Android creates the manifest's content providers before Application.onCreate;
 * Robolectric, the host here, does not (robolectric/robolectric#8461), so this creates the one that BaseApplication's
 * modules rely on, Firebase's init provider, first, and then runs BaseApplication as it is.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.artech.eaplic.garnovel.firebaseinitprovider")
        super.onCreate()
    }
}
