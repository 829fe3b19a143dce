package br.udesc.teste;

import br.udesc.dao.core.DAOFactory;

/**
 * Fabrica de D.A.O dos testes; cada teste comeca com o banco vazio
 */
public class Fabrica implements DAOFactory {

    private final ItemDAO itemDAO;

    public Fabrica() throws Exception {
        itemDAO = new ItemDAO();
        // Deletes every stored Item so each test starts from an empty table.
        for (Item i : itemDAO.listarTodos()) {
            itemDAO.excluir(i);
        }
    }

    public ItemDAO getItemDAO() {
        return itemDAO;
    }
}
