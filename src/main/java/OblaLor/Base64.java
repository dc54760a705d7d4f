/*
 * Converts bytes to and from the 64-character alphabet in BASE64_CHARS, with '=' padding and
 * optional line wrapping. Every string, byte-array and file helper leads into encode or decode.
 * Those two stream from an InputStream to an OutputStream, turning three bytes into four
 * characters and back. The lookup tables are static: the first constructor call builds them and
 * every later instance shares them. The block length and block ending belong to each instance and
 * control where encode inserts line endings and which bytes decode skips.
 */
package OblaLor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class Base64
{
	protected static final String BASE64_CHARS =
	 "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	/**
	 * Stays null until the first instance is constructed; the decode table maps each of the 256
	 * byte values to its alphabet index, or -1 for any byte outside the alphabet, '=' included.
	 */
	protected static byte[]	BASE64_ENCODE_TABLE=null;
	protected static byte[]	BASE64_DECODE_TABLE=null;
	private static final String OCTET_CHARSET="US-ASCII";
	public static final int NO_BLOCKS=0;
	public static final int MAIL_BLOCK_LENGTH=76;
	public static final byte[] MAIL_BLOCK_ENDING=new byte[]{13,10};
	/**
	 * Zero means no wrapping; otherwise it is the count of encoded characters after which encode
	 * writes abyteThisBlockEnding.
	 */
	private int intThisBlockLength=0;
	private byte[] abyteThisBlockEnding=null;

	public Base64()
	{
		this(Base64.NO_BLOCKS,null);
	}

	/**
	 * Encode checks the line length only after each group of four characters, which is why a
	 * length not divisible by 4 is rejected; a null ending becomes an empty array, so later code
	 * never tests it for null.
	 */
	public Base64(int intBlockLength,byte[] abytBlockEnding)
	{
		if(intBlockLength<0)
		{
			throw new IllegalArgumentException("Negative Länge?!");
		}
		else if((intBlockLength%4)!=0)
		{
			throw new IllegalArgumentException
				("Die Länge eines Base64-Blocks muß durch 4 teilbar sein!");
		}
		else if(abytBlockEnding!=null)

			{ }
		else
		{
			abytBlockEnding=new byte[0];
		}

		if(doesWrap()&&(abytBlockEnding.length==0))
		{
			throw new IllegalArgumentException
				("Es muß mindestens ein Byte als Blockbegrenzer angegeben sein!");
		}
		this.intThisBlockLength=intBlockLength;

		this.abyteThisBlockEnding=abytBlockEnding;

		if(BASE64_ENCODE_TABLE==null)
		{
			BASE64_ENCODE_TABLE=getBytesFor(Base64.BASE64_CHARS,Base64.OCTET_CHARSET);
			BASE64_DECODE_TABLE=new byte[256];
			for(int intRun=0;intRun<BASE64_DECODE_TABLE.length;intRun++)
			{
				BASE64_DECODE_TABLE[intRun]=(byte)Base64.BASE64_CHARS.indexOf((char)intRun);
			}
		}
	}

	/**
	 * 76 is divisible by 4, so each full line holds 19 groups encoding 57 input bytes, followed by
	 * CR LF (13, 10).
	 */
	public static Base64 forMail()
	{
		return new Base64(Base64.MAIL_BLOCK_LENGTH,Base64.MAIL_BLOCK_ENDING);
	}

	/**
	 * For example, encodeStr("Ma", "US-ASCII") turns bytes 77, 97 into "TWE=", and
	 * decodeStr("TWE=", "US-ASCII") gives "Ma" back; null in gives null out because each helper
	 * passes null through.
	 */
	public String encodeStr(String strUnencoded,String strCharset)
	{
		byte[] abytUnencoded=this.getBytesFor(strUnencoded,strCharset);
		String strEncoded=this.encodeBytes(abytUnencoded);
		return strEncoded;
	}
	public String decodeStr(String strEncoded,String strCharset)
	{
		byte[] abytUnencoded=this.decodeBytes(strEncoded);
		String strUnencoded=this.getStringFor(abytUnencoded,strCharset);
		return strUnencoded;
	}
	public InputStream decodeStrToInputStream(String strEncoded)
	{
		byte[] abytUnencoded=this.decodeBytes(strEncoded);
		InputStream strmUnencoded=new ByteArrayInputStream(abytUnencoded);
		return strmUnencoded;
	}
	public String encodeBytes(byte[] abytUnencoded)
	{
		byte[] abytEncoded=this.codecBytes(true,abytUnencoded);
		String strEncoded=this.getStringFor(abytEncoded,Base64.OCTET_CHARSET);
		return strEncoded;
	}
	public byte[] decodeBytes(String strEncoded)
	{
		byte[] obytEncoded=this.getBytesFor(strEncoded,Base64.OCTET_CHARSET);
		byte[] abytUnencoded=this.codecBytes(false,obytEncoded);
		return abytUnencoded;
	}
	/**
	 * The capacity is only a hint that the buffer grows past, e.g. 6 bytes give 1 + 8 = 9 for
	 * encoding. Memory streams raise no I/O errors of their own, so an IOException here comes from
	 * decode rejecting its input and is rethrown unchecked with only its message.
	 */
	private byte[] codecBytes(boolean blnToEncode,byte[] abytWorkWith)
	{
		if(abytWorkWith==null) { return null; }
		ByteArrayInputStream strmWorkWith=new ByteArrayInputStream(abytWorkWith);
		int intNewLen=
			(1+((blnToEncode)
			?((4*abytWorkWith.length)/3)
			:((3*abytWorkWith.length)/4))
			);
		ByteArrayOutputStream objStrmOut=new ByteArrayOutputStream(intNewLen);
		try
		{
			if(blnToEncode)
			{
				encode(strmWorkWith,objStrmOut);
			}
			else
			{
				decode(strmWorkWith,objStrmOut);
			}
		}
		catch(IOException objException)
		{
			throw new RuntimeException("IOException "+objException.getMessage());
		}
		return objStrmOut.toByteArray();
	}
	/**
	 * Holds the whole file in memory, sized from its length, and applies this instance's wrapping
	 * settings to the returned text.
	 */
	public String encodeFile(String fileIn) throws IOException
	{
		if(fileIn==null)
		{
			return null;
		}
		File fileNormal=new File(fileIn);;
		InputStream strmNormal=
			new BufferedInputStream(new FileInputStream(fileNormal));
		ByteArrayOutputStream objStrmOut=
			new ByteArrayOutputStream((int)fileNormal.length());
		encode(strmNormal,objStrmOut);
		String strEncoded=this.getStringFor(objStrmOut,Base64.OCTET_CHARSET);
		strmNormal.close();
		objStrmOut.close();
		return strEncoded;
	}
	/**
	 * pstrNormal is the path of the file to create or overwrite with the decoded bytes, and
	 * pstrEncoded is the Base64 text itself; false comes only from a null argument.
	 */
	public boolean decodeFile(String pstrNormal,String pstrEncoded)
		throws IOException
	{
		if( (pstrNormal==null) || (pstrEncoded==null) )
			{ return false; }
		File fileNormal=new File(pstrNormal);
		byte[] pabytEncoded=
			this.getBytesFor(pstrEncoded,Base64.OCTET_CHARSET);
		InputStream strmEncoded=new ByteArrayInputStream(pabytEncoded);
		OutputStream objOutStream=
			new BufferedOutputStream(new FileOutputStream(fileNormal));
		decode(strmEncoded,objOutStream);
		strmEncoded.close();
		objOutStream.close();
		return true;
	}
	/**
	 * The constructor's checks make any positive length a multiple of 4.
	 */
	public boolean doesWrap()
	{
		return (this.intThisBlockLength>0)
		?true
		:false;
	}
	/**
	 * Full triple example: bytes 77, 97, 110 give indexes 19, 22, 5, 46, i.e. "TWFu". readTriple
	 * returns a short count only at end of stream, so the padded cases 2 and 1 can only be the
	 * final group.
	 */
	public void encode(InputStream dateiIn, OutputStream dateiOut)
		throws IOException
	{
    int intEncoded;
		int intLineLength=0;
		byte[] aobyTriple=new byte[3];
		if(dateiIn==null)
		{
			throw new IllegalArgumentException
				("Null input stream?!");
		}
		else if(dateiOut==null)
		{
			throw new IllegalArgumentException
				("Null output stream?!");
		}
		else
		{
		}
		// read may return fewer than 3 bytes before the end of stream, so readTriple keeps reading
		// until the triple is full or the stream ends.
		while( (intEncoded= readTriple(dateiIn,aobyTriple)) >= 0)
		{
			switch(intEncoded)
			{
				case 3: {
					byte byt0=aobyTriple[0];
					byte byt1=aobyTriple[1];
					byte byt2=aobyTriple[2];
					// Masking with 0xFF before the shift stops a negative byte from sign-extending
					// into an index outside 0..63.
					dateiOut.write(BASE64_ENCODE_TABLE[(byt0&0xFF)>>2]);
					dateiOut.write(BASE64_ENCODE_TABLE[((byt0&0x03)<<4) | ((byt1&0xF0)>>4)]);
					dateiOut.write(BASE64_ENCODE_TABLE[((byt1&0x0F)<<2) | ((byt2&0xC0)>>6)]);
					dateiOut.write(BASE64_ENCODE_TABLE[byt2&0x3F]);
					intLineLength+=4;
					if( doesWrap() && (intLineLength>=this.intThisBlockLength) )
					{
						dateiOut.write(this.abyteThisBlockEnding);
						intLineLength=0;
					}
					break;
				}
				case 2: {
					byte byt0=aobyTriple[0];
					byte byt1=aobyTriple[1];
					dateiOut.write(BASE64_ENCODE_TABLE[(byt0&0xFF) >> 2]);
					dateiOut.write(BASE64_ENCODE_TABLE[((byt0&0x03)<<4) | ((byt1&0xF0)>>4)]);
					// The low four bits of the second byte, shifted left by 2, fill the third
					// character with two zero bits, and one '=' marks the missing byte.
					dateiOut.write(BASE64_ENCODE_TABLE[(byt1&0x0F)<<2]);
					dateiOut.write('=');
					intLineLength+=4;
					break;
				}
				case 1: {
					byte byt0=aobyTriple[0];
					dateiOut.write(BASE64_ENCODE_TABLE[(byt0&0xFF)>>2]);
					// A single byte fills two characters, the second holding its low two bits and
					// four zero bits, so two '=' complete the group.
					dateiOut.write(BASE64_ENCODE_TABLE[(byt0&0x03)<<4]);
					dateiOut.write('=');
					dateiOut.write('=');
					intLineLength+=4;
					break;
				}
				case 0: {

					break;
				}
				default: {
					throw new RuntimeException("Mehr als 3 Bytes gelesen?!?!");
				}
			}
		}
		// After the loop, intEncoded is always negative, so a wrapping encoder ends with a
		// block ending unless the last line already has one or the input was empty.
		if( (intEncoded< 0) && this.doesWrap() && (intLineLength>0) )
		{
			dateiOut.write(this.abyteThisBlockEnding);
		}
	}

	/**
	 * Gathers four characters at a time, drops bytes that match the block ending when wrapping,
	 * and writes up to three bytes per group. Decoding stops at end of input or at the first '='
	 * in the third or fourth place, and nothing after that group is read. A group cut short by end
	 * of input, or a character outside the alphabet, raises IOException.
	 */
	public void decode(InputStream dateiIn, OutputStream dateiOut)
		throws IOException
	{
		int intRead;
		int intWasRead;
		long lngPosition=0;
		int intTriplet;
		byte byt0;
		byte byt1;
		byte byt2;
		byte byt3;
		byte abyBuffer[]=new byte[4];
		while(true)
		{
			intTriplet=0;
			intRead=0;
			intWasRead=0;
			while(intRead<4)
			{
				if( ((intTriplet=dateiIn.read())<0) )
					{ break; }
				// each read checks the next block-ending position, matched or not
				if(doesWrap() && (this.abyteThisBlockEnding.length>intWasRead) &&
					(intTriplet==this.abyteThisBlockEnding[intWasRead++]) )
				{
				}
				else
				{
					abyBuffer[intRead]=(byte)(intTriplet&0xff);
					intRead++;
				}
			}

			// End of stream with nothing gathered is a clean finish (-1); with 1 to 3 characters
			// gathered, intRead is left as is and reaches the default case.
			if( (intTriplet<0) && (intRead<4) )
			{
				if(intRead==0)
				{
					intRead=-1;
				}
			}
			if(intRead<0)
			{
				break;
			}

			switch(intRead)
			{
				case 0:
					break;

				case 4:
				{

					byt0=BASE64_DECODE_TABLE[abyBuffer[0]&0xff];

					if(byt0==(byte)-1)
					{
						throw new IOException("Ungüliges Base64-Zeichen @ pos "+lngPosition+"+1!");
					}

					byt1=BASE64_DECODE_TABLE[abyBuffer[1]&0xff];

					if(byt1==(byte)-1)
					{
						throw new IOException("Ungüliges Base64-Zeichen @ pos "+lngPosition+"+2!");
					}
					dateiOut.write( ((byt0&0xff)<<2)|((byt1&0x30)>>4) );
					if(abyBuffer[2]==(byte)'=')
					{
						return;
					}

					byt2=BASE64_DECODE_TABLE[abyBuffer[2]&0xff];
					if(byt2==(byte)-1)
					{
						throw new IOException("Ungüliges Base64-Zeichen @ pos "+lngPosition+"+3!");
					}

					dateiOut.write(((byt1&0x0f)<<4)|((byt2&0x3c)>>2));

					if(abyBuffer[3]==(byte)'=')
					{
						return;
					}
					byt3=BASE64_DECODE_TABLE[abyBuffer[3]&0xff];

					if(byt3==(byte)-1)
					{
						throw new IOException("Ungüliges Base64-Zeichen @ pos "+lngPosition+"+4!");
					}

					dateiOut.write(((byt2&0x03)<<6)|(byt3&0xff));
					break;
				}

				default:
					throw new IOException("Zu kurze Base64-Sequenz (sind "+intRead+" bytes)!");
			}
			// Counts characters kept for decoding, not skipped block-ending bytes, and is used
			// only in error messages.
			lngPosition+=intRead;
		}
		return;
	}
	/**
	 * Returns how many bytes were placed, or -1 if the stream ended before any byte arrived.
	 */
	private static int readTriple(InputStream dateiIn,byte[] aobyTriple) throws IOException
	{
		int intTotal=0;
		while(intTotal<aobyTriple.length)
		{
			int intGot=dateiIn.read(aobyTriple,intTotal,aobyTriple.length-intTotal);
			if(intGot<0) { break; }
			intTotal+=intGot;
		}
		return (intTotal==0)?-1:intTotal;
	}
	/**
	 * An unknown charset name becomes an unchecked RuntimeException carrying its message.
	 */
	private byte[] getBytesFor(String strOrig,String strCharset)
	{
		if(strOrig==null) { return null; }
		byte[] abytOrig;
		try
		{
			abytOrig=strOrig.getBytes(strCharset);
		}
		catch(UnsupportedEncodingException unclear_yet)
		{
			throw new RuntimeException
				("UnsupportedEncodingException: "+unclear_yet.getMessage());
		}
		return abytOrig;
	}
	private String getStringFor(ByteArrayOutputStream strmChk,String strCharset)
	{
		if(strmChk==null) { return null; }
		String strChk;
		try
		{
			strChk=strmChk.toString(strCharset);
		}
		catch(UnsupportedEncodingException unclear_yet)
		{
			throw new RuntimeException
				("UnsupportedEncodingException: "+unclear_yet.getMessage());
		}
		return strChk;
	}
	private String getStringFor(byte[] abytInBytes,String strCharset)
	{
		if(abytInBytes==null) { return null; }
		String strChk;
		try
		{
			strChk=new String(abytInBytes,strCharset);
		}
		catch(UnsupportedEncodingException unclear_yet)
		{
			throw new RuntimeException
				("UnsupportedEncodingException: "+unclear_yet.getMessage());
		}
		return strChk;
	}
}
