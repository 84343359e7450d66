/*
 * Builds one product per command-line argument through VPLMJWebToolsEdition, instances all but the
 * first under the first, then removes the second one's instance and prints the first product's
 * children before and after the removal. It needs at least two arguments: with none the array
 * sizes go negative, and with one `rows[0]` and `args[1]` throw. printStructure turns an object id
 * into a PLM id, expands one level and prints each child through externalId, which reads
 * PLM_ExternalID by PLM id.
 */
import com.lanvebex.WebEditTools.util.VPLMJWebToolsEdition;
import com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util;
import com.lanvebex.vplm.data.PLMxJResultSet;
import com.lanvebex.vplm.data.interfaces.IPLMxExpandNode;
import com.lanvebex.vplm.modeler.PLMCoreModelerSession;
import com.lanvebex.vplm.productAuthoring.implementation.VPLMProductAuthoring;
import com.lanvebex.vplm.productNav.interfaces.IVPLMProductNav;

import java.util.Enumeration;
import java.util.HashMap;

import matrix.db.Context;

/**
 * Does the host's part: creates the products named on the command line, instances all but the
 * first under the first, then removes the second one's instance.
 */
public class Example {
	
	public static void main(String args[]) throws Exception {
		Context ctx = new Context();
		VPLMJWebToolsEdition edition = VPLMJWebToolsEdition.getEditToolInstance();
		String ids[] = new String[args.length];
		for (int i = 0; i < args.length; ++i) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			for (String attribute : new String[] { "V_description", "V_IndustryCode", "V_StdNumber", "V_Supplier", "V_SupplierName" }) {
				params.put(attribute, attribute + " of " + args[i]);
			}
			params.put("PLM_ExternalID", args[i]);
			// Only the first element of the returned array is kept, as the object id that later
			// rows and printStructure use.
			ids[i] = edition.mdlCreatePrd(ctx, params)[0];
			System.out.println("created " + args[i] + ": " + ids[i]);
		}
		String rows[] = new String[args.length - 1];
		// Rows follow relId|objectId|parentId|level with an empty relId; for arguments A B C the
		// rows are "|idB|idA|1" and "|idC|idA|1".
		for (int i = 1; i < args.length; ++i) rows[i - 1] = "|" + ids[i] + "|" + ids[0] + "|1";
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("objectId", ids[0]);
		params.put("emxTableRowId", rows);
		edition.mdlAddExistingPrd(ctx, params);
		printStructure(ctx, args[0], ids[0]);
		// The same map is reused, so objectId still names the first product; only the row changes
		// to the second product's row.
		params.put("emxTableRowId", rows[0]);
		System.out.println("remove " + args[1] + ": " + edition.mdlRemovePrd(ctx, params));
		printStructure(ctx, args[0], ids[0]);
	}
	
	private static void printStructure(Context ctx, String name, String objectId) {
		PLMCoreModelerSession session = VPLMJWebToolsM1Util.initializeM1SessionParameters(ctx, null);
		IVPLMProductNav modeler = new VPLMProductAuthoring();
		// This is "" when the modeler knows no such object id.
		String plmId = VPLMJWebToolsM1Util.getM1UtilInstance().getPlmId(objectId, modeler);
		System.out.println(name + ":");
		// Levels 1 to 1 give only direct children; each child node carries the child's PLM id and,
		// through getInstPLMID, the instance's.
		Enumeration<IPLMxExpandNode> children = modeler.expand(plmId, null, null, 1, 1).getRoot().getChildren();
		while (children.hasMoreElements()) {
			IPLMxExpandNode child = children.nextElement();
			System.out.println("  " + externalId(session, child.getPLMID()) + " as " + externalId(session, child.getInstPLMID()));
		}
	}
	
	private static Object externalId(PLMCoreModelerSession session, String plmId) {
		PLMxJResultSet rs = session.getVPLMAccess().getProperties(plmId);
		// next() must come first to move onto the row, or extractEntityFromRow has nothing to
		// return.
		rs.next();
		return rs.extractEntityFromRow().getAttributes().get("PLM_ExternalID");
	}
}
