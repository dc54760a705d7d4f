package Javatest.hitscript.http;

import OblaLor.HitHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.oro.text.perl.Perl5Util;

/**
 * Represents one HTML element (start tag, data, comment...).
 */
class HtmlElement {
	/**
	 * Type codes stored in byteThisType; only the three tag codes count as tags in isTag().
	 */
	public static final byte ELEMENT_CDATA = 0;

	public static final byte ELEMENT_STARTTAG = 1;

	public static final byte ELEMENT_ENDTAG = 2;

	public static final byte ELEMENT_EMPTYTAG = 3;

	public static final byte ELEMENT_SGML_COMMENT = 4;

	public static final byte ELEMENT_SGML_PI = 5;

	private String strThisOriginalElement; // e.g. "&lt;B&gt;"

	private int intThisStartPos; // if < 0: no position

	private int intThisLength;

	private String strThisName; // for tags only

	private byte byteThisType;

	private HashMap objThisAttributes;

	private ArrayList objThisAttributeKeys;

	private String strThisData;

	private static Perl5Util sobjMatcher = new Perl5Util();

	/**
	 * Returns null instead of throwing when the source is both an end tag and an empty tag, such
	 * as "</br/>".
	 */
	public static HtmlElement parse(String strThisElement, int intThisStartPos) {
		try {
			return new HtmlElement(strThisElement, intThisStartPos);
		} catch (IllegalArgumentException objThisErr) {
			return null;
		}
	}

	/**
	 * Creates CDATA element.
	 * @param strData the character data
	 * @return the new element without position
	 */
	public static HtmlElement createCDATA(String strData) {
		HtmlElement objTemp = new HtmlElement();
		// The private constructor leaves the attribute map and key list unset; only the public
		// constructor creates them.
		objTemp.strThisName = null;
		objTemp.byteThisType = ELEMENT_CDATA;
		objTemp.strThisData = strData;
		objTemp.strThisOriginalElement = strData;
		// A negative start position means "no position", so hasPosition() is false and
		// matchAttribute() always fails for this element.
		objTemp.intThisStartPos = -1;
		objTemp.intThisLength = strData.length();

		return objTemp;
	}

	private HtmlElement() {
		// nothing to do here.
	} // HtmlElement

	/**
	 * Creates a new HTML element from the element source and the source position.
	 * @param strThisElement this is a HTML tag
	 * @param intThisStartPos the tag start position (index)
	 */
	public HtmlElement(String strThisElement, int intThisStartPos) {
		this.objThisAttributes = new HashMap();
		this.objThisAttributeKeys = new ArrayList();

		// The attribute collections must exist before parsing, because parseElement fills them.
		parseElement(strThisElement, intThisStartPos);
	} // HtmlElement

	/**
	 * Return element start position in HTML source text.
	 * @return int
	 */
	public int getPosition() {
		// Any negative stored position is reported as -1.
		return (intThisStartPos < 0) ? -1 : intThisStartPos;
	} // getPosition

	/**
	 * Return element length in HTML source text.
	 * @return int
	 */
	public int getOriginalLength() {
		return this.intThisLength;
	} // getOriginalLength
	
	/**
	 * Returns the number of newline characters in this element.
	 */
	public int getNewlinesInElement() {
		int intLines = 0;
		int intPos = 0;
		
		// Offsets are relative to the substring, so endOffset(1) is added to intPos. For "a\r\nb",
		// "\r\n" ends at 3, so intPos becomes 3 and the count is 1. The CRLF alternative comes
		// first so that a CRLF pair counts once.
		while (HtmlElement.sobjMatcher.match("m,(\r\n|\n|\r),ims", this.strThisOriginalElement.substring(intPos))) {
			intLines++;
			intPos += HtmlElement.sobjMatcher.endOffset(1);
		}
		
		return intLines;
	}

