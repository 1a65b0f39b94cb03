package net.zenvotro.winbase.libadapter.windb;

import java.util.List;

/**
 * Stores plain record classes: one table per class, one column per field that is not marked
 * DBIgnoreKey. Tables are made on first use. update(Object) and delete(Object) find the row by
 * the record's primary field.
 */
public interface IWinDB {

    /**
     * @return the new row id, or -1 when the row was not stored
     */
    long insert(Object object) throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException;

    /**
     * @return the number of rows changed
     */
    long update(Object object) throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException;

    /**
     * Writes the non-null fields of object into every row of cls's table that the selection picks
     * (every row when it is null).
     */
    long update(Class cls, Object object, SelectBuilderHelper selectBuilderHelper) throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException;

    long delete(Object object) throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException;

    /**
     * Deletes the rows the selection picks, every row when it is null.
     */
    long delete(Class cls, SelectBuilderHelper selectBuilderHelper) throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException;

    List query(Class cls, SelectBuilderHelper selectBuilderHelper) throws DBException, IllegalAccessException, NoSuchFieldException, InstantiationException;

    /**
     * The column name of a field, ready to use in a selection or an order-by.
     */
    String encrypt(String column);
}
