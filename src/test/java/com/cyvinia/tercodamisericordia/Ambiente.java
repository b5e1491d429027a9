package com.cyvinia.tercodamisericordia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.core.Fachada;
import com.http.entities.Usuario;
import com.jalnelin.MyGcmListenerService;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import servidor.Servidor;

/**
 * Base dos testes que passam pelo servidor: inicia o substituto do servidor, aponta o app para
 * ele e roda as AsyncTasks na hora; também faz a parte do host de push.
 */
public abstract class Ambiente {

    protected Servidor servidor;
    protected Context context;
    protected Fachada fachada = new Fachada();

    @Before
    public void iniciaServidor() throws Exception {
        // A fresh server for each test, stopped by para() in @After.
        servidor = Servidor.inicia("1.0");
        // Set before each test so the app's requests go to this test's server.
        System.setProperty("tm.urlBase", servidor.getUrlBase());
        System.setProperty("tm.urlLoja", servidor.getUrlLoja());
        // AsyncTask background work runs inline on the calling thread. onPostExecute still waits
        // for idle() on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void paraServidor() {
        servidor.para();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cria o usuário no servidor, com o regid dado, e o devolve já com o id. */
    protected Usuario cadastra(String email, String nome, String regid) throws Exception {
        Usuario usuario = new Usuario(nome, "Recife", "PE", email, "segredo1", "Santa Faustina");
        usuario.setPais("Brasil");
        usuario.setRegId(regid);
        // The reply carries the new id under novoId. getInt throws if it is absent, which fails
        // the test.
        usuario.setId(fachada.cadastraUsuarioOuAltera(usuario, null).getInt("novoId"));
        return usuario;
    }

    /** O usuário fica logado neste aparelho, como a TelaLogin o deixa. */
    protected void loga(Usuario usuario) throws Exception {
        fachada.salva(context, usuario, "usuario");
        fachada.salva(context, true, "isLogado");
    }

    /** Entrega ao MyGcmListenerService os pushes que o servidor guardou para este regid. */
    protected void entregaPushes(String regid) {
        // Each stored push becomes one RECEIVE intent with its data as string extras, handled by a
        // freshly built service.
        for (Map<String, String> dados : servidor.pushesPara(regid)) {
            Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
            for (Map.Entry<String, String> dado : dados.entrySet()) {
                intent.putExtra(dado.getKey(), dado.getValue());
            }
            Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
        }
        // Idles once after all pushes, so the main-thread work they posted runs before the test
        // checks anything.
        idle();
    }
}
