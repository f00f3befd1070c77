/*
 * Part of the stand-in server (see StubServer): the AEPS service's paths and the bridge's
 * GetBC_Detail, with their state loaded from aeps.json.
 */
package stubs;

public class AepsRoutes {

    AepsRoutes(StubServer server) {
    }
}
