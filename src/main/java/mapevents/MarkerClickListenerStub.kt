/*
 * On code 1, rebuilds the marker from the parcel's binder, finds its entry with dy.z_2.e over
 * applier.e, runs that entry's d and sends the Boolean result back as an int; other codes return
 * false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

abstract class MarkerClickListenerStub : e_2("com.google.android.gms.maps.internal.IOnMarkerClickListener"){

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val markerDelegate = cy.q_2.z3(data.readStrongBinder())
            val stub = this as ly.g_2
            val marker = ny.f_2(markerDelegate)
            val applier = (stub.a as a30.s_2).a
            // If the lookup returns null, the result defaults to false.
            val enableMapToolbar = dy.z_2.e(applier.e, marker)?.d?.invoke(marker) ?: false

            reply.writeNoException()
            // The int follows the no-exception header: true is sent as 1, false as 0.
            reply.writeInt(if (enableMapToolbar) 1 else 0)
            return true
        }
        return false
    }
}
