/*
 * Plays the chaplet screen with fake audio. Every clip is reported as 1000 ms long, and a
 * file-descriptor transform records which raw clip each MediaPlayer load used, so advancing the
 * looper clock maps to prayer steps. The tests read progress from bead images that turn visible.
 * They drive the drawer, the menu, the phone-call state and the back key, then check the recorded
 * clip order and when playback stops.
 */
package com.cyvinia.tercodamisericordia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TercoActivityTest {

    /**
     * Holds clip names in load order, filled by the transform that abreOTerco installs.
     */
    private final List<String> tocados = new ArrayList<>();
    private TercoActivity tela;

    @Before
    public void abreOTerco() throws IOException {
        Map<Long, String> clipes = new HashMap<>();
        Resources res = getApplication().getResources();
        // Keys each clip by its resource start offset, the value the transform receives, so each
        // load can be traced back to a resource name.
        for (int id : new int[]{R.raw.introducao, R.raw.eterno_pai, R.raw.pela_sua_dolorosa_paixao, R.raw.deus_santo}) {
            try (AssetFileDescriptor afd = res.openRawResourceFd(id)) {
                clipes.put(afd.getStartOffset(), res.getResourceEntryName(id));
            }
        }
        // Records the clip name and returns it as the data-source key, which the media info
        // provider then receives.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            tocados.add(clipes.get(offset));
            return clipes.get(offset);
        });
        // Reports every source with a 1000 ms duration and zero preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        tela = Robolectric.buildActivity(TercoActivity.class, new Intent(getApplication(), TercoActivity.class)).setup().get();
    }

    private void passa(long ms) {
        // Advances the fake main-looper clock. Completion callbacks due within that span run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Counts visible views whose ids are named imagem1 to imagemN, resolving each id by name at
     * run time.
     */
    private int marcadas(String imagem, int total) {
        int n = 0;
        for (int i = 1; i <= total; i++) {
            if (tela.findViewById(tela.getResources().getIdentifier(imagem + i, "id", tela.getPackageName())).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    private void escolheNaGaveta(int posicao) {
        ListView gaveta = tela.findViewById(R.id.left_drawer);
        shadowOf(gaveta).populateItems();
        // populateItems lays out the rows so that getChildAt(posicao) returns a view to click.
        gaveta.performItemClick(gaveta.getChildAt(posicao), posicao, posicao);
    }

    @Test
    public void rezaOTercoInteiroEVoltaATelaPrincipal() {
        // introdução, duas dezenas, e da terceira o Eterno Pai e quatro contas
        for (int i = 0; i < 1 + 22 + 1 + 3; i++) passa(1000);
        assertEquals(3, marcadas("imageCrossDolor", 5));
        assertEquals(4, marcadas("imageBallDolor", 10));

        // The full chaplet is 1 + 5 × 11 + 1 = 57 clips, and 27 + 40 = 67 passes leave slack to
        // reach the end.
        for (int i = 0; i < 40; i++) passa(1000);
        List<String> esperado = new ArrayList<>(List.of("introducao"));
        for (int d = 0; d < 5; d++) {
            esperado.add("eterno_pai");
            esperado.addAll(Collections.nCopies(10, "pela_sua_dolorosa_paixao"));
        }
        esperado.add("deus_santo");
        assertEquals(esperado, tocados);
        // After the last clip the screen must start PrincipalActivity and finish.
        assertEquals(PrincipalActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tela.isFinishing());
    }

    @Test
    public void gavetaMenuChamadaEVoltarControlamOAudio() throws IOException {
        // Picking drawer position 3 loads only the introduction and an Eterno Pai clip, and three
        // crosses show.
        escolheNaGaveta(3);
        passa(100);
        assertEquals(List.of("introducao", "eterno_pai"), tocados);
        assertEquals(3, marcadas("imageCrossDolor", 5));

        // The next menu item moves on to the first bead clip within 300 ms.
        shadowOf(tela).clickMenuItem(R.id.next);
        passa(300);
        assertEquals("pela_sua_dolorosa_paixao", tocados.get(2));

        ShadowTelephonyManager tel = shadowOf((TelephonyManager) tela.getSystemService(Context.TELEPHONY_SERVICE));
        // The user pauses, and then a call rings and ends.
        shadowOf(tela).clickMenuItem(R.id.pause);
        tel.setCallState(TelephonyManager.CALL_STATE_RINGING);
        tel.setCallState(TelephonyManager.CALL_STATE_IDLE);
        passa(5000);
        // pausado pelo usuário, nem o fim de uma chamada retoma
        assertEquals(3, tocados.size());
        // A second pause click resumes playback, and one more clip loads within a second.
        shadowOf(tela).clickMenuItem(R.id.pause);
        passa(1000);
        assertEquals(4, tocados.size());

        // A ringing call holds playback without a user pause, and returning to idle resumes it
        // with the fifth clip.
        tel.setCallState(TelephonyManager.CALL_STATE_RINGING);
        passa(5000);
        assertEquals(4, tocados.size());
        tel.setCallState(TelephonyManager.CALL_STATE_IDLE);
        passa(1000);
        assertEquals(5, tocados.size());

        // Back stops audio: no clip loads in the next 5 s, and the activity finishes.
        tela.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        passa(5000);
        assertEquals(5, tocados.size());
        assertTrue(tela.isFinishing());

        // Runs the @Before again to build a new activity. Drawer position 7 must finish it at
        // once.
        abreOTerco();
        escolheNaGaveta(7);
        assertTrue(tela.isFinishing());
    }
}
