/*
 * Test JPA entity with a provider-generated id and a name.
 */
package br.udesc.teste;

import br.udesc.modelo.TemGetId;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Item implements TemGetId {

    @Id
    @GeneratedValue
    private long id;
    /**
     * Unique names let tests force a failing commit by saving a duplicate name.
     */
    @Column(unique = true)
    private String nome;

    public Item() {
    }

    public Item(String nome) {
        this.nome = nome;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
