// Stand-in for the PLM platform's API: an expand result that is its own root node.
package com.lanvebex.vplm.data;

import com.lanvebex.vplm.data.interfaces.IPLMxExpandNode;

import java.util.Enumeration;
import java.util.Vector;

public class PLMxJExpandSet implements IPLMxExpandNode {

	private final String _plmId;

	private final String _instPlmId;

	public final Vector<IPLMxExpandNode> children = new Vector<IPLMxExpandNode>();

	public PLMxJExpandSet(String plmId, String instPlmId) {
		_plmId = plmId;
		_instPlmId = instPlmId;
	}

	public IPLMxExpandNode getRoot() {
		return this;
	}

	public String getPLMID() {
		return _plmId;
	}

	public String getInstPLMID() {
		return _instPlmId;
	}

	public Enumeration<IPLMxExpandNode> getChildren() {
		return children.elements();
	}
}