	/**
	 * Does this element represent a HTML tag?
	 * @return boolean
	 */
	public boolean isTag() {
		switch (this.byteThisType) {
		case HtmlElement.ELEMENT_STARTTAG:
		case HtmlElement.ELEMENT_ENDTAG:
		case HtmlElement.ELEMENT_EMPTYTAG:
			return true;
		default:
			return false;
		}
	} // isTag

	/**
	 * Does this element represent a HTML start tag?
	 * @return boolean
	 */
	public boolean isStartTag() {
		return this.byteThisType == HtmlElement.ELEMENT_STARTTAG;
	} // isStartTag

	/**
	 * Does this element represent a HTML end tag?
	 * @return boolean
	 */
	public boolean isEndTag() {
		return this.byteThisType == HtmlElement.ELEMENT_ENDTAG;
	} // isEndTag

	/**
	 * Does this element represent a HTML empty tag?
	 * @return boolean
	 */
	public boolean isEmptyTag() {
		return this.byteThisType == HtmlElement.ELEMENT_EMPTYTAG;
	} // isEmptyTag

	/**
	 * Is this element CDATA?
	 * @return boolean
	 */
	public boolean isCDATA() {
		return this.byteThisType == HtmlElement.ELEMENT_CDATA;
	} // isCDATA

	/**
	 * Can this element have attributes (start tags and empty tags)?
	 * @return boolean
	 */
	public boolean hasAttributes() {
		switch (this.byteThisType) {
		case HtmlElement.ELEMENT_STARTTAG:
		case HtmlElement.ELEMENT_EMPTYTAG:
			return true;
		default:
			return false;
		}
	} // hasAttributes

	/**
	 * Returns this element's tag name (fast Access) NOTE: not everyone has a
	 * name
	 * @return String
	 */
	public String getTagName() {
		return getTagName(false);
	} // getTagName

	/**
	 * Returns this element's tag name
	 * @param boolLowerCase return in lower case if "true"
	 * @return java.lang.String or null because not everyone has a name
	 */
	public String getTagName(boolean boolLowerCase) {
		if (!isTag()) {
			return null;
		} // if
		// Tag names keep their source case unless lower case is requested.
		return (boolLowerCase) ? this.strThisName.toLowerCase() : this.strThisName;
	} // getTagName

	/**
	 * Returns an attribute value.
	 * @param attrName attribute name
	 * @return String or null
	 */
	public String getAttribute(String attrName) {
		if (attrName == null) {
			return null;
		}

		// Attribute names are stored lower-cased, so the lookup is case-insensitive.
		return (String) this.objThisAttributes.get(attrName.toLowerCase());
	} // getAttribute

	/**
	 * Returns the content of any HTML element
	 * @return String
	 */
	public String getData() {
		switch (this.byteThisType) {
		case HtmlElement.ELEMENT_CDATA:
		case HtmlElement.ELEMENT_SGML_COMMENT:
		case HtmlElement.ELEMENT_SGML_PI:
			return this.strThisData;
		default:
			return null;
		}
	} // getData

	/**
	 * Does this element equal a given tag definition?
	 * @param strThisName tag name
	 * @return boolean
	 */
	public boolean equalsTag(String strThisName) {
		if (strThisName == null) {
			return false;
		}

		if (!isTag()) {
			return false;
		}

		// Tag names are compared case-insensitively.
		return this.strThisName.toLowerCase().equals(strThisName.toLowerCase());
	} // equalsTag

	/**
	 * Return the element context, including all attributes
	 * @return String
	 */
	public String toString() {
		switch (this.byteThisType) {
		case HtmlElement.ELEMENT_EMPTYTAG:
			// Output is rebuilt rather than copied from the source. A start tag without attributes
			// still gets the separator space, for example "<b >".
			return "<" + this.strThisName + " " + getAttributes() + " />";
		case HtmlElement.ELEMENT_ENDTAG:
			return "</" + this.strThisName + ">";
		case HtmlElement.ELEMENT_STARTTAG:
			return "<" + this.strThisName + " " + getAttributes() + ">";
		case HtmlElement.ELEMENT_CDATA:
			return this.strThisData;
		case HtmlElement.ELEMENT_SGML_COMMENT:
			return "<!--" + this.strThisData + "-->";
		case HtmlElement.ELEMENT_SGML_PI:
			return "<?" + this.strThisData + "?>";
		default:
			return this.strThisData;
		}
	} // toString

