/*
 * Shows public messages as rows with the sender's photo, text, formatted date, name and a count of
 * people who prayed. The constructor loads the stored current user through Fachada. getView fills
 * a row, tags the photo and prayer icon with the row position, and attaches listeners that read
 * that tag back when clicked. The photo opens a dialog offering sender details, a private
 * conversation or, on the user's own message, deletion; the prayer icon asks for confirmation,
 * sends an increment in the background and updates the local copy. Because msg and mViewHolder are
 * shared fields, listeners re-read their message by position.
 */
package com.http.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.Fachada;
import com.http.entities.Constantes;
import com.http.entities.MensagemPublica;
import com.http.entities.Usuario;
import com.http.main.TelaMsgReservada;
import com.cyvinia.tercodamisericordia.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class MensagemAdapter extends BaseAdapter
{
	private Fachada fachada;
	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList <MensagemPublica> mListMsg = new ArrayList<>();
	/**
	 * Last message touched by getView or a listener; it is overwritten on every row and every
	 * click, so it only holds the right message during the call that set it.
	 */
	private MensagemPublica msg;
	/**
	 * Holder of the row being filled; configImageView reads it, so getView must assign it before
	 * calling that method.
	 */
	private ViewHolder mViewHolder;
	/**
	 * Current user loaded from storage; stays null if loading fails.
	 */
	private Usuario usuarioQueEnvia;

	private static final int CACHE_LIMIT = 50;

	public MensagemAdapter(Context context, ArrayList <MensagemPublica> listMsg)
	{
		inflater = LayoutInflater.from(context);
		this.mListMsg = listMsg;
		mContext = context;
		ProgressDialog pgd = new ProgressDialog(context);
		pgd.setTitle(context.getResources().getString(R.string.app_name));
		pgd.setMessage(mContext.getString(R.string.por_favor_aguarde));
		pgd.setCancelable(false);		
		fachada = new Fachada();

		try
		{
			// Reads the object saved under the "usuario" key; an IOException or
			// ClassNotFoundException is only logged and leaves usuarioQueEnvia null.
			usuarioQueEnvia = (Usuario) fachada.load(context,"usuario");
		}
		catch (IOException | ClassNotFoundException e)
		{
			e.printStackTrace();
		} 
	}

	@Override
	public int getCount()
	{
		return mListMsg.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return mListMsg.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		// The position doubles as the id, so ids shift when a message is removed.
		return arg0;
	}

	@Override
	public View getView(final int position, View currentView, ViewGroup parent)
	{
		msg = mListMsg.get(position);
		mViewHolder = null;
		View view = currentView;

		if (view == null)
		{
			view = inflater.inflate(R.layout.pedido_custom_adapter, parent,false);
		}

		// A new holder is built on every call, for fresh and recycled views alike, so each
		// findViewById runs again.
		mViewHolder = new ViewHolder(view);
		// Placeholder set before loading, so a recycled row does not keep showing the previous
		// sender's photo.
		mViewHolder.mImageViewPicture.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_foto_cadastro));

		// Photo URL is the picture base URL, a slash, the sender's e-mail and ".png"; NO_STORE
		// keeps these thumbnails out of Picasso's memory cache.
		Picasso.with(mContext)
		.load(Constantes.getUrlGetPicture() + "/" + msg.getUsuEmail() + ".png")
		.memoryPolicy(MemoryPolicy.NO_STORE)
		.into(mViewHolder.mImageViewPicture);
		

		mViewHolder.mTvMsg.setText(msg.getmMsgpbMsg());
		String data = fachada.formatDate(msg.getMsgpbData());		
		mViewHolder.mTvData.setText(data);
		int rezeiPorVc = msg.getmRezeiPorVc();
		configRezeiPorVc(mViewHolder.mTvRezaram, rezeiPorVc);		
		mViewHolder.mTvUsu.setText(msg.getUsuNome());
		// The tags carry the position to the click listeners, which run later, when msg may point
		// at another row.
		mViewHolder.mImageViewPicture.setTag(position);	
		mViewHolder.mImageViewRezei.setTag(position);
		mViewHolder.mImageViewRezei.setEnabled(true);
		// Must come after mViewHolder is assigned above, since it attaches the listener to that
		// holder's prayer icon.
		configImageView();

		mViewHolder.mImageViewPicture.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(final View view)
			{
				final Dialog dialog = new Dialog(mContext);
				dialog.setContentView(R.layout.msgpb_dialog);

				ImageView imageInfo, imageDialog, imageConversar, imageExcluir, imageClose; 
				imageInfo = (ImageView) dialog.findViewById(R.id.image_info);
				imageDialog = (ImageView) dialog.findViewById(R.id.imageViewDialog);
				imageConversar = (ImageView) dialog.findViewById(R.id.image_conversar);
				imageExcluir = (ImageView) dialog.findViewById(R.id.image_excluir);
				imageClose = (ImageView) dialog.findViewById(R.id.imageViewClose);

				// The clicked view is the photo, so its tag is the position set in getView.
				int posicao = (int) view.getTag();
				msg = mListMsg.get(posicao);

				Picasso.with(mContext)
				.load(Constantes.getUrlGetPicture() + "/" + msg.getUsuEmail() + ".png")
				.into(imageDialog);

				dialog.setTitle(msg.getUsuNome());
				// Defaults for another user's message: conversation allowed, delete disabled.
				imageExcluir.setEnabled(false);
				imageConversar.setEnabled(true);

				// The author may delete their own message but not start a conversation with themselves;
				// when the stored user could not be loaded, nobody counts as the author
				if (usuarioQueEnvia != null && msg.getTblUsuarioUsuId() == usuarioQueEnvia.getId())
				{
					imageExcluir.setEnabled(true);
					imageConversar.setEnabled(false);
				}

				imageClose.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						dialog.dismiss();						
					}

				});

				imageInfo.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						dialog.dismiss();

						int posicao = (int) view.getTag();
						msg = mListMsg.get(posicao);

						String regid = "";
						// Builds a user only to display its fields; the two empty strings fill
						// values the dialog never shows.
						Usuario usu = new Usuario(msg.getTblUsuarioUsuId(), msg.getUsuNome(), 
								regid, msg.getUsuCidade(), msg.getUsuEstado(), 
								msg.getUsuPais(), msg.getUsuEmail(), "", msg.getUsuDevotoDe());

						AlertDialog.Builder al = new AlertDialog.Builder(mContext);
						al.setNeutralButton(android.R.string.ok, null);
						al.setTitle(R.string.informacoes_usuario);
						String message = "Nome: " + usu.getNome() + "\nCidade : " + usu.getCidade() + 
								"\nEstado: " + usu.getEstado() + "\nPaís: " + usu.getPais() + 
								"\nDevoto de:  " + usu.getDevotoDe() + "\n";
								al.setMessage(message);
								al.show();
					}
				});

				imageConversar.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						dialog.dismiss();

						int posicao = (int) view.getTag();
						msg = mListMsg.get(posicao);

						// TelaMsgReservada receives the sender's id, name and e-mail plus the
						// public message id as extras.
						Intent intent = new Intent(mContext, TelaMsgReservada.class);
						intent.putExtra("id", msg.getTblUsuarioUsuId());
						intent.putExtra("nome", msg.getUsuNome());
						intent.putExtra("msg_pb_id", msg.getmMsgpbId());
						intent.putExtra("email", msg.getUsuEmail());
						mContext.startActivity(intent);
					}
				});

				imageExcluir.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						dialog.dismiss();

						int posicao = (int) view.getTag();
						// Deletes through Fachada first, then removes the row from mListMsg, which
						// is the same list object the constructor received, so the caller's list
						// shrinks too; after notifyDataSetChanged every later row moves up one
						// position.
						fachada.deletaMensagemPublicaPorID(mContext, mListMsg.get(posicao).getmMsgpbId());
						mListMsg.remove(posicao);
						notifyDataSetChanged();
					}


				});

				dialog.show();
			}

		});

		return view;
	}

	private void configImageView()
	{
		mViewHolder.mImageViewRezei.setOnClickListener(new OnClickListener()
		{			

			@Override
			public void onClick(final View v)
			{	
				AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
				alert.setTitle(mContext.getResources().getString(R.string.app_name));								
				alert.setMessage("Esta funcionalidade permite que os usuários vejam que outras pessoas rezaram por seus pedidos");
				alert.setNegativeButton("Ainda não rezei", null);
				alert.setPositiveButton("Rezei por esse pedido", new DialogInterface.OnClickListener()
				{					

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Without a connection nothing changes and only a warning is shown.
						if (fachada.isInternetconnected(mContext))
						{
							// v is the prayer icon, whose tag is the row position.
							int posicao = (int) v.getTag();
							msg = mListMsg.get(posicao);

							// The server increment runs in the background while the local count
							// rises at once; e.g. a count of 0 becomes 1, so after
							// notifyDataSetChanged the row switches from seja_o_primeiro_a_rezar
							// to pessoa_rezou.
							new IncrementaRezeiPorVc().execute(msg.getmMsgpbId());							
							fachada.showMessage(mContext,"Você rezou por esse pedido");
							msg.setmRezeiPorVc(msg.getmRezeiPorVc() + 1);
							fachada.alteraMsgPublica(mContext,msg);
							notifyDataSetChanged();
						}
						else
						{
							fachada.showMessage(mContext,mContext.getString(R.string.verifique_sua_conexao));
						}
					}
				});

				alert.show();														
			}
		});
	}

	/**
	 * Picks the label by count: exactly 1 uses pessoa_rezou, above 1 pessoas_rezaram with the
	 * number, 0 seja_o_primeiro_a_rezar; a negative count leaves the text empty.
	 */
	private void configRezeiPorVc(TextView tvRezaram, int rezeiPorVc)
	{		
		String txt = "";
		if (rezeiPorVc == 1)
		{			
			txt = mContext.getString(R.string.pessoa_rezou, rezeiPorVc);		
		}
		else if (rezeiPorVc > 1)
		{
			txt = mContext.getString(R.string.pessoas_rezaram, rezeiPorVc);						
		}
		else if (rezeiPorVc == 0)
		{
			txt = mContext.getString(R.string.seja_o_primeiro_a_rezar);						
		}
		tvRezaram.setText(txt);
	}

	private class ViewHolder
	{
		private TextView mTvMsg, mTvData, mTvUsu, mTvRezaram;
		private ImageView mImageViewPicture, mImageViewRezei;

		ViewHolder(View v)
		{
			mTvMsg = (TextView) v.findViewById(R.id.tv_custon_adapter);
			mTvRezaram = (TextView) v.findViewById(R.id.tv_rezaram);
			mImageViewRezei = (ImageView) v.findViewById(R.id.imageViewRezei);
			mTvData = (TextView) v.findViewById(R.id.tv_custom_data);
			mTvUsu = (TextView) v.findViewById(R.id.tv_custom_usuario);
			mImageViewPicture = (ImageView) v.findViewById(R.id.imageViewPicture);
		}
	}
	
	private class IncrementaRezeiPorVc extends AsyncTask<Integer, String, Void>{

		@Override
		protected Void doInBackground(Integer... params)
		{
			try
			{
				// Runs off the main thread with the message id in params[0]; network or JSON
				// failures are only logged, while the local count has already been raised.
				fachada.incrementaRezeiPorVoce(params[0]);
			}
			catch (IOException | JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}				
	}

}
