package br.udesc.web;

import br.udesc.controle.CadastroUC;
import br.udesc.modelo.TemGetId;

import java.util.Arrays;
import java.util.List;

/**
 * Classe que estende a classe {@link CadExWeb CadExWeb}. Ela ira esconder a
 * complexidade de listar uma tabela, atribuindo colunas e mostrando
 * dados de acordo com o caso de uso atribuido
 * @param <T1> - Tipo da entidade utilizada no cadastro.
 * @see CadExWeb
 */
public abstract class CRUDSemPesquisa<T1 extends TemGetId> extends CadExWeb<T1> {

    /**
     * Lista de todas as colunas que serao mostradas no dataTable
     */
    private final List<String> colunas;

    public CRUDSemPesquisa(CadastroUC<T1, ?> cuc, String[] colunas) {
        super(cuc);
        this.colunas = Arrays.asList(colunas);
    }

    /**
     * The selected row and the form record are the same object, so selecting a row loads it into
     * the form.
     */
    public T1 getRegistroSelec() {
        return this.getRegistro();
    }

    public void setRegistroSelec(T1 registroSelec) {
        this.setRegistro(registroSelec);
    }

    /**
     * Queries the use case on every call, always without a filter.
     */
    public List<T1> getRegistros() throws Exception {
        return cuc.listar();
    }

    public List<String> getColunas() {
        return colunas;
    }
}
