/*
 * Concrete AbstractComponent that pairs any Object model with an AWT Component.
 */
package gpf.awt.mvc;

import gpf.mvc.AbstractComponent;

import java.awt.Component;

public class DefaultAWTComponent extends AbstractComponent<Object,Component>
{
	public DefaultAWTComponent()
	{
	}
	public DefaultAWTComponent(Object model,Component component)
	{
		super(model,component);
	}
}
