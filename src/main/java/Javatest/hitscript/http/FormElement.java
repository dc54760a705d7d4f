package Javatest.hitscript.http;

import java.util.ArrayList;

/**
 * Um zu tracken, was in einem Feld steht und was die folgenden &lt;option selected&gt; auswahlen.
 */
public class FormElement
{

	/**
	 * Sollte bei TextInputs verwendet werden.
	 */
	public final static int INPUT_TEXT = 0;
	/**
	 * Dito.
	 */
	public final static int INPUT_PASSWORD = 1;
	/**
	 * Dito.
	 */
	public final static int INPUT_HIDDEN = 2;
	/**
	 * Ein Feld mit mehreren Werten, von dem nur einer selektiert werden kann..
	 */
	public final static int INPUT_RADIO = 3;
	/**
	 * Ein Feld mit mehreren Werten, von denen mehrere selektiert werden können.
	 */
	public final static int INPUT_CHECKBOX = 4;
	/**
	 * Ein File-Feld, das den Namen einer Systemdatei erwartet.
	 */
	public final static int INPUT_FILE = 5;
	/**
	 * Ein Feld mit mehreren Werten, das fest miteinander die Auswahl eines Elements zulässt.
	 */
	public final static int SELECT_OPTION = 8;
	/**
	 * Ein textarea-Feld.
	 */
	public final static int TEXTAREA = 9;
	/**
	 * Ein submit-Button.
	 */
	public final static int BUTTON_SUBMIT = 10;
	/**
	 * Ein reset-Button.
	 */
	public final static int BUTTON_RESET = 11;
	/**
	 * Ein image mit subtype button.
	 */
	public final static int BUTTON_IMAGE = 12;
	/**
	 * Der Typ des Feldes.
	 */
	private int type = 0;
	/**
	 * Der Name des Elements.
	 */
	private String name = null;
	/**
	 * Eine ArrayList mit Value-Objekten.
	 */
	private ArrayList values = null;

	/**
	 * Eine Zustandshaltung des Values in einem Formular.
	 */
	private class Value
	{
		public String text = null;
		public boolean checked = false;

		public Value( String text, boolean checked )
		{
			this.text = text;
			this.checked = checked;
		}

		public String toString()
		{
			return "Value[\"" + this.text + "\"; checked=" + ( this.checked ? "yes" : "no" ) + "]";
		}
	}

	/**
	 * Every element starts with one value. A select list then clears it, so its values come only
	 * from its options.
	 */
	private FormElement( int type, String name, String value, boolean checked )
	{
		this.type = type;
		this.name = name;
		this.values = new ArrayList();
		this.addValue( value, checked );
	}

	public static FormElement from( HtmlElement elem )
	{
		if( elem == null )
		{
			throw new IllegalArgumentException( "Null element?" );
		}
		if( elem.isEndTag() )
		{
			throw new IllegalArgumentException( "End tags not allowed." );
		}
		String attrName = elem.getAttrName();
		String attrValue = elem.getAttrValue( true );
		if( elem.isTextInput() )
		{
			return new FormElement( FormElement.INPUT_TEXT, attrName, attrValue, false );
		} else if( elem.isPasswordInput() )
		{
			// Any preset password value is never kept; the field starts as the empty string.
			return new FormElement( FormElement.INPUT_PASSWORD, attrName, "", false );
		} else if( elem.isHiddenInput() )
		{
			return new FormElement( FormElement.INPUT_HIDDEN, attrName, attrValue, false );
		} else if( elem.isRadioInput() )
		{
			String checked = elem.getAttribute( "checked" );
			if( checked != null )
			{
				checked = checked.toLowerCase();
			}
			// Only an attribute value equal to "checked", in any case, counts as checked. A bare
			// attribute with another value does not.
			return new FormElement( FormElement.INPUT_RADIO, attrName, attrValue, "checked".equals( checked ) );
		} else if( elem.isCheckboxInput() )
		{
			String checked = elem.getAttribute( "checked" );
			if( checked != null )
			{
				checked = checked.toLowerCase();
			}
			return new FormElement( FormElement.INPUT_CHECKBOX, attrName, attrValue, "checked".equals( checked ) );
		} else if( elem.isFileInput() )
		{
			return new FormElement( FormElement.INPUT_FILE, attrName, null, false );
		} else if( elem.isSubmitInput() )
		{
			return new FormElement( FormElement.BUTTON_SUBMIT, attrName, attrValue, false );
		} else if( elem.isResetInput() )
		{
			return new FormElement( FormElement.BUTTON_RESET, attrName, null, false );
		} else if( elem.isImageInput() )
		{
			// An image button keeps neither name nor value.
			return new FormElement( FormElement.BUTTON_IMAGE, null, null, false );
		} else if( elem.isSubmitButton() )
		{
			return new FormElement( FormElement.BUTTON_SUBMIT, attrName, attrValue, false );
		} else if( elem.isResetButton() )
		{
			return new FormElement( FormElement.BUTTON_RESET, attrName, null, false );
		} else if( elem.isSelectList() )
		{
			FormElement result = new FormElement( FormElement.SELECT_OPTION, attrName, null, false );
			result.values.clear();
			return result;
		} else if( elem.isSelectOption() )
		{
			throw new IllegalArgumentException( "<option> not allowed." );
		} else if( elem.isTextarea() )
		{
			return new FormElement( FormElement.TEXTAREA, attrName, null, false );
		}
		throw new IllegalArgumentException( "Wrong element? [" + elem.toStringExtended() + "]" );
	}

