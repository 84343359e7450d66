// Stand-in for the PLM platform's API: finds stored entities by their oxid.
package com.lanvebex.platform.model.services;

import com.lanvebex.platform.model.Oxid;
import com.lanvebex.platform.model.itf.nav.INavBusConnection;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;

import matrix.db.Context;

public class NavigationServicesProvider {

	public static NavigationServicesProvider getNavBusProvider() {
		return new NavigationServicesProvider();
	}

	public INavBusObject createNavBusObject(Context ctx, Oxid oxid) {
		return PLMxEntityDef.STORE.get(oxid.getPhysicalid());
	}

	public INavBusConnection createNavBusConnection(Context ctx, Oxid oxid) {
		PLMxEntityDef entity = PLMxEntityDef.STORE.get(oxid.getPhysicalid());
		return (entity instanceof INavBusConnection) ? (INavBusConnection) entity : null;
	}
}
