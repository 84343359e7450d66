// Stand-in for the PLM platform's API: the store applies each change at once, so opening, committing and closing do nothing.
package com.lanvebex.vplm.modeler;

import com.lanvebex.vplm.data.PLMxJResultSet;
import com.lanvebex.vplm.interfaces.access.IPLMxCoreAccess;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;

import matrix.db.Context;

public class PLMCoreModelerSession implements IPLMxCoreAccess {

	public PLMCoreModelerSession(Context ctx) { }

	public void openSession() { }

	public void commitSession(boolean option) { }

	public void closeSession(boolean option) { }

	public IPLMxCoreAccess getVPLMAccess() {
		return this;
	}

	public PLMxJResultSet getProperties(String plmId) {
		return new PLMxJResultSet(PLMxEntityDef.STORE.get(plmId));
	}

	/** A new instance of the modeler class of that name. **/
	public Object getModeler(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}
}
