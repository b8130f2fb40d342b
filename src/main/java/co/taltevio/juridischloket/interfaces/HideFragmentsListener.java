/*
 * Callbacks a host implements to show or hide its fragments on request.
 */
package co.taltevio.juridischloket.interfaces;

public interface HideFragmentsListener {
    void showFragments();

    void hideFragments();
}
