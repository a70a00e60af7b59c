package x.ide.code_editor;

import java.util.SortedSet;
import java.util.TreeSet;

import org.dom4j.Element;
import org.dom4j.VisitorSupport;

/**
 * 
 * return a set of code tokens for a package or class node,
 * attributes "name" and "ty" of field nodes and the tokenized text of
 * constructor and method nodes are taken as input.
 * 
 */
public class PackageTokens extends VisitorSupport
{
	public SortedSet<String> getTokens(Element pkg)
	{
		// A fresh set per call, so results from earlier packages never mix in.
		out=new TreeSet<String>();
		pkg.accept(this);
		return out;
	}
	protected String attributeKeys;
	
	/** for internal use */
	protected SortedSet<String> out;

	public void visit(Element node)
	{
		String name=node.getName();
		if(name.equals("field"))
		{
			// A missing attribute is skipped rather than added as null.
			String n=node.attributeValue("name");
			String t=node.attributeValue("ty");
			if(n!=null)
				out.add(n);
			if(t!=null)
				out.add(t);
		}
		else
			if(name.equals("constructor")||name.equals("method"))
				CodeTokenizer.tokenize(node.getText(),out);

	}

}
