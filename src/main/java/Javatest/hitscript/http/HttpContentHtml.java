/*
 * Splits an HTML page into a flat list of tag, comment and text elements, then reads the fields of
 * a chosen form out of that list. The constructor fills the element list once, and every other
 * method only reads it. Both form readers first locate all form start tags, then scan forward from
 * the requested one, counting form start and end tags until the count returns to zero.
 * getFormElements0 returns the raw field and text elements, while getFormElements runs a small
 * state machine that merges them into one FormElement per field name.
 */
package Javatest.hitscript.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.oro.text.perl.Perl5Util;

public class HttpContentHtml extends HttpContent
{
	/**
	 * Only an exact, case-sensitive match of this value satisfies isOfContentType.
	 */
	public static final String CONTENT_TYPE = "text/html";
	/**
	 * Holds HtmlElement objects in document order; the form readers treat list positions as
	 * element indices.
	 */
	private ArrayList objThisElements;

    @SuppressWarnings("unchecked")
	public HttpContentHtml(String strContent)
    {
    	super(strContent);
       	
    	Perl5Util objRegex = new Perl5Util();
    	
    	ArrayList objParts = new ArrayList();
      	// Because the pattern captures the tag or comment, the split keeps each match as its own
      	// part, so tags and the text runs between them stay in order. The non-greedy comment
      	// alternative is tried first so that a '>' inside a comment does not end it.
      	objRegex.split( objParts, "m/(<!--.*?-->|<[^>]*>)/ims", this.strThisContent);
      	objThisElements = new ArrayList();
      	
      	int intCharInFile=0;
      	for(int i=0; i<objParts.size(); i++)
      	{
      	   String newTxt = (String)objParts.get(i);
      	   // Adjacent tags leave empty text parts between them; these are dropped, and since they
      	   // have length zero, skipping them does not shift the offsets.
      	   if( newTxt.length() == 0 )
      		   continue;
      	  
      	   HtmlElement newElem = HtmlElement.parse(newTxt, intCharInFile);
      	   objThisElements.add( newElem );
      	   // Running character offset: each element gets the offset where it starts. For example,
      	   // "<p>" then "Hi" gives offsets 0 and 3.
      	   intCharInFile += newTxt.length();
      	}
      	objParts.clear();
      	objParts = null;
    }

    public String getContentType()
    {
    	return CONTENT_TYPE; 
    }

    public boolean isOfContentType(String strType)
    {
    	// A null argument throws a NullPointerException, because equals is called on it.
    	return strType.equals( CONTENT_TYPE );
    }
  
    public String getDescription()
    {
    	return "HTML-Seite";
    }

    /**
     * Liefert eine möglichst gut formatierte Dump des HTML-Source
     * zurück.
     */
    public String toString()
    {
    	StringBuffer objRet = new StringBuffer();
    	HtmlElement objCurrElem;
    	int intIdx = 0;
    		
    	for( Iterator it=objThisElements.iterator(); it.hasNext(); )
    	{
    		objCurrElem = (HtmlElement)it.next();
    		
    		// 5-stellige Zahl
    		String strElemIdx = "    " + ++intIdx;
    		// Right-aligns the counter in five characters: "    " + 7 keeps "    7", and "    123"
    		// is cut to "  123".
    		strElemIdx = strElemIdx.substring( strElemIdx.length()-5 );
    		
    		if( objRet.length() > 0 )
    			objRet.append("\n");
    		objRet.append("Element #").append( strElemIdx ).append(": ").append( objCurrElem.toStringExtended() );
    	}
    	
    	return objRet.toString();
    }
    
