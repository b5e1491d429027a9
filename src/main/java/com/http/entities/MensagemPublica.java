package com.http.entities;

import java.io.Serializable;

/**
 * Classe que trata das mensagens pública do Terço da Misericórdia. Implementa a interface Serializable, podendo ser
 * gravada em arquivo. Implementa a interface Comparable para comparar dois objetos pelo critério da mensagem idm.
 */
public class MensagemPublica implements Serializable, Comparable<MensagemPublica> {

    /**
     * É o identificador automatico da mensagem.
     */
    private int mMsgpbId;

    /**
     * É a data que a mensagem foi enviada.
     */
    private String mMsgpbData;

    /**
     * A mensagem publica que pode ser visualizada por qualquer um.
     */
    private String mMsgpbMsg;

    /**
     * Este campo recebe a quantidade de vezes que a mensagem foi considerada como "Rezei por você" pelos internautas.
     */
    private int mRezeiPorVc;

    /**
     * Recebe a quantidade de vezes que a mensagem foi considerada como "Rezei por você" pelo usuário logado.
     */
    private int mRezei;

    /**
     * Codigo do usuário dono da mensagem.
     */
    private int mTblUsuarioUsuId;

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
     * É o e-mail do usuário dono da mensagem.
     */
    private String mUsuEmail;

    /**
     * É a senha do usuário dono da mensagem.
     */
    private String mUsuSenha;

    /**
     * A devoção do usuário dono da mensagem.
     */
    private String mUsuDevotoDe;

    /**
     * Set by neither constructor, so it stays null until setUsuPais is called. It takes no part in
     * equals or hashCode.
     */
    private String mUsuPais;

    public String getUsuPais() {
        return mUsuPais;
    }

    public void setUsuPais(String usuPais) {
        mUsuPais = usuPais;
    }

    /**
     * Construtor que inicializa os dados da mensagem.
     *
     * @param msgpbId
     * @param msgpbData
     * @param msgpbMsg
     * @param tblUsuarioUsuId
     * @param usuNome
     * @param usuCidade
     * @param usuEstado
     * @param usuEmail
     * @param usuSenha
     * @param usuDevotoDe
     */
    public MensagemPublica(int msgpbId, String msgpbData, String msgpbMsg, int tblUsuarioUsuId, String usuNome, String usuCidade, String usuEstado, String usuEmail, String usuSenha, String usuDevotoDe) {
        // mRezeiPorVc and mRezei are left at 0, and mUsuPais at null.
        mMsgpbId = msgpbId;
        mTblUsuarioUsuId = tblUsuarioUsuId;
        mMsgpbData = msgpbData;
        mMsgpbMsg = msgpbMsg;
        mUsuCidade = usuCidade;
        mUsuDevotoDe = usuDevotoDe;
        mUsuEstado = usuEstado;
        mUsuNome = usuNome;
        mUsuSenha = usuSenha;
        mUsuEmail =  usuEmail;
    }

    /**
     * Sets only the id and the count. Every string stays null and the owner id stays 0, so this
     * instance never equals a fully built one with the same id, although compareTo returns 0 for
     * them.
     */
    public MensagemPublica(int id, int rezeiPorVc) {
        mMsgpbId = id;
        mRezeiPorVc = rezeiPorVc;
    }

    /**
     * Retorna o valor de Rezei Por Vc.
     * @return
     */
    public int getmRezeiPorVc() {
        return mRezeiPorVc;
    }

    /**
     * Seta o valor passado por parâmetro para RezeiPorVc.
     * @param rezeiPorVc
     */
    public void setmRezeiPorVc(int rezeiPorVc) {
        // No range check: any int, including a negative one, is stored as given.
        mRezeiPorVc = rezeiPorVc;
    }

    /**
     * Retorna o ID da mensagem.
     * @return
     */
    public int getmMsgpbId() {
        return mMsgpbId;
    }

    /**
     * Seta o ID da mensagem
     * @param msgpbId
     */
    public void setmMsgpbId(int msgpbId) {
        mMsgpbId = msgpbId;
    }

    /**
     * Retorna o ID do usuário dono da mensagem.
     * @return
     */
    public int getTblUsuarioUsuId() {
        return mTblUsuarioUsuId;
    }

    /**
     * Seta o ID do usuário dono da mensagem.
     * @param tblUsuarioUsuId
     */
    public void setTblUsuarioUsuId(int tblUsuarioUsuId) {
        mTblUsuarioUsuId = tblUsuarioUsuId;
    }

    /**
     * Retorna a data que a mensagem foi enviada.
     * @return
     */
    public String getMsgpbData() {
        return mMsgpbData;
    }

    /**
     * Seta a data que a mensagem foi enviada.
     * @param msgpbData
     */
    public void setMsgpbData(String msgpbData) {
        mMsgpbData = msgpbData;
    }

    /**
     * Retorna a mensagem púlica contida no pedido de oração.
     * @return
     */
    public String getmMsgpbMsg() {
        return mMsgpbMsg;
    }

    /**
     * Seta a mensagem pública contida no pedido de oração.
     * @param msgpbMsg
     */
    public void setmMsgpbMsg(String msgpbMsg) {
        mMsgpbMsg = msgpbMsg;
    }

    /**
     * Retorna o nome do usuario dono da mensagem.
     * @return
     */
    public String getUsuNome() {
        return mUsuNome;
    }

    /**
     * Seta o nome passado por parâmetro no campo UsuNome.
     * @param usuNome
     */
    public void setUsuNome(String usuNome) {
        mUsuNome = usuNome;
    }

    /**
     * Retorna o nome da cidade do usuario.
     * @return
     */
    public String getUsuCidade() {
        return mUsuCidade;
    }