	/**
	 * Fügt einen zusätzlichen verfügbaren Wert hinzu.
	 * @param strValue String
	 * @param checked boolean
	 */
	private void addValue( String strValue, boolean checked )
	{
		this.values.add( new Value( strValue, checked ) );
	}

	/**
	 * Fügt einen zusätzlichen verfügbaren Wert hinzu.
	 * @param elem HtmlElement
	 */
	public void addValue( HtmlElement elem )
	{
		if( elem == null )
		{
			throw new IllegalArgumentException( "Null element?" );
		}
		if( elem.isEndTag() )
		{
			throw new IllegalArgumentException( "End tags not allowed." );
		}
		String strValue = null;
		Value value = null;
		switch( this.type )
		{
			case INPUT_RADIO:
				if( elem.isRadioInput() )
				{
					strValue = elem.getAttrValue( true );
					// As in from(), this comparison ignores case, so CHECKED on a later
					// radio or checkbox is taken as checked.
					this.addValue( strValue, "checked".equalsIgnoreCase( elem.getAttribute( "checked" ) ) );
				} else
				{
					throw new IllegalArgumentException( "Radio may only add another Radio value!" );
				}
				break;
			case INPUT_CHECKBOX:
				if( elem.isCheckboxInput() )
				{
					strValue = elem.getAttrValue( true );
					this.addValue( strValue, "checked".equalsIgnoreCase( elem.getAttribute( "checked" ) ) );
				} else
				{
					throw new IllegalArgumentException( "Checkbox may only add another Checkbox value!" );
				}
				break;
			case INPUT_TEXT:
			case INPUT_PASSWORD:
			case INPUT_HIDDEN:
			case BUTTON_RESET:
				throw new IllegalArgumentException( "May not add value!" );
			case BUTTON_SUBMIT:
				if( elem.isSubmitButton() || elem.isSubmitInput() )
				{
					strValue = elem.getAttrValue( true );
					this.addValue( strValue, false );
				} else
				{
					throw new IllegalArgumentException( "Button may only add another Button value!" );
				}
				break;
			case TEXTAREA:
				if( elem.isCDATA() )
				{
					if( this.values.size() == 0 )
					{
						// All CDATA pieces are appended to the first value, which gives the
						// textarea a single text.
						this.addValue( elem.getData(), false );
					} else
					{
						value = ( Value ) this.values.get( 0 );
						value.text = ( value.text == null ? "" : value.text ) + elem.getData();
					}
				} else
				{
					throw new IllegalArgumentException( "Textarea may only add CDATA blocks!" );
				}
				break;
			case SELECT_OPTION:
				// A CDATA piece is appended to the text of the last option added. CDATA that comes
				// before any option is dropped. An option without a value takes the CDATA text
				// alone.
				strValue = elem.getAttrValue( true );
				if( elem.isSelectOption() )
				{
					this.addValue( strValue, "selected".equals( elem.getAttribute( "selected" ) ) );
				} else if( elem.isCDATA() )
				{
					value = null;
					if( this.values.size() > 0 )
					{
						value = ( Value ) this.values.get( this.values.size() - 1 );
					}
					if( value == null )
					{
						break;
					}
					value.text = ( value.text == null ? "" : value.text ) + elem.getData();
				} else if( elem.isSelectList() )
				{
					throw new IllegalArgumentException( "Select does not have a value! You have to add Option or CDATA elements." );
				} else
				{
					throw new IllegalArgumentException( "Option may only add another Option value!" );
				}
				break;
		}
	}

