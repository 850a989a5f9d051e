package app.saved.state;

/** The state that holds nothing: BaseSavedState.EMPTY_STATE. */
public final class EmptySavedState extends BaseSavedState {
    /**
     * Package-private, so only this package can create the empty state.
     */
    EmptySavedState() {
        super();
    }
}
