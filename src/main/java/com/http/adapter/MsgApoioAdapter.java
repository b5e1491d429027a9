/*
 * Lists MensagemReservada items as rows showing the sender name and a bubble icon, yellow when
 * isExibida is false and blue otherwise.
 */
package com.http.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.http.entities.MensagemReservada;
import com.cyvinia.tercodamisericordia.R;

import java.util.ArrayList;

public class MsgApoioAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * Held by reference, so changes the caller makes to its list appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList <MensagemReservada> listMsg;

	public MsgApoioAdapter(Context context, ArrayList <MensagemReservada> listMsg)
	{
		inflater = LayoutInflater.from(context);
		this.listMsg = listMsg;
	}

	@Override
	public int getCount()
	{
		return listMsg.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return listMsg.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		MensagemReservada msg = listMsg.get(position);
		
		View currentView = view;
		
		if (currentView == null)
		{
			currentView = inflater.inflate(R.layout.msg_apoio_adapter, parent,false);
		}

		ViewHolder viewHolder = new ViewHolder(currentView);
		// Reset to blue first, because a recycled row may still carry the yellow icon from another
		// message.
		viewHolder.mImage.setImageResource(R.drawable.ic_chat_bubble_outline_blue_24px);
		
		// Unread messages get the highlighted bubble
		if (!msg.isExibida())
		{
			viewHolder.mImage.setImageResource(R.drawable.ic_chat_bubble_yellow_24px);
		}
		
		viewHolder.mTvNome.setText(msg.getUsuNome());
		return currentView;
	}

	private class ViewHolder
	{
		private TextView mTvNome;
		private ImageView mImage;

		ViewHolder(View v)
		{
			mTvNome = (TextView) v.findViewById(R.id.tv_usuario);
			mImage = (ImageView) v.findViewById(R.id.imageViewApoio);			
		}
	}
}
