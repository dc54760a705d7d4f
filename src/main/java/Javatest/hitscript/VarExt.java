package Javatest.hitscript;

/**
 * Extended functionality support for accessing "variables"
 * like "$Code$" or "$Code[Param]$".
 */
public interface VarExt
{

	/**
	 * Returning null means no replacement is available for this access.
	 */
	public Object getDirectReplacementFor( VarAccess pobjAccess );

	public void changeValue( String[] pstrParams, ModifyCallback pobjCallback );


	public interface ModifyCallback
	{

		/**
		 * Gets the current value as a string and returns the new string value.
		 */
		public String getModified( String pstrOldStringValue );

	} // ModifyCallback
} // interface VarExt
