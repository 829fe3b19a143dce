/*
 * Generic DAO whose every operation forwards to the JPAUtil instance obtained at construction,
 * passing the stored entity class where a read or list needs it.
 */
package br.udesc.dao.jpa;

import br.udesc.dao.core.DAO;

import java.util.List;

public abstract class JPADAO<T> implements DAO<T> {

    private JPAUtil jpaUtil;
    private Class<T> classe;

    /**
     * The class token is kept because ler and listarTodos hand it to JPAUtil, which has no other
     * way to know T at runtime.
     */
    public JPADAO(Class<T> aClass) throws Exception {
        jpaUtil = JPAUtil.getInstance();
        this.classe = aClass;
    }

    protected final JPAUtil getJpaUtil() {
        return jpaUtil;
    }

    public T ler(long id) throws Exception {
        return jpaUtil.ler(classe, id);
    }

    public List<T> listarTodos() throws Exception {
        return jpaUtil.listarTodos(classe);
    }

    public void excluir(T obj) throws Exception {
        jpaUtil.excluir(obj);
    }

    public void incluir(T obj) throws Exception {
        jpaUtil.incluir(obj);
    }

    public void alterar(T obj) throws Exception {
        jpaUtil.alterar(obj);
    }    
}
