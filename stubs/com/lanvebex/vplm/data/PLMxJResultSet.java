// Stand-in for the PLM platform's API: a result of one entity, or of none.
package com.lanvebex.vplm.data;

import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;

public class PLMxJResultSet {

	private PLMxEntityDef _next;

	private PLMxEntityDef _row = null;

	public PLMxJResultSet(PLMxEntityDef entity) {
		_next = entity;
	}

	public boolean next() {
		_row = _next;
		_next = null;
		return _row != null;
	}

	public PLMxEntityDef extractEntityFromRow() {
		return _row;
	}
}
