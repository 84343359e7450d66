// Stand-in for the PLM platform's API: a stored connection.
package com.lanvebex.platform.model.itf.nav;

public interface INavBusConnection {
}
