/*
 * Binds the generic JPADAO to the Pessoa entity class.
 */
package br.udesc.exemplo;

import br.udesc.dao.jpa.JPADAO;

public class PessoaDAO extends JPADAO<Pessoa> {

    public PessoaDAO() throws Exception {
        super(Pessoa.class);
    }
}
