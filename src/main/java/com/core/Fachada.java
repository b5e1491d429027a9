/*
 * Gives the app's screens and services one object through which they reach the user, message,
 * configuration, file, image and utility helpers. It holds no fields, so instances are
 * interchangeable and share no state through it. Every method except showMessage forwards its
 * arguments to a helper and returns that helper's result unchanged. It creates a new DAO or
 * ImagensUtility per call, uses Persistencia.getInstance for saving and loading, and calls static
 * methods on Utils and BitmapUtility. Checked exceptions from the helpers are declared and passed
 * up, so callers decide how to handle them.
 */
package com.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.http.dao.Configuracao;
import com.http.dao.ConfiguracaoDao;
import com.http.dao.MensagemPuplicaDao;
import com.http.dao.MsgApoioBanco;
import com.http.dao.MsgApoioDao;
import com.http.dao.MsgPublicaBanco;
import com.http.dao.Persistencia;
import com.http.dao.UsuarioDao;
import com.http.entities.MensagemPublica;
import com.http.entities.MensagemReservada;
import com.http.entities.Usuario;
import com.http.utilitarios.BitmapUtility;
import com.http.utilitarios.ImagensUtility;
import com.http.utilitarios.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Can be created with new wherever needed, as MyGcmListenerService does on each received message;
 * with no fields and no constructor, creating one has no side effects.
 */
public class Fachada {

    /**
     * Forwards to a fresh UsuarioDao with wsMode passed through unchanged; the keys of the
     * returned JSONObject are whatever UsuarioDao builds, so callers must read them according to
     * that class.
     */
    public JSONObject cadastraUsuarioOuAltera(Usuario usu, String wsMode)
            throws IOException, JSONException {
        UsuarioDao usuDao = new UsuarioDao();
        return usuDao.cadastraUsuarioOuAltera(usu, wsMode);
    }

    /**
     * Passes email, senha and idFacebook straight through with no checks here, so null or empty
     * values reach UsuarioDao exactly as given.
     */
    public JSONObject autenticaUsuario(String email, String senha, String idFacebook)
            throws IOException, JSONException {
        UsuarioDao usuDao = new UsuarioDao();
        return usuDao.autenticaUsuario(email, senha, idFacebook);
    }

    public Usuario getUsuarioPorId(int id) throws IOException, JSONException {
        UsuarioDao usuDao = new UsuarioDao();
        return usuDao.getUsuarioPorId(id);
    }

