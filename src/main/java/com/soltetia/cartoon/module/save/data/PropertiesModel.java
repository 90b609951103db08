/*
 * Keeps string settings in a Properties file named "config" inside the app's private "config"
 * directory. Every read reloads the whole file through loadProperties, and every write loads it,
 * changes that copy and rewrites the whole file through storeProperties, so nothing is held in
 * memory between calls. Several public methods just forward to another.
 */
package com.soltetia.cartoon.module.save.data;

import android.content.Context;

import com.soltetia.cartoon.base.ManhuarenApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

class PropertiesModel {
	public static final String configDirName = "config";

	public PropertiesModel() {}

	public static boolean hasKey(final String key) {
		Properties props = getProperties();
		return props.containsKey(key);
	}

	public static String getValue(final String key) {
		Properties props = loadProperties();
		if (props != null) {
			return props.getProperty(key);
		}
		return null;
	}

	/**
	 * A missing or unreadable file leaves the returned Properties empty rather than null, and load
	 * errors are swallowed without logging.
	 */
	public static Properties loadProperties() {
		Properties props = new Properties();
		FileInputStream in = null;
		try {
			File configDir = ManhuarenApplication.getInstance().getDir(configDirName, Context.MODE_PRIVATE);
			in = new FileInputStream(configDir.getPath() + File.separatorChar + "config");
			props.load(in);
		} catch (Exception e) {
		} finally {
			// When opening failed, in is still null and the resulting exception is ignored here.
			try {
				in.close();
			} catch (Exception e2) {
			}
		}
		return props;
	}

	/**
	 * Gets the Properties with all saved values.
	 *
	 * @return Returns the Properties with all saved values
	 */
	public static Properties getProperties() {
		return loadProperties();
	}

	public static String readValue(final String key) {
		return getValue(key);
	}

	public static void removeKeys(final String ... keys) {
		Properties props = loadProperties();
		// Removing a key that is absent does nothing, but the file is still rewritten afterwards.
		for (String key : keys) {
			props.remove(key);
		}
		storeProperties(props);
	}

	public static void removeValues(final String ... keys) {
		removeKeys(keys);
	}

	public static void setValue(final String key, final String value) {
		Properties props = loadProperties();
		props.setProperty(key, value);
		storeProperties(props);
	}

	public static void mergeProperties(final Properties addProps) {
		Properties props = loadProperties();
		// Keys in addProps replace existing values of the same name, and all other stored keys are
		// kept.
		props.putAll(addProps);
		storeProperties(props);
	}

	public static void updateProperties(final Properties props) {
		mergeProperties(props);
	}

	public static void putValue(String key, String value) {
		setValue(key, value);
	}

	public static void storeProperties(final Properties props) {
		FileOutputStream out = null;
		try {
			File configDir = ManhuarenApplication.getInstance().getDir(configDirName, Context.MODE_PRIVATE);
			File file = new File(configDir, "config");
			out = new FileOutputStream(file);
			// A null comment means no header comment is written, only the timestamp line that
			// store always adds.
			props.store(out, null);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (Exception e) {
			}
		}

	}
}
