package Javatest.tests;
import OblaLor.HitHelpers;

import Javatest.ServerTestCase;

import java.math.BigDecimal;

/**
 * TEST
 */
public class HitHelpersTest extends ServerTestCase {

	/**
	 * testSstrHtmlEncode-Test
	 */
	@SuppressWarnings("nls")
	public void testSstrHtmlEncode() {
		voidHinUndHer( false, "fox", "fox");
		voidHinUndHer( false, null, null);
		voidHinUndHer( false, "", "");
		voidHinUndHer( false, "+", "+");

		// A space becomes "&nbsp;" only when the flag is true. With false, the next line shows it
		// passes through unchanged in both directions.
		voidHinUndHer( true, " +", "&nbsp;+");
		voidHinUndHer( false, " +", " +");
		
		voidHinUndHer( false, "%2B+", "%2B+");
		voidHinUndHer( false, "%", "%");
		voidHinUndHer( false, ";", ";");
		voidHinUndHer( false, ":", ":");
		voidHinUndHer( false, "%3B", "%3B");
		voidHinUndHer( false, "%KA", "%KA");
		voidHinUndHer( false, "%25KA", "%25KA");
		voidHinUndHer( false, "%;:", "%;:");
		voidHinUndHer( false, "%25%3B%3A", "%25%3B%3A");
		// Percent sequences are neither decoded nor encoded by the HTML functions, not even
		// invalid ones like "%KA" or "%00".
		voidHinUndHer( false, "%00", "%00"); //Auch unzulässiges wird belassen!
		

		//Sonderzeichen in ISO 8859-1:
		voidHinUndHer( false, "<", "&lt;");
		voidHinUndHer( false, ">", "&gt;");
		voidHinUndHer( false, "&", "&amp;");
		voidHinUndHer( false, "\"", "&quot;");

		voidHinUndHer( true, " ", "&nbsp;");
		voidHinUndHer( false, " ", " ");
		// Characters outside ASCII are written as hex numeric references in upper case, for
		// example "ä" becomes "&#xE4;".
		voidHinUndHer( false, "ä",	"&#xE4;");
		voidHinUndHer( false, "ö",	"&#xF6;");
		voidHinUndHer( false, "ü",	"&#xFC;");
		voidHinUndHer( false, "ß",	"&#xDF;");
		voidHinUndHer( false, "Ä",	"&#xC4;");
		voidHinUndHer( false, "Ö",	"&#xD6;");
		voidHinUndHer( false, "Ü",	"&#xDC;");
		voidHinUndHer( false, "é",	"&#xE9;");

		//Kombinationen:
		voidHinUndHer( false, "<>"	,	"&lt;&gt;");
		voidHinUndHer( false, "&<&>&"	,	"&amp;&lt;&amp;&gt;&amp;");
		voidHinUndHer( false, "&&<&&>&&"	,	"&amp;&amp;&lt;&amp;&amp;&gt;&amp;&amp;");

		// Because "&lt" has no semicolon, it is not treated as an entity. Its "&" is encoded as
		// "&amp;", so decoding gives back the literal "&lt" rather than "<".
		voidHinUndHer( false, "&lt>>"	,	"&amp;lt&gt;&gt;");
	}
	
	
	/**
	 * @param blnUseNbsp boolean
	 * @param strPlain String
	 * @param strEncoded String
	 */
	public void voidHinUndHer(final boolean blnUseNbsp, final String strPlain, final String strEncoded) {
		// Each pair is checked both ways: encoding plain must give the encoded form, and decoding
		// it must give the plain text back. So every case in the tests above is also a round-trip
		// check. The null case only passes if both directions return null.
		assertEquals( HitHelpers.sstrHtmlEncode( strPlain, blnUseNbsp), strEncoded);
		assertEquals( HitHelpers.sstrHtmlDecode( strEncoded, blnUseNbsp) , strPlain);
	}


	
	