    /**
     * Seta a cidade do usuario.
     * @param usuCidade
     */
    public void setUsuCidade(String usuCidade) {
        mUsuCidade = usuCidade;
    }

    /**
     * Retorna o estado do usuario.
     * @return
     */
    public String getUsuEstado() {
        return mUsuEstado;
    }

    /**
     * Seta o estado do usuario
     * @param usuEstado
     */
    public void setUsuEstado(String usuEstado) {
        mUsuEstado = usuEstado;
    }

    /**
     * Retorna o Email do usuário.
     * @return
     */
    public String getUsuEmail() {
        return mUsuEmail;
    }

    /**
     * Seta o Email do usuario.
     * @param usuEmail
     */
    public void setUsuEmail(String usuEmail) {
        mUsuEmail = usuEmail;
    }

    /**
     * Retorna a senha do usuário dono da mensagem.
     * @return
     */
    public String getUsuSenha() {
        return mUsuSenha;
    }

    /**
     * Seta a senha do usuário dono da mensagem.
     * @param usuSenha
     */
    public void setUsuSenha(String usuSenha) {
        mUsuSenha = usuSenha;
    }

    /**
     * Retorna a devoção do usuario dono da mensagem.
     * @return
     */
    public String getUsuDevotoDe() {
        return mUsuDevotoDe;
    }

    /**
     * Seta a devoção do usuário dono da mensagem.
     * @param usuDevotoDe
     */
    public void setUsuDevotoDe(String usuDevotoDe) {
        mUsuDevotoDe = usuDevotoDe;
    }

    /**
     * Orders by id descending, so a sort puts the highest id first: ids 5, 9, 7 become 9, 7, 5.
     * Only the id is compared, while equals checks every field. Two instances with the same id but
     * different counts therefore compare as 0 yet are not equal, and a TreeSet or TreeMap keeps
     * just one of them.
     */
    @Override
    public int compareTo(MensagemPublica anotherMessage) {
        // Explicit comparisons instead of subtracting the ids avoid int overflow on extreme
        // values.
        if(this.mMsgpbId > anotherMessage.getmMsgpbId()) {
            return -1;
        } else {
            if(this.mMsgpbId < anotherMessage.getmMsgpbId()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Retorna a quantidade de vezes que o usuário logado disse Rezei por você,
     * @return
     */
    public int getRezei() {
        return mRezei;
    }

    /**
     * Seta o valor no campo rezei
     * @param rezei
     */
    public void setRezei(int rezei) {
        mRezei = rezei;
    }

    /**
     * Compares every field except mUsuPais, including both counters. Once a count changes, the
     * object no longer equals an earlier copy of the same message. The getClass check means an
     * instance of a subclass is never equal to one of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MensagemPublica that = (MensagemPublica) o;

        if (getmMsgpbId() != that.getmMsgpbId()) return false;
        if (getTblUsuarioUsuId() != that.getTblUsuarioUsuId()) return false;
        if (getmRezeiPorVc() != that.getmRezeiPorVc()) return false;
        if (getRezei() != that.getRezei()) return false;
        // Null-safe check, repeated for each string field below: two nulls count as equal, a null
        // and a non-null do not.
        if (getMsgpbData() != null ? !getMsgpbData().equals(that.getMsgpbData()) : that.getMsgpbData() != null)
            return false;
        if (getmMsgpbMsg() != null ? !getmMsgpbMsg().equals(that.getmMsgpbMsg()) : that.getmMsgpbMsg() != null)
            return false;
        if (getUsuNome() != null ? !getUsuNome().equals(that.getUsuNome()) : that.getUsuNome() != null) return false;
        if (getUsuCidade() != null ? !getUsuCidade().equals(that.getUsuCidade()) : that.getUsuCidade() != null)
            return false;
        if (getUsuEstado() != null ? !getUsuEstado().equals(that.getUsuEstado()) : that.getUsuEstado() != null)
            return false;
        if (getUsuEmail() != null ? !getUsuEmail().equals(that.getUsuEmail()) : that.getUsuEmail() != null)
            return false;
        if (getUsuSenha() != null ? !getUsuSenha().equals(that.getUsuSenha()) : that.getUsuSenha() != null)
            return false;
        return getUsuDevotoDe() != null ? getUsuDevotoDe().equals(that.getUsuDevotoDe()) : that.getUsuDevotoDe() == null;

    }

    /**
     * Uses the same fields as equals, with mUsuPais left out; keep both lists in step. Changing a
     * counter while the object is held in a HashSet or as a HashMap key changes its hash, so
     * lookups then miss it. Multiplying by 31 wraps silently on overflow, which does not harm a
     * hash.
     */
    @Override
    public int hashCode() {
        int result = getmMsgpbId();
        result = 31 * result + getTblUsuarioUsuId();
        result = 31 * result + getmRezeiPorVc();
        result = 31 * result + (getMsgpbData() != null ? getMsgpbData().hashCode() : 0);
        result = 31 * result + (getmMsgpbMsg() != null ? getmMsgpbMsg().hashCode() : 0);
        result = 31 * result + (getUsuNome() != null ? getUsuNome().hashCode() : 0);
        result = 31 * result + (getUsuCidade() != null ? getUsuCidade().hashCode() : 0);
        result = 31 * result + (getUsuEstado() != null ? getUsuEstado().hashCode() : 0);
        result = 31 * result + (getUsuEmail() != null ? getUsuEmail().hashCode() : 0);
        result = 31 * result + (getUsuSenha() != null ? getUsuSenha().hashCode() : 0);
        result = 31 * result + (getUsuDevotoDe() != null ? getUsuDevotoDe().hashCode() : 0);
        result = 31 * result + getRezei();
        return result;
    }
}
