/*
 * Tests CRUD through ItemWeb, using a mocked FacesContext and RequestContext and the real
 * persistence unit, emptied before each test. The tests cover saving with use case errors and
 * exceptions, deletion, the filtered data model, quick search and row selection. Results are
 * checked in the database and in the messages added to the context.
 */
package br.udesc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import br.udesc.controle.CadastroUC;
import br.udesc.controle.UdescException;
import br.udesc.teste.CadastroItemUC;
import br.udesc.teste.Fabrica;
import br.udesc.teste.Faces;
import br.udesc.teste.Item;
import br.udesc.teste.ItemDAO;

import java.util.HashMap;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.behavior.Behavior;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.primefaces.component.datatable.DataTable;
import org.primefaces.context.RequestContext;
import org.primefaces.event.SelectEvent;

public class CRUDTest {

    /**
     * Minimal CRUD subclass for Item whose search field reads and writes the record's name.
     */
    static class ItemWeb extends CRUD<Item, String> {

        ItemWeb(CadastroUC<Item, String> cuc, Fabrica fabrica) throws Exception {
            super(cuc, "item", fabrica, new String[]{"id", "nome"});
            novo();
        }

        protected String getDadoCampoPesquisa() {
            return getRegistro().getNome();
        }

        protected void setDadoCampoPesquisa(String campo) {
            getRegistro().setNome(campo);
        }
    }

    /**
     * Handed to Faces.iniciar and read back as request parameters, so a test can add entries after
     * setup.
     */
    private final Map<String, String> parametros = new HashMap<>();
    private FacesContext fc;
    private ItemDAO dao;
    private ItemWeb web;

    @Before
    public void iniciar() throws Exception {
        fc = Faces.iniciar(parametros);
        Fabrica fabrica = new Fabrica();
        dao = fabrica.getItemDAO();
        web = new ItemWeb(new CadastroItemUC(dao), fabrica);
    }

    private Item gravar(String nome) throws Exception {
        Item i = new Item(nome);
        dao.incluir(i);
        return i;
    }

    /**
     * Verifies exactly one message for that component id, or for a null id, and returns it.
     */
    private FacesMessage mensagem(String id) {
        ArgumentCaptor<FacesMessage> m = ArgumentCaptor.forClass(FacesMessage.class);
        verify(fc).addMessage(id == null ? isNull() : eq(id), m.capture());
        return m.getValue();
    }

    @Test
    public void salvarGuardaOuMostraOsErrosDoCasoDeUso() throws Exception {
        // The search text becomes the item's name, so saving stores Ana. The test then expects a
        // fresh record with id 0 and an empty search field.
        web.setCampoPesquisa("Ana");
        web.salvar();
        assertEquals("Ana", dao.listarTodos().get(0).getNome());
        assertEquals("Registro salvo.", mensagem(null).getDetail());
        assertEquals(0, web.getRegistro().getId());
        assertNull(web.getCampoPesquisa());

        // An empty name makes CadastroItemUC return its error. An error message is expected on
        // form:nome, and the table still holds one row.
        web.setCampoPesquisa("");
        web.salvar();
        FacesMessage erro = mensagem("form:nome");
        assertEquals(FacesMessage.SEVERITY_ERROR, erro.getSeverity());
        assertEquals("Erro inesperado.", erro.getDetail());
        assertEquals(1, dao.listarTodos().size());

        // A second Ana breaks the unique name and the commit fails. The message goes to
        // form:outros instead of to a field.
        web.setCampoPesquisa("Ana");
        web.salvar();
        assertEquals("Erro inesperado.", mensagem("form:outros").getDetail());
        assertEquals(1, dao.listarTodos().size());
    }

