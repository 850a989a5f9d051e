package app.saved.state;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * Base SavedState class that just takes care of a {@link Parcelable} reference of this class's
 * super state. To use with custom views and dialogs use the following pattern: make your
 * class' enclosed SavedState class just extend this class
 */
public
abstract class BaseSavedState implements Parcelable {

  /** An instance that maintains no state. */

  public static final EmptySavedState
      EMPTY_STATE = new EmptySavedState();

  /**
   * Null only for the no-arg constructor, or when EMPTY_STATE was passed in.
   */
  public final Parcelable superState;

  /** No-arg constructor. */
  public BaseSavedState() {
    superState = null;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * Writes this object's superstate to {@code destination}, to let that superstate
   * class implementation know that is should save its state as well.
   *
   * @param destination The Parcel object to which the superstate is written.
   * @param flags Can be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
   *              or any other parcelable flags.
   */
  @Override
  public void writeToParcel(Parcel destination, int flags) {
    //noinspection ConstantConditions
    destination.writeParcelable(superState, flags);
  }

  /** @param superState The Parcelable's super state to get saved base on. */
  public BaseSavedState(Parcelable superState) {
    // Callers with no super state must pass EMPTY_STATE rather than null.
    if (superState == null)
      throw new IllegalArgumentException("superState must not be null");

    // EMPTY_STATE is stored as null, so writeToParcel writes a null parcelable.
    this.superState = superState == EMPTY_STATE
        ? null
        : superState;
  }

  /**
   * Constructor that takes its state from incoming {@code source}
   *
   * @param source Parcel object to take state from.
   * @param loader The ClassLoader that we should use when unparcelling the superstate.
   */
  public BaseSavedState(Parcel source, ClassLoader loader) {
    // Get the state our super wants to save
    Parcelable state = source.readParcelable(loader);
    // A null read back becomes EMPTY_STATE. This mirrors the mapping on write, so the empty state
    // survives a round trip.
    superState = state != null ? state : EMPTY_STATE;
  }

  /** The Parcelable {@link Creator} creator objects. */
  public static final Creator<BaseSavedState>
      CREATOR = new ParcelableCreatorFactory(0);
}
