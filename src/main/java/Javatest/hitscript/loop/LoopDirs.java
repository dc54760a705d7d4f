package Javatest.hitscript.loop;

import OblaLor.HitHelpers;

import Javatest.hitscript.HitScript;
import Javatest.hitscript.http.HttpHelpers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.oro.text.perl.Perl5Util;
import org.apache.oro.text.regex.Perl5Compiler;

/**
 * Representation of one #FORALL_DIRS loop construct.
 *
 * The variable names for each element while looping are:
 * - varname + "[fullpath]"
 * - varname + "[basedir]"
 * - varname + "[relfile]"
 * - varname + "[urlrelfile]"
 * - varname + "[reldir]"
 * - varname + "[name]"
 * - varname + "[urlname]"
 * - varname + "[ext]"
 * - varname + "[size]"
 * - varname + "[num]"
 */
public class LoopDirs extends Loops {

	/**
	 * The name of the running variables (as defined in #FORALL) that looks like an array.
	 */
	private String strThisVarName;

	/**
	 * The list of all entries for this loop.
	 * This is actually an ArrayList<DirSpec>.
	 */
	private ArrayList objThisEntries;

	/**
	 * Buffer for the DirSpec currently being built from the arguments.
	 */
	private DirSpec objThisEntry;


	/**
	 * Constructor.
	 * 
	 * @param objParent
	 *		Reference to the loop to which this one is nested; may be <tt>null</tt>
	 * @param objOwner
	 *		The script that executes this loop.
	 */
	public LoopDirs(Loops objParent, HitScript objOwner) {
		super(objParent, objOwner);
	}


	/**
	 * Inits the loop.
	 * 
	 * @param astrArgs
	 *		The arguments with which this loops instance can be initted.
	 */
	public void init(String[] astrArgs) {
		if (astrArgs.length < 2) {
			getScript().failCmd("#FORALL_DIRS ben\u00f6tigt eine Indexvariable und mindestens eine Verzeichnisangabe.");
		}
		strThisVarName = astrArgs[0];
		objThisEntries = new ArrayList();
		objThisEntry = null;

		for (int ii = 1; ii < astrArgs.length; ii++) {
			String strCurrent = astrArgs[ii];
			// /R and --recursive are switches for the current directory entry, not paths.
			boolean boolIsRecursive = (strCurrent.equalsIgnoreCase("/R") || strCurrent.equalsIgnoreCase("--recursive"));
			boolean boolIsIgnoreDir = (strCurrent.equalsIgnoreCase("/I") || strCurrent.equalsIgnoreCase("--ignoredir"));
			File objTmp = new File(strCurrent);
			// Only absolute paths count as directories or files; a relative name becomes a pattern
			// for the current entry.
			boolean boolIsDir = (objTmp.isDirectory() && objTmp.isAbsolute());
			boolean boolIsFile = (objTmp.isFile() && objTmp.isAbsolute());

			if (objThisEntry != null) {
				if (boolIsRecursive) {
					objThisEntry.boolThisDoRecursive = true;
				} else if (boolIsIgnoreDir) {
					if ( (ii + 1) < astrArgs.length ) {
						// /I consumes the next argument as the directory pattern, so the loop
						// skips over it.
						ii++;
						objThisEntry.addIgnoreDir(astrArgs[ii]);
					} else getScript().failCmd("#FORALL_DIRS: '" + strCurrent + "' ohne folgende Verzeichnisangabe nicht m\u00f6glich!");
				} else if (boolIsDir) {
					// A new directory closes the previous entry, so each DirSpec holds the
					// patterns and switches that follow its own path.
					if (objThisEntry != null) objThisEntries.add(objThisEntry);  // That's the previous one!
					objThisEntry = new DirSpec(strCurrent);
				} else if (boolIsFile) {
					// A single absolute file becomes its own entry right away, ahead of the still
					// open directory entry in the list.
					addSingleFile(objTmp);
				} else {
					// Every other argument is a name pattern; a directory without any pattern
					// matches no files, because the filter needs a positive match.
					objThisEntry.addPattern(strCurrent);
				}
			} else {
				if (boolIsFile) {
					addSingleFile(objTmp);
				} else {
					if (!boolIsDir) {
						getScript().failCmd("#FORALL_DIRS: '" + strCurrent + "' ohne vorherige Verzeichnisangabe nicht m\u00f6glich!");
					}
					// Start the first entry (the current).
					objThisEntry = new DirSpec(strCurrent);
				}
			}

			objTmp = null;
		}

		if (objThisEntry != null) {
			objThisEntries.add(objThisEntry);
		}

		getScript().log("#FORALL_DIRS: Schleife \u00fcber " + objThisEntries.size() + " Verzeichnis" + (objThisEntries.size() == 1 ? "" : "se") + "." );
		// Set even when the list is empty; next() then stops on its first call.
		intThisLoopMode = 15;
	}

