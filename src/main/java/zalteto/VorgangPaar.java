package zalteto;

/**
 ** Paar von Vet-Vorgängen zum Vergleich.
 **
 ** @see      VetVorgang
 **/
class VorgangPaar
{
  /** Erster Vorgang **/
    public VetVorgang objVorg1;
  /** Zweiter Vorgang **/
    public VetVorgang objVorg2;

/**
 ** Konstruktor. Bildet aus zwei Vorgängen ein Paar.
 **
 ** @param    objVorg1        Erster Vorgang
 ** @param    objVorg2        Zweiter Vorgang
 **/
    public VorgangPaar( VetVorgang objVorg1, VetVorgang objVorg2 )
    {
        if ( objVorg1 == null ) throw new IllegalArgumentException( "Vorgang1 = null?!" );
        if ( objVorg2 == null ) throw new IllegalArgumentException( "Vorgang2 = null?!" );

        this.objVorg1 = objVorg1;
        this.objVorg2 = objVorg2;
    }

/**
 ** Ermittelt die Zeitdifferenz zwischen SYS_BIS des ersten und SYS_VON des
 ** zweiten Vorgangs.
 **
 ** @return       Zeitdifferenz in ms
 **/
    public long getDiffBetween()
    {
        // A negative result means the second vorgang starts before the first one ends.
        return objVorg2.objSysVon.getTime() - objVorg1.objSysBis.getTime();
    }

/**
 ** Ermittelt die Zeit zwischen SYS_VON beider Vorgänge.
 **
 ** @return       Zeitdifferenz in ms
 **/
    public long getDiffSYS_VON()
    {
        // Positive when the second vorgang started later; its SYS_BIS is ignored.
        return objVorg2.objSysVon.getTime() - objVorg1.objSysVon.getTime();
    }

}
