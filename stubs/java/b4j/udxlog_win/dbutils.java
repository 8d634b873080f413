/*
 * Stand-in for the database helper module, written from this program's calls; not the maker's code.
 * Works through the runtime's SQL wrapper; values always go in as parameters, names in [brackets].
 * Memory tables: a List of String[] rows (a NULL value becomes ""), limit 0 = all rows;
 * _executememorytable_1 gives the first column only, a List of Strings.
 * _executememorytable_datum shows the yyyyMMdd value of column dateColumn in the current date
 * format (b4xmainpage passes 0 for "SELECT * FROM Log", whose column 0 is the id, and copies the
 * rows back unchanged, so only 8-digit dates are touched). _executememorytable_csv gives a header
 * line with the column names and then one line per row, joined by the separator.
 * _executemap: the first row as a Map with lower-case column names; no row gives an uninitialised
 * Map (loc_service tests IsInitialized).
 */
package b4j.udxlog_win;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

public class dbutils {
	public static dbutils mostCurrent = new dbutils();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.dbutils", null);

	public static Class<?> getObject() {
		return dbutils.class;
	}

	public static String _db_integer = "INTEGER";
	public static String _db_text = "TEXT";

	public static String _process_globals() throws Exception {
		_db_integer = "INTEGER";
		_db_text = "TEXT";
		return "";
	}

	private static List args(String[] a) {
		List l = new List();
		l.Initialize();
		if (a != null)
			for (String s : a)
				l.Add(s);
		return l;
	}

	private static String q(String name) {
		return "[" + name.replace("]", "]]") + "]";
	}

	/** Reads rows into String[]s; addTo receives them (a new list when null). */
	private static List table(SQL sql, String query, String[] a, int limit, List addTo, int dateColumn)
			throws Exception {
		List rows = addTo;
		if (rows == null) {
			rows = new List();
			rows.Initialize();
		}
		SQL.ResultSetWrapper rs = sql.ExecQuery2(query, args(a));
		try {
			ResultSet r = rs.getObject();
			int n = r.getMetaData().getColumnCount();
			int count = 0;
			while ((limit <= 0 || count < limit) && rs.NextRow()) {
				String[] row = new String[n];
				for (int i = 0; i < n; i++) {
					String v = r.getString(i + 1);
					row[i] = v == null ? "" : i == dateColumn ? showDate(v) : v;
				}
				rows.Add(row);
				count++;
			}
		} finally {
			rs.Close();
		}
		return rows;
	}

	private static String showDate(String v) {
		String d = v.trim();
		if (!d.matches("[0-9]{8}"))
			return v;
		int y = Integer.parseInt(d.substring(0, 4)), m = Integer.parseInt(d.substring(4, 6)),
				day = Integer.parseInt(d.substring(6, 8));
		if (y < 1900 || m < 1 || m > 12 || day < 1 || day > 31)
			return v;
		return new SimpleDateFormat(DateTime.getDateFormat(), Locale.ROOT)
				.format(new GregorianCalendar(y, m - 1, day).getTime());
	}

	public static List _executememorytable(SQL sql, String query, String[] a, int limit) throws Exception {
		return table(sql, query, a, limit, null, -1);
	}

	/** The first column of each row as a String (the main page reads its band lists this way). */
	public static List _executememorytable_1(SQL sql, String query, String[] a, int limit) throws Exception {
		List rows = table(sql, query, a, limit, null, -1);
		List col = new List();
		col.Initialize();
		for (int i = 0; i < rows.getSize(); i++)
			col.Add(((String[]) rows.Get(i))[0]);
		return col;
	}

	/** Appends the rows to addTo (and returns it). */
	public static List _executememorytable_add(SQL sql, String query, String[] a, int limit, List addTo)
			throws Exception {
		if (addTo != null && !addTo.IsInitialized())
			addTo.Initialize();
		return table(sql, query, a, limit, addTo, -1);
	}

	public static List _executememorytable_datum(SQL sql, String query, String[] a, byte dateColumn, int limit)
			throws Exception {
		return table(sql, query, a, limit, null, dateColumn);
	}

