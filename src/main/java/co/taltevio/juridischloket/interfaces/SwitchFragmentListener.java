/*
 * Callback that asks its implementer to switch to the fragment at an int position.
 */
package co.taltevio.juridischloket.interfaces;

public interface SwitchFragmentListener {
    void switchFragment(int position);
}
