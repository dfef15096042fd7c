/*
 * Converts camera Image frames into upright Bitmaps, optionally mirrored, flips bitmaps, and
 * encodes bitmaps as base64 JPEG text. fromImage calls ImageConverter.toBitmap, then fixRotation,
 * then mirror when asked. rotate, mirror and flip each build a new bitmap through a Matrix
 * transform. toBase64 picks a JPEG quality from the bitmap's byte count. On null input it builds
 * its error text with decode, which runs a block cipher whose helper methods are loaded by
 * reflection and cached in ReflectionCache.methods. All methods share the static counters, which
 * many paths update modulo 128.
 */
package io.unico.sdk.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Map;

public final class BitmapUtils {
    // Counters whose parity steers the branches below.
    private static int keyState;
    private static int keyCounter = 1;
    private static int flowCounter = 1;
    private static int flowState;
    // Placeholder for the 18-word key used by decode.
    private static int[] keys = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Mirrors left to right by scaling x by -1 about the bitmap's centre, so the result keeps the
     * same width and height.
     */
    private static Bitmap mirror(Bitmap bitmap) {
        Bitmap mirrored;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(-1.0F, 1.0F, width / 2.0F, height / 2.0F);
            mirrored = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on success and on failure alike, so the input bitmap is always recycled and the
            // caller must use only the returned copy.
            bitmap.recycle();
        }
        int next = flowCounter + 41;
        int state = flowState = next % 128;
        flowCounter = (state + 49) % 128;
        return mirrored;
    }

    /**
     * Without mirroring, the bitmap is rotated a fixed 90 degrees. With mirroring, the rotation
     * comes from the orientation read out of the bitmap's JPEG encoding, and the result is then
     * mirrored. In the mirrored case, mirror recycles whatever fixRotation returned, which can be
     * the converter's bitmap itself when rotate leaves it unchanged.
     */
    public static Bitmap fromImage(Image image, boolean mirrored, Context context) {
        int next = flowCounter + 43;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (!mirrored) {
            return fixRotation(false, ImageConverter.toBitmap(image, context));
        }
        Bitmap bitmap = mirror(fixRotation(true, ImageConverter.toBitmap(image, context)));
        next = flowCounter + 113;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return bitmap;
    }

    /**
     * Returns the bitmap as NO_WRAP base64 JPEG, or null when compressing or encoding throws an
     * Exception. When recycle is true the bitmap is recycled on every path: success, an Exception,
     * or an Error that escapes.
     */
    public static String toBase64(Bitmap bitmap, boolean recycle) {
        String encoded = null;
        boolean failed = false;
        try {
            try {
                // The IllegalArgumentException thrown here is caught by the inner catch, so a null
                // bitmap ends up as a printed stack trace and a null return, not a thrown
                // exception. The message takes all 16 chars that decode yields for the 8 words.
                if (bitmap == null) {
                    int[] message = {405928001, 411177306, -300714022, -883952645, 557453095, -1102750858,
                            -1029393475, 2066521394};
                    int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 16;
                    Object[] result = new Object[1];
                    decode(message, length, result);
                    throw new IllegalArgumentException(((String) result[0]).intern());
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The threshold counts bytes, not pixels. A 1000x750 ARGB_8888 bitmap is 4 bytes
                // per pixel, which makes exactly 3,000,000 bytes, so it still gets quality 90.
                // Anything larger gets a lower quality chosen by counter parity.
                if (bitmap.getByteCount() <= 3000000) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                } else {
                    int next = flowCounter + 79;
                    flowState = next % 128;
                    if (next % 2 == 0) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 16, stream);
                    }
                }
                // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
                encoded = Base64.encodeToString(stream.toByteArray(), 2);
            } catch (Exception e) {
                failed = true;
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (recycle) {
                bitmap.recycle();
                int next = flowState + 47;
                flowCounter = next % 128;
            }
            throw e;
        }
        // The null check is needed because the null-input path also sets failed.
        if (failed) {
            if (recycle && bitmap != null) {
                bitmap.recycle();
            }
            return null;
        }
        if (recycle) {
            int next = flowState + 121;
            flowCounter = next % 128;
            bitmap.recycle();
        }
        return encoded;
    }

    // Rotates the bitmap by an angle chosen from the orientation read out of its JPEG data.
    private static Bitmap fixRotation(boolean readOrientation, Bitmap bitmap) {
        int next = flowCounter + 89;
        flowState = next % 128;
        // The bitmap is compressed at full quality only so OrientationReader can parse its bytes.
        // The rotation read selects the angle: 0 gives -90, 180 gives 90, 270 gives -180. Any
        // other value, such as 90, leaves the bitmap unrotated.
        if (readOrientation) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            int rotation = OrientationReader.readRotation(stream.toByteArray());
            if (rotation == 0) {
                bitmap = rotate(bitmap, -90, false);
            } else if (rotation == 180) {
                bitmap = rotate(bitmap, 90, false);
                next = flowCounter + 39;
                flowState = next % 128;
            } else if (rotation == 270) {
                bitmap = rotate(bitmap, -180, false);
            }
        } else {
            // rotate turns only bitmaps at least as wide as they are high, so a portrait frame
            // passes through unchanged.
            bitmap = rotate(bitmap, 90, false);
        }
        return bitmap;
    }

    /**
     * Each flag negates one axis about the centre. With both flags false the result is an
     * unflipped copy, and the input bitmap is never recycled here.
     */
    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        float scaleY = -1.0F;
        float scaleX = horizontal ? -1.0F : 1.0F;
        if (!vertical) {
            scaleY = 1.0F;
        } else {
            int next = flowState + 69;
            flowCounter = next % 128;
        }
        matrix.postScale(scaleX, scaleY, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int next = flowCounter + 21;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return flipped;
    }

    // Only bitmaps at least as wide as they are high get rotated; others are returned as they are.
    private static Bitmap rotate(Bitmap bitmap, int degrees, boolean recycle) {
        int next = flowCounter + 3;
        flowState = next % 128;
        int parity = next % 2;
        unrotated:
        {
            Bitmap rotated;
            try {
                try {
                    int width;
                    int height;
                    if (parity != 0) {
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        int check = 96 / 0;
                        if (width < height) {
                            break unrotated;
                        }
                    } else {
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        if (width < height) {
                            break unrotated;
                        }
                    }
                    // The width and height passed here are those of the source. For a rotation of
                    // plus or minus 90, createBitmap returns swapped dimensions, so a 640x480
                    // input becomes 480x640.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            } catch (Throwable e) {
                if (recycle) {
                    bitmap.recycle();
                }
                throw e;
            }
            // Every caller in this class passes false, so on these paths the source bitmap stays
            // valid next to the rotated one.
            if (recycle) {
                next = flowCounter + 43;
                flowState = next % 128;
                bitmap.recycle();
            }
            next = flowCounter + 93;
            flowState = next % 128;
            return rotated;
        }
        if (recycle) {
            next = flowCounter + 47;
            flowState = next % 128;
            if (next % 2 != 0) {
                bitmap.recycle();
                int check = 24 / 0;
            } else {
                bitmap.recycle();
            }
        }
        return bitmap;
    }

    // Decrypts a string stored as an int array with a 16-round Feistel cipher over 18 round keys.
    private static void decode(int[] encoded, int length, Object[] result) {
        try {
            CipherBlock block = new CipherBlock();
            char[] chunk = new char[4];
            char[] output = new char[encoded.length * 2];
            int[] keys = BitmapUtils.keys;
            // Each stored key word is passed through the reflected static method "a". The Method
            // is cached under the same id as the loop below, so the class is looked up only once.
            if (keys != null) {
                int next = keyCounter + 119;
                keyState = next % 128;
                int keyCount = keys.length;
                int[] decodedKeys = new int[keyCount];
                for (int index = 0; index < keyCount; index++) {
                    int key = keys[index];
                    int value;
                    try {
                        Object[] args = {key};
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        // The Method is cached in ReflectionCache.methods under a fixed id, so the
                        // class is loaded only on the first call.
                        Object method = methods.get(689957258);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout()
                                    >> 16), 68 - Color.blue(0), 436 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                    .getMethod("a", int.class);
                            methods.put(689957258, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps the callee's exception in InvocationTargetException.
                        // Rethrowing the cause lets the original exception escape instead of the
                        // wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedKeys[index] = value;
                }
                keys = decodedKeys;
            }
            // roundKeys holds one word per stored key; the Feistel steps below index it from 0 to
            // 17.
            int count = keys.length;
            int[] roundKeys = new int[count];
            int[] source = BitmapUtils.keys;
            if (source != null) {
                int next = keyState + 117;
                keyCounter = next % 128;
                int sourceLength;
                int[] decodedSource;
                int index;
                if (next % 2 != 0) {
                    sourceLength = source.length;
                    decodedSource = new int[sourceLength];
                    index = 0;
                } else {
                    sourceLength = source.length;
                    decodedSource = new int[sourceLength];
                    index = 1;
                }
                for (; index < sourceLength; index++) {
                    int key = source[index];
                    int value;
                    try {
                        Object[] args = {key};
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        Object method = methods.get(689957258);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout()
                                    >> 16), 68 - TextUtils.indexOf("", "", 0, 0),
                                    436 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("a", int.class);
                            methods.put(689957258, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedSource[index] = value;
                }
                source = decodedSource;
            }
            // Copies the transformed words into roundKeys, which the cipher loop then reorders and
            // reads.
            System.arraycopy(source, 0, roundKeys, 0, count);
            block.index = 0;
            // Each pass takes two encoded words as one 64-bit block and writes four output chars.
            // block.index is changed here only through the reflected "b" call, so that call
            // decides how the loop moves forward and ends.
            while (block.index < encoded.length) {
                int position = block.index;
                int word = encoded[position];
                char c0 = chunk[0] = (char) (word >> 16);
                char c1 = chunk[1] = (char) word;
                char c2 = chunk[2] = (char) (encoded[position + 1] >> 16);
                position++;
                char c3 = chunk[3] = (char) encoded[position];
                block.left = (c0 << 16) + c1;
                block.right = (c2 << 16) + c3;
                // The key order is reversed before the rounds and reversed back after them.
                // Decryption therefore applies the keys in reverse, and roundKeys is back in its
                // stored order for the next block.
                io.unico.sdk.security.CipherState.reverseKey(roundKeys);
                // Each round XORs the left half with a round key, and roundFunction mixes the
                // result. The reflected "d" call then combines that value with the block to give
                // the new right half, while the old right half becomes the new left.
                for (int round = 0; round < 16; round++) {
                    int mixed = io.unico.sdk.security.CipherState.roundFunction(block.left ^= roundKeys[round]);
                    int value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = block;
                        args[2] = block;
                        args[1] = mixed;
                        args[0] = block;
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        Object method = methods.get(-2079943880);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass((char) ((elapsedRealtime
                                    < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 43017),
                                    90 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    73 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                    .getMethod("d", Object.class, int.class, Object.class, Object.class);
                            methods.put(-2079943880, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block.left = block.right;
                    block.right = value;
                }
                int left = block.left;
                int right = block.right;
                // Undoes the last swap and applies the two remaining keys, 16 and 17, as final
                // whitening. The two halves are then split into 16-bit chars.
                int newRight = left ^ roundKeys[16];
                block.right = newRight;
                int newLeft = right ^ roundKeys[17];
                block.left = newLeft;
                chunk[0] = (char) (newLeft >>> 16);
                chunk[1] = (char) newLeft;
                chunk[2] = (char) (newRight >>> 16);
                chunk[3] = (char) newRight;
                io.unico.sdk.security.CipherState.reverseKey(roundKeys);
                int offset = block.index;
                // Output chars go at twice the block index, matching the two chars each input word
                // holds.
                output[offset * 2] = chunk[0];
                output[offset * 2 + 1] = chunk[1];
                output[offset * 2 + 2] = chunk[2];
                output[offset * 2 + 3] = chunk[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = block;
                    args[0] = block;
                    Map<Integer, Object> methods = ReflectionCache.methods;
                    Object method = methods.get(-1232811109);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char first = (char) ((currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) + 43017);
                        int second = MotionEvent.axisFromString("") + 91;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                73 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
                                .getMethod("b", Object.class, Object.class);
                        methods.put(-1232811109, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Keeps only the first length chars; for an 8-word input, 16 chars are available.
            result[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, checked or not, leave without a
     * throws clause. The RuntimeException return type lets callers write throw rethrow(t),
     * although this method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
