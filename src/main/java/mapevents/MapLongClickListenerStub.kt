/*
 * On code 1, reads a LatLng from the parcel with LatLng.CREATOR and passes it to the function held
 * in mapNode.b.c_4, then writes an empty reply; other codes return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import cy.e_2

abstract class MapLongClickListenerStub : e_2("com.google.android.gms.maps.internal.IOnMapLongClickListener"){

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val latLng = cy.f_2.a(data, LatLng.CREATOR)
            ((this as ly.f0_2).a as a30.e0_2).a.b.c_4.value(latLng)

            reply.writeNoException()
            return true
        } else {
            return false
        }
    }
}
