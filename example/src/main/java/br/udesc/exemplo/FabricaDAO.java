/*
 * Builds one PessoaDAO when constructed and returns that same instance from every getPessoaDAO
 * call.
 */
package br.udesc.exemplo;

import br.udesc.dao.core.DAOFactory;

public class FabricaDAO implements DAOFactory {

    private final PessoaDAO pessoaDAO;

    public FabricaDAO() throws Exception {
        pessoaDAO = new PessoaDAO();
    }

    public PessoaDAO getPessoaDAO() {
        return pessoaDAO;
    }
}
