/*
 * Client side of the notification actions binder. getActions sends code 3 and reads a typed list
 * of MediaInfo, and getCompactViewIndices sends code 4 and reads an int array. Each call sends an
 * empty request parcel, reads the one value it needs and recycles the reply before returning.
 */
package cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import app.cast.router.BinderProxy;

public final class NotificationActionsProxy extends BinderProxy implements NotificationActionsProvider {
    public NotificationActionsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
    }

    @Override
    public final ArrayList getActions() throws RemoteException {
        Parcel reply = transactForReply(newRequestParcel(), 3);
        // If the remote side wrote the list as null, createTypedArrayList returns null rather than
        // an empty list.
        ArrayList createTypedArrayList = reply.createTypedArrayList(MediaInfo.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final int[] getCompactViewIndices() throws RemoteException {
        Parcel reply = transactForReply(newRequestParcel(), 4);
        int[] createIntArray = reply.createIntArray();
        reply.recycle();
        return createIntArray;
    }
}