	/**
	 * testSstrHtmlDecode-Test
	 */
	@SuppressWarnings("nls")
	public void testSstrHtmlDecode() {
		String strTest = "ä";	
		assertEquals( strTest, HitHelpers.sstrHtmlDecode( HitHelpers.sstrHtmlEncode( strTest, false), false));

		assertEquals( HitHelpers.sstrHtmlDecode("&lt;&gt;", false), "<>");
		// A bare "&" that is not followed by an entity name is kept as is, so stray ampersands
		// survive decoding.
		assertEquals( HitHelpers.sstrHtmlDecode("&&lt;&&gt;&", false), "&<&>&");
		assertEquals( HitHelpers.sstrHtmlDecode("&&&lt;&&&gt;&&", false), "&&<&&>&&");

		// The decoder only replaces complete entities ending in ";". Here "&lt>" stays literal and
		// only the "&gt;" becomes ">".
		assertEquals( HitHelpers.sstrHtmlDecode("&lt>&gt;", false), "&lt>>");
		
	}
	
	
	
	/**
	 * testSintHexcharToInt()-Test
	 */
	@SuppressWarnings("nls")
	public void testSintHexcharToInt() {
		try {  
			assertEquals( HitHelpers.sintHexcharToInt( '0'), 0);
			assertEquals( HitHelpers.sintHexcharToInt( '1'), 1);
			assertEquals( HitHelpers.sintHexcharToInt( '2'), 2);
			assertEquals( HitHelpers.sintHexcharToInt( '9'), 9);
			assertEquals( HitHelpers.sintHexcharToInt( 'A'), 10);
			assertEquals( HitHelpers.sintHexcharToInt( 'B'), 11);
			assertEquals( HitHelpers.sintHexcharToInt( 'F'), 15);
			assertEquals( HitHelpers.sintHexcharToInt( '?'), 16);
			// fail throws an Error rather than an Exception, so the catch below does not swallow
			// it. The test therefore passes only if one of the calls above throws. The digit and
			// letter cases return normally, so the throw is expected from '?', and its expected
			// value 16 is never compared.
			fail( "Warum keine Exception: Kein Hex-Char...");
		} catch (Exception e) {	
		} 
	}
	
