/*
 * Reads and writes cache files in three forms: plain text, Java-serialized objects, and
 * Java-serialized objects stored as Base64 text. Every method prefixes its path with
 * AppConfig.EMPTY_TEXT. The static methods share nothing beyond two constants, and each one opens,
 * uses and closes its own streams. The readers return null when the file does not exist, and a
 * serialized read that fails with InvalidClassException deletes the file. The writers create
 * missing parent folders, report success as a boolean, and print and swallow any exception thrown
 * inside their try block.
 */
package com.soltetia.cartoon.module.save.data;

import android.util.Base64;

import com.soltetia.cartoon.config.AppConfig;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * 对文件的一些读写操作
 * 
 */
class FileCacheModel {
	// 文件读写缓冲区的大小
	public static final int bufferSize = 1024 * 4;
	/**
	 * Used only by writeTextFile's String.getBytes call; an unsupported name would throw
	 * UnsupportedEncodingException there, which is caught and returned as a failed write.
	 */
	public static final String utf8CharsetName = "UTF-8";

	/**
	 * 读取Base64编码过的Serializable序列化对象
	 *
	 * @return 之前存储的Serializable对象,读取失败时返回null
	 */
	public static Serializable readBase64Serializable(String path) {
		// The prefix is joined by plain concatenation with no separator added, so path must supply
		// any separator it needs.
		String completePath = AppConfig.EMPTY_TEXT + path;
		File serializableFile = new File(completePath);
		// A missing file returns null without opening a stream, which is the same result as a
		// failed read, so callers cannot tell the two cases apart.
		if (!serializableFile.exists()) {
			return null;
		}

		ObjectInputStream in = null;
		FileInputStream fis = null;
		Serializable result = null;

		try {
			fis = new FileInputStream(serializableFile);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int len = -1;
			byte[] buffer = new byte[bufferSize];
			// The whole file is first gathered in memory because Base64.decode works on a complete
			// array; for example, a 10,000-byte file is read in chunks of 4096, 4096 and 1808
			// bytes.
			while ((len = fis.read(buffer, 0, bufferSize)) != -1) {
				bos.write(buffer, 0, len);
			}
			ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decode(bos.toByteArray(), Base64.DEFAULT));

			in = new ObjectInputStream(bis);
			// 关闭内存流
			bis.close();
			in.close();

			result = (Serializable)in.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// InvalidClassException means the stored class no longer matches the current one (for
			// example a changed serialVersionUID), so the file is deleted and later reads see no
			// file instead of failing again; other errors leave the file in place.
			if (e instanceof InvalidClassException) {
				serializableFile.delete();
			}
		} finally {
			// in or fis may still be null if an earlier step failed; the NullPointerException this
			// causes is caught and ignored, as is any close failure.
			try {
				in.close();
			} catch (Exception e) {}
			try {
				fis.close();
			} catch (Exception e) {}
		}

