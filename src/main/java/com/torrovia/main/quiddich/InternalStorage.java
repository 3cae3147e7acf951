/*
 * Stores one serialized object per key, as a file of that name in the app's private files
 * directory. writeObject overwrites any earlier file for the key. readObject returns plain Object,
 * which the caller must cast.
 */
package com.torrovia.main.quiddich;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Salva e legge oggetti serializzati nel file chiamato come la chiave, nella cartella dei file
 * dell'app.
 */
public final class InternalStorage {

	private InternalStorage() {}

	public static void writeObject(Context context, String key, Object object) throws IOException {
		// The key is the file name, and FileOutputStream truncates an existing file before
		// writing.
		FileOutputStream fos = new FileOutputStream(new File(context.getFilesDir(), key));
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(object);
		oos.close();
	}

	public static Object readObject(Context context, String key) throws IOException,
			ClassNotFoundException {
		// Reading a key that was never written throws FileNotFoundException, which is an
		// IOException.
		FileInputStream fis = new FileInputStream(new File(context.getFilesDir(), key));
		ObjectInputStream ois = new ObjectInputStream(fis);
		try {
			return ois.readObject();
		} finally {
			ois.close();
		}
	}
}
