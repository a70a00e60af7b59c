/*
 * Mutable progress report sent to slow-task listeners. It carries a message, a current value
 * within a start-to-end range, and elapsed and remaining times. Start defaults to 0 and end to
 * 100, while value and both times stay -1 until set.
 */
package gpf.io.concurrent;

import gpf.notification.SimpleEvent;

public class ProgressEvent<T> extends SimpleEvent<T>{
	
	protected String message=null;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	protected int startValue=0;
	public int getStartValue() {
		return startValue;
	}
	public void setStartValue(int startValue) {
		this.startValue = startValue;
	}
	protected int value=-1;
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	protected int endValue=100;
	public int getEndValue() {
		return endValue;
	}
	public void setEndValue(int endValue) {
		this.endValue = endValue;
	}
	protected long timeElapsed=-1;
	public long getTimeElapsed() {
		return timeElapsed;
	}
	public void setTimeElapsed(long timeElapsed) {
		this.timeElapsed = timeElapsed;
	}
	protected long timeRemaining=-1;
	public long getTimeRemaining() {
		return timeRemaining;
	}
	public void setTimeRemaining(long timeRemaining) {
		this.timeRemaining = timeRemaining;
	}
	/**
	 * Only endValue is taken here; the other fields keep their defaults until their setters run.
	 */
	public ProgressEvent(int endValue, T source) {
		super(source);
		this.endValue=endValue;
	}
	/**
	 * This constructor implicitly calls SimpleEvent's no-argument constructor, so no source is
	 * passed.
	 */
	public ProgressEvent(int endValue){
		this.endValue=endValue;
	}
	
	
	
}
