package com.http.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Itens do menu lateral da TelaHome, uma linha por rótulo.
 */
public class PageAdapterHome extends ArrayAdapter<String> {

	/**
	 * One plain text row per label, in the list's own order.
	 */
	public PageAdapterHome(Context context, List<String> lista) {
		super(context, android.R.layout.simple_list_item_1, lista);
	}
}
