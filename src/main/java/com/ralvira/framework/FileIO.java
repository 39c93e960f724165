package com.ralvira.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asset paths are relative to the assets folder; files live in the app's own storage.
 */
public interface FileIO {
	public InputStream readAsset(String fileName) throws IOException;

	public InputStream readFile(String fileName) throws IOException;

	public OutputStream writeFile(String fileName) throws IOException;
}
