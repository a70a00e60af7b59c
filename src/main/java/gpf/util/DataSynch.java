package gpf.util;

import java.io.File;
import java.io.FileFilter;

/**
 * A manager class for comparing two data directories by file name.
 */
public
class DataSynch
{
	/**
	 * Get files unique to {@code section} (relative to {@code res}).
	 */
	public
	File[] getIntrons(File section, File res)
	{ return section.listFiles(new NameExclusionCriterion(res.listFiles()));
	}

	/**
	 * Get files unique to {@code section} directory, as compared to {@code res}.
	 */
	public
	File[] getIntrons(String section, String res)
	{ return new File(section).listFiles(new NameExclusionCriterion(new File(res).listFiles()));
	}

	/**
	 * Get files unique to {@code res} directory, as compared to {@code section}.
	 */
	public
	File[] getExtrons(String section, String res)
	{ return new File(res).listFiles(new NameExclusionCriterion(new File(section).listFiles()));
	}

	/**
	 * Get files unique to {@code res} directory, as compared to {@code section}.
	 */
	public
	File[] getExtrons(File section, File res)
	{ return res.listFiles(new NameExclusionCriterion(section.listFiles()));
	}

	/**
	 * A filter rejecting files whose name occurs in a reference list.
	 */
	public
	class NameExclusionCriterion
	implements FileFilter
	{
		/**
		 * Reference files whose names are excluded.
		 */
		public File[] ref;

		/** Constructor.
		 * @param f reference files
		 */
		public
		NameExclusionCriterion(File[] f)
		{ this.ref = f;
		}

		/**
		 * Accepts a file only if no reference file has the same name.
		 */
		public
		boolean accept(File f)
		{ for (File i: ref)
				if (i.getName().equals(f.getName())) return false;
			// Names are compared with equals, so matching is case-sensitive and ignores size,
			// date, content and whether the entry is a file or a directory. Each candidate scans
			// the whole reference list.
			return true;
		}
	}
};
