package x.ide.matchtool;

import gpf.collection.DNList;
import gpf.collection.NList;
import gpf.util.Parser;

import gpx.xml.ElementContainsAnyTokenCriterion;
import gpx.xml.XML;
import gpx.xml.XMLSearch;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * (model of the match screen)
 * 
 */
public class MatchModel
{

	/**
	 * @return the matchAttributes
	 */
	public boolean getMatchAttributes()
	{
		return matchAttributes;
	}

	/**
	 * @param matchAttributes
	 *            the matchAttributes to set
	 */
	public void setMatchAttributes(boolean matchAttributes)
	{
		this.matchAttributes = matchAttributes;
	}

	/**
	 * Attributes and text are both searched by default.
	 */
	protected boolean matchAttributes = true;

	protected String matchString;

	/**
	 * @return the matchString
	 */
	public String getMatchString()
	{
		return matchString;
	}

	/**
	 * @param matchString
	 *            the matchString to set
	 */
	public void setMatchString(String matchString)
	{
		this.matchString = matchString;
	}

	protected boolean matchText = true;

	/**
	 * @return the matchText
	 */
	public boolean getMatchText()
	{
		return matchText;
	}

	/**
	 * @param matchText
	 *            the matchText to set
	 */
	public void setMatchText(boolean matchText)
	{
		this.matchText = matchText;
	}

	/**
	 * When false the whole match string is one token; when true it is split into words and an
	 * element matches if it contains any of them.
	 */
	protected boolean orMode = false;

	/**
	 * @return the orMode
	 */
	public boolean getOrMode()
	{
		return orMode;
	}

	/**
	 * @param orMode
	 *            the orMode to set
	 */
	public void setOrMode(boolean orMode)
	{
		this.orMode = orMode;
	}

	public static enum TargetMode
	{
		OUTPUT, XML_CONTENT, XML_DATA
	}

	protected String replaceString;

	/**
	 * Rebuilt by updateSelection; row i of context belongs to row i of selection.
	 */
	protected NList<Element> selection = new DNList<Element>();

	public NList<Element> getSelection()
	{
		return selection;
	}

	protected NList<Element> context = new DNList<Element>();

	/**
	 * @return the context
	 */
	public NList<Element> getContext()
	{
		return context;
	}

	protected MatchScope scope = new DefaultMatchScope();

	/**
	 * @return the scope
	 */
	public MatchScope getScope()
	{
		return scope;
	}

	/**
	 * @param scope
	 *            the scope to set
	 */
	public void setScope(MatchScope scope)
	{
		this.scope = scope;
	}

	protected Element target;

	/**
	 * @return the target
	 */
	public Element getTarget()
	{
		return target;
	}

	/**
	 * @param target
	 *            the target to set
	 */
	public void setTarget(Element target)
	{
		this.target = target;
	}

	public void revert()
	{

	}

	public MatchModel()
	{
	
	}

	public void setTarget(String path)
	{
		Element target = scope.resolve(path);
		System.out.println("argument: " + path + " resolved to:\n" + target);
		// Throws before setTarget, so a path that cannot be resolved leaves the current target in
		// place.
		if (target == null) throw new NullPointerException("cannot resolve: " + path);
		setTarget(target);
	}

	/**
	 * replace string using java String.replaceAll(regex,replacement) with a quoted pattern;
	 * 
	 * @param matchString
	 *            the literal string to match
	 * @param replaceString
	 *            the replacement string
	 * @param inText
	 *            in text
	 * @param inAttribute
	 *            in attributes
	 * @param selection
	 *            selection
	 */
	public static void replace(String matchString, String replaceString, boolean inText, boolean inAttribute,
			Object[] selection)
	{
		// The match string and replaceString are both quoted so each is taken literally.
		String regex = Pattern.quote(matchString);
		replaceString = Matcher.quoteReplacement(replaceString);
		System.out.println("LITTERAL PATTERN:" + regex);
		for (Object o : selection)
		{
			// Every entry of selection must be an Element.
			Element elt = (Element) o;
			if (inAttribute) for (Attribute attr : elt.attributes())
			{
				attr.setValue(attr.getValue().replaceAll(regex, replaceString));
			}
			if (inText)
			{
				String text = elt.getText();
				String c = text.replaceAll(regex, replaceString);
				elt.setText(c);
				System.out.println(text + "\n----------------------------------");
				System.out.println(c + "\n****************************");
			}
		}
	}

	/**
	 * Keeps context the same length as selection: each entry holds the nearest enclosing class,
	 * else package, module or project, or null when that is the same as the previous row's, so a
	 * run of matches shows its context only once.
	 */
	protected void updateContext()
	{
		Element p = null, q;
		context.clear();
		for (Element elt : selection)
		{
			// go to context: class,package or project or module are limits of the search
			q = XML.firstParentOfType("class", elt);
			if (q == null) q = XML.firstParentOfType("package", elt);
			if (q == null) q = XML.firstParentOfType("module", elt);
			if (q == null) q = XML.firstParentOfType("project", elt);
			// if q and p are the same context
			context.add((q == p) ? (null) : q);
			p = q;
		}
	}

	/** update selection */
	public void updateSelection()
	{
		String[] tokens;
		if(matchString==null)
			tokens=new String[]{};
		else if (orMode) tokens = Parser.parseWords(matchString);
		else tokens = new String[] { matchString };

		selection.clear();
		ElementContainsAnyTokenCriterion criterion =
				new ElementContainsAnyTokenCriterion(matchAttributes, matchText, tokens);
		List elements = XMLSearch.findElements(target, criterion);

		System.out.println("found:" + elements.size() + " elements");
		selection.addAll(elements);
		updateContext();
	}

	/**
	 * update selection
	 */
	public void updateSelection(String targetPath, String matchString, boolean textInUsed, boolean attributesUsed,
			boolean correlatedTokens)
	{
		// Runs first; if the path cannot be resolved the exception stops the update before any
		// other field or the selection changes.
		setTarget(targetPath);
		setMatchString(matchString);
		setMatchText(textInUsed);
		setMatchAttributes(attributesUsed);
		setOrMode(correlatedTokens);

		// Same token rules as updateSelection(); correlatedTokens selects word splitting.
		String[] tokens;
		if(matchString==null)
			tokens=new String[]{};
		else if (correlatedTokens) tokens = Parser.parseWords(matchString);
		else tokens = new String[] { matchString };

		selection.clear();
		ElementContainsAnyTokenCriterion criterion =
				new ElementContainsAnyTokenCriterion(attributesUsed, textInUsed, tokens);
		List elements = XMLSearch.findElements(target, criterion);

		System.out.println("found:" + elements.size() + " elements");
		selection.addAll(elements);
		updateContext();
	}
}
