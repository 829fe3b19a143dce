package br.udesc.web;

import br.udesc.controle.CadastroUC;
import br.udesc.controle.UdescException;
import br.udesc.dao.core.DAOFactory;
import br.udesc.modelo.TemGetId;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.persistence.RollbackException;

import org.primefaces.component.datatable.DataTable;
import org.primefaces.context.RequestContext;
import org.primefaces.event.SelectEvent;

/**
 * Classe abstrata generica para padronização de Cadastros Crud Web
 * <T1> - Tipo da entidade referida no cadastro
 * <T2> - Tipo do dado de campo de pesquisa
 */
public abstract class CRUD<T1 extends TemGetId, T2> extends CadWeb {

    /**
     * Referencia para caso de uso do cadastro
     */
    protected final CadastroUC<T1, T2> cuc;
    /**
     * Referencia para factory que fornece os D.A.O das entidades
     */
    private final DAOFactory daoFactory;
    /**
     * Nome da entidade referida no cadastro
     */
    private final String nome;
    /**
     * Lista de todas as colunas que serao mostradas no dataTable
     */
    private final List<String> colunas;
    /**
     * Entidade referida no cadastro
     */
    private T1 registro;
    /**
     * dataTable que ira conter registros
     */
    private DataTable dataTable;
    /**
     * Entidade selecionada do dataTable
     */
    private T1 registroSelec;
    /**
     * Dado de pesquisa que aparece na barra de pesquisa e é utilizado na
     * pesquisa rapida e no Enter
     */
    private T2 campoPesquisa;
    /**
     * Dado de pesquisa utilizado na pesquisa para visualizar resultados
     */
    private T2 filtro;

    /**
     * nome must match a DAO getter on daoFactory; for example "cliente" requires getClienteDAO.
     * colunas is wrapped by Arrays.asList, so the list has a fixed size and reflects later changes
     * to the given array.
     */
    public CRUD(CadastroUC<T1, T2> cuc, String nome, DAOFactory daoFactory, String[] colunas) {
        this.cuc = cuc;
        this.daoFactory = daoFactory;
        this.nome = nome;
        this.colunas = Arrays.asList(colunas);
    }

    /**
     * Metodo que obtem a entidade referida no cadastro
     *
     * @return retorna a entidade referida no cadastro
     */
    public T1 getRegistro() {
        return registro;
    }

    /**
     * Metodo que define a entidade referida no cadastro
     *
     * @param registro entidade que deve ser atribuida ao cadastro
     */
    public void setRegistro(T1 registro) {
        this.registro = registro;
    }

    /**
     * Metodo que obtem o dataTable
     *
     * @return retorna o dataTable
     */
    public DataTable getDataTable() {
        return dataTable;
    }

    /**
     * Metodo que define o dataTable
     *
     * @param dataTable dataTable que deve ser atribuido ao cadastro
     */
    public void setDataTable(DataTable dataTable) {
        this.dataTable = dataTable;
    }

    /**
     * Metodo que obtem a entidade selecionada
     *
     * @return retorna a entidade selecionada
     */
    public T1 getRegistroSelec() {
        return registroSelec;
    }

    /**
     * Metodo que define o registro selecionado
     *
     * @param registroSelec registro que deve ser atribuido ao cadastro
     */
    public void setRegistroSelec(T1 registroSelec) {
        this.registroSelec = registroSelec;
    }

    /**
     * Metodo que obtem o dado de campo pesquisa
     *
     * @return retorna o dado de campo pesquisa
     */
    public T2 getCampoPesquisa() {
        return campoPesquisa;
    }

    /**
     * Metodo que define o dado de campo pesquisa
     *
     * @param campoPesquisa dado de campo pesquisa que deve ser utilizado
     */
    public void setCampoPesquisa(T2 campoPesquisa) {
        System.out.println("setCampoPesquisa " + campoPesquisa);
        this.campoPesquisa = campoPesquisa;
        // Every search-bar value also becomes the active filter for the next listing.
        setFiltro(campoPesquisa);
    }

