/*
 * Part of the stand-in server (see StubServer): the host app's B2B service paths, with their state
 * loaded from host.json.
 */
package stubs;

public class HostRoutes {

    HostRoutes(StubServer server) {
    }
}
