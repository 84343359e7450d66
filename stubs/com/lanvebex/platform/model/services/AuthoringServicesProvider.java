// Stand-in for the PLM platform's API: connects and disconnects stored entities.
package com.lanvebex.platform.model.services;

import com.lanvebex.platform.model.itf.nav.INavBusConnection;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;
import com.lanvebex.vplm.modeler.entity.PLMxRefInstanceEntity;

import java.util.Collection;
import java.util.Hashtable;

import matrix.db.Context;

public class AuthoringServicesProvider {

	public static AuthoringServicesProvider getConnectionAuthoringServices() {
		return new AuthoringServicesProvider();
	}

	/** Instances child under parent; null when either is not stored. **/
	public INavBusObject insert(Context ctx, INavBusObject parent, INavBusObject child, Object option1, Object option2, Hashtable<Object, Object> attributes, Object... options) {
		Collection<PLMxEntityDef> stored = PLMxEntityDef.STORE.values();
		if (!stored.contains(parent) || !stored.contains(child)) return null;
		return new PLMxRefInstanceEntity(attributes, (PLMxEntityDef) parent, (PLMxEntityDef) child);
	}

	public void delete(Context ctx, INavBusConnection connection, Object option) throws Exception {
		if (!PLMxEntityDef.STORE.values().remove(connection)) throw new Exception("No such connection");
	}
}
