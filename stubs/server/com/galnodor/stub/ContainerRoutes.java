package com.galnodor.stub;

import static com.galnodor.stub.Routes.*;

/** Part of the stand-in backend (see StubServer): endpoints of one part of the app. */
final class ContainerRoutes {

    private ContainerRoutes() {
    }

    static void register(StubServer s) {
    }
}
