// Stand-in for Fabric (io.fabric.sdk.android): the base of the kits Fabric.with takes, written
// from the app's calls.
package io.fabric.sdk.android;

public abstract class Kit {
}
