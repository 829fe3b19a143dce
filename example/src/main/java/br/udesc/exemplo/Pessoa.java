/*
 * JPA entity for a person with a name; the persistence provider assigns the id, and the class has
 * no setter for it.
 */
package br.udesc.exemplo;

import br.udesc.modelo.TemGetId;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Pessoa implements TemGetId {

    @Id
    @GeneratedValue
    private long id;
    private String nome;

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
