/*
 * Stand-in for the B4J runtime's SQL object, written from this program's calls: an SQLite
 * connection (sqlite-jdbc). Parameters: a Boolean is stored as 1/0, whole numbers as integers,
 * other numbers as reals, byte[] as a blob, everything else as its string.
 * ExecNonQueryBatch runs the queued statements in one transaction and then posts
 * <eventName>_NonQueryComplete(success) on ba, sent from the object it returns (the Wait For filter).
 * BeginTransaction starts a transaction; TransactionSuccessful commits it, Rollback undoes it.
 */
package anywheresoftware.b4j.objects;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<Connection> {
	private final ArrayList<Object[]> batch = new ArrayList<Object[]>();

	/** Opens dir/file; without createIfNeeded the file must exist. An open connection is closed first. */
	public void InitializeSQLite(String dir, String file, boolean createIfNeeded) throws Exception {
		Close();
		java.io.File f = new java.io.File(anywheresoftware.b4a.objects.streams.File.Combine(dir, file));
		if (!createIfNeeded && !f.isFile())
			throw new FileNotFoundException(f.getPath());
		setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getPath()));
	}

	/** Closes the connection (a transaction still open is rolled back); closing twice is fine. */
	public void Close() {
		Connection c = getObjectOrNull();
		if (c == null)
			return;
		try {
			if (!c.getAutoCommit())
				c.rollback();
			c.close();
		} catch (SQLException e) {
			BA.printException(e, false);
		}
		setObject(null);
		batch.clear();
	}

	public void ExecNonQuery(String sql) throws SQLException {
		try (Statement st = getObject().createStatement()) {
			st.execute(sql);
		}
	}

	public void ExecNonQuery2(String sql, List args) throws SQLException {
		try (PreparedStatement st = prepare(sql, args)) {
			st.execute();
		}
	}

	public ResultSetWrapper ExecQuery(String sql) throws SQLException {
		return ExecQuery2(sql, null);
	}

	public ResultSetWrapper ExecQuery2(String sql, List args) throws SQLException {
		PreparedStatement st = prepare(sql, args);
		st.closeOnCompletion();
		ResultSetWrapper r = new ResultSetWrapper();
		r.setObject(st.executeQuery());
		return r;
	}

	/** The first column of the first row as a string; null without rows or for NULL. */
	public String ExecQuerySingleResult(String sql) throws SQLException {
		return ExecQuerySingleResult2(sql, null);
	}

	public String ExecQuerySingleResult2(String sql, List args) throws SQLException {
		try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public void AddNonQueryToBatch(String sql, List args) {
		ArrayList<Object> copy = new ArrayList<Object>();
		if (args != null && args.IsInitialized())
			copy.addAll(args.getObject());
		batch.add(new Object[] { sql, copy });
	}

	public Object ExecNonQueryBatch(final BA ba, String eventName) {
		final Object sender = new Object();
		final String event = eventName + "_NonQueryComplete";
		boolean ok = true;
		ArrayList<Object[]> work = new ArrayList<Object[]>(batch);
		batch.clear();
		try {
			Connection c = getObject();
			boolean own = c.getAutoCommit();
			if (own)
				c.setAutoCommit(false);
			try {
				for (Object[] q : work) {
					List args = new List();
					args.setObject(castList(q[1]));
					ExecNonQuery2((String) q[0], args);
				}
				if (own)
					c.commit();
			} catch (Exception e) {
				if (own)
					c.rollback();
				throw e;
			} finally {
				if (own)
					c.setAutoCommit(true);
			}
		} catch (Exception e) {
			ok = false;
			ba.setLastException(e);
			BA.printException(e, false);
		}
		final boolean success = ok;
		BA.post(() -> ba.raiseEvent(sender, event, success));
		return sender;
	}

	@SuppressWarnings("unchecked")
	private static java.util.List<Object> castList(Object o) {
		return (java.util.List<Object>) o;
	}

	public void BeginTransaction() throws SQLException {
		getObject().setAutoCommit(false);
	}

	public void TransactionSuccessful() throws SQLException {
		Connection c = getObject();
		c.commit();
		c.setAutoCommit(true);
	}

	public void Rollback() throws SQLException {
		Connection c = getObjectOrNull();
		if (c == null || c.getAutoCommit())
			return;
		c.rollback();
		c.setAutoCommit(true);
	}

	private PreparedStatement prepare(String sql, List args) throws SQLException {
		PreparedStatement st = getObject().prepareStatement(sql);
		try {
			if (args != null && args.IsInitialized())
				for (int i = 0; i < args.getSize(); i++)
					bind(st, i + 1, args.Get(i));
		} catch (SQLException e) {
			st.close();
			throw e;
		}
		return st;
	}

	@SuppressWarnings("rawtypes")
	private static void bind(PreparedStatement st, int index, Object v) throws SQLException {
		if (v instanceof ObjectWrapper)
			v = ((ObjectWrapper) v).getObject();
		if (v == null)
			st.setNull(index, java.sql.Types.NULL);
		else if (v instanceof Boolean)
			st.setInt(index, (Boolean) v ? 1 : 0);
		else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte)
			st.setLong(index, ((Number) v).longValue());
		else if (v instanceof Number)
			st.setDouble(index, ((Number) v).doubleValue());
		else if (v instanceof byte[])
			st.setBytes(index, (byte[]) v);
		else
			st.setString(index, BA.ObjectToString(v));
	}

	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws SQLException {
			return getObject().next();
		}

		public String GetString(String column) throws SQLException {
			return getObject().getString(column);
		}

		/** index is 0-based. */
		public String GetString2(int index) throws SQLException {
			return getObject().getString(index + 1);
		}

		public double GetDouble(String column) throws SQLException {
			return getObject().getDouble(column);
		}

		public void Close() {
			ResultSet rs = getObjectOrNull();
			if (rs == null)
				return;
			try {
				rs.close();
			} catch (SQLException e) {
				// already closed
			}
		}
	}
}
