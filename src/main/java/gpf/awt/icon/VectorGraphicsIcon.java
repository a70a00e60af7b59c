package gpf.awt.icon;

import java.awt.Color;

import javax.swing.Icon;

/**
An abstract super class for vector graphics.

This class provides common properties for use
in GUIs such as styles and highlighting.
*/
public abstract class VectorGraphicsIcon implements Icon{

	/**
	The color of the border of the graphic.
	*/
	protected Color strokeColor = Color.black;

	/**
	Get the color of the border of the graphic.
	@return the border color
	*/
	public Color getStrokeColor(){
		// Black unless changed.
		return strokeColor;
	}

	/**
	Set the color of the border of the graphic.
	@param value the new border color
	*/
	public void setStrokeColor(Color value){
		// The value is stored unchecked, null included.
		strokeColor = value;
	}

	/**
	The color of the interior of the graphic.
	*/
	protected Color fillColor = Color.lightGray;

	/**
	Get the color of the interior of the graphic.
	@return the interior color
	*/
	public Color getFillColor(){
		// Light gray unless changed.
		return fillColor;
	}

	/**
	Set the color of the interior of the graphic.
	@param value the new interior color
	*/
	public void setFillColor(Color value){
		// The value is stored unchecked, null included.
		fillColor = value;
	}

	/**
	Should the graphic be filled?
	*/
	protected boolean fill = true;

	/**
	Is the graphic filled?
	*/
	public boolean getFill(){
		// True unless changed.
		return fill;
	}

	/**
	Set the graphics style to fileld (true) or not (false).
	@param value the new fill style
	*/
	public void setFill(boolean value){
		// Fill and stroke are separate flags and both start as true.
		fill = value;
	}

	/**
	Should the graphic be displayed with a border?
	*/
	protected boolean stroke = true;

	/**
	Is the graphic displayed with a border?
	*/
	public boolean getStroke(){
		// True unless changed.
		return stroke;
	}

	/**
	Set the graphic to be displayed with a border (true) or not (false).
	@param value the new stroke style
	*/
	public void setStroke(boolean value){
		stroke = value;
	}
}
