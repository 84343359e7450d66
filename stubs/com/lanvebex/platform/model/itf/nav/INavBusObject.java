// Stand-in for the PLM platform's API: a stored object.
package com.lanvebex.platform.model.itf.nav;

public interface INavBusObject {
}
