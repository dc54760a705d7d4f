/*
 * An empty type with only a no-argument constructor that is passed through lookup signatures.
 */
package zalteto.core.hitwrapper;

public class HitDbConnection
{
	public HitDbConnection()
	{
		super();
	}	
}
