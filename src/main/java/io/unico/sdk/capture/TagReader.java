/*
 * Builds a TagData from an input stream by driving a TagParser event loop. At class load it also
 * produces an interned key string by decoding a fixed character sequence through reflectively
 * loaded helpers. readTags pulls event codes from the parser until code 5 and puts groups,
 * entries, data blocks and numbered chunks into TagData as each arrives. decode makes two passes
 * over the characters with one DecodeState: the first XORs each helper result with a derived key,
 * and the second narrows the results to chars. Failures inside the helpers are unwrapped and
 * rethrown unchecked through sneakyThrow.
 */
package io.unico.sdk.capture;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;

class TagReader {
    private static int callIndex;
    private static int callCounter = 1;
    private static int slotCounter = 0;
    private static int mode = 1;
    /**
     * Holds the interned result of the static decode; no other code in this class reads it.
     */
    private static final String internedKey;
    /**
     * Set by initXorKey, and combined with a second constant inside decode before XORing.
     */
    private static long xorKey;
    private final ParseOptions cameraType;

    static {
        // initXorKey has to run before decode, since decode reads xorKey.
        initXorKey();
        int edgeSlop = ViewConfiguration.getEdgeSlop();
        Object[] decoded = new Object[1];
        // The key is 52709 minus getEdgeSlop shifted right by 16, which gives 52709 for any slop
        // from 0 to 65535.
        decode("\u5cfd\u9125\uc71b\u3571\u6b7e\u59a4\u8f87\ufd9f\u33f5\u61c7",
                52709 - (edgeSlop >> 16), decoded);
        // Interning makes the decoded string share the JVM's canonical instance for equal text.
        internedKey = ((String) decoded[0]).intern();
        int step = slotCounter + 105;
        mode = step % 128;
        if (step % 2 == 0) {
            int trap = 53 / 0;
        }
    }



    /**
     * Stores the options that every readTags call passes to TagParser.parse.
     */
    public TagReader(ParseOptions cameraType) {
        this.cameraType = cameraType;
    }


    public static void initXorKey() {
        xorKey = -3577917419719767720L;
    }

    // Decodes the characters through reflectively loaded helper methods; the helpers advance state.index.
    private static void decode(String in, int key, Object[] out) {
        try {
            int step = callCounter + 37;
            callIndex = step % 128;
            if (step % 2 != 0) {
                int trap = 51 / 0;
            }
            char[] chars = null;
            if (in != null) {
                int next = callIndex + 87;
                callCounter = next % 128;
                if (next % 2 == 0) {
                    in.toCharArray();
                    throw null;
                }
                chars = in.toCharArray();
            }
            // One DecodeState carries the key and the running index, and the same object is passed
            // as both helper arguments.
            DecodeState state = new DecodeState();
            state.key = key;
            // chars stays null only when in is null, so this line then throws
            // NullPointerException, which the outer catch rethrows.
            int length = chars.length;
            long[] xored = new long[length];

            state.index = 0;
            while (state.index < chars.length) {
                int position = state.index;
                char next = chars[position];
                Map<Integer, Object> cache;
                long value;
                try {
                    Object[] args = new Object[]{(int) next, state, state};
                    cache = ReflectionCache.methodCache;
                    // Helper methods are looked up once and cached in ReflectionCache.methodCache
                    // under fixed integer keys. Both loops share the 714703773 entry.
                    Object method = cache.get(-326547833);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (43017
                                - TextUtils.lastIndexOf("", '0')), 90 - TextUtils.indexOf("", ""),
                                View.resolveSize(0, 0) + 73)).getMethod("e", int.class, Object.class, Object.class);
                        cache.put(-326547833, method);
                    }
                    // Helper e receives the char code and the state and returns a long.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // the cause is rethrown to surface the original error.
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause;
                    else throw e;
                }
                // Each position's long is XORed with xorKey combined with a fixed constant.
                xored[position] = value ^ (xorKey ^ 0x306d9873b0f795e0L);
                try {
                    Object[] args = new Object[]{state, state};
                    Object method = cache.get(714703773);
                    if (method == null) {
                        char firstArg = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(firstArg,
                                68 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                436 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("c", Object.class, Object.class);
                        cache.put(714703773, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause;
                    else throw e;
                }
            }

            char[] decoded = new char[length];

            // The index is reset so that helper c can walk the positions again for the second
            // pass.
            state.index = 0;
            while (state.index < chars.length) {
                int position = state.index;
                int counterStep = callCounter + 43;
                callIndex = counterStep % 128;
                // Only the low 16 bits of each XORed long survive the narrowing to char.
                decoded[position] = (char) (int) xored[position];
                try {
                    Object[] args = new Object[]{state, state};
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object method = cache.get(714703773);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass((char) ((packedPosition
                                < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1), Color.blue(0) + 68,
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 436))
                                .getMethod("c", Object.class, Object.class);
                        cache.put(714703773, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause;
                    else throw e;
                }
            }

            // The result goes back through the one-element array because decode returns nothing.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Checked throwables escape decode, which declares none, via sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
    public TagData readTags(InputStream input) throws TagParseException, IOException {
        // Parsing uses the options given to the constructor.
        TagParser reader = TagParser.parse(input, cameraType);

        TagData tags = new TagData(reader.getFormat());

        // The loop runs until the parser returns 5, and codes without a case are passed over.
        int type = reader.next();

        while (!(type == 5)) {
            switch (type) {
                case 3:
                    // A data block is stored only when read fills the whole buffer; otherwise
                    // nothing is stored and the platform calls' results are discarded.
                    byte[] buffer = new byte[reader.getDataSize()];
                    if (buffer.length == reader.read(buffer)) {
                        tags.setData(buffer);
                    } else {
                        TextUtils.getOffsetAfter("", 0);
                        TextUtils.lastIndexOf("", '0', 0);
                    }
                    break;
                case 2:
                    ErrorBio errorBio = reader.getEntry();
                    // Entries of data type 7 have their full value read before they are stored in
                    // their group.
                    if (errorBio.getDataType() == 7) {
                        slotCounter = (mode + 83) % 128;

                        reader.readFullValue(errorBio);
                    }
                    tags.getGroup(errorBio.getGroupId()).setEntry(errorBio);
                    break;
                case 1:
                    ErrorBio errorBio2 = reader.getEntry();
                        // An entry without a value is handed back with requestValue and not stored
                        // now; an entry that has one is stored in its group.
                        if (!errorBio2.hasValue()) {
                            mode = (slotCounter + 43) % 128;
                            reader.requestValue(errorBio2);
                            mode = (slotCounter + 69) % 128;
                        } else {
                            tags.getGroup(errorBio2.getGroupId()).setEntry(errorBio2);
                        }
                    break;
                case 4:
                    // A chunk is stored under the parser's chunk index only when read fills the
                    // buffer.
                    byte[] passKey = new byte[reader.getChunkSize()];
                    if (passKey.length == reader.read(passKey)) {
                        tags.setChunk(reader.getChunkIndex(), passKey);
                    } else {
                        ViewConfiguration.getScrollFriction();
                        android.os.Process.getElapsedCpuTime();
                    }
                    break;
                case 0:
                    // A new group is built from the parser's current section.
                    tags.addGroup(new TagGroup(reader.getCurrentSection()));
                    break;
            }
            type = reader.next();
        }
        return tags;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, checked or not, propagate, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
