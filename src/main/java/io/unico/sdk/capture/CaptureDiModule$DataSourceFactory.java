/*
 * Supplies the CaptureDataSource factory as one shared no-argument Kotlin function. Each invoke
 * builds a new CaptureDataSourceImpl from a fresh CaptureService and a fresh CaptureStorage.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class CaptureDiModule$DataSourceFactory extends Lambda implements Function0 {
	public static final CaptureDiModule$DataSourceFactory INSTANCE = new CaptureDiModule$DataSourceFactory();

	public CaptureDiModule$DataSourceFactory() {
		super(0);
	}

	@NotNull
	private static CaptureDataSource create() {
		return new CaptureDataSourceImpl(new CaptureService(), new CaptureStorage());
	}

	@Override
	public Object invoke() {
		return create();
	}
}
