/*
 * Single-method callback that TitledFragment calls when its back button or title is clicked.
 */
package app.directory.ui;

public interface BackListener {
    void onBackClicked();
}
