/*
 * Provides two shared instances: a passes its argument through as a byte array, and zza reads a
 * flag value and returns it boxed as an Integer.
 */
package app.firebase.encoders;

import java.util.List;

public final class BytesTransformer implements fw.e_2, qy.l2_2 {

    public BytesTransformer()
    {
    }
    public final Object a(Object object) {
        // The cast only checks the type, and the same array is returned, so a non-array argument
        // fails with ClassCastException.
        return (byte[])object;
    }

    public final Object zza() {
        // triggers static initialization of qy.n2_2
        List flagList = qy.n2_2.a_6;
        return Integer.valueOf((int)com.google.android.gms.internal.measurement.da_2.b.zza().zzf());
    }

    public static final BytesTransformer INSTANCE = new BytesTransformer();
    public static final BytesTransformer ALT_INSTANCE = new BytesTransformer();
}
