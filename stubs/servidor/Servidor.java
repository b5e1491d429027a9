/*
 * Substituto local, em memória, dos serviços externos que a parte de comunidade do app usa e que
 * não existem aqui. Faz as vezes de:
 * - o servidor web do app: os endpoints PHP sob /tm/operacoes/ e as fotos sob /tm/images/;
 * - a página do app na loja (/store/apps/details?id=...), de onde o app lê a versão publicada;
 * - a fila de push do host GCM: cada push que o servidor real mandaria fica guardado por regid e
 *   é retirado com pushesPara(regid).
 * Os corpos são JSON em UTF-8 e as respostas de texto são {"message": "..."}. As requisições são
 * atendidas uma de cada vez.
 */
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Servidor {

    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer http;
    private final String versaoLoja;

    // Usuários no formato que UsuarioDao.jsonToUsuario lê, sem a chave "image"
    private final Map<Integer, JSONObject> usuarios = new LinkedHashMap<>();
    private final Map<Integer, byte[]> fotos = new HashMap<>();
    // id do usuário -> ids que ele bloqueou
    private final Map<Integer, Set<Integer>> bloqueios = new HashMap<>();
    // Pedidos e mensagens guardam só os próprios campos; os do usuário entram na saída
    private final Map<Integer, JSONObject> pedidos = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> msgsApoio = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
    private int proximoUsuario = 1, proximoPedido = 1, proximaMsgApoio = 1;

    private Servidor(String versaoLoja) throws IOException {
        this.versaoLoja = versaoLoja;
        // Unlike a remote host, the server listens only on loopback at a port the system picks.
        // Clients must therefore take the URLs from getUrlBase and getUrlLoja after inicia.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::atende);
    }

    public static Servidor inicia(String versaoLoja) throws IOException {
        Servidor servidor = new Servidor(versaoLoja);
        servidor.http.start();
        return servidor;
    }

    public String getUrlBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/tm/";
    }

    public String getUrlLoja() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/store/apps/details?id=";
    }

    public synchronized List<Map<String, String>> pushesPara(String regid) {
        List<Map<String, String>> fila = pushes.remove(regid);
        return fila != null ? fila : new ArrayList<>();
    }

    public void para() {
        http.stop(0);
    }

    // ---- HTTP ----

    private synchronized void atende(HttpExchange troca) throws IOException {
        try {
            String caminho = troca.getRequestURI().getPath();
            if (caminho.equals("/store/apps/details")) {
                // The page holds only the version element, padded with spaces, not a full store
                // listing.
                responde(troca, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head>"
                        + "<meta charset=\"utf-8\"></head><body><div itemprop=\"softwareVersion\"> "
                        + versaoLoja + " </div></body></html>");
            } else if (caminho.startsWith("/tm/images/") && caminho.endsWith(".png")) {
                String email = caminho.substring(11, caminho.length() - 4);
                JSONObject usuario = usuarioPorEmail(email);
                byte[] foto = usuario == null ? null : fotos.get(usuario.getInt("id"));
                if (foto == null) {
                    responde(troca, 404, JSON, mensagem("Imagem não encontrada").toString());
                } else {
                    responde(troca, 200, "image/png", foto);
                }
            } else {
                Object resposta = null;
                if (caminho.startsWith("/tm/operacoes/")) {
                    resposta = operacao(caminho.substring(14), query(troca), corpo(troca));
                }
                if (resposta == null) {
                    responde(troca, 404, JSON, mensagem("Operação não encontrada").toString());
                } else {
                    responde(troca, 200, JSON, resposta.toString());
                }
            }
        } catch (Exception e) {
            responde(troca, 500, JSON, mensagem("Erro no servidor: " + e).toString());
        } finally {
            troca.close();
        }
    }

    private static void responde(HttpExchange troca, int status, String tipo, String texto)
            throws IOException {
        responde(troca, status, tipo, texto.getBytes(StandardCharsets.UTF_8));
    }

    private static void responde(HttpExchange troca, int status, String tipo, byte[] bytes)
            throws IOException {
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(status, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }

    private static JSONObject query(HttpExchange troca) {
        Map<String, String> parametros = new HashMap<>();
        String query = troca.getRequestURI().getRawQuery();
        if (query != null) {
            for (String par : query.split("&")) {
                String[] partes = par.split("=", 2);
                parametros.put(URLDecoder.decode(partes[0], StandardCharsets.UTF_8),
                        partes.length > 1 ? URLDecoder.decode(partes[1], StandardCharsets.UTF_8) : "");
            }
        }
        return new JSONObject(parametros);
    }

    private static JSONObject corpo(HttpExchange troca) throws IOException, JSONException {
        String texto = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return texto.trim().isEmpty() ? new JSONObject() : new JSONObject(texto);
    }

    private Object operacao(String nome, JSONObject query, JSONObject corpo)
            throws JSONException {
        String acao = texto(query, "acao");
        switch (nome) {
            case "post_cad_usuario.php":
                return cadastraUsuario(corpo);
            case "usuario_acao.php":
                return usuarioAcao(acao, query, corpo);
            case "post_cad_msg_pb.php":
                return cadastraPedido(corpo);
            case "msg_publica_acao.php":
                if (acao.equals("getmsg")) {
                    JSONArray lista = new JSONArray();
                    for (JSONObject pedido : pedidos.values()) {
                        lista.put(pedidoCompleto(pedido).put("usu_senha", ""));
                    }
                    return new JSONObject().put("msg", lista);
                }
                return acao.equals("incrementaRezeiPorVc") ? incrementaRezeiPorVc(corpo) : null;
            case "post_cad_msg_apoio.php":
                return cadastraMsgApoio(corpo);
            case "msg_apoio_acao.php":
                if (acao.equals("getmsg")) {
                    JSONArray lista = new JSONArray();
                    for (JSONObject msg : msgsApoio.values()) {
                        lista.put(msgApoioCompleta(msg));
                    }
                    return new JSONObject().put("msg", lista);
                }
                return null;
            default:
                return null;
        }
    }

    // ---- Usuários ----

    private JSONObject cadastraUsuario(JSONObject corpo) throws JSONException {
        int id = corpo.optInt("usu_id", 0);
        boolean novo = id == 0;
        JSONObject usuario = novo ? new JSONObject() : usuarios.get(id);
        if (usuario == null) {
            return mensagem("Usuário não encontrado");
        }
        String email = texto(corpo, "usu_email");
        JSONObject outro = usuarioPorEmail(email);
        if (outro != null && outro != usuario) {
            return mensagem("Duplicate entry '" + email + "' for key 'usu_email'");
        }
        if (novo) {
            id = proximoUsuario++;
            usuario.put("id", id);
            usuarios.put(id, usuario);
        }
        usuario.put("nome", texto(corpo, "usu_nome"))
                .put("regid", texto(corpo, "regid"))
                .put("cidade", texto(corpo, "usu_cidade"))
                .put("estado", texto(corpo, "usu_estado"))
                .put("pais", texto(corpo, "usu_pais"))
                .put("email", email)
                .put("senha", texto(corpo, "usu_senha"))
                .put("devoto", texto(corpo, "usu_devoto_de"))
                .put("idFacebook", texto(corpo, "usu_id_facebook"));
        if (!texto(corpo, "image").isEmpty()) {
            // O decodificador MIME aceita o Base64 com ou sem quebras de linha
            fotos.put(id, Base64.getMimeDecoder().decode(texto(corpo, "image")));
        }
        return novo ? mensagem("Dados inseridos com sucesso").put("novoId", id)
                : mensagem("Dados alterados com sucesso");
    }

    private Object usuarioAcao(String acao, JSONObject query, JSONObject corpo)
            throws JSONException {
        int id = corpo.optInt("usu_id", 0);
        int idBloqueado = corpo.optInt("usu_bloqueado_id", 0);
        switch (acao) {
            case "autentica":
                String email = texto(corpo, "usu_email");
                String idFacebook = texto(corpo, "usu_id_facebook");
                for (JSONObject usuario : usuarios.values()) {
                    boolean porFacebook = !idFacebook.isEmpty()
                            && idFacebook.equals(usuario.getString("idFacebook"));
                    boolean porSenha = !email.isEmpty() && email.equals(usuario.getString("email"))
                            && texto(corpo, "usu_senha").equals(usuario.getString("senha"));
                    if (porFacebook || porSenha) {
                        return usuarioCompleto(usuario);
                    }
                }
                return mensagem("E-mail ou senha incorretos");
            case "getbyid":
                JSONObject usuario = usuarios.get(query.optInt("id", 0));
                return usuario != null ? usuarioCompleto(usuario) : mensagem("Usuário não encontrado");
            case "bloquear":
                if (!usuarios.containsKey(id) || !usuarios.containsKey(idBloqueado)) {
                    return mensagem("Usuário não encontrado");
                }
                return bloqueiosDe(id).add(idBloqueado) ? mensagem("Usuário bloqueado com sucesso")
                        : mensagem("Usuário já está bloqueado.");
            case "desbloquear":
                bloqueiosDe(id).remove(idBloqueado);
                return mensagem("Usuário desbloqueado com sucesso");
            case "busca_bloqueados":
                JSONArray lista = new JSONArray();
                for (int bloqueado : bloqueiosDe(id)) {
                    lista.put(usuarioCompleto(usuarios.get(bloqueado)));
                }
                return lista;
            // This only checks that the e-mail is registered. No password is changed or mailed
            // here, whatever the reply text says.
            case "recuperaSenha":
                return usuarioPorEmail(texto(corpo, "usu_email")) != null
                        ? mensagem("Uma nova senha foi enviada para o seu e-mail")
                        : mensagem("E-mail não cadastrado");
            default:
                return null;
        }
    }

    private JSONObject usuarioCompleto(JSONObject usuario) throws JSONException {
        byte[] foto = fotos.get(usuario.getInt("id"));
        return new JSONObject(usuario.toString())
                .put("image", foto == null ? "" : Base64.getEncoder().encodeToString(foto));
    }

    private JSONObject usuarioPorEmail(String email) throws JSONException {
        for (JSONObject usuario : usuarios.values()) {
            if (usuario.getString("email").equals(email)) {
                return usuario;
            }
        }
        return null;
    }

    private Set<Integer> bloqueiosDe(int id) {
        return bloqueios.computeIfAbsent(id, chave -> new LinkedHashSet<>());
    }

    // ---- Pedidos (mensagens públicas) ----

    private JSONObject cadastraPedido(JSONObject corpo) throws JSONException {
        int idAutor = corpo.optInt("tbl_usuario_usu_id", 0);
        if (!usuarios.containsKey(idAutor)) {
            return mensagem("Usuário não encontrado");
        }
        int id = proximoPedido++;
        JSONObject pedido = new JSONObject()
                .put("msgpb_id", id)
                .put("msgpb_data", agora())
                .put("msgpb_msg", texto(corpo, "msgpb_msg"))
                .put("tbl_usuario_usu_id", idAutor)
                .put("rezei_por_vc", 0);
        pedidos.put(id, pedido);
        enfileira(todosRegids(), "message", pedidoCompleto(pedido));
        return mensagem("Mensagem enviada com sucesso");
    }

    private JSONObject incrementaRezeiPorVc(JSONObject corpo) throws JSONException {
        JSONObject pedido = pedidos.get(corpo.optInt("msgpb_id", 0));
        if (pedido == null) {
            return mensagem("Mensagem não encontrada");
        }
        int total = pedido.getInt("rezei_por_vc") + 1;
        pedido.put("rezei_por_vc", total);
        enfileira(todosRegids(), "rezeiPorVc", new JSONObject()
                .put("msgpb_id", pedido.getInt("msgpb_id")).put("rezei_por_vc", total));
        return mensagem("Rezei por você registrado com sucesso");
    }

    private JSONObject pedidoCompleto(JSONObject pedido) throws JSONException {
        JSONObject autor = usuarios.get(pedido.getInt("tbl_usuario_usu_id"));
        return new JSONObject(pedido.toString())
                .put("usu_nome", autor.getString("nome"))
                .put("usu_cidade", autor.getString("cidade"))
                .put("usu_estado", autor.getString("estado"))
                .put("usu_email", autor.getString("email"))
                .put("usu_devoto_de", autor.getString("devoto"))
                .put("usu_pais", autor.getString("pais"));
    }

    // ---- Mensagens reservadas (de apoio) ----

    private JSONObject cadastraMsgApoio(JSONObject corpo) throws JSONException {
        int idDestino = corpo.optInt("tbl_usuario_usu_id", 0);
        int idRemetente = corpo.optInt("msgrv_sender_id", 0);
        JSONObject destino = usuarios.get(idDestino);
        JSONObject remetente = usuarios.get(idRemetente);
        if (destino == null || remetente == null) {
            return mensagem("Usuário não encontrado");
        }
        if (bloqueiosDe(idDestino).contains(idRemetente)) {
            return mensagem("Você foi bloqueado pelo usuário");
        }
        int id = proximaMsgApoio++;
        JSONObject msg = new JSONObject()
                .put("msgrv_id", id)
                .put("msgrv_data", agora())
                .put("msgrv_msg", texto(corpo, "msgrv_msg"))
                .put("tbl_usuario_usu_id", idDestino)
                .put("msgrv_sender_id", idRemetente);
        msgsApoio.put(id, msg);
        // A cópia do remetente é como a conversa dele recebe a própria mensagem
        enfileira(regids(destino, remetente), "message", msgApoioCompleta(msg));
        return mensagem("Mensagem enviada com sucesso");
    }

    private JSONObject msgApoioCompleta(JSONObject msg) throws JSONException {
        JSONObject remetente = usuarios.get(msg.getInt("msgrv_sender_id"));
        return new JSONObject(msg.toString())
                .put("usu_nome", remetente.getString("nome"))
                .put("usu_cidade", remetente.getString("cidade"))
                .put("usu_estado", remetente.getString("estado"))
                .put("usu_devoto_de", remetente.getString("devoto"));
    }

    // ---- Push (GCM) ----

    private Set<String> todosRegids() throws JSONException {
        return regids(usuarios.values().toArray(new JSONObject[0]));
    }

    // Os regids não vazios, sem repetir (dois usuários podem ter o mesmo aparelho)
    private static Set<String> regids(JSONObject... lista) throws JSONException {
        Set<String> regids = new LinkedHashSet<>();
        for (JSONObject usuario : lista) {
            if (!usuario.getString("regid").isEmpty()) {
                regids.add(usuario.getString("regid"));
            }
        }
        return regids;
    }

    private void enfileira(Set<String> regids, String chave, JSONObject conteudo) {
        for (String regid : regids) {
            Map<String, String> dados = new LinkedHashMap<>();
            dados.put(chave, conteudo.toString());
            pushes.computeIfAbsent(regid, novaFila -> new ArrayList<>()).add(dados);
        }
    }

    // ---- Utilitários ----

    private static JSONObject mensagem(String texto) {
        return new JSONObject(Collections.singletonMap("message", texto));
    }

    // Chaves ausentes (put com null as remove) ou nulas viram ""
    private static String texto(JSONObject json, String chave) {
        return json.isNull(chave) ? "" : json.optString(chave, "");
    }

    private static String agora() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