    @Test
    public void salvarMostraAsExcecoesDoCasoDeUso() throws Exception {
        CadastroUC<Item, String> cuc = mock(CadastroUC.class);
        when(cuc.novo()).thenReturn(new Item());
        // The first salvar throws the UdescException and the second throws the
        // IllegalStateException.
        when(cuc.salvar(any())).thenThrow(new UdescException("nome", "registrationRecord"), new IllegalStateException());
        web = new ItemWeb(cuc, new Fabrica());
        web.salvar();
        // A thrown UdescException is shown on the field it names, with its key resolved to text.
        // Any other exception is shown on form:outros.
        assertEquals("Registro salvo.", mensagem("form:nome").getDetail());
        web.salvar();
        assertEquals("Erro inesperado.", mensagem("form:outros").getDetail());
    }

    @Test
    public void excluirApagaORegistro() throws Exception {
        web.setRegistro(gravar("Ana"));
        web.excluir();
        assertTrue(dao.listarTodos().isEmpty());
        assertEquals("Registro exclu\u00eddo.", mensagem(null).getDetail());
    }

    @Test
    public void registrosPesquisadosSeguemOFiltro() throws Exception {
        Item ana = gravar("Ana");
        gravar("Bia");
        // With no search text both stored rows are listed.
        assertEquals(2, web.getRegistrosPesquisados().getRowCount());
        // "An" matches only Ana, and the row key of that row equals its id.
        web.setCampoPesquisa("An");
        ListUdescDataModel<Item> modelo = web.getRegistrosPesquisados();
        assertEquals(1, modelo.getRowCount());
        modelo.setRowIndex(0);
        assertEquals(ana.getId(), modelo.getRowKey(modelo.getRowData()));
    }

    @Test
    public void pesquisaRapidaCarregaUmOuMostraVarios() throws Exception {
        Item ana = gravar("Ana");
        gravar("Bia");
        RequestContext rc = RequestContext.getCurrentInstance();
        UIComponent botao = mock(UIComponent.class);
        Map<String, Object> atributos = new HashMap<>();
        when(botao.getAttributes()).thenReturn(atributos);

        // "Bi" matches one item, which is loaded. With no form attribute on the button, "form" is
        // updated and mostrarPesquisa is false.
        web.setCampoPesquisa("Bi");
        web.pesquisaRapida(new ActionEvent(botao));
        assertEquals("Bia", web.getRegistro().getNome());
        verify(rc).update("form");
        verify(rc).addCallbackParam("mostrarPesquisa", false);

        // A form attribute on the button chooses which component is updated.
        atributos.put("form", "outro");
        web.setCampoPesquisa("Ana");
        web.pesquisaRapida(new ActionEvent(botao));
        assertEquals(ana.getId(), web.getRegistro().getId());
        verify(rc).update("outro");

        // Both Ana and Bia contain a lowercase "a", so two matches set mostrarPesquisa to true.
        web.setCampoPesquisa("a");
        web.pesquisaRapida(new ActionEvent(botao));
        verify(rc).addCallbackParam("mostrarPesquisa", true);
    }

    @Test
    public void selecionarLinhaCarregaORegistro() throws Exception {
        Item ana = gravar("Ana");
        Item bia = gravar("Bia");
        DataTable tabela = mock(DataTable.class);
        when(tabela.getClientId(fc)).thenReturn("form:tabela");
        web.setDataTable(tabela);
        // The selected key arrives as a request parameter named from the table's client id plus
        // "_instantSelectedRowKey".
        parametros.put("form:tabela_instantSelectedRowKey", String.valueOf(ana.getId()));
        web.rowSelect();
        assertEquals(ana.getId(), web.getRegistro().getId());
        assertEquals("Ana", web.getCampoPesquisa());

        // Fetches Bia's row using her id as the row key and passes it in a SelectEvent. Selecting
        // a row also copies the name into the search field.
        Item linha = web.getRegistrosPesquisados().getRowData(String.valueOf(bia.getId()));
        web.onRowSelect(new SelectEvent(tabela, mock(Behavior.class), linha));
        assertEquals("Bia", web.getRegistro().getNome());
        assertEquals("Bia", web.getCampoPesquisa());
    }
}
