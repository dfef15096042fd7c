/*
 * Parses JSON text into a JsonValue. It wraps the string in a StringReader and a ServiceKind
 * reader, reads one value leniently and then requires that nothing follows it. Reader and
 * number-format failures become JsonParseException and I/O failures become IoWrapperException.
 * Stack or memory exhaustion during reading is rethrown with the reader's text in the message.
 */
package app.encoding;

import app.functions.Resettable;

import java.io.IOException;
import java.io.StringReader;

public final class JsonStringParser implements Resettable {
   /**
    * Nothing in this class assigns it, so it holds null until other code sets it.
    */
   public static JsonStringParser sharedInstance;
   public static final JsonStringParser INSTANCE = new JsonStringParser();

   public static JsonValue parse(ServiceKind reader) throws IoWrapperException, JsonParseException {
      // The caller's leniency is saved so the finally block can restore it, even when reading
      // throws.
      boolean wasLenient = reader.lenient;
      reader.lenient = true;

      JsonValue value;
      try {
         value = CommonUtil.readJsonValue(reader);
         return value;
      } catch (StackOverflowError error) {
         String source = String.valueOf(reader);
         int length = source.length();
         // Capacity 36 is the 28 characters of the prefix plus the 8 of the suffix.
         StringBuilder message = new StringBuilder(length + 36);
         message.append("Failed parsing JSON source: ");
         message.append(source);
         message.append(" to Json");
         throw new com.google.android.gms.internal.measurement.f9_2(message.toString(), error);
      } catch (OutOfMemoryError error) {
         String source = String.valueOf(reader);
         int length = source.length();
         StringBuilder message = new StringBuilder(length + 36);
         message.append("Failed parsing JSON source: ");
         message.append(source);
         message.append(" to Json");
         throw new com.google.android.gms.internal.measurement.f9_2(message.toString(), error);
      } finally {
         reader.lenient = wasLenient;
      }
   }

   public static JsonValue parseString(String json) throws JsonParseException {
      StringReader stringReader = new StringReader(json);

      try {
         ServiceKind reader = new ServiceKind(stringReader);
         JsonValue value = parse(reader);
         // Anything left after the value means the input held more than one document
         if (!(value instanceof AbsentValue) && reader.peek() != 10) {
            throw new JsonParseException();
         } else {
            return value;
         }
      } catch (JsonReaderException e) {
         throw new JsonParseException(e);
      } catch (IOException e) {
         throw new IoWrapperException(e);
      } catch (NumberFormatException e) {
         throw new JsonParseException(e);
      }
   }

	@Override
   public Object toBytes(Object value) {
      return (byte[])value;
   }
}