	/**
	 * Fills up the list of files, if a file (not a dir) was given as argument.
	 * This method is called during init() for each entry which looks like a file (not a dir).
	 * 
	 * @param objFile
	 *		The file to be added.
	 */
	private void addSingleFile(File objFile) {
		if (!objFile.isFile() || !objFile.isAbsolute()) throw new IllegalArgumentException();

		// Wrapped as a non-recursive DirSpec of the parent folder with the plain file name as
		// pattern, so it uses the same iteration path.
		DirSpec objNew = new DirSpec(objFile.getParent());
		objNew.addPattern(objFile.getName());
		objNew.boolThisDoRecursive = false;

		objThisEntries.add(objNew);
	}


	/**
	 * Outer iterator over the DirSpec list and inner iterator over the files of the current
	 * DirSpec; both stay null until the first next().
	 */
	private Iterator objThisOutter = null;
	private Iterator objThisInner = null;

	/**
	 * Jumps to the next item.
	 * 
	 * @return
	 *		The new item or <tt>null</tt>, if the loop has ended.
	 */
	protected Object next() {
		int intIndex;
		File objResult;


		intIndex = nextIndex() + 1;
		objResult = null;

		// DirSpec implements Iterator: the outer iterator walks the DirSpecs, the inner one their files.
		if (objThisOutter == null) {
			// Init!
			objThisOutter = objThisEntries.iterator();  // More precise: objThisOutter.next() is ALWAYS a DirSpec.
			DirSpec objNext = (objThisOutter.hasNext() ? (DirSpec) objThisOutter.next() : null);
			if (objNext == null) {
				// Not a single DirSpec to loop.
				stopLoop();
				getScript().log(("#FORALL_DIRS hat keine Dateien verarbeitet (kein DirSpec angegeben?)!"));
				return null;
			}
			objThisInner = objNext;  // Cast not needed, but...
		}

		while (true) {
			// Skips DirSpecs that yield no files, so an empty folder does not end the loop while
			// later entries remain.
			if (objThisInner == null || !objThisInner.hasNext()) {
				// DirSpec empty or ended its current set
				if (objThisOutter.hasNext()) {
					// ...next DirSpec exists?
					objThisInner = (Iterator) objThisOutter.next();
					// Go ahead to its next() method of the next DirSpec.
				} else {
					// No files found and no further DirSpec!!
					objThisInner = null;
					break;
				}
			} else {
				objResult = (File) objThisInner.next();
				break;
			}
		}

		if (objResult == null) {
			stopLoop();
			intIndex--;
			getScript().log("#FORALL_DIRS: " + intIndex + " Dateien verarbeitet." );
		} else {
			File objBaseDir = objResult.getAbsoluteFile();
			File objRelDir = ((DirSpec) objThisInner).objThisRootDir.getAbsoluteFile();
			// Cuts the root path plus one separator, e.g. root /a and file /a/b/c.txt give
			// b/c.txt.
			String strRel = objBaseDir.getPath().substring(objRelDir.getPath().length() + File.separator.length());
			setLocalVar(strThisVarName + "[" + "fullpath" + "]", objBaseDir.getPath());
			setLocalVar(strThisVarName + "[" + "basedir" + "]", objRelDir.getPath());
			setLocalVar(strThisVarName + "[" + "relfile" + "]", strRel);
			setLocalVar(strThisVarName + "[" + "urlrelfile" + "]", HttpHelpers.urlencode(strRel.replace(File.separatorChar, '/')));
			strRel = new File(strRel).getParent();
			// A file directly in the root has no parent in its relative path and reports "."
			// instead.
			if (strRel == null) strRel = ".";
			setLocalVar(strThisVarName + "[" + "reldir" + "]", strRel);
			setLocalVar(strThisVarName + "[" + "name" + "]", objBaseDir.getName());
			// The file name itself holds no separator, so only the URL encoding changes it.
			setLocalVar(strThisVarName + "[" + "urlname" + "]", HttpHelpers.urlencode(objBaseDir.getName().replace(File.separatorChar, '/')));
			int intPos = objBaseDir.getName().lastIndexOf(".");
			// Text after the last dot, in its original case; no dot gives an empty extension.
			String strExt = (intPos >= 0 ? objBaseDir.getName().substring(intPos + 1) : "");
			setLocalVar(strThisVarName + "[" + "ext" + "]", strExt);
			setLocalVar(strThisVarName + "[" + "size" + "]", "" + objBaseDir.length());
			// num is one-based and counts files over all entries, not per directory.
			setLocalVar(strThisVarName + "[" + "num" + "]", "" + intIndex);
		}

		return objResult;
	}


