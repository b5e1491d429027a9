/*
 * Stores public messages, each with a copy of its author's profile fields, in the local
 * MSG_PUBLICA table and reads them back as MensagemPublica objects. Every method opens the
 * database through bc, runs one insert, query, update or delete, and closes it again before
 * returning. Rows are keyed by msgpb_id, which the update and delete calls use in their WHERE
 * clause.
 */
package com.http.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.http.entities.MensagemPublica;

import java.util.ArrayList;

public class MsgPublicaBanco{
	/**
	 * Connection helper built from the Context; openBanco must be called before getDatabase and
	 * closeBanco after each statement.
	 */
	private Banco bc;
	
	/**
	 * Table and column names shared by all methods; renaming one here changes the SQL for every
	 * operation.
	 */
	private static final String TABELA_MSG_PUBLICA = "MSG_PUBLICA";
	private static final String MSG_PB_ID = "msgpb_id";
	private static final String TBL_USUARIO_USU_ID = "tbl_usuario_usu_id";
	private static final String REZEI_POR_VC = "rezei_por_vc";
	private static final String MSG_PB_DATA = "msgpb_data";
	private static final String MSG_PB_MSG = "msgpb_msg";
	private static final String USU_NOME = "usu_nome";
	private static final String USU_CIDADE = "usu_cidade";
	private static final String USU_ESTADO = "usu_estado";
	private static final String USU_PAIS = "usu_pais";
	private static final String USU_DEVOTO_DE = "usu_devoto_de";
	private static final String USU_EMAIL = "usu_email";
	private static final String REZEI = "rezei";
	
	public MsgPublicaBanco(Context context){
		bc = new Banco(context);
	}
	
	/**
	 * Copies all twelve fields into one row; insertOrThrow raises an exception instead of
	 * returning -1 when the row cannot be inserted, for example on a duplicate msgpb_id if that
	 * column is unique.
	 */
	public void insert(MensagemPublica mensagemPublica){
		ContentValues valores = new ContentValues();
		
		valores.put(MSG_PB_ID, mensagemPublica.getmMsgpbId());
		valores.put(TBL_USUARIO_USU_ID, mensagemPublica.getTblUsuarioUsuId());
		valores.put(MSG_PB_DATA, mensagemPublica.getMsgpbData());
		valores.put(REZEI_POR_VC, mensagemPublica.getmRezeiPorVc());
		valores.put(MSG_PB_MSG, mensagemPublica.getmMsgpbMsg());
		valores.put(REZEI, mensagemPublica.getRezei());
		
		valores.put(USU_NOME, mensagemPublica.getUsuNome());
		valores.put(USU_EMAIL, mensagemPublica.getUsuEmail());
		valores.put(USU_CIDADE, mensagemPublica.getUsuCidade());
		valores.put(USU_PAIS, mensagemPublica.getUsuPais());
		valores.put(USU_ESTADO, mensagemPublica.getUsuEstado());
		valores.put(USU_DEVOTO_DE, mensagemPublica.getUsuDevotoDe());
		
		bc.openBanco();
		bc.getDatabase().insertOrThrow(TABELA_MSG_PUBLICA, null, valores);
		bc.closeBanco();
	}
	
