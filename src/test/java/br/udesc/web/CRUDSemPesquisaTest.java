/*
 * Drives a CRUDSemPesquisa over Item through a mocked FacesContext and a real ItemDAO. It checks
 * saves, row selection, deletion and the user messages these produce.
 */
package br.udesc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import br.udesc.teste.CadastroItemUC;
import br.udesc.teste.Fabrica;
import br.udesc.teste.Faces;
import br.udesc.teste.Item;
import br.udesc.teste.ItemDAO;

import java.util.HashMap;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class CRUDSemPesquisaTest {

    @Test
    public void listaSelecionaSalvaEExclui() throws Exception {
        FacesContext fc = Faces.iniciar(new HashMap<>());
        ItemDAO dao = new Fabrica().getItemDAO();
        // The empty braces create an anonymous subclass of CRUDSemPesquisa.
        CRUDSemPesquisa<Item> web = new CRUDSemPesquisa<Item>(new CadastroItemUC(dao), new String[]{"id", "nome"}) {
        };
        web.novo();
        web.getRegistro().setNome("Ana");
        web.salvar();
        web.novo();
        web.getRegistro().setNome("Bia");
        web.salvar();
        List<Item> registros = web.getRegistros();
        assertEquals(2, registros.size());

        // The test relies on the first listed row being Ana, so after the deletion only Bia
        // remains.
        web.setRegistroSelec(registros.get(0));
        assertSame(registros.get(0), web.getRegistro());
        web.excluir();
        assertEquals("Bia", dao.listarTodos().get(0).getNome());
        assertEquals(1, dao.listarTodos().size());

        ArgumentCaptor<FacesMessage> m = ArgumentCaptor.forClass(FacesMessage.class);
        // Three messages with no component id are expected: index 0 and 1 come from the two saves,
        // and index 2 comes from the deletion.
        verify(fc, times(3)).addMessage(isNull(), m.capture());
        assertEquals("Registro salvo.", m.getAllValues().get(1).getDetail());
        assertEquals("Registro exclu\u00eddo.", m.getAllValues().get(2).getDetail());
        // After the deletion the bean holds a fresh record whose id is 0.
        assertEquals(0, web.getRegistro().getId());
    }
}
