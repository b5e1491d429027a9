package com.cyvinia.tercodamisericordia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.Servidor;

/**
 * O início do app no seu host, o Robolectric: sobe o substituto do servidor, aponta o app para
 * ele, abre a atividade de entrada do manifesto e imprime o que a tela mostra.
 * Rode com: mvn -q test -Dtest=Inicio
 */
@RunWith(RobolectricTestRunner.class)
public class Inicio {

    @Test
    public void inicia() throws Exception {
        Servidor servidor = Servidor.inicia("1.0");
        // These properties point the app at the local server and must be set before the entry
        // activity is built.
        System.setProperty("tm.urlBase", servidor.getUrlBase());
        System.setProperty("tm.urlLoja", servidor.getUrlLoja());
        // The entry activity comes from the manifest's launcher intent instead of being named, so
        // this follows whatever the launcher is.
        Intent entrada = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> entradaClasse = Class.forName(entrada.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity tela = Robolectric.buildActivity(entradaClasse, entrada).setup().get();
        System.out.println("== " + tela.getTitle());
        imprime(tela.getWindow().getDecorView());
        servidor.para();
    }

    /**
     * Walks the view tree depth first and prints every shown TextView, which includes buttons and
     * edit fields since they extend it.
     */
    private static void imprime(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprime(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