	/**
	 * Gibt den Namen des Elements zurück.
	 * @return String
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Gibt eine ArrayList mit den selektierten Werten zurück.
	 * @return An ArrayList containing selected values as Strings.
	 * If nothing is selected, the first value is returned.
	 * Null if this element has no values at all.
	 */
	public ArrayList getValue()
	{
		if( this.values.size() == 0 )
		{
			return null;
		}
		ArrayList al = new ArrayList();
		String first = ( ( Value ) this.values.get( 0 ) ).text;
		// A single value is returned whether it is checked or not.
		if( this.values.size() == 1 )
		{
			al.add( first );
			return al;
		}
		for( int i = 0; i < this.values.size(); i++ )
		{
			Value value = ( Value ) this.values.get( i );
			if( value.checked )
			{
				al.add( value.text );
			}
		}
		// When nothing is selected, the first value is used instead, so a result with values is
		// never empty.
		if( al.size() == 0 )
		{
			al.add( ( ( Value ) this.values.get( 0 ) ).text );
		}
		return al;
	}

	/**
	 * Checks whether this instance is a button.
	 * @return boolean
	 */
	public boolean isButton()
	{
		switch( this.type )
		{
			case BUTTON_SUBMIT:
			case BUTTON_RESET:
			case BUTTON_IMAGE:
				return true;
		}
		return false;
	}

	/**
	 * Gibt eine Stringdarstellung des FormElements zurück.
	 * @return String
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append( "FormElement[" );
		buf.append( "type=" ).append( this.getType( this.type ) ).append( ": " );
		buf.append( "name=" ).append( this.name ).append( "; " );
		buf.append( this.values.size() ).append( " value" ).append( this.values.size() == 1 ? "" : "s" ).append( this.values.size() == 0 ? "" : ": " );
		for( int i = 0; i < this.values.size(); i++ )
		{
			if( i > 0 )
			{
				buf.append( "," );
			}
			buf.append( this.values.get( i ) );
		}
		buf.append( "]" );
		return buf.toString();
	}

	public static String getType( int type )
	{
		switch( type )
		{
			case FormElement.INPUT_CHECKBOX:
				return "INPUT_CHECKBOX";
			case FormElement.INPUT_FILE:
				return "INPUT_FILE";
			case FormElement.INPUT_HIDDEN:
				return "INPUT_HIDDEN";
			case FormElement.INPUT_PASSWORD:
				return "INPUT_PASSWORD";
			case FormElement.INPUT_RADIO:
				return "INPUT_RADIO";
			case FormElement.INPUT_TEXT:
				return "INPUT_TEXT";
			case FormElement.BUTTON_RESET:
				return "BUTTON_RESET";
			case FormElement.BUTTON_SUBMIT:
				return "BUTTON_SUBMIT";
			case FormElement.BUTTON_IMAGE:
				return "BUTTON_IMAGE";
			case FormElement.TEXTAREA:
				return "TEXTAREA";
			case FormElement.SELECT_OPTION:
				return "SELECT_OPTION";
			default:
				return "?!?";
		}
	}

	/**
	 * Gibt eine Stringdarstellung des Typs zurück.
	 * @return String
	 */
	public String getType()
	{
		return FormElement.getType( this.type );
	}
}
