/*
 * A single callback fired to signal that initialization has finished.
 */
package co.taltevio.juridischloket.interfaces;

public interface InitializationListener {

    void onInitComplete();

}
