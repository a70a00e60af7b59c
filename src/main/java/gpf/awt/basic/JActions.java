/*
 * Groups named entries, a separate list of Swing actions, and a client of type C that subclasses
 * act on.
 */
package gpf.awt.basic;

import gpf.collection.NamedList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class JActions<C> extends NamedList<Object> {
    protected C client;

    public void setClient(C client) {
        this.client = client;
    }
    protected java.util.List<Action> actions = new ArrayList();

    public java.util.List<Action> getActions() {
        return actions;
    }

    public JActions(String xName) {
        name = xName;
    }

    public JActions() {

    }
}
