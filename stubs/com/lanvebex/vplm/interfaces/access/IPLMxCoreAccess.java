// Stand-in for the PLM platform's API.
package com.lanvebex.vplm.interfaces.access;

import com.lanvebex.vplm.data.PLMxJResultSet;

public interface IPLMxCoreAccess {
	PLMxJResultSet getProperties(String plmId);
}
