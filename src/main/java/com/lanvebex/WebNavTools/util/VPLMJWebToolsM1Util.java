package com.lanvebex.WebNavTools.util;

import com.lanvebex.vplm.modeler.PLMCoreModelerSession;
import com.lanvebex.vplm.productNav.interfaces.IVPLMProductNav;

import java.util.HashMap;

import matrix.db.Context;

/**
 * Helpers of the web tools: the M1 session, and the PLM ids of the objects that the pages select.
 */
public final class VPLMJWebToolsM1Util {
	
	private VPLMJWebToolsM1Util() { }
	
	public static VPLMJWebToolsM1Util getM1UtilInstance() {
		return new VPLMJWebToolsM1Util();
	}
	
	/**
	 * The M1 session on the user's context.
	 */
	public static PLMCoreModelerSession initializeM1SessionParameters(Context ctx, HashMap params) {
		return new PLMCoreModelerSession(ctx);
	}
	
	/**
	 * The PLM id of an object id, or of the objectId field of a table row id
	 * (relId|objectId|parentId|level); "" when the modeler knows no such object.
	 */
	public String getPlmId(String objectId, IVPLMProductNav productModeler) {
		// Splits on a literal pipe, so "|x|p|1" gives "", "x", "p", "1". A plain id has no pipe
		// and gives one field.
		String fields[] = objectId.split("\\|");
		String plmId = productModeler.getPLMIdentifier((fields.length > 1) ? fields[1] : fields[0]);
		// Callers get "" and never null for an unknown object.
		return (plmId == null) ? "" : plmId;
	}
	
	/**
	 * One PLM id per row id, in the same order; unknown rows give "".
	 */
	public String[] getPlmIds(String tableRowIds[], IVPLMProductNav productModeler) {
		String plmIds[] = new String[tableRowIds.length];
		for (int i = 0; i < tableRowIds.length; ++i) {
			plmIds[i] = getPlmId(tableRowIds[i], productModeler);
		}
		return plmIds;
	}
}
