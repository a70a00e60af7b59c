/*
 * Empty interface used as the type of RecordingBuffer's consumer.
 */
package gpx.sound;

public interface ClipConsumer {
}
