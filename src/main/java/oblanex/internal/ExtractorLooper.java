/*
 * Holds the collaborators it is given. On an error for a session, it runs two SessionRetry steps
 * for that session under the session store's lock.
 */
package oblanex.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLooper {

  public static final d00.Logger2 LOGGER = new d00.Logger2("ExtractorLooper");
  public final AtomicBoolean running = new AtomicBoolean(false);
  public final SessionStore session;
  public final d00.Task2<StateUpdate> taskProvider;
  public final FileExtractor fileExtractor;
  public final ExtractionSource extractionSource;
  public final ChunkReader chunkReader;
  public final ChunkWriter chunkWriter;
  public final ServiceKind slicePool;
  public final AddressUiState resultSink;

  public ExtractorLooper(
      SessionStore session,
      d00.Task2<StateUpdate> taskProvider,
      FileExtractor fileExtractor,
      ExtractionSource extractionSource,
      ChunkReader chunkReader,
      ChunkWriter chunkWriter,
      ServiceKind slicePool,
      AddressUiState resultSink
      ) {
    this.session = session;
    this.taskProvider = taskProvider;
    this.fileExtractor = fileExtractor;
    this.extractionSource = extractionSource;
    this.chunkReader = chunkReader;
    this.chunkWriter = chunkWriter;
    this.slicePool = slicePool;
    this.resultSink = resultSink;
  }

  public final void handleError(int sessionId, Exception exception) {
    try {
      // The step built with the extra 0 runs first, then the one without it. Each goes through
      // runLocked separately rather than in one locked block.
      this.session.runLocked(new SessionRetry(this.session, sessionId, 0));
      this.session.runLocked(new SessionRetry(this.session, sessionId));
    } catch (AssetPackException e) {
      LOGGER.log("Error during error handling: %s", 6,
          new Object[] {exception.getMessage()});
    }
  }
}
