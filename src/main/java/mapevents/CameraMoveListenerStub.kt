/*
 * On code 1, reads the current CameraPosition through map.a.J0(), stores it in mapNode.e.b_4 and
 * writes an empty reply; other codes return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.maps.model.CameraPosition
import cy.e_2

abstract class CameraMoveListenerStub : e_2("com.google.android.gms.maps.internal.IOnCameraMoveListener") {

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val mapNode = ((this as ly.b0_2).a as a30.c0_2).a
            val cameraState = mapNode.e
            val map = mapNode.a
            // Unlike the idle stub, a_6 is left as it is; a RemoteException is rethrown wrapped in
            // ny.k_2 and no reply is written.
            val cameraPosition: CameraPosition = try {
                map.a.J0()
            } catch (e: RemoteException) {
                throw ny.k_2(e)
            }
            cameraState.b_4.value = cameraPosition
            reply.writeNoException()
            return true
        } else {
            return false
        }
    }
}
