/*
 * Supplies the registry's factory for CaptureRepository as one shared no-argument Kotlin function.
 * Each invoke resolves a CaptureDataSource from ServiceRegistry and wraps it in a new
 * CaptureRepositoryImpl, so the data source factory must be registered first. When resolution
 * gives null, create throws IllegalStateException with the data source's simple name plus text
 * from decode. decode works on pairs of chars over a key table read as rows of width columns.
 * Reflected static helpers, cached in ReflectionCache.methodCache, map the key table and width and
 * locate each pair's row and column in the cipher state.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.activity.result.ModularIndex;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class CaptureDiModule$RepositoryFactory extends Lambda implements Function0 {
	private static int guardOffset;
	private static int guardStep = 1;
	/**
	 * keyChars and keyChar are the key table and the width source for decode, both set by initKeys
	 * before INSTANCE is built.
	 */
	private static char[] keyChars;
	private static char keyChar;
	private static int seed;
	public static final CaptureDiModule$RepositoryFactory INSTANCE;
	private static int state;

	static {
		state = 1;
		// initKeys must run before INSTANCE so decode sees the key fields set.
		initKeys();
		INSTANCE = new CaptureDiModule$RepositoryFactory();
		int i = seed + 75;
		state = i % 128;
		int i1 = i % 2;
	}

	public CaptureDiModule$RepositoryFactory() {
		super(0);
	}

	/**
	 * Resolves CaptureDataSource from ServiceRegistry and returns a new CaptureRepositoryImpl
	 * around it. A null resolution ends in IllegalStateException, and the message begins with
	 * CaptureDataSource's simple name.
	 */
	@NotNull
	private static CaptureRepository create() {
		ServiceRegistry container = ServiceRegistry.INSTANCE;
		Object o = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureDataSource.class));
		if (o != null) {
			CaptureDataSource dataSource = (CaptureDataSource) o;
			return new CaptureRepositoryImpl(dataSource);
		}
		StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureDataSource.class).getSimpleName());
		byte b = (byte) (ExpandableListView.getPackedPositionType(0L) + 81);
		int i = TextUtils.lastIndexOf("", '0', 0, 0) + 29;
		Object[] os = new Object[1];
		// The byte argument becomes decode's offset and the int becomes the output length, which
		// is independent of the input string's length.
		decode(b,
				"",
				i, os);
		String s = builder.append((String) os[0]).toString();
		throw new IllegalStateException(s);
	}

	/**
	 * Sets the key table and width source that decode reads.
	 */
	public static void initKeys() {
		keyChars = new char[]{};
		keyChar = '\u3ce7';
	}

	/**
	 * This is the Function0 entry point the registry calls. It returns the repository from create
	 * or lets create's IllegalStateException propagate.
	 */
	@Override
	public Object invoke() {
		int i = seed + 1;
		state = i % 128;
		if ((i % 2 == 0 ? 1 : 0) == 1) {
			create();
			throw null;
		}
		return create();
	}

	// Decodes an obfuscated string pair by pair over a key grid; the result goes to out[0].
	private static void decode(byte offset, String input, int length, Object[] out) {
		try {
			// A null input stays null and only throws once the odd-tail step or the pair loop
			// reads chars.
			char[] chars = (char[]) (input != null ? input.toCharArray() : input);
			PairCipherState cipher = new PairCipherState();
			char[] keys = CaptureDiModule$RepositoryFactory.keyChars;
			// The key table is passed char by char through a reflected char-to-char mapping into a
			// new array, so the static keyChars is never changed. Both branches call the same
			// cached method and differ only in the arguments used to find it the first time.
			if (keys != null) {
				int keyCount = keys.length;
				char[] decodedKeys = new char[keyCount];
				for (int k = 0; k < keyCount; k++) {
					int i2 = guardStep + 93;
					guardOffset = i2 % 128;
					if (i2 % 2 != 0) {
						char c = keys[k];
						char charValue;
						try {
							Object[] args = {(int) c};
							Map<Integer, Object> methodCache = ReflectionCache.methodCache;
							Object method = methodCache.get(690225377);
							if (method == null) {
								char c1 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
								float complexToFloat = TypedValue.complexToFloat(0);
								method = ((Class) ReflectionCache.loadClass(c1,
										(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 68,
										TextUtils.indexOf("", "") + 436)).getMethod("", int.class);
								methodCache.put(690225377, method);
							}
							charValue = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						decodedKeys[k] = charValue;
					} else {
						char c = keys[k];
						char charValue;
						try {
							Object[] args = {(int) c};
							Map<Integer, Object> methodCache = ReflectionCache.methodCache;
							Object method = methodCache.get(690225377);
							if (method == null) {
								long elapsedRealtime = SystemClock.elapsedRealtime();
								char c1 = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
								int i3 = View.getDefaultSize(0, 0) + 68;
								long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
								method = ((Class) ReflectionCache.loadClass(c1, i3,
										435 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
										.getMethod("", int.class);
								methodCache.put(690225377, method);
							}
							charValue = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						decodedKeys[k] = charValue;
					}
				}
				int i1 = guardStep + 93;
				guardOffset = i1 % 128;
				int i2 = i1 % 2;
				keys = decodedKeys;
			}
			// The row width comes from the same mapping applied to keyChar. Every row and column
			// pair below becomes a table index as row * width + column.
			char key = CaptureDiModule$RepositoryFactory.keyChar;
			char width;
			try {
				Object[] args = {(int) key};
				Map<Integer, Object> methodCache = ReflectionCache.methodCache;
				Object method = methodCache.get(690225377);
				if (method == null) {
					char c = (char) Gravity.getAbsoluteGravity(0, 0);
					int i1 = KeyEvent.getDeadChar(0, 0) + 68;
					long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					method = ((Class) ReflectionCache.loadClass(c, i1,
							437 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
							.getMethod("", int.class);
					methodCache.put(690225377, method);
				}
				width = (Character) ((Method) method).invoke(null, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// The output has exactly length chars. An odd length decodes its last char alone by
			// subtracting offset, so the pair loop covers an even count. For example, length 5
			// gives end 4, result[4] = chars[4] - offset, and pairs (0,1) and (2,3).
			char[] result = new char[length];
			int end;
			if ((length % 2 != 0 ? 0 : 1) != 0) {
				end = length;
			} else {
				int i2 = guardOffset + 47;
				guardStep = i2 % 128;
				int i3 = i2 % 2;
				end = length - 1;
				result[end] = (char) (chars[end] - offset);
			}
			// end is always even, so the pair loop is skipped only when end is 0. In that case
			// only the odd tail, if any, has been written.
			if ((end > 1 ? 0 : 1) != 1) {
				cipher.index = 0;
				while (true) {
					int i2 = cipher.index;
					if ((i2 < end ? 0 : 1) != 0) {
						break;
					}
					char c = chars[i2];
					cipher.first = c;
					char c1 = chars[i2 + 1];
					cipher.second = c1;
					// A pair of equal chars skips the table and shifts each char down by offset,
					// as the odd tail does.
					if (c == c1) {
						result[i2] = (char) (c - offset);
						i2++;
						result[i2] = (char) (c1 - offset);
					} else {
						Map<Integer, Object> methodCache;
						int intValue;
						try {
							// The reflected helper receives the cipher state and width. Afterwards
							// the code reads firstRow, firstColumn, secondRow and secondColumn
							// from that state, and compares the returned int with firstColumn to
							// choose one of three placements.
							Object[] args = new Object[13];
							args[12] = cipher;
							args[11] = (int) width;
							args[10] = cipher;
							args[9] = cipher;
							args[8] = (int) width;
							args[7] = cipher;
							args[6] = cipher;
							args[5] = (int) width;
							args[4] = cipher;
							args[3] = cipher;
							args[2] = (int) width;
							args[1] = cipher;
							args[0] = cipher;
							methodCache = ReflectionCache.methodCache;
							Object method = methodCache.get(418068620);
							if (method == null) {
								Class decoderClass = (Class) ReflectionCache.loadClass((char) (-1
										- TextUtils.indexOf("", '0', 0)),
										68 - ExpandableListView.getPackedPositionGroup(0L),
										207 - Gravity.getAbsoluteGravity(0, 0));
								Class[] paramTypes = new Class[13];
								paramTypes[0] = Object.class;
								paramTypes[1] = Object.class;
								Class<Integer> intType = int.class;
								paramTypes[2] = intType;
								paramTypes[3] = Object.class;
								paramTypes[4] = Object.class;
								paramTypes[5] = intType;
								paramTypes[6] = Object.class;
								paramTypes[7] = Object.class;
								paramTypes[8] = intType;
								paramTypes[9] = Object.class;
								paramTypes[10] = Object.class;
								paramTypes[11] = intType;
								paramTypes[12] = Object.class;
								method = decoderClass.getMethod("", paramTypes);
								methodCache.put(418068620, method);
							}
							intValue = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						int firstColumn = cipher.firstColumn;
						// When rows differ, the first output is the key at firstRow and
						// firstColumn and the second is the key at secondRow and secondColumn. For
						// example, width 5, row 1 and column 3 give index 8.
						if ((intValue == firstColumn ? 1 : 0) != 1) {
							int firstRow = cipher.firstRow;
							int secondRow = cipher.secondRow;
							if ((firstRow == secondRow ? 1 : 0) != 1) {
								int i3 = secondRow * width + cipher.secondColumn;
								int i4 = cipher.index;
								result[i4] = keys[firstRow * width
										+ firstColumn];
								result[i4 + 1] = keys[i3];
							} else {
								// When rows match, both columns are passed through
								// ModularIndex.addMod with width and 1 and stored back into the
								// state. The first char then uses the new secondColumn and the
								// second char uses the new firstColumn.
								int i3 = guardStep + 55;
								guardOffset = i3 % 128;
								int i4 = i3 % 2;
								int i5 = cipher.secondColumn = ModularIndex.addMod(cipher.secondColumn, width, 1,
										width);
								int i6 = cipher.firstColumn = ModularIndex.addMod(firstColumn,
										width, 1, width);
								int i7 = cipher.index;
								result[i7] = keys[firstRow * width + i5];
								result[i7 + 1] = keys[secondRow * width + i6];
							}
						} else {
							// When the helper's result equals firstColumn, a second reflected
							// helper gives the first output's table index. The second output uses
							// secondRow and firstColumn.
							int column;
							try {
								Object[] args = new Object[11];
								args[10] = cipher;
								args[9] = (int) width;
								args[8] = cipher;
								args[7] = (int) width;
								args[6] = (int) width;
								args[5] = cipher;
								args[4] = cipher;
								args[3] = (int) width;
								args[2] = (int) width;
								args[1] = cipher;
								args[0] = cipher;
								Object method = methodCache.get(-933664832);
								if (method == null) {
									char c2 = (char) TextUtils.indexOf("", "", 0);
									int i3 = 68 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
									float scrollFriction = ViewConfiguration.getScrollFriction();
									Class decoderClass = (Class) ReflectionCache.loadClass(c2, i3,
											(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 435);
									Class[] paramTypes = new Class[11];
									paramTypes[0] = Object.class;
									paramTypes[1] = Object.class;
									Class<Integer> intType = int.class;
									paramTypes[2] = intType;
									paramTypes[3] = intType;
									paramTypes[4] = Object.class;
									paramTypes[5] = Object.class;
									paramTypes[6] = intType;
									paramTypes[7] = intType;
									paramTypes[8] = Object.class;
									paramTypes[9] = intType;
									paramTypes[10] = Object.class;
									method = decoderClass.getMethod("", paramTypes);
									methodCache.put(-933664832, method);
								}
								column = (Integer) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							}
							int i3 = cipher.secondRow * width + cipher.firstColumn;
							int i4 = cipher.index;
							result[i4] = keys[column];
							result[i4 + 1] = keys[i3];
						}
					}
					// Each pass consumes two chars, which matches the even end.
					cipher.index += 2;
				}
			}
			// Every output char, including the odd tail, is finally XORed with the same 16-bit
			// value.
			for (int i2 = 0; i2 < length; i2++) {
				result[i2] ^= 0x359a;
			}
			String decoded = new String(result);
			int i2 = guardOffset + 109;
			guardStep = i2 % 128;
			int i3 = i2 % 2;
			out[0] = decoded;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
