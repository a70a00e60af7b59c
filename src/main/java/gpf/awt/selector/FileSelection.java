/*
 * Holds settings for choosing a file: a name, a FileFilter, and flags for whether directories,
 * files and creation are allowed, each read and written through its own getter and setter.
 */
package gpf.awt.selector;

import java.io.FileFilter;

public class FileSelection {
	protected String name;
	protected FileFilter filter;
	protected boolean allowDirectories;
	protected boolean allowFiles;
	protected boolean allowCreate;
	public boolean getAllowCreate() {
		return allowCreate;
	}
	public void setAllowCreate(boolean allowCreate) {
		this.allowCreate = allowCreate;
	}
	/**
	 * Files and creation start allowed, while directories stay disallowed because boolean fields
	 * default to false.
	 */
	public FileSelection() {
		allowCreate = true;
		allowFiles = true;
	}
	public boolean getAllowFiles() {
		return allowFiles;
	}
	public void setAllowFiles(boolean allowFiles) {
		this.allowFiles = allowFiles;
	}
	public boolean getAllowDirectories() {
		return allowDirectories;
	}
	public void setAllowDirectories(boolean allowDirectories) {
		this.allowDirectories = allowDirectories;
	}
	public FileFilter getFilter() {
		return filter;
	}
	public void setFilter(FileFilter filter) {
		this.filter = filter;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
