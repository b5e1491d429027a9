/*
 * Reads and stores notification settings in the local CONFIG table, opening the database for each
 * call and closing it afterward.
 */
package com.http.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class ConfiguracaoDao {
	private Banco banco;

	public ConfiguracaoDao(Context context) {
		banco = new Banco(context);
	}

	public Configuracao getConfig() {
		banco.openBanco();
		Configuracao config = new Configuracao();
		String[] colunas = { "NOTIFICACAO", "NOTIFICACAO_MADRUGA", "RECEBER_NOTIFICACAO_MSGS" };

		Cursor cursor = banco.getDatabase().query("CONFIG", colunas, null,
				null, null, null, null);

		// With no rows the loop never runs and the constructor defaults are returned. With several
		// rows each one overwrites the previous values, so the row the cursor yields last wins.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			config.setNotificacao(cursor.getInt(0));
			config.setNotificacaoMadruga(cursor.getInt(1));
			config.setNotificacaoMsgs(cursor.getInt(2));
			cursor.moveToNext();
		}
		cursor.close();
		banco.closeBanco();
		return config;
	}

	public void salvaConfig(Configuracao config) {

		ContentValues contentValues = new ContentValues();

		contentValues.put("NOTIFICACAO", config.getNotificacao());
		contentValues.put("NOTIFICACAO_MADRUGA", config.getNotificacaoMadruga());
		contentValues.put("RECEBER_NOTIFICACAO_MSGS", config.getNotificacaoMsgs());

		banco.openBanco();
		// Each save adds a new row rather than updating an existing one.
		banco.getDatabase().insert("CONFIG", null, contentValues);
		banco.closeBanco();
	}
}
