package Javatest.hitscript.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads and supplies mime types for HTTP files.
 */
public class MimeTypes {

	/**
	 * Name of the internal resource with the list of mime types that is loaded into this class.
	 */
	private static final String MIMETYPES_PROPERTIES = "mimetypes.properties";


	/**
	 * The one and only instance of this class.
	 */
	private static MimeTypes objThisSingleton = null;

	/**
	 * Buffers the last error to give an easier understanding of the used methods in this clss.
	 */
	private static Exception objThisLastError = null;

	/**
	 * Contains the type of each known file extension.
	 */
	private Properties objThisTypes;


	/**
	 * Gets the mime type for the given file object.
	 * This method is null-pointer safe and does not read the file content, but only looks up the extension.<br>
	 * In case of dubious application, the caller/requester should check <tt>getLastError()</tt> after each function call.
	 * 
	 * @param objFile
	 *		The file for which to take the name and extension. May not be <tt>null</tt>.
	 * @return
	 *		The mime type or <tt>null</tt>, if the extension cannot be read or a file reading error occured.
	 */
	public static String getFor(File objFile) {
		// Stays null when the lookup throws, so callers get null and can read the cause from
		// getLastError().
		String strResult = null;

		// Cleared on every call so getLastError() only reports the failure of this call, not an
		// earlier one.
		objThisLastError = null;
		try {
			String strExtension;
			String strName;
			int intPos;


			strName = objFile.getName();
			intPos = strName.lastIndexOf(".");
			// Text after the last dot, lower-cased; a name without a dot passes null, which
			// getTypeFor maps to the default entry under the empty key.
			strExtension = (intPos < 0 ? null : strName.substring(intPos + 1).toLowerCase());
			strResult = getSingleton().getTypeFor(strExtension);
		}
		catch (Exception ex) {
			// A null file, a missing resource or an unreadable resource all end here instead of
			// reaching the caller.
			objThisLastError = ex;
		}

		return strResult;
	}

	/**
	 * Gets the last error that occured.
	 * This method is meant to check after the before-executed method.
	 * 
	 * @return
	 *		The last error as String or <tt>null</tt>, if there was no error.
	 */
	public static String getLastError() {
		if (objThisLastError == null) return null;
		return objThisLastError.toString();
	}


	/**
	 * Creates the mime types table from a resource.
	 * 
	 * @throws IOException
	 *		Thrown, if the internal resource is not readable.
	 */
	private MimeTypes() throws IOException {
		String strResource;
		InputStream objFH;


		// The resource sits in the same package folder as this class, so moving the class means
		// moving the properties file with it.
		strResource = getClass().getPackage().getName().replace('.', '/') + '/' + MIMETYPES_PROPERTIES; 

		objFH = getClass().getResourceAsStream('/' + strResource);
		if (objFH == null) {
			// Unchecked, unlike the IOException from load, but getFor catches both alike.
			throw new RuntimeException("Cannot find resource \"" + strResource + "\" in classpath!");
		}

		objThisTypes = new Properties();
		objThisTypes.load(objFH);
	}


	/**
	 * Gets the mime type for the given file extension.
	 * 
	 * @param strExtension
	 *		The file extension from the file's name without the dot/period. May be <tt>null</tt> or empty.
	 * @return
	 *		The mime type, or the default type (empty key) if the extension is unknown.
	 */
	public String getTypeFor(String strExtension) {
		String strResult;

		if (strExtension == null) strExtension = "";
		strResult = objThisTypes.getProperty(strExtension.toLowerCase());
		// An unknown extension falls back to the empty-key entry; if the table has none, the
		// result is null.
		if (strResult == null) strResult = objThisTypes.getProperty("");

		return strResult;
	}

	/**
	 * Gets the one and only instance of this class.
	 */
	private static MimeTypes getSingleton() throws IOException {
		// Lazy creation without synchronisation; a failed load leaves this null, so the next call
		// tries again.
		if (objThisSingleton == null) {
			objThisSingleton = new MimeTypes();
		}

		return objThisSingleton;
	}

}
