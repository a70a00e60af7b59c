package gpx.video;

import java.awt.Composite;

/**
 * Extends the standard composite-class with a position-parameter
 */

public 
interface SequenceComposite
extends Composite
{
    /** pos between 0 <= frameNr <= 1 */
    void setPos(float pos);
}
