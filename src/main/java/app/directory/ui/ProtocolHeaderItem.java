/*
 * Empty marker object placed first in the protocol list to stand for its header row.
 */
package app.directory.ui;

public final class ProtocolHeaderItem {
}
