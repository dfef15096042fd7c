/*
 * On code 1, reads a ground overlay delegate binder, wraps it with ny.c_2, and runs the callback b
 * of the first a30.p_2 in applier.e whose a equals that overlay. An empty reply is written even
 * when nothing matches; other codes return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

abstract class GroundOverlayClickListenerStub : e_2("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener"){

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val binder = data.readStrongBinder()
            // A null binder gives a null delegate; a local cy.m_2 is used directly, and any other
            // binder is wrapped in cy.l_2.
            val overlayDelegate = if (binder == null) {
                null
            } else {
                val queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate")
                if (queryLocalInterface is cy.m_2) queryLocalInterface else cy.l_2(binder)
            }
            val stub = this as ly.u_2
            val overlay = ny.c_2(overlayDelegate)
            val applier = (stub.a as a30.s_2).a

            val listener = applier.e.firstOrNull { set ->
                set is a30.p_2 && set.a == overlay
            }
            if (listener is a30.p_2) {
                val overlayNode: a30.p_2 = listener
                overlayNode.b.invoke(overlay)
            }
            reply.writeNoException()
            return true
        }
        return false
    }
}
