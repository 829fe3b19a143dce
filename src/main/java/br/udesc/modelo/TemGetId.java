package br.udesc.modelo;

/**
 * Interface necessaria para classes comuns no CRUD como requisito
 * Vide CRUD.java
 * @see CRUD
 */
public interface TemGetId {
    
/**
 * Obtem Id da entidade
 * @return retorna o Id da entidade
 */    
    public long getId();
    
}