	protected String getAttributes() {
		StringBuffer objThisAttrs = new StringBuffer();
		if (hasAttributes()) {
			Iterator objThisIterator = this.objThisAttributeKeys.iterator();
			while (objThisIterator.hasNext()) {
				String strThisKey = (String) objThisIterator.next();
				if (objThisAttrs.length() > 0) {
					objThisAttrs.append(" ");
				} // if
				// Keys keep their source case and order, while values are looked up under the
				// lower-cased key. A repeated name appears once per occurrence but always with the
				// last parsed value.
				objThisAttrs.append(strThisKey).append("=").append('"').append(this.objThisAttributes.get(strThisKey.toLowerCase())).append('"');
			} // while
		} // if

		return objThisAttrs.toString();
	} // getAttributes

	public boolean hasPosition() {
		return (this.intThisStartPos >= 0);
	} // hasPosition

	public boolean isElementBehindPosition(int position) {
		if (this.intThisStartPos < 0) {
			return false;
		}
		// True when the element starts at or after the given position.
		return position <= this.intThisStartPos;
	} // isElementBehindPosition

	/**
	 * Tests if a positioned element has a specific attribute with a specific value.
	 * @param attrName attribute name
	 * @param attrValue attribute's value 
	 * @return boolean
	 */
	public boolean matchAttribute(String attrName, String attrValue) {
		if (attrName == null) {
			return false;
		} // if

		// non-end-tags have attributes
		if (isEndTag() || !isTag()) {
			return false;
		} // if

		// we need positions for this task
		if (!hasPosition()) {
			return false;
		}

		// Only start and empty tags reach this point, so hasAttributes() is true here; the test
		// rejects tags whose attribute list is empty.
		if (!hasAttributes() || this.objThisAttributeKeys.size() == 0) {
			return false;
		}

		// check all attributes for equalness
		Iterator objIt = this.objThisAttributeKeys.iterator();
		while (objIt.hasNext()) {
			String strKey = (String) objIt.next();
			// The name matches case-insensitively, but the value match is case-sensitive. A null
			// attrValue never matches.
			if (strKey.toLowerCase().equals(attrName.toLowerCase())) {
				String strValue = (String) this.objThisAttributes.get(strKey.toLowerCase());

				if (strValue.equals(attrValue)) {
					return true;
				}
			}
		} // iterator

		return false;
	} // matchAttribute
	
	/**
	 * Is this element a enclosed form element, e.g. &lt;input&gt;, &lt;select&gt;,...?
	 * This is just a shortcut for isFormElement(true).
	 */
	public boolean isFormElement() {
		return isFormElement(true);
	} // isFormElement
	
	/**
	 * Is this element a enclosed form element, e.g. &lt;input&gt;, &lt;select&gt;,...?
	 * @param boolIsStartOnly set this to true to exclude end tags
	 */
	public boolean isFormElement(boolean boolIsStartOnly) {
		// With false, end tags such as "</select>" also count as form elements.
		if (boolIsStartOnly) {
			if (isEndTag()) {
				return false;
			}
		} // if
		
		if (this.equalsTag("input")) {
			return true;
		} // if
		
		if (this.equalsTag("textarea")) {
			return true;
		} // if

		if (this.equalsTag("select")) {
			return true;
		} // if

		if (this.equalsTag("option")) {
			return true;
		} // if

		if (this.equalsTag("button")) {
			return true;
		} // if

		return false;
	} // isFormElement