		return result;
	}

	/**
	 * Follows the same flow as readBase64Serializable but deserializes straight from the file
	 * stream with no Base64 step, so it expects the format that writeSerializable writes.
	 */
	public static Serializable readSerializable(String path) {
		String completePath = AppConfig.EMPTY_TEXT + path;
		File serializableFile = new File(completePath);
		if (!serializableFile.exists()) {
			return null;
		}

		ObjectInputStream in = null;
		FileInputStream fis = null;
		Serializable result = null;

		try {
			fis = new FileInputStream(serializableFile);
			in = new ObjectInputStream(fis);
			result = (Serializable)in.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof InvalidClassException) {
				serializableFile.delete();
			}
		} finally {
			try {
				in.close();
			} catch (Exception e) {}
			try {
				fis.close();
			} catch (Exception e) {}
		}

		return result;
	}

	/**
	 * 把文本文件读取出来
	 *
	 * @param path
	 *            相对路径，会自动在前面添加AppConfig.EMPTY_TEXT
	 */
	public static String readTextFile(String path) {
		String completePath = AppConfig.EMPTY_TEXT + path;
		File serializableFile = new File(completePath);
		if (!serializableFile.exists()) {
			return null;
		}

		BufferedReader bufferedReader = null;
		FileInputStream fis = null;
		StringBuilder result = new StringBuilder();
		try {
			fis = new FileInputStream(serializableFile);
			// The InputStreamReader is built without a charset, so bytes are decoded with the
			// platform default, whereas writeTextFile always encodes UTF-8.
			bufferedReader = new BufferedReader(new InputStreamReader(fis));
			char[] buffer = new char[bufferSize];
			int len = -1;
			while ((len = bufferedReader.read(buffer, 0, bufferSize)) != -1) {
				result.append(buffer, 0, len);
			}
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
		} finally {
			try {
				bufferedReader.close();
			} catch (Exception e) {}
			try {
				fis.close();
			} catch (Exception e) {}
		}

		// Returns null only when the file is missing; a read error after that is swallowed and
		// yields whatever text was read so far, which may be an empty string.
		return result.toString();
	}

	/**
	 * 把文本文件写到指定路径文件中
	 *
	 * @param path
	 *            相对路径，会自动在前面添加AppConfig.EMPTY_TEXT
	 */
	public static boolean writeTextFile(String writeData,String path){
		String completePath = AppConfig.EMPTY_TEXT + path;
		// The folder is everything before the last '/', e.g. a complete path ending in "x/y/z.txt"
		// gives "x/y"; a path with no '/' makes lastIndexOf return -1, and substring then throws
		// before the try, so the exception reaches the caller instead of false being returned.
		File cacheFolder = new File(completePath.substring(0, completePath.lastIndexOf("/")));
		if (!cacheFolder.exists()) {
			// The result of mkdirs is not checked; if the folder still does not exist, opening the
			// FileOutputStream throws and the method returns false.
			cacheFolder.mkdirs();
		}

		boolean result = false;

		FileOutputStream fos = null;
		OutputStream out = null;

		try {
			fos = new FileOutputStream(new File(completePath));
			out = new BufferedOutputStream(fos);
			// A null writeData throws inside the try, so it returns false instead of propagating.
			out.write(writeData.getBytes(utf8CharsetName));//设置为UTF-8编码保存文件
			out.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the BufferedOutputStream also closes fos, which makes the second close a
				// no-op; closing a null stream throws a NullPointerException that is printed.
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static boolean writeSerializable(Serializable oData, String path) {
		String completePath = AppConfig.EMPTY_TEXT + path;
		File cacheFolder = new File(completePath.substring(0, completePath.lastIndexOf("/")));
		if (!cacheFolder.exists()) {
			cacheFolder.mkdirs();
		}

		boolean result = false;

		FileOutputStream fos = null;
		ObjectOutputStream out = null;

		try {
			// FileOutputStream replaces any existing content of the file.
			fos = new FileOutputStream(new File(completePath));
			out = new ObjectOutputStream(fos);
			// The whole object graph is written, so every reachable non-transient field must be
			// Serializable, or writeObject throws and false is returned.
			out.writeObject(oData);
			out.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * 保存Base64编码过的Serializable序列化对象
	 *
	 * @param oData   需要保存的Serializable对象
	 * @param sPath   需要保存的文件相对路径，会自动在前面添加AppConfig.EMPTY_TEXT
	 * @return boolean 是否保存成功 成功返回true,失败返回false
	 */
	public static boolean writeBase64Serializable(Serializable oData, String sPath) {
		String completePath = AppConfig.EMPTY_TEXT + sPath;
		File cacheFolder = new File(completePath.substring(0, completePath.lastIndexOf("/")));
		if (!cacheFolder.exists()) {
			cacheFolder.mkdirs();
		}

		boolean result = false;

		ObjectOutputStream out = null;
		ByteArrayOutputStream baos = null;
		FileOutputStream fos = null;

		try {
			baos = new ByteArrayOutputStream();
			out = new ObjectOutputStream(baos);
			out.writeObject(oData);
			out.flush();

			// The file is opened only after writeObject has succeeded in memory, so a
			// serialization failure returns false and leaves any existing file unchanged.
			fos = new FileOutputStream(new File(completePath));
			// Base64.DEFAULT is the same flag readBase64Serializable decodes with, which keeps the
			// two methods paired.
			fos.write(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			fos.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (Exception e) {}
			try {
				fos.close();
			} catch (Exception e) {}
			try {
				baos.close();
			} catch (Exception e) {}
		}

		return result;
	}

}
