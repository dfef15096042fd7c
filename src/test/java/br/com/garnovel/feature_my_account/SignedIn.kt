package br.com.garnovel.feature_my_account

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.service.LookupApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The demo customer of the stand-in server signed in through the app's own sign-in (its interceptor keeps the session). */
object SignedIn {
    fun start() = runBlocking {
        GlobalContext.get().get<LookupApi>().lookupFlow("52998224725", "246810", "test-device").first()
    }

    /** The navigation of the tab on screen. */
    fun navController(activity: Activity): NavController =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.navController
}
