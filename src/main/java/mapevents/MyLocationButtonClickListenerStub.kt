/*
 * On code 1, calls the function held in mapNode.b.e_4 with no arguments and sends its Boolean
 * result back as an int; other codes return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

/**
 * A stub for IOnMyLocationButtonClickListener that redirects the callback to the local callback.
 */
abstract class MyLocationButtonClickListenerStub : e_2("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener") {

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val r = ((this as ly.q_2).a as a30.d0_2).a.b.e_4.value()

            reply.writeNoException()
            // Written after writeNoException: true becomes 1, false becomes 0.
            reply.writeInt(if (r) 1 else 0)
            return true
        } else {
            return false
        }
    }
}
