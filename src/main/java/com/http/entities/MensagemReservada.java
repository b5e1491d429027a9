package com.http.entities;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Classe que herda Serializable e Comparable pois tal Objeto deve ser persistido em arquivo e comparado pelo critério
 * do ID da mensagem. Hérda Serializable para poder ser persistida em arquivo e Comparable para comparar dois objetos
 * baseado no critério do MessageID.
 */
public class MensagemReservada implements Serializable, Comparable<MensagemReservada> {

    /**
     * É o identificador automatico da mensagem.
     */
    private int mMsgrvId;

    /**
     * Codigo do usuário dono da mensagem.
     */
    private int mTblUsuarioUsuId;

    /**
     * Código do usuário remetente da mensagem.
     */
    private int mMsgrvSenderId;

    /**
     * É a data que a mensagem foi enviada.
     */
    private String mMsgrvData;

    /**
     * É o texto da mensagem.
     */
    private String mMsgrvMsg;

    /**
     * É o nome do usuário dono da mensagem.
     */
    private String mUsuNome;

    /**
     * É a cidade onde mora o usuário dono da mensagem.
     */
    private String mUsuCidade;

    /**
     * É o estado onde mora o usuário dono da mensagem.
     */
    private String mUsuEstado;

    /**
     * A devoção do usuário dono da mensagem.
     */
    private String mUsuDevotoDe;

    /**
     * Atributo que diz se a mensagem ja foi exibida.
     */
    private boolean mExibida = false;

    /**
     * Construtor que inicializa os dados da mensagem reservada.
     *
     * @param mMsgrvId        codigo da mensagem que identifica a mensagem univocamente.
     * @param mMsgrvData      data em que a mensagem foi enviada para o serviço.
     * @param mMsgrvMsg       texto da mensagem.
     * @param mTblUsuarioUsuId  codigo do usuário que a mensagem será enviada.
     * @param mMsgrvSenderId    codigo do usuário que a mensagem foi enviada.
     * @param mUsuNome        nome do usuário que a mensagem será enviada.
     * @param mUsuCidade      nome da cidade onde o usuário que  a mensagem será enviada está.
     * @param mUsuEstado      estado do usuário que a mensagem será enviada.
     * @param mUsuDevotoDe    devoção do usuário que a mensagem será enviada
     */
    public MensagemReservada(int mMsgrvId, String mMsgrvData, String mMsgrvMsg, int mTblUsuarioUsuId, int mMsgrvSenderId, String mUsuNome, String mUsuCidade, String mUsuEstado, String mUsuDevotoDe) {
        // mExibida is not a parameter and starts false. Only mExibida has a setter, so every other
        // value is fixed at construction.
        this.mMsgrvId = mMsgrvId;
        this.mTblUsuarioUsuId = mTblUsuarioUsuId;
        this.mMsgrvSenderId = mMsgrvSenderId;
        this.mMsgrvData = mMsgrvData;
        this.mMsgrvMsg = mMsgrvMsg;
        this.mUsuNome = mUsuNome;
        this.mUsuCidade = mUsuCidade;
        this.mUsuEstado = mUsuEstado;
        this.mUsuDevotoDe = mUsuDevotoDe;
    }

    /**
     * Retorna o MsgrvId da Mensagem Reservada.
     *
     * @return msgrvId.
     */
    public int getMsgrvId() {
        return mMsgrvId;
    }

    /**
     * Retorna o TblUsuarioUsuId da Mensagem Reservada.
     *
     * @return TblUsuarioUsuId.
     */
    public int getTblUsuarioUsuId() {
        return mTblUsuarioUsuId;
    }

    /**
     * Retorna o MsgrvSenderId da Mensagem Reservada.
     *
     * @return MsgrvSenderId.
     */
    public int getMsgrvSenderId() {
        return mMsgrvSenderId;
    }

    /**
     * Retorna o MsgrvData da Mensagem Reservada.
     *
     * @return MsgrvData.
     */
    public String getMsgrvData() {
        return mMsgrvData;
    }

    /**
     * Retorna o MsgrvMsg da Mensagem Reservada.
     *
     * @return MgrvMsg.
     */
    public String getMsgrvMsg() {
        return mMsgrvMsg;
    }

