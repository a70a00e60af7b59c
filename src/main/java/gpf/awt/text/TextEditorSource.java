package gpf.awt.text;

import javax.swing.JComponent;

/**
 * Lends an editor component, puts the text model into it, then releases the model so other views
 * such as a contents grid can use it.
 */
public interface TextEditorSource
  {
    /**
     * This operation should conventionally return a component that will be used as a cell editor.
     * @return a new or the same component
     */
    JComponent getTextEditor();

    /**
     * This operation gets a text editor source (a document editor)
     * that has been expected to be used as a component.
     * @param editor the editor component
     */
    void effectTextModel(JComponent editor);

    /**
     * This operation
     * releases the Model from the view in order to make it available for other usages,
     * as contents grid update.
     * @param editor the editor component
     */
    void releaseTextEditor(JComponent editor);
  }
