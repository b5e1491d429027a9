package com.cyvinia.tercodamisericordia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.evnedex.MensagemActivity;
import com.http.main.TelaHome;

/**
 * Tela principal: leva ao terço, à mensagem do dia, à comunidade, às opções e ao contato, e inicia
 * o ServiceTerco para que os alarmes diários existam desde a primeira execução.
 */
public class PrincipalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_principal);

		// Runs on every onCreate, rotations included, so ServiceTerco receives a start request
		// each time this screen is built, not only on first install.
		startService(new Intent(this, ServiceTerco.class));

		abreAoClicar(R.id.btTerco, TercoActivity.class);
		abreAoClicar(R.id.btMensagem, MensagemActivity.class);
		abreAoClicar(R.id.btComunidade, TelaHome.class);
		abreAoClicar(R.id.btOpcoes, OpcoesActivity.class);
		abreAoClicar(R.id.btContato, EmailActivity.class);
	}

	/**
	 * Each button opens its screen on top of this one. This screen is never finished here, so Back
	 * returns to it.
	 */
	private void abreAoClicar(int idBotao, final Class<? extends Activity> tela) {
		findViewById(idBotao).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PrincipalActivity.this, tela));
			}
		});
	}
}
