/*
 * Persistence contract for entities of type T: insert, update or delete an object, read one by
 * long id, or list all.
 */
package br.udesc.dao.core;

import java.util.List;

public interface DAO<T> {

    public void incluir(T obj) throws Exception;

    public void alterar(T obj) throws Exception;

    public void excluir(T obj) throws Exception;

    public T ler(long id) throws Exception;

    public List<T> listarTodos() throws Exception;

    
}
