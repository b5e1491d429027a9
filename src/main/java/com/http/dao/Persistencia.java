/*
 * Saves and reads one serialized Java object per file name in the app's private storage, through a
 * lazily created singleton that holds no other state.
 */
package com.http.dao;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Guarda objetos serializados nos arquivos privados do app, um arquivo por nome.
 */
public class Persistencia {

	private static Persistencia instance;

	private Persistencia() {
	}

	public static synchronized Persistencia getInstance() {
		if (instance == null) {
			instance = new Persistencia();
		}
		return instance;
	}

	/**
	 * MODE_PRIVATE replaces any earlier file of that name rather than appending. obj and
	 * everything it references must be Serializable, or writeObject throws.
	 */
	public void salva(Context context, Object obj, String nomeArquivo) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(nomeArquivo, Context.MODE_PRIVATE))) {
			out.writeObject(obj);
		}
	}

	/**
	 * Returns the last object written under that name. A name that was never saved makes
	 * openFileInput throw FileNotFoundException, which is an IOException.
	 */
	public Object load(Context context, String nomeArquivo) throws ClassNotFoundException, IOException {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(nomeArquivo))) {
			return in.readObject();
		}
	}
}
