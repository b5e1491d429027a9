/*
 * Renders a private conversation as chat rows. Each MensagemReservada goes into the right-hand
 * text and second date when its sender id equals the user id given to the constructor, and into
 * the left-hand text and first date otherwise. Each row also clears the side it does not use and
 * hides that side's message.
 */
package com.http.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.core.Fachada;
import com.http.entities.MensagemReservada;
import com.cyvinia.tercodamisericordia.R;

import java.util.List;

public class TelaMSGReservadaAdapter extends BaseAdapter
{	
	private static final String TAG = "TelaMSGReservadaAdapter";
	private LayoutInflater inflater;	
	private List <MensagemReservada> mList;	
	/**
	 * Id compared with each message's sender id to choose the side.
	 */
	private int mUsuarioId;
	private Fachada fachada;

	public TelaMSGReservadaAdapter(Context context, List <MensagemReservada> list, int usuarioId)
	{
		inflater = LayoutInflater.from(context);
		this.mList = list;
		fachada = new Fachada();
		mUsuarioId = usuarioId;
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View currentView = convertView;

		if (currentView == null)
		{
			currentView = inflater.inflate(R.layout.msg_apoio_custom_adapter, parent,false);
		}

		final ViewHolder viewHolder = new ViewHolder(currentView);
		
		MensagemReservada msg = mList.get(position);
		int idUsuarioSener = msg.getMsgrvSenderId();		
		// Logs each row's sender name at debug level.
		Log.d(TAG, msg.getUsuNome());
		
		// Messages sent by this user go on the right, the others on the left
		if (idUsuarioSener == mUsuarioId)
		{
			viewHolder.mTvUsuarioDireita.setText(msg.getMsgrvMsg());
			viewHolder.mTvMsgData2.setText(fachada.formatDate(msg.getMsgrvData()));
			// The unused side is cleared, and its message hidden, because a recycled row may still
			// hold text and a date from a message on the other side.
			viewHolder.mTvUsuarioEsquerda.setText("");
			viewHolder.mTvMsgData1.setText("");
			viewHolder.mTvUsuarioEsquerda.setVisibility(View.INVISIBLE);
			viewHolder.mTvUsuarioDireita.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.mTvUsuarioEsquerda.setText(msg.getMsgrvMsg());
			viewHolder.mTvMsgData1.setText(fachada.formatDate(msg.getMsgrvData()));
			viewHolder.mTvUsuarioDireita.setText("");
			viewHolder.mTvMsgData2.setText("");
			viewHolder.mTvUsuarioDireita.setVisibility(View.INVISIBLE);
			viewHolder.mTvUsuarioEsquerda.setVisibility(View.VISIBLE);
		}

		return currentView;
	}
	
	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder
	{
		private TextView mTvUsuarioEsquerda, mTvUsuarioDireita, mTvMsgData1, mTvMsgData2;		

		ViewHolder(View v)
		{
			mTvUsuarioEsquerda = (TextView) v.findViewById(R.id.tv_msg_apoio_adapter_msg);
			mTvUsuarioDireita = (TextView) v.findViewById(R.id.tv_msg_apoio_adapter_msg2);
			mTvMsgData1 = (TextView) v.findViewById(R.id.tv_msg_data1);
			mTvMsgData2 = (TextView) v.findViewById(R.id.tv_msg_data2);
		}
	}
}
