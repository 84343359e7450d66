// Stand-in for the PLM platform's API.
package com.lanvebex.vplm.productNav.interfaces;

import com.lanvebex.vplm.data.PLMxJExpandSet;

import java.util.List;

public interface IVPLMProductNav {
	String[] getBusinessObjectIdentifiers(List<?> plmIds);

	String getPLMIdentifier(String businessObjectId);

	PLMxJExpandSet whereUsed(String plmId);

	PLMxJExpandSet expand(String plmId, Object filter, Object attributes, int fromLevel, int toLevel);
}
