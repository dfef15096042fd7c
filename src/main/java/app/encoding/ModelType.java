/*
 * Defines four model kinds whose size() returns a fixed code, which ProtobufWriter encodes instead
 * of the ordinal.
 */
package app.encoding;

public enum ModelType implements Sized {
   UNKNOWN(0),
   CANONICAL(1),
   TFLITE(2),
   TFLITE_SUPPORT(3);

   public final int value;

   private ModelType(int value) {
      this.value = value;
   }

	@Override
	public final int size() {
		return this.value;
	}
}
