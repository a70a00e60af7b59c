package gpx.xml;
