/*
 * A TextureView that sizes itself to a width-to-height ratio set through setAspectRatio, shrinking
 * one side of the space offered by the parent so the ratio fits inside it. Until a nonzero ratio
 * width is set, onMeasure keeps the offered size unchanged. setAspectRatio rejects negative values
 * with an IllegalArgumentException whose message comes from decodeString. decodeString builds a
 * string from a character table and a key, each passed through methods resolved by reflection and
 * cached in ReflectionCache.methods. Static counters are advanced during measuring and decoding
 * and are shared by all instances.
 */
package com.privora.acessobio_android.utils.camera;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;

import io.unico.sdk.capture.DecodeCursor;
import io.unico.sdk.capture.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * View textura que potencializa o {@link TextureView} preservando a proporção da tela do autofit.
 */
public class AutoFitTextureView extends TextureView {
    private static int decodeCounter = 0;
    private static int decodeState = 1;
    private static int measureCounter = 0;
    private static int measureState = 1;


    
    /**
     * Source table for decodeString; each call maps every entry into a fresh array, so
     * decodeString reads this array but never writes it.
     */
    private static char[] charTable = {};
    private static int decodeKey = -947164224;
    
    /**
     * Together with decodeFromChars, this selects which input decodeString reads: bytes while this
     * is true, otherwise the codes array or the text, depending on decodeFromChars.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    /**
     * Stored ratio terms; a zero width, the constructor's value, makes onMeasure skip ratio
     * fitting.
     */
    private int mRatioHeight;
    private int mRatioWidth;

