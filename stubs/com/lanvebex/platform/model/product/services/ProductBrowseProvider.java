// Stand-in for the PLM platform's API: creates parts in the store.
package com.lanvebex.platform.model.product.services;

import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicAttributeItf;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;

import java.util.Hashtable;

import matrix.db.Context;

public class ProductBrowseProvider {

	public static ProductBrowseProvider get3DPartFactory() {
		return new ProductBrowseProvider();
	}

	public INavBusObject create3DPartFromType(Context ctx, IPLMDictionaryPublicAttributeItf type, Object option, Hashtable<Object, Object> attributes, Object... options) {
		return new PLMxEntityDef(attributes);
	}
}
