package com.soltetia.cartoon.module.save.data;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Static helpers that persist Serializable objects with Java serialization, either raw or
 * Base64-wrapped. They write to the app files dir, a content Uri or an arbitrary path. Save
 * methods return false on any exception caught inside their try, and load methods return null.
 */
class ObjectSaveModel {
	/**
	 * Chunk size, in bytes, for reading a Base64 file into memory.
	 */
	public static final int bufferSize = 4096;

	public ObjectSaveModel() {}

	/**
	 * Checks if a file exists in the application's files directory.
	 * 
	 * @param aFilename the file name
	 * @return boolean indicating if the file exists
	 */
	public static boolean existsInFilesDir(final String aFilename) {
		File file = ManhuarenApplication.getInstance().getFileStreamPath(aFilename);
		return file.exists();
	}

	public static boolean existsAtPath(final String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return false;
		}
		return true;
	}

	/**
	 * Deletes a file contained in the application's files directory.
	 * 
	 * @param aFilename the file name
	 */
	public static void deleteFile(final String aFilename) {
		File f = ManhuarenApplication.getInstance().getFileStreamPath(aFilename);
		if (f.exists()) {
			// The result of delete() is ignored, so a file that cannot be removed stays in place
			// with no report.
			f.delete();
		}
	}

	/**
	 * Saves a serializable object to application internal storage in files
	 * directory. Any previously existing file with the same name is overwritten
	 * automatically.
	 *
	 * @param object The object to save.
	 * @param aFilename The file name
	 */
	public static boolean saveToInternal(final Serializable object, final String aFilename) {
		ObjectOutputStream objStream = null;
		FileOutputStream fos = null;
		try {
			// MODE_PRIVATE truncates an existing file of this name, which is what gives the
			// overwrite behaviour described above.
			fos = ManhuarenApplication.getInstance().openFileOutput(aFilename, Context.MODE_PRIVATE);
			objStream = new ObjectOutputStream(fos);
			objStream.writeObject(object);
			objStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// Closing the object stream also closes fos, so the second close does nothing. The
				// empty catches also absorb the NullPointerException raised when opening failed
				// and a stream is still null.
				objStream.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * Saves a serializable object to the given Uri. Any previously existing
	 * file with the same name is overwritten automatically.
	 *
	 * @param object The object to save.
	 * @param uri The URI
	 */
	public static boolean saveToUri(final Serializable object, final Uri uri) {
		ObjectOutputStream objStream = null;
		OutputStream fos = null;
		try {
			fos = ManhuarenApplication.getInstance().getContentResolver().openOutputStream(uri);
			objStream = new ObjectOutputStream(fos);
			objStream.writeObject(object);
			objStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				objStream.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * Saves a serializable object to path. Any previously existing file with
	 * the same name is overwritten automatically.
	 *
	 * @param object The object to save.
	 * @param path The path
	 *
	 */
	public static boolean saveToPath(final Serializable object, final String path) {
		// The parent directory is created before opening the file. This line is outside the try,
		// so a path with no File.separator (lastIndexOf gives -1) throws
		// StringIndexOutOfBoundsException to the caller instead of returning false.
		FileUtil.createDirs(path.substring(0, path.lastIndexOf(File.separator)));
		ObjectOutputStream objStream = null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(path));
			objStream = new ObjectOutputStream(fos);
			objStream.writeObject(object);
			objStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				objStream.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * Saves a serializable object to an URI, stored as a base64 String. Any previously existing object is
	 * overwritten automatically.
	 *
	 * @param object The object to save.
	 * @param uri The URI
	 */
	public static boolean saveBase64ToUri(final Serializable object, final Uri uri) {
		// A null Uri returns false before anything is serialized.
		if (uri == null) {
			return false;
		}
		ObjectOutputStream objStream = null;
		OutputStream fos = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			// The object is serialized fully into memory first, so a serialization failure returns
			// false before the target is opened and truncated.
			objStream = new ObjectOutputStream(bos);
			objStream.writeObject(object);
			objStream.flush();
			fos = ManhuarenApplication.getInstance().getContentResolver().openOutputStream(uri);
			// Base64 turns every 3 bytes into 4 characters. For example, a 300-byte stream becomes
			// 400 characters, plus the line breaks that DEFAULT inserts.
			fos.write(android.util.Base64.encode(bos.toByteArray(), Base64.DEFAULT));
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				objStream.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * Saves a serializable object to path, stored as a base64 String. Any previously existing object is
	 * overwritten automatically.
	 *
	 * @param object The object to save.
	 * @param path The path
	 */
	public static boolean saveBase64ToPath(final Serializable object, final String path) {
		// Same parent-directory rule as saveToPath: a path without a separator throws here.
		FileUtil.createDirs(path.substring(0, path.lastIndexOf(File.separator)));
		ObjectOutputStream objStream = null;
		FileOutputStream fos = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			objStream = new ObjectOutputStream(bos);
			objStream.writeObject(object);
			objStream.flush();
			fos = new FileOutputStream(new File(path));
			fos.write(android.util.Base64.encode(bos.toByteArray(), Base64.DEFAULT));
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				objStream.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
			try {
				bos.close();
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * Loads an object from application internal storage.
	 * 
	 * The file and the object might not exist, which is okay, there will be information in the log.
	 *
	 * @param aFilename The file name
	 * @return Returns the loaded object, or null if they do not exist
	 */
	public static Serializable loadFromInternal(final String aFilename) {
		// A missing file returns null without opening any stream.
		if (!existsInFilesDir(aFilename)) {
			// if the file does not exist, return null
			return null;
		}
		ObjectInputStream objStream = null;
		FileInputStream fis = null;
		Serializable result = null;
		try {
			fis = ManhuarenApplication.getInstance().openFileInput(aFilename);
			objStream = new ObjectInputStream(fis);
			result = (Serializable) objStream.readObject();
		} catch (FileNotFoundException fnf) {
			// ignore if file does not exist
		} catch (Exception e) {
			// report any errors
			e.printStackTrace();
			// Only this exception deletes the file. Other failures, such as truncated data or
			// ClassNotFoundException, keep it, and every later load returns null again.
			if (e instanceof InvalidClassException) {
				// the stored object no longer matches its class, delete the offending file
				File f = ManhuarenApplication.getInstance().getFileStreamPath(aFilename);
				f.delete();
			}
		} finally {
			try {
				objStream.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Loads an object from anywhere in storage.
	 * 
	 * The file and the object might not exist, which is okay, there will be information in the log.
	 *
	 * @param path The path
	 * @return Returns the loaded object, or null if it does not exist
	 */
	public static Serializable loadFromPath(final String path) {
		File f = new File(path);
		if (!f.exists()) {
			// if the file does not exist, return null
			return null;
		}
		ObjectInputStream objStream = null;
		FileInputStream fis = null;
		Serializable result = null;
		try {
			fis = new FileInputStream(f);
			objStream = new ObjectInputStream(fis);
			result = (Serializable) objStream.readObject();
		} catch (FileNotFoundException fnf) {
			// ignore if file does not exist
		} catch (Exception e) {
			// report any errors
			e.printStackTrace();
			if (e instanceof InvalidClassException) {
				// the stored object no longer matches its class, delete the offending file
				f.delete();
			}
		} finally {
			try {
				objStream.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Loads an object from a path, stored as a base64 string.
	 * 
	 * The file and the object might not exist, which is okay, there will be information in the log.
	 *
	 * @param path The path
	 * @return Returns the loaded object, or null if it does not exist
	 */
	public static Serializable loadBase64FromPath(final String path) {
		File f = new File(path);
		if (!f.exists()) {
			// if the file does not exist, return null
			return null;
		}
		ObjectInputStream objStream = null;
		FileInputStream fis = null;
		ByteArrayOutputStream bos = null;
		Serializable result = null;
		try {
			fis = new FileInputStream(f);
			bos = new ByteArrayOutputStream();
			byte[] buf = new byte[bufferSize];
			int read = 0;
			// Reads the whole file into memory, at most bufferSize bytes per read.
			while ((read = fis.read(buf, 0, bufferSize)) != -1) {
				bos.write(buf, 0, read);
			}
			// DEFAULT decoding accepts the line breaks written by the Base64 save methods.
			// Malformed input throws IllegalArgumentException, caught below, which returns null
			// and keeps the file.
			byte[] data = Base64.decode(bos.toByteArray(), Base64.DEFAULT);
			ByteArrayInputStream bai = new ByteArrayInputStream(data);
			objStream = new ObjectInputStream(bai);
			bai.close();
			objStream.close();
			result = (Serializable) objStream.readObject();
		} catch (FileNotFoundException fnf) {
			// ignore if file does not exist
		} catch (Exception e) {
			// report any errors
			e.printStackTrace();
			if (e instanceof InvalidClassException) {
				// the stored object no longer matches its class, delete the offending file
				f.delete();
			}
		} finally {
			try {
				objStream.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

}
