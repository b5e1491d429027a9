/*
 * Opens and closes the app's local SQLite database and defines its schema through an inner
 * SQLiteOpenHelper. Callers must call openBanco before getDatabase, setForeignKeyEnabled or
 * closeBanco, because the connection field stays null until then. The DAOs in this package open
 * and close it around each single operation.
 */
package com.http.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.core.Fachada;

public class Banco {
	private static final String DB_NAME = "banco.db";
	/**
	 * Schema version handed to the helper. Raising it makes the next open run onUpgrade, which
	 * wipes all three tables.
	 */
	private static final int VERSION = 4;
	private SQLiteDatabase banco;
	private Context context;

	public Banco(Context context) {
		this.context = context;
	}

	public Banco openBanco() {
		// A new helper is built on each open. getWritableDatabase creates the file and runs
		// onCreate on first use, or runs onUpgrade when the stored version is lower than VERSION.
		BancoHelper bancoHelper = new BancoHelper(context);
		banco = bancoHelper.getWritableDatabase();
		return this;
	}

	SQLiteDatabase getDatabase() {
		return banco;
	}

	public void setForeignKeyEnabled(boolean enabled) {
		if (enabled) {
			banco.execSQL("PRAGMA FOREIGN_KEYS = ON;");
		}
	}

	public void closeBanco() {
		banco.close();
	}

	private class BancoHelper extends SQLiteOpenHelper {

		BancoHelper(Context context) {
			super(context, DB_NAME, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("PRAGMA FOREIGN_KEYS = ON;");
			db.execSQL("CREATE TABLE IF NOT EXISTS CONFIG (" + "CONFIG_ID" // 0
					+ " INTEGER PRIMARY KEY AUTOINCREMENT " + ",NOTIFICACAO" // 1
					+ " INTEGER" + ",NOTIFICACAO_MADRUGA" // 2
					+ " INTEGER" + ",RECEBER_NOTIFICACAO_MSGS" // 3
					+ " INTEGER" +");");
			db.execSQL("CREATE TABLE IF NOT EXISTS MSG_APOIO (" + "ID" // 0
					+ " INTEGER PRIMARY KEY AUTOINCREMENT "+", msgrvId"
					+ " INTEGER " +"  ," +"tblUsuarioUsuId"
					+ " INTEGER"+"," +"msgrvSenderId"
					+ " INTEGER"+"," +"msgrvData"
					+ " TEXT"+"," +"msgrvMsg"
					+ " TEXT"+"," +"usuNome"
					+ " TEXT"+"," +"usuCidade"
					+ " TEXT"+"," +"usuEstado"
					+ " TEXT"+"," +"usuDevotoDe"
					+ " TEXT" +","+ "exibida" + " INTEGER"
					+");");
			db.execSQL("CREATE TABLE IF NOT EXISTS MSG_PUBLICA (" + "ID" // 0
					+ " INTEGER PRIMARY KEY AUTOINCREMENT "+", msgpb_id"
					+ " INTEGER " +"  ," +"msgpb_data"
					+ " TEXT"+"," +"msgpb_msg"
					+ " TEXT" +","+ "tbl_usuario_usu_id" + " INTEGER"
					+ ","+"rezei_por_vc" + " INTEGER"
					+ ","+"usu_nome" + " TEXT"
					+ ","+"usu_cidade" + " TEXT"
					+ ", "+"usu_estado" + " TEXT"
					+ ","+ "usu_email" + " TEXT"
					+ ","+ "usu_devoto_de" + " TEXT"
					+ ","+ "rezei" + " INTEGER"
					+ ","+ "usu_pais" + " TEXT"
					+");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Upgrades do not migrate data. Every table is dropped, the cache directory is cleared
			// and the private file named usuario is deleted, and then onCreate rebuilds the empty
			// schema.
			db.execSQL("DROP TABLE  IF EXISTS CONFIG");
			db.execSQL("DROP TABLE  IF EXISTS MSG_APOIO");
			db.execSQL("DROP TABLE  IF EXISTS MSG_PUBLICA");
			Fachada fachada = new Fachada();
			fachada.clearApplicationData(context.getCacheDir());
			context.deleteFile("usuario");
			onCreate(db);
		}
	}
}
