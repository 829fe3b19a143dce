/*
 * Tests JPADAO through ItemDAO against the real persistence unit; each test starts from a table
 * emptied by a new Fabrica.
 */
package br.udesc.dao.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.udesc.teste.Fabrica;
import br.udesc.teste.Item;
import br.udesc.teste.ItemDAO;

import javax.persistence.RollbackException;

import org.junit.Test;

public class JPADAOTest {

    @Test
    public void incluiAlteraLeListaEExclui() throws Exception {
        ItemDAO dao = new Fabrica().getItemDAO();
        Item item = new Item("Ana");
        // Persisting assigns the generated id to this same object, and the later ler and excluir
        // calls rely on that id.
        dao.incluir(item);
        item.setNome("Bia");
        dao.alterar(item);
        assertEquals("Bia", dao.ler(item.getId()).getNome());
        assertEquals(1, dao.listarTodos().size());
        dao.excluir(item);
        assertNull(dao.ler(item.getId()));
        assertEquals(0, dao.listarTodos().size());
    }

    @Test
    public void commitQueFalhaDesfazAEscrita() throws Exception {
        ItemDAO dao = new Fabrica().getItemDAO();
        dao.incluir(new Item("Ana"));
        Item bia = new Item("Bia");
        dao.incluir(bia);
        // Item names are unique, so renaming Bia to the existing Ana makes the update's commit
        // fail.
        bia.setNome("Ana");
        try {
            dao.alterar(bia);
            fail();
        } catch (RollbackException e) {
            // The failed transaction is rolled back, so the stored row still reads Bia.
            assertEquals("Bia", dao.ler(bia.getId()).getNome());
        }
    }
}
