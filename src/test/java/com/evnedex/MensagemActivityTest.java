/*
 * Exercises the random-message screen. The shown text must come from Mensagens.MENSAGENS_LIST,
 * tapping must change it, and sharing must copy the shown text to the clipboard and offer it
 * through a chooser that wraps an ACTION_SEND. The second test uses real text measurement to check
 * that the longest message fits in its scroll view and can be scrolled to its last line.
 */
package com.evnedex;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvinia.tercodamisericordia.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Texto medido de verdade, para que as linhas quebrem como num aparelho
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MensagemActivityTest {

    @Test
    public void mostraUmaMensagemTrocaAoTocarECompartilhaAMostrada() {
        MensagemActivity tela = Robolectric.buildActivity(MensagemActivity.class, new Intent(getApplication(), MensagemActivity.class)).setup().get();
        List<String> mensagens = Arrays.asList(Mensagens.MENSAGENS_LIST);
        TextView texto = tela.findViewById(R.id.tvMsg);
        String primeira = texto.getText().toString();
        assertTrue(mensagens.contains(primeira));

        // a escolha pode repetir, mas não 50 vezes seguidas entre dezenas de mensagens
        for (int i = 0; i < 50 && texto.getText().toString().equals(primeira); i++) {
            tela.findViewById(R.id.tvMsgAleatoria).performClick();
        }
        String mostrada = texto.getText().toString();
        assertNotEquals(primeira, mostrada);
        assertTrue(mensagens.contains(mostrada));

        tela.findViewById(R.id.btCompartilha).performClick();
        // The clipboard must hold exactly the displayed text.
        ClipData copiado = ((ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals(mostrada, copiado.getItemAt(0).getText().toString());
        Intent escolha = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals(mostrada, envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aMensagemMaisLongaSeLeInteiraNaMetadeDaTela() {
        MensagemActivity tela = Robolectric.buildActivity(MensagemActivity.class, new Intent(getApplication(), MensagemActivity.class)).setup().get();
        TextView texto = tela.findViewById(R.id.tvMsg);
        String longa = "";
        // Picks the longest message by character count. Only a strictly longer message replaces
        // the current one, so ties keep the earlier message.
        for (String mensagem : Mensagens.MENSAGENS_LIST) {
            longa = mensagem.length() > longa.length() ? mensagem : longa;
        }
        texto.setText(longa);
        // Idling runs the layout pass after setText, so the heights read below are real.
        shadowOf(Looper.getMainLooper()).idle();

        View area = tela.findViewById(R.id.layoutMensagem);
        // The text view's direct parent is the scrolling container.
        View rolagem = (View) texto.getParent();
        // Asking to scroll by the full text height overshoots, and the scroll is clamped at its
        // maximum.
        rolagem.scrollTo(0, texto.getHeight());
        // The text is taller than the area, so the message only fits because it scrolls.
        assertTrue(texto.getHeight() > area.getHeight());
        // The view is as tall as its laid-out text, so no lines are clipped.
        assertEquals(texto.getLayout().getHeight(), texto.getHeight());
        // At maximum scroll, the visible bottom meets the text's bottom, so the last line can be
        // reached.
        assertEquals(texto.getBottom(), rolagem.getScrollY() + rolagem.getHeight());
    }
}