	/**
	 * Parses an element (either a tag or a CDATA chunk). May be called only once at construction time.
	 * @param strThisOriginalElement original block (before parsing)
	 * @param intThisStartPos position of the block
	 */
	private void parseElement(String strThisOriginalElement, int intThisStartPos) {
		// The length and position always describe the unparsed source, even when the element
		// becomes a comment or PI.
		this.strThisOriginalElement = strThisOriginalElement;
		this.intThisLength = this.strThisOriginalElement.length();
		this.intThisStartPos = intThisStartPos;

		// Comments and processing instructions are tested before tags, because both start with "<"
		// and would otherwise fall through to CDATA.
		String strMatcher = "m/^<\\!--(.*?)-->$/ims";
		if (HtmlElement.sobjMatcher.match(strMatcher, strThisOriginalElement)) {
			this.byteThisType = HtmlElement.ELEMENT_SGML_COMMENT;
			this.strThisData = HtmlElement.sobjMatcher.group(1);
			return;
		}

		strMatcher = "m/^<\\?(.*?)\\?>$/ims";
		if (HtmlElement.sobjMatcher.match(strMatcher, strThisOriginalElement)) {
			this.byteThisType = HtmlElement.ELEMENT_SGML_PI;
			this.strThisData = HtmlElement.sobjMatcher.group(1);
			return;
		}

		// Group 1 is the leading "/" of an end tag, group 2 the name, group 3 the rest up to ">",
		// and group 4 a trailing "/" of an empty tag.
		strMatcher = "m/^<(/)?([a-z0-9]+)([^>]*?(/)?)>$/ims";
		if (!HtmlElement.sobjMatcher.match(strMatcher, strThisOriginalElement)) {
			// we found a JavaScript-Satement for example!
			// Little hack here. this is only CDATA we are parsing here ;-)
			this.byteThisType = HtmlElement.ELEMENT_CDATA;
			// Anything not shaped like a tag becomes CDATA, and its data is the whole source.
			this.strThisData = strThisOriginalElement;
			return;
		}

		// we found a tag!
		// now we distinguish between end and start tags

		boolean boolEndTag = (HtmlElement.sobjMatcher.group(1) != null && HtmlElement.sobjMatcher.group(1).equals("/")) ? true : false;

		// Groups must be read here, because the matcher is shared and every later match call
		// replaces its group state.
		this.strThisName = HtmlElement.sobjMatcher.group(2).trim();
		String strAttributes = HtmlElement.sobjMatcher.group(3).trim();

		boolean boolEmptyTag = (HtmlElement.sobjMatcher.group(4) != null && HtmlElement.sobjMatcher.group(4).equals("/")) ? true : false;

		// A tag that both starts with "</" and ends with "/>" is rejected; parse() turns this into
		// null.
		if (boolEmptyTag && boolEndTag) {
			throw new IllegalArgumentException("'" + strThisOriginalElement + "' is an invalid tag.");
		} // if

		this.byteThisType = HtmlElement.ELEMENT_STARTTAG;
		if (boolEndTag) {
			this.byteThisType = HtmlElement.ELEMENT_ENDTAG;
		} // if

		if (boolEmptyTag) {
			this.byteThisType = HtmlElement.ELEMENT_EMPTYTAG;
		} // if

		// Void elements are promoted to empty tags here. fixEmptyTag runs no match, so
		// endOffset(2) below still refers to the tag match.
		fixEmptyTag();

		// if this is a start tag and we have attributes ... parse these as well
		if (strAttributes.length() != 0) {
			// Attribute scanning starts right after the tag name in the original source.
			int intIdx = HtmlElement.sobjMatcher.endOffset(2);

			boolean boolMatches = true; // init
			// The loop ends at the first position where no attribute name follows, such as a
			// closing "/" or ">".
			while (boolMatches) {
				// next round
				String strMatcher2 = "/^\\s*([a-z0-9]+)(\\s*=\\s*(\"[^\"]+\"|[^\\s>]+))?/i";
				boolMatches = HtmlElement.sobjMatcher.match(strMatcher2, strThisOriginalElement.substring(intIdx));
				if (boolMatches == true) {
					// we have found a name/value pair
					// is the attribute like name="value" or name=value or just name?
					int intGroup = 3;
					// A bare attribute name without a value stores its own name as its value, for
					// example "checked" gives checked="checked".
					String strValue = HtmlElement.sobjMatcher.group(intGroup);
					if (strValue == null) {
						intGroup = 1;
						strValue = HtmlElement.sobjMatcher.group(intGroup);
					} // if

					// is the value "name" or value in name or...
					if (strValue.startsWith("\"")) {
						// Surrounding double quotes are removed: "\"a b\"" becomes "a b". Unquoted
						// values end at whitespace or ">".
						strValue = strValue.substring(1, strValue.length() - 1);
					} // if

					// add attribute
					this.objThisAttributes.put(HtmlElement.sobjMatcher.group(1).toLowerCase(), strValue);
					// The map key is lower-cased for lookup; the list keeps the source spelling
					// and order for output.
					this.objThisAttributeKeys.add(HtmlElement.sobjMatcher.group(1));

					// update index
					intIdx += HtmlElement.sobjMatcher.endOffset(intGroup);
				} // if
			} // while
		} // if

	} // parseElement

