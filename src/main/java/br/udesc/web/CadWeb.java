package br.udesc.web;

import br.udesc.controle.UdescException;

import java.util.List;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

public abstract class CadWeb {

    /**
     * Adiciona uma mensagem no formulário para informar possiveis erros
     *
     * @param msg string informando o erro
     */
    protected void addMessage(String msg) {
        // Errors without a specific field are attached to the "form:outros" component.
        tratarMessage(FacesMessage.SEVERITY_ERROR, "form:outros", msg);
    }

    /**
     * Adiciona uma mensagem de erro no formulário atráves de uma exceção
     * gerada.
     *
     * @param udescEx exceção geradora de erro do sistema
     */
    protected void addMessage(UdescException udescEx) {
        // getId names the target field, so the form needs a component with id "form:" plus that
        // value.
        tratarMessage(FacesMessage.SEVERITY_ERROR, "form:" + udescEx.getId(), udescEx.getMessage());
    }

    /**
     * Mostra mensagem no estilo da versao JSF 2 na tela com stilo css de acordo
     * com severity dado
     *
     * @param severity severidade da mensagem (Info,Warning,Error)
     * @param id id do label de destino
     * @param message chave do texto no arquivo Messages.properties
     */
    protected void tratarMessage(FacesMessage.Severity severity, String id, String message) {
        FacesContext context = FacesContext.getCurrentInstance();
        ResourceBundle messageBundle = ResourceBundle.getBundle("Messages", context.getViewRoot().getLocale());
        // The first word of the severity's text is used as a bundle key, so the bundle needs an
        // entry for each severity name used.
        String[] ss = severity.toString().split(" ");
        System.out.println(ss[0] + " " + message);
        // message is a bundle key, not display text. A null or unknown key falls back to the
        // "nullPointer" entry.
        if (message == null || !messageBundle.containsKey(message)) {
            message = "nullPointer";
        }
        FacesMessage error = new FacesMessage(severity, messageBundle.getString(ss[0]), messageBundle.getString(message));
        context.addMessage(id, error);
    }

    /**
     * Mostra mensagens de erro no estilo da versao JSF 2 na tela, uma para
     * cada exception da lista
     *
     * @param excs Lista de exceptions
     */
    protected void addMessages(List<UdescException> excs) {
        FacesContext context = FacesContext.getCurrentInstance();
        ResourceBundle messageBundle = ResourceBundle.getBundle("Messages", context.getViewRoot().getLocale());
        String title = messageBundle.getString("errorMessage");
        for (UdescException e : excs) {
            // Unlike tratarMessage, there is no fallback here. An unknown key throws
            // MissingResourceException, and a null message throws NullPointerException.
            context.addMessage("form:" + e.getId(), new FacesMessage(FacesMessage.SEVERITY_ERROR, title, messageBundle.getString(e.getMessage())));
        }
    }
}
