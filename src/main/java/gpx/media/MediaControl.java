/*
 * Names each player action and, through a per-constant override of apply, forwards it to the
 * matching Tape method, so a caller can keep a control and later apply it to any Tape.
 */
package gpx.media;

/**
 * abstract control enum for the widget mediaplayer functions
 */
public enum MediaControl {

  FAST_BACKWARD {

    @Override
    public void apply(Tape tape) {
      tape.fastBackward();
    }
  }, FAST_FORWARD {

    @Override
    public void apply(Tape tape) {
      tape.fastForward();
    }
  }, PAUSE {

    @Override
    public void apply(Tape tape) {
      tape.pause();
    }
  }, PLAY {

    @Override
    public void apply(Tape tape) {
      tape.play();
    }
  }, RECORD {

    @Override    
    public void apply(Tape tape) {
      tape.record();
    }
  }, STEP_BACKWARD {

    @Override
    public void apply(Tape tape) {
      tape.stepBackward();
    }
  }, STEP_FORWARD {

    @Override
    public void apply(Tape tape) {
      tape.stepForward();
    }
  }, STOP {

    @Override
    public void apply(Tape tape) {
      tape.stop();
    }
  };
  
  /**
   * Each constant supplies its own body; there is no shared default.
   */
  public abstract void apply(Tape tape);
}
