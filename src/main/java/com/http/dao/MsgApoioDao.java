/*
 * Sends support messages to the server and converts its JSON replies into MensagemReservada
 * objects. It POSTs a small JSON body and returns the parsed reply, or it GETs the list and maps
 * its msg array.
 */
package com.http.dao;

import android.util.Log;

import com.core.Fachada;
import com.http.entities.Constantes;
import com.http.entities.MensagemReservada;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgApoioDao {
	private Fachada fachada = new Fachada();
	private static final String TAG = "MsgApoioDAO";

	// Envia uma mensagem reservada
	public JSONObject cadastraMensagemReservada(String msgrvMsg,
			int tblUsuarioUsuId, int msgrvSenderId) throws IOException,
			JSONException {
		JSONObject jData = new JSONObject();

		jData.put("msgrv_msg", msgrvMsg);
		jData.put("tbl_usuario_usu_id", tblUsuarioUsuId);
		jData.put("msgrv_sender_id", msgrvSenderId);

		// Body keys are msgrv_msg, tbl_usuario_usu_id (the receiver) and msgrv_sender_id. A reply
		// status of 400 or above makes getInputStream throw IOException to the caller.
		URL url = new URL(Constantes.getUrlEnviaMsgApoio());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);

		OutputStream outputStream = conn.getOutputStream();
		outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));

		InputStream inputStream = conn.getInputStream();

		String resp = fachada.readStream(inputStream);

		Log.d(TAG, resp);

		JSONObject json = new JSONObject(resp);

		return json;

	}

	public List<MensagemReservada> jsonToMensagemApoio(JSONObject jsonObject)
			throws JSONException {

		List<MensagemReservada> listMensagemReservada = new ArrayList<>();
		// The msg entry is read as a string and parsed again as an array. If any element lacks a
		// key, JSONException is thrown and no list is returned.
		JSONArray jsonArray = new JSONArray(jsonObject.getString("msg"));
		for (int i = 0; i < jsonArray.length(); i++) {
			// Arguments are positional and must keep the constructor order: id, date, text,
			// receiver id, sender id, then usu_nome, usu_cidade, usu_estado and usu_devoto_de.
			listMensagemReservada.add(new MensagemReservada(jsonArray
					.getJSONObject(i).getInt("msgrv_id"), jsonArray
					.getJSONObject(i).getString("msgrv_data"), jsonArray
					.getJSONObject(i).getString("msgrv_msg"), jsonArray
					.getJSONObject(i).getInt("tbl_usuario_usu_id"), jsonArray
					.getJSONObject(i).getInt("msgrv_sender_id"), jsonArray
					.getJSONObject(i).getString("usu_nome"), jsonArray
					.getJSONObject(i).getString("usu_cidade"), jsonArray
					.getJSONObject(i).getString("usu_estado"), jsonArray
					.getJSONObject(i).getString("usu_devoto_de")));
		}
		return listMensagemReservada;
	}

	/**
	 * Overload for a single message given as raw JSON text, using the same keys as each element of
	 * the list.
	 */
	public MensagemReservada jsonToMensagemApoio(String message)
			throws JSONException {
		JSONObject json = new JSONObject(message);
		return new MensagemReservada(json.getInt("msgrv_id"),
				json.getString("msgrv_data"), json.getString("msgrv_msg"),
				json.getInt("tbl_usuario_usu_id"),
				json.getInt("msgrv_sender_id"), json.getString("usu_nome"),
				json.getString("usu_cidade"), json.getString("usu_estado"),
				json.getString("usu_devoto_de"));
	}

	// Lista as msg de apoio
	public List<MensagemReservada> buscaMsgsApoio() throws IOException,
			JSONException {
		List<MensagemReservada> listMensagemReservada = new ArrayList<>();
		URL url = new URL(Constantes.getUrlBuscaMsgApoio());

		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		JSONObject json = null;
		// A failed request or an unparseable reply is only printed, leaving json null so that an
		// empty list is returned. The connection is released in finally, once the reply string has
		// been read.
		try {
			InputStream in = new BufferedInputStream(
					urlConnection.getInputStream());
			String result = fachada.readStream(in);
			json = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			urlConnection.disconnect();
		}
		if (json != null) {
			Log.d(TAG, json.toString());
			listMensagemReservada = jsonToMensagemApoio(json);
		} else {
			Log.d(TAG, "Json null");
		}
		return listMensagemReservada;
	}

}
