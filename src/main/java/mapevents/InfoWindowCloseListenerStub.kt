/*
 * On code 1, rebuilds the marker from the parcel's binder, looks up its entry with dy.z_2.e over
 * applier.e and runs that entry's f with the marker, then writes an empty reply; other codes
 * return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

abstract class InfoWindowCloseListenerStub : e_2("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener"){

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val markerDelegate = cy.q_2.z3(data.readStrongBinder())
            val stub = this as ly.o_2
            val marker = ny.f_2(markerDelegate)
            val applier = (stub.a as a30.r_2).a

            // When no entry is found, no callback runs but the reply is still written.
            dy.z_2.e(applier.e, marker)?.f?.invoke(marker)

            reply.writeNoException()
            return true
        }
        return false
    }
}
