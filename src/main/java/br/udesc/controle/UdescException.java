package br.udesc.controle;

/**
 * Erro de regra de negocio de um cadastro, ligado ao campo que o causou
 */
public class UdescException extends Exception {

    /**
     * Id do campo do formulario a que o erro pertence
     */
    private final String id;

    /**
     * @param id id do campo a que o erro pertence
     * @param message chave do texto no arquivo Messages.properties
     */
    public UdescException(String id, String message) {
        // The message holds the key unchanged, not a display text.
        super(message);
        this.id = id;
    }

    /**
     * Obtem o id do campo a que o erro pertence
     * @return retorna o id do campo
     */
    public String getId() {
        return id;
    }
}
