/*
 * Drives the e-mail screen through its form in Robolectric. A helper fills the subject and message
 * fields and clicks send, and the two tests check what follows. A filled form must start an
 * ACTION_SEND intent carrying the subject, one fixed recipient and text that begins with the
 * message, and then the activity must finish. An empty field must instead show a toast naming it,
 * start nothing and leave the screen open.
 */
package com.cyvinia.tercodamisericordia;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {

    /**
     * Builds a new activity through its full lifecycle on each call, so every case starts with
     * empty fields and its own queue of started activities.
     */
    private EmailActivity envia(String assunto, String mensagem) {
        EmailActivity tela = Robolectric.buildActivity(EmailActivity.class, new Intent(getApplication(), EmailActivity.class)).setup().get();
        ((EditText) tela.findViewById(R.id.editEmailAss)).setText(assunto);
        ((EditText) tela.findViewById(R.id.editEmailMess)).setText(mensagem);
        tela.findViewById(R.id.btnEnviar).performClick();
        return tela;
    }

    @Test
    public void assuntoEMensagemVaoParaOAppDeEmailEATelaFecha() {
        EmailActivity tela = envia("Pedido de oração", "Rezem pela minha família");
        Intent email = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Pedido de oração", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{"suporte@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The check uses startsWith rather than equals, so the body may carry text appended after
        // the typed message.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Rezem pela minha família"));
        assertTrue(tela.isFinishing());
    }

    @Test
    public void camposVaziosSaoNomeadosNoAvisoENadaEEnviado() {
        // There are three cases: both fields empty, only the message empty, and only the subject
        // empty. The toast must mention "Assunto" exactly when the subject is empty and "Mensagem"
        // exactly when the message is.
        for (String[] caso : new String[][]{{"", ""}, {"Assunto dado", ""}, {"", "Mensagem dada"}}) {
            EmailActivity tela = envia(caso[0], caso[1]);
            String aviso = ShadowToast.getTextOfLatestToast();
            assertEquals(caso[0].isEmpty(), aviso.contains("Assunto"));
            assertEquals(caso[1].isEmpty(), aviso.contains("Mensagem"));
            assertNull(shadowOf(tela).getNextStartedActivity());
            assertFalse(tela.isFinishing());
        }
    }
}