    /**
     * Retorna o UsuNome da mensagem reservada.
     *
     * @return UsuNome.
     */
    public String getUsuNome() {
        return mUsuNome;
    }

    /**
     * Retorna o UsuCidade da Mensagem Reservada.
     *
     * @return UsuCidade.
     */
    public String getUsuCidade() {
        return mUsuCidade;
    }

    /**
     * Retorna o UsuEstado da Mensagem Reservada.
     *
     * @return UsuEstado.
     */
    public String getUsuEstado() {
        return mUsuEstado;
    }

    /**
     * Retorna o UsuDevotoDe da Mensagem Reservada.
     *
     * @return UsuDevotoDe.
     */
    public String getUsuDevotoDe() {
        return mUsuDevotoDe;
    }

    /**
     * Obtém atributo que informa se a mensagem reservada já foi exibida.
     *
     * @return valor do atributo mExibida.
     */
    public boolean isExibida() {
        return mExibida;
    }

    /**
     * Seta o valor do atributo exibida para o booleano passado por parâmetro.
     *
     * @param exibida
     */
    public void setExibida(boolean exibida) {
        mExibida = exibida;
    }

    @Override
    public int compareTo(@NonNull MensagemReservada another) {
        if (this.mMsgrvId > another.getMsgrvId()) {
            return -1;
        } else {
            if (this.mMsgrvId < another.getMsgrvId()) {
                return 1;
            } else {
                return 0;
            }
        }

    }

    /**
     * Includes mExibida, so marking a message as displayed makes it unequal to an otherwise
     * identical copy that is not marked.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MensagemReservada that = (MensagemReservada) o;

        if (getMsgrvId() != that.getMsgrvId()) return false;
        if (getTblUsuarioUsuId() != that.getTblUsuarioUsuId()) return false;
        if (getMsgrvSenderId() != that.getMsgrvSenderId()) return false;
        if (isExibida() != that.isExibida()) return false;
        if (getMsgrvData() != null ? !getMsgrvData().equals(that.getMsgrvData()) : that.getMsgrvData() != null)
            return false;
        if (getMsgrvMsg() != null ? !getMsgrvMsg().equals(that.getMsgrvMsg()) : that.getMsgrvMsg() != null)
            return false;
        if (getUsuNome() != null ? !getUsuNome().equals(that.getUsuNome()) : that.getUsuNome() != null) return false;
        if (getUsuCidade() != null ? !getUsuCidade().equals(that.getUsuCidade()) : that.getUsuCidade() != null)
            return false;
        if (getUsuEstado() != null ? !getUsuEstado().equals(that.getUsuEstado()) : that.getUsuEstado() != null)
            return false;
        // Negated form of the same null-safe check used above: true when both devotions are null
        // or when they are equal.
        return !(getUsuDevotoDe() != null ? !getUsuDevotoDe().equals(that.getUsuDevotoDe()) : that.getUsuDevotoDe() != null);

    }

    /**
     * Uses the same fields as equals, counting mExibida as 1 or 0. Calling setExibida on an
     * instance held in a HashSet or as a HashMap key changes its hash, so lookups then miss it.
     */
    @Override
    public int hashCode() {
        int result = getMsgrvId();
        result = 31 * result + getTblUsuarioUsuId();
        result = 31 * result + getMsgrvSenderId();
        result = 31 * result + (getMsgrvData() != null ? getMsgrvData().hashCode() : 0);
        result = 31 * result + (getMsgrvMsg() != null ? getMsgrvMsg().hashCode() : 0);
        result = 31 * result + (getUsuNome() != null ? getUsuNome().hashCode() : 0);
        result = 31 * result + (getUsuCidade() != null ? getUsuCidade().hashCode() : 0);
        result = 31 * result + (getUsuEstado() != null ? getUsuEstado().hashCode() : 0);
        result = 31 * result + (getUsuDevotoDe() != null ? getUsuDevotoDe().hashCode() : 0);
        result = 31 * result + (isExibida() ? 1 : 0);
        return result;
    }
}
