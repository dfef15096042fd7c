/*
 * On transaction code 1, sets mapNode.e.a_6 to false, reads the map's CameraPosition through
 * map.a.J0(), stores it in mapNode.e.b_4 and writes an empty success reply; any other code returns
 * false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.maps.model.CameraPosition
import cy.e_2

/**
 * A stub for IOnCameraIdleListener that redirects the callback to the local callback.
 */
abstract class CameraIdleListenerStub : e_2("com.google.android.gms.maps.internal.IOnCameraIdleListener") {

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            // The casts need this to be a ly.d0_2 whose a is an a30.c0_2, or ClassCastException is
            // thrown before anything changes.
            val mapNode = ((this as ly.d0_2).a as a30.c0_2).a
            mapNode.e.a_6.value = false
            val cameraState = mapNode.e
            val map = mapNode.a
            // If J0 throws, a_6 is already false but b_4 keeps its old value and no reply is
            // written.
            val cameraPosition: CameraPosition = try {
                map.a.J0()
            } catch (e: RemoteException) {
                throw ny.k_2(e)
            }
            cameraState.b_4.value = cameraPosition
            reply.writeNoException()
            return true
        }
        return false
    }
}
