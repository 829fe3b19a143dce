/*
 * Implements the person registration use case over a PessoaDAO. salvar checks that the name holds
 * non-blank text and then inserts or updates. A failed check is returned as a list of
 * UdescException instead of being thrown. listarPesquisa filters the full listing in memory.
 */
package br.udesc.exemplo;

import br.udesc.controle.CadastroUC;
import br.udesc.controle.UdescException;

import java.util.ArrayList;
import java.util.List;

/**
 * Caso de uso do cadastro de pessoas: o nome e obrigatorio
 */
public class CadastroPessoaUC implements CadastroUC<Pessoa, String> {

    private final PessoaDAO dao;

    public CadastroPessoaUC(PessoaDAO dao) {
        this.dao = dao;
    }

    public Pessoa novo() {
        return new Pessoa();
    }

    public List<UdescException> salvar(Pessoa a) throws Exception {
        List<UdescException> erros = new ArrayList<>();
        if (a.getNome() == null || a.getNome().trim().isEmpty()) {
            erros.add(new UdescException("nome", "nomeObrigatorio"));
        } else if (a.getId() == 0) {
            dao.incluir(a);
        } else {
            dao.alterar(a);
        }
        return erros;
    }

    public List<Pessoa> listar() throws Exception {
        return dao.listarTodos();
    }

    public Pessoa carregar(long id) throws Exception {
        return dao.ler(id);
    }

    public void excluir(long id) throws Exception {
        dao.excluir(dao.ler(id));
    }

    public List<Pessoa> listarPesquisa(String v) throws Exception {
        List<Pessoa> l = new ArrayList<>();
        for (Pessoa p : dao.listarTodos()) {
            // The match is a case-sensitive substring test: "An" keeps "Ana" but not "ana".
            if (p.getNome().contains(v)) {
                l.add(p);
            }
        }
        return l;
    }
}
