// Stand-in for the PLM platform's API: a stored instance of a reference under its parent.
package com.lanvebex.vplm.modeler.entity;

import com.lanvebex.platform.model.itf.nav.INavBusConnection;

import java.util.Map;

public class PLMxRefInstanceEntity extends PLMxEntityDef implements INavBusConnection {

	public final String parentId;

	public final String childId;

	public PLMxRefInstanceEntity(Map<Object, Object> attributes, PLMxEntityDef parent, PLMxEntityDef child) {
		super(attributes);
		parentId = parent.physicalId;
		childId = child.physicalId;
	}
}
