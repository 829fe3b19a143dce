/*
 * Empty marker type; implementations' get<Entity>DAO methods are found by reflection from entity
 * names.
 */
package br.udesc.dao.core;

public interface DAOFactory {
}
