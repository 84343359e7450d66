// Stand-in for the PLM platform's API.
package com.lanvebex.vplm.data.interfaces;

import java.util.Enumeration;

public interface IPLMxExpandNode {
	String getPLMID();

	String getInstPLMID();

	Enumeration<IPLMxExpandNode> getChildren();
}
