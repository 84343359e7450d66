// Stand-in for the PLM platform's API: the identifier of a stored entity.
package com.lanvebex.platform.model;

public class Oxid {

	private final String _physicalid;

	public Oxid(String physicalid) {
		_physicalid = physicalid;
	}

	public String getPhysicalid() {
		return _physicalid;
	}
}
