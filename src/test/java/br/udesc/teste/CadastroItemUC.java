/*
 * Test use case for Item. An empty name yields one error for the "nome" field and nothing is
 * stored; otherwise id 0 inserts and any other id updates. listarPesquisa keeps names that contain
 * the text, case-sensitively.
 */
package br.udesc.teste;

import br.udesc.controle.CadastroUC;
import br.udesc.controle.UdescException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Caso de uso de teste: um item sem nome e rejeitado
 */
public class CadastroItemUC implements CadastroUC<Item, String> {

    private final ItemDAO dao;

    public CadastroItemUC(ItemDAO dao) {
        this.dao = dao;
    }

    public Item novo() {
        return new Item();
    }

    public List<UdescException> salvar(Item a) throws Exception {
        if (a.getNome().isEmpty()) {
            // CRUDTest expects this error to show as an error message on the "form:nome"
            // component.
            return Collections.singletonList(new UdescException("nome", "nullPointer"));
        }
        if (a.getId() == 0) {
            dao.incluir(a);
        } else {
            dao.alterar(a);
        }
        // An empty list tells the caller that the save succeeded.
        return Collections.emptyList();
    }

    public List<Item> listar() throws Exception {
        return dao.listarTodos();
    }

    public Item carregar(long id) throws Exception {
        return dao.ler(id);
    }

    public void excluir(long id) throws Exception {
        dao.excluir(dao.ler(id));
    }

    public List<Item> listarPesquisa(String v) throws Exception {
        List<Item> l = new ArrayList<>();
        for (Item i : dao.listarTodos()) {
            if (i.getNome().contains(v)) {
                l.add(i);
            }
        }
        return l;
    }
}
