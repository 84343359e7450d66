// Stand-in for the PLM platform's API: a dictionary that knows every class and attribute name.
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

public class IPLMDictionaryPublicFactory {

	public IPLMDictionaryPublicFactory getDictionary() {
		return this;
	}

	public IPLMDictionaryPublicAttributeItf getClass(Context ctx, String name) {
		return new IPLMDictionaryPublicAttributeItf(name);
	}
}
