package com.http.entities;

import android.graphics.Bitmap;

import com.http.utilitarios.BitmapUtility;

import java.io.Serializable;

/**
 * Classe que contém o Usuario logado. Representa a entidade do usuario, sendo referenciada por todo o sistema.
 */
public class Usuario implements Serializable {

    /**
     * É o identificador do usuário.
     */
    private int mId;

    /**
     * É o nome do usuário.
     */
    private String mNome;

    /**
     * É a cidade em que o usuário mora.
     */
    private String mCidade;

    /**
     * Conterá a sigla do estado.
     */
    private String mEstado;

    /**
     * Conterá o e-mail do usuário.
     */
    private String mEmail;

    /**
     * Senha do usuário.
     */
    private String mSenha;

    /**
     * A foto do usuário
     */
    private byte[] mImageBytes;

    /**
     * Informa a de que servo de Deus o usuario é devoto
     */
    private String mDevotoDe;

    private String mRegId;

    private String mIdFacebook;

    private String mPais;

    /**
     * Construtor que inicializa os dados do usuário
     *
     * @param id
     * @param nome
     * @param regId
     * @param cidade
     * @param estado
     * @param pais
     * @param email
     * @param senha
     * @param devotoDe
     */
    public Usuario(int id, String nome, String regId, String cidade, String estado, String pais, String email, String senha, String devotoDe) {
        // Parameter order differs from field order: regId comes second and pais comes after
        // estado. mImageBytes and mIdFacebook stay null.
        mId = id;
        mNome = nome;
        mCidade = cidade;
        mEstado = estado;
        mEmail = email;
        mSenha = senha;
        mDevotoDe = devotoDe;
        mRegId = regId;
        mPais = pais;
    }

    /**
     * These overloads differ only in how many String arguments they take, so swapped arguments
     * still compile; check the order at each call site.
     */
    public Usuario(String nome, String email, String idFacebook) {
        mNome = nome;
        mEmail = email;
        mIdFacebook = idFacebook;
    }

    public Usuario(String email, String senha) {
        mEmail = email;
        mSenha = senha;
    }

    /**
     * Construtor que inicializar os dados do usuário, para cadastrá-lo, menos o mId.
     *
     * @param nome
     * @param cidade
     * @param estado
     * @param email
     * @param senha
     * @param devotoDe
     */
    public Usuario(String nome, String cidade, String estado, String email, String senha, String devotoDe) {
        // mId stays 0, and mRegId, mPais and mIdFacebook stay null until set.
        mNome = nome;
        mCidade = cidade;
        mEstado = estado;
        mEmail = email;
        mSenha = senha;
        mDevotoDe = devotoDe;
    }

    /**
     * Construtor padrão. Os dados são inicializados através dos métodos setters de cada campo.
     */
    public Usuario() {

    }

    public String getPais() {
        // Getters written this way replace a null field with "" and keep it. They never return
        // null, and the field stays "" afterwards, including in the serialized form.
        if (mPais == null)
            mPais = "";
        return mPais;
    }

    public void setPais(String pais) {
        mPais = pais;
    }

    /**
     * Retorna o IdFacebook do usuário.
     *
     * @return
     */
    public String getIdFacebook() {
        // Unlike most getters here, this one returns null when no Facebook id was set.
        return mIdFacebook;
    }

    /**
     * Seta o IdFacebook com o usuário do usuário conectado pelo Facebook
     *
     * @param idFacebook
     */
    public void setIdFacebook(String idFacebook) {
        mIdFacebook = idFacebook;
    }

    /**
     * Retorna o nome do usuário, ou vazio se não houver.
     *
     * @return mNome
     */
    public String getNome() {
        if (mNome == null)
            mNome = "";
        return mNome;
    }

    public String getRegId() {
        if (mRegId == null)
            mRegId = "";
        return mRegId;
    }

    public void setRegId(String regId) {
        mRegId = regId;
    }

    /**
     * Seta o nome do usuário.
     *
     * @param nome
     */
    public void setNome(String nome) {
        mNome = nome;
    }

    /**
     * Retorna a cidade do usuário.
     *
     * @return
     */
    public String getCidade() {
        if (mCidade == null)
            mCidade = "";
        return mCidade;
    }

    /**
     * Seta a cidade do usuário conforme o valor passado por parâmetro.
     *
     * @param cidade
     */
    public void setCidade(String cidade) {
        mCidade = cidade;
    }

    /**
     * Informa o estado do usuário
     *
     * @return
     */
    public String getEstado() {
        if (mEstado == null)
            mEstado = "";
        return mEstado;
    }

    /**
     * Seta o estado do usuário.
     *
     * @param estado
     */
    public void setEstado(String estado) {
        mEstado = estado;
    }

    /**
     * Recebe o campo UsuEmail.
     *
     * @return
     */
    public String getEmail() {
        if (mEmail == null)
            mEmail = "";
        return mEmail;
    }

    /**
     * Seta o UsuEmail com o usuário do usuário conectado.
     *
     * @param email
     */
    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * Recebe o campo UsuSenha.
     *
     * @return
     */
    public String getSenha() {
        if (mSenha == null)
            mSenha = "";
        return mSenha;
    }

    /**
     * Seta a senha do usuário com a senha do usuário conectado.
     *
     * @param senha
     */
    public void setSenha(String senha) {
        mSenha = senha;
    }

    /**
     * Informa de que servo de Deus o usuário é Devoto
     *
     * @return
     */
    public String getDevotoDe() {
        if (mDevotoDe == null)
            mDevotoDe = "";
        return mDevotoDe;
    }

    /**
     * Retorna a foto do usuário como Bitmap.
     * @return
     */
    public Bitmap getImage() {
        // mImageBytes is passed on as is, including null when setImage was never called.
        return BitmapUtility.bytesToBitmap(mImageBytes);
    }

    /**
     * Seta os bytes da foto do usuário.
     *
     * @param imageBytes
     */
    public void setImage(byte[] imageBytes) {
        // Stores the caller's array itself, so later writes to that array change the stored photo.
        mImageBytes = imageBytes;
    }

    /**
     * Coloca a devoção do usuário passada por parâmetro.
     *
     * @param devotoDe
     */
    public void setDevotoDe(String devotoDe) {
        mDevotoDe = devotoDe;
    }

    public int getId() {
        // 0 unless set by the nine-argument constructor or by setId.
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }
}
