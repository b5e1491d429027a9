/*
 * Holds the app-wide constants: broadcast view names, storage directory paths, request codes,
 * preference keys, ad unit IDs and server endpoint paths. Each endpoint getter re-reads the base
 * URL from a system property into the shared static field, then appends its fixed relative path. A
 * change to the property therefore takes effect on the next getter call. The class is final and
 * cannot be instantiated.
 */
package com.http.entities;

public final class Constantes {

    //Nomes das views para broadcast(refresh view)
    public static final String ATUALIZA_VIEW = "atualizaView";
    public static final String VERIFICA_NOTIFICACAO = "verificaNotificacao";

    public static final String DIRECTORY_NAME = "/Terço da Misericórdia";
    /**
     * Built by concatenation when the class is initialised, so the value is DIRECTORY_NAME
     * followed by "/images".
     */
    public static final String DIRETORIO_IMAGES = DIRECTORY_NAME + "/images";

    /**
     * The two request codes have different values so they can be told apart wherever they are
     * matched.
     */
    public static final int SELECT_PHOTO = 100;
    public static final int PIC_CROP = 101;

    public static final boolean DEBUG = false;

    //Nome das referencias do usuario logado
    public static final String IS_LOGADO_PERSIST = "isLogado";
    public static final String USUARIO_PERSIST = "usuario";

    //IDs de anuncios do AdMob
    public static final String MY_AD_UNIT_ID_TEST = "ca-app-pub-3940256099942544/6300978111";
    public static final String MY_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String MY_AD_UNIT_ID_TELA_MSG = "YOUR_MSG_SCREEN_AD_UNIT_ID";
    public static final String MY_INTERSTICIAL_AD_UNIT_ID_TEST = "ca-app-pub-3940256099942544/1033173712";
    public static final String MY_INTERSTICIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String MY_INTERSTICIAL_TELA_TERCO_AD_UNIT_ID = "YOUR_TERCO_SCREEN_INTERSTITIAL_AD_UNIT_ID";

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    //Variável que indica se o token foi enviado ao servidor.
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    //Registration complete intent-filter
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    //IDs para as notificações
    public static final int NOTIFICATION_ID = 1;

    /**
     * Shared mutable state, written by updateUrlBase on every endpoint getter call and read right
     * after it. It stays null until the first such call.
     */
    private static String urlBase;

    //Caminhos das operacoes no servidor
    private static final String URL_BUSCA_USUARIOS_BLOQUEADOS = "operacoes/usuario_acao.php?acao=busca_bloqueados";
    private static final String URL_BLOQUEAR_USUARIO = "operacoes/usuario_acao.php?acao=bloquear";
    private static final String URL_DESBLOQUEAR_USUARIO = "operacoes/usuario_acao.php?acao=desbloquear";
    private static final String URL_ENVIA_MSG_PB = "operacoes/post_cad_msg_pb.php";
    private static final String URL_BUSCA_MSG_PB = "operacoes/msg_publica_acao.php?acao=getmsg";
    private static final String URL_INCREMENTA_REZEI_POR_VC_MSG_PB = "operacoes/msg_publica_acao.php?acao=incrementaRezeiPorVc";
    private static final String URL_BUSCA_MSG_APOIO = "operacoes/msg_apoio_acao.php?acao=getmsg";
    private static final String URL_ENVIA_MSG_APOIO = "operacoes/post_cad_msg_apoio.php";
    private static final String URL_ENVIA_USUARIO = "operacoes/post_cad_usuario.php";
    private static final String URL_RECUPERA_SENHA = "operacoes/usuario_acao.php?acao=recuperaSenha";
    private static final String URL_AUTENTICA_USUARIO = "operacoes/usuario_acao.php?acao=autentica";
    private static final String URL_GET_USUARIO_POR_ID = "operacoes/usuario_acao.php?acao=getbyid&id=";

    //Picture
    private static final String URL_GET_PICTURE = "images";

    /**
     * The private constructor, together with the final class, leaves only static access.
     */
    private Constantes() {
    }

    //Define a URL base do servidor; a propriedade "tm.urlBase" aponta o app para outro servidor
    private static void updateUrlBase() {
        // The default ends with "/", so appending a relative path such as
        // "operacoes/post_cad_msg_pb.php" yields a well-formed URL without another separator.
        urlBase = System.getProperty("tm.urlBase", "https://app-host.example/tm/");
    }

    //Página da loja para um pacote; a propriedade "tm.urlLoja" aponta o app para outra loja
    public static String getUrlLoja() {
        // This getter does not read or update urlBase. The caller appends the package name after
        // "id=".
        return System.getProperty("tm.urlLoja", "https://play.google.com/store/apps/details?id=");
    }

    public static String getUrlEnviaMsgPb() {
        // The refresh must come before the concatenation. Otherwise, on the first call urlBase
        // would still be null and the result would begin with "null". Every endpoint getter below
        // repeats this same two-step pattern.
        updateUrlBase();
        return urlBase + URL_ENVIA_MSG_PB;
    }

    public static String getUrlBuscaMsgPb() {
        updateUrlBase();
        return urlBase + URL_BUSCA_MSG_PB;
    }

    public static String getUrlIncrementaRezeiPorVcMsgPb() {
        updateUrlBase();
        return urlBase + URL_INCREMENTA_REZEI_POR_VC_MSG_PB;
    }

    public static String getUrlEnviaMsgApoio() {
        updateUrlBase();
        return urlBase + URL_ENVIA_MSG_APOIO;
    }

    public static String getUrlBuscaMsgApoio() {
        updateUrlBase();
        return urlBase + URL_BUSCA_MSG_APOIO;
    }

    public static String getUrlEnviaUsuario() {
        updateUrlBase();
        return urlBase + URL_ENVIA_USUARIO;
    }

    public static String getUrlAutenticaUsuario() {
        updateUrlBase();
        return urlBase + URL_AUTENTICA_USUARIO;
    }

    public static String getUrlBloquearUsuario() {
        updateUrlBase();
        return urlBase + URL_BLOQUEAR_USUARIO;
    }

    public static String getUrlDesbloquearUsuario() {
        updateUrlBase();
        return urlBase + URL_DESBLOQUEAR_USUARIO;
    }

    public static String getUrlBuscaUsuariosBloqueados() {
        updateUrlBase();
        return urlBase + URL_BUSCA_USUARIOS_BLOQUEADOS;
    }

    public static String getUrlRecuperaSenha() {
        updateUrlBase();
        return urlBase + URL_RECUPERA_SENHA;
    }

    public static String getUrlGetUsuarioPorId() {
        updateUrlBase();
        // Returns a prefix only; it is unusable until an id is appended.
        return urlBase + URL_GET_USUARIO_POR_ID;
    }

    //Picture

    public static String getUrlGetPicture() {
        updateUrlBase();
        return urlBase + URL_GET_PICTURE;
    }
}