	/**
	 * Un-comfortable Container class to buffer one specification for LoopDirs.
	 * THIS CLASS HAS FEW SAFTY-CHECKS AND CRASHES WHEN USED INCORRECTLY!
	 */
	class DirSpec implements Iterator {

		/**
		 * The start node.
		 */
		File objThisRootDir;

		/**
		 * The file patterns; contains Pattern objects.
		 */
		ArrayList objThisFilePatterns;

		/**
		 * Do we search recursive into subdirs (<tt>/R</tt> and <tt>--recursive</tt>)?
		 */
		public boolean boolThisDoRecursive;


		/**
		 * The ignored dirs (pattern).
		 */
		private ArrayList objThisIgnoreDirs;

		/**
		 * Buffered file list (could be a set level deep in the directory tree!).
		 */
		private ArrayList objThisFileList;

		/**
		 * Current index of the buffered list.
		 */
		private int intThisIndexList;


		/**
		 * Internal container class for one File pattern.
		 */
		class Pattern {

			/**
			 * The original pattern as declared in the script.
			 */
			public String strThisOriginal;

			/**
			 * The regular expression to match the file and directory names.
			 */
			public String strThisRegex;

			/**
			 * For negation of filenames (Perl5 ^...).
			 */
			public boolean boolThisNegate;
		}


		/**
		 * Constructor of the default specification.
		 * 
		 * @param strRootDir
		 *		The unexpanded directory to use as source dir.
		 */
		public DirSpec(String strRootDir) {
			objThisRootDir = new File(strRootDir);
			if (!objThisRootDir.isAbsolute() || !objThisRootDir.isDirectory()) {
				throw new IllegalArgumentException("Is no absolute directory path!");
			}

			objThisFilePatterns = new ArrayList();
			boolThisDoRecursive = false;
			objThisIgnoreDirs = new ArrayList();
			objThisFileList = null;
			intThisIndexList = 0;
		}


		/**
		 * Adds a file pattern to the list of all patterns, that must match to include a file.
		 * The first character of the pattern (the original) can be a "^", if we are to negate
		 * the match of this one.<br>
		 * A pattern is not checked, if it really allows a filesystem to surf, that's why the file
		 * may be even silly (for example "?*|| /" or "X" for *nix systems).
		 * 
		 * @param strFilePattern
		 *		The pattern to be added.
		 */
		public void addPattern(String strFilePattern) {
			String strPattern;
			String strRegex;
			boolean boolNegate;


			// Negated pattern?
			boolNegate = strFilePattern.startsWith("^");
			// A leading ^ only marks negation and is not part of the wildcard pattern.
			strPattern = strFilePattern.substring(boolNegate ? 1 : 0);
			strRegex = unix2regexPattern(strPattern);

			// Add/store all information.
			Pattern objNew = new Pattern();
			objNew.strThisOriginal = strFilePattern;
			objNew.strThisRegex = strRegex;
			objNew.boolThisNegate = boolNegate;

			objThisFilePatterns.add(objNew);
		}

		/**
		 * Adds a pattern for a directory to ignore.
		 * 
		 * @param strDirectoryPattern
		 *		The dir name pattern to be added.
		 */
		public void addIgnoreDir(String strDirectoryPattern) {
			String strRegex = unix2regexPattern(strDirectoryPattern);

			// Add/store all information.
			Pattern objNew = new Pattern();
			objNew.strThisOriginal = strDirectoryPattern;
			objNew.strThisRegex = strRegex;
			objNew.boolThisNegate = false;

			objThisIgnoreDirs.add(objNew);
		}

		/**
		 * Gets the Perl5 pattern in <tt>/^...$/</tt> style to match the given unix wildcard pattern.
		 */
		private String unix2regexPattern(String strPattern) {
			// Runs of ? and * collapse into one *, e.g. "a*?*b" turns into "a*b", so the regex
			// below gets no stacked quantifiers.
			strPattern = HitHelpers.sstrTranslate(strPattern, "*?", "*", true);
			strPattern = HitHelpers.sstrTranslate(strPattern, "?*", "*", true);
			strPattern = HitHelpers.sstrTranslate(strPattern, "**", "*", true);
			// Escapes every regex character first; only the escaped ? and * are then turned back
			// into wildcards.
			strPattern = Perl5Compiler.quotemeta(strPattern);
			strPattern = HitHelpers.sstrTranslate(strPattern, "\\?", ".");
			strPattern = HitHelpers.sstrTranslate(strPattern, "\\*", ".*?");

			// Anchored on both ends and case-insensitive, so the whole name must match, in any
			// case.
			return "/^" + strPattern + "$/is";
		}

