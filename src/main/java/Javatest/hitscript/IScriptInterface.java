package Javatest.hitscript;

/**
 * Interface for the public Hit-Script interface methods.
 */
public interface IScriptInterface
{

	public void log( String pstrMessage );

	public void log( Throwable pobjEx );

	/**
	 * The meaning of the stop level is up to the implementation.
	 */
	public void exit( int pintStopLevel );

} // IScriptInterface
