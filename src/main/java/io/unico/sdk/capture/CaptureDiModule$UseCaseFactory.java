/*
 * Supplies the registry's factory for CaptureUseCase as one shared no-argument Kotlin function.
 * Each invoke resolves a CaptureRepository from ServiceRegistry and wraps it in a new
 * CaptureUseCaseImpl, so the repository factory must be registered first. When resolution gives
 * null, create throws IllegalStateException with the repository's simple name plus text from
 * decode. decode reads one of three sources from its last element back to its first. It maps each
 * value through a key table built by a reflected helper and subtracts a reflected shift, and flags
 * set in initKeys choose the source.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class CaptureDiModule$UseCaseFactory extends Lambda implements Function0 {
	private static int guardOffset;
	private static int guardStep = 1;
	/**
	 * keyChars, keySeed, keyFlagA and keyFlagB are the key table, shift seed and source flags for
	 * decode, all set by initKeys during class initialization.
	 */
	private static char[] keyChars;
	private static int seed;
	private static boolean keyFlagA;
	private static int keySeed;
	private static boolean keyFlagB;
	public static final CaptureDiModule$UseCaseFactory INSTANCE;
	private static int state;

	static {
		state = 1;
		initKeys();
		INSTANCE = new CaptureDiModule$UseCaseFactory();
		int i = seed + 115;
		state = i % 128;
		int i1 = i % 2;
	}

	public CaptureDiModule$UseCaseFactory() {
		super(0);
	}

	// Decodes an obfuscated string read backwards from codes, chars or bytes; the result goes to out[0].
	private static void decode(int[] codes, int offset, String chars, String bytes, Object[] out) {
		try {
			Object o = bytes;
			int i1 = guardStep + 65;
			int i2 = i1 % 128;
			guardOffset = i2;
			if (i1 % 2 != 0) {
				throw null;
			}
			// bytes is encoded as ISO-8859-1, so each char yields exactly one byte. A null value
			// stays null.
			if (bytes != null) {
				i2 += 91;
				guardStep = i2 % 128;
				int i3 = i2 % 2;
				o = bytes.getBytes("ISO-8859-1");
			}
			byte[] byteValues = (byte[]) o;
			Object o1;
			if ((chars != null ? 86 : 90) != 90) {
				int i3 = guardOffset + 83;
				guardStep = i3 % 128;
				int i4 = i3 % 2;
				o1 = chars.toCharArray();
			} else {
				o1 = chars;
			}
			char[] charValues = (char[]) o1;
			ReverseCipherState cipher = new ReverseCipherState();
			// The key table is passed through a reflected char-to-char mapping into a new array,
			// so keyChars itself is never changed.
			char[] keys = keyChars;
			if ((keys != null ? 0 : 1) != 1) {
				int keyCount = keys.length;
				char[] decodedKeys = new char[keyCount];
				int k = 0;
				while (true) {
					if ((k < keyCount ? 0 : 1) != 0) {
						keys = decodedKeys;
						break;
					}
					char c = keys[k];
					char charValue;
					try {
						Object[] args = {(int) c};
						Map<Integer, Object> methodCache = ReflectionCache.methodCache;
						Object method = methodCache.get(-1493233087);
						if (method == null) {
							char c1 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
							int i4 = View.MeasureSpec.makeMeasureSpec(0, 0) + 68;
							float maxVolume = AudioTrack.getMaxVolume();
							method = ((Class) ReflectionCache.loadClass(c1, i4,
									208 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
									.getMethod("", int.class);
							methodCache.put(-1493233087, method);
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
					k++;
				}
			}
			// A reflected helper turns keySeed into a single shift, which is subtracted from every
			// output char.
			int seedValue = keySeed;
			int shift;
			try {
				Object[] args = {seedValue};
				Map<Integer, Object> methodCache = ReflectionCache.methodCache;
				Object method = methodCache.get(690284959);
				if (method == null) {
					float complexToFloat = TypedValue.complexToFloat(0);
					method = ((Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F
							? 1 : complexToFloat == 0.0F ? 0 : -1),
							68 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), KeyEvent.keyCodeFromString("") + 436))
							.getMethod("", int.class);
					methodCache.put(690284959, method);
				}
				shift = (Integer) ((Method) method).invoke(null, args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Sources are tried in order: bytes when keyFlagA is set, otherwise chars when
			// keyFlagB is set, otherwise the int codes. The first selected source fills out[0] and
			// returns.
			if ((keyFlagA ? 5 : 53) != 53) {
				char[] result = new char[cipher.length = byteValues.length];
				cipher.index = 0;
				while (true) {
					int index = cipher.index;
					int end = cipher.length;
					if (index < end) {
						int i3 = guardStep + 23;
						guardOffset = i3 % 128;
						int i4 = i3 % 2;
						end--;
						// Output position index reads source position length-1-index, so the text
						// comes out reversed. For length 3, result[0] uses source[2]. Byte values
						// add offset to form the key index, while the char and int sources
						// subtract it.
						result[index] = (char) (keys[byteValues[end
								- index] + offset] - shift);
						// Nothing else in this loop advances cipher.index. The reflected call
						// after each char is the only step that can change it, and continue
						// re-reads it.
						try {
							Object[] args = new Object[2];
							args[1] = cipher;
							args[0] = cipher;
							Map<Integer, Object> methodCache = ReflectionCache.methodCache;
							Object method = methodCache.get(-1050237786);
							if (method == null) {
								float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
								method = ((Class) ReflectionCache.loadClass((char) (43018
										- (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
										ExpandableListView.getPackedPositionType(0L) + 90,
										73 - KeyEvent.getDeadChar(0, 0))).getMethod("", Object.class, Object.class);
								methodCache.put(-1050237786, method);
							}
							((Method) method).invoke(null, args);
							continue;
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
					}
					out[0] = new String(result);
					return;
				}
			}
			if ((keyFlagB ? 96 : 34) != 34) {
				char[] result = new char[cipher.length = charValues.length];
				cipher.index = 0;
				int i3 = guardOffset + 125;
				guardStep = i3 % 128;
				int i4 = i3 % 2;
				while (true) {
					int index = cipher.index;
					int end = cipher.length;
					if (index < end) {
						end--;
						result[index] = (char) (keys[charValues[end
								- index] - offset] - shift);
						try {
							Object[] args = new Object[2];
							args[1] = cipher;
							args[0] = cipher;
							Map<Integer, Object> methodCache = ReflectionCache.methodCache;
							Object method = methodCache.get(-1050237786);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
										'0') + 43019), 90 - (KeyEvent.getMaxKeyCode() >> 16),
										73 - ExpandableListView.getPackedPositionType(0L)))
										.getMethod("", Object.class, Object.class);
								methodCache.put(-1050237786, method);
							}
							((Method) method).invoke(null, args);
							continue;
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
					}
					out[0] = new String(result);
					return;
				}
			}
			// The int codes fallback advances cipher.index directly instead of through a helper.
			char[] result = new char[cipher.length = codes.length];
			cipher.index = 0;
			while (true) {
				int index = cipher.index;
				int end = cipher.length;
				if (index >= end) {
					break;
				}
				end--;
				result[index] = (char) (keys[codes[end
						- index] - offset] - shift);
				index++;
				cipher.index = index;
			}
			out[0] = new String(result);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Resolves CaptureRepository from ServiceRegistry and returns a new CaptureUseCaseImpl around
	 * it. A null resolution ends in IllegalStateException, and the message begins with
	 * CaptureRepository's simple name.
	 */
	@NotNull
	private static CaptureUseCase create() {
		ServiceRegistry container = ServiceRegistry.INSTANCE;
		Object o = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureRepository.class));
		if (o != null) {
			CaptureRepository repository = (CaptureRepository) o;
			return new CaptureUseCaseImpl(repository);
		}
		StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureRepository.class).getSimpleName());
		float scrollFriction = ViewConfiguration.getScrollFriction();
		int i = 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
		Object[] os = new Object[1];
		// codes and chars are null here, so only the bytes source can be read. keyFlagA, set by
		// initKeys, selects that source.
		decode(null, i, null,
				"",
				os);
		String s = builder.append((String) os[0]).toString();
		throw new IllegalStateException(s);
	}

	/**
	 * Sets the key table, shift seed and both source flags that decode reads.
	 */
	public static void initKeys() {
		keyChars = new char[]{};
		keySeed = -947164273;
		keyFlagA = true;
		keyFlagB = true;
	}

	/**
	 * This is the Function0 entry point the registry calls. It returns the use case from create or
	 * lets create's IllegalStateException propagate.
	 */
	@Override
	public Object invoke() {
		int i = seed + 105;
		state = i % 128;
		CaptureUseCase useCase;
		if ((i % 2 == 0 ? 88 : 98) != 88) {
			useCase = create();
		} else {
			useCase = create();
			int i1 = 74 / 0;
		}
		int i1 = seed + 111;
		state = i1 % 128;
		if ((i1 % 2 == 0 ? 40 : 13) != 40) {
			return useCase;
		}
		int i2 = 57 / 0;
		return useCase;
	}

	/**
	 * The unchecked cast to an inferred type parameter lets a checked Throwable leave decode
	 * undeclared and unwrapped. It never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
