/*
 * Talks to the server's user endpoints over HTTP. Each public method builds a JSON request body,
 * POSTs it as UTF-8 to a URL taken from Constantes, reads the whole reply with fachada.readStream
 * and parses it as JSON. Replies that describe users are turned into Usuario objects by
 * jsonToUsuario, which jsonToUsuarios applies to each element of an array. Network errors and
 * non-JSON replies surface to the caller as IOException or JSONException.
 */
package com.http.dao;

import android.util.Base64;
import android.util.Log;

import com.core.Fachada;
import com.http.entities.Constantes;
import com.http.entities.Usuario;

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

public class UsuarioDao {
	
	private static final String TAG = "UsuarioDao";
	/**
	 * Used only for readStream, which turns the response stream into the String that is parsed.
	 */
	private Fachada fachada = new Fachada();
	
	/**
	 * Each array element is taken with getString, giving its JSON text, and parsed again by
	 * jsonToUsuario; an empty array yields an empty list.
	 */
	private List<Usuario> jsonToUsuarios(JSONArray jArray) throws JSONException{
		List<Usuario> listUsuario = new ArrayList<Usuario>();
		
		for (int i = 0; i < jArray.length(); i++) {
			Usuario usuario = jsonToUsuario(jArray.getString(i));
			listUsuario.add(usuario);
		}
		return listUsuario;
	}
	
	/**
	 * Every key read here is mandatory: getInt and getString throw JSONException when a key is
	 * missing, so one absent field fails the whole parse.
	 */
	public Usuario jsonToUsuario (String json) throws JSONException{
		JSONObject jsonObj = new JSONObject(json);
		Usuario usuario = new Usuario(
				jsonObj.getInt("id"),
				jsonObj.getString("nome"),
				jsonObj.getString("regid"),
				jsonObj.getString("cidade"),
				jsonObj.getString("estado"),
				jsonObj.getString("pais"),
				jsonObj.getString("email"),
				jsonObj.getString("senha"),
				jsonObj.getString("devoto")
				);
		usuario.setIdFacebook(jsonObj.getString("idFacebook"));
		// The image arrives as Base64 text and is stored as raw bytes; text that is not valid
		// Base64 makes decode throw IllegalArgumentException.
		byte[] bArray = Base64.decode(jsonObj.getString("image"), Base64.DEFAULT);
		usuario.setImage(bArray);
		
		return usuario;
	}
	
