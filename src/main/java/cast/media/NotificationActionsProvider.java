/*
 * Declares two remote calls, one returning a list and one an int array; NotificationActionsProxy
 * carries them over a binder.
 */
package cast.media;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface NotificationActionsProvider extends IInterface {
    ArrayList getActions() throws RemoteException;

    int[] getCompactViewIndices() throws RemoteException;
}
