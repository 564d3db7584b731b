/*
 * Empty type that the email confirm activity's generated component is cast to.
 */
package app.ui;

public interface EmailConfirmActivityInjector {
}
