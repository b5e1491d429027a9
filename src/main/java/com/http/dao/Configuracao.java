/*
 * Holds the three notification settings as integer flags that mirror the columns of the CONFIG
 * table, which ConfiguracaoDao reads and writes.
 */
package com.http.dao;

public class Configuracao {

	/**
	 * Used as a 0/1 flag. The constructor sets the defaults that getConfig returns when CONFIG has
	 * no rows.
	 */
	private int notificacao;
	private int notificacaoMadruga;
	private int notificacaoMsgs;

	public Configuracao() {
		//Padrão de notificar
		notificacao = 1;
		//Padrão de notificar de madruga
		notificacaoMadruga = 0;
		//Padrão de receber notificação de mensagens
		notificacaoMsgs = 1;
	}

	public int getNotificacaoMsgs() {
		return notificacaoMsgs;
	}

	public void setNotificacaoMsgs(int notificacaoMsgs) {
		this.notificacaoMsgs = notificacaoMsgs;
	}

	public int getNotificacao() {
		return notificacao;
	}

	public void setNotificacao(int notificacao) {
		this.notificacao = notificacao;
	}

	public int getNotificacaoMadruga() {
		return notificacaoMadruga;
	}

	public void setNotificacaoMadruga(int notificacaoMadruga) {
		this.notificacaoMadruga = notificacaoMadruga;
	}
}
