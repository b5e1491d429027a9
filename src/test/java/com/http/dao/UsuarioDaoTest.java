/*
 * Calls UsuarioDao's remote operations and checks the replies. It covers login, lookup by id,
 * blocking, listing blocked users, unblocking and password recovery, using users registered
 * through the Ambiente base's cadastra helper.
 */
package com.http.dao;

import static org.junit.Assert.*;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.http.entities.Usuario;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsuarioDaoTest extends Ambiente {

    private final UsuarioDao dao = new UsuarioDao();

    @Test
    public void chamadasComCorpoChegamAoServidorEDevolvemSuaResposta() throws Exception {
        Usuario maria = cadastra("maria@exemplo.com", "Maria", "");
        Usuario jose = cadastra("jose@exemplo.com", "José", "");
        // The ids are turned into strings because the block calls take them as strings.
        String idMaria = maria.getId() + "", idJose = jose.getId() + "";

        // Authentication replies with JSON whose id field must match the registered user. The
        // third argument is null.
        assertEquals(maria.getId(), dao.autenticaUsuario("maria@exemplo.com", "segredo1", null).getInt("id"));
        assertEquals("José", dao.getUsuarioPorId(jose.getId()).getNome());
        assertEquals("Usuário bloqueado com sucesso", dao.bloqueiaUsuario(idMaria, idJose).getString("message"));
        List<Usuario> bloqueados = dao.buscaUsuariosBloqueados(idMaria);
        // After the block, exactly one user is blocked, and it is the second user.
        assertEquals(1, bloqueados.size());
        assertEquals(jose.getId(), bloqueados.get(0).getId());
        assertEquals("Usuário desbloqueado com sucesso", dao.desbloqueiaUsuario(idMaria, idJose).getString("message"));
        // After the unblock, the blocked list is empty.
        assertTrue(dao.buscaUsuariosBloqueados(idMaria).isEmpty());
        assertEquals("Uma nova senha foi enviada para o seu e-mail",
                dao.recuperaSenha("maria@exemplo.com").getString("message"));
    }

    @Test
    public void recuperaSenhaDeEmailDesconhecidoDizQueNaoEstaCadastrado() throws Exception {
        // An unknown e-mail gets its own "not registered" message rather than the recovery
        // confirmation.
        assertEquals("E-mail não cadastrado", dao.recuperaSenha("ninguem@exemplo.com").getString("message"));
    }
}
