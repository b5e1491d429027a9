/*
 * Options screen that binds three checkboxes to the 15:00 reminder, 03:00 reminder and messages
 * flags of Configuracao, and saves each change at once through Fachada. It also offers a share
 * button and a link button and shows a banner ad. It preloads an interstitial that is displayed on
 * back and closes the screen when dismissed. A Banco is opened in onCreate and closed in onStop.
 * Toggling the second or third checkbox restarts ServiceTerco so its alarms are set up again.
 */
package com.cyvinia.tercodamisericordia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.core.Fachada;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.http.dao.Banco;
import com.http.dao.Configuracao;

public class OpcoesActivity extends Activity {
	private Banco banco;
	private CheckBox cheqNotific;
	private CheckBox cheqNotific2;
	private CheckBox cheqNotific3;
	/**
	 * A single Configuracao loaded in onCreate; each listener edits this same object and saves it
	 * whole, so changes from one box are kept when another is toggled.
	 */
	private Configuracao config;
	private Fachada fachada;
	private AdView adView;
	/**
	 * Loaded once in onCreate; only shown from onKeyDown, and its close callback finishes the
	 * activity.
	 */
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opcoes);

		if(getActionBar()!=null){
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		fachada=new Fachada();
		ImageView imageShare=(ImageView) findViewById(R.id.imageViewShare); 
		imageShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// Shares a fixed text with the store link through any app that accepts plain text.
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Baixe o app O Terço da Misericórdia clique no link: https://play.google.com/store/apps/details?id=com.cyvinia.tercodamisericordia&hl=pt_BR");
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
		
		interstitial = new InterstitialAd(this);

        // Insira o ID da sua Unidade de Anúncio do AdMob
        interstitial.setAdUnitId(fachada.getAdsInterticial());

        // Crie um AdRequest e o Anuncie
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);
        
        // The listener is attached after loadAd, but it only reacts to onAdClosed, which cannot
        // fire before the ad is shown.
        interstitial.setAdListener(new AdListener() {
	        	@Override
	        	public void onAdClosed() {
	        		finish();
	        	}
        	});
		
		adView= new AdView(this);
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(fachada.getAdsBanner());
	    LinearLayout layout = (LinearLayout)findViewById(R.id.linear2);
	    layout.addView(adView);
	    // Requests from the emulator are flagged as test requests so it receives test ads.
	    AdRequest adRequest = new AdRequest.Builder().
	    		addTestDevice(AdRequest.DEVICE_ID_EMULATOR). //Emulador
	    		addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").
	    		build();
	    adView.loadAd(adRequest);

		banco=new Banco(this);
		banco.openBanco();

		// Read before the checkboxes are set up so they can start from the stored values.
		config=fachada.getConfig(this);

		ImageButton btHotmart=(ImageButton) findViewById(R.id.btHotmart);
		btHotmart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("https://play.google.com/store/apps/details?id=com.cyvinia.devocionario"));
				startActivity(browserIntent);
			}
		});

		cheqNotific=(CheckBox) findViewById(R.id.cheqNotific);
		cheqNotific2=(CheckBox) findViewById(R.id.cheqNotif2);
		cheqNotific3=(CheckBox) findViewById(R.id.cheqNotif3);


		// Each flag is stored as an int: 1 checks the box, any other value leaves it unchecked.
		cheqNotific.setChecked(config.getNotificacao()==1?true:false);
		cheqNotific2.setChecked(config.getNotificacaoMadruga()==1?true:false);
		cheqNotific3.setChecked(config.getNotificacaoMsgs()==1?true:false);

		// Unlike the other two boxes, this one does not restart ServiceTerco after saving.
		cheqNotific.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// By the time onClick runs the box has already toggled, so isChecked is its new
				// state, which is written as 1 or 0 and saved immediately.
				if(cheqNotific.isChecked()){
					cheqNotific.setChecked(true);
					config.setNotificacao(1);
					fachada.salvaConfig(OpcoesActivity.this,config);
				}else{
					cheqNotific.setChecked(false);
					config.setNotificacao(0);
					fachada.salvaConfig(OpcoesActivity.this,config);
				}
			}
		});

		cheqNotific2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(cheqNotific2.isChecked()){
					cheqNotific2.setChecked(true);
					config.setNotificacaoMadruga(1);
					fachada.salvaConfig(OpcoesActivity.this,config);
				}else{
					cheqNotific2.setChecked(false);
					config.setNotificacaoMadruga(0);
					fachada.salvaConfig(OpcoesActivity.this,config);
				}
				//Reinicializa o serviço
				stopService(new Intent(OpcoesActivity.this, ServiceTerco.class));
				// Starting again after the stop makes onStartCommand run on a new instance, which
				// calls iniciaAlarm for both hours; its alarmExist check leaves alarms already
				// registered in place.
				startService(new Intent(OpcoesActivity.this, ServiceTerco.class));
			}
		});
		
		cheqNotific3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(cheqNotific3.isChecked()){
					cheqNotific3.setChecked(true);
					config.setNotificacaoMsgs(1);
					fachada.salvaConfig(OpcoesActivity.this,config);
				}else{
					cheqNotific3.setChecked(false);
					config.setNotificacaoMsgs(0);
					fachada.salvaConfig(OpcoesActivity.this,config);
				}
				//Reinicializa o serviço
				stopService(new Intent(OpcoesActivity.this, ServiceTerco.class));
				startService(new Intent(OpcoesActivity.this, ServiceTerco.class));
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.opcoes, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;

		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onStop() {
		banco.closeBanco();
		super.onStop();
	}

	/** Chamado se um aplicativo interior do aplicativo (Activity) está ficando visível na tela. */
	@Override
	public void onResume() {
		super.onResume();
		// Forwards the activity lifecycle to the banner so it pauses and resumes ad refresh with
		// the screen.
		if (adView != null) {
			adView.resume();
		}
	}

	/** Chamado antes de um Activity está em qualquer coisa que faz outro Activity entrar em foco. */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Chamado antes do Removida Activity por um outro activity .*/
	@Override
	public void onDestroy() {
		if (adView != null) {
			// Releases the banner's resources before the activity is torn down.
			adView.destroy();
		}
		super.onDestroy();
	}

	public void displayInterstitial() {
	     // If Ads are loaded, show Interstitial else show nothing.
	     if (interstitial.isLoaded()) {
	         interstitial.show();
	     }
	 }
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back shows the interstitial only if it is loaded; the event still goes to super, so
		// default back handling also runs.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			displayInterstitial();
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
