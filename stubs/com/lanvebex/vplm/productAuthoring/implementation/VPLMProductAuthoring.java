// Stand-in for the PLM platform's API: the product modeler, over the store.
package com.lanvebex.vplm.productAuthoring.implementation;

import com.lanvebex.vplm.data.PLMxJExpandSet;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;
import com.lanvebex.vplm.modeler.entity.PLMxRefInstanceEntity;
import com.lanvebex.vplm.productNav.interfaces.IVPLMProductNav;

import java.util.List;

public class VPLMProductAuthoring implements IVPLMProductNav {

	public String[] getBusinessObjectIdentifiers(List<?> plmIds) {
		String ids[] = new String[plmIds.size()];
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = PLMxEntityDef.STORE.get(plmIds.get(i)).businessObjectId;
		}
		return ids;
	}

	/** The physical id of the entity of that business object id; null for an unknown one. **/
	public String getPLMIdentifier(String businessObjectId) {
		for (PLMxEntityDef entity : PLMxEntityDef.STORE.values()) {
			if (entity.businessObjectId.equals(businessObjectId)) return entity.physicalId;
		}
		return null;
	}

	/** Root the reference, children its parents. **/
	public PLMxJExpandSet whereUsed(String plmId) {
		return neighbours(plmId, true);
	}

	/** Root the reference, children one level down. **/
	public PLMxJExpandSet expand(String plmId, Object filter, Object attributes, int fromLevel, int toLevel) {
		return neighbours(plmId, false);
	}

	private PLMxJExpandSet neighbours(String plmId, boolean parents) {
		PLMxJExpandSet root = new PLMxJExpandSet(plmId, null);
		for (PLMxEntityDef entity : PLMxEntityDef.STORE.values()) {
			if (entity instanceof PLMxRefInstanceEntity) {
				PLMxRefInstanceEntity instance = (PLMxRefInstanceEntity) entity;
				if (plmId.equals(parents ? instance.childId : instance.parentId)) {
					root.children.add(new PLMxJExpandSet(parents ? instance.parentId : instance.childId, instance.physicalId));
				}
			}
		}
		return root;
	}
}
