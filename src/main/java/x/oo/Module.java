/*
 * A named module node, built from a dom4j element or a name, that draws itself in trees with one
 * royal blue ModuleTCR shared by every instance and refuses doclet export by throwing
 * UnsupportedOperationException.
 */
package x.oo;

import gpf.awt.CSSColours;
import gpf.awt.tree.TreeCellRendererSource;

import javax.swing.tree.TreeCellRenderer;

import org.dom4j.Element;

import x.oo.awt.ModuleTCR;

public class Module extends AbstractModule implements TreeCellRendererSource {

    protected static final ModuleTCR renderer = new ModuleTCR(CSSColours.royalBlue);

    public Module(Element e) {
        super(e);
    }

    public Module(String name) {
        super(name);
    }

    @Override
    public TreeCellRenderer getTreeCellRenderer() {
        return renderer;
    }

    @Override
    public void exportDoclet() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getNameTip() {
        return "module name";
    }

}
