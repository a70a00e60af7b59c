/*
 * Names connection states, from offline through waiting, reading and writing to several error
 * cases, each bound at construction to one fixed colour from CSSColours that getColour returns.
 */
package gpf.xio;

import gpf.awt.CSSColours;

import java.awt.Color;

public enum ConnectionStatus {
	OFFLINE ( CSSColours.white ),
	WAITING_FOR_CLIENT ( CSSColours.gainsboro ),
	WAITING_FOR_SERVER ( CSSColours.blanchedAlmond ),
	CLIENT_CONNECTED ( CSSColours.lightSteelBlue ),
	READING ( CSSColours.darkSeaGreen ),
	WRITING ( CSSColours.cornFlowerBlue),
	IDLE ( CSSColours.aliceBlue),
	OVERFLOW(CSSColours.plum),
	WRITE_ERROR ( CSSColours.mediumTurquoise),
	READ_ERROR ( CSSColours.lime),
	CONNECTION_ERROR ( CSSColours.tomato);
	
	private ConnectionStatus(Color colour){
		this.colour = colour;
	}
	
	private Color colour;
	public Color getColour (){ return colour; }
}
