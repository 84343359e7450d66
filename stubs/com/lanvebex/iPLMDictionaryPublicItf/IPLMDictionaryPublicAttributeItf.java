// Stand-in for the PLM platform's API: a named class or attribute of the dictionary.
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

public class IPLMDictionaryPublicAttributeItf {

	private final String _name;

	public IPLMDictionaryPublicAttributeItf(String name) {
		_name = name;
	}

	public IPLMDictionaryPublicAttributeItf getAttribute(Context ctx, String name) {
		return new IPLMDictionaryPublicAttributeItf(name);
	}

	public String toString() {
		return _name;
	}
}
