/*
 * Holds a byte order, header bytes, an index-addressed list of raw byte entries and five directory
 * slots addressed by directory id; equals compares all of them by content.
 */
package io.unico.sdk.capture;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds a byte order, header bytes, indexed raw entries and up to five metadata directories.
 */
class MetadataContainer {
    private static final byte[] EMPTY_BYTES_A = new byte[]{};
    private final ByteOrder byteOrder;
    /**
     * setCode indexes by getId(), so a directory id outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final MetadataDirectory[] codes = new MetadataDirectory[5];
    private byte[] header;
    private ArrayList<byte[]> entries = new ArrayList();
    private static final byte[] EMPTY_BYTES_B = new byte[]{};
    private static final byte[] EMPTY_BYTES_C = new byte[]{};

    public MetadataContainer(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        } else if (!(obj instanceof MetadataContainer)) {
            return false;
        } else {
            MetadataContainer entryType = (MetadataContainer) obj;
            // Comparing ByteOrder by reference is enough because it has only two shared instances;
            // Arrays.equals treats two null headers as equal.
            if (entryType.byteOrder == this.byteOrder && entryType.entries.size() == this.entries.size() && Arrays.equals(entryType.header, this.header)) {
                for (int i = 0; i < this.entries.size(); i++) {
                    if (!Arrays.equals(entryType.entries.get(i), this.entries.get(i))) {
                        return false;
                    }
                }
                for (int i2 = 0; i2 < this.codes.length; i2++) {
                    MetadataDirectory tag = entryType.codeAt(i2);
                    MetadataDirectory tag2 = codeAt(i2);
                    // A slot matches when both sides are the same object, both null included, or
                    // when the other side's directory equals this one's.
                    if (!(tag == tag2) && (tag == null || !tag.equals(tag2))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }

    public void setHeader(byte[] data) {
        this.header = data;
    }

    public void setEntry(int i, byte[] data) {
        // An existing index is overwritten in place; otherwise the list grows, e.g. with 2 entries
        // setEntry(5, d) appends nulls at 2, 3 and 4 and then d at 5.
        if (i < this.entries.size()) {
            this.entries.set(i, data);
            return;
        }
        // Pad with nulls up to the requested index.
        for (int i2 = this.entries.size(); i2 < i; i2++) {
            this.entries.add(null);
        }
        this.entries.add(data);
    }

    public MetadataTag find(short tagId, int index) {
        // index goes straight into the array, so it must be 0 to 4; an empty slot yields null
        // without calling getTag.
        MetadataDirectory tag = this.codes[index];
        return tag == null ? null : tag.getTag(tagId);
    }

    public MetadataDirectory codeAt(int i) {
        // Indexes that MetadataTag.isValidIndex rejects return null rather than throwing.
        return MetadataTag.isValidIndex(i) ? this.codes[i] : null;
    }

    public void setCode(MetadataDirectory tag) {
        this.codes[tag.getId()] = tag;
    }
}