    /**
     * Metodo que obtem o dado utilizado como filtro de pesquisa
     *
     * @return retorna o dado utilizado como filtro
     */
    public T2 getFiltro() {
        System.out.println("getFiltro " + filtro);
        return filtro;
    }

    /**
     * Metodo que define o dado utilizado como filtro
     *
     * @param filtro dado de filtro que deve ser utilizado
     */
    public void setFiltro(T2 filtro) {
        System.out.println("setFiltro " + filtro);
        this.filtro = filtro;
    }

    /**
     * Metodo que obtem o dado de campo de pesquisa
     *
     * @return retorna um dado do tipo do campo de pesquisa
     */
    protected abstract T2 getDadoCampoPesquisa();

    /**
     * Metodo que define o dado de campo de pesquisa
     *
     * @param campo dado do tipo do campo de pesquisa
     */
    protected abstract void setDadoCampoPesquisa(T2 campo);

    /**
     * Define a lista de registros de acordo com o caso de uso atribuido
     *
     * @return retorna a lista de registros do Controle de Caso de Uso
     * @throws Exception erro ocorrido no caso de uso
     */
    private List<T1> getInternalRegistrosPesquisados() throws Exception {
        List<T1> l;
        // A null filter, or one whose toString is blank after trim (for example "  "), lists
        // everything. Any other value goes to listarPesquisa.
        if (filtro == null || filtro.toString().trim().equals("")) {
            l = cuc.listar();
        } else {
            l = cuc.listarPesquisa(filtro);
        }
        return l;
    }

    /**
     * Metodo que obtem um objeto do tipo ListUdescDataModel que em sescencia é
     * uma lista de registros
     *
     * @return retorna uma lista
     * @throws Exception erro ocorrido no caso de uso ou na criacao do modelo
     */
    public ListUdescDataModel<T1> getRegistrosPesquisados() throws Exception {
        System.out.println("getRegistrosPesquisados " + filtro);
        // Each call runs the query again and builds a new model, so repeated getter calls in one
        // request repeat the query.
        return new ListUdescDataModel<>(getInternalRegistrosPesquisados(), nome, daoFactory);
    }

    /**
     * Metodo utilizado ao selecionar uma linha do dataTable
     */
    public void rowSelect() {
        try {
            FacesContext context = FacesContext.getCurrentInstance();
            Map<String, String> params = context.getExternalContext().getRequestParameterMap();
            String clientId = this.getDataTable().getClientId(context);
            // The selected row key arrives as a request parameter named after the table's client
            // id. getRowData then reloads the entity by id through the DAO. If that fails it
            // returns null, and registro becomes null.
            String rowKey = params.get(clientId + "_instantSelectedRowKey");
            this.setRegistro(this.getRegistrosPesquisados().getRowData(rowKey));
            // Assigned directly rather than through the setter, so filtro keeps its current value.
            // onRowSelect updates filtro as well.
            this.campoPesquisa = getDadoCampoPesquisa();
        } catch (Exception e) {
            // Failures are only printed, so the previous registro may remain in place.
            e.printStackTrace();
        }
    }

    /**
     * Metodo utilizado ao selecionar uma linha do dataTable
     *
     * @param event evento obtido da acao
     */
    public void onRowSelect(SelectEvent event) {
        System.out.println("onRowSelect " + event);
        try {
            System.out.println("objeto selecionado " + event.getObject());
        } catch (Exception e) {
        }
        // Unchecked cast: the selected object must be a T1.
        this.setRegistro((T1) event.getObject());
        // Goes through the setter, so filtro also becomes the selected record's search value.
        this.setCampoPesquisa(getDadoCampoPesquisa());
    }