	/**
	 * Request keys use the usu_ prefix, unlike the plain keys read back by jsonToUsuario.
	 */
	public JSONObject cadastraUsuarioOuAltera(Usuario usuario, String encodedString) throws IOException, JSONException {
		JSONObject jData = new JSONObject();
		
		jData.put("usu_id", usuario.getId());
		jData.put("regid", usuario.getRegId());
		jData.put("usu_senha", usuario.getSenha());
		jData.put("usu_nome", usuario.getNome());
		jData.put("usu_cidade", usuario.getCidade());
		jData.put("usu_estado", usuario.getEstado());
		jData.put("usu_email", usuario.getEmail());
		jData.put("usu_devoto_de", usuario.getDevotoDe());
		
		jData.put("usu_id_facebook", usuario.getIdFacebook());
		jData.put("usu_pais", usuario.getPais());
		
		// The image key is sent only when encoded image text is given, so a null or empty string
		// leaves it out of the request.
		if (encodedString != null && !encodedString.isEmpty()) {
			jData.put("image", encodedString);
		}
		
		URL url = new URL(Constantes.getUrlEnviaUsuario());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		
		// Writing to the output stream sends the request; getInputStream then waits for the reply
		// and throws IOException when the server answers with an error status.
		OutputStream outputStream = conn.getOutputStream();
        outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));
        InputStream inputStream = conn.getInputStream();
        
		String response = fachada.readStream(inputStream);
        
        JSONObject json = new JSONObject(response);
        return json;
	}

	/**
	 * Sends e-mail, password and Facebook id together and returns the server's JSON reply
	 * unchanged.
	 */
	public JSONObject autenticaUsuario(String email, String senha, String idFacebook) throws IOException, JSONException {
		JSONObject jData = new JSONObject();
		
		jData.put("usu_email", email);
		jData.put("usu_senha", senha);
		jData.put("usu_id_facebook", idFacebook);
		
		URL url = new URL(Constantes.getUrlAutenticaUsuario());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		
		
		OutputStream outputStream = conn.getOutputStream();
        outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));
		InputStream inputStream = conn.getInputStream();
        
		String response = fachada.readStream(inputStream);
        
        JSONObject json = new JSONObject(response);

        return json;
	}
	
	public Usuario getUsuarioPorId(int idUsuario) throws IOException, JSONException {
		JSONObject jData = new JSONObject();
		
		// The id is appended directly to the base URL, e.g. a base ending in "id=" with 7 gives
		// "...id=7".
		URL url = new URL(Constantes.getUrlGetUsuarioPorId() + idUsuario);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		
		OutputStream outputStream = conn.getOutputStream();
        // The body is always the empty object "{}" because jData is never filled; the id travels
        // only in the URL.
        outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));
		InputStream inputStream = conn.getInputStream();
        
		String response = fachada.readStream(inputStream);
        JSONObject json = new JSONObject(response);
        
        // The reply is parsed, turned back into text and parsed again by jsonToUsuario, so it must
        // contain every user key that method reads.
        return jsonToUsuario(json.toString());
	}
	
	/**
	 * Blocking and unblocking send the same two keys, usu_id and usu_bloqueado_id, and differ only
	 * in the endpoint URL.
	 */
	public JSONObject bloqueiaUsuario(String idUsuario, String idUsuarioBloqueado) throws IOException, JSONException {
		JSONObject jData = new JSONObject();
		
		//put key, values in json
		jData.put("usu_id", idUsuario);
		jData.put("usu_bloqueado_id", idUsuarioBloqueado);
		
		URL url = new URL(Constantes.getUrlBloquearUsuario());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		
		OutputStream outputStream = conn.getOutputStream();
        outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));
        
		InputStream inputStream = conn.getInputStream();
        String responseData = fachada.readStream(inputStream);
        // The raw reply is logged before parsing, so it shows in the debug log even when parsing
        // then fails.
        Log.d(TAG, responseData);
        
        JSONObject json = new JSONObject(responseData);
        return json;
	}
	
	public JSONObject desbloqueiaUsuario(String idUsuario, String idUsuarioDesbloqueado) throws IOException, JSONException {
		JSONObject jData = new JSONObject();
		
		//put key, values in json
		jData.put("usu_id", idUsuario);
		jData.put("usu_bloqueado_id", idUsuarioDesbloqueado);
		
		URL url = new URL(Constantes.getUrlDesbloquearUsuario());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		
		OutputStream outputStream = conn.getOutputStream();
        outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));
        
		InputStream inputStream = conn.getInputStream();
        String responseData = fachada.readStream(inputStream);
        Log.d(TAG, responseData);
        
        JSONObject json = new JSONObject(responseData);
        return json;
	}
	
	/**
	 * Unlike the other calls, this reply must be a JSON array of user objects; a JSON object here
	 * makes the JSONArray constructor throw.
	 */
	public List<Usuario> buscaUsuariosBloqueados(String idUsuario) throws IOException, JSONException {
		JSONObject jData = new JSONObject();
		
		jData.put("usu_id", idUsuario);
		
		URL url = new URL(Constantes.getUrlBuscaUsuariosBloqueados());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		
		OutputStream outputStream = conn.getOutputStream();
        outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));
        
		InputStream inputStream = conn.getInputStream();
        String responseData = fachada.readStream(inputStream);
        
        JSONArray responseArray = new JSONArray(responseData);
        
        return jsonToUsuarios(responseArray);
	}
	
	/**
	 * Sends only the e-mail address and returns whatever JSON object the server answers with,
	 * after logging the raw text.
	 */
	public JSONObject recuperaSenha(String email) throws IOException, JSONException {
		JSONObject jData = new JSONObject();
		
		jData.put("usu_email", email);
		
		URL url = new URL(Constantes.getUrlRecuperaSenha());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		
		OutputStream outputStream = conn.getOutputStream();
        outputStream.write(jData.toString().getBytes(Charset.forName("UTF-8")));
		InputStream inputStream = conn.getInputStream();
        
		String response = fachada.readStream(inputStream);
        Log.d(TAG, response);
        
        JSONObject json = new JSONObject(response);
        
        return json;
	}
}
