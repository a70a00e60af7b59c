/*
 * Wraps one dom4j element as an editable tree node whose element name serves as its type and whose
 * settings live in attributes under short keys. Queries run as XPath or as hand-written walks over
 * data and its ancestors, and each element found is rewrapped through XMLRuntime. addChild orders
 * new children through a comparator shared by all instances, taking the type order from a branch
 * layout or the "g" attribute, and otherwise falls back to addChild1's grouping by type and name.
 * Several getters throw UnsupportedOperationException by default, and callers such as addChild,
 * toString and the inherited lookups catch it.
 */
package gpx.xmlrt;

import gpf.awt.JModal;
import gpf.util.Format;

import gpi.data.ElementModelDocumentation;
import gpi.pattern.BranchLayout;

import gpx.xml.DefaultElementComparator;
import gpx.xml.TypeOrderElementComparator;
import gpx.xml.XML;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;
import org.dom4j.tree.DefaultAttribute;
import org.dom4j.tree.DefaultElement;
import org.dom4j.tree.DefaultText;

public class AbstractXMLObject implements XMLObject,
		ElementModelDocumentation {

	/**
	 * Attribute keys; attributeValue(name, null) falls back to the first character of a key, so
	 * "name" may also be found stored as "n".
	 */
	public final static String KEY_NAME = "name";
	public final static String KEY_TYPE_PARAMS = "g";
	public final static String KEY_VALUE = "v";
	public final static String KEY_TAGS = "tg";
	public final static String KEY_TYPE = "ty";

	public final static char DEFAULT_SEPARATOR_CHAR = '.';
	public final static String DEFAULT_SEPARATOR_STRING = ",";
	public final static String VALUE_EMPTY = "";
	public final static String EMPTY_TEXT = "";

	/**
	 * Element names that transparentDescent looks through when they do not match themselves.
	 */
	public final static String[] TRANSPARENT_TYPES = { "k", "l" };

	/**
	 * One comparator shared by every instance; addChild resets its type order on each call before
	 * comparing.
	 */
	protected final static TypeOrderElementComparator DEFAULT_COMPARATOR = new TypeOrderElementComparator(
			new DefaultElementComparator());

	protected static final char TP_OPEN_BRACKET = '[';
	protected static final char TP_CLOSE_BRACKET = ']';

	public Element data;

	public AbstractXMLObject(Element data) {
		this.data = data;
	}

	public AbstractXMLObject(String name) {
		// Element named after the lowercased simple class name, unlike the no-argument
		// constructor, which keeps the case and sets no name.
		data = XML.getDocumentFactory().createElement(
				getClass().getSimpleName().toLowerCase());
		setName(name);
	}

	public AbstractXMLObject() {
		data = new DefaultElement(getClass().getSimpleName());
	}

	public void addText() {
		Text child = new DefaultText(EMPTY_TEXT);
		data.add(child);
	}

	public void addObject(String type) {
		XMLObject child = XMLRuntime.create(type, null);
		data.add(child.getData());
	}

	public void addObject(String type, String typeParams) {
		XMLObject child = XMLRuntime.create(type, typeParams);
		data.add(child.getData());
	}

	public void addChild(XMLObject child) {
		/*
		 * The branch layout, or else the component types, give the order in
		 * which the children are arranged.
		 */
		try {
			try {
				// Throws ClassCastException when this object is no BranchLayout, which selects the
				// component-type order instead; getComponentTypes throws
				// UnsupportedOperationException without a "g" attribute, which leads to addChild1.
				String[] layout = (String[]) ((BranchLayout) this).getBranchLayout();
				DEFAULT_COMPARATOR.setTypesOrder(layout);

			} catch (ClassCastException e) {
				DEFAULT_COMPARATOR.setTypesOrder(getComponentTypes());
			}
		} catch (UnsupportedOperationException e) {
			addChild1(child);
			return;
		}

		if (arrangeNewChildrenByType()) {
			/* look for our place among the children */
			System.out.println("arrange by type");
			String nType = child.getType();
			String nName = child.getData().attributeValue(KEY_NAME, VALUE_EMPTY);

			/* insert in front of the first child that sorts after the new one */
			List<Element> nodes = elements();
			Iterator<Element> i = nodes.iterator();

			// The new child goes before the first existing child that sorts after it, so it
			// follows any equal ones; when none sorts after it, it is appended.
			int index = 0;
			{
				while (i.hasNext()) {
					Element it = i.next();
					if (DEFAULT_COMPARATOR.compare(it, child.getData()) > 0) {
						break;
					}
					index++;
				}
			}

			// Inserts through the list from elements(), which dom4j backs with this element's
			// content, so the change reaches data.
			nodes.add(index, child.getData());
		} else {
			System.out.println("just add");
			data.add(child.getData());
		}
	}

	/**
	 * Example: with children x, y(m1), y(m3), z, a new y named m2 goes before y(m3) since "m2" <
	 * "m3", a new y named m9 goes before z where the run of y ends, and a type with no children
	 * yet is appended at the end.
	 */
	public void addChild1(XMLObject child) {
		if (arrangeNewChildrenByType()) {
			/* look for our place among the children */
			String nType = child.getType();
			String nName = child.getData().attributeValue(KEY_NAME, VALUE_EMPTY);

			List<Element> nodes = elements();
			Iterator<Element> i = nodes.iterator();
			{
				String currentType = null;
				String previousType = null;
				int index = 0;
				while (i.hasNext()) {
					Element it = i.next();
					// An element's name is its type: currentType becomes this element's type and
					// previousType the type of the element before it.
					previousType = currentType;
					currentType = it.getName();
					String itName = it.attributeValue(KEY_NAME, VALUE_EMPTY);

					// same type: keep the children sorted by name
					if (nType.equals(currentType)
							&& (nName.compareTo(itName) < 0)) {
						nodes.add(index, child.getData());
						return;
					}
					// the previous node had the new type and this one has not:
					// insert at the end of the run of that type
					if (!(nType.equals(currentType))
							&& nType.equals(previousType)) {
						nodes.add(index, child.getData());
						return;
					}
					index++;
				} 
			}
		}
		data.add(child.getData());
	} 

	/**
	 * Example: typeSpec "list[a.b]" creates type "list" with type parameters "a.b"; a spec without
	 * brackets sets none. On failure an error dialog is shown and null returned.
	 */
	public Object create(String name, String typeSpec) {
		String typeName = extractTypeName(typeSpec);
		XMLObject result = XMLRuntime.create(typeName, name);
		if (result != null) {
			String typeParam = extractTypeParams(typeSpec);
			result.setTypeParameters(typeParam);
			// Lowercases the element name, which getType then returns.
			result.getData().setName(result.getData().getName().toLowerCase());

			addChild(result);
			return result.getData();
		} else {
			JModal.error("could not create child:" + typeSpec + "(" + name
					+ ")");
		}
		return null;
	}

	public void defineAttribute(String attrName) {
		// Leaves an existing attribute and its value untouched.
		if (data.attribute(attrName) != null) {
			return;
		}
		debug("define attribute:", attrName);
		DefaultAttribute attribute = new DefaultAttribute(attrName, VALUE_EMPTY);
		data.add(attribute);
	}

	public void setAttribute(String attrName, String value) {
		debug("set attribute:", attrName, "=", value);
		data.addAttribute(attrName, value);
	}

	public void setClientType(String type) {
		data.addAttribute(KEY_TYPE, type);
	}

	public final void setData(Element element) {
		throw unsupported();
	}

	public void setName(String name) {
		data.addAttribute(KEY_NAME, name);
	}

	public void setTags(String tags) {
		data.addAttribute(KEY_TAGS, tags);
	}

	public void setTypeParameters(String typeParams) {
		// null keeps any existing type parameters.
		if (typeParams != null) {
			data.addAttribute(KEY_TYPE_PARAMS, typeParams);
		}
	}

	public void setValue(String value) {
		data.addAttribute(KEY_VALUE, value);
	}

	public void setText(String text) {
		// Only the first text node's text is replaced; any other text nodes stay.
		Text firstTextNode = getFirstTextNode();
		if (firstTextNode == null) {
			data.addText(text);
		} else {
			firstTextNode.setText(text);
		}
	}

	public XMLObject wrap(Element element) {
		if (element == null) {
			return null;
		}
		return XMLRuntime.wrap(element);
	}

	public boolean allowText() {
		return false;
	}

	public void enableType() {
		defineAttribute(KEY_TYPE);
	}

	public void enableValue() {
		defineAttribute(KEY_VALUE);
	}

	public boolean isLeaf() {
		return false;
	}

	public String displayName(String type) {
		return type;
	}

	public String getClientType() {
		throw unsupported();
	}

	public String[] getComponentTypes() {
		// Splits the "g" attribute at '.', so "a.b" gives {"a","b"}; addChild treats the exception
		// thrown below as having no type order.
		String[] typeS = attributeValueToList(KEY_TYPE_PARAMS);
		if (typeS == null) {
			// no type parameters defined
			throw unsupported();
		}
		return typeS;
	}

	public final Element getData() {
		return data;
	}

	public String getName() {
		return attributeValue(KEY_NAME);
	}

	public String getNameTip() {
		return KEY_NAME;
	}

	public Text getFirstTextNode() {
		return XML.getFirstTextNode(data);
	}

	public String getText() {
		if (!allowText()) {
			throw unsupported();
		}

		Text text = getFirstTextNode();
		if (text != null) {
			return text.getText();
		} else {
			return EMPTY_TEXT;
		}
	}

	public final String getType() {
		return data.getName();
	}

	public String getTypeTip() {
		return "type";
	}

	public String getTypeParameters() {
		return attributeValue(KEY_TYPE_PARAMS, null);
	}

	public String[] getUserOperations() {
		throw unsupported();
	}

	public String getValue() {
		throw unsupported();
	}

	public String getValueTip() {
		return "value";
	}

	public boolean isDirectDescendant(XMLObject descent) {
		Element d = descent.getData();

		Element p = d.getParent();
		String n = data.getName();
		// no node of this node's type may lie in between
		if (p == null) {
			return false;
		}
		while ((p != null)) {
			if (p == data) {
				return true;
			} else {
				if (p.getName().equals(n)) { // same type but different node?
					return false; // -> this is not the parent we seek
				}
			}
			p = p.getParent();
		}
		warn("no ancestry");
		return false;
	}

	public boolean typeMatches(XMLObject xmlObject, String... typeS) {
		String type = xmlObject.getType();
		for (String t : typeS) {
			if (t.equals(type)) {
				return true;
			}
		}
		return false;
	}

	public boolean typeMatches(Element element, String... typeS) {
		String type = element.getName();
		for (String t : typeS) {
			if (t.equals(type)) {
				return true;
			}
		}
		return false;
	}

	public boolean typeMatches(String type, String... typeS) {
		for (String t : typeS) {
			if (t.equals(type)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		String result = getName();
		try {
			// getValue throws by default; the exception is swallowed so the text is just the name.
			result += ": " + getValue();
		} catch (Exception e) {
		}
		return result;
	}

	public UnsupportedOperationException unsupported() {
		return new UnsupportedOperationException();
	}

	public static final boolean VERBOSE = true;

	/**
	 * When the attribute is missing, asks the user in a modal dialog prefilled with the last
	 * answer stored in the user preferences for this class's package, then stores the answer there
	 * and on data, so later calls read the attribute without asking.
	 */
	public String inTimeAttributeValue(String attrName) {
		String result = data.attributeValue(attrName, null);

		if (result == null) {
			Preferences prefs = Preferences.userNodeForPackage(this.getClass());
			String init = prefs.get(attrName, "");
			String msg = "'" + getName() + "' " + getType() + "." + attrName
					+ "?";
			result = JModal.input(msg, init);
			prefs.put(attrName, result);
			data.addAttribute(attrName, result);
			if (VERBOSE) {
				debug("value acquired and saved");
			}
		}

		return result;
	}

	public String inTimeAttributeValue(String attrName, String proposal,
			String msg) {
		String result = data.attributeValue(attrName, null);

		if (result == null) {
			Preferences prefs = Preferences.userNodeForPackage(this.getClass());
			String init = prefs.get(attrName, "");
			// An empty stored answer gives way to the caller's proposal.
			if (init.length() == 0) {
				init = proposal;
			}
			result = JModal.input(msg, init);
			prefs.put(attrName, result);
			data.addAttribute(attrName, result);
			if (VERBOSE) {
				debug("value acquired and saved");
			}
		}

		return result;
	}

	public String getInheritedAttributeValue(String attributeName) {
		String result = null;
		List<XMLObject> path = objectPath();
		// Walks from this object up to the root and returns the nearest value; objects that are
		// not AbstractXMLObjects or that throw UnsupportedOperationException are skipped. The
		// one-argument lookup applies no first-character fallback.
		for (int i = path.size() - 1; i >= 0; i--) {
			try {
				result = ((AbstractXMLObject) path.get(i))
						.attributeValue(attributeName);
				if( result != null ) {
					return result;
				}
			} catch(UnsupportedOperationException  e) {
				
			} catch( ClassCastException e ) {
				
			}
		}
		return null;
	}

	public String[] getUserAttributes() {
		throw unsupported();
	}

	public final String attributeValue(String attrName, String defValue) {
		// The first-character fallback only happens when defValue is null, since otherwise this
		// lookup never returns null. Example: "name" missing with a null default then reads
		// attribute "n".
		if (data.attributeValue(attrName, defValue) == null) {
			attrName = Character.toString(attrName.charAt(0));
		}
		return data.attributeValue(attrName, defValue);
	}

	public final String attributeValue(String name) {
		return data.attributeValue(name, null);
	}

	public final String[] attributeValueToList(String paramName, char delimChar) {
		// The attribute must exist here; the one-argument overload checks for null first.
		String value = data.attributeValue(paramName, null);

		if (value.indexOf(delimChar) == -1) {
			return new String[] { value };
		}
		final String delimiter = Character.toString(delimChar);

		// Quoted because '.' would otherwise match any character as a regex.
		return value.split(java.util.regex.Pattern.quote(delimiter));
	}

	public final String[] attributeValueToList(String paramName) {
		String value = data.attributeValue(paramName, null);
		if (value == null) {
			return null;
		}
		if (value.indexOf(DEFAULT_SEPARATOR_CHAR) == -1) {
			return new String[] { value };
		}
		return attributeValueToList(paramName, DEFAULT_SEPARATOR_CHAR);
	}

	public void enableTags() {
		defineAttribute(KEY_TAGS);
	}

	public String getTagValue(String key) {
		return gpf.data.Tags.getTagValue(this, key);
	}

	public String getInheritedTagValue(String key) {
		String result = null;
		List<XMLObject> path = objectPath();
		// Same nearest-first walk as getInheritedAttributeValue, here over tag values.
		for (int i = path.size() - 1; i >= 0; i--) {
			try {
				result = gpf.data.Tags.getTagValue(path.get(i), key);
				if( result != null ) {
					return result;
				}
			} catch(UnsupportedOperationException  e) {
				
			} 
		}
		return null;
	}

	public String[] getTagEnumeration(String key) {
		throw unsupported();
	}

	public String[] getTagKeys() {
		throw unsupported();
	}

	/**
	 * @return the raw value of the tags attribute
	 */
	public String getTags() {
		if (data.attribute(KEY_TAGS) == null) {
			throw unsupported();
		}
		return attributeValue(KEY_TAGS);
	}

	public void incTag(String key) {
		// Steps through getTagEnumeration, which throws here, so only subclasses that override it
		// can step tags.
		Tags.setToNextValue(this, key, getTagValue(key));
	}

	public void decTag(String key) {
		Tags.setToPreviousValue(this, key, getTagValue(key));
	}

	public boolean arrangeNewChildrenByType() {
		return true;
	}

	/**
	 * Counts the descendants of the current node that match any of the
	 * given names.
	 * 
	 * @param directOnly
	 *            not evaluated
	 * @param nameS
	 *            lookup these tags
	 * @return the number of matching descendants
	 */
	public int approxDescentCount(boolean directOnly, String... nameS) {

		// directOnly is ignored; each name is counted by its own XPath query, so a repeated name
		// counts its nodes twice.
		if (nameS.length == 0) {
			return 0;
		}
		if (nameS.length == 1) {
			return countDescendants(nameS[0]);
		}
		int count = 0;
		for (String tag : nameS) {
			count += countDescendants(tag);
		}
		return count;
	}

	public int countDescent(String... nameS) {
		return XML.countDescent(data, nameS);
	}

	public int countChildren(String name) {
		// Counts direct child elements only, unlike countDescendants.
		int count = 0;
		Iterator<Element> i = getData().elementIterator();
		while (i.hasNext()) {
			Element it = i.next();
			if (it.getName().equals(name)) {
				count++;
			}
		}
		return count;
	}

	protected int countDescendants(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("descendant::").append(tag);
		List<XMLObject> o = select(path.toString());
		return o.size();
	}

	public List<Element> elements() {
		return data.elements();
	}

	/**
	 * 
	 * @param directOnly
	 *            keep only direct descendants
	 * @param nameS
	 *            lookup these tags
	 * 
	 *            <p>
	 *            This operations returns the descendants matching any of the
	 *            names, or the empty set if no names are given.
	 *            </p>
	 */
	public List<XMLObject> descent(boolean directOnly, String... nameS) {
		// Results for several names are joined name by name, not in document order, and a repeated
		// name repeats its nodes.
		if (nameS.length == 0) {
			return new ArrayList<XMLObject>();
		}

		List<XMLObject> nodeS;
		if (nameS.length == 1) {
			nodeS = selectDescendants(nameS[0]);
		} else {
			nodeS = new ArrayList<XMLObject>();
			for (String tag : nameS) {
				nodeS.addAll(selectDescendants(tag));
			}
		}

		if (!directOnly) {
			return nodeS;
		}

		// Filters in place by isDirectDescendant, dropping nodes reached through a nearer element
		// of this node's type.
		Iterator<XMLObject> i = nodeS.iterator();
		while (i.hasNext()) {
			XMLObject child = i.next();
			if (!isDirectDescendant(child)) {
				i.remove();
			}
		}
		return nodeS;
	}

	public List<XMLObject> transparentDescent(String... nameS) {
		return transparentDescent(data, nameS);
	}

	/**
	 * Example: for names {"a"} and children a, k(a, b(a)), c(a), the first a and the a directly in
	 * k are found; the a inside b and inside c are not, since only "k" and "l" are entered, and a
	 * match's own children are never searched.
	 */
	public List<XMLObject> transparentDescent(Element xml, String... nameS) {
		List<XMLObject> result = new ArrayList<XMLObject>();

		// iterate over child elements
		List<Element> children = xml.elements();
		for (Element child : children) {
			// if child node is a match
			if (typeMatches(child, nameS)) { // then add it to result and skip
												// children
				XMLObject node = wrap(child);
				result.add(node);
			} // otherwise...
			else { // if transparent, then try to check containing elements
				if (typeMatches(child, TRANSPARENT_TYPES)) {
					List<XMLObject> seq = transparentDescent(child, nameS);
					result.addAll(seq);
				}
			}
		}

		return result;
	}

	/* wraps all nodes selected by the given XPath */
	public List<XMLObject> select(String path) {
		// Each selected node is cast to Element, so the path must select elements only or a
		// ClassCastException follows.
		List<Node> nodeS = data.selectNodes(path);
		List<XMLObject> roNodeS = new ArrayList<XMLObject>(nodeS.size());

		for (Node node : nodeS) {
			roNodeS.add(wrap((Element) node));
		}
		return roNodeS;
	}

	public XMLObject selectChild(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("child::").append(tag);
		Element node = (Element) data.selectSingleNode(path.toString());
		return wrap(node);
	}

	public List<XMLObject> selectChildren(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("child::").append(tag);
		return select(path.toString());
	}

	/**
	 * This operations returns a single node if found, otherwise it returns
	 * null.
	 */

	public XMLObject selectDescendant(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("descendant::").append(tag);
		Element node = (Element) data.selectSingleNode(path.toString());
		return wrap(node);
	}

	public List<XMLObject> selectDescendants(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("descendant::").append(tag);
		return select(path.toString());
	}

	public XMLObject selectSingle(String path) {
		Element node = (Element) data.selectSingleNode(path);
		return wrap(node);
	}

	public List<XMLObject> selectMulti(String... pathS) {
		List<XMLObject> result = new ArrayList<XMLObject>();
		for (String path : pathS) {
			List<XMLObject> roPathS = select(path);
			result.addAll(roPathS);
		}
		return result;
	}

	public List<XMLObject> transparentAscent(String... nameS) {
		List<XMLObject> path = objectPath();
		List<XMLObject> result = new ArrayList<XMLObject>();
		// The path runs from the root down to this object, so results come root-first.
		for (XMLObject current : path) {
			// select all descendants
			List<XMLObject> dSet = transparentDescent(current.getData(), nameS);
			result.addAll(dSet);
		}

		return result;
	}

	public boolean isRenameable() {
		return true;
	}

	public List<XMLObject> objectPath(String... typeS) {
		List<XMLObject> result = new ArrayList<XMLObject>();
		XMLObject it = this;
		while (it != null) {
			if (typeMatches(it, typeS)) {
				// Prepends while climbing, so the list runs root-first; with no typeS nothing
				// matches and the list is empty.
				result.add(0, it);
			}
			it = it.parent();
		}
		return result;
	}

	public List<XMLObject> objectPath() {
		List<XMLObject> path = new ArrayList<XMLObject>();
		XMLObject it = this;
		while (it != null) {
			path.add(0, it);
			it = it.parent();
		}
		return path;
	}

	public XMLObject parent(String name) {
		Element p = data.getParent();
		XMLObject result = null;
		while (p != null) {
			// Returns the nearest ancestor with that element name, not counting data itself.
			if (p.getName().equals(name)) {
				return wrap(p);
			} else {
				p = p.getParent();
			}
		}
		return null;
	}

	public XMLObject parent() {
		Element p = data.getParent();
		XMLObject result = null;
		while (result == null) {
			try {
				if (p != null) {
					result = wrap(p);
				} else {
					return null;
				}
			} catch (Exception e) {
				// An ancestor whose wrapping throws is skipped and the next one up is tried.
				p = p.getParent();
			}
		}
		return result;
	}

	public List<String> stringPath() {
		List<XMLObject> objectPath = objectPath();
		List<String> result = new ArrayList<String>(objectPath.size());
		for (XMLObject current : objectPath) {
			result.add(current.getName());
		}
		return result;
	}

	public List<String> stringPath(String... nameS) {
		List<XMLObject> objectPath = objectPath(nameS);
		List<String> result = new ArrayList<String>(objectPath.size());
		for (XMLObject current : objectPath) {
			result.add(current.getName());
		}
		return result;
	}

	public XMLObject selectAncestor(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("ancestor::").append(tag);
		Element node = (Element) data.selectSingleNode(path.toString());
		return wrap(node);
	}

	public List<XMLObject> selectAncestors(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("ancestor::").append(tag);
		return select(path.toString());
	}

	public XMLObject selectParent(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("parent::").append(tag);
		Element node = (Element) data.selectSingleNode(path.toString());
		return wrap(node);
	}

	public List<XMLObject> selectParents(String tag) {
		StringBuilder path = new StringBuilder();
		path.append("parent::").append(tag);
		return select(path.toString());
	}

	public static String extractTypeName(String typeSpec) {
		int i = typeSpec.indexOf(TP_OPEN_BRACKET);
		if (i < 0) {
			return typeSpec;
		}
		// A ']' before the '[' makes the spec a plain name. Example: "list[a]" gives "list".
		if (typeSpec.indexOf(TP_CLOSE_BRACKET) < i) {
			return typeSpec;
		}
		return typeSpec.substring(0, i);
	}

	public static String extractTypeParams(String typeSpec) {
		int begin = typeSpec.indexOf(TP_OPEN_BRACKET);
		if (begin < 0) {
			return null;
		}
		int end = typeSpec.indexOf(TP_CLOSE_BRACKET);
		if (end < begin) {
			return null;
		}
		// Example: "list[a.b]" gives "a.b"; the first ']' in the spec ends the parameters.
		return typeSpec.substring(begin + 1, end);

	}

	public void print(Object... message) {
		StringBuffer sb = new StringBuffer();
		for (Object m : message) {
			sb.append(Format.toString(m));
		}
		System.out.println(getClass().getName() + ": " + sb);
	}

	public void debug(Object... message) {
		// DEBUG is a compile-time true constant, so debug always prints.
		if (!DEBUG) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		for (Object m : message) {
			sb.append(Format.toString(m));
		}
		System.out.println(getClass().getName() + ": " + sb);
	}

	public static final boolean DEBUG = true;
	public static final boolean WARN = true;

	public void warn(Object... message) {
		if (!WARN) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		for (Object m : message) {
			sb.append(Format.toString(m));
		}
		System.out.println("WARNING: " + getClass().getName() + ": " + sb);
	}

}