    /**
     * Metodo utilizado ao utilizar a pesquisa rapida, onde a pesquisa é feita
     * com todo o banco de dados. Se houver apenas um resultado ele ira atribuir
     * o registro atribuido pelo caso de uso. Informa ao cliente se a pesquisa
     * deve ser mostrada.
     *
     * @param e evento da acao, cujo atributo "form" indica o formulario a atualizar
     * @throws Exception erro ocorrido no caso de uso
     */
    public void pesquisaRapida(ActionEvent e) throws Exception {
        System.out.println("pesquisaRapida");
        // Clears any earlier selection before a new search.
        registroSelec = null;
        RequestContext context = RequestContext.getCurrentInstance();
        boolean mostraPesquisa = false;
        List<T1> apoio = this.getInternalRegistrosPesquisados();
        // Exactly one match is loaded straight into the form. Zero or several matches tell the
        // client to open the search view through the "mostrarPesquisa" callback parameter.
        if (apoio.size() == 1) {
            this.setRegistro(apoio.get(0));
            this.setCampoPesquisa(getDadoCampoPesquisa());
            // The component's "form" attribute names the component to re-render; it defaults to
            // "form".
            String form = (String) e.getComponent().getAttributes().get("form");
            if (form == null) {
                form = "form";
            }
            context.update(form);
            System.out.println("form " + form);
        } else {
            mostraPesquisa = true;
        }
        context.addCallbackParam("mostrarPesquisa", mostraPesquisa);
    }

    /**
     * Metodo que obtem a lista de strings de colunas
     *
     * @return retorna lista de strings de colunas
     */
    public List<String> getColunas() {
        return colunas;
    }

    /**
     * Atribui ao cadastro uma nova entidade disponibilizada pelo caso de uso
     *
     * @throws Exception erro ocorrido no caso de uso
     */
    public void novo() throws Exception {
        this.setRegistro(cuc.novo());
        // Clears both campoPesquisa and filtro, so the next listing is unfiltered.
        this.setCampoPesquisa(null);
    }

    /**
     * Metodo para salvar que é enviado o registro para o caso de uso. Há um
     * aviso de sucesso caso o caso de uso retorne uma lista vazia, exibido no
     * estilo JSF2; caso contrario os erros sao exibidos.
     *
     * @see CadWeb#addMessages(java.util.List)
     */
    public void salvar() {
        Exception erro = null;
        try {
            // Pushes the search-bar value into the record through the subclass before the record
            // is sent to the use case.
            setDadoCampoPesquisa(getCampoPesquisa());
            List<UdescException> excs = cuc.salvar(this.getRegistro());
            if (excs.isEmpty()) {
                // On success the form is reset to a new record with an empty search field.
                novo();
            } else {
                addMessages(excs);
                // erro only marks failure here; every message has already been added.
                erro = excs.get(0);
            }
        } catch (UdescException udescEx) {
            erro = udescEx;
            this.addMessage(udescEx);
        } catch (Exception ex) {
            ex.printStackTrace();
            erro = ex;
            this.addMessage(ex.getMessage());
        }
        // The success message appears only when nothing was thrown and the returned list was
        // empty.
        if (erro == null) {
            FacesContext context = FacesContext.getCurrentInstance();
            ResourceBundle messageBundle = ResourceBundle.getBundle("Messages", context.getViewRoot().getLocale());
            context.addMessage(null, new FacesMessage(messageBundle.getString("success"), messageBundle.getString("registrationRecord")));
        }
    }

    /**
     * Metodo que envia a execussao para o caso de uso excluir o registro
     * selecionado. Da uma mensagem de sucesso no estilo JSF2.
     *
     * @throws Exception erro ocorrido no caso de uso
     */
    public void excluir() throws Exception {
        try {
            // A null registro throws NullPointerException. Only RollbackException is handled here;
            // any other exception reaches the caller.
            this.cuc.excluir(this.getRegistro().getId());
            FacesContext context = FacesContext.getCurrentInstance();
            ResourceBundle messageBundle = ResourceBundle.getBundle("Messages", context.getViewRoot().getLocale());
            context.addMessage(null, new FacesMessage(messageBundle.getString("success"), messageBundle.getString("successDelete")));
            this.novo();
        } catch (RollbackException ex) {
            this.addMessage(ex.getMessage());
        }
    }
}
