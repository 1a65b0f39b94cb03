package net.zenvotro.winbase.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.utils.UtilsStringBuilder;

/**
 *	增强的 Set ，可用于存储序列化无关型和取值型数据。
 *	例如，很多 url 类型的数据结构较为相近，但是内容不同。此时可以使用 SerialSet 来进行存储。
 */
public class SerialSet {

	private static final String DEF_DB = "serial_set";
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////////
	private static class SqlHelper extends SQLiteHelper {

		/**
		 * Version 1 with empty onCreate and onUpgrade: tables are created on demand by
		 * createTable, not by the helper.
		 */
		public SqlHelper(Context context, String name) {
			super(context, name, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// just skip
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// just skip
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////////

	private static final String DEF_TAB = "default_table";

	private SqlHelper dbHelper;
	private Context mContext;
	private String tableName;

	/**
	 * 创建一个未打开的 SerialSet 。
	 */
	public SerialSet() {
		super();
	}

	/**
	 * 使用指定的 context 及默认数据库名和表名,打开或创建一个 SerialSet 。
	 */
	public SerialSet(Context context) {
		super();
		open(context, DEF_DB, DEF_TAB);
	}

	/**
	 * 使用指定的 context 及数据库名称,打开或创建一个 SerialSet 对象。
	 * 
	 * @param name 指定数据库名称
	 */
	public SerialSet(Context context, String name) {
		super();
		open(context, name, DEF_TAB);
	}

	/**
	 * 使用指定的 context 、数据库名称及表名,打开或创建一个 SerialSet 对象。
	 * 
	 * @param name 指定数据库名称
	 * @param table 指定表名
	 */
	public SerialSet(Context context, String name, String table) {
		super();
		open(context, name, table);
	}

	/**
	 * 关闭,释放此对象所占用的内存和磁盘资源。不释放可能会引起泄漏的后果。
	 * 一个没有打开的 SerialSet 也可以成功关闭。
	 */
	public void close() {
		mContext = null;
		tableName = null;
		if (dbHelper != null)
			dbHelper.close();
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////

	private void open(Context context, String name, String table) {
		// mContext marks the set as opened. It is assigned last, so if opening the database or
		// creating the table throws, the object stays unopened.
		if (mContext != null)
			throw new IllegalAccessError("database already open ! ");
		dbHelper = new SqlHelper(context, name);
		// Opens the database right away, so open failures surface in the constructor rather than
		// on first use.
		dbHelper.getWritableDatabase();
		useTable(table);

		mContext = context;
	}

	/**
	 * 使用指定的表名。
	 * 如果指定的表不存在,则自动创建。
	 * 
	 * @param table
	 */
	public void useTable(String table) {
		// The table can be switched at any time; every later call works on the new table.
		tableName = table;
		createTable();
	}

	private void createTable() {
		UtilsStringBuilder builder = new UtilsStringBuilder(128);
		// The table name is concatenated into SQL, so it must be a valid identifier. The single
		// primary-key column is what gives set semantics.
		builder.append("create table if not exists ", tableName);
		builder.append(" (value text primary key);");
		dbHelper.execSQL(builder.toString());
	}

	/**
	 * @return 返回 open() 方法传入的 Context
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * @return 返回正在使用的表名
	 */
	public String getTableName() {
		return tableName;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * 往此 SerialSet 对象中添加一个字符串对象 。如果对象已包含指定字符串，将不做任何修改。类似 
	 * HashSet 的方法
	 * 
	 * @param value 不能为 null
	 */
	public void add(String value) {
		// A null value is rejected here with IllegalArgumentException.
		if (value == null)
			throw new IllegalArgumentException("Can not put null string!");

		ContentValues cv = new ContentValues();
		cv.put("value", value);
		// The value is the primary key, so adding an existing value still leaves exactly one row.
		dbHelper.insertOrReplace(tableName, cv);
	}

	/**
	 * 从此 SerialSet 对象中移除指定的字符串。
	 * 
	 * @param value
	 */
	public void remove(String value) {
		dbHelper.delete(tableName, "value=?", value);
	}

	/**
	 * 更新指定值为新值。原子操作。本质是先删除 oldStr ，在添加 newStr 。
	 * 
	 * @param oldStr
	 * @param newStr
	 */
	public void update(final String oldStr, final String newStr) {
		// Both steps run inside dbHelper.transaction. If oldStr is absent, newStr is still added.
		// A null newStr throws from add inside the transaction.
		dbHelper.transaction(new VoidCallable() {
			@Override
			public void call() {
				remove(oldStr);
				add(newStr);
			}
		});
	}

	/**
	 * 将此 SerialSet 对象转化为 列表 。
	 * 
	 * @return null 将永远不会被返回
	 */
	public List<String> getAll() {	
		Cursor c = dbHelper.queryTable(tableName);
		List<String> list = new ArrayList<String>(c.getCount());
		while (c.moveToNext()) {
			String value = c.getString(0);
			list.add(value);
		}
		c.close();
		return list;
	}

	/**
	 * 获取此 SerialSet 对象中按自然排序后的第一个值。
	 * 如果为 空 ,则返回默认值。
	 * 
	 * @param defVal
	 */
	public String first(String defVal) {
		// Values are text, so the order is by string, not by number: "10" sorts before "9". An
		// empty table yields defVal.
		String sql = "select value from " + tableName + " order by value asc limit 1";
		return dbHelper.queryOne(sql).optString("value", defVal);
	}

	/**
	 * 获取此 SerialSet 对象中按自然排序后的最后一个值。
	 * 如果为 空 ,则返回默认值。
	 * 
	 * @param defVal
	 */
	public String last(String defVal) {
		String sql = "select value from " + tableName + " order by value desc limit 1";
		return dbHelper.queryOne(sql).optString("value", defVal);
	}

	/**
	 * 清空此 SerialSet 对象中的所有字符串。
	 */
	public void clear() {
		// Deletes all rows but keeps the table.
		dbHelper.delete(tableName);
	}

}
