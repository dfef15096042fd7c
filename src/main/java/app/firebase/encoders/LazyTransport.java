/*
 * Creates a transport named FIREBASE_ML_SDK from the stored factory on every get call, choosing
 * the payload format from type.
 */
package app.firebase.encoders;

public final class LazyTransport implements b20.b_2 {
    public LazyTransport(iw.t_2 transportFactory, int i)
    {
        type = i;
        this.transportFactory = transportFactory;
    }

    // type 0 sends protobuf bytes, any other type sends JSON
    public final Object get()
    {
        switch(type) {
            case 0:
                // BytesTransformer.INSTANCE returns its byte-array input unchanged.
                return transportFactory.a("FIREBASE_ML_SDK", new fw.b_2("proto"), BytesTransformer.INSTANCE);
            default:
                return transportFactory.a("FIREBASE_ML_SDK", new fw.b_2("json"), hy.la_2.b);
        }
    }

    public final int type;
    public final fw.g_2 transportFactory;
}
