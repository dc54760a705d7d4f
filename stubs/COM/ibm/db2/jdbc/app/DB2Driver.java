package COM.ibm.db2.jdbc.app;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in fuer den JDBC-Treiber von IBM DB2 (COM.ibm.db2.jdbc.app.DB2Driver, URL jdbc:db2:NAME).
 * Reicht jdbc:db2:NAME an das eingebettete Apache Derby weiter (jdbc:derby:NAME;create=true) und
 * aendert am SQL nur, was Derby fehlt: der Operator ^= wird zu &lt;&gt;, VARCHAR(ausdruck) einer Zahl
 * zu CHAR(ausdruck), ein Semikolon am Ende faellt weg. Ein doppelter Schluessel (SQLState 23505)
 * wird wie bei DB2 mit dem Fehlercode -803 gemeldet.
 */
public class DB2Driver implements Driver
{
	private static final String scstrPrefix = "jdbc:db2:";

	static
	{
		try
		{
			DriverManager.registerDriver(new DB2Driver());
		}
		catch (SQLException e)
		{
			throw new RuntimeException(e);
		}
	}

	public boolean acceptsURL(String strpUrl)
	{
		return strpUrl != null && strpUrl.startsWith(scstrPrefix);
	}

	public Connection connect(String strpUrl, Properties objpInfo) throws SQLException
	{
		if (!acceptsURL(strpUrl))
			return null;
		String strName = strpUrl.substring(scstrPrefix.length());
		// A missing database is created through Derby here, whereas the DB2 driver connects only
		// to an existing catalogued database.
		if (strName.indexOf("create=") < 0)
			strName += ";create=true";
		Connection objCon = DriverManager.getConnection("jdbc:derby:" + strName, objpInfo);
		return (Connection) swrap(objCon, Connection.class);
	}

	/** SQL-Text fuer Derby anpassen */
	public static String sstrRewrite(String strpSql)
	{
		if (strpSql == null)
			return null;
		return strpSql.replace("^=", "<>").replaceAll("(?i)\\bVARCHAR\\s*\\(\\s*(?=[A-Za-z_])", "CHAR(").replaceAll(";\\s*$", "");
	}

	/** Huelle um Connection und Statements: SQL anpassen, Fehlercode -803 setzen */
	private static Object swrap(final Object objpReal, Class objpInterface)
	{
		return Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class[] { objpInterface },
			new InvocationHandler()
			{
				public Object invoke(Object objProxy, Method objMethod, Object[] aobjArgs) throws Throwable
				{
					String strName = objMethod.getName();
					if (strName.equals("equals"))
						return Boolean.valueOf(objProxy == aobjArgs[0]);
					if (aobjArgs != null && aobjArgs.length > 0 && aobjArgs[0] instanceof String
						&& !strName.startsWith("get") && !strName.startsWith("set") && !strName.equals("unwrap"))
						aobjArgs[0] = sstrRewrite((String) aobjArgs[0]);
					Object objResult;
					try
					{
						objResult = objMethod.invoke(objpReal, aobjArgs);
					}
					catch (InvocationTargetException e)
					{
						Throwable objCause = e.getCause();
						if (objCause instanceof SQLException && "23505".equals(((SQLException) objCause).getSQLState()))
							throw new SQLException(objCause.getMessage(), "23505", -803, objCause);
						throw objCause;
					}
					Class objType = objMethod.getReturnType();
					if (objResult != null && Statement.class.isAssignableFrom(objType) && objType.isInterface())
						return swrap(objResult, objType);
					return objResult;
				}
			});
	}

	public DriverPropertyInfo[] getPropertyInfo(String strpUrl, Properties objpInfo)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
