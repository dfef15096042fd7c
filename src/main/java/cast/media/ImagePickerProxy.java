/*
 * Client side of the image picker binder. getImage sends transaction code 2, the code the Stub
 * answers with getImage, using an empty request parcel. It then wraps the returned binder as an
 * ImageData interface.
 */
package cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast.router.BinderProxy;
import remote.ImageData;

public final class ImagePickerProxy extends BinderProxy implements ImagePicker {
    public ImagePickerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public final ImageData getImage() throws RemoteException {
        Parcel reply = transactForReply(newRequestParcel(), 2);
        ImageData image = ImageData.Stub.asInterface(reply.readStrongBinder());
        // The binder is read before the reply is recycled; the reply must not be touched after
        // this call.
        reply.recycle();
        return image;
    }
}
