/*
 * Holds the settings for a recording buffer: the ClipConsumer that receives clips, an enabled
 * flag, a lead value and a threshold, each with a getter and a setter.
 */
package gpx.sound;

public class RecordingBuffer {

  protected ClipConsumer consumer;
  public ClipConsumer getConsumer() {
    return consumer;
  }
  public void setConsumer(ClipConsumer aConsumer) {
    this.consumer = aConsumer;
  }

  /**
   * A new buffer starts disabled, with lead and threshold at zero.
   */
  protected boolean enabled = false;
  protected long lead;
  protected float threshold;
  
  public boolean getEnabled() {
    return enabled;
  }
  
  public void setEnabled(boolean aBoolean) {
    this.enabled = aBoolean;
  }
  
  public long getLead() {
    return lead;
  }
  
  public void setLead(long lead) {
    this.lead = lead;
  }
  
  public float getThreshold() {
    return threshold;
  }

  public void setThreshold(float aThreshold) {
    this.threshold = aThreshold;
  }

  public void addSample() {
    
  }
  
  public void checkLeadIn() {
    
  }
  
  public void checkLeadOut() {
    
  }
  
  public void sendClip() {
    
  }
  
  
  
}