	private void fixEmptyTag() {
		// Only start tags are promoted; explicit end and empty tags keep their type.
		if (this.byteThisType != HtmlElement.ELEMENT_STARTTAG) {
			return;
		}

		boolean boolEmpty = false;

		// The comparison is case-insensitive, so "<BR>" becomes an empty tag as well.
		String strName = this.strThisName.toLowerCase();

		// start tags of elements without closing tag are handled as empty tags
		if (strName.equals("area")) {
			boolEmpty = true;
		} else if (strName.equals("base")) {
			boolEmpty = true;
		} else if (strName.equals("basefont")) {
			boolEmpty = true;
		} else if (strName.equals("br")) {
			boolEmpty = true;
		} else if (strName.equals("col")) {
			boolEmpty = true;
		} else if (strName.equals("frame")) {
			boolEmpty = true;
		} else if (strName.equals("hr")) {
			boolEmpty = true;
		} else if (strName.equals("img")) {
			boolEmpty = true;
		} else if (strName.equals("input")) {
			boolEmpty = true;
		} else if (strName.equals("isindex")) {
			boolEmpty = true;
		} else if (strName.equals("link")) {
			boolEmpty = true;
		} else if (strName.equals("meta")) {
			boolEmpty = true;
		} else if (strName.equals("param")) {
			boolEmpty = true;
		} // if

		if (boolEmpty) {
			this.byteThisType = HtmlElement.ELEMENT_EMPTYTAG;
		} // if
	} // fixEmptyTag

	/**
	 * Certain elements may be handled as empty but shouldn't be handled as such as they are feed with text.
	 * @return boolean
	 */
	public boolean mayBeEmptyTag() {
		// note: the element is in something like: <p>Blubb
		return equalsTag("p") || equalsTag("li");
	}

	/**
	 * Some elements must be defined as empty tags.
	 * @see mayBeEmptyTag()
	 */
	public void defineAsEmptyTag() {
		// Only start tags may be turned into empty tags; any other type throws.
		if (this.byteThisType != HtmlElement.ELEMENT_STARTTAG) {
			throw new UnsupportedOperationException("You may not define");
		}
		this.byteThisType = HtmlElement.ELEMENT_EMPTYTAG;
	}

