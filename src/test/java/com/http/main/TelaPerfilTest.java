/*
 * Robolectric tests for TelaPerfil. The first test checks the fields shown for the user that
 * cadastra registered and loga stored, then edits all five. It picks a photo by answering a
 * simulated ACTION_PICK and saves. It then checks the server fields, the uploaded image, the
 * stored user, the device copy of the photo and the jump to TelaHome. The second test shows that a
 * blank name is rejected before anything is sent.
 */
package com.http.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.cyvinia.tercodamisericordia.R;
import com.http.entities.Constantes;
import com.http.entities.Usuario;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelaPerfilTest extends Ambiente {

    private EditText campo(Activity tela, int id) {
        return (EditText) tela.findViewById(id);
    }

    @Test
    public void mostraOPerfilESalvaCamposEFotoNoServidorENoAparelho() throws Exception {
        Usuario maria = cadastra("maria@exemplo.com", "Maria", "");
        loga(maria);
        TelaPerfil tela = Robolectric.buildActivity(TelaPerfil.class).setup().get();
        assertEquals("Maria", campo(tela, R.id.edtNome).getText().toString());
        assertEquals("Recife", campo(tela, R.id.edtCidade).getText().toString());
        assertEquals("PE", campo(tela, R.id.edtEstado).getText().toString());
        assertEquals("Brasil", campo(tela, R.id.edtPais).getText().toString());
        assertEquals("Santa Faustina", campo(tela, R.id.edtDevotoDe).getText().toString());

        campo(tela, R.id.edtNome).setText("Maria José");
        campo(tela, R.id.edtCidade).setText("Lisboa");
        campo(tela, R.id.edtEstado).setText("LX");
        campo(tela, R.id.edtPais).setText("Portugal");
        campo(tela, R.id.edtDevotoDe).setText("São João Paulo II");

        tela.findViewById(R.id.imageViewPerfil).performClick();
        ShadowActivity.IntentForResult escolha = shadowOf(tela).getNextStartedActivityForResult();
        assertEquals(Constantes.SELECT_PHOTO, escolha.requestCode);
        assertEquals(Intent.ACTION_PICK, escolha.intent.getAction());
        assertEquals("image/*", escolha.intent.getType());
        // An 8x8 PNG is registered as the stream behind a content Uri, so the screen can open and
        // decode a real image from the result.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri foto = Uri.parse("content://galeria/foto/1");
        shadowOf(context.getContentResolver()).registerInputStream(foto, new ByteArrayInputStream(png.toByteArray()));
        // The result is delivered with RESULT_OK and the picked Uri as the intent data, matched to
        // the original request intent.
        shadowOf(tela).receiveResult(escolha.intent, Activity.RESULT_OK, new Intent().setData(foto));

        tela.findViewById(R.id.btnSalvar).performClick();
        idle();

        Usuario noServidor = fachada.getUsuarioPorId(maria.getId());
        assertEquals("Maria José", noServidor.getNome());
        assertEquals("Lisboa", noServidor.getCidade());
        assertEquals("LX", noServidor.getEstado());
        assertEquals("Portugal", noServidor.getPais());
        assertEquals("São João Paulo II", noServidor.getDevotoDe());
        // The photo is expected at images/<email>.png on the test server, and a 200 response shows
        // it was uploaded.
        URL imagem = new URL(servidor.getUrlBase() + "images/maria@exemplo.com.png");
        assertEquals(200, ((HttpURLConnection) imagem.openConnection()).getResponseCode());
        // The user saved on the device must also carry the new city, not only the server copy.
        assertEquals("Lisboa", ((Usuario) fachada.load(context, "usuario")).getCidade());
        // loadFromSdCard finds a local copy of the photo under the user's email.
        assertNotNull(fachada.loadFromSdCard("maria@exemplo.com", ""));
        assertEquals(TelaHome.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nomeVazioAvisaENadaEEnviado() throws Exception {
        Usuario maria = cadastra("maria@exemplo.com", "Maria", "");
        loga(maria);
        TelaPerfil tela = Robolectric.buildActivity(TelaPerfil.class).setup().get();
        // A name made only of spaces counts as empty. The city is also edited, so Recife still
        // being on the server proves nothing was sent.
        campo(tela, R.id.edtNome).setText("  ");
        campo(tela, R.id.edtCidade).setText("Lisboa");
        tela.findViewById(R.id.btnSalvar).performClick();
        idle();

        assertEquals("O nome é obrigatório", ShadowToast.getTextOfLatestToast());
        assertEquals("Recife", fachada.getUsuarioPorId(maria.getId()).getCidade());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }
}
