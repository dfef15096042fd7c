/*
 * On code 1, sets mapNode.e.a_6 to false, the holder CameraMoveStartedListenerStub sets true, and
 * writes an empty reply without reading the parcel; other codes return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

abstract class CameraMoveCanceledListenerStub : e_2("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener") {

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            ((this as ly.c0_2).a as a30.d0_2).a.e.a_6.value = false
            reply.writeNoException()
            return true
        } else {
            return false
        }
    }
}
