/*
 * Binder interface with five route and message callbacks, each able to throw RemoteException;
 * MediaRouterCallbackProxy implements it by sending each call as a numbered transaction.
 */
package app.cast.router;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MediaRouterCallback extends IInterface {
    void onGenericMessage(String str, int i, Bundle bundle) throws RemoteException;

    void onRouteAdded(Bundle bundle, String str) throws RemoteException;

    void onRouteChanged(Bundle bundle, String str) throws RemoteException;

    void onRouteRemoved(Bundle bundle, String str) throws RemoteException;

    void onRouteSelected(Bundle bundle, String str) throws RemoteException;
}
