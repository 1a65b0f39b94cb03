/*
 * Drops and then recreates an entity's table, discarding its rows. The drop must run first, and
 * execute always returns null.
 */
package net.zenvotro.winsqlitedb.dbcommand.table;

import net.zenvotro.winbase.libadapter.windb.DBException;
import net.zenvotro.winsqlitedb.dbcommand.IDBCommand;

/**
 * 重建表
 */

public class RebuildTableCommand implements IDBCommand<Long> {

    private Class<?> mCls;

    public RebuildTableCommand(Class<?> cls) {
        mCls = cls;
    }

    @Override
    public Long execute() throws DBException {
        new DeleteTableCommand(mCls).execute();
        new CreateTableCommand(mCls).execute();
        return null;
    }
}
