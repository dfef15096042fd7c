/*
 * A Binder interface with one create call, which returns a DetectorHandle for the given options
 * and creator request or throws RemoteException.
 */
package app.firebase.encoders;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteDetector extends IInterface {
    public abstract DetectorHandle create(nx.c_2 barcodeDetectorOptions, CreatorRequest remoteCreatorRequest) throws RemoteException;
}
