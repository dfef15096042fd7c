/*
 * Client side of the callback interface. Each method packs its arguments into a parcel from
 * obtainParcel and passes that parcel to sendTransaction with a fixed code: added 1, changed 2,
 * removed 3, selected 4, generic message 6.
 */
package app.cast.router;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaRouterCallbackProxy extends ChangeMyAddressAction implements MediaRouterCallback {
    @Override
    public final void onRouteAdded(Bundle bundle, String str) throws RemoteException {
        Parcel data = obtainParcel();
        // The string goes first and the Bundle second, the reverse of the Java parameter order;
        // the receiving side must read them in this order.
        data.writeString(str);
        AccessMyAccountViewModel.writeParcelable(data, bundle);
        sendTransaction(data, 1);
    }

    @Override
    public final void onRouteRemoved(Bundle bundle, String str) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        AccessMyAccountViewModel.writeParcelable(data, bundle);
        sendTransaction(data, 3);
    }

    @Override
    public final void onRouteSelected(Bundle bundle, String str) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        AccessMyAccountViewModel.writeParcelable(data, bundle);
        sendTransaction(data, 4);
    }

    @Override
    public final void onGenericMessage(String str, int i, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        AccessMyAccountViewModel.writeParcelable(data, bundle);
        // Unlike the other four calls, this one appends an int after the Bundle; no method here
        // uses code 5.
        data.writeInt(i);
        sendTransaction(data, 6);
    }

    @Override
    public final void onRouteChanged(Bundle bundle, String str) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(str);
        AccessMyAccountViewModel.writeParcelable(data, bundle);
        sendTransaction(data, 2);
    }

    public MediaRouterCallbackProxy(IBinder iBinder) {
        // MediaRouterServiceStub looks up this descriptor with queryLocalInterface and wraps any
        // binder that is not a local MediaRouterCallback in this proxy.
        super(iBinder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
    }
}
