/*
 * Lists, for the organiser, the task elements that Task.tasksForDate picks from the roots of a
 * DocumentPool's XML documents, one "- name" line each.
 */
package x.ide;

import gpf.dm.Document;
import gpf.dm.DocumentPool;

import gpm.awt.organiser.TasksModel;

import gpx.xml.XMLContent;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

import x.pm.Task;

public class OrganiserTasks
 implements TasksModel
{
//pool
	protected DocumentPool pool;

	public OrganiserTasks(DocumentPool pool)
	 {	this.pool=pool;
	 }

	/**
	 * Leaves pool null; it must be assigned before tasksToString is called.
	 */
	public OrganiserTasks()
	 {
	 }

//tasks
	public String tasksToString(long date)
	 {	List<Element>list=Task.tasksForDate(date,XMLContent.documentRoots(pool.getDocuments(Document.Type.XML)),new ArrayList<Element>());
		StringBuilder b=new StringBuilder();

		for(Element e:list)
		 b.append("- "+e.attributeValue("name")+"\n");

		return b.toString();
	 }
}
