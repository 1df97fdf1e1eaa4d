// Plainest shape of Firebase's component discovery service, named only by app.state.TaggedHolder's kind 4.
package com.google.firebase.components;

public final class ComponentDiscoveryService {
}
