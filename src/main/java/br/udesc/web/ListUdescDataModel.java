package br.udesc.web;

import br.udesc.dao.core.DAO;
import br.udesc.dao.core.DAOFactory;
import br.udesc.modelo.TemGetId;

import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.model.ListDataModel;

import org.primefaces.model.SelectableDataModel;

/**
 * Classe que estende a classe ListDataModel e a interface SelectableDataModel
 * do PrimeFaces.
 */
public class ListUdescDataModel<T extends TemGetId> extends ListDataModel<T> implements SelectableDataModel<T> {

    /**
     * Metodo de obtencao dos dados da entidade em especifico da D.A.O contido
     * na Factory.
     */
    final private Method metGet;
    /**
     * Refêrencia ao Factory D.A.O que possui acesso aos D.A.O de cada entidade
     */
    final private DAOFactory daoFactory;

    /**
     * Construtor da lista {@link ListUdescDataModel listUdesc}. Pode lancar
     * NoSuchMethodException quando o {@link DAOFactory Factory} não possuir o
     * metodo getter do D.A.O necessario.
     * @param dados parametro {@link List} para leitura a entidade definida.
     * @param nome nome da entidade.
     * @param daoFactory parametro Factory para acesso ao metodo D.A.O definido.
     * @throws Exception Exeption de método não encontrado ou inválido.
     */
    public ListUdescDataModel(List<T> dados, String nome, DAOFactory daoFactory) throws Exception {
        super(dados);
        // The first letter of nome is upper-cased; for example "cliente" looks up a public
        // no-argument getClienteDAO. An empty nome throws StringIndexOutOfBoundsException.
        this.metGet = daoFactory.getClass().getMethod("get" + nome.substring(0, 1).toUpperCase() + nome.substring(1) + "DAO");
        this.daoFactory = daoFactory;
    }

    @Override
    public T getRowData(String rowKey) {
        try {
            // The row key is the entity id as text, matching getRowKey. A non-numeric key, or any
            // failure in the DAO call, is logged and yields null.
            long id = Long.parseLong(rowKey);
            // Always reloads from the DAO instead of searching the wrapped list, so the result is
            // a different instance.
            return (T) ((DAO) metGet.invoke(daoFactory)).ler(id);
        } catch (Exception ex) {
            Logger.getLogger(ListUdescDataModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    @Override
    public Object getRowKey(T t) {
        // The long id is boxed, and getRowData parses it back.
        return t.getId();
    }
}