    /**
     * intFormIdx counts form start tags from zero and must be in range, or the array access
     * throws. Returns null when the page has no form at all.
     */
    public ArrayList getFormElements0(int intFormIdx)
    {
    	 int[] objForms = getFormIndices(); 
    	
    	 if( objForms.length == 0 )
    	 {
    		// Keine FORMULARE gefunden
    		 return null;
    	 }

    	 // The index list holds the <form> start tag positions, so intFormIdx counts form start
    	 // tags.
    	 int intStartAt = objForms[ intFormIdx ];
    	 ArrayList objRet = new ArrayList();
    	 int intFormCnt = 0;
    	 HtmlElement objCurrForm = null;
    	 
    	 // The first element is the form's own start tag, so the counter becomes 1 at once and the
    	 // scan stops at the matching end tag, even if forms are nested in between.
    	 for( int i=intStartAt; i<objThisElements.size(); i++ )
    		{
    			HtmlElement objElem = (HtmlElement)objThisElements.get( i );
      		 	
    			if( objElem.equalsTag("form") == true )
    			{
    				// FORM
    				if( objElem.isStartTag() == true )
    					// <form>
    					intFormCnt++;
    				else
    					// ... und </form>
    					intFormCnt--; 
    				
    				if( intFormCnt == 0 )
    					// </form>
    					break;
    			}
    			else if( objElem.isFormElement(false) == true )
    			{
    				objRet.add( objElem );
    				// Remembers the latest field so that the text following an open textarea or
    				// option start tag can be collected with it.
    				objCurrForm = objElem;
    			}
    			
    			else if( objCurrForm != null )
    			{
    			   	// Sind wir mitten in einem TEXTAREA oder OPTION?
    			   	if( (objCurrForm.equalsTag("textarea") && objElem.isCDATA()) && objCurrForm.isStartTag() )
    			   	{
       				   	// Es kommen Feldbeschreibungen von einem TEXTAREA.
    			   		objRet.add( objElem );
    			   	}
    				
    			   	if( (objCurrForm.equalsTag("option") && objElem.isCDATA()) && objCurrForm.isStartTag() )
    			   	{
       					// Es kommen Feldbeschreibungen von einem SELECT.
    			   		objRet.add( objElem );
    			   	}
    			}
    		}
    	 
    		// Non-zero means the scan ran off the end before the form closed.
    		if( intFormCnt != 0 )
    		{
    			// Hoppla! Zu viele öffnende/schließende <form>-Container?
    			throw new RuntimeException("Invalid <form>...</form> container(s) (intFormCnt=" + intFormCnt + ")!");
    		}
    		
    		return objRet;
    }
    
