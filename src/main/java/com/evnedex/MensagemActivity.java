/*
 * Shows one random message from Mensagens.MENSAGENS_LIST in a block sized to half the screen
 * height, under a banner ad, with the screen kept on. Tapping tvMsgAleatoria draws another
 * message. The share button copies the current text to the clipboard and opens a chooser to send
 * it.
 */
package com.evnedex;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.Fachada;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyvinia.tercodamisericordia.R;

import java.util.Random;

public class MensagemActivity extends Activity{
	private TextView tvMsg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must come before setContentView, which fixes the window features; after it the call
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mensagem);
		
		Fachada fachada=new Fachada();
		
		AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(fachada.getAdsBannerTelaMensgens());
        LinearLayout layout = (LinearLayout)findViewById(R.id.linear);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(
                AdRequest.DEVICE_ID_EMULATOR).build();
        // Only the emulator is flagged as a test device here.
        adView.loadAd(adRequest);
		
		
		
		tvMsg=(TextView) findViewById(R.id.tvMsg);
        TextView tvAnterior=(TextView) findViewById(R.id.tvMsgAleatoria);
        ImageButton btComp=(ImageButton) findViewById(R.id.btCompartilha);
        LinearLayout layoutMensagem=(LinearLayout) findViewById(R.id.layoutMensagem);
        
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        
        // Pixel height of the default display; e.g. 1920 gives a message block 960 pixels tall.
        int height = size.y;
                
        ViewGroup.LayoutParams param = layoutMensagem.getLayoutParams();
        // Changed in onCreate, before the first layout pass, so the new height is used when the
        // view is measured.
        param.height = height/2;
        
        tvMsg.setText(escolheMensagen());
        
        btComp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String textoCopiar=tvMsg.getText().toString();
				
				//Copia para área de transferência
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				// Copies to the clipboard as well as sharing, so the text can be pasted even if
				// the chooser is cancelled.
				ClipData clip = ClipData.newPlainText("label", textoCopiar);
				clipboard.setPrimaryClip(clip);
				
				//Compartilha
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, textoCopiar);
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Compartilhar"));
			}
        });
        
        tvAnterior.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tvMsg.setText(escolheMensagen());
			}
		});
    }
	
	public String escolheMensagen(){
		Random rand=new Random();
		// Each draw is independent, so the same message can come up twice in a row; an empty list
		// makes nextInt throw IllegalArgumentException.
		return Mensagens.MENSAGENS_LIST[rand.nextInt(Mensagens.MENSAGENS_LIST.length)];
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mensagem, menu);
		return true;
	}
}
