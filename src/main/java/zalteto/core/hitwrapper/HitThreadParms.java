/*
 * Holds a thread number and a second thread value, both -1 until assigned.
 */
package zalteto.core.hitwrapper;

public class HitThreadParms
{
	public int intThisThreadNr = -1;
	public int intThisThreadLL = -1;

}
