package com.cyvinia.tercodamisericordia;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.core.Fachada;

/**
 * Collects a subject and a message and hands them to an email app addressed to support.
 */
public class EmailActivity extends Activity {

	private EditText edtAssunt;
	private EditText edtMessag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email);
		if(getActionBar()!=null){
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		//Chama do metodo de envio de mensagem
		Button btEnviar=(Button) findViewById(R.id.btnEnviar);
		edtAssunt=(EditText) findViewById(R.id.editEmailAss);
		edtMessag=(EditText) findViewById(R.id.editEmailMess);

		btEnviar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String [] email={"suporte@app.example"};
				String mensagem="Preencha os seguintes campos \n"; //Mensagem que vai aparecer quando não preencher todos os campos.

				if(edtAssunt.getText().toString().isEmpty()){
					mensagem=mensagem+"Assunto\n";			
				}

				if(edtMessag.getText().toString().isEmpty()){
					mensagem=mensagem+"Mensagem\n";
				}

				// Sends only when both fields are filled; otherwise the toast lists each empty
				// field on its own line.
				if(edtAssunt.getText().toString().isEmpty()==false && edtMessag.getText().toString().isEmpty()==false){
					sendMessage(email);
				}else{
					Toast.makeText(EmailActivity.this, mensagem, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Metodo para enviar mensagem
	 */
	private void sendMessage(String [] email){

		try {
			Intent emailIntent = new Intent(Intent.ACTION_SEND);

			emailIntent.putExtra(Intent.EXTRA_EMAIL, email); // Coloca o email do destinatario na intent

			emailIntent.putExtra(Intent.EXTRA_SUBJECT, edtAssunt.getText().toString()); // Coloca o assunto a ser enviado na intent.

			emailIntent.setType("plain/text"); //Tipo de texto a ser enviado

			//Texto do email 
			String txt=edtMessag.getText().toString()+
					"\n"+Build.MODEL+"\n "+
					getResources().getString(R.string.version)+"\n "+
					getResources().getString(R.string.app_name);

			emailIntent.putExtra(Intent.EXTRA_TEXT, txt); //Adiciona o texto na intent.

			startActivity(emailIntent); //Inicializa a ação
		} catch (Exception e) {
			Fachada fachada=new Fachada();
			fachada.showMessage(this, getString(R.string.vc_nao_possui_gerenciador_email));
		}
		// Closes the screen whether the send succeeded or not.
		finish();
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
}
