/*
 * Rejects every value by throwing an EncodingException that names the value's canonical class. A
 * class without a canonical name, such as an anonymous class, shows as "null", and a null value
 * fails on getClass first.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnknownTypeEncoder implements ObjectEncoder<Object> {
   public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

	@Override
	public final void encode(Object value, ObjectEncoderContext context) {
		String typeName;
		throw new EncodingException((typeName = String.valueOf(value.getClass().getCanonicalName())).length() != 0
				? "Couldn't find encoder for type ".concat(typeName) : new String("Couldn't find encoder for type "));
	}
}
