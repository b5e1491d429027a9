/*
 * Talks to the server about public messages over HTTP using JSON bodies, and turns the JSON
 * replies into MensagemPublica objects. The two POST methods build a small JSON object, send it as
 * UTF-8, read the whole reply through Fachada.readStream and return it parsed. buscaMsgPublicas
 * does a plain GET and converts the reply's msg array into a list. Endpoints come from Constantes.
 */
package com.http.dao;

import android.util.Log;

import com.core.Fachada;
import com.http.entities.Constantes;
import com.http.entities.MensagemPublica;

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

public class MensagemPuplicaDao {
	private Fachada fachada = new Fachada();
	private static final String TAG = "MensagemPublicaDao";

	// Enviar mensagem publica
		public JSONObject cadastraMensagemPublica(String msgpbMsg,
				int tblUsuarioUsuId) throws IOException, JSONException {
			JSONObject jData = new JSONObject();

			jData.put("msgpb_msg", msgpbMsg);
			jData.put("tbl_usuario_usu_id", tblUsuarioUsuId);

			// Sends msgpb_msg and tbl_usuario_usu_id. For a reply status of 400 or above,
			// getInputStream throws IOException, which reaches the caller.
			URL url = new URL(Constantes.getUrlEnviaMsgPb());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);

			OutputStream outputStream = conn.getOutputStream();
			// The body must be written before getInputStream, which sends the request and waits
			// for the reply.
			outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));

			InputStream inputStream = conn.getInputStream();

			String resp = fachada.readStream(inputStream);

			Log.d(TAG, resp);

			return new JSONObject(resp);

		}

		// Incrementar rezei por você do msgpb
				public JSONObject incrementaRezeiPorVoce(int msgPbId)
						throws IOException, JSONException {
					JSONObject jData = new JSONObject();

					// The body carries only the message id, and the server's reply is returned
					// unchanged as a JSONObject.
					jData.put("msgpb_id", msgPbId);

					URL url = new URL(Constantes.getUrlIncrementaRezeiPorVcMsgPb());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setRequestProperty("Content-Type", "application/json");
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);

					OutputStream outputStream = conn.getOutputStream();
					outputStream
							.write(jData.toString().getBytes(Charset.forName("UTF-8")));

					InputStream inputStream = conn.getInputStream();

					String resp = fachada.readStream(inputStream);

					Log.d(TAG, resp);

					JSONObject json = new JSONObject(resp);

					return json;

				}


				// transforma um json em uma lista de mensagens publicas
				private List<MensagemPublica> jsonToMensagemPublica(JSONObject jsonObject)
						throws JSONException {

					List<MensagemPublica> listMensagemPublica = new ArrayList<MensagemPublica>();
					// The msg entry is read with getString and parsed again, so this works whether
					// the server sends the array itself or the array encoded as a string. Any
					// missing key or wrong type in one element throws JSONException, and no list
					// is returned.
					JSONArray jsonArray = new JSONArray(jsonObject.getString("msg"));
					for (int i = 0; i < jsonArray.length(); i++) {
						// Constructor arguments are positional: msgpb_id, msgpb_data, msgpb_msg,
						// tbl_usuario_usu_id, usu_nome, usu_cidade, usu_estado, usu_email,
						// usu_senha, usu_devoto_de. usu_pais and rezei_por_vc are set afterward
						// through setters.
						MensagemPublica msg =  new MensagemPublica(jsonArray.getJSONObject(i).getInt("msgpb_id"),
								jsonArray.getJSONObject(i).getString("msgpb_data"),
								jsonArray.getJSONObject(i).getString("msgpb_msg"),
								jsonArray.getJSONObject(i).getInt("tbl_usuario_usu_id"),
								jsonArray.getJSONObject(i).getString("usu_nome"),
								jsonArray.getJSONObject(i).getString("usu_cidade"),
								jsonArray.getJSONObject(i).getString("usu_estado"),
								jsonArray.getJSONObject(i).getString("usu_email"),
								jsonArray.getJSONObject(i).getString("usu_senha"),
								jsonArray.getJSONObject(i).getString("usu_devoto_de"));
						msg.setUsuPais(jsonArray.getJSONObject(i).getString("usu_pais"));
						msg.setmRezeiPorVc(jsonArray.getJSONObject(i).getInt("rezei_por_vc"));
						listMensagemPublica.add(msg);
					}
					return listMensagemPublica;
				}

				/**
				 * Parses one JSON message and reads only msgpb_id and rezei_por_vc, passing them
				 * to the two-argument constructor.
				 */
				public MensagemPublica jsonToMensagemPublicaRezeiPorVc(String message) throws JSONException {
					JSONObject json = new JSONObject(message);
					MensagemPublica msg = new MensagemPublica(json.getInt("msgpb_id"),
							json.getInt("rezei_por_vc"));
					return  msg;
				}

				/**
				 * Single-message variant of the list parser. It uses the same keys, except that
				 * usu_senha is not read and an empty string goes in its slot.
				 */
				public MensagemPublica jsonToMensagemPublica(String message) throws JSONException {
					JSONObject json = new JSONObject(message);
					MensagemPublica msg = new MensagemPublica(json.getInt("msgpb_id"),
							json.getString("msgpb_data"),
							json.getString("msgpb_msg"),
							json.getInt("tbl_usuario_usu_id"),
							json.getString("usu_nome"),
							json.getString("usu_cidade"),
							json.getString("usu_estado"),
							json.getString("usu_email"),
							"",
							json.getString("usu_devoto_de"));
					msg.setUsuPais(json.getString("usu_pais"));
					msg.setmRezeiPorVc(json.getInt("rezei_por_vc"));
					return  msg;
				}


				// Lista mensagens publicas
						public List<MensagemPublica> buscaMsgPublicas()
								throws IOException, JSONException {
							List<MensagemPublica> listMensagemPublica = new ArrayList<>();
							URL url = new URL(Constantes.getUrlBuscaMsgPb());

							HttpURLConnection urlConnection = (HttpURLConnection) url
									.openConnection();
							JSONObject json = null;
							// A failure while reading or parsing the reply is only printed, so
							// json stays null and an empty list is returned. The connection is
							// released in finally, after the reply has already been read into a
							// string.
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
								// A JSONException from converting the items is not caught here and
								// reaches the caller.
								listMensagemPublica = jsonToMensagemPublica(json);
							} else {
								Log.d(TAG, "Json null");
							}
							return listMensagemPublica;
						}

}
