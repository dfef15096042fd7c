package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

/**
 * A stub for IOnMapLoadedCallback that redirects the callback to the local callback.
 */
abstract class MapLoadedCallbackStub : e_2("com.google.android.gms.maps.internal.IOnMapLoadedCallback") {

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        // Code 1 carries no arguments. d_4 is invoked and an empty success reply follows.
        if (code == 1) {
            ((this as ly.s_2).a as a30.c0_2).a.b.d_4.value()

            reply.writeNoException()
            return true
        } else {
            return false
        }
    }
}
