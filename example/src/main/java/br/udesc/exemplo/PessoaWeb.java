/*
 * View-scoped JSF bean "pessoaWeb" whose search field reads and writes the current record's name.
 */
package br.udesc.exemplo;

import br.udesc.web.CRUD;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean(name = "pessoaWeb")
@ViewScoped
public class PessoaWeb extends CRUD<Pessoa, String> {

    public PessoaWeb() throws Exception {
        // The use case's PessoaDAO is a separate instance from the one inside the new FabricaDAO.
        super(new CadastroPessoaUC(new PessoaDAO()), "pessoa", new FabricaDAO(), new String[]{"id", "nome"});
        novo();
    }

    @Override
    protected String getDadoCampoPesquisa() {
        return getRegistro().getNome();
    }

    @Override
    protected void setDadoCampoPesquisa(String campo) {
        getRegistro().setNome(campo);
    }
}
