/*
 * Supplies the registry's factory for CapturePresenter as one shared no-argument Kotlin function.
 * Each invoke resolves a CaptureUseCase from ServiceRegistry and wraps it in a new
 * CapturePresenter, so the use case factory must already be registered. When resolution gives
 * null, create throws IllegalStateException. Its message is the use case's simple name followed by
 * text from decode. decode transforms a string one char at a time, and its steps are static
 * methods found by reflection and cached in ReflectionCache.methodCache.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


final class CaptureDiModule$PresenterFactory extends Lambda implements Function0 {
	private static int guardOffset;
	private static int guardStep = 1;
	private static char keyChar;
	private static int state = 1;
	/**
	 * keySeed, keyChar and keyCode are set by initKeys, and decode mixes all three into every
	 * output char.
	 */
	private static long keySeed;
	private static int keyCode;
	public static final CaptureDiModule$PresenterFactory INSTANCE;
	private static int seed;

	static {
		// initKeys runs before INSTANCE is created, so the key fields hold their values before any
		// factory call can reach decode.
		initKeys();
		INSTANCE = new CaptureDiModule$PresenterFactory();
		int i = state + 35;
		seed = i % 128;
		int i1 = i % 2;
	}

	public CaptureDiModule$PresenterFactory() {
		super(0);
	}

	// Decodes an obfuscated string with a stream cipher keyed by keyA and keyB; the result goes to out[0].
	private static void decode(String input, int shift, char mask, String keyA, String keyB, Object[] out) {
		try {
			Object o;
			// A non-null key string is turned into a char array. A null one stays null and throws
			// NullPointerException at the length read below, which the outer catch rethrows
			// unchanged.
			if ((keyB != null ? 1 : 0) != 1) {
				o = keyB;
			} else {
				int i1 = guardStep + 93;
				guardOffset = i1 % 128;
				if (i1 % 2 != 0) {
					keyB.toCharArray();
					throw null;
				}
				o = keyB.toCharArray();
			}
			char[] keyBChars = (char[]) o;
			int i1 = 43;
			Object o1;
			if ((keyA != null ? 96 : 43) != 43) {
				int i2 = guardStep + 17;
				guardOffset = i2 % 128;
				if ((i2 % 2 == 0 ? 11 : i1) != 11) {
					keyA.toCharArray();
					throw null;
				}
				o1 = keyA.toCharArray();
			} else {
				o1 = keyA;
			}
			char[] keyAChars = (char[]) o1;
			char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
			StreamCipherState cipher = new StreamCipherState();
			int keyALength = keyAChars.length;
			char[] keyAWork = new char[keyALength];
			int keyBLength = keyBChars.length;
			char[] keyBWork = new char[keyBLength];
			// The working copies receive the mask on keyA's first char and the shift on keyB's
			// third char. keyA therefore needs at least one char and keyB at least three, or these
			// writes throw ArrayIndexOutOfBoundsException.
			System.arraycopy(keyAChars, 0, keyAWork, 0, keyALength);
			System.arraycopy(keyBChars, 0, keyBWork, 0, keyBLength);
			keyAWork[0] ^= mask;
			keyBWork[2] += (char) shift;
			int inputLength = inputChars.length;
			char[] result = new char[inputLength];
			cipher.index = 0;
			// Each pass writes one output char. Two reflected calls supply indexA and indexB into
			// the working keys, a third updates the cipher state, and a fourth derives a
			// replacement char. The state's value is then XORed with the input char and the static
			// keys.
			while (cipher.index < inputLength) {
				int i2 = guardStep + 75;
				guardOffset = i2 % 128;
				int i3 = i2 % 2;
				Map<Integer, Object> methodCache;
				int indexA;
				try {
					Object[] args = {cipher};
					// Each reflected method is looked up once under its integer key and then
					// cached, so later passes and later calls skip loadClass and getMethod.
					methodCache = ReflectionCache.methodCache;
					Object method = methodCache.get(-1824025794);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass((char) (43018
								- (ViewConfiguration.getDoubleTapTimeout() >> 16)),
								90 - View.MeasureSpec.makeMeasureSpec(0, 0),
								73 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getMethod("", Object.class);
						methodCache.put(-1824025794, method);
					}
					indexA = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int indexB;
				try {
					Object[] args = {cipher};
					Object method = methodCache.get(-979517245);
					if (method == null) {
						long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
						method = ((Class) ReflectionCache.loadClass((char) ((elapsedCpuTime < 0L
								? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1), 67 - TextUtils.lastIndexOf("", '0', 0, 0),
								TextUtils.indexOf("", "", 0, 0) + 436)).getMethod("", Object.class);
						methodCache.put(-979517245, method);
					}
					indexB = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// keyA is indexed by position modulo 4. An input of four or more chars therefore
				// needs keyA to hold at least four chars.
				int i4 = keyAWork[cipher.index % 4] * 32718;
				char c1 = keyBWork[indexA];
				try {
					Object[] args = new Object[3];
					args[2] = (int) c1;
					args[1] = i4;
					args[0] = cipher;
					Object method = methodCache.get(-1939484447);
					if (method == null) {
						Class decoderClass = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getScrollBarFadeDuration()
								>> 16) + 43018), 90 - KeyEvent.normalizeMetaState(0),
								(ViewConfiguration.getTouchSlop() >> 8) + 73);
						Class[] paramTypes = new Class[3];
						paramTypes[0] = Object.class;
						paramTypes[2] = paramTypes[1] = int.class;
						method = decoderClass.getMethod("", paramTypes);
						methodCache.put(-1939484447, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int i5 = keyAWork[indexB] * 32718;
				char c2 = keyBWork[indexA];
				char charValue;
				try {
					Object[] args = new Object[2];
					args[1] = (int) c2;
					args[0] = i5;
					Object method = methodCache.get(1146979569);
					if (method == null) {
						float pointLength = PointF.length(0.0F, 0.0F);
						Class decoderClass = (Class) ReflectionCache.loadClass((char) (pointLength > 0.0F
								? 1 : pointLength == 0.0F ? 0 : -1), 68 - (ViewConfiguration.getEdgeSlop() >> 16),
								(ViewConfiguration.getPressedStateDuration() >> 16) + 436);
						Class[] paramTypes = new Class[2];
						paramTypes[1] = paramTypes[0] = int.class;
						method = decoderClass.getMethod("", paramTypes);
						methodCache.put(1146979569, method);
					}
					charValue = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The replacement char and the state's value are written back into both working
				// keys at indexB, so later positions read the updated keys.
				keyBWork[indexB] = charValue;
				char c3 = keyAWork[indexB] = cipher.value;
				int index = cipher.index;
				// The output char is the state value XOR the input char XOR each of the three key
				// fields, with each field first XORed with the same 64-bit constant. The result is
				// truncated to 16 bits.
				long l = c3 ^ inputChars[index]
						^ (keySeed ^ 0x8ec6240ba8b4adc4L);
				result[index] = (char) (int) ((int) (keyCode
						^ 0x8ec6240ba8b4adc4L) ^ l ^ (char) (int) (keyChar ^ 0x8ec6240ba8b4adc4L));
				cipher.index = index + 1;
				int i6 = guardStep + 37;
				guardOffset = i6 % 128;
				int i7 = i6 % 2;
			}
			// The method returns nothing, so the text goes back through the caller's one-element
			// array.
			out[0] = new String(result);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Sets the three key fields that decode reads. The static initializer calls it before INSTANCE
	 * is built.
	 */
	public static void initKeys() {
		keySeed = -8158794042441421372L;
		keyChar = '\ucaa6';
		keyCode = -1464554044;
	}

	/**
	 * Resolves CaptureUseCase from ServiceRegistry and returns a new CapturePresenter around it. A
	 * null resolution ends in IllegalStateException, and the message begins with CaptureUseCase's
	 * simple name.
	 */
	@NotNull
	private static CapturePresenter create() {
		ServiceRegistry container = ServiceRegistry.INSTANCE;
		Object o = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(CaptureUseCase.class));
		if (o != null) {
			CaptureUseCase useCase = (CaptureUseCase) o;
			return new CapturePresenter(useCase);
		}
		StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(CaptureUseCase.class).getSimpleName());
		// The shift and mask for decode are computed from the current thread id and from the sign
		// of AudioTrack's maximum volume.
		int i = android.os.Process.myTid() >> 22;
		float maxVolume = AudioTrack.getMaxVolume();
		char c = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15007);
		Object[] os;
		Object[] os1 = os = new Object[1];
		decode("",
				i, c, "", "\0\0\0\0", os);
		// os and os1 are the same array, so decode's result is read from its single slot.
		String s = builder.append((String) os1[0]).toString();
		throw new IllegalStateException(s);
	}

	/**
	 * This is the Function0 entry point the registry calls. It returns the presenter from create
	 * or lets create's IllegalStateException propagate.
	 */
	@Override
	public Object invoke() {
		int i = seed + 17;
		state = i % 128;
		if ((i % 2 == 0 ? 77 : 63) != 63) {
			create();
			throw null;
		}
		CapturePresenter presenter = create();
		int i1 = state + 93;
		seed = i1 % 128;
		int i2 = i1 % 2;
		return presenter;
	}

	/**
	 * The unchecked cast to an inferred type parameter lets a checked Throwable leave methods that
	 * declare none. It never returns normally, and callers write throw only to satisfy the
	 * compiler.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
