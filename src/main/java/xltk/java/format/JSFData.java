package xltk.java.format;

/**
 * Source file description read by JFormat: package, indexed imports and indexed types.
 */
public interface JSFData<M> {

	int getTypeCount();

	JTypeData<M> getTypeData(int index);

	String getImport(int n);

	int getImportCount();

	String getPackage();
}
