/*
 * Stores support messages (MensagemReservada) in the local MSG_APOIO table and reads them back as
 * conversations. Each public method opens the database, runs one statement or query and closes it
 * again, so no connection is held between calls. Rows are matched by sender id, by receiver id
 * (tblUsuarioUsuId) and by msgrvId, which is a plain column separate from the table's own
 * autoincrement ID.
 */
package com.http.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.http.entities.MensagemReservada;

import java.util.ArrayList;

public class MsgApoioBanco {
	private static final String TAG = "MsgApoioBanco";
	private static final String TABELA_MSG_APOIO = "MSG_APOIO";
	/**
	 * These names must match the MSG_APOIO columns created in Banco.onCreate.
	 */
	private static final String MSG_RV_ID = "msgrvId";
	private static final String TBL_USUARIO_USU_ID = "tblUsuarioUsuId";
	private static final String MSG_RV_SENDER_ID = "msgrvSenderId";
	private static final String MSG_RV_DATA = "msgrvData";
	private static final String MSG_RV_MSG = "msgrvMsg";
	private static final String USU_NOME = "usuNome";
	private static final String USU_CIDADE = "usuCidade";
	private static final String USU_ESTADO = "usuEstado";
	private static final String USU_DEVOTO_DE = "usuDevotoDe";
	private static final String EXIBIDA = "exibida";
	private Banco bc;

	public MsgApoioBanco(Context context) {
		this.bc = new Banco(context);
	}

	public void insert(MensagemReservada mensagemReservada) {
		ContentValues values = new ContentValues();
		values.put(MSG_RV_ID, mensagemReservada.getMsgrvId());
		values.put(TBL_USUARIO_USU_ID, mensagemReservada.getTblUsuarioUsuId());
		values.put(MSG_RV_SENDER_ID, mensagemReservada.getMsgrvSenderId());
		values.put(MSG_RV_DATA, mensagemReservada.getMsgrvData());
		values.put(MSG_RV_MSG, mensagemReservada.getMsgrvMsg());
		values.put(USU_NOME, mensagemReservada.getUsuNome());
		values.put(USU_CIDADE, mensagemReservada.getUsuCidade());
		values.put(USU_ESTADO, mensagemReservada.getUsuEstado());
		values.put(USU_DEVOTO_DE, mensagemReservada.getUsuDevotoDe());
		// The boolean is stored as the integer 1 or 0. The read methods turn it back into a
		// boolean by comparing it with 1.
		values.put(EXIBIDA, mensagemReservada.isExibida());

		bc.openBanco();
		// insertOrThrow raises SQLException instead of returning -1 when the row cannot be
		// inserted.
		bc.getDatabase().insertOrThrow(TABELA_MSG_APOIO, null, values);
		bc.closeBanco();
	}

	/**
	 * Returns the conversation between two users in both directions, every message ordered by
	 * message id.
	 */
	public ArrayList<MensagemReservada> listaPorRemetenteEReceptor(
			int idRemetente, int idReceptor) {
		ArrayList<MensagemReservada> list = new ArrayList<>();
		// This column order fixes the cursor indexes 0 to 9 that the loop below reads.
		String[] columns = new String[] { MSG_RV_ID, TBL_USUARIO_USU_ID,
				MSG_RV_SENDER_ID, MSG_RV_DATA, MSG_RV_MSG, USU_NOME,
				USU_CIDADE, USU_ESTADO, USU_DEVOTO_DE, EXIBIDA };
		// AND binds tighter than OR, so the clause covers both directions of the pair. With
		// idRemetente 5 and idReceptor 9 it matches rows sent from 5 to 9 and rows sent from 9 to
		// 5.
		String condicao = MSG_RV_SENDER_ID + "=" + idRemetente + " AND "
				+ TBL_USUARIO_USU_ID + "=" + idReceptor + " or "
				+ TBL_USUARIO_USU_ID + "=" + idRemetente + " AND "
				+ MSG_RV_SENDER_ID + "=" + idReceptor;

		bc.openBanco();
		Cursor cursor = bc.getDatabase().query(TABELA_MSG_APOIO, columns, condicao, null, null, null, MSG_RV_ID);
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop never
		// runs and an empty list is returned.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			int msgrvId = cursor.getInt(0);
			int tblUsuarioUsuId = cursor.getInt(1);
			int msgrvSenderId = cursor.getInt(2);
			String msgrvData = cursor.getString(3);
			String msgrvMsg = cursor.getString(4);
			String usuNome = cursor.getString(5);
			String usuCidade = cursor.getString(6);
			String usuEstado = cursor.getString(7);
			String usuDevotoDe = cursor.getString(8);
			boolean exibida = (cursor.getInt(9) == 1) ? true : false;

			Log.d(TAG, msgrvMsg);
			// The constructor takes the date before the text and the receiver before the sender,
			// which differs from the column order.
			MensagemReservada msg = new MensagemReservada(msgrvId, msgrvData,msgrvMsg, tblUsuarioUsuId, msgrvSenderId,
					usuNome, usuCidade, usuEstado, usuDevotoDe);
			msg.setExibida(exibida);
			list.add(msg);
			cursor.moveToNext();
		}

