/*
 * Standalone experiments, each with its own main-style entry point: StringBuffer initial
 * capacities for powers of two, charset encoding and decoding of accented and euro characters, and
 * console output in another code page. Others round-trip Base64 and blob files and print random
 * UUIDs, or replace text matched by HitXnMatcher and substitute an environment variable value. The
 * methods share no state and need no call order. Only main runs when the class is launched.
 */
package Javatest.misc;

import TalvaRel.HitBlobStorage;

import OblaLor.Base64;
import OblaLor.HitHelpers;
import OblaLor.HitXnMatcher;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

@SuppressWarnings("static-method")
public class HitWorkbench
   {

   public static void main_cap(String[] cpsArgs) throws Exception
      {
      for (int i=1; i<=32; i++)
         {
         // The shift distance is taken modulo 32, so i=30 already asks for 1073741824 chars. At
         // i=31 the result is Integer.MIN_VALUE, a negative capacity for which the StringBuffer
         // constructor throws NegativeArraySizeException.
         int n = 1<<i;
         System.out.print("i=");
         System.out.print(i);
         System.out.print(", len=");
         System.out.println(n);
         StringBuffer x = new StringBuffer(n);
         System.out.print("cap=");
         System.out.println(x.capacity());
         }
      }


   @SuppressWarnings("unused")
   public static void main_guuid(String[] cpsArgs) throws IOException
      {
      String p = "C:\\Tmp\\DEMOBLOBX_276091330700001.bin";
      String q = "QUJD";
      Base64 bc = new Base64();
      bc.decodeFile(p, q);
      String s = bc.encodeFile(p);
      System.err.print("RET=");
      System.err.print(s);
      System.err.println(";");
      // Two fresh random UUIDs are printed in standard form and as their two 64-bit halves, which
      // print as signed longs and can be negative.
      UUID u1 = UUID.randomUUID();
      UUID u2 = UUID.randomUUID();
      System.out.println(u1);
      System.out.print(u1.getLeastSignificantBits());
      System.out.print('/');
      System.out.println(u1.getMostSignificantBits());
      System.out.println(u2.toString());
      System.out.print(u2.getLeastSignificantBits());
      System.out.print('/');
      System.out.println(u2.getMostSignificantBits());
      String strPath = "\\\\nas.example\\dev\\PROJEKT\\HIT-EchtDaten\\";
      byte[] abyt = HitBlobStorage.sabytReadFromFile("xx.XLS", strPath, 3, null);

      s = HitBlobStorage.sstrStoreToFile(abyt, strPath, 3, null);
      System.out.println(s);
      }


   @SuppressWarnings("unused")
   public static void main_one(String[] cpsArgs)
      {
      String s = "abc\u00E4\u00F6\u00FC\u00DF\u20AC~\\";
      byte[] ab = null;
      try
         {
         // Prints the platform default charset, which the single-argument String constructors
         // below decode with.
         System.out.println(System.getProperty("file.encoding"));
         String charset = "Cp1252";

         // In Cp1252 each of the ten characters, the euro sign included, maps to one byte, so Len
         // and Bytes both print 10.
         ab = s.getBytes(charset);
         System.out.print("SRC:<");
         System.out.print(s);
         System.out.print("> Len:");
         System.out.print(s.length());
         System.out.print(" Bytes:");
         System.out.println(ab.length);
         // Decoding with the platform default charset gives back the source text only where that
         // charset reads these bytes as Cp1252 does.
         s = new String(ab);
         System.out.print("DST:<");
         System.out.print(s);
         System.out.print("> Len:");
         System.out.println(s.length());

         for (int i = 0; i < ab.length; i++)
            {
            System.out.print(i);
            System.out.print('=');
            // Bytes print signed: the euro sign's 0x80 shows as -128 and a-umlaut's 0xE4 as -28.
            System.out.println(ab[i]);
            }

         System.out.println("CHARSETS: default/Cp1252/ISO-8859-1/US-ASCII/UTF-8/char");
         // Each single byte from 0x20 to 0xFF is decoded several ways. The char cast matches
         // ISO-8859-1, which maps each byte to the code point of the same value. US-ASCII and
         // UTF-8 turn a lone byte of 0x80 or above into the replacement character. Cp1252 and
         // ISO-8859-1 disagree in most of the 0x80 to 0x9F range.
         for (int i=0x20; i<0x100; i++)
            {
            byte[] abByte = new byte[1];
            abByte[0] = (byte) i;
            System.out.print(i);
            System.out.print('=');
            String s0 = new String(abByte);
            System.out.print(s0);
            String s1 = new String(abByte, "Cp1252");
            System.out.print(s1);
            String s2 = new String(abByte, "ISO-8859-1");
            System.out.print(s2);
            String s3 = new String(abByte, "US-ASCII");
            System.out.print(s3);
            String s4 = new String(abByte, "UTF-8");
            System.out.print(s4);
            System.out.print((char) i);
            System.out.print(';');
            System.out.println(s1.equals(s2) ? "Cp1252 gleich ISO-8859-1" : "Unterschied");
            }
         }
      catch (Exception e)
         {
         System.out.print("exception");
         System.out.println(e.toString());
         e.printStackTrace();
         }
      }


   public static void main_convert(String[] cpsArgs) throws Exception
      {
      String s = sconvert("ABC\u00E4\u00F6\u00FC\u00DF\u00C4\u00D6\u00DC");
      System.out.println(s);
      }


   public static String sconvert(String s) throws UnsupportedEncodingException
      {
      // Characters Windows-1252 cannot encode become the replacement byte '?'. The bytes are then
      // read as Windows-1250, so ASCII passes unchanged and only bytes of 0x80 and above may
      // decode to different characters.
      final byte[] bytText = s.getBytes("Windows-1252");
      return new String(bytText, "Windows-1250");
      }


   public static void main_ConsoleOutput(String[] cpsArgs) throws Exception
      {
      System.out.println("sch\u00f6nes M\u00fcnchen");
      // Replaces System.out with an autoflushing stream that encodes in code page 850, so the
      // second println writes the same text with different bytes than the first.
      System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "CP850"));
      System.out.println("sch\u00f6nes M\u00fcnchen");
      }


   public static void main(String[] cpsArgs)
      {
      String s = "abc%Heute-12T+03M-45J%def%Heute6T7MJ%x%Heute8T9M10J%z";
      HitXnMatcher objMatcher = new HitXnMatcher();
      String[] aSrc = { "%heute", "t", "m", "j%" };
      int x = 0;
      // Short-circuit evaluation means the count check runs only after a match, so the body runs
      // at most 100 times even if the matcher keeps matching.
      while (objMatcher.blnContainsInt(s, aSrc, (char)0, true) && x++ < 100)
         {
         int[] a = objMatcher.aintGetMatch();
         // s is reassigned, so the next search runs on the translated string.
         s = HitHelpers.sstrTranslate(s, objMatcher.strGetSource(), "XYZ");
         }
      System.err.println(s);

      s = "ab<%ENV:USERPROFILE%>xy";
      if(objMatcher.blnContainsString(s, new String[]{"%ENV:", "%"}, (char)0, true))
         {
         // The first string from astrGetMatch is used as the environment variable name. getenv
         // returns null for an undefined name, which leaves s unchanged.
         String var = System.getenv(objMatcher.astrGetMatch()[0]);
         if (var != null)
            {
            // replaceAll treats src as a regular expression and var as a replacement in which
            // backslashes are escapes, so the backslashes in the value are turned into slashes
            // first.
            var = var.replace('\\', '/');
            String src = objMatcher.strGetSource();
            s = s.replaceAll(src, var);
            System.err.println("<" + src + ">");
            System.err.println("<" + var + ">");
            System.err.println(s);
            }
         }
      }

   }
