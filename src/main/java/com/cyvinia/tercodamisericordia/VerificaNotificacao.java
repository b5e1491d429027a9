/*
 * Remembers one day, month, year and hour, so a caller can check whether that moment was already
 * recorded.
 */
package com.cyvinia.tercodamisericordia;

import java.io.Serializable;

class VerificaNotificacao implements Serializable {
    private int mDia;
    private int mMes;
    private int mAno;
    private int mHora;

    /**
     * True only when all four values match the ones last set.
     */
    boolean notificou(int dia, int mes, int ano, int hora) {
        return mDia == dia && mMes == mes && mAno == ano && mHora == hora;
    }

    public void set(int dia, int mes, int ano, int hora) {
        mDia = dia;
        mMes = mes;
        mAno = ano;
        mHora = hora;
    }
}
