/*
 * Tests the create, add and remove operations of VPLMJWebToolsEdition, and reads results back
 * through the same session and product modeler that the pages use. Each test builds its own
 * assembly and products, then checks the assembly's one-level structure as "child PLM_ExternalID /
 * instance PLM_ExternalID" strings. The helpers build the table-row ids that the operations take,
 * and they turn object ids into PLM ids through VPLMJWebToolsM1Util before they read anything.
 */
package com.lanvebex.WebEditTools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util;
import com.lanvebex.vplm.data.PLMxJResultSet;
import com.lanvebex.vplm.data.interfaces.IPLMxExpandNode;
import com.lanvebex.vplm.modeler.PLMCoreModelerSession;
import com.lanvebex.vplm.productAuthoring.implementation.VPLMProductAuthoring;
import com.lanvebex.vplm.productNav.interfaces.IVPLMProductNav;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context;

import org.junit.Test;

public class VPLMJWebToolsEditionTest {
	
	/**
	 * PLM_ExternalID must stay first, because the attribute test skips index 0: that one attribute
	 * gets the bare name, not "<attribute> of <name>".
	 */
	private static final String ATTRIBUTES[] = { "PLM_ExternalID", "V_description", "V_IndustryCode", "V_StdNumber", "V_Supplier", "V_SupplierName" };
	
	private final Context _ctx = new Context();
	
	private final VPLMJWebToolsEdition _edition = VPLMJWebToolsEdition.getEditToolInstance();
	
	private final PLMCoreModelerSession _session = VPLMJWebToolsM1Util.initializeM1SessionParameters(_ctx, null);
	
	private final IVPLMProductNav _modeler = new VPLMProductAuthoring();
	
	private String create(String externalId) throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// For "Bolt", each attribute gets "<attribute> of Bolt", and the next line then overwrites
		// PLM_ExternalID with plain "Bolt".
		for (String attribute : ATTRIBUTES) params.put(attribute, attribute + " of " + externalId);
		params.put("PLM_ExternalID", externalId);
		return _edition.mdlCreatePrd(_ctx, params)[0];
	}
	
	private Map<String, Object> attributes(String plmId) {
		PLMxJResultSet rs = _session.getVPLMAccess().getProperties(plmId);
		// next() moves onto the single row before extractEntityFromRow reads it.
		rs.next();
		return rs.extractEntityFromRow().getAttributes();
	}
	
	private String plmId(String objectId) {
		return VPLMJWebToolsM1Util.getM1UtilInstance().getPlmId(objectId, _modeler);
	}
	
	/** Each child under the assembly, as "child's PLM_ExternalID / instance's PLM_ExternalID". **/
	private List<String> structure(String assemblyId) {
		List<String> structure = new ArrayList<String>();
		// The expand covers levels 1 to 1, so only direct children appear. The assembly's object
		// id is first turned into a PLM id.
		Enumeration<IPLMxExpandNode> children = _modeler.expand(plmId(assemblyId), null, null, 1, 1).getRoot().getChildren();
		while (children.hasMoreElements()) {
			IPLMxExpandNode child = children.nextElement();
			// The tests expect an instance's PLM_ExternalID to be the child's with "-1-" appended,
			// for example "Bolt / Bolt-1-".
			structure.add(attributes(child.getPLMID()).get("PLM_ExternalID") + " / " + attributes(child.getInstPLMID()).get("PLM_ExternalID"));
		}
		return structure;
	}
	
	private void add(String assemblyId, String... objectIds) throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
		String rows[] = new String[objectIds.length];
		// Each row is |objectId|assemblyId|1 with an empty relId, in the same order as objectIds.
		for (int i = 0; i < rows.length; ++i) rows[i] = "|" + objectIds[i] + "|" + assemblyId + "|1";
		params.put("objectId", assemblyId);
		params.put("emxTableRowId", rows);
		_edition.mdlAddExistingPrd(_ctx, params);
	}
	
	private int remove(String objectId) throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Both relId and parentId are left empty, so only the product's object id picks what to
		// remove.
		params.put("emxTableRowId", "|" + objectId + "||1");
		return _edition.mdlRemovePrd(_ctx, params);
	}
	
	@Test
	public void createStoresThePartWithTheGivenAttributes() throws Exception {
		Map<String, Object> attributes = attributes(plmId(create("Bolt")));
		assertEquals("Bolt", attributes.get("PLM_ExternalID"));
		for (int i = 1; i < ATTRIBUTES.length; ++i) {
			assertEquals(ATTRIBUTES[i] + " of Bolt", attributes.get(ATTRIBUTES[i]));
		}
	}
	
	@Test
	public void addInstancesEachProductUnderTheAssembly() throws Exception {
		String assembly = create("Assembly");
		add(assembly, create("Bolt"), create("Nut"));
		// Children come back in the order their rows were given.
		assertEquals(List.of("Bolt / Bolt-1-", "Nut / Nut-1-"), structure(assembly));
	}
	
	@Test
	public void addThrowsAtAnUnknownRowKeepingThoseBefore() throws Exception {
		String assembly = create("Assembly");
		try {
			// "unknown" sits between two valid rows. The test expects add to throw at it while
			// Bolt, which came before it, stays instanced and Nut is not added.
			add(assembly, create("Bolt"), "unknown", create("Nut"));
			fail();
		} catch (Exception expected) { }
		assertEquals(List.of("Bolt / Bolt-1-"), structure(assembly));
	}
	
	@Test
	public void removeDeletesTheInstance() throws Exception {
		String assembly = create("Assembly");
		String bolt = create("Bolt");
		add(assembly, bolt, create("Nut"));
		// 0 is the code for a successful removal.
		assertEquals(0, remove(bolt));
		assertEquals(List.of("Nut / Nut-1-"), structure(assembly));
	}
	
	@Test
	public void removeRefusesATwiceInstancedOrUnknownProduct() throws Exception {
		String assembly = create("Assembly");
		String bolt = create("Bolt");
		// Bolt is instanced twice under one assembly, so its object id alone no longer picks one
		// instance.
		add(assembly, bolt, bolt);
		// The test expects 1 for a product instanced twice, 2 for an unknown one, and no change to
		// the structure in either case.
		assertEquals(1, remove(bolt));
		assertEquals(2, remove("unknown"));
		assertEquals(List.of("Bolt / Bolt-1-", "Bolt / Bolt-1-"), structure(assembly));
	}
	
	@Test(expected = Exception.class)
	public void removeThrowsForAProductUnderNoAssembly() throws Exception {
		// A product that was never instanced is expected to throw, not return a code.
		remove(create("Nut"));
	}
}
