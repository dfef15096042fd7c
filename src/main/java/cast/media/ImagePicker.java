/*
 * Declares a binder interface with one call, getImage. Its Stub decodes incoming transactions by
 * code and writes the replies. Codes 1 and 4 read an ImageRequest, pass it to
 * AccountViewModel.pickImage and write a presence flag followed by the bitmap. Code 2 returns the
 * result of getImage as a binder. Code 3 answers with a fixed int. Any other code returns false to
 * report it as unhandled.
 */
package cast.media;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast.router.BinderStub;
import app.cast.router.ParcelHelper;
import image.ImageBitmap;
import model.ImageRequest;
import remote.ImageData;

public interface ImagePicker extends IInterface {
    ImageData getImage() throws RemoteException;

    public static abstract class Stub extends BinderStub implements ImagePicker {
        public Stub() {
            // ImagePickerProxy uses this same descriptor string, so the two sides must keep it
            // identical.
            super("com.google.android.gms.cast.framework.media.IImagePicker");
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
            ImageBitmap imageBitmap;
            switch (i) {
                case 1:
                    ImageRequest imageRequest = (ImageRequest) ParcelHelper.readTyped(parcel, ImageRequest.CREATOR);
                    // Case 1 reads one more int after the request and does not use its value.
                    parcel.readInt();
                    imageBitmap = AccountViewModel.pickImage(imageRequest);
                    parcel2.writeNoException();
                    // Replies with 0 when no bitmap was picked; otherwise it writes 1 and then the
                    // bitmap, so the reader must check the flag before reading on. Flag 1 passed
                    // to writeToParcel is Android's PARCELABLE_WRITE_RETURN_VALUE.
                    if (imageBitmap == null) {
                        parcel2.writeInt(0);
                        break;
                    }
                    parcel2.writeInt(1);
                    imageBitmap.writeToParcel(parcel2, 1);
                    break;
                case 2:
                    ImageData image = getImage();
                    parcel2.writeNoException();
                    ParcelHelper.writeInterface(parcel2, image);
                    break;
                case 3:
                    parcel2.writeNoException();
                    // Code 3 reads nothing from the request and always replies with this constant.
                    parcel2.writeInt(12451009);
                    break;
                case 4:
                    ImageRequest imageRequest2 = (ImageRequest) ParcelHelper.readTyped(parcel, ImageRequest.CREATOR);
                    // The second argument is read as an IntTriple and only its first field is
                    // taken; the pick itself depends on the request alone.
                    int i2 = ((IntTriple) ParcelHelper.readTyped(parcel, IntTriple.CREATOR)).first;
                    imageBitmap = AccountViewModel.pickImage(imageRequest2);
                    parcel2.writeNoException();
                    if (imageBitmap == null) {
                        parcel2.writeInt(0);
                        break;
                    }
                    parcel2.writeInt(1);
                    imageBitmap.writeToParcel(parcel2, 1);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }
}
