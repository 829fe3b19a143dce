/*
 * Installs Mockito stubs as the current JSF and PrimeFaces contexts, so tests run without a
 * container.
 */
package br.udesc.teste;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.primefaces.context.RequestContext;

/**
 * Torna corrente um FacesContext simulado, com o RequestContext do PrimeFaces
 */
public abstract class Faces extends FacesContext {

    /**
     * Extending FacesContext gives access to its protected static setCurrentInstance. The
     * parameters map is returned live, so entries added afterwards are seen as request parameters.
     */
    public static FacesContext iniciar(Map<String, String> parametros) {
        FacesContext fc = mock(FacesContext.class);
        UIViewRoot raiz = mock(UIViewRoot.class);
        ExternalContext ec = mock(ExternalContext.class);
        when(fc.getViewRoot()).thenReturn(raiz);
        when(raiz.getLocale()).thenReturn(new Locale("pt", "BR"));
        when(fc.getExternalContext()).thenReturn(ec);
        when(ec.getRequestParameterMap()).thenReturn(parametros);
        // The same HashMap is returned on every call, so attributes persist for the life of this
        // mock.
        when(fc.getAttributes()).thenReturn(new HashMap<>());
        setCurrentInstance(fc);
        RequestContext.setCurrentInstance(mock(RequestContext.class), fc);
        return fc;
    }
}
