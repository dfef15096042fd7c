/*
 * Builds one of two objects on each get, chosen by the constructor that made it. The constructor
 * whose first argument is a plain Provider builds an ExtractorLooper, and the one taking a
 * ContextProvider builds a CameraListener2. Each get resolves its providers afresh. The task
 * provider, and in mode 1 also the slice pool and result sink providers, are wrapped in lazy
 * handles so they resolve only when used.
 */
package oblanex.internal;

public final class ExtractorLooperProvider implements d00.Provider {

  // Mode 0 builds an ExtractorLooper, mode 1 a CameraListener2.
  public final int mode;
  public final d00.Provider taskProviderRef;
  public final d00.Provider contextProvider;
  public final d00.Provider slicePoolProvider;
  public final d00.Provider resultSinkProvider;
  public final d00.Provider chunkReaderProvider;
  public final d00.Provider chunkWriterProvider;
  public final d00.Provider sessionProvider;
  public final d00.Provider extractorProvider;

  public ExtractorLooperProvider(
      ContextProvider contextProvider,
      d00.Provider sessionProvider,
      d00.Provider extractorProvider,
      d00.DelegateProvider taskProviderRef,
      d00.Provider chunkReaderProvider,
      d00.Provider chunkWriterProvider,
      d00.Provider slicePoolProvider,
      d00.Provider resultSinkProvider) {
    this.mode = 1;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.extractorProvider = extractorProvider;
    this.taskProviderRef = taskProviderRef;
    this.chunkReaderProvider = chunkReaderProvider;
    this.chunkWriterProvider = chunkWriterProvider;
    this.slicePoolProvider = slicePoolProvider;
    this.resultSinkProvider = resultSinkProvider;
  }


  @Override
  public final Object get() {
    switch (mode) {
      case 0:
        // The fields feed the ExtractorLooper in the order of the mode-0 constructor's parameters,
        // not by their names: contextProvider yields the SessionStore, slicePoolProvider the
        // FileExtractor, resultSinkProvider the ExtractionSource, sessionProvider the ServiceKind
        // and extractorProvider the AddressUiState.
        return new ExtractorLooper((SessionStore) this.contextProvider.get(),
            d00.Tasks2.lazy(this.taskProviderRef), (FileExtractor) this.slicePoolProvider.get(),
                                   (ExtractionSource) this.resultSinkProvider.get(), (ChunkReader) this.chunkReaderProvider.get(), (ChunkWriter) this.chunkWriterProvider.get(),
                                   (ServiceKind) this.sessionProvider.get(), (AddressUiState) this.extractorProvider.get());

    }
    // Any mode other than 0 lands here. The ContextProvider cast holds because only the
    // constructor that takes a ContextProvider sets mode 1.
    return new CameraListener2(((ContextProvider) this.contextProvider).get(),
        (SessionStore) this.sessionProvider.get(), (ExtractorLooper) this
                                    .extractorProvider.get(), d00.Tasks2.lazy(this.taskProviderRef),
        (PendingBytesTracker) this.chunkReaderProvider.get(), (CardRegisterState) this.chunkWriterProvider.get(),
        d00.Tasks2
            .lazy(this.slicePoolProvider),
        d00.Tasks2.lazy(this.resultSinkProvider));
  }

  public ExtractorLooperProvider(d00.Provider contextProvider, d00.DelegateProvider taskProviderRef, d00.Provider slicePoolProvider,
      d00.Provider resultSinkProvider, d00.Provider chunkReaderProvider,
      d00.Provider chunkWriterProvider, d00.Provider sessionProvider,
      d00.Provider extractorProvider) {
    this.mode = 0;
    this.contextProvider = contextProvider;
    this.taskProviderRef = taskProviderRef;
    this.slicePoolProvider = slicePoolProvider;
    this.resultSinkProvider = resultSinkProvider;
    this.chunkReaderProvider = chunkReaderProvider;
    this.chunkWriterProvider = chunkWriterProvider;
    this.sessionProvider = sessionProvider;
    this.extractorProvider = extractorProvider;
  }
}