	public static List _executememorytable_csv(SQL sql, String query, String[] a, int limit, String separator)
			throws Exception {
		List lines = new List();
		lines.Initialize();
		SQL.ResultSetWrapper rs = sql.ExecQuery2(query, args(a));
		try {
			ResultSet r = rs.getObject();
			ResultSetMetaData md = r.getMetaData();
			int n = md.getColumnCount();
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i <= n; i++)
				sb.append(i > 1 ? separator : "").append(md.getColumnLabel(i));
			lines.Add(sb.toString());
			int count = 0;
			while ((limit <= 0 || count < limit) && rs.NextRow()) {
				sb.setLength(0);
				for (int i = 1; i <= n; i++) {
					String v = r.getString(i);
					sb.append(i > 1 ? separator : "").append(v == null ? "" : v);
				}
				lines.Add(sb.toString());
				count++;
			}
		} finally {
			rs.Close();
		}
		return lines;
	}

	private static Map firstRow(SQL sql, String query, String[] a) throws Exception {
		Map m = new Map();
		SQL.ResultSetWrapper rs = sql.ExecQuery2(query, args(a));
		try {
			if (rs.NextRow()) {
				ResultSet r = rs.getObject();
				ResultSetMetaData md = r.getMetaData();
				m.Initialize();
				for (int i = 1; i <= md.getColumnCount(); i++)
					m.Put(md.getColumnLabel(i).toLowerCase(Locale.ROOT), r.getString(i));
			}
		} finally {
			rs.Close();
		}
		return m;
	}

	public static Map _executemap(SQL sql, String query, String[] a) throws Exception {
		Common.LogImpl("0dbutils", "ExecuteMap: " + query, 0);
		return firstRow(sql, query, a);
	}

	public static Map _executemap_nolog(SQL sql, String query, String[] a) throws Exception {
		return firstRow(sql, query, a);
	}

	/** fields: column name -> type, in order; primaryKey may be "". */
	public static String _createtable(SQL sql, String table, Map fields, String primaryKey) throws Exception {
		StringBuilder sb = new StringBuilder("CREATE TABLE " + q(table) + " (");
		for (int i = 0; i < fields.getSize(); i++) {
			String col = BA.ObjectToString(fields.GetKeyAt(i));
			sb.append(i > 0 ? ", " : "").append(q(col)).append(' ').append(BA.ObjectToString(fields.GetValueAt(i)));
			if (col.equalsIgnoreCase(primaryKey))
				sb.append(" PRIMARY KEY");
		}
		sql.ExecNonQuery(sb.append(")").toString());
		return "";
	}

	public static String _droptable(SQL sql, String table) throws Exception {
		sql.ExecNonQuery("DROP TABLE IF EXISTS " + q(table));
		return "";
	}

	/** Deletes the rows whose columns equal all values of where; an empty value also matches NULL. */
	public static String _deleterecord(SQL sql, String table, Map where) throws Exception {
		StringBuilder sb = new StringBuilder("DELETE FROM " + q(table) + " WHERE ");
		List values = new List();
		values.Initialize();
		for (int i = 0; i < where.getSize(); i++) {
			String col = q(BA.ObjectToString(where.GetKeyAt(i)));
			Object v = where.GetValueAt(i);
			if (i > 0)
				sb.append(" AND ");
			if (v == null || BA.ObjectToString(v).length() == 0)
				sb.append("(").append(col).append(" IS NULL OR ").append(col).append(" = '')");
			else {
				sb.append(col).append(" = ?");
				values.Add(v);
			}
		}
		sql.ExecNonQuery2(sb.toString(), values);
		return "";
	}

	/** Adds the columns (name -> type) that the table does not have yet. */
	public static String _addcolumnstotable(SQL sql, String table, Map columns) throws Exception {
		for (int i = 0; i < columns.getSize(); i++) {
			String col = BA.ObjectToString(columns.GetKeyAt(i));
			if (!_existcolumnintable(sql, table, col))
				sql.ExecNonQuery("ALTER TABLE " + q(table) + " ADD COLUMN " + q(col) + " "
						+ BA.ObjectToString(columns.GetValueAt(i)));
		}
		return "";
	}

	public static boolean _dbtableexists(SQL sql, String table) throws Exception {
		String n = sql.ExecQuerySingleResult2(
				"SELECT count(*) FROM sqlite_master WHERE type = 'table' AND lower(name) = lower(?)", args(new String[] { table }));
		return n != null && Integer.parseInt(n) > 0;
	}

	public static boolean _existcolumnintable(SQL sql, String table, String column) throws Exception {
		SQL.ResultSetWrapper rs = sql.ExecQuery("PRAGMA table_info(" + q(table) + ")");
		try {
			while (rs.NextRow())
				if (column.equalsIgnoreCase(rs.GetString("name")))
					return true;
		} finally {
			rs.Close();
		}
		return false;
	}
}
