/*
 * Use-case contract a form calls: create a blank T, save it returning any validation errors, list,
 * load or delete by id, and search by a T2 value.
 */
package br.udesc.controle;

import java.util.List;

public interface CadastroUC<T,T2> {

    public T novo() throws Exception;

    public List<UdescException> salvar(T a) throws Exception;
    
    public List<T> listar() throws Exception;
    
    public T carregar(long id) throws Exception;
    
    public void excluir(long id) throws Exception;
    
    public List<T> listarPesquisa(T2 v) throws Exception;

    
}