    /**
     * Decodifica uma string ofuscada a partir da tabela de caracteres e grava o resultado em result[0]
     */
    private static void decodeString(int[] codes, int offset, String text, String bytesText, Object[] result) {
        try {
            // ISO-8859-1 maps each char up to 255 to one byte; its checked
            // UnsupportedEncodingException is caught by the outer handler and rethrown unchecked.
            byte[] bytes = (byte[]) (bytesText != null ? bytesText.getBytes("ISO-8859-1") : bytesText);
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            if (table != null) {
                int tableLength = table.length;
                // Each table entry is converted through a reflected static int-to-Character
                // method; the result goes to a local copy, leaving charTable as it was.
                char[] mappedTable = new char[tableLength];
                for (int position = 0; position < tableLength; position++) {
                    char c = table[position];
                    char charValue;
                    try {
                        Object[] args = {(int) c};
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        Object method = methods.get(-1493233087);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration()
                                    >> 16), 67 - android.os.Process.getGidForName(""),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 207)).getMethod("", int.class);
                            methods.put(-1493233087, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    mappedTable[position] = charValue;
                }
                table = mappedTable;
            }

            // The key is likewise passed through a reflected int-to-Integer method, and the
            // returned value is subtracted from every looked-up table character.
            int key = decodeKey;
            int intValue;
            try {
                Object[] args = {key};
                Map<Integer, Object> methods = ReflectionCache.methods;

                Object method = methods.get(690284959);

                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
                            '0', 0) + 1), 68 - View.combineMeasuredStates(0, 0),
                            436 - (ViewConfiguration.getLongPressTimeout() >> 16))).getMethod("", int.class);
                    methods.put(690284959, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();

                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            // True when decodeFromBytes is set, which is its initial value.
            if ((decodeFromBytes ? 1 : 52) != 52) {
                char[] decoded = new char[cursor.length = bytes.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int length = cursor.length;
                    if ((index < length ? 96 : 5) != 96) {
                        result[0] = new String(decoded);
                        return;
                    }
                    int next = decodeCounter + 49;
                    decodeState = next % 128;
                    int parity = next % 2;
                    length--;
                    // Reads the source backwards: with 3 bytes, index 0 takes bytes[2] and index 2
                    // takes bytes[0]; the byte plus offset selects the table entry, and intValue
                    // is subtracted from it.
                    decoded[index] = (char) (table[bytes[length - index] + offset] - intValue);

                    // Nothing in this loop increments cursor.index itself; the loop advances only
                    // through the reflected two-argument call that receives the cursor.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        Object method = methods.get(-1050237786);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (View.MeasureSpec.getSize(0)
                                    + 43018), 90 - TextUtils.getOffsetBefore("", 0),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 73))
                                    .getMethod("", Object.class, Object.class);

                            methods.put(-1050237786, method);
                        }

                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
            }
            // Reached only when decodeFromBytes is false; this branch is taken when
            // decodeFromChars is also false and reads the int codes array.
            if ((decodeFromChars ? 1 : 0) != 1) {
                char[] decoded = new char[cursor.length = codes.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int length = cursor.length;
                    if ((index < length ? 4 : 90) == 90) {
                        break;
                    }
                    length--;
                    // Same reversal as the byte path, but offset is subtracted from the code, and
                    // this loop advances the index itself.
                    decoded[index] = (char) (table[codes[length - index] - offset] - intValue);
                    index++;
                    cursor.index = index;
                }
                result[0] = new String(decoded);
                return;
            }
            // Fallback when decodeFromChars is true: decodes the text characters in reverse,
            // subtracting offset, with the cursor again advanced by the reflected call.
            char[] decoded = new char[cursor.length = chars.length];
            cursor.index = 0;
            while (true) {
                int index = cursor.index;
                int length = cursor.length;
                if (index < length) {
                    int next = decodeCounter + 123;
                    decodeState = next % 128;
                    int parity = next % 2;
                    length--;
                    decoded[index] = (char) (table[chars[length - index] - offset] - intValue);

                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        Object method = methods.get(-1050237786);
                        if (method == null) {
                            char c = (char) (TextUtils.indexOf("", '0', 0) + 43019);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) ReflectionCache.loadClass(c,
                                    91 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    73 - Color.argb(0, 0, 0, 0))).getMethod("", Object.class, Object.class);
                            methods.put(-1050237786, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    int after = decodeCounter + 15;
                    decodeState = after % 128;
                    int afterParity = after % 2;
                    continue;
                }
                // Reached once index equals length; the whole decoded array becomes the result.
                result[0] = new String(decoded);
                return;
            }
        } catch (Throwable thrown) {
            // Any Throwable from conversion, reflection or decoding leaves through rethrow, so
            // decodeString declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Chains to the three-argument constructor with no attributes and default style 0.
     */
    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int step = measureCounter + 125;


        measureState = step % 128;
        int stepParity = step % 2;
        // super.onMeasure records a default measurement, which the setMeasuredDimension calls
        // below replace.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // getSize drops the spec mode, so EXACTLY, AT_MOST and UNSPECIFIED sizes are all treated
        // as the space available.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        int ratioWidth = this.mRatioWidth;
        if (ratioWidth != 0) {
            int check = measureState + 35;
            int counter = check % 128;
            measureCounter = counter;
            int checkParity = check % 2;
            if (checkParity == 0 ? this.mRatioHeight != 0 : this.mRatioHeight != 1) {
                int ratioHeight = this.mRatioHeight;
                // Fits the ratio inside the offered box. For ratio 4:3 and 1080x600 offered,
                // 600*4/3 is 800, which fits in 1080, so the view becomes 800x600.
                if (size >= (size2 * ratioWidth) / ratioHeight) {
                    setMeasuredDimension((ratioWidth * size2) / ratioHeight, size2);
                    return;
                }
                counter += 111;
                measureState = counter % 128;
                if (counter % 2 == 0) {
                    setMeasuredDimension(size, (ratioHeight * size) << ratioWidth);
                } else {
                    // The width is too small for the full height, so the width is kept and the
                    // height derived. For 4:3 and 1080x1920, 1920*4/3 is 2560, which exceeds 1080,
                    // so the height becomes 3*1080/4, giving 1080x810.
                    setMeasuredDimension(size, (ratioHeight * size) / ratioWidth);
                }
                int last = measureState + 47;
                measureCounter = last % 128;
                int lastParity = last % 2;
                return;
            }
        }
        // No ratio is set, so the offered width and height are used as they are.
        setMeasuredDimension(size, size2);
    }

    public void setAspectRatio(int width, int height) {
        int step = measureCounter + 23;
        measureState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Only negative values are rejected; zero passes, and a zero width turns ratio fitting
        // off.
        if ((width < 0) || height < 0) {
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] decodedText = new Object[1];
            decodeString(null, 128 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)), null, "", decodedText);
            // intern returns the canonical pooled instance of the decoded message.
            String str = ((String) decodedText[0]).intern();


            throw new IllegalArgumentException(str);
        }
        this.mRatioWidth = width;
        this.mRatioHeight = height;
        // requestLayout schedules a new measure pass so onMeasure applies the new ratio.
        requestLayout();
        int next = measureCounter + 113;
        measureState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // A zero ratio means the view measures to the offered size until setAspectRatio is called.
        this.mRatioWidth = 0;
        this.mRatioHeight = 0;
    }

    /**
     * The erased cast to T lets checked exceptions escape; callers write throw rethrow(...) so the
     * compiler sees the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
