/*
 * On code 1, turns the parcel's binder into a marker through cy.q_2.z3 and ny.f_2, looks up its
 * entry with dy.z_2.e over applier.e and runs that entry's e with the marker, then writes an empty
 * reply; other codes return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

abstract class InfoWindowClickListenerStub : e_2("com.google.android.gms.maps.internal.IOnInfoWindowClickListener"){

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val markerDelegate = cy.q_2.z3(data.readStrongBinder())
            val stub = this as ly.m_2
            val marker = ny.f_2(markerDelegate)
            val applier = (stub.a as a30.t_2).a

            // A null lookup skips the callback; the close and long-click stubs run the same lookup
            // but invoke f and g.
            dy.z_2.e(applier.e, marker)?.e?.invoke(marker)

            reply.writeNoException()
            return true
        }
        return false
    }
}
