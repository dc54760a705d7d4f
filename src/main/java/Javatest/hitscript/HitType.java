package Javatest.hitscript;

/**
 * Description of a column type interpreted
 * from a HIT type definition.
 */
class HitType
{
	/**
	 * Filled by DataCol._splitHitType; numbers stay 0 when unparsable.
	 */
	public String strFormat;
	public int    intLaenge;
	public int    intNK;
	public Object objMin;
	public Object objMax;
	public String strCodeset;

} // Class HitType