	/**
	 * Creates a short description.
	 */
	public String toStringExtended() {
		StringBuffer objThisResult = new StringBuffer();
		String strThisData = this.strThisData;
		if (strThisData != null) {
			// CRLF is replaced first, so a pair shows as one {CRLF} instead of {CR}{LF}.
			strThisData = HitHelpers.sstrTranslate(strThisData, "\r\n", "{CRLF}");
			strThisData = HitHelpers.sstrTranslate(strThisData, "\n", "{LF}");
			strThisData = HitHelpers.sstrTranslate(strThisData, "\r", "{CR}");
			strThisData = HitHelpers.sstrTranslate(strThisData, "\t", "{TAB}");
		} // if

		switch (this.byteThisType) {
		case HtmlElement.ELEMENT_STARTTAG:
			objThisResult.append("<" + this.strThisName + ">");
			break;
		case HtmlElement.ELEMENT_ENDTAG:
			objThisResult.append("</" + this.strThisName + ">");
			break;
		case HtmlElement.ELEMENT_EMPTYTAG:
			objThisResult.append("<" + this.strThisName + "/>");
			break;
		case HtmlElement.ELEMENT_SGML_COMMENT:
			objThisResult.append("<!--" + strThisData + "-->");
			// Comments and PIs return early and never list attributes.
			return objThisResult.toString();
		case HtmlElement.ELEMENT_SGML_PI:
			objThisResult.append("<?" + strThisData + "?>");
			return objThisResult.toString();
		default:
			objThisResult.append("CDATA »" + strThisData + "«");
		}

		// ATTRIBS
		if (hasAttributes() && this.objThisAttributeKeys.size() > 0) {
			objThisResult.append(" with attributes");
			boolean boolWithKomma = false;
			Iterator objThisIterator = this.objThisAttributeKeys.iterator();
			while (objThisIterator.hasNext()) {
				String strThisKey = (String) objThisIterator.next();
				if (boolWithKomma == false) {
					boolWithKomma = true;
				} else {
					objThisResult.append(",");
				}
				objThisResult.append(" ").append(strThisKey).append(" = ").append(this.objThisAttributes.get(strThisKey.toLowerCase()));
			} // while
		} // if

		return objThisResult.toString();
	} // toStringExtended

	private String getAttrType() {
		String strAttrType = this.getAttribute("type");
		if (strAttrType != null) {
			// this avoids problems with TYPE, Type and whatever...
			strAttrType = strAttrType.toLowerCase();
		}
		return strAttrType;
	}
	
	public String getAttrName() {
		return this.getAttribute("name");
	}

	public String getAttrValue(boolean boolDefaultIsEmpty) {
		String strValue = this.getAttribute("value");
		if (boolDefaultIsEmpty && strValue == null) {
			strValue = "";
		}
		return strValue;
	}

	public boolean isTextInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		// An input without a type attribute counts as a text input.
		if (this.getAttrType() == null) {
			return true;
		} // if

		return "text".equals(this.getAttrType());
	} // isTextInput

	public boolean isPasswordInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		return "password".equals(this.getAttrType());
	} // isPasswordInput

	public boolean isFileInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		return "file".equals(this.getAttrType());
	} // isFileInput

	public boolean isHiddenInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		return "hidden".equals(this.getAttrType());
	} // isHiddenInput

	public boolean isRadioInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		return "radio".equals(this.getAttrType());
	} // isRadioInput

	public boolean isCheckboxInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		return "checkbox".equals(this.getAttrType());
	} // isCheckboxInput

	public boolean isSubmitInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		return "submit".equals(this.getAttrType());
	} // isSubmitInput

	public boolean isResetInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		return "reset".equals(this.getAttrType());
	} // isResetInput

	public boolean isImageInput() {
		if (!this.equalsTag("input")) {
			return false;
		} // if

		return "image".equals(this.getAttrType());
	} // isImageInput

	public boolean isSelectList() {
		return this.equalsTag("select");
	}

	public boolean isSelectOption() {
		return this.equalsTag("option");
	}

	public boolean isTextarea() {
		return this.equalsTag("textarea");
	}

	public boolean isSubmitButton() {
		if (!this.equalsTag("button")) {
			return false;
		} // if

		return "submit".equals(this.getAttrType());
	} // isSubmitButton

	public boolean isResetButton() {
		if (!this.equalsTag("button")) {
			return false;
		} // if

		return "reset".equals(this.getAttrType());
	} // isResetButton

}