    /**
     * The only method that does its own work: it shows msg as a long Toast, so it must be called
     * where UI can be shown, with a context that is still valid.
     */
    public void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

    }

    public Usuario jsonToUsuario(String json) throws JSONException {
        UsuarioDao usuDao = new UsuarioDao();
        return usuDao.jsonToUsuario(json);
    }

    /**
     * Saving and loading go through Persistencia.getInstance rather than a new object. To read
     * back what salva wrote, load must get the same nomeArquivo, as MyGcmListenerService does with
     * the name usuario.
     */
    public void salva(Context context, Object obj, String nomeArquivo) throws IOException {
        Persistencia persistencia = Persistencia.getInstance();
        persistencia.salva(context, obj, nomeArquivo);
    }

    /**
     * Returns Object, so callers cast the result themselves; a cast to the wrong type fails at the
     * caller with ClassCastException, not here.
     */
    public Object load(Context context, String nomeArquivo) throws ClassNotFoundException, IOException {
        Persistencia persistencia = Persistencia.getInstance();
        return persistencia.load(context, nomeArquivo);
    }

    public MensagemPublica jsonToMensagemPublica(String message) throws JSONException {
        MensagemPuplicaDao msgDao = new MensagemPuplicaDao();
        return msgDao.jsonToMensagemPublica(message);
    }

    public List<MensagemPublica> buscaMsgPublicas() throws IOException, JSONException {
        MensagemPuplicaDao msgDao = new MensagemPuplicaDao();
        return msgDao.buscaMsgPublicas();
    }

    public String readStream(InputStream inputStream) {
        return Utils.readStream(inputStream);
    }

    public boolean checkPlayServices(Activity act) {
        return Utils.checkPlayServices(act);
    }

    public JSONObject cadastraMensagemPublica(String msgPbMsg, int tblUsuarioId)
            throws IOException, JSONException {
        MensagemPuplicaDao msgDao = new MensagemPuplicaDao();
        return msgDao.cadastraMensagemPublica(msgPbMsg, tblUsuarioId);
    }

    /**
     * Uses MsgApoioDao rather than MensagemPuplicaDao, and passes msgRvMsg, tblUsuarioId and
     * msgRvSenderId in that order, so the argument order must match the DAO's signature.
     */
    public JSONObject cadastraMensagemReservada(String msgRvMsg, int tblUsuarioId, int msgRvSenderId)
            throws IOException, JSONException {
        MsgApoioDao dao = new MsgApoioDao();
        return dao.cadastraMensagemReservada(msgRvMsg, tblUsuarioId, msgRvSenderId);
    }

    public MensagemReservada jsonToMensagemApoio(String message) throws JSONException {
        MsgApoioDao dao = new MsgApoioDao();
        return dao.jsonToMensagemApoio(message);
    }

    public boolean isInternetconnected(Context context) {
        return Utils.isInternetconnected(context);
    }

    public void cancelaNotificacao(Context context, int idNotificacao) {
        Utils.cancelaNotificacao(context, idNotificacao);
    }

    public void playNotificationSound(Context context) {
        Utils.playNotificationSound(context);
    }

    /**
     * From here on, methods that take a Context build a MsgApoioBanco, MsgPublicaBanco or
     * ConfiguracaoDao on that context for each call, so no DAO instance is kept between calls in
     * this class.
     */
    public void insert(Context context, MensagemReservada mensagemReservada) {
        MsgApoioBanco dao = new MsgApoioBanco(context);
        dao.insert(mensagemReservada);
    }

    public void altera(Context context, MensagemReservada mensagemReservada) {
        MsgApoioBanco dao = new MsgApoioBanco(context);
        dao.altera(mensagemReservada);
    }

    public String formatDate(String data) {
        return Utils.formatDate(data);
    }

    public JSONObject recuperaSenha(String email) throws IOException, JSONException {
        UsuarioDao dao = new UsuarioDao();
        return dao.recuperaSenha(email);
    }

    public void deletaMensagemReservadaPorRemetente(Context context, int idRemetente) {
        MsgApoioBanco dao = new MsgApoioBanco(context);
        dao.deletaMensagemReservadaPorRemetente(idRemetente);
    }

    public ArrayList<MensagemReservada> listaPorRemetenteEReceptor(Context context, int idRemetente, int idReceptor) {
        MsgApoioBanco dao = new MsgApoioBanco(context);
        return dao.listaPorRemetenteEReceptor(idRemetente, idReceptor);
    }

    public ArrayList<MensagemReservada> listaPorRemetenteDiferenteDe(Context context, int idRemetente) {
        MsgApoioBanco dao = new MsgApoioBanco(context);
        return dao.listaPorRemetenteDiferenteDe(idRemetente);
    }

    public void mudaStatusExibidaParaTodasDaConversa(Context context, int idRemetente, int idReceptor) {
        MsgApoioBanco dao = new MsgApoioBanco(context);
        dao.mudaStatusExibidaParaTodasDaConversa(idRemetente, idReceptor);
    }

    /**
     * Unlike getUsuarioPorId, the block and unblock calls take ids as Strings and pass them on
     * without parsing.
     */
    public JSONObject bloqueiaUsuario(String idUsuario, String idBloqueado)
            throws IOException, JSONException {
        UsuarioDao usuDao = new UsuarioDao();
        return usuDao.bloqueiaUsuario(idUsuario, idBloqueado);
    }

    public List<Usuario> buscaUsuariosBloqueados(String idUsuario)
            throws IOException, JSONException {
        UsuarioDao usuDao = new UsuarioDao();
        return usuDao.buscaUsuariosBloqueados(idUsuario);
    }

    public JSONObject desbloqueiaUsuario(String idUsuario, String idBloqueado)
            throws IOException, JSONException {
        UsuarioDao usuDao = new UsuarioDao();
        return usuDao.desbloqueiaUsuario(idUsuario, idBloqueado);
    }

    public String trim(String txt) {
        return Utils.trim(txt);
    }

    /**
     * MyGcmListenerService uses this for the rezeiPorVc key and passes the result to
     * alteraMsgPublicaRezeiPorVc, while the message key goes through jsonToMensagemPublica and
     * insertMsgPublica.
     */
    public MensagemPublica jsonToMensagemPublicaRezeiPorVc(String message) throws JSONException {
        MensagemPuplicaDao dao = new MensagemPuplicaDao();
        return dao.jsonToMensagemPublicaRezeiPorVc(message);
    }

    public void insertMsgPublica(Context context, MensagemPublica mensagemPublica) {
        MsgPublicaBanco dao = new MsgPublicaBanco(context);
        dao.insert(mensagemPublica);
    }

    /**
     * MyGcmListenerService reverses the returned list in place and reads ids from it to delete
     * entries past its message limit.
     */
    public ArrayList<MensagemPublica> listaTodasMsgPublicas(Context context) {
        MsgPublicaBanco dao = new MsgPublicaBanco(context);
        return dao.listaTodas();
    }

    public void alteraMsgPublica(Context context, MensagemPublica mensagemPublica) {
        MsgPublicaBanco dao = new MsgPublicaBanco(context);
        dao.altera(mensagemPublica);
    }

    public void alteraMsgPublicaRezeiPorVc(Context context, MensagemPublica mensagemPublica) {
        MsgPublicaBanco dao = new MsgPublicaBanco(context);
        dao.alteraRezeiPorVc(mensagemPublica);
    }

    public void deletaMensagemPublicaPorID(Context context, int idMsgPb) {
        MsgPublicaBanco dao = new MsgPublicaBanco(context);
        dao.deletaMensagemPublicaPorID(idMsgPb);
    }

    /**
     * MyGcmListenerService reads getNotificacaoMsgs from this result, and only the value 1 lets it
     * raise a notification.
     */
    public Configuracao getConfig(Context context) {
        ConfiguracaoDao dao = new ConfiguracaoDao(context);
        return dao.getConfig();
    }

    public void salvaConfig(Context context, Configuracao config) {
        ConfiguracaoDao dao = new ConfiguracaoDao(context);
        dao.salvaConfig(config);
    }

    public JSONObject incrementaRezeiPorVoce(int msgPbId) throws IOException, JSONException {
        MensagemPuplicaDao msgDao = new MensagemPuplicaDao();
        return msgDao.incrementaRezeiPorVoce(msgPbId);
    }

    public void showMessageDialog(Context context, String message) {
        Utils.showMessageDialog(context, message);
    }

    /**
     * The four ad getters only forward to Utils methods whose names differ slightly from these, so
     * renaming either side means keeping this mapping in step.
     */
    public String getAdsBanner() {
        return Utils.getAdsBanner();
    }

    public String getAdsBannerTelaMensgens() {
        return Utils.getAdsBannerTelaMensagem();
    }

    public String getAdsInterticial() {
        return Utils.getAdsInterticical();
    }

    public String getAdsInterticialTerco() {
        return Utils.getAdsInterticicalTerco();
    }

    /**
     * The image methods build a new ImagensUtility on each call and the ones returning Bitmap or
     * File are final, so subclasses cannot change this forwarding.
     */
    public Intent getPickImageIntent() {
        ImagensUtility image = new ImagensUtility();
        return image.getPickImageIntent();
    }

    public final Bitmap redimensionaImagemPerfil(Activity ctx, Bitmap bmp) {
        ImagensUtility image = new ImagensUtility();
        return image.redimensionaImagemPerfil(ctx, bmp);
    }

    public final Bitmap adicionaBordaBranca(Bitmap bmp, int borderSize) {
        ImagensUtility image = new ImagensUtility();
        return image.adicionaBordaBranca(bmp, borderSize);
    }

    public final File saveImage(Bitmap finalBitmap, String email, String idFacebook) {
        ImagensUtility image = new ImagensUtility();
        return image.saveImage(finalBitmap, email, idFacebook);
    }

    public final Bitmap loadFromSdCard(String email, String idFacebook) {
        ImagensUtility image = new ImagensUtility();
        return image.loadFromSdCard(email, idFacebook);
    }

    /**
     * The only static member, so it can be called without creating a Fachada.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return BitmapUtility.bitmapToBytes(bitmap);
    }

    /**
     * currentVersion declares IOException while getLocalCurrentVersion declares none, so only the
     * first makes callers handle a checked exception.
     */
    public String currentVersion(Context ctx) throws IOException {
        return Utils.currentVersion(ctx);
    }

    public String getLocalCurrentVersion(Context context) {
        return Utils.getLocalCurrentVersion(context);
    }

    /**
     * Forwards cacheDir as given; final only stops this method from reassigning the parameter.
     */
    public void clearApplicationData(final File cacheDir) {
        Utils.clearApplicationData(cacheDir);
    }

}
