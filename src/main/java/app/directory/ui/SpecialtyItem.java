/*
 * Wraps a Specialty as a grid item and answers hasRemoteData by delegating to it after rejecting a
 * null path. The specialty itself must be non-null.
 */
package app.directory.ui;

import app.model.specialty.Specialty;
import app.net.RemoteItem;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialtyItem implements RemoteItem {

  public final Specialty specialty;

  @Override public boolean hasRemoteData(String path) {
    if (path == null) {
      Intrinsics.checkNotNullParameter(path, "remotePath");
      throw null;
    }
    return this.specialty.hasRemoteData(path);
  }

  public SpecialtyItem(Specialty specialty) {
    if (specialty == null) {
      Intrinsics.checkNotNullParameter(specialty, "specialty");
      throw null;
    }
    this.specialty = specialty;
  }
}