		/**
		 * Fills the buffered file list.
		 * This only builds the file list and does not open/read any existing file.
		 */
		private void readFileList() {
			readFileList(objThisRootDir);
		}

		/**
		 * Fills the buffered file list.
		 * This only builds the file list and does not open/read any existing file.<br>
		 * This method should be recursive - depending on the current use.
		 * 
		 * @param objDir
		 *		The current primary dir to go deeper into.
		 */
		private void readFileList(File objDir) {
			if (objThisFileList == null) {
				objThisFileList = new ArrayList();
			}

			// The filter lets directories through only when recursive, so the recursion loop below
			// finds none otherwise.
			File[] aobjNodes = objDir.listFiles(objThisFilter);
			if (aobjNodes == null) return;  // Not readable.
			for (int ii = 0; ii < aobjNodes.length; ii++) {
				File objCurrent = aobjNodes[ii];
				if (objCurrent.isDirectory()) continue;  // Don't add!
				objThisFileList.add(objCurrent);
			}

			if (boolThisDoRecursive) {
				boolean boolStop;
				Perl5Util objMatcher;
				String strRegex;
				
				for (int ii = 0; ii < aobjNodes.length; ii++) {
					File objCurrent = aobjNodes[ii];
					// Files were already added in the loop above, so files of one folder always
					// come before those of its subfolders.
					if (!objCurrent.isDirectory()) continue;  // Only directories to recuse!

					objMatcher = new Perl5Util();
					boolStop = false;
					strRegex = null;
					// Check all ignore patterns.
					for (Iterator objIT = objThisIgnoreDirs.iterator(); objIT.hasNext(); ) {
						Pattern objPattern = (Pattern) objIT.next();
						// Ignore patterns match the folder's own name at any depth, not its path.
						boolStop = objMatcher.match(objPattern.strThisRegex, objCurrent.getName());
						if (boolStop) break;
					}
					if (boolStop) continue;  // Don't goes into!

					// If reached here, use it.
					readFileList(objCurrent);
				}
			}
		}

		/**
		 * The filter which all files and directories must pass in the readFileList phase.
		 */
		private final FileFilter objThisFilter = new FileFilter() {

			/**
			 * Tests whether or not the specified abstract pathname should be included in a pathname list.
			 *
			 * @see FileFilter#accept(File)
			 */
			public boolean accept(File objFile) {

				// Step 0: Is file or dir?
				if (objFile.isDirectory()) return boolThisDoRecursive;

				// Step 1: Get extra objects.
				Perl5Util objMatcher = new Perl5Util();;
				String strFileName = objFile.getName();
				Pattern objPattern = null;
				boolean boolResult = false;


				// 2. Check only negated patterns.
				for (Iterator objIT = objThisFilePatterns.iterator(); objIT.hasNext(); ) {
					objPattern = (Pattern) objIT.next();
					if (!objPattern.boolThisNegate) continue;
					boolResult = objMatcher.match(objPattern.strThisRegex, strFileName);
					if (boolResult) break;
				}
				// If found in negated pattern, then forget the task...
				if (boolResult) return false;


				// 3. Check now, if the file can be included.
				for (Iterator objIT = objThisFilePatterns.iterator(); objIT.hasNext(); ) {
					objPattern = (Pattern) objIT.next();
					if (objPattern.boolThisNegate) continue;
					boolResult = objMatcher.match(objPattern.strThisRegex, strFileName);
					if (boolResult) break;
				}


				// Without any positive pattern this stays false, so no file is included.
				return boolResult;
			}

		};


		// +++ Iterator methods + currentFile() +++


		/**
		 * Is the list of files still available or run out?
		 */
		public boolean hasNext() {
			// The folder is read once, on first use; later changes on disk are not seen.
			if (objThisFileList == null) readFileList();  // Initialise on first run.

			return (intThisIndexList < objThisFileList.size());
		}

		/**
		 * Gets the next file and increments the internal pointer.
		 */
		public Object next() {
			// Returns null at the end instead of throwing as Iterator normally does; LoopDirs does
			// not depend on this since it checks hasNext() first.
			if (!hasNext()) return null;

			return objThisFileList.get(intThisIndexList++);
		}

		/**
		 * Intentionally not implemented.
		 */
	    public void remove() {
			throw new IllegalAccessError();
		}


		/**
		 * Gets the current file, without incrementing the internal pointer.
		 */
		public File currentFile() {
			if (!hasNext()) return null;
			return (File) objThisFileList.get(intThisIndexList);
		}


	}  // class DirSpec

}
