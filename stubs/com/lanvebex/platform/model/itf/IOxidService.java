// Stand-in for the PLM platform's API.
package com.lanvebex.platform.model.itf;

import com.lanvebex.platform.model.Oxid;

import matrix.db.Context;

public interface IOxidService {
	Oxid getOxidFromPid(Context ctx, String pid);
}