	/**
	 * testSchrIntToHexchar()-Test
	 */
	@SuppressWarnings({ "nls" })
	public void testSchrIntToHexchar() {
		try {  
			assertEquals( HitHelpers.schrIntToHexchar( 0), '0');
			assertEquals( HitHelpers.schrIntToHexchar( 9), '9');
			assertEquals( HitHelpers.schrIntToHexchar( 10), 'A');
			assertEquals( HitHelpers.schrIntToHexchar( 14), 'E');
			assertEquals( HitHelpers.schrIntToHexchar( 15), 'F');
			assertEquals( HitHelpers.schrIntToHexchar( 16), '?');
			// As above, only the call with 16 is expected to throw, because 0 to 15 map to '0' to
			// '9' and 'A' to 'F'.
			fail( "Warum keine Exception: Kein Hex-Nummer...");
		} catch (Exception e) {	
		} 
	}
	
	
	/**
	 * testSstrIntToHexquote-Test
	 */
	@SuppressWarnings({ "nls" })
	public void testSstrIntToHexquote() {
		// The result is always "%" plus exactly two upper-case hex digits, zero-padded. For
		// example 0x00 gives "%00" and ';' (0x3B) gives "%3B".
		assertEquals( HitHelpers.sstrIntToHexquote((char) 0x25), "%25");
		assertEquals( HitHelpers.sstrIntToHexquote( ';'), "%3B");
		assertEquals( HitHelpers.sstrIntToHexquote( ':'), "%3A");
		assertEquals( HitHelpers.sstrIntToHexquote( (char) 0x00), "%00"); 

		assertEquals( HitHelpers.sstrIntToHexquote( '0'), "%30"); 
		assertEquals( HitHelpers.sstrIntToHexquote( 'a'), "%61"); 
		assertEquals( HitHelpers.sstrIntToHexquote( (char) 0xFF), "%FF"); 
		
		//Der Rest:
		char x00 = 0x00;
		assertEquals( HitHelpers.sstrIntToHexquote( x00), "%00"); 
		char x01 = 0x01;
		assertEquals( HitHelpers.sstrIntToHexquote( x01), "%01"); 
		char x02 = 0x02;
		assertEquals( HitHelpers.sstrIntToHexquote( x02), "%02"); 
		char x03 = 0x03;
		assertEquals( HitHelpers.sstrIntToHexquote( x03), "%03"); 
		char x04 = 0x04;
		assertEquals( HitHelpers.sstrIntToHexquote( x04), "%04"); 
		char x05 = 0x05;
		assertEquals( HitHelpers.sstrIntToHexquote( x05), "%05"); 
		char x06 = 0x06;
		assertEquals( HitHelpers.sstrIntToHexquote( x06), "%06"); 
		char x07 = 0x07;
		assertEquals( HitHelpers.sstrIntToHexquote( x07), "%07"); 
		char x08 = 0x08;
		assertEquals( HitHelpers.sstrIntToHexquote( x08), "%08"); 
		char x09 = 0x09; //Tab!
		assertEquals( HitHelpers.sstrIntToHexquote( x09), "%09"); 
		char x0A = 0x0A; //LF!
		assertEquals( HitHelpers.sstrIntToHexquote( x0A), "%0A"); 
		char x0B = 0x0B;
		assertEquals( HitHelpers.sstrIntToHexquote( x0B), "%0B"); 
		char x0C = 0x0C;
		assertEquals( HitHelpers.sstrIntToHexquote( x0C), "%0C"); 
		char x0D = 0x0D; //CR!
		assertEquals( HitHelpers.sstrIntToHexquote( x0D), "%0D"); 
		char x0E = 0x0E;
		assertEquals( HitHelpers.sstrIntToHexquote( x0E), "%0E"); 
		char x0F = 0x0F;
		assertEquals( HitHelpers.sstrIntToHexquote( x0F), "%0F"); 
		char x10 = 0x10;
		assertEquals( HitHelpers.sstrIntToHexquote( x10), "%10"); 
		char x11 = 0x11;
		assertEquals( HitHelpers.sstrIntToHexquote( x11), "%11"); 
		char x12 = 0x12;
		assertEquals( HitHelpers.sstrIntToHexquote( x12), "%12"); 
		char x13 = 0x13;
		assertEquals( HitHelpers.sstrIntToHexquote( x13), "%13"); 
		char x14 = 0x14;
		assertEquals( HitHelpers.sstrIntToHexquote( x14), "%14"); 
		char x15 = 0x15;
		assertEquals( HitHelpers.sstrIntToHexquote( x15), "%15"); 
		char x16 = 0x16;
		assertEquals( HitHelpers.sstrIntToHexquote( x16), "%16"); 
		char x17 = 0x17;
		assertEquals( HitHelpers.sstrIntToHexquote( x17), "%17"); 
		char x18 = 0x18;
		assertEquals( HitHelpers.sstrIntToHexquote( x18), "%18"); 
		char x19 = 0x19; 
		assertEquals( HitHelpers.sstrIntToHexquote( x19), "%19"); 
		char x1A = 0x1A; 
		assertEquals( HitHelpers.sstrIntToHexquote( x1A), "%1A"); 
		char x1B = 0x1B; //ESC!
		assertEquals( HitHelpers.sstrIntToHexquote( x1B), "%1B"); 
		char x1C = 0x1C;
		assertEquals( HitHelpers.sstrIntToHexquote( x1C), "%1C"); 
		char x1D = 0x1D;
		assertEquals( HitHelpers.sstrIntToHexquote( x1D), "%1D"); 
		char x1E = 0x1E;
		assertEquals( HitHelpers.sstrIntToHexquote( x1E), "%1E"); 
		char x1F = 0x1F;
		assertEquals( HitHelpers.sstrIntToHexquote( x1F), "%1F"); 
		char x20 = 0x20; //Leerzeichen
		assertEquals( HitHelpers.sstrIntToHexquote( x20), "%20"); 
		char x7F = 0x7F; 
		assertEquals( HitHelpers.sstrIntToHexquote( x7F), "%7F"); 
		char x80 = (char) 0x80;
		assertEquals( HitHelpers.sstrIntToHexquote( x80), "%80"); 
		char x81 = (char) 0x81;
		assertEquals( HitHelpers.sstrIntToHexquote( x81), "%81"); 
		char xFE = (char) 0xFE;
		assertEquals( HitHelpers.sstrIntToHexquote( xFE), "%FE"); 
		char xFF = (char) 0xFF;
		assertEquals( HitHelpers.sstrIntToHexquote( xFF), "%FF");

		//Über 0xFF passt nicht in zwei Hex-Stellen:
		char x100 = (char) 0x100;
		// Values above 0xFF cannot fit in two digits, so the result is "%??" instead of being
		// truncated.
		assertEquals( HitHelpers.sstrIntToHexquote( x100), "%??");

		char xe282ac = (char) 0x20AC; //Euro-Zeichen
		assertEquals( HitHelpers.sstrIntToHexquote( xe282ac), "%??");

		// The four-digit variant covers the whole char range. For example 0x100 gives "%0100" and
		// 0x20AC gives "%20AC".
		assertEquals( HitHelpers.sstrIntToHexquote4( x100), "%0100");
		assertEquals( HitHelpers.sstrIntToHexquote4( xe282ac), "%20AC");
	}
	
	
	
