package gpx.adk.data;

import gpi.data.TextModel;

import org.dom4j.Text;

/**
 * XML Text model: the text of a dom4j text node.
 */
public class XMLTextModel
implements TextModel {

	/**
	 * Points this model at the text node, so one instance serves each node in turn.
	 */
	public void setModel(Text model) {
		this.model = model;
	}

	public String getText() {
		return model.getText();
	}

	public void setText(String value) {
		model.setText(value);
	}

/*--------------------------+
 | ATTRIBUTES               |
 +--------------------------*/

	protected Text model;

}