		cursor.close();
		bc.closeBanco();
		return list;
	}
	
	public void mudaStatusExibidaParaTodasDaConversa(int idRemetente, int idReceptor) {
		ContentValues values = new ContentValues();
		values.put(EXIBIDA, 1);

		bc.openBanco();
		// Two updates cover both directions of the conversation, marking every message between the
		// two users as shown, whichever of them sent it.
		bc.getDatabase().update(TABELA_MSG_APOIO, values, TBL_USUARIO_USU_ID + "=? AND " + MSG_RV_SENDER_ID +"=?" ,
				new String[] { idReceptor+"", idRemetente+"" });
		bc.getDatabase().update(TABELA_MSG_APOIO, values, MSG_RV_SENDER_ID + "=? AND " + TBL_USUARIO_USU_ID +"=?" ,
				new String[] { idReceptor+"", idRemetente+"" });
		bc.closeBanco();
	}

	public ArrayList<MensagemReservada> listaPorRemetenteDiferenteDe(
			int idRemetente) {
		ArrayList<MensagemReservada> list = new ArrayList<>();
		String[] columns = new String[] { MSG_RV_ID, TBL_USUARIO_USU_ID,
				MSG_RV_SENDER_ID, MSG_RV_DATA, MSG_RV_MSG, USU_NOME,
				USU_CIDADE, USU_ESTADO, USU_DEVOTO_DE, EXIBIDA };
		// Selects every message not sent by idRemetente; getQuery then reduces this to one row per
		// sender.
		String condicao = MSG_RV_SENDER_ID + "<>" + idRemetente;
		bc.openBanco();
		Cursor cursor = getQuery(columns, condicao);
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			int msgrvId = cursor.getInt(0);
			int tblUsuarioUsuId = cursor.getInt(1);
			int msgrvSenderId = cursor.getInt(2);
			String msgrvData = cursor.getString(3);
			String msgrvMsg = cursor.getString(4);
			String usuNome = cursor.getString(5);
			String usuCidade = cursor.getString(6);
			String usuEstado = cursor.getString(7);
			String usuDevotoDe = cursor.getString(8);
			boolean exibida = (cursor.getInt(9) == 1) ? true : false;

			Log.d(TAG, msgrvMsg);
			MensagemReservada msg = new MensagemReservada(msgrvId, msgrvData,
					msgrvMsg, tblUsuarioUsuId, msgrvSenderId, usuNome,
					usuCidade, usuEstado, usuDevotoDe);
			msg.setExibida(exibida);

			list.add(msg);

			cursor.moveToNext();
		}

		cursor.close();
		bc.closeBanco();
		return list;
	}

	// Agrupa por remetente e ordena pelo id da mensagem
	private Cursor getQuery(String[] columns, String condicao) {
		// With GROUP BY on the sender and no aggregate, SQLite returns one row per sender, and
		// that row's other columns come from one of that sender's messages.
		return bc.getDatabase().query(TABELA_MSG_APOIO, columns, condicao,
				null, MSG_RV_SENDER_ID, null, MSG_RV_ID);
	}

	@SuppressWarnings("unused")
	public void altera(MensagemReservada mensagemReservada) {

		ContentValues values = new ContentValues();
		values.put(TBL_USUARIO_USU_ID, mensagemReservada.getTblUsuarioUsuId());
		values.put(MSG_RV_SENDER_ID, mensagemReservada.getMsgrvSenderId());
		values.put(MSG_RV_DATA, mensagemReservada.getMsgrvData());
		values.put(MSG_RV_MSG, mensagemReservada.getMsgrvMsg());
		values.put(USU_NOME, mensagemReservada.getUsuNome());
		values.put(USU_CIDADE, mensagemReservada.getUsuCidade());
		values.put(USU_ESTADO, mensagemReservada.getUsuEstado());
		values.put(USU_DEVOTO_DE, mensagemReservada.getUsuDevotoDe());
		values.put(EXIBIDA, mensagemReservada.isExibida());

		bc.openBanco();
		// Matches on msgrvId rather than the autoincrement ID, so every local row with that
		// msgrvId receives the new values. msgrvId itself is not changed.
		bc.getDatabase().update(TABELA_MSG_APOIO, values, MSG_RV_ID + "=?",
				new String[] { mensagemReservada.getMsgrvId() + "" });
		bc.closeBanco();
	}

	public void deletaMensagemReservadaPorRemetente(int idRemetente) {
		bc.openBanco();
		// Removes every stored message from that sender, in any conversation.
		bc.getDatabase().delete(TABELA_MSG_APOIO, MSG_RV_SENDER_ID + "=?",
				new String[] { idRemetente + "" });
		bc.closeBanco();
	}

}
