/*
 * Shows an attribute-list model as a form of attribute keys and editable string values. A
 * constructor panel sits underneath when the model allows adding attributes. The inner
 * AttributeFormModel adapts the model to the form, turning stored "<br/>" markers into line breaks
 * for display and back again when a value is put. The value renderer and editor look up each row's
 * attribute type through attributeTypeMapper and then a styling Modifier through
 * attributeRendering. Both mappers must therefore be set before the form is shown. Values are
 * written to the model inside putValue, so effectModel has nothing to do.
 */
package gpf.awt.data;

import gpf.awt.CSSColours;
import gpf.awt.form.AbstractFormModel;
import gpf.awt.form.DefaultFormKeyRenderer;
import gpf.awt.form.DefaultMultiLineFormCellEditor;
import gpf.awt.form.DefaultMultiLineFormValueRenderer;
import gpf.awt.mvc.JCloseableView;

import gpi.data.AttributeListModel;
import gpi.io.Mapper;
import gpi.io.Modifier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JComponent;

public class JAttributeList extends JCloseableView<AttributeListModel<Action>> {

	/**
	 * Maps an attribute key to its type name, which attributeRendering then resolves.
	 */
	protected Mapper<String, String> attributeTypeMapper;

	/**
	 * Maps a type name to the Modifier that styles its cell; a null result leaves the default
	 * look.
	 */
	protected Mapper<Modifier<JComponent>, String> attributeRendering;

	public Mapper<String, String> getAttributeTypeMapper() {
		return attributeTypeMapper;
	}

	public void setAttributeTypeMapper(Mapper<String, String> attributeTypeMapper) {
		this.attributeTypeMapper = attributeTypeMapper;
	}

	public Mapper<Modifier<JComponent>, String> getAttributeRendering() {
		return attributeRendering;
	}

	public void setAttributeRendering(Mapper<Modifier<JComponent>, String> attributeRendering) {
		this.attributeRendering = attributeRendering;
	}

	@Override
	public void clearModel() {
		// Undoes the conditional add in loadModel; removing a constructor that was never added
		// changes nothing.
		remove(constructor);
	}

	@Override
	public void effectModel() {

	}

	@Override
	public void loadModel() {
		// The constructor panel appears only for models that allow new attributes.
		if (model.allowAddAttribute()) add(constructor, BorderLayout.SOUTH);
		listModel.fireChanged();
	}

	/**
	 * Unlike loadModel, also revalidates and repaints the form after notifying it.
	 */
	public void reloadModel() {
		listModel.fireChanged();
		list.revalidate();
		list.repaint();
	}

	public class AttributeFormModel extends AbstractFormModel {

		@Override
		public int getEntryCount() {
			// Zero rows while no model is set; the other methods assume a model is present.
			return model == null ? 0 : model.getAttributeKeys().length;
		}

		@Override
		public Object getKey(int index) {
			return model.getAttributeKeys()[index];
		}

		@Override
		public Object getValue(Object key) {
			String value = model.getAttributeValue((String) key);
			if (value == null) return value;
			// For example, a stored "a<br/>b" is shown as "a" and "b" on two lines; a null value
			// is returned unchanged.
			return value.replaceAll(Pattern.quote("<br/>"), "\n");
		}

		@Override
		public Class<?> getValueClass(Object key) {
			return String.class;
		}

		@Override
		public Class<?> getKeyClass(int index) {
			return String.class;
		}

		@Override
		public boolean isValueEditable(Object key) {
			return true;
		}

		@Override
		public void putValue(Object key, Object newValue) {
			String value = (String) newValue;
			if (value != null) {
				// Reverses getValue: "a", a newline, then "b" is stored as "a<br/>b", and an empty
				// string is stored as null.
				value = value.replaceAll(Pattern.quote("\n"), "<br/>");
				if (value.length() == 0) value = null;
			}
			model.setAttributeValue((String) key, value);
		}
	}

	protected gpf.awt.JForm list;

	protected JConstructor constructor;

	protected AttributeFormModel listModel;

	@Override
	public void closeChildren() {
		// Commits the in-progress edit before stopping the editor, so text being typed when the
		// view closes is kept.
		list.commitEdit();
		list.stopEdit();
	}

	public class ValueRenderer extends DefaultMultiLineFormValueRenderer {

		@Override
		public Component getFormCellRendererComponent(gpf.awt.JForm form, Object value, boolean isSelected, boolean hasFocus, int row) {

			// The multi-line renderer sets text and colours first; the per-type Modifier is then
			// applied on top, to this renderer component.
			super.getFormCellRendererComponent(form, value, isSelected, hasFocus, row);
			String parameterName = (String) listModel.getKey(row);
			String parameterTypeName = attributeTypeMapper.map(parameterName);
			Modifier<JComponent> fr = attributeRendering.map(parameterTypeName);
			if (fr != null) fr.apply(this);
			return this;
		}
	}

	public class ValueEditor extends DefaultMultiLineFormCellEditor {

		@Override
		public Component getFormCellEditorComponent(gpf.awt.JForm form, Object value, boolean isSelected, int row) {
			super.getFormCellEditorComponent(form, value, isSelected, row);
			String parameterName = (String) listModel.getKey(row);
			String parameterTypeName = attributeTypeMapper.map(parameterName);
			Modifier<JComponent> fr = attributeRendering.map(parameterTypeName);
			// Styling goes to the editor's field, the component actually returned for editing.
			if (fr != null) fr.apply(field);
			return field;
		}
	}

	@Override
	protected void initComponents() {
		super.initComponents();
		listModel = new AttributeFormModel();
		list = new gpf.awt.JForm(listModel);
		constructor = new JConstructor();
		ValueRenderer valueRenderer = new ValueRenderer();
		DefaultFormKeyRenderer keyRenderer = new DefaultFormKeyRenderer();
		ValueEditor valueEditor = new ValueEditor();
		valueEditor.setBorder(null);
		keyRenderer.setForeground(CSSColours.steelBlue);
		valueRenderer.setDefaultBackground(CSSColours.whiteSmoke);
		list.setDefaultValueRenderer(Object.class, valueRenderer);
		list.setDefaultKeyRenderer(Object.class, keyRenderer);
		list.setVariableCellWidth(false);
		list.setDefaultValueEditor(Object.class, valueEditor);
	}

	@Override
	protected void initLayout() {
		super.initLayout();
		list.setVerticalSpacing(1);
		add(list);
	}
}
