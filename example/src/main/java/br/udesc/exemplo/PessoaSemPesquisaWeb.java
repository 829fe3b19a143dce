/*
 * View-scoped JSF bean listing id and nome, wired to its own use case and DAO, and starting on a
 * blank record.
 */
package br.udesc.exemplo;

import br.udesc.web.CRUDSemPesquisa;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean(name = "pessoaSemPesquisaWeb")
@ViewScoped
public class PessoaSemPesquisaWeb extends CRUDSemPesquisa<Pessoa> {

    public PessoaSemPesquisaWeb() throws Exception {
        super(new CadastroPessoaUC(new PessoaDAO()), new String[]{"id", "nome"});
        novo();
    }
}
