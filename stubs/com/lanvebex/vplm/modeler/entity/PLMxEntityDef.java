// Stand-in for the PLM platform's API: an entity of the in-memory store that stands for the platform's database.
package com.lanvebex.vplm.modeler.entity;

import com.lanvebex.platform.model.Oxid;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PLMxEntityDef implements INavBusObject, IOxIdentifiable {

	/** the stored entities by physical id, shared as the database is **/
	public static final Map<String, PLMxEntityDef> STORE = new LinkedHashMap<String, PLMxEntityDef>();

	private static int _count;

	public final String physicalId = UUID.randomUUID().toString().replace("-", "");

	public final String businessObjectId = "BO." + (++_count);

	private final Hashtable<String, Object> _attributes = new Hashtable<String, Object>();

	/** Stores a new entity with those attributes, keyed by their names. **/
	public PLMxEntityDef(Map<Object, Object> attributes) {
		for (Map.Entry<Object, Object> attribute : attributes.entrySet()) {
			_attributes.put(attribute.getKey().toString(), attribute.getValue());
		}
		STORE.put(physicalId, this);
	}

	public Hashtable<String, Object> getAttributes() {
		return _attributes;
	}

	public Oxid getOxid() {
		return new Oxid(physicalId);
	}
}
