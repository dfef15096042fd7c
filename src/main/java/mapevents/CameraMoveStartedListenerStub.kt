/*
 * On code 1, sets mapNode.e.a_6 to true, the value the idle and cancel stubs reset to false, and
 * writes an empty reply; other codes return false.
 */
package mapevents

import android.os.Parcel
import android.os.RemoteException
import cy.e_2

abstract class CameraMoveStartedListenerStub : e_2("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener") {

    @Throws(RemoteException::class)
    public final override fun D2(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            // Reads past the int argument; its value is not used.
            data.readInt()
            ((this as ly.a0_2).a as a30.e0_2).a.e.a_6.value = true
            reply.writeNoException()
            return true
        } else {
            return false
        }
    }
}
