/*
 * A mutable value object for a slice checkpoint: extraction status, file path, offset into the
 * file, remaining bytes and previous chunk. Equality, hashing and the text form all use those five
 * fields.
 */
package oblanex.internal;

public final class SliceCheckpoint {

  public int fileExtractionStatus;
  public String filePath;
  public long fileOffset;
  public long remainingBytes;
  public int previousChunk;

  /**
   * The parameters come in a different order from the fields: status, previous chunk, offset,
   * remaining bytes, then path.
   */
  public SliceCheckpoint(int fileExtractionStatus, int previousChunk, long fileOffset,
      long remainingBytes, String filePath) {
    this();
    this.fileExtractionStatus = fileExtractionStatus;
    this.filePath = filePath;
    this.fileOffset = fileOffset;
    this.remainingBytes = remainingBytes;
    this.previousChunk = previousChunk;
  }

  /**
   * The fields are public and mutable, so changing one after the object is stored in a hash-based
   * collection changes its equality and hash.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SliceCheckpoint) {
      SliceCheckpoint other = (SliceCheckpoint) o;
      if (fileExtractionStatus == other.fileExtractionStatus
          && (filePath == null ? other.filePath == null : filePath.equals(other.filePath))
          && fileOffset == other.fileOffset
          && remainingBytes == other.remainingBytes
          && previousChunk == other.previousChunk) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hash = (fileExtractionStatus ^ 1000003) * 1000003;
    hash = (hash ^ (filePath == null ? 0 : filePath.hashCode())) * 1000003;
    // Each long is folded to an int by XORing its high and low halves, the same folding
    // Long.hashCode uses.
    hash = (hash ^ (int) (fileOffset ^ (fileOffset >>> 32))) * 1000003;
    hash = (hash ^ (int) (remainingBytes ^ (remainingBytes >>> 32))) * 1000003;
    return hash ^ previousChunk;
  }

  @Override
  public final String toString() {
    // String.valueOf turns a null path into "null", so its four characters are counted too.
    int length = String.valueOf(filePath).length();
    return new StringBuilder(length + 157).append("SliceCheckpoint{fileExtractionStatus=")
        .append(fileExtractionStatus).append(", filePath=").append(filePath)
        .append(", fileOffset=").append(fileOffset).append(", remainingBytes=")
        .append(remainingBytes).append(", previousChunk=").append(previousChunk).append("}")
        .toString();
  }

  public SliceCheckpoint() {}
}
