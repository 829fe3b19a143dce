/*
 * Binds the generic JPADAO to the Item test entity.
 */
package br.udesc.teste;

import br.udesc.dao.jpa.JPADAO;

public class ItemDAO extends JPADAO<Item> {

    public ItemDAO() throws Exception {
        super(Item.class);
    }
}
