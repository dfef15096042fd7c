/*
 * Groups ErrorBio entries under one integer id, keyed by each entry's short key. A later add with
 * the same key replaces the earlier entry. Equality and hashing both depend only on the id and the
 * entry count, with equals also comparing entries.
 */
package io.unico.sdk.capture;

import java.util.HashMap;
import java.util.Map;

class BioErrorSet {
    private static final int[] INDEXES = new int[]{0, 1, 2, 3, 4};
    private final int id;
    private final Map<Short, ErrorBio> bios = new HashMap<Short, ErrorBio>();
    private int cachedHash = 0;

    public BioErrorSet(int id) {
        this.id = id;
    }

    public static int[] getIndexes() {
        return INDEXES;
    }

    public ErrorBio[] getBios() {
        return this.bios.values().toArray(new ErrorBio[bios.size()]);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;
        if (obj == null) return false;
        // Two sets are equal when their ids and sizes match and every entry of the other set whose
        // key BioErrorKeys does not ignore equals this set's entry under that key, so entries
        // under ignored keys may differ.
        if (obj instanceof BioErrorSet) {
            final BioErrorSet that = (BioErrorSet) obj;
            if (that.getId() == this.id
                    && that.size() == size()) {
                for (ErrorBio bioError : that.getBios()) {
                    if (!BioErrorKeys.isIgnored(bioError.getKey())) {
                        if (bioError.equals(bios.get(bioError.getKey())) == false) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only id and size, which equals requires to match, so equal sets always hash alike.
        return 31 * id + size();
    }

    public ErrorBio add(ErrorBio bioError) {
        // Stamps the entry with this set's id before storing it, and returns the entry previously
        // held under that key, or null.
        bioError.setOwnerId(id);
        return this.bios.put(bioError.getKey(), bioError);
    }

    public int getId() {
        return id;
    }

    public ErrorBio getBio(short key) {
        return this.bios.get(key);
    }

    public int size() {
        return this.bios.size();
    }
}
