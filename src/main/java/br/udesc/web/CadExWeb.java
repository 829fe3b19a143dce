/*
 * Backing bean for a form that edits one entity: it holds the current registro, gets blank ones
 * from the use case, saves and deletes through it, and reports outcomes as JSF messages through
 * the CadWeb helpers. A successful save or delete resets the form with a fresh entity from novo.
 */
package br.udesc.web;

import br.udesc.controle.CadastroUC;
import br.udesc.controle.UdescException;
import br.udesc.modelo.TemGetId;

import java.util.List;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.persistence.RollbackException;

public class CadExWeb <T1 extends TemGetId> extends CadWeb {

    protected final CadastroUC<T1, ?> cuc;
    protected T1 registro;

    public CadExWeb(CadastroUC<T1, ?> cuc) {
        this.cuc = cuc;
    }

    public T1 getRegistro() {
        return registro;
    }

    public void setRegistro(T1 registro) {
        this.registro = registro;
    }

    public void novo() throws Exception {
        this.setRegistro(cuc.novo());
    }
    
    public void salvar() {
        Exception erro = null;
        try {
            List<UdescException> excs = cuc.salvar(this.getRegistro());
            // Validation errors come back as a list rather than as thrown exceptions; a non-empty
            // list gives one message per error, and its first element marks the save as failed.
            if(excs.isEmpty()) {
                novo();
            } else {
                addMessages(excs);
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
        // Success is reported only if nothing failed, so a failure inside novo after a valid save
        // also suppresses it.
        if (erro == null) {
            FacesContext context = FacesContext.getCurrentInstance();
            ResourceBundle messageBundle = ResourceBundle.getBundle("Messages", context.getViewRoot().getLocale());
            context.addMessage(null, new FacesMessage(messageBundle.getString("success"), messageBundle.getString("registrationRecord")));
        }
    }
    
    /**
     * Only RollbackException becomes a message; other failures reach the caller, and a null
     * registro fails before the use case is called.
     */
    public void excluir() throws Exception {
        try {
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
