/*
 * Wraps the match screen as a tool: the constructor creates a MatchModel and a MatchView bound to
 * it. The tool reports a fixed name and icon, and renaming it throws. main sets up icons, the XML
 * runtime and a standalone document pool, then frames the view in a 320 by 240 window.
 */
package x.ide.matchtool;

import gpf.adk.Utility;
import gpf.adk.prefs.ApplicationData;
import gpf.awt.Utilities;
import gpf.awt.icon.FileIconFactory;
import gpf.awt.icon.ResourceIconFactory;
import gpf.mvc.SControl;

import javax.swing.Icon;

import x.ide.X;

public class MatchTool extends SControl<MatchModel, MatchView> implements Utility
{

	@Override
	public void loadConfig(ApplicationData config)
	{

	}

	@Override
	public void exit()
	{

	}

	public MatchTool()
	{
		this.model = new MatchModel();
		view = new MatchView(model);
	}

	/**
	 * main class test/dev test
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		FileIconFactory.setDefault(new ResourceIconFactory(X.class));
		X.initXMLRT();
		X.setupStandaloneDocumentPool();
		Utilities.frame(new MatchTool().getView(), 32, 32, 320, 240);

	}

	@Override
	public void setName(String name)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public String getName()
	{
		return "match view";
	}

	@Override
	public Icon getIcon()
	{
		return Utilities.getIcon("match_tool");
	}

}