    /**
     * Analysiert die Formulare eines HTML-Dokuments. 
     */
    @SuppressWarnings("unchecked")
	public ArrayList getFormElements(int intFormIdx)
    {
    	 // Lexer states: DONE expects a new field; SELECT and OPTION read a select list; TEXTAREA
    	 // reads its text; SUBMIT_BUTTON skips a button's content.
    	 final int STAT_DONE = 0;
    	 final int STAT_SUBMIT_BUTTON = 1;
    	 final int STAT_TEXTAREA = 2;
    	 final int STAT_SELECT = 3;
    	 final int STAT_OPTION = 4;
    	
    	 int[] objForms = getFormIndices(); 
    	
    	 if( objForms.length == 0 )
    	 {
    		// Keine FORMULARE gefunden
    		 return null;
    	 }
    	 
    	 int intStartAt = objForms[ intFormIdx ];
    	 ArrayList				 objTagOrder = new ArrayList();
    	 // Maps each field name to its FormElement. objTagOrder keeps the order in which names
    	 // first appear, so the result follows document order.
    	 HashMap 				 objFormElements = new HashMap();
    	 FormElement			 objCurrentField = null;
    	 
    	 int intFormCnt = 0;
    	 int intLexerStatus = STAT_DONE;

    	 // Durchmustern aller Elemente
    	 for( int i=intStartAt; i<objThisElements.size(); i++ )
    	 {
    		 HtmlElement objElem = (HtmlElement)objThisElements.get( i );
      		 	
    		 if( objElem.equalsTag("form") == true )
    		 {
    			// FORM
    			if( objElem.isStartTag() == true )
    				// <form>
    				intFormCnt++;
    			else
    				// ... und </form>
    				intFormCnt--; 
    			
    			if( intFormCnt == 0 )
    				// </form>
    				break;
    		 }
    		 else
    		 {
    			// Only form fields and text reach the state machine; all other tags are skipped
    			// whatever the state.
    			if( objElem.isFormElement(false) == false && objElem.isCDATA() == false )
    				// Eigentlich irrelevant?
    				continue;
 			   
    			boolean boolIsNew = true;
    			String strElemName = objElem.getAttrName();
      			FormElement objFormElement = null;
    			
    			// Repeated names reuse the existing FormElement. boolIsNew tells the states
    			// whether a name was seen before.
    			if( strElemName != null )
    			{
    				objFormElement = (FormElement)objFormElements.get( strElemName );
      				boolIsNew = (objFormElement==null);
	      			if( boolIsNew == true )
	      			{
	      				// Neues Element benötigt FormElement
      					objFormElement = FormElement.from( objElem );
	      			}
    			}
    		
    			// Modus ermitteln. Das Werte oder die Namen besonderer Elemente.
      			switch( intLexerStatus )
      			{
	      			case STAT_DONE:
	   					// Single-value inputs may occur only once per name; a second one with the
	   					// same name throws.
	   					if( objElem.isTextInput() == true
	   						|| objElem.isPasswordInput() == true
	   						|| objElem.isHiddenInput() == true
	   						|| objElem.isFileInput() == true
	   						|| objElem.isResetInput() == true
	   						|| objElem.isImageInput() == true
	   						|| objElem.isResetButton() == true
	   					   ) 
	   					{
	       					if( boolIsNew == false )
	       						throw new RuntimeException("Feld mit name=\""+ strElemName + "\" existiert bereits?!");
	       					
	       					objFormElements.put( strElemName, objFormElement );
	       					objTagOrder.add( strElemName );
	       				} 
	   					else if( objElem.isRadioInput() == true || objElem.isCheckboxInput() == true )
	   					{
	   	   					// Radio buttons, checkboxes and submit inputs may share a name; each
	   	   					// later occurrence adds its value to the first one's FormElement.
	   	   					if( boolIsNew == false )
	   	   						objFormElement.addValue( objElem );
	   	   					else
	   	   					{
	   	   						objFormElements.put( strElemName, objFormElement );
	   	   						objTagOrder.add( strElemName );
	   	   					}
	   					}
	   					else if( objElem.isSubmitInput() == true )
	   					{
	   	   					if( boolIsNew == false )
	   	   						objFormElement.addValue( objElem );
	   	   					else
	   	   					{
	   	   						objFormElements.put( strElemName, objFormElement );
	   	   						objTagOrder.add( strElemName );
	   	   					}
	   					}
	   					else if( objElem.isSubmitButton() == true && objElem.isStartTag() )
  	   					{
      						// Submit buttons merge by name in the same way, but their inner
      						// content must not be read as fields, hence the skip state.
      						if( boolIsNew == false )
      							objFormElement.addValue( objElem );
      						else
      						{
	      						objFormElements.put( strElemName, objFormElement );
      							objTagOrder.add( strElemName );
      						}
      						
      						// Inhalt bis zum schließenden Button-Tag überspringen
   	   						intLexerStatus = STAT_SUBMIT_BUTTON;
	   					}
	   					else if( objElem.isSelectList() && objElem.isStartTag() )
	   					{
       						// A select list may not reuse a name. Its options are attached to
       						// objCurrentField in the SELECT state.
       						if( boolIsNew == false )
       							throw new RuntimeException("Feld mit name=\""+ strElemName + "\" existiert bereits?!");
      						
       						// SELECT-LISTE: Weitere Werte folgen
       						objFormElements.put( strElemName, objFormElement );
       						objTagOrder.add( strElemName );
       						
       						objCurrentField = objFormElement;
 							intLexerStatus = STAT_SELECT;
	   					}
	   					else if( objElem.isTextarea() && objElem.isStartTag() )
	   					{
       						if( boolIsNew == false )
       							throw new RuntimeException("Feld mit name=\""+ strElemName + "\" existiert bereits?!");
      						
       						// TEXTAREA: Weitere Werte folgen
       						objFormElements.put( strElemName, objFormElement );
       						objTagOrder.add( strElemName );
       						
       						objCurrentField = objFormElement;
 							intLexerStatus = STAT_TEXTAREA;
	   					}
	   					else if( objElem.isCDATA() )
	   					{
	   					}
	   					else
	   					{
	   						// Irgendwo ist ein Fehler.
	   						throw new RuntimeException("Interner Fehler: Lexer steht im Status DONE, kommt aber mit " + objElem.toString() + " nicht klar?!?!");
	   					}
	   					// Text outside any field is ignored in this state, and any other form
	   					// element throws, so each field kind needs its own branch above.
	   					break;
      					
  					
	   				case STAT_SELECT:
	   					if( objElem.isSelectOption() == true )
	   					{
   							if( objElem.isStartTag() == true )
   							{
	   							// With a value attribute the option itself is stored as a value;
	   							// without one, the option's following text becomes the value in
	   							// the OPTION state.
	   							String strName = objElem.getAttrValue(true);
	   							if( strName == null  )
	   								// Option ohne value-Attribut: Wert folgt als Text
	   								intLexerStatus = STAT_OPTION;
	   							else if( objCurrentField != null )
   									objCurrentField.addValue( objElem );
   							}
	   					}
	   					else if( objElem.isSelectList() && objElem.isEndTag() )
	   					{
	   						// Ende der SELECT-Liste
	   						objCurrentField = null;
	   						intLexerStatus = STAT_DONE;
	   					}
	   					else if( objElem.isCDATA() )
	   					{
	   						// Text außerhalb von Optionen wird ignoriert
	   					}
	   					break;
	   					
	   				case STAT_OPTION:
	   					if( objElem.isCDATA() )
   						{
	   						if( objCurrentField != null )
	   							objCurrentField.addValue( objElem );
   						}
	   					else
	   					{
	   						// The first non-text element ends the option text and is handled
	   						// again in the SELECT state.
	   						intLexerStatus = STAT_SELECT;
	   						// Decrementing i makes the loop fetch the same element again, now in
	   						// the SELECT state. An end tag of the select list is then handled
	   						// there and still ends the list.
	   						i--;
	   					}
	   					break;
	   					
	   				case STAT_TEXTAREA:
	   					// Each text run before the next field or text-area element is added as a
	   					// value. Any non-text element that gets this far ends the textarea.
	   					if( objElem.isCDATA() )
   						{
	   						objCurrentField.addValue( objElem );
   						}
	   					else
	   					{
	   						// Ende des TEXTAREA
	   						objCurrentField = null;
	   						intLexerStatus = STAT_DONE;
	   					}
	   					break;
	   					
	   				case STAT_SUBMIT_BUTTON:
	   					// The button content is skipped until an end tag that counts as a submit
	   					// or reset button.
	   					if( (objElem.isSubmitButton() || objElem.isResetButton() )
	   							&& objElem.isEndTag() ) 
	   					{
	   						intLexerStatus = STAT_DONE;
	   					}
	   					break;
	   					
	   				default:
	   					throw new RuntimeException("Lexer steht im Status <> DONE (="+intLexerStatus+") - fehlt was?!?");
      			}
    		}
    	}

    	 // A non-zero counter means the elements ran out before the requested form was closed.
    	 if( intFormCnt != 0 )
   		{
   			// Hoppla! Zu viele öffnende/schließende <form>-Container?
   			throw new RuntimeException("Invalid <form>...</form> container(s) (intFormCnt=" + intFormCnt + ")!");
   		}
   		
    	 ArrayList objRet = new ArrayList();
    	
    	 for( Iterator itO = objTagOrder.iterator(); itO.hasNext(); )
    	 {
    		 String strElemName = (String)itO.next();
    		 objRet.add( objFormElements.get( strElemName ) );
    	 }

    	 // An empty form gives null, the same result as a page without forms, so callers must
    	 // check for null in both cases.
    	 return objRet.size() == 0 ? null : objRet;
    }
    
    //
    // Helper -----------------------------------------------------------------
    //
    
    private int[] getFormIndices()
    {   	
    	// Records the list index of each form start tag in document order; end tags are ignored
    	// here.
    	ArrayList objFormIdx = new ArrayList();
        
    	// Formulare extrahieren
    	for( int i=0; i<objThisElements.size(); i++ )
   		{
   			HtmlElement objElem = (HtmlElement)objThisElements.get( i );
     		 	
   			// <form> FORM
   			if( objElem.equalsTag("form") == true && objElem.isStartTag() == true )
   				objFormIdx.add( new Integer(i) );
   		}
   		
    	int[] objRet = new int[ objFormIdx.size() ];
    	for( int i=0; i<objFormIdx.size(); i++ )
    		objRet[i] = ((Integer)objFormIdx.get(i)).intValue(); 
    	
    	return objRet;
    }

}
