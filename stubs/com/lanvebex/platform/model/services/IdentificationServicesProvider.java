// Stand-in for the PLM platform's API.
package com.lanvebex.platform.model.services;

import com.lanvebex.platform.model.Oxid;
import com.lanvebex.platform.model.itf.IOxidService;

import matrix.db.Context;

public class IdentificationServicesProvider implements IOxidService {

	public static IOxidService getOxidService() {
		return new IdentificationServicesProvider();
	}

	public Oxid getOxidFromPid(Context ctx, String pid) {
		return new Oxid(pid);
	}
}
