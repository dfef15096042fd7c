/*
 * Takes a zip stream in chunks of any size and, entry by entry, writes stored file contents under
 * an output directory while handing headers, compressed data and trailing data to the listener.
 * Each write loops over its buffer, parsing a new header whenever no entry is in progress and then
 * routing that entry's bytes. The fields carry the entry in progress from one call to the next, so
 * the stream must be fed in order, and close releases a file left open.
 */
package oblanex.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Extracts files from an input zip stream to a directory. Stored entries are written to files;
 * headers, compressed entries and trailing data are passed to the listener.
 */
public final class ChunkFileWriter extends OutputStream {

  public final ZipHeaderParser entryParser;
  public final ExtractionListener listener;
  public final File outputDir;

  public FileOutputStream currentFile;
  /**
   * Bytes of the current entry's data still to come. When this and writtenBytes are both zero, the
   * next bytes start a header.
   */
  public long remainingBytes;
  /**
   * Only the trailer sets this. It counts the trailer bytes passed on so far, and once it is
   * nonzero no further header is parsed.
   */
  public long writtenBytes;
  public ZipEntryHeader currentEntry;

  public ChunkFileWriter(File outputDir, ExtractionListener listener) {
    this.entryParser = new ZipHeaderParser();
    this.outputDir = outputDir;
    this.listener = listener;
  }

  @Override
  public final void write(int b) throws IOException {
    write(new byte[]{(byte) b}, 0, 1);
  }

  @Override
  public final void write(byte[] buf) throws IOException {
    write(buf, 0, buf.length);
  }

  @Override
  public void close() throws IOException {
    if (currentFile != null) {
      currentFile.close();
    }
  }

  @Override
  public final void write(byte[] buffer, int offset, int length) throws IOException {
    int currentOffset = offset;
    int currentLength = length;
    while (currentLength > 0) {
      if (remainingBytes == 0 && writtenBytes == 0) {
        int bytesRead = entryParser.parse(buffer, currentOffset, currentLength);
        // A -1 from the parser ends this call with the state unchanged, so the next write starts
        // by parsing a header again.
        if (bytesRead == -1) {
          return;
        }
        currentOffset += bytesRead;
        currentLength -= bytesRead;
        currentEntry = entryParser.getEntry();
        if (currentEntry.isTrailer) {
          remainingBytes = 0;
          listener.writeHeader(currentEntry.headerBytes.length, currentEntry.headerBytes);
          writtenBytes = currentEntry.headerBytes.length;
        } else if (currentEntry.compressionMethod == 0
            && (currentEntry.name == null || !currentEntry.name.endsWith("/"))) {
          listener.writeFileHeader(currentEntry.headerBytes);
          File file = new File(outputDir, currentEntry.name);
          // Reject entries whose path leads outside the output directory.
          if (!file.getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator)) {
            throw new IOException("Entry is outside of the target directory: " + currentEntry.name);
          }
          file.getParentFile().mkdirs();
          remainingBytes = currentEntry.size;
          currentFile = new FileOutputStream(file);
        } else {
          listener.writeHeader(currentEntry.headerBytes.length, currentEntry.headerBytes);
          remainingBytes = currentEntry.size;
        }
      }
      // Directory entries pass only their header on. With a size of zero, the next pass of the
      // loop turns straight to the next header.
      if (currentEntry.name == null || !currentEntry.name.endsWith("/")) {
        int bytesProcessed;
        if (currentEntry.isTrailer) {
          listener.writeData(writtenBytes, buffer, currentOffset, currentLength);
          writtenBytes += currentLength;
          bytesProcessed = currentLength;
        } else if (currentEntry.compressionMethod != 0) {
          bytesProcessed = (int) Math.min(currentLength, remainingBytes);
          // The offset counts from the start of the entry header: with a 30-byte header and size
          // 100, the first bytes go at 30, and after 40 bytes remaining is 60, so the next bytes
          // go at 70.
          listener.writeData(currentEntry.headerBytes.length + currentEntry.size - remainingBytes, buffer, currentOffset, bytesProcessed);
          remainingBytes -= bytesProcessed;
        } else {
          bytesProcessed = (int) Math.min(currentLength, remainingBytes);
          try {
            currentFile.write(buffer, currentOffset, bytesProcessed);
          } catch (IOException e) {
            currentFile.close();
            throw e;
          }
          remainingBytes -= bytesProcessed;
          if (remainingBytes == 0) {
            currentFile.close();
          }
        }
        currentOffset += bytesProcessed;
        currentLength -= bytesProcessed;
      }
    }
  }
}
