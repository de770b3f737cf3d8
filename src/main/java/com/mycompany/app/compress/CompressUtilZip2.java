/*
 * Wraps zip4j for CompressUtilZip. The static helpers probe a zip at a given path, and open()
 * keeps a configured ZipFile in zipFile for the caller to read headers and streams from.
 */
package com.mycompany.app.compress;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

public class CompressUtilZip2 {
	public ZipFile zipFile;

	/**
	 * An empty path, or any exception while constructing or checking the file, gives false.
	 */
	public static boolean isValidZip(String path) {
		if (!TextUtils.isEmpty(path)) {
			try {
				ZipFile zipFile = new ZipFile(path);
				return zipFile.isValidZipFile();
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * Whether the zip at path has encrypted entries. A file that is not a readable zip gives false.
	 */
	public static boolean isEncrypted(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		try {
			ZipFile zipFile = new ZipFile(path);
			return zipFile.isValidZipFile() && zipFile.isEncrypted();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Checks the password by reading up to 512 bytes of the first entry. It returns false only for
	 * zip4j error code 5 or an IOException whose message contains " - Wrong Password?". Any other
	 * failure, or an archive with no headers, returns true.
	 */
	public static boolean checkPassword(String path, String pass) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		ZipFile zipFile = null;
		ZipInputStream zipStream = null;
		try {
			zipFile = new ZipFile(path);
			zipFile.setPassword(pass);
			ArrayList<FileHeader> headerList = (ArrayList<FileHeader>) zipFile.getFileHeaders();
			if (headerList == null || headerList.isEmpty()) {
				return true;
			}
			FileHeader zipHeader = headerList.get(0);
			FileHeader header = zipFile.getFileHeader(zipHeader.getFileName());
			zipStream = zipFile.getInputStream(header);
			byte[] data = new byte[512];
			zipStream.read(data, 0, data.length);
		} catch (ZipException e) {
			// error code for a wrong password
			if (e.getCode() == 5) {
				if (zipStream != null) {
					try {
						zipStream.close();
					} catch (Exception e2) {
						// ignore
					}
				}
				return false;
			}
		} catch (IOException e) {
			String errMsg = e.getMessage();
			if (!TextUtils.isEmpty(errMsg) && errMsg.contains(" - Wrong Password?")) {
				if (zipStream != null) {
					try {
						zipStream.close();
					} catch (Exception e2) {
						// ignore
					}
				}
				return false;
			}
		} catch (Exception e) {
			// ignore
		}
		// Reached on success and on exceptions that are not treated as a wrong password; either
		// way the stream is closed.
		if (zipStream != null) {
			try {
				zipStream.close();
			} catch (Exception e2) {
				// ignore
			}
		}
		return true;
	}

	/**
	 * Fails only when constructing the ZipFile or applying the settings throws, and then leaves
	 * zipFile null. An empty charset or password leaves zip4j's defaults.
	 */
	public final boolean open(String path, String charset, String password) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		try {
			zipFile = new ZipFile(path);
			if (!TextUtils.isEmpty(charset)) {
				zipFile.setFileNameCharset(charset);
			}
			if (!TextUtils.isEmpty(password)) {
				zipFile.setPassword(password);
			}
		} catch (Exception e) {
			zipFile = null;
			return false;
		}
		return true;
	}
}
