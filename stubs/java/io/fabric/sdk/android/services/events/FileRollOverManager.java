// Stand-in for Fabric (not served by any registry here): the roll-over side of an events manager.
// No caller calls a roll-over member, so it declares none.
package io.fabric.sdk.android.services.events;

public interface FileRollOverManager {
}
