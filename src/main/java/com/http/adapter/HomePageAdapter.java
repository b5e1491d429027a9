/*
 * Backs a two-tab pager. Position 0 builds a MensagemPbFragment and every other position builds a
 * MensagensDeApoioFragment. The tab count and the titles both come from TITULOS, so the array's
 * order must match the branch in getItem.
 */
package com.http.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.http.main.MensagemPbFragment;
import com.http.main.MensagensDeApoioFragment;

/**
 * As duas abas da TelaHome: os pedidos de oração públicos e as mensagens reservadas.
 */
public class HomePageAdapter extends FragmentPagerAdapter {

	private static final String[] TITULOS = { "Pedidos de oração", "Mensagens reservadas" };

	public HomePageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 is the only special case, so growing TITULOS beyond two entries would show
		// extra tabs that all repeat the second fragment.
		return position == 0 ? new MensagemPbFragment() : new MensagensDeApoioFragment();
	}

	@Override
	public int getCount() {
		return TITULOS.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITULOS[position];
	}
}