	/**
	 * testSchrNumToHex
	 */
	public void testSchrNumToHex() {
		assertEquals( HitHelpers.schrNumToHex( (char) 0x00), '0');
		assertEquals( HitHelpers.schrNumToHex( (char) 0x01), '1'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x02), '2'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x09), '9'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x0A), 'A'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x0B), 'B'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0x0F), 'F'); 
		// Unlike schrIntToHexchar, this method does not throw when the value is out of range. It
		// returns '?' for anything above 0x0F.
		assertEquals( HitHelpers.schrNumToHex( (char) 0x10), '?'); 
		assertEquals( HitHelpers.schrNumToHex( (char) 0xFF), '?'); 
	}
	
	
	
	/**
	 * testSblnIsBnr15DummyString()-Test
	 */
	@SuppressWarnings("nls")
	public void testSblnIsBnr15DummyString() {
		
		try {
			// Any exception is turned into a test failure, so null and malformed input must return
			// false without throwing. Among the 15-digit values, those with only zeros after the
			// fifth digit count as true, and a single non-zero digit later makes it false.
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "276000000000000"), true);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "276010000000000"), true);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "276160000000000"), true);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "276010000000001"), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "040010000000000"), true);
			
			// The length must be exactly 15: both 16 digits and 14 digits give false.
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "2761600000000000"), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "27616000000000"), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( "xxx"), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( ""), false);
			assertEquals( HitHelpers.sblnIsBnr15Dummy( (String) null), false);
			
		} catch (Exception e) {
			fail( e.toString());
		}
		
	}

	
	/**
	 * testSintGetBLandFromLom-Test
	 */
	@SuppressWarnings("nls")
	public void testSintGetBLandFromLom() {
		// The value is taken from the digits after the first three, and only 1 to 16 is accepted.
		// "2760001..." gives 1 and "2760016..." gives 16. "2760017..." gives 0, and "27616..."
		// gives 0 because there the field reads 1600. A first group other than 276 always gives 0,
		// and null gives -1.
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276000100000000")), 1);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276001600000000")), 16);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276001700000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276160000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("040001600000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( null), -1);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal( "27616000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("2761600000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("279160000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276170000000000")), 0);
	}

	
	

	
	/**
	 * testSintGetBLand
	 */
	@SuppressWarnings("nls")
	public void testSintGetBLand() {
		// Here the field is the two digits after "276". "27601..." gives 1, "27616..." gives 16,
		// and "27617..." gives 0, because only 1 to 16 is accepted. Digits further right do not
		// affect the result.
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276000000000000")), 0); //Deutschland
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276010000000000")), 1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276160000000000")), 16);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276170000000000")), 0);

		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276011230000000")), 1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276165550000000")), 16);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276179990000000")), 0);

		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276001600000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("040160000000000")), 0); //Österreich
		// These checks call sintGetBLandFromLom rather than sintGetBLand.
		assertEquals( HitHelpers.sintGetBLandFromLom( null), -1);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("27600160000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("2760016000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("279001600000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLandFromLom( new BigDecimal("276001700000000")), 0);
	}

	
	
	/**
	 * testSintGetRegbez
	 */
	@SuppressWarnings("nls")
	public void testSintGetRegbez() {
		//Basis...:		
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276161230000000")), 16100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276010000000000")), 1000);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276160000000000")), 16000);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276170000000000")), 0);
		
		//Regbez dreistellig alle 10er:
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276011000000000")), 1100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276011230000000")), 1100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276011999999999")), 1100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276165550000000")), 16500);
		
		//Regbez dreistellig alle 10er:
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276161000000000")), 16100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276161230000000")), 16100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276161999999999")), 16100);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276179990000000")), 0);

		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("276001600000000")), 0);
		assertEquals( HitHelpers.sintGetRegbez( new BigDecimal("040160000000000")), 0); //Österreich
	}

	
	/**
	 * testSintGetKreis-Test
	 */
	@SuppressWarnings("nls")
	public void testSintGetKreis() {
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276010000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276160000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276170000000000")), 0);

		// The three digits after the two-digit field are returned: "27601123..." gives 123 and
		// "27616555..." gives 555. When the two-digit field is not 1 to 16, or the first group is
		// not 276, the result is 0. Null gives -1.
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276011230000000")), 123);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276165550000000")), 555);
		assertEquals( HitHelpers.sintGetKreis( null), -1);

		assertEquals( HitHelpers.sintGetKreis( new BigDecimal( "27600160000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("2760016000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("279001600000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276001700000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276179990000000")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("276001611111111")), 0);
		assertEquals( HitHelpers.sintGetKreis( new BigDecimal("040161111111111")), 0);
	}
	
	
	
	/**
	 * testSintGetILand-Test
	 */
	@SuppressWarnings("nls")
	public void testSintGetILand() {
		// The result is the value's integer part divided by 10^12. Since a BigDecimal drops
		// leading zeros, "040..." and the 14-digit "40..." both give 40. A 14-digit "27600..."
		// gives 27.
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("276000000000000")), 276);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("276010000000000")), 276);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("276160000000000")), 276);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("276170000000000")), 276);

		assertEquals( HitHelpers.sintGetILand( new BigDecimal("279001600000000")), 279);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("528011230000000")), 528);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("040165550000000")), 40);
		assertEquals( HitHelpers.sintGetILand( new BigDecimal( "40165550000000")), 40);
		assertEquals( HitHelpers.sintGetILand( null), -1);

		assertEquals( HitHelpers.sintGetILand( new BigDecimal( "27600160000000")), 27);
		// A value with 16 digits, i.e. at least 10^15, gives -1, the same as null.
		assertEquals( HitHelpers.sintGetILand( new BigDecimal("2760016000000000")), -1);
	}



	
	/**
	 * sblnIsBLand-Test
	 */
	@SuppressWarnings("nls")
	public void testSblnIsBLand() {
		// This method tests sintGetBLand, not a method named sblnIsBLand. Null gives -1, and every
		// value without a valid 276 prefix and field gives 0.
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276010000000000")), 1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276160000000000")), 16);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276170000000000")), 0);

		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276011230000000")), 1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276165550000000")), 16);
		assertEquals( HitHelpers.sintGetBLand( null), -1);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal( "27600160000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("2760016000000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("279001600000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276000000000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276001700000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276179990000000")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("276001611111111")), 0);
		assertEquals( HitHelpers.sintGetBLand( new BigDecimal("040161111111111")), 0);
	}

	
}
