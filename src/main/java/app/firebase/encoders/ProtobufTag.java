/*
 * Implements the Protobuf annotation interface at runtime, holding a field tag number and an
 * integer encoding. equals treats any Protobuf with the same tag and encoding as equal, hashCode
 * combines both values with fixed XOR constants, and annotationType reports Protobuf.
 */
package app.firebase.encoders;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ProtobufTag implements Protobuf {
    public ProtobufTag(int i, IntEncoding intEncoding0)
    {
        tag = i;
        intEncoding = intEncoding0;
    }

    public final int tag() {
        return tag;
    }

    public final IntEncoding intEncoding() {
        return intEncoding;
    }

    public final Class annotationType() {
        return Protobuf.class;
    }

    public final boolean equals(Object obj) {
        boolean flag = false;
        if(this == obj)
            return true;
        // The check is against the Protobuf interface rather than this class, so any Protobuf
        // implementation with an equal tag and encoding compares equal.
        if(!(obj instanceof Protobuf))
            return false;
        // The constructor does not check intEncoding, so a null encoding makes equals and hashCode
        // throw NullPointerException.
        if(tag == ((Protobuf)obj).tag() && intEncoding.equals(((Protobuf)obj).intEncoding()))
            flag = true;
        return flag;
    }

    public final int hashCode() {
        return (tag ^ 0xde0d66) + (0x79ad669e ^ intEncoding.hashCode());
    }

    public final String toString() {
        // For tag 2 with DEFAULT this gives
        // @com.google.firebase.encoders.proto.Protobuf(tag=2intEncoding=DEFAULT).
        return (new StringBuilder()).append("@com.google.firebase.encoders.proto.Protobuf(tag=").append(tag).append("intEncoding=").append(intEncoding).append(")").toString();
    }

    public final IntEncoding intEncoding;
    public  final int tag;
}