	public ArrayList<MensagemPublica> listaTodas() {
		ArrayList<MensagemPublica> mensagensPublicas = new ArrayList<MensagemPublica>();
		// Cursor indexes below follow this array's order, not the table's, so index 10 is rezei
		// and 11 is usu_pais; reordering this array requires changing those indexes too.
		String[] cols = new String[] { MSG_PB_ID, TBL_USUARIO_USU_ID,
				REZEI_POR_VC, MSG_PB_DATA, MSG_PB_MSG, USU_NOME, USU_CIDADE,
				USU_ESTADO, USU_DEVOTO_DE, USU_EMAIL, REZEI, USU_PAIS };
		bc.openBanco();
		
		// Rows come back sorted by msgpb_id ascending with no filter.
		Cursor c = bc.getDatabase().query(TABELA_MSG_PUBLICA, cols, null, null, null,null, MSG_PB_ID);
		
		// On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
		// an empty list is returned.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			int msgPbId = c.getInt(0);
			int tblUsuarioUsuId = c.getInt(1);
			int rezeiPorVc = c.getInt(2);
			
			String msgPbData = c.getString(3);
			String msgPbMsg = c.getString(4);
			String usuNome = c.getString(5);
			String usuCidade = c.getString(6);
			String usuEstado = c.getString(7);
			String usuDevotoDe = c.getString(8);
			String usuEmail = c.getString(9);
			int rezei = c.getInt(10);
			String usuPais = c.getString(11);
			
			// The constructor takes an empty string in the position between e-mail and devoto
			// value, and country, rezei_por_vc and rezei are set afterwards through setters.
			MensagemPublica msg = new MensagemPublica(msgPbId, msgPbData,
					msgPbMsg, tblUsuarioUsuId, usuNome, usuCidade, usuEstado,
					usuEmail, "", usuDevotoDe);
			msg.setUsuPais(usuPais);
			msg.setmRezeiPorVc(rezeiPorVc);
			msg.setRezei(rezei);
			
			mensagensPublicas.add(msg);
			c.moveToNext();
		}
		c.close();
		bc.closeBanco();
		return mensagensPublicas;
	}
	
	/**
	 * Rewrites only the rezei_por_vc column of the row whose msgpb_id matches; if none matches
	 * nothing changes and the returned row count is ignored.
	 */
	public void alteraRezeiPorVc(MensagemPublica mensagemPublica) {
		ContentValues valores = new ContentValues();

		valores.put(REZEI_POR_VC, mensagemPublica.getmRezeiPorVc());

		bc.openBanco();

		// The integer id is turned into a string by concatenation because selection arguments are
		// strings, e.g. 42 becomes "42".
		bc.getDatabase().update(TABELA_MSG_PUBLICA, valores, MSG_PB_ID + "=?",
				new String[] { mensagemPublica.getmMsgpbId() + "" });

		bc.closeBanco();
	}
	
	/**
	 * Overwrites every column of the matching row, including msgpb_id with its own value, so the
	 * id itself cannot be changed through this method.
	 */
	public void altera(MensagemPublica mensagemPublica){
		ContentValues valores = new ContentValues();
		
		valores.put(MSG_PB_ID, mensagemPublica.getmMsgpbId());
		valores.put(TBL_USUARIO_USU_ID, mensagemPublica.getTblUsuarioUsuId());
		valores.put(MSG_PB_DATA, mensagemPublica.getMsgpbData());
		valores.put(REZEI_POR_VC, mensagemPublica.getmRezeiPorVc());
		valores.put(MSG_PB_MSG, mensagemPublica.getmMsgpbMsg());
		valores.put(REZEI, mensagemPublica.getRezei());
		
		valores.put(USU_NOME, mensagemPublica.getUsuNome());
		valores.put(USU_EMAIL, mensagemPublica.getUsuEmail());
		valores.put(USU_PAIS, mensagemPublica.getUsuPais());
		valores.put(USU_CIDADE, mensagemPublica.getUsuCidade());
		valores.put(USU_ESTADO, mensagemPublica.getUsuEstado());
        valores.put(USU_DEVOTO_DE, mensagemPublica.getUsuDevotoDe());
		
		bc.openBanco();

		bc.getDatabase().update(TABELA_MSG_PUBLICA, valores, MSG_PB_ID + "=?",
				new String[] { mensagemPublica.getmMsgpbId() + "" });

		bc.closeBanco();
	}
	
	/**
	 * Removes at most the rows whose msgpb_id equals the given id; an unknown id deletes nothing.
	 */
	public void deletaMensagemPublicaPorID(int idMsgPb) {
		bc.openBanco();
		bc.getDatabase().delete(TABELA_MSG_PUBLICA,
				MSG_PB_ID + "=?", new String[] { idMsgPb + "" });
		bc.closeBanco();
	}
}
