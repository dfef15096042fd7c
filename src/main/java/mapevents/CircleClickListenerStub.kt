/*
 * On code 1, reads a circle delegate binder from the parcel, wraps it with ny.b_2, and runs the
 * click callback b of the matching a30.e_2 found in applier.e. An empty reply is written whether
 * or not a match exists; other codes return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

abstract class CircleClickListenerStub : e_2("com.google.android.gms.maps.internal.IOnCircleClickListener"){

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val binder = data.readStrongBinder()
            // A null binder gives a null delegate; a local cy.k_2 is used as is, and any other
            // binder is wrapped in cy.j_2.
            val circleDelegate = if (binder == null) {
                null
            } else {
                val queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate")
                if (queryLocalInterface is cy.k_2) queryLocalInterface else cy.j_2(binder)
            }
            val stub = this as ly.v_2
            val circle = ny.b_2(circleDelegate)
            val applier = (stub.a as a30.r_2).a

            // Only the first a30.e_2 whose a equals the circle is used; with no match no callback
            // runs.
            val listener = applier.e.firstOrNull { set ->
                set is a30.e_2 && set.a == circle
            }
            if (listener is a30.e_2) {
                val circleNode: a30.e_2 = listener
                circleNode.b.invoke(circle)
            }
            reply.writeNoException()
            return true
        }
        return false
    }
}
