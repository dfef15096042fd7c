/*
 * Writes objects to an OutputStream in the protobuf wire format, acting as an
 * ObjectEncoderContext. Each field's number and integer encoding come from the FieldTag stored as
 * its Event annotation. Every value is written as a varint tag (the number shifted left three,
 * plus a wire type) followed by its payload. encodeObject picks a path by runtime type: text and
 * bytes are length-prefixed, collections repeat the field once per element, and primitives go
 * through encodeInt or encodeLong. Map entries and registered or fallback objects become nested
 * messages, each sized by first encoding it into a counting stream that temporarily replaces the
 * output field.
 */
package app.encoding;

import androidx.annotation.NonNull;
import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufWriter implements ObjectEncoderContext {
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   public static final FieldDescriptor keyDescriptor;
   public static final FieldDescriptor valueDescriptor;
   /**
    * encodeObject hands every map entry to this encoder as a nested message.
    */
   public static final ClickAction nullEncoder;
   /**
    * One builder is shared by every value-encoder call, and encodeObject resets its marker, field
    * and skipDefault before each use. Its settings therefore hold only until the next such call.
    */
   public final MapBuilder objectWriter = new MapBuilder(this);
   /**
    * This field is not final because encodeNestedMessage swaps in a counting stream while
    * measuring and then restores it.
    */
   public OutputStream output;
   /**
    * Lookups use the exact runtime class, so a subclass of a registered type does not match its
    * parent's encoder.
    */
   public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
   public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
   public final ObjectEncoder<Object> fallbackEncoder;

   static {
      FieldTag tag = new FieldTag(1, ServiceHeaderBlock.DEFAULT);
      HashMap annotations = new HashMap();
      annotations.put(Event.class, tag);
      keyDescriptor = new FieldDescriptor("key", android.support.v4.media.a_2.i(annotations));
      tag = new FieldTag(2, ServiceHeaderBlock.DEFAULT);
      annotations = new HashMap();
      annotations.put(Event.class, tag);
      valueDescriptor = new FieldDescriptor("value", android.support.v4.media.a_2.i(annotations));
      nullEncoder = ClickAction.INSTANCE;
   }

   public ProtobufWriter(ByteArrayOutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
      this.output = output;
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   /**
    * Returns only the number, and callers add the wire type; a field with no Event annotation
    * throws EncodingException.
    */
   public static int fieldNumber(FieldDescriptor field) {
      Event tag = field.getAnnotation(Event.class);
      if (tag != null) {
         return ((FieldTag)tag).number;
      } else {
         throw new EncodingException("Field has no @Protobuf config");
      }
   }

   /**
    * With skipDefault true a zero writes nothing at all, not even the tag.
    */
   public final void encodeInt(@NonNull FieldDescriptor field, int value, boolean skipDefault) throws IOException {
      if (!skipDefault || value != 0) {
         Event tag = field.getAnnotation(Event.class);
         if (tag != null) {
            FieldTag fieldTag = (FieldTag)tag;
            switch (fieldTag.encoding.ordinal()) {
               case 0:
                  // Wire type 0 adds nothing to the shifted number, so field 3 holding 150 writes
                  // 0x18 then 0x96 0x01. A negative int takes five bytes because writeVarint32
                  // shifts only 32 bits.
                  this.writeVarint32(fieldTag.number << 3);
                  this.writeVarint32(value);
                  return;
               case 1:
                  // zigzag encoding
                  this.writeVarint32(fieldTag.number << 3);
                  // Addition binds before shift and XOR, so this is (value >> 31) ^ (2 * value):
                  // -1 becomes 1, 1 becomes 2 and -2 becomes 3.
                  this.writeVarint32((value >> 31 ^ value + value));
                  return;
               case 2:
                  // Wire type 5 marks four fixed little-endian bytes; field 2, for example, gets
                  // tag 0x15.
                  this.writeVarint32((fieldTag.number << 3 | 5));
                  this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                  return;
               // An encoding with any other ordinal writes nothing and raises no error.
               default:
                  return;
            }
         } else {
            throw new EncodingException("Field has no @Protobuf config");
         }
      }
   }

   /**
    * Mirrors encodeInt for 64-bit values: a varint via writeVarint64, zigzag with a 63-bit sign
    * shift, or wire type 1 for eight fixed little-endian bytes.
    */
   public final void encodeLong(@NonNull FieldDescriptor field, long value, boolean skipDefault) throws IOException {
      if (!skipDefault || value != 0L) {
         Event tag = field.getAnnotation(Event.class);
         if (tag != null) {
            FieldTag fieldTag = (FieldTag)tag;
            switch (fieldTag.encoding.ordinal()) {
               case 0:
                  this.writeVarint32(fieldTag.number << 3);
                  this.writeVarint64(value);
                  return;
               case 1:
                  // zigzag encoding
                  this.writeVarint32(fieldTag.number << 3);
                  this.writeVarint64(value >> 63 ^ value + value);
                  return;
               case 2:
                  this.writeVarint32((fieldTag.number << 3 | 1));
                  this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                  return;
               default:
                  return;
            }
         } else {
            throw new EncodingException("Field has no @Protobuf config");
         }
      }
   }

   // Writes a base-128 varint, seven bits per byte
   public final void writeVarint32(int value) throws IOException {
      // The loop ends because >>> shifts in zeros. For example, 300 writes 0xAC then 0x02: the low
      // seven bits go first, and every byte but the last has its high bit set.
      while((value & ~0x7f) != 0L) {
         this.output.write(value & 0x7f | 0x80);
         value >>>= 7;
      }

      this.output.write(value & 0x7f);
   }

   public final void writeVarint64(long value) throws IOException {
      // A negative long always takes ten bytes, since all 64 bits must be shifted out seven at a
      // time.
      while((~0x7fL & value) != 0L) {
         this.output.write((int)value & 0x7f | 0x80);
         value >>>= 7;
      }

      this.output.write((int)value & 0x7f);
   }

	@NonNull
	@Override
   public final ObjectEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value) throws IOException {
      // Passes skipDefault true, so false writes nothing; the add methods return this so calls can
      // be chained.
      this.encodeInt(field, value ? 1 : 0, true);
      return this;
   }

	@NonNull
	@Override
	public final ObjectEncoderContext addInt(@NonNull FieldDescriptor field, int value) throws IOException {
		this.encodeInt(field, value, true);
		return this;
	}

	@NonNull
	@Override
	public final ObjectEncoderContext addLong(@NonNull FieldDescriptor field, long value) throws IOException {
		this.encodeLong(field, value, true);
		return this;
	}

	@NonNull
	@Override
	public final ObjectEncoderContext addObject(@NonNull FieldDescriptor field, Object value) throws IOException {
		this.encodeObject(field, value, true);
		return this;
	}

   /**
    * Uses only the encoder registered for RegisteredMessage and writes its output directly, with
    * no tag or length around it.
    */
   public final void encodeRegistered(RegisteredMessage msg) throws IOException {
      Class<RegisteredMessage> type = RegisteredMessage.class;
      ObjectEncoder<RegisteredMessage> encoder = (ObjectEncoder<RegisteredMessage>) this.objectEncoders.get(type);
      if (encoder != null){
			encoder.encode(msg, this);
		}
      else {
         String typeName = String.valueOf(type);
         int length = typeName.length();
         // Initial capacity 15 is the length of the fixed prefix.
         String message = androidx.appcompat.widget.b0_2.f(new StringBuilder(length + 15), "No encoder for ", typeName);
         throw new EncodingException(message);
      }
   }

   // Encodes once into a byte counter to learn the length, then writes the length-delimited field
   public final void encodeNestedMessage(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
      long length;
      // The counter is closed once the size is read. The output is restored in the finally block,
      // so a dry run that throws still leaves the writer pointed at the real stream.
      try (SeltaDorRepository counter = new SeltaDorRepository()) {
			OutputStream previous = this.output;
			this.output = counter;

			try {
				// The encoder runs twice, here and below, so it must write the same bytes both
				// times or the length prefix will not match. Each nesting level repeats this,
				// doubling the work at every depth.
				encoder.encode(value, this);
			} finally {
				this.output = previous;
			}

			length = counter.count;
		}

		if (skipDefault && length == 0L) {
			return;
		}
		// A field 4 holding three bytes writes 0x22, then 0x03, then the bytes.
		this.writeVarint32(fieldNumber(field) << 3 | 2);
		this.writeVarint64(length);
		encoder.encode(value, this);
   }

   public final void encodeObject(@NonNull FieldDescriptor field, Object msg, boolean skipDefault) throws IOException {
      // A null value writes nothing, whatever skipDefault says.
      if (msg != null) {
         if (msg instanceof CharSequence) {
            CharSequence text = (CharSequence)msg;
            if (skipDefault && text.length() == 0) {
               return;
            }

            this.writeVarint32(fieldNumber(field) << 3 | 2);
            // The length counts UTF-8 bytes, not chars: "é" is one char but two bytes.
            byte[] bytes = text.toString().getBytes(UTF_8);
            this.writeVarint32(bytes.length);
            this.output.write(bytes);
         } else {
            if (msg instanceof Collection) {
               // Elements are always written, even zero or empty ones, so each keeps its place in
               // the repeated field. Sized and Enum elements still skip zero, because those paths
               // pass skipDefault true.
               skipDefault = false;

               for(Iterator<?> iterator = ((Collection<?>)msg).iterator(); iterator.hasNext(); skipDefault = false) {
                  Object element = iterator.next();
                  this.encodeObject(field, element, skipDefault);
               }

               return;
            }

            if (msg instanceof Map) {
               skipDefault = false;
               Map<?, ?> variant = (Map<?, ?>)msg;
					for(Map.Entry<?, ?> entry : variant.entrySet()) {
						// Each entry becomes its own nested message under the same field number.
						this.encodeNestedMessage(nullEncoder, field, entry, skipDefault);
						skipDefault = false;
					}

               return;
            }

            // Double and Float are checked before Number, so they keep their fixed-width encodings
            // instead of being cut to a long.
            if (msg instanceof Double) {
               double doubleValue = (Double)msg;
               if (!skipDefault || doubleValue != 0.0D) {
                  this.writeVarint32(fieldNumber(field) << 3 | 1);
                  this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
               }

               return;
            }

            if (msg instanceof Float) {
               float floatValue = (Float)msg;
               if (!skipDefault || floatValue != 0.0F) {
                  this.writeVarint32(fieldNumber(field) << 3 | 5);
                  this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
               }

               return;
            }

            if (msg instanceof Number) {
               // Other numbers, such as Integer or Long, go through encodeLong and so take the
               // field's FieldTag encoding.
               this.encodeLong(field, ((Number)msg).longValue(), skipDefault);
               return;
            }

            if (msg instanceof Boolean) {
               this.encodeInt(field, (Boolean)msg ? 1 : 0, skipDefault);
               return;
            }

            if (msg instanceof byte[]) {
               byte[] bytes = (byte[])msg;
               if (skipDefault && bytes.length == 0) {
                  return;
               }

               this.writeVarint32(fieldNumber(field) << 3 | 2);
               this.writeVarint32(bytes.length);
               this.output.write(bytes);
            } else {
               Class<?> variant = msg.getClass();
               // A hit here is written as a length-delimited nested message.
               ObjectEncoder<Object> objectEncoder = (ObjectEncoder)this.objectEncoders.get(variant);
               if (objectEncoder != null) {
                  this.encodeNestedMessage(objectEncoder, field, msg, skipDefault);
                  return;
               }

               variant = msg.getClass();
					ValueEncoder<Object> value = (ValueEncoder)this.valueEncoders.get(variant);

               if (value != null) {
						// The shared builder gets this field and skipDefault before it is handed
						// to the value encoder.
						MapBuilder builder = this.objectWriter;
						builder.marker = false;
						builder.fieldDescriptor = field;
						builder.skipDefault = skipDefault;
						value.encode(msg, builder);
                  return;
               }

               // This is checked before Enum, so an enum that is also Sized, such as ModelType,
               // writes its size() code rather than its ordinal. Both paths skip zero.
               if (msg instanceof Sized) {
                  this.encodeInt(field, ((Sized)msg).size(), true);
                  return;
               }

               if (msg instanceof Enum) {
                  this.encodeInt(field, ((Enum)msg).ordinal(), true);
                  return;
               }

               // Anything still unmatched goes to the fallback encoder as a nested message.
               this.encodeNestedMessage(this.fallbackEncoder, field, msg, skipDefault);
            }
         }
      }
   }
}
